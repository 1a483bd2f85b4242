/*
 * Sits between AppInfoPresenter and its attached views. Each AppInfoView or BaseView call is
 * wrapped in a command object, passed to the command queue through beforeApply, delivered to every
 * attached view, and then reported through afterApply. Each command's strategy decides whether the
 * queue keeps it. Every command here except showProgress and hideProgress uses the skip strategy,
 * which keeps nothing, so those calls reach only the views attached at that moment. The two
 * progress commands use the add-to-end strategy, which appends them to the queue, and restoreState
 * replays that queue to a view that attaches later.
 */
package com.ixmetia.patientapp.screens.app_info_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

public class AppInfoView$$State extends MvpViewState<AppInfoView> implements AppInfoView {
    /**
     * Replays queued commands in their original order when a view attaches, for example after
     * recreation, skipping those in currentState that the view already had when it detached. Only
     * the AddToEnd commands ever reach this queue.
     */
    @Override
    public void restoreState(AppInfoView mvpView, java.util.Set<ViewCommand<AppInfoView>> currentState) {
        // The empty check skips the replay. As long as only skip commands have been issued, the
        // queue stays empty and an attaching view receives nothing.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(mvpView, currentState);
        }
    }

    @Override
    public void openEmailApp(String predefinedEmail) {
        OpenEmailAppCommand openEmailAppCommand = new OpenEmailAppCommand(predefinedEmail);
        // beforeApply runs the command's strategy before delivery. For this skip command it stores
        // nothing. The call has to come before the early return below, so that queueing strategies
        // still record calls made while no view is attached.
        mViewCommands.beforeApply(openEmailAppCommand);

        // With no view attached, the call ends here. For example, if openEmailApp arrives after
        // the old activity detaches and before its replacement attaches, nothing happens, because
        // nothing queued the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        // Every attached view receives the call, so two attached views would each start their own
        // email intent.
        for (AppInfoView view : mViews) {
            view.openEmailApp(predefinedEmail);
        }

        // afterApply runs only after delivery and is skipped on the early return above, which lets
        // a strategy act on commands that have actually been shown.
        mViewCommands.afterApply(openEmailAppCommand);
    }

    @Override
    public void openFAQ() {
        OpenFAQCommand openFAQCommand = new OpenFAQCommand();
        // Follows the same order as openEmailApp. This command carries no arguments, so it holds
        // no state.
        mViewCommands.beforeApply(openFAQCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.openFAQ();
        }

        mViewCommands.afterApply(openFAQCommand);
    }

    @Override
    public void openTermsOfUse() {
        OpenTermsOfUseCommand openTermsOfUseCommand = new OpenTermsOfUseCommand();
        // Uses the same skip handling: a terms-of-use request made while detached is simply lost.
        mViewCommands.beforeApply(openTermsOfUseCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.openTermsOfUse();
        }

        mViewCommands.afterApply(openTermsOfUseCommand);
    }

    @Override
    public void openPrivacyPolicy() {
        OpenPrivacyPolicyCommand openPrivacyPolicyCommand = new OpenPrivacyPolicyCommand();
        // A privacy-policy request follows the same steps and is never stored for a later view.
        mViewCommands.beforeApply(openPrivacyPolicyCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.openPrivacyPolicy();
        }

        mViewCommands.afterApply(openPrivacyPolicyCommand);
    }

    @Override
    public void openAppInfo() {
        OpenAppInfoCommand openAppInfoCommand = new OpenAppInfoCommand();
        // An app-info request is delivered only to views attached now, like the other content
        // pages.
        mViewCommands.beforeApply(openAppInfoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.openAppInfo();
        }

        mViewCommands.afterApply(openAppInfoCommand);
    }

    /**
     * Holds the address so that apply can hand the same value to a view. The first argument to the
     * superclass is the command's tag.
     */
    public class OpenEmailAppCommand extends ViewCommand<AppInfoView> {
        public final String predefinedEmail;

                OpenEmailAppCommand(String predefinedEmail) {
            super("openEmailApp", SkipStrategy.class);
            this.predefinedEmail = predefinedEmail;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openEmailApp(predefinedEmail);
        }
    }

    /**
     * This command has no arguments, so any two instances are interchangeable. A new one per call
     * exists only to pass through the strategy hooks.
     */
    public class OpenFAQCommand extends ViewCommand<AppInfoView> {
        OpenFAQCommand() {
            super("openFAQ", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openFAQ();
        }
    }

    public class OpenTermsOfUseCommand extends ViewCommand<AppInfoView> {
        OpenTermsOfUseCommand() {
            super("openTermsOfUse", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openTermsOfUse();
        }
    }

    public class OpenPrivacyPolicyCommand extends ViewCommand<AppInfoView> {
        OpenPrivacyPolicyCommand() {
            super("openPrivacyPolicy", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openPrivacyPolicy();
        }
    }

    public class OpenAppInfoCommand extends ViewCommand<AppInfoView> {
        OpenAppInfoCommand() {
            super("openAppInfo", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openAppInfo();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Under the add-to-end strategy, this call is appended to the queue even when no view is
        // attached, so a view that attaches later still receives it.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<AppInfoView> {
        ShowProgressCommand() {
            // AddToEnd appends without removing earlier entries, so show and hide calls accumulate
            // and replay in order. A show, hide, show sequence replays as three calls and leaves
            // progress shown.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Queued in the same way as showProgress. A show followed by a hide while detached replays
        // as show then hide, so the restored view ends with progress hidden.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<AppInfoView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        // Under the skip strategy, a toast requested while no view is attached never appears.
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    public class ShowToastShortCommand extends ViewCommand<AppInfoView> {
        public final String message;

                ShowToastShortCommand(String message) {
            // Both showToastShort overloads use the same tag. The 1 in the other class name only
            // keeps the two class names apart.
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    @Override
    public void showToastShort(int stringResId) {
        // This is the overload that takes a string resource id; apart from the argument, it is
        // handled exactly like the String variant.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    /**
     * Stores the resource id rather than resolved text, so the view resolves it when the command
     * is applied.
     */
    public class ShowToastShort1Command extends ViewCommand<AppInfoView> {
        public final int stringResId;

                ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        // Long toasts follow the same skip handling as short ones and are lost while no view is
        // attached.
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showToastLong(message);
        }

        mViewCommands.afterApply(showToastLongCommand);
    }

    public class ShowToastLongCommand extends ViewCommand<AppInfoView> {
        public final String message;

                ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    public class ShowToastLong1Command extends ViewCommand<AppInfoView> {
        public final int stringResId;

                ShowToastLong1Command(int stringResId) {
            // Shares the showToastLong tag with the String variant above.
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        // A finish issued while no view is attached is dropped, so the activity that attaches next
        // stays open.
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    public class FinishCommand extends ViewCommand<AppInfoView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void openUrl(String url) {
        // The URL goes straight to the attached views and is also stored in the command, where
        // apply can reach it.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<AppInfoView> {
        public final String url;

                OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.openUrl(url);
        }
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        // As with finish, a login-screen request made while detached is not replayed.
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.showLoginScreen();
        }

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    public class ShowLoginScreenCommand extends ViewCommand<AppInfoView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        // Uses the same skip handling, so an affinity finish reaches only activities attached at
        // the time of the call.
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }


        for (AppInfoView view : mViews) {
            view.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<AppInfoView> {
        FinishAppAffinityCommand() {
            // Under the skip strategy this command is never queued, so it appears in no replay.
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(AppInfoView mvpView) {
            mvpView.finishAppAffinity();
        }
    }
}
