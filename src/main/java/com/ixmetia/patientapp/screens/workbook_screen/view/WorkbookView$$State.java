/*
 * Sits between WorkbookPresenter and the attached WorkbookView instances. Each view method becomes
 * a ViewCommand object, which is recorded in mViewCommands and then forwarded to every attached
 * view. restoreState replays recorded commands on a view that attaches later. Each command names
 * its method and a Moxy strategy: AddToEndStrategy keeps the command queued for replay, while
 * SkipStrategy commands reach only the views attached at call time. Every method follows the same
 * order, beforeApply, then the loop over views, then afterApply.
 */
package com.ixmetia.patientapp.screens.workbook_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class WorkbookView$$State extends MvpViewState<WorkbookView> implements WorkbookView {
    @Override
    public void restoreState(WorkbookView view, java.util.Set<ViewCommand<WorkbookView>> currentState) {
        // When nothing is recorded, the view gets no commands. currentState holds the commands
        // this view has already received, and reapply skips those so none reaches the view twice.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, currentState);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Recording comes before the views are checked, so an AddToEndStrategy command is queued
        // even when no view is attached, and restoreState delivers it later.
        mViewCommands.beforeApply(showProgressCommand);

        // mViews may be null or empty while no fragment is attached. In that case no view is
        // called and afterApply is not reached, and a queued command stays in place.
        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showProgress();
            }
            // afterApply runs only after every attached view has executed the command.
            mViewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showToastShort(String message) {
        // SkipStrategy does not queue this command, so a toast requested while no view is attached
        // is dropped rather than shown later.
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showToastShort(message);
            }
            mViewCommands.afterApply(showToastShortCommand);
        }
    }

    @Override
    public void showToastShort(int stringResId) {
        // The int overload has its own command class, so each command carries its own argument
        // type.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showToastShort(stringResId);
            }
            mViewCommands.afterApply(showToastShort1Command);
        }
    }

    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showToastLong(message);
            }
            mViewCommands.afterApply(showToastLongCommand);
        }
    }

    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showToastLong(stringResId);
            }
            mViewCommands.afterApply(showToastLong1Command);
        }
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        // Like the toasts, finish is dropped if no view is attached when it is called; it does not
        // wait for one.
        mViewCommands.beforeApply(finishCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.finish();
            }
            mViewCommands.afterApply(finishCommand);
        }
    }

    @Override
    public void openUrl(String url) {
        // The url is passed unchanged to each view, so a null url reaches the view as null.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.openUrl(url);
            }
            mViewCommands.afterApply(openUrlCommand);
        }
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.showLoginScreen();
            }
            mViewCommands.afterApply(showLoginScreenCommand);
        }
    }

    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (WorkbookView view : mViews) {
                view.finishAppAffinity();
            }
            mViewCommands.afterApply(finishAppAffinityCommand);
        }
    }

    /**
     * AddToEndStrategy appends every call. For example, showProgress followed by hideProgress is
     * replayed in that same order, so a view that reattaches ends with progress hidden.
     */
    public class ShowProgressCommand extends ViewCommand<WorkbookView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showProgress();
        }
    }


    /**
     * This command queues like ShowProgressCommand does, so replay order follows call order across
     * the pair.
     */
    public class HideProgressCommand extends ViewCommand<WorkbookView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.hideProgress();
        }
    }


    public class ShowToastShortCommand extends ViewCommand<WorkbookView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showToastShort(message);
        }
    }


    /**
     * The same SkipStrategy applies as for the String overload, so this command is never replayed
     * either.
     */
    public class ShowToastShort1Command extends ViewCommand<WorkbookView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            // Same tag as ShowToastShortCommand. Strategies match command classes, not tags, so
            // the two overloads stay separate commands.
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }


    public class ShowToastLongCommand extends ViewCommand<WorkbookView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showToastLong(message);
        }
    }


    /**
     * This command shares the showToastLong tag with ShowToastLongCommand, just as the two
     * short-toast commands share theirs.
     */
    public class ShowToastLong1Command extends ViewCommand<WorkbookView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }


    /**
     * Under SkipStrategy a finish request is never replayed, so a view recreated after the call is
     * not finished again.
     */
    public class FinishCommand extends ViewCommand<WorkbookView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.finish();
        }
    }


    public class OpenUrlCommand extends ViewCommand<WorkbookView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.openUrl(url);
        }
    }


    /**
     * This navigation request reaches only the views attached at call time, since SkipStrategy
     * keeps it out of the replay queue.
     */
    public class ShowLoginScreenCommand extends ViewCommand<WorkbookView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.showLoginScreen();
        }
    }


    /**
     * This command is not queued, so restoreState never repeats it.
     */
    public class FinishAppAffinityCommand extends ViewCommand<WorkbookView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(WorkbookView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

}
