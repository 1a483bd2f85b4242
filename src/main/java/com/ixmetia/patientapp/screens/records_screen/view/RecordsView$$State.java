/*
 * Sits between a presenter and any attached RecordsView instances: it forwards each call and keeps
 * a queue of commands, so a view that attaches later can be brought up to date. Each interface
 * method wraps its arguments in a command object. It then lets that command's strategy update the
 * queue through beforeApply, calls every attached view, and finally runs afterApply. restoreState
 * replays the queue onto a view when the view attaches. Which commands stay in the queue depends
 * only on the strategy class each command passes to its super constructor.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsAdapter;

import java.util.Calendar;

/**
 * mViews and mViewCommands come from MvpViewState; the methods here read them, and none of them
 * changes mViews.
 */
public class RecordsView$$State extends MvpViewState<RecordsView> implements RecordsView {

    @Override
    public void setAdapter(RecordsAdapter adapter) {
        SetAdapterCommand setAdapterCommand = new SetAdapterCommand(adapter);
        // AddToEndStrategy appends, so every setAdapter call is kept and replayed in order, not
        // just the latest one.
        mViewCommands.beforeApply(setAdapterCommand);

        // With no view attached, only beforeApply runs. A command that its strategy kept then
        // waits for restoreState, while a SkipStrategy command is dropped without reaching any
        // view.
        if (mViews != null && !mViews.isEmpty()) {
            // Every attached view receives the same adapter object.
            for (RecordsView mView : mViews) {
                mView.setAdapter(adapter);
            }
            // afterApply runs only when at least one view got the call.
            mViewCommands.afterApply(setAdapterCommand);
            return;
        }
        return;
    }

    @Override
    public void setupPeriod(Calendar startDate, Calendar endDate) {
        // The command keeps references to the given Calendar objects, not copies, so changes made
        // to them after this call are what a replay passes on.
        SetupPeriodCommand setupPeriodCommand = new SetupPeriodCommand(startDate, endDate);
        // SingleStateStrategy empties the whole queue and keeps only this command. Example: with
        // setAdapter, showProgress and hideProgress queued, setupPeriod leaves just setupPeriod; a
        // later showProgress makes the queue setupPeriod then showProgress.
        mViewCommands.beforeApply(setupPeriodCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.setupPeriod(startDate, endDate);
            }
            mViewCommands.afterApply(setupPeriodCommand);
            return;
        }
        return;
    }

    @Override
    public void showPeriodStartPicker(int year, int month, int dayOfMonth) {
        ShowPeriodStartPickerCommand showPeriodStartPickerCommand = new ShowPeriodStartPickerCommand(year, month, dayOfMonth);
        // SkipStrategy never stores the command. A picker requested while no view is attached is
        // never shown, and attaching a view later does not reopen one.
        mViewCommands.beforeApply(showPeriodStartPickerCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showPeriodStartPicker(year, month, dayOfMonth);
            }
            mViewCommands.afterApply(showPeriodStartPickerCommand);
            return;
        }
        return;
    }

    @Override
    public void showPeriodEndPicker(int year, int month, int dayOfMonth) {
        ShowPeriodEndPickerCommand showPeriodEndPickerCommand = new ShowPeriodEndPickerCommand(year, month, dayOfMonth);
        // Same rules as the start picker: it reaches only views attached right now and is never
        // replayed.
        mViewCommands.beforeApply(showPeriodEndPickerCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showPeriodEndPicker(year, month, dayOfMonth);
            }
            mViewCommands.afterApply(showPeriodEndPickerCommand);
            return;
        }
        return;
    }

    @Override
    public void checkEmptyState(RecordsAdapter adapter) {
        CheckEmptyStateCommand checkEmptyStateCommand = new CheckEmptyStateCommand(adapter);
        // This is also single-state, so it clears the queue just as setupPeriod does, including an
        // earlier setupPeriod or setAdapter. Only the most recent of these two calls can stay
        // queued, together with any appended commands that came after it.
        mViewCommands.beforeApply(checkEmptyStateCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.checkEmptyState(adapter);
            }
            mViewCommands.afterApply(checkEmptyStateCommand);
            return;
        }
        return;
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Show and hide progress both append; a newly attached view replays every show and hide
        // in order, ending on whichever came last.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showProgress();
            }
            mViewCommands.afterApply(showProgressCommand);
            return;
        }
        return;
    }

    @Override
    public void hideProgress() {
        // Appended like showProgress. Nothing here removes an earlier showProgress, so the queue
        // grows with each show and hide pair until a single-state command clears it.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.hideProgress();
            }
            mViewCommands.afterApply(hideProgressCommand);
            return;
        }
        return;
    }

    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        // A toast requested while no view is attached is lost. With views attached, each of them
        // shows it once.
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showToastShort(message);
            }
            mViewCommands.afterApply(showToastShortCommand);
            return;
        }
        return;
    }

    @Override
    public void showToastShort(int stringResId) {
        // The int overload records under the same "showToastShort" tag as the String overload; the
        // strategies match command classes, not tags, so the two stay separate commands.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showToastShort(stringResId);
            }
            mViewCommands.afterApply(showToastShort1Command);
            return;
        }
        return;
    }

    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        // Both long-toast overloads follow the same skip rules as the short ones.
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showToastLong(message);
            }
            mViewCommands.afterApply(showToastLongCommand);
            return;
        }
        return;
    }

    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showToastLong(stringResId);
            }
            mViewCommands.afterApply(showToastLong1Command);
            return;
        }
        return;
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        // finish is skipped as well, so a view that attaches later never receives it.
        mViewCommands.beforeApply(finishCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.finish();
            }
            mViewCommands.afterApply(finishCommand);
            return;
        }
        return;
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        // The URL goes to each attached view unchanged; with none attached it is discarded.
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.openUrl(url);
            }
            mViewCommands.afterApply(openUrlCommand);
            return;
        }
        return;
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        // Like finish, this reaches only views attached at the moment of the call.
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.showLoginScreen();
            }
            mViewCommands.afterApply(showLoginScreenCommand);
            return;
        }
        return;
    }

    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        // Also skipped: a view that attaches after this call never gets it.
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (RecordsView mView : mViews) {
                mView.finishAppAffinity();
            }
            mViewCommands.afterApply(finishAppAffinityCommand);
            return;
        }
        return;
    }

    @Override
    public void restoreState(RecordsView view, java.util.Set<ViewCommand<RecordsView>> currentState) {
        // With nothing queued there is nothing to bring the view up to date with, so reapply is
        // not called.
        if (mViewCommands.isEmpty()) {
            return;
        }
        // Runs each queued command's apply on view, oldest first, except those in currentState
        // that the view already had when it detached.
        mViewCommands.reapply(view, currentState);
    }

    /**
     * Stores the adapter reference so that restoreState hands the same adapter instance to a view
     * attached later.
     */
    public class SetAdapterCommand extends ViewCommand<RecordsView> {
        public final RecordsAdapter adapter;

        SetAdapterCommand(RecordsAdapter adapter) {
            super("setAdapter", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.setAdapter(adapter);
        }
    }

    public class SetupPeriodCommand extends ViewCommand<RecordsView> {
        /**
         * These are the caller's Calendar instances, shared rather than copied.
         */
        public final Calendar periodStart;
        public final Calendar periodEnd;

        SetupPeriodCommand(Calendar periodStart, Calendar periodEnd) {
            // The tag is the method name; SingleStateStrategy clears the queue no matter what tag
            // earlier commands carry.
            super("setupPeriod", SingleStateStrategy.class);
            this.periodStart = periodStart;
            this.periodEnd = periodEnd;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.setupPeriod(periodStart, periodEnd);
        }
    }

    /**
     * Carries the picker's initial date as three ints, passed to the view unchanged.
     */
    public class ShowPeriodStartPickerCommand extends ViewCommand<RecordsView> {
        public final int year;
        public final int month;
        public final int dayOfMonth;

        ShowPeriodStartPickerCommand(int year, int month, int dayOfMonth) {
            super("showPeriodStartPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showPeriodStartPicker(year, month, dayOfMonth);
        }
    }

    public class ShowPeriodEndPickerCommand extends ViewCommand<RecordsView> {
        public final int year;
        public final int month;
        public final int dayOfMonth;

        ShowPeriodEndPickerCommand(int year, int month, int dayOfMonth) {
            super("showPeriodEndPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showPeriodEndPicker(year, month, dayOfMonth);
        }
    }

    /**
     * Keeps the adapter so that a view that attaches later checks emptiness against the same
     * adapter instance.
     */
    public class CheckEmptyStateCommand extends ViewCommand<RecordsView> {
        public final RecordsAdapter adapter;

        CheckEmptyStateCommand(RecordsAdapter adapter) {
            super("checkEmptyState", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.checkEmptyState(adapter);
        }
    }

    /**
     * Has no arguments; two ShowProgressCommand entries in the queue replay as two separate calls.
     */
    public class ShowProgressCommand extends ViewCommand<RecordsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<RecordsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowToastShortCommand extends ViewCommand<RecordsView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    /**
     * This is a separate class from ShowToastShortCommand because it stores an int resource id
     * where that one stores a String.
     */
    public class ShowToastShort1Command extends ViewCommand<RecordsView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<RecordsView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    /**
     * The int counterpart of ShowToastLongCommand, with the same tag and strategy.
     */
    public class ShowToastLong1Command extends ViewCommand<RecordsView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    public class FinishCommand extends ViewCommand<RecordsView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.finish();
        }
    }

    /**
     * Holds the URL string exactly as it was passed to openUrl.
     */
    public class OpenUrlCommand extends ViewCommand<RecordsView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<RecordsView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    /**
     * Like FinishCommand and ShowLoginScreenCommand, it has no fields and apply only forwards the
     * call.
     */
    public class FinishAppAffinityCommand extends ViewCommand<RecordsView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(RecordsView mvpView) {
            mvpView.finishAppAffinity();
        }
    }
}
