/*
 * View-state proxy the presenter talks to in place of the activity: each view method builds a
 * command object, records it via beforeApply, forwards the call to every attached view, then calls
 * afterApply. Screen and progress commands use AddToEndStrategy, so they are kept and replayed to
 * a view that attaches later. Toasts, finish, openUrl, the login screen and finishAppAffinity use
 * SkipStrategy, so they reach only views attached at the moment of the call. restoreState replays
 * the stored commands onto a view being attached.
 */
package com.ixmetia.patientapp.screens.main.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class MainScreenView$$State extends MvpViewState<MainScreenView> implements MainScreenView {
    @Override
    public void restoreState(MainScreenView view, java.util.Set<ViewCommand<MainScreenView>> currentState) {
        // Nothing was stored, so there is nothing to replay; this is the case while only Skip
        // commands have been issued, since those are not kept.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Re-runs the stored commands on the given view; a view that missed treatment then stats
        // receives both calls in that order and ends on stats.
        mViewCommands.reapply(view, currentState);
    }

    public class ShowTreatmentScreenCommand extends ViewCommand<MainScreenView> {

        ShowTreatmentScreenCommand() {
            // AddToEnd appends every call, so the queue grows by one command per tab switch rather
            // than keeping only the latest.
            super("showTreatmentScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showTreatmentScreen();
        }
    }

    @Override
    public void showTreatmentScreen() {
        ShowTreatmentScreenCommand showTreatmentScreenCommand = new ShowTreatmentScreenCommand();
        // Recorded before forwarding, so the command is queued even when no view is attached and
        // restoreState can deliver it later.
        mViewCommands.beforeApply(showTreatmentScreenCommand);

        // With no attached view the call ends after beforeApply; afterApply runs only once at
        // least one view has been called.
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                // Forwards straight to each attached view; the command object serves only the
                // queue and later replay.
                for (MainScreenView v : mViews) {
                    v.showTreatmentScreen();
                }
                mViewCommands.afterApply(showTreatmentScreenCommand);
            }
        }
    }

    public class ShowDoctorsScreenCommand extends ViewCommand<MainScreenView> {

        ShowDoctorsScreenCommand() {
            // Same strategy as the treatment command, so doctors and treatment calls sit in the
            // queue in the order they were made.
            super("showDoctorsScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showDoctorsScreen();
        }
    }

    @Override
    public void showDoctorsScreen() {
        ShowDoctorsScreenCommand showDoctorsScreenCommand = new ShowDoctorsScreenCommand();
        mViewCommands.beforeApply(showDoctorsScreenCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showDoctorsScreen();
                }
                mViewCommands.afterApply(showDoctorsScreenCommand);
            }
        }
    }

    public class ShowStatsScreenCommand extends ViewCommand<MainScreenView> {

        ShowStatsScreenCommand() {
            // Each stats selection becomes one queued command, replayed in order with the other
            // screen commands.
            super("showStatsScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showStatsScreen();
        }
    }

    @Override
    public void showStatsScreen() {
        ShowStatsScreenCommand showStatsScreenCommand = new ShowStatsScreenCommand();
        mViewCommands.beforeApply(showStatsScreenCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showStatsScreen();
                }
                mViewCommands.afterApply(showStatsScreenCommand);
            }
        }
    }

    public class ShowWorkbookScreenCommand extends ViewCommand<MainScreenView> {

        ShowWorkbookScreenCommand() {
            // Workbook is AddToEnd too, so a replayed workbook call leaves no tab item checked,
            // just as a live showWorkbookScreen does.
            super("showWorkbookScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showWorkbookScreen();
        }
    }

    @Override
    public void showWorkbookScreen() {
        ShowWorkbookScreenCommand showWorkbookScreenCommand = new ShowWorkbookScreenCommand();
        mViewCommands.beforeApply(showWorkbookScreenCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showWorkbookScreen();
                }
                mViewCommands.afterApply(showWorkbookScreenCommand);
            }
        }
    }

    public class ShowProfileScreenCommand extends ViewCommand<MainScreenView> {

        ShowProfileScreenCommand() {
            // Profile follows the same queueing, so the last screen command issued decides the
            // screen a new view ends on.
            super("showProfileScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showProfileScreen();
        }
    }

    @Override
    public void showProfileScreen() {
        ShowProfileScreenCommand showProfileScreenCommand = new ShowProfileScreenCommand();
        mViewCommands.beforeApply(showProfileScreenCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showProfileScreen();
                }
                mViewCommands.afterApply(showProfileScreenCommand);
            }
        }
    }

    public class ShowProgressCommand extends ViewCommand<MainScreenView> {

        ShowProgressCommand() {
            // Progress commands are AddToEnd as well, so a newly attached view replays every show
            // and hide in order and ends in the latest state.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Replay keeps order: showProgress followed by hideProgress replays as shown then hidden,
        // so a new view ends with progress off.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showProgress();
                }
                mViewCommands.afterApply(showProgressCommand);
            }
        }
    }

    public class HideProgressCommand extends ViewCommand<MainScreenView> {

        HideProgressCommand() {
            // Hide shares the AddToEnd strategy with show, which keeps the replayed pair in its
            // original order.
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.hideProgress();
                }
                mViewCommands.afterApply(hideProgressCommand);
            }
        }
    }

    public class ShowToastShortCommand extends ViewCommand<MainScreenView> {
        public final String message;

        ShowToastShortCommand(String message) {
            // SkipStrategy keeps nothing, so a toast asked for while no view is attached is lost
            // and not shown on a later attach.
            super("showToastShort", SkipStrategy.class);
            // Kept in a final field so apply shows the message given at call time.
            this.message = message;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showToastShort(message);
                }
                mViewCommands.afterApply(showToastShortCommand);
            }
        }
    }

    public class ShowToastShort1Command extends ViewCommand<MainScreenView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            // Reuses the tag showToastShort; the 1 in the class name only tells the int overload
            // apart from the String one.
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    @Override
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    // The resource id is forwarded as is; turning it into text is left to the
                    // view.
                    v.showToastShort(stringResId);
                }
                mViewCommands.afterApply(showToastShort1Command);
            }
        }
    }

    public class ShowToastLongCommand extends ViewCommand<MainScreenView> {
        public final String message;

        ShowToastLongCommand(String message) {
            // Long toasts follow the same Skip rule as short ones and reach only views attached at
            // the call.
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showToastLong(message);
                }
                mViewCommands.afterApply(showToastLongCommand);
            }
        }
    }

    public class ShowToastLong1Command extends ViewCommand<MainScreenView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            // Shares the tag showToastLong with the String overload, as the short pair does.
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showToastLong(stringResId);
                }
                mViewCommands.afterApply(showToastLong1Command);
            }
        }
    }

    public class FinishCommand extends ViewCommand<MainScreenView> {

        FinishCommand() {
            // Skip means a view recreated later is not finished again by replay; finish reaches
            // only the views attached now.
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.finish();
                }
                mViewCommands.afterApply(finishCommand);
            }
        }
    }

    public class OpenUrlCommand extends ViewCommand<MainScreenView> {
        public final String url;

        OpenUrlCommand(String url) {
            // Skip keeps a recreated view from opening the same URL a second time when it
            // attaches.
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openUrl(url);
        }
    }

    @Override
    public void openUrl(String url) {
        // When no view is attached, the URL is dropped rather than held for later.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.openUrl(url);
                }
                mViewCommands.afterApply(openUrlCommand);
            }
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<MainScreenView> {

        ShowLoginScreenCommand() {
            // Skip, so the login screen opens only for views attached when the call is made, never
            // on replay.
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.showLoginScreen();
                }
                mViewCommands.afterApply(showLoginScreenCommand);
            }
        }
    }

    public class FinishAppAffinityCommand extends ViewCommand<MainScreenView> {

        FinishAppAffinityCommand() {
            // Skip as well; finishAppAffinity runs on the views attached now and not on a later
            // attach.
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (MainScreenView v : mViews) {
                    v.finishAppAffinity();
                }
                mViewCommands.afterApply(finishAppAffinityCommand);
            }
        }
    }
}
