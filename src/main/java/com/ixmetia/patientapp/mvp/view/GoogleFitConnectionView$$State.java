/*
 * Records every call a presenter makes on GoogleFitConnectionView and forwards it to the attached
 * views, so that a view attaching later can be brought up to date. Each interface method builds a
 * command object holding its arguments and passes it to mViewCommands.beforeApply. It then calls
 * the same method on each view in mViews and finally passes the command to afterApply. The
 * command's strategy decides whether it stays in the log: AddToEndStrategy keeps the
 * connect-button and progress calls for restoreState to replay, while SkipStrategy keeps nothing,
 * so toasts, finish, openUrl and the screen changes reach only views attached at call time.
 */
package com.ixmetia.patientapp.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/**
 * Generated code
 */
public class GoogleFitConnectionView$$State extends MvpViewState<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> implements com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView
{
    /**
     * Brings a newly attached view up to date. Only commands kept in the log are replayed, less
     * those in currentState (what the view already had when it detached); with an empty log the
     * view receives nothing.
     */
    @Override
    public void restoreState(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view, java.util.Set<ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView>> currentState) {
        // An empty log means nothing was kept, for example when every call so far used
        // SkipStrategy, so there is nothing to replay.
        if (mViewCommands.isEmpty()) {
            return;
        }

        mViewCommands.reapply(view, currentState);
    }


    /**
     * AddToEndStrategy appends every call to the log. A newly attached view therefore replays each
     * value in call order, and the last call is applied last.
     */
    public class UpdateConnectBtnCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        /**
         * The flag given to updateConnectBtn, held so that replay hands a new view the same value.
         */
        public final boolean googleFitConnected;

        UpdateConnectBtnCommand(boolean googleFitConnected)
        {
            // The first argument is the command's tag; the strategy class given next is what
            // decides whether the command is logged.
            super("updateConnectBtn", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.googleFitConnected = googleFitConnected;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.updateConnectBtn(googleFitConnected);
        }
    }

    @Override
    public void updateConnectBtn(boolean googleFitConnected)
    {
        // The command is built even when no view is attached, because the log must hold it for a
        // view that attaches later.
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.UpdateConnectBtnCommand updateConnectBtnCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.UpdateConnectBtnCommand(googleFitConnected);
        // beforeApply runs before the view check, so under AddToEndStrategy the call is recorded
        // even while mViews is empty; for example, updateConnectBtn(true) made with no view
        // attached is still replayed as true on the next attach.
        mViewCommands.beforeApply(updateConnectBtnCommand);

        // With no view attached the method returns here, and afterApply is not called for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view gets the call directly with the original argument rather than through
        // the command's apply.
        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.updateConnectBtn(googleFitConnected);
        }

        // Reached only after every attached view has received the call.
        mViewCommands.afterApply(updateConnectBtnCommand);
    }

    /**
     * Kept with AddToEndStrategy. Show and hide calls both stay in the log, so a newly attached view
     * replays the whole sequence and ends on whichever came last.
     */
    public class ShowProgressCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        ShowProgressCommand()
        {
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress()
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowProgressCommand showProgressCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowProgressCommand();
        // Logged before delivery, so a progress indicator requested while no view is attached
        // still appears once one attaches.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Hide calls do not remove earlier show entries, so the log grows by one per call. After
     * showProgress, hideProgress, showProgress, a new view receives all three calls and ends with
     * progress shown.
     */
    public class HideProgressCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        HideProgressCommand()
        {
            super("hideProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress()
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.HideProgressCommand hideProgressCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.HideProgressCommand();
        // Logged the same way as showProgress, which keeps the replay order of the two in step
        // with the order of the calls.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * SkipStrategy keeps no copy, so a short toast with this text reaches only views attached at
     * the moment of the call and is never replayed.
     */
    public class ShowToastShortCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        public final String message;

        ShowToastShortCommand(String message)
        {
            super("showToastShort", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showToastShort(message);
        }
    }

    @Override
    public void showToastShort(String message)
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastShortCommand showToastShortCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastShortCommand(message);
        // For SkipStrategy the library's beforeApply and afterApply leave the log unchanged, so
        // this call leaves nothing behind for restoreState.
        mViewCommands.beforeApply(showToastShortCommand);

        // If no view is attached, the message is dropped for good.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    /**
     * Carries a string resource id instead of text. It shares the tag "showToastShort" with the
     * String variant; the suffix in the class name only tells the two overloads apart.
     */
    public class ShowToastShort1Command extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId)
        {
            super("showToastShort", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showToastShort(stringResId);
        }
    }

    @Override
    public void showToastShort(int stringResId)
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastShort1Command showToastShort1Command = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastShort1Command(stringResId);
        // Same skip rule as the String overload: the int is delivered now or not at all.
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    /**
     * Long toast with literal text, under the same skip rule as the short one.
     */
    public class ShowToastLongCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        public final String message;

        ShowToastLongCommand(String message)
        {
            super("showToastLong", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showToastLong(message);
        }
    }

    @Override
    public void showToastLong(String message)
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastLongCommand showToastLongCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showToastLong(message);
        }

        mViewCommands.afterApply(showToastLongCommand);
    }

    /**
     * Resource-id form of the long toast, sharing the tag "showToastLong" with the String
     * overload.
     */
    public class ShowToastLong1Command extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId)
        {
            super("showToastLong", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showToastLong(stringResId);
        }
    }

    @Override
    public void showToastLong(int stringResId)
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastLong1Command showToastLong1Command = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    /**
     * Not logged, so a finish requested while no view is attached is lost, and a view that
     * attaches afterwards is not finished on replay.
     */
    public class FinishCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        FinishCommand()
        {
            super("finish", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.finish();
        }
    }

    @Override
    public void finish()
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.FinishCommand finishCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    /**
     * The url is stored unchanged and handed to the view; nothing here checks it.
     */
    public class OpenUrlCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        public final String url;

        OpenUrlCommand(String url)
        {
            super("openUrl", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.openUrl(url);
        }
    }

    @Override
    public void openUrl(String url)
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.OpenUrlCommand openUrlCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    /**
     * Under the skip rule the screen change goes only to views attached now. restoreState never
     * repeats it, so a reattached view does not open the login screen again.
     */
    public class ShowLoginScreenCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        ShowLoginScreenCommand()
        {
            super("showLoginScreen", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.showLoginScreen();
        }
    }

    @Override
    public void showLoginScreen()
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowLoginScreenCommand showLoginScreenCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            view.showLoginScreen();
        }

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    /**
     * Same skip rule as finish: views attached now receive it once, and views attaching later
     * never do.
     */
    public class FinishAppAffinityCommand extends ViewCommand<com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView> {
        FinishAppAffinityCommand()
        {
            super("finishAppAffinity", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView mvpView)
        {
            mvpView.finishAppAffinity();
        }
    }

    @Override
    public void finishAppAffinity()
    {
        com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.FinishAppAffinityCommand finishAppAffinityCommand = new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State.FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView view : mViews) {
            // Views receive the call in mViews iteration order.
            view.finishAppAffinity();
        }

        // Left as the last step, matching every other method here.
        mViewCommands.afterApply(finishAppAffinityCommand);
    }
}
