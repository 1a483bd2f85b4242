/*
 * Records each call the presenter makes on the doctors screen as a command object, passes it to
 * every attached view, and keeps a queue that replays to views attaching later. Each public method
 * builds a command holding its arguments and hands it to mViewCommands.beforeApply, which files it
 * by the command's strategy. It then calls the same method on each view in mViews and finishes
 * with afterApply. The nested command classes carry a tag, a strategy class and the arguments, and
 * apply repeats the call on a given view. For the nine methods declared in DoctorsView, the
 * strategy passed to each command constructor matches that method's annotation, so the two must
 * change together.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;

public class DoctorsView$$State extends MvpViewState<DoctorsView> implements DoctorsView {
    /**
     * Runs when a view attaches. currentState holds the commands this view already received, and
     * reapply skips those, so a returning view is not handed the same adapter or dialog twice.
     */
    @Override
    public void restoreState(DoctorsView view, java.util.Set<ViewCommand<DoctorsView>> currentState) {
        // An empty queue means there is nothing to replay.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, currentState);
        }
    }

    @Override
    public void showInviteDoctorDialog() {
        ShowInviteDoctorDialogCommand showInviteDoctorDialogCommand = new ShowInviteDoctorDialogCommand();
        // beforeApply runs before the check for views, so a queued strategy records the command
        // even while no view is attached.
        mViewCommands.beforeApply(showInviteDoctorDialogCommand);

        // With no view attached the method returns here and never reaches afterApply. A recorded
        // command then reaches the next view only through restoreState.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showInviteDoctorDialog();
        }

        mViewCommands.afterApply(showInviteDoctorDialogCommand);
    }

    @Override
    public void hideInviteDoctorDialog() {
        HideInviteDoctorDialogCommand hideInviteDoctorDialogCommand = new HideInviteDoctorDialogCommand();
        // Trace show, hide, show: the queue goes from [show] to [show, hide] to [hide, show],
        // because the second show drops only the first show. A new view therefore replays hide
        // then show and ends with the dialog visible.
        mViewCommands.beforeApply(hideInviteDoctorDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.hideInviteDoctorDialog();
        }

        mViewCommands.afterApply(hideInviteDoctorDialogCommand);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        SetAdapterCommand setAdapterCommand = new SetAdapterCommand(adapter);
        // Single-state clears the whole queue before adding this record. For example,
        // [updateInvitationsIcon(3), showProgress] becomes just [setAdapter]. Calls made after it
        // are queued behind it again.
        mViewCommands.beforeApply(setAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.setAdapter(adapter);
        }

        mViewCommands.afterApply(setAdapterCommand);
    }

    @Override
    public void updateInvitationsIcon(int receivedWaitingInvitationsCount) {
        // Add-to-end-single, so this call replaces only its own earlier record. For example,
        // calling with 3 and then 5 leaves only the 5, after the setAdapter record.
        UpdateInvitationsIconCommand updateInvitationsIconCommand = new UpdateInvitationsIconCommand(receivedWaitingInvitationsCount);
        // The count is an int copied into the command, so replay shows the value from the latest
        // call, not some later state.
        mViewCommands.beforeApply(updateInvitationsIconCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.updateInvitationsIcon(receivedWaitingInvitationsCount);
        }

        mViewCommands.afterApply(updateInvitationsIconCommand);
    }

    @Override
    public void showDeclineConfirmationDialog(ConnectionRealm connection) {
        ShowDeclineConfirmationDialogCommand showDeclineConfirmationDialogCommand = new ShowDeclineConfirmationDialogCommand(connection);
        // Skip strategy keeps no record. If no view is attached the decline dialog is lost, and a
        // view attaching later never shows it.
        mViewCommands.beforeApply(showDeclineConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showDeclineConfirmationDialog(connection);
        }

        mViewCommands.afterApply(showDeclineConfirmationDialogCommand);
    }

    @Override
    public void showCancelConfirmationDialog(ConnectionRealm connection) {
        ShowCancelConfirmationDialogCommand showCancelConfirmationDialogCommand = new ShowCancelConfirmationDialogCommand(connection);
        // Skip as well, like the decline dialog: only views attached at this moment see the cancel
        // dialog.
        mViewCommands.beforeApply(showCancelConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showCancelConfirmationDialog(connection);
        }

        mViewCommands.afterApply(showCancelConfirmationDialogCommand);
    }

    @Override
    public void showDisconnectConfirmationDialog(ConnectionRealm connection) {
        ShowDisconnectConfirmationDialogCommand showDisconnectConfirmationDialogCommand = new ShowDisconnectConfirmationDialogCommand(connection);
        mViewCommands.beforeApply(showDisconnectConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showDisconnectConfirmationDialog(connection);
        }

        mViewCommands.afterApply(showDisconnectConfirmationDialogCommand);
    }

    @Override
    public void showNeedHelpConfirmationDialog(ConnectionRealm connection) {
        ShowNeedHelpConfirmationDialogCommand showNeedHelpConfirmationDialogCommand = new ShowNeedHelpConfirmationDialogCommand(connection);
        // Skip strategy, so it is never replayed and is dropped when no view is attached.
        mViewCommands.beforeApply(showNeedHelpConfirmationDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showNeedHelpConfirmationDialog(connection);
        }

        mViewCommands.afterApply(showNeedHelpConfirmationDialogCommand);
    }

    @Override
    public void checkEmptyState(RecyclerView.Adapter adapter) {
        CheckEmptyStateCommand checkEmptyStateCommand = new CheckEmptyStateCommand(adapter);
        // The record keeps a reference to the adapter, not a snapshot of its items. Replay
        // therefore checks the adapter's contents at replay time, not at the time of this call.
        mViewCommands.beforeApply(checkEmptyStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.checkEmptyState(adapter);
        }

        mViewCommands.afterApply(checkEmptyStateCommand);
    }

    @Override
    public void showProgress() {
        // Add-to-end keeps show and hide in call order, so a newly attached view replays them in
        // sequence and ends on the last one. A later single-state call clears them along with
        // everything else.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Each progress call appends a record, so repeated show and hide pairs lengthen the queue
        // until a setAdapter call clears it.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        // Toasts use skip strategy and reach only views attached at call time.
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    @Override
    public void showToastShort(int stringResId) {
        // Both showToastShort overloads share the tag "showToastShort". The separate class
        // ShowToastShort1Command carries the int resource id, while ShowToastShortCommand carries
        // the String.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showToastLong(message);
        }

        mViewCommands.afterApply(showToastLongCommand);
    }

    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        // Skip strategy: a finish requested while no view is attached is dropped, not delivered on
        // the next attach.
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        // Not queued, so a URL requested with no view attached is never opened.
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        // Skip strategy: navigation to login happens only on views attached now.
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.showLoginScreen();
        }

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DoctorsView view : mViews) {
            view.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<DoctorsView> {
        FinishAppAffinityCommand() {
            // The super call gives the tag and strategy class that mViewCommands uses to file this
            // command.
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<DoctorsView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    public class OpenUrlCommand extends ViewCommand<DoctorsView> {
        /**
         * Kept public and final so apply can repeat the call with the argument captured when the
         * command was built.
         */
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class FinishCommand extends ViewCommand<DoctorsView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.finish();
        }
    }

    public class ShowToastLong1Command extends ViewCommand<DoctorsView> {
        /**
         * Holds the int argument of the showToastLong overload, while ShowToastLongCommand holds
         * the String one.
         */
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<DoctorsView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    public class ShowToastShort1Command extends ViewCommand<DoctorsView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastShortCommand extends ViewCommand<DoctorsView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    public class HideProgressCommand extends ViewCommand<DoctorsView> {
        HideProgressCommand() {
            // Add-to-end appends without removing anything, unlike the single variant used by the
            // invite dialog commands.
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<DoctorsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class CheckEmptyStateCommand extends ViewCommand<DoctorsView> {
        /**
         * The same adapter instance passed to checkEmptyState; no copy is made here.
         */
        public final RecyclerView.Adapter adapter;

        CheckEmptyStateCommand(RecyclerView.Adapter adapter) {
            super("checkEmptyState", AddToEndSingleStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.checkEmptyState(adapter);
        }
    }

    public class ShowNeedHelpConfirmationDialogCommand extends ViewCommand<DoctorsView> {
        public final ConnectionRealm connection;

        ShowNeedHelpConfirmationDialogCommand(ConnectionRealm connection) {
            super("showNeedHelpConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showNeedHelpConfirmationDialog(connection);
        }
    }

    public class ShowDisconnectConfirmationDialogCommand extends ViewCommand<DoctorsView> {
        public final ConnectionRealm connection;

        ShowDisconnectConfirmationDialogCommand(ConnectionRealm connection) {
            super("showDisconnectConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showDisconnectConfirmationDialog(connection);
        }
    }

    public class ShowCancelConfirmationDialogCommand extends ViewCommand<DoctorsView> {
        public final ConnectionRealm connection;

        ShowCancelConfirmationDialogCommand(ConnectionRealm connection) {
            super("showCancelConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showCancelConfirmationDialog(connection);
        }
    }

    public class ShowDeclineConfirmationDialogCommand extends ViewCommand<DoctorsView> {
        public final ConnectionRealm connection;

        ShowDeclineConfirmationDialogCommand(ConnectionRealm connection) {
            super("showDeclineConfirmationDialog", SkipStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showDeclineConfirmationDialog(connection);
        }
    }

    public class UpdateInvitationsIconCommand extends ViewCommand<DoctorsView> {
        /**
         * Captured once per call. Add-to-end-single then keeps only the newest of these records.
         */
        public final int receivedWaitingInvitationsCount;

        UpdateInvitationsIconCommand(int receivedWaitingInvitationsCount) {
            super("updateInvitationsIcon", AddToEndSingleStrategy.class);
            this.receivedWaitingInvitationsCount = receivedWaitingInvitationsCount;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.updateInvitationsIcon(receivedWaitingInvitationsCount);
        }
    }

    public class SetAdapterCommand extends ViewCommand<DoctorsView> {
        public final RecyclerView.Adapter adapter;

        SetAdapterCommand(RecyclerView.Adapter adapter) {
            // Replaying this record gives a newly attached view its adapter. A later single-state
            // call on this view removes the record.
            super("setAdapter", SingleStateStrategy.class);
            // Holds the adapter that replay hands to a newly attached view.
            this.adapter = adapter;
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.setAdapter(adapter);
        }
    }

    /**
     * Hide and show of the invite dialog each keep their latest call, so a newly attached view
     * gets both in the order of those calls and ends in the latest state.
     */
    public class HideInviteDoctorDialogCommand extends ViewCommand<DoctorsView> {
        HideInviteDoctorDialogCommand() {
            super("hideInviteDoctorDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.hideInviteDoctorDialog();
        }
    }

    public class ShowInviteDoctorDialogCommand extends ViewCommand<DoctorsView> {
        ShowInviteDoctorDialogCommand() {
            // This class is distinct from HideInviteDoctorDialogCommand, which is why
            // add-to-end-single keeps one record of each instead of a single record for the pair.
            super("showInviteDoctorDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DoctorsView mvpView) {
            mvpView.showInviteDoctorDialog();
        }
    }
}
