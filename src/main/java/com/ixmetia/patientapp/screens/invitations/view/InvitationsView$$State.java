/*
 * Records each call the presenter makes on the invitations screen as a command object and passes
 * it on to the attached views, so that a view which attaches later can be brought back to the kept
 * state. Every public method takes the same three steps. It builds the command, gives it to
 * mViewCommands.beforeApply so its strategy can keep, replace or drop queued commands, then calls
 * the same method on each view and ends with afterApply. Only setAdapter, checkEmptyState,
 * showProgress and hideProgress use strategies that keep commands. The dialog, toast, navigation
 * and finish calls use SkipStrategy and are never replayed.
 */
package com.ixmetia.patientapp.screens.invitations.view;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;

/**
 * Sits between the presenter and the attached views. Each call is first recorded in mViewCommands
 * under the strategy its command names, then forwarded to every attached view. restoreState
 * replays what is kept, and not already received by the view, when a view attaches again.
 */
public class InvitationsView$$State extends MvpViewState<InvitationsView> implements InvitationsView {

    public InvitationsView$$State() {

    }

    @Override
    public void restoreState(InvitationsView view, java.util.Set<ViewCommand<InvitationsView>> currentState) {
        // Commands are replayed in queue order, except those in currentState that the view already
        // had when it detached. A view that attaches while the queue is empty gets nothing.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, currentState);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The command is built and queued before the view check. That way, even with no view
        // attached, the kept queue still changes and the call can reach the next view through
        // restoreState.
        SetAdapterCommand setAdapterCommand = new SetAdapterCommand(adapter);
        mViewCommands.beforeApply(setAdapterCommand);

        // With no attached view the call stops here: nothing is shown and afterApply is not run,
        // so only what beforeApply kept survives for a later view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Every attached view gets the same argument object, one view after another, in the set's
        // iteration order.
        for(InvitationsView view : mViews) {
            view.setAdapter(adapter);
        }
        // afterApply runs only after every view has received the call, and only on this path,
        // never on the early return above.
        mViewCommands.afterApply(setAdapterCommand);
    }

    /**
     * SingleStateStrategy clears the whole queue before keeping this command. For example, a queue
     * of [showProgress, checkEmptyState(a)] followed by setAdapter(b) becomes just
     * [setAdapter(b)], so a reattached view first receives only the adapter.
     */
    public class SetAdapterCommand extends ViewCommand<InvitationsView> {
        /**
         * Holds the adapter reference rather than a copy, so a replay shows whatever items the
         * adapter holds at replay time, not at the time of the call.
         */
        public final RecyclerView.Adapter adapter;

        SetAdapterCommand(RecyclerView.Adapter adapter) {
            // This strategy matches the one declared on InvitationsView.setAdapter. Changing only
            // one of them makes the recorded behaviour differ from the declared one.
            super("setAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.setAdapter(adapter);
        }
    }

    @Override
    public void showDeclineConfirmationDialog(ConnectionRealm connection) {
        // Under SkipStrategy, beforeApply keeps nothing. A decline dialog asked for while no view
        // is attached is therefore lost, and a reattached view does not show it again.
        ShowDeclineConfirmationDialogCommand showDeclineConfirmationDialogCommand = new ShowDeclineConfirmationDialogCommand(connection);
        mViewCommands.beforeApply(showDeclineConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showDeclineConfirmationDialog(connection);
        }
        mViewCommands.afterApply(showDeclineConfirmationDialogCommand);
    }

    public class ShowDeclineConfirmationDialogCommand extends ViewCommand<InvitationsView> {
        public final ConnectionRealm connection;

        ShowDeclineConfirmationDialogCommand(ConnectionRealm connection) {
            // The connection is passed straight through to the view's dialog and is not kept after
            // the call.
            super("showDeclineConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showDeclineConfirmationDialog(connection);
        }
    }

    @Override
    public void showCancelConfirmationDialog(ConnectionRealm connection) {
        // Same flow as the decline dialog: shown only to views attached at the moment of the call.
        ShowCancelConfirmationDialogCommand showCancelConfirmationDialogCommand = new ShowCancelConfirmationDialogCommand(connection);
        mViewCommands.beforeApply(showCancelConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showCancelConfirmationDialog(connection);
        }
        mViewCommands.afterApply(showCancelConfirmationDialogCommand);
    }

    public class ShowCancelConfirmationDialogCommand extends ViewCommand<InvitationsView> {
        public final ConnectionRealm connection;

        ShowCancelConfirmationDialogCommand(ConnectionRealm connection) {
            super("showCancelConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showCancelConfirmationDialog(connection);
        }
    }

    @Override
    public void showDisconnectConfirmationDialog(ConnectionRealm connection) {
        // A disconnect dialog is never replayed, so recreating the view while it is open does not
        // reopen it from this state.
        ShowDisconnectConfirmationDialogCommand showDisconnectConfirmationDialogCommand = new ShowDisconnectConfirmationDialogCommand(connection);
        mViewCommands.beforeApply(showDisconnectConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showDisconnectConfirmationDialog(connection);
        }
        mViewCommands.afterApply(showDisconnectConfirmationDialogCommand);
    }

    public class ShowDisconnectConfirmationDialogCommand extends ViewCommand<InvitationsView> {
        public final ConnectionRealm connection;

        ShowDisconnectConfirmationDialogCommand(ConnectionRealm connection) {
            super("showDisconnectConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showDisconnectConfirmationDialog(connection);
        }
    }

    @Override
    public void showNeedHelpConfirmationDialog(ConnectionRealm connection) {
        // Like the other confirmation dialogs, the help dialog goes only to the views attached
        // now.
        ShowNeedHelpConfirmationDialogCommand showNeedHelpConfirmationDialogCommand = new ShowNeedHelpConfirmationDialogCommand(connection);
        mViewCommands.beforeApply(showNeedHelpConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showNeedHelpConfirmationDialog(connection);
        }
        mViewCommands.afterApply(showNeedHelpConfirmationDialogCommand);
    }

    public class ShowNeedHelpConfirmationDialogCommand extends ViewCommand<InvitationsView> {
        public final ConnectionRealm connection;

        ShowNeedHelpConfirmationDialogCommand(ConnectionRealm connection) {
            super("showNeedHelpConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showNeedHelpConfirmationDialog(connection);
        }
    }

    @Override
    public void checkEmptyState(RecyclerView.Adapter adapter) {
        // With AddToEndSingleStrategy, earlier commands of this class are removed and this one is
        // appended. For example, [checkEmptyState(a), showProgress] plus checkEmptyState(b) gives
        // [showProgress, checkEmptyState(b)].
        CheckEmptyStateCommand checkEmptyStateCommand = new CheckEmptyStateCommand(adapter);
        mViewCommands.beforeApply(checkEmptyStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.checkEmptyState(adapter);
        }
        mViewCommands.afterApply(checkEmptyStateCommand);
    }

    public class CheckEmptyStateCommand extends ViewCommand<InvitationsView> {
        /**
         * Stores the adapter reference, so a replayed empty check looks at the adapter's contents
         * when it runs again.
         */
        public final RecyclerView.Adapter adapter;

        CheckEmptyStateCommand(RecyclerView.Adapter adapter) {
            // Keeping only the newest empty check means a reattached view runs it once, after any
            // progress commands still in the queue.
            super("checkEmptyState", AddToEndSingleStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.checkEmptyState(adapter);
        }
    }

    @Override
    public void showProgress() {
        // Each progress call is appended and kept. [showProgress, hideProgress, showProgress]
        // replays in that order and leaves progress visible; entries stay until a setAdapter call
        // clears the queue.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showProgress();
        }
        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<InvitationsView> {
        ShowProgressCommand() {
            // AddToEndStrategy removes nothing, so repeated calls each add an entry.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Hide is kept with the same strategy as show, so replay ends in the state of the most
        // recent of the two calls.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.hideProgress();
        }
        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<InvitationsView> {
        HideProgressCommand() {
            // Shares AddToEndStrategy with ShowProgressCommand; giving only one of them a
            // different strategy would break the show and hide order on replay.
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showToastShort(String message) {
        // Toasts use SkipStrategy, so one sent while no view is attached is never shown.
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showToastShort(message);
        }
        mViewCommands.afterApply(showToastShortCommand);
    }

    public class ShowToastShortCommand extends ViewCommand<InvitationsView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    @Override
    public void showToastShort(int stringResId) {
        // The int overload has its own command class and carries a resource id instead of text.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showToastShort(stringResId);
        }
        mViewCommands.afterApply(showToastShort1Command);
    }

    public class ShowToastShort1Command extends ViewCommand<InvitationsView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            // The tag is the same "showToastShort" as the String overload's. Since both use
            // SkipStrategy, neither command is kept.
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    @Override
    public void showToastLong(String message) {
        // Long toasts behave like short ones: shown only to views attached at the moment of the
        // call.
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showToastLong(message);
        }
        mViewCommands.afterApply(showToastLongCommand);
    }

    public class ShowToastLongCommand extends ViewCommand<InvitationsView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    @Override
    public void showToastLong(int stringResId) {
        // Passes the resource id through unchanged; each view resolves it to text.
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showToastLong(stringResId);
        }
        mViewCommands.afterApply(showToastLong1Command);
    }

    public class ShowToastLong1Command extends ViewCommand<InvitationsView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            // The tag is shared with the String overload, as with the short toast pair.
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    @Override
    public void finish() {
        // Because finish is skipped rather than kept, a view that attaches later is not finished
        // by an earlier call.
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.finish();
        }
        mViewCommands.afterApply(finishCommand);
    }

    public class FinishCommand extends ViewCommand<InvitationsView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void openUrl(String url) {
        // The url is handed to each attached view as given, and a view attaching later never
        // receives it.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.openUrl(url);
        }
        mViewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<InvitationsView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.openUrl(url);
        }
    }

    @Override
    public void showLoginScreen() {
        // Navigation to login is a one-shot call and is not kept in the queue.
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.showLoginScreen();
        }
        mViewCommands.afterApply(showLoginScreenCommand);
    }

    public class ShowLoginScreenCommand extends ViewCommand<InvitationsView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    @Override
    public void finishAppAffinity() {
        // Like finish, this call reaches only the views attached now and is not replayed.
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(InvitationsView view : mViews) {
            view.finishAppAffinity();
        }
        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<InvitationsView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(InvitationsView mvpView) {
            mvpView.finishAppAffinity();
        }
    }
}
