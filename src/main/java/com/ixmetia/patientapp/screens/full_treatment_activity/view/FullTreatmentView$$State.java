/*
 * Stands in for FullTreatmentView on the presenter side. Each view method wraps its arguments in a
 * command, records that command in mViewCommands according to its strategy, forwards the call to
 * every attached view and then reports it as applied. restoreState replays recorded commands onto
 * a view that attaches or reattaches. AddToEndStrategy commands (setupAdapter, showProgress,
 * hideProgress) are queued and replayed. SkipStrategy commands (the toasts, finish, openUrl,
 * showLoginScreen, finishAppAffinity) are not stored, so they reach only views attached at the
 * moment of the call.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter;

public class FullTreatmentView$$State extends MvpViewState<FullTreatmentView> implements FullTreatmentView {
	@Override
	@SuppressWarnings("unchecked")
	public void restoreState(FullTreatmentView view, java.util.Set<ViewCommand<FullTreatmentView>> currentState) {
		// With no recorded commands there is nothing to replay, so the view is left as it is.
		if (mViewCommands.isEmpty()) {
			return;
		}
		mViewCommands.reapply(view, currentState);
	}
	public class SetupAdapterCommand extends ViewCommand<FullTreatmentView> {
		/**
		 * The adapter instance itself is kept, so a replay hands the same adapter object to the
		 * new view rather than building another. The adapter stays reachable for as long as this
		 * command stays queued.
		 */
		public final  com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter adapter;
		SetupAdapterCommand(com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter adapter) {
			super("setupAdapter", AddToEndStrategy.class);
					this.adapter = adapter;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.setupAdapter(adapter);
		}
	}

	@Override
	public void setupAdapter(TreatmentScheduleAdapter adapter) {
		SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(adapter);
		// Recording comes first so that a call made while no view is attached is still kept and
		// applied later by restoreState. Under AddToEndStrategy every call is appended: after two
		// calls, replay applies both adapters in order and the pager ends with the second.
		mViewCommands.beforeApply(setupAdapterCommand);
		// Returning here skips afterApply, since no view received the call.
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.setupAdapter(adapter);
		}
		// afterApply runs once, after all views have received the call; for AddToEndStrategy it
		// leaves the queue unchanged.
		mViewCommands.afterApply(setupAdapterCommand);
	}

	public class ShowProgressCommand extends ViewCommand<FullTreatmentView> {
		ShowProgressCommand() {
			super("showProgress", AddToEndStrategy.class);
		}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showProgress();
		}
	}

	@Override
	public void showProgress() {
		// Every showProgress adds one more queued command, and nothing in this class removes them,
		// so the queue grows with each call.
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		mViewCommands.beforeApply(showProgressCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showProgress();
		}
		mViewCommands.afterApply(showProgressCommand);
	}

	public class HideProgressCommand extends ViewCommand<FullTreatmentView> {
		HideProgressCommand() {
			super("hideProgress", AddToEndStrategy.class);
		}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.hideProgress();
		}
	}

	@Override
	public void hideProgress() {
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		// Calling hideProgress does not remove a queued showProgress. After showProgress then
		// hideProgress, a reattached view replays both in order and ends with progress hidden.
		mViewCommands.beforeApply(hideProgressCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.hideProgress();
		}
		mViewCommands.afterApply(hideProgressCommand);
	}

	public class ShowToastShortCommand extends ViewCommand<FullTreatmentView> {
		public final String message;
		ShowToastShortCommand(String message) {
			// SkipStrategy records nothing, so a toast requested while no view is attached is
			// dropped rather than shown later.
			super("showToastShort", SkipStrategy.class);
					this.message = message;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showToastShort(message);
		}
	}

	@Override
	public void showToastShort(String message) {
		ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
		mViewCommands.beforeApply(showToastShortCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showToastShort(message);
		}
		mViewCommands.afterApply(showToastShortCommand);
	}

	public class ShowToastShort1Command extends ViewCommand<FullTreatmentView> {
		public final int stringResId;
		ShowToastShort1Command(int stringResId) {
			// Carries the int resource form of showToastShort under the same tag as the String
			// form.
			super("showToastShort", SkipStrategy.class);
					this.stringResId = stringResId;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showToastShort(stringResId);
		}
	}

	@Override
	public void showToastShort(int stringResId) {
		ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
		mViewCommands.beforeApply(showToastShort1Command);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showToastShort(stringResId);
		}
		mViewCommands.afterApply(showToastShort1Command);
	}

	public class ShowToastLongCommand extends ViewCommand<FullTreatmentView> {
		public final String message;
		ShowToastLongCommand(String message) {
			super("showToastLong", SkipStrategy.class);
					this.message = message;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showToastLong(message);
		}
	}

	@Override
	public void showToastLong(String message) {
		ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
		mViewCommands.beforeApply(showToastLongCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showToastLong(message);
		}
		mViewCommands.afterApply(showToastLongCommand);
	}

	public class ShowToastLong1Command extends ViewCommand<FullTreatmentView> {
		public final int stringResId;
		ShowToastLong1Command(int stringResId) {
			// The int form of showToastLong also uses the showToastLong tag and is likewise
			// dropped when no view is attached.
			super("showToastLong", SkipStrategy.class);
					this.stringResId = stringResId;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showToastLong(stringResId);
		}
	}

	@Override
	public void showToastLong(int stringResId) {
		ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
		mViewCommands.beforeApply(showToastLong1Command);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showToastLong(stringResId);
		}
		mViewCommands.afterApply(showToastLong1Command);
	}

	public class FinishCommand extends ViewCommand<FullTreatmentView> {
		FinishCommand() {
			super("finish", SkipStrategy.class);
		}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.finish();
		}
	}

	@Override
	public void finish() {
		// As with the other SkipStrategy calls, finish reaches only the views attached now; a view
		// that attaches later is not finished by replay.
		FinishCommand finishCommand = new FinishCommand();
		mViewCommands.beforeApply(finishCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.finish();
		}
		mViewCommands.afterApply(finishCommand);
	}

	public class OpenUrlCommand extends ViewCommand<FullTreatmentView> {
		public final String url;
		OpenUrlCommand(String url) {
			// A url sent while no view is attached is never opened later, because the command is
			// never stored.
			super("openUrl", SkipStrategy.class);
					this.url = url;
				}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.openUrl(url);
		}
	}

	@Override
	public void openUrl(String url) {
		OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
		mViewCommands.beforeApply(openUrlCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.openUrl(url);
		}
		mViewCommands.afterApply(openUrlCommand);
	}

	public class ShowLoginScreenCommand extends ViewCommand<FullTreatmentView> {
		ShowLoginScreenCommand() {
			super("showLoginScreen", SkipStrategy.class);
		}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.showLoginScreen();
		}
	}

	@Override
	public void showLoginScreen() {
		ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
		mViewCommands.beforeApply(showLoginScreenCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.showLoginScreen();
		}
		mViewCommands.afterApply(showLoginScreenCommand);
	}

	public class FinishAppAffinityCommand extends ViewCommand<FullTreatmentView> {
		FinishAppAffinityCommand() {
			super("finishAppAffinity", SkipStrategy.class);
		}

		@Override
		public void apply(FullTreatmentView mvpView) {
			mvpView.finishAppAffinity();
		}
	}

	@Override
	public void finishAppAffinity() {
		// finishAppAffinity is not queued either, so it does not repeat when a view reattaches.
		FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
		mViewCommands.beforeApply(finishAppAffinityCommand);
		if (mViews == null || mViews.isEmpty()) {
			return;
		}
		for(FullTreatmentView view : mViews) {
			view.finishAppAffinity();
		}
		mViewCommands.afterApply(finishAppAffinityCommand);
	}
}
