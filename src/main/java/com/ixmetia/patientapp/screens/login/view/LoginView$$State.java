/*
 * Records each LoginView call as a command object and forwards it to every view currently
 * attached, so the login screen can be driven whether or not a view exists at the moment of the
 * call. Every LoginView method here builds its command holding the call's arguments, hands it to
 * the inherited command queue, calls the same method on each view in mViews, and then reports
 * completion to the queue. Commands built with AddToEndStrategy stay queued and are replayed
 * through restoreState when a view attaches. The toast, openUrl, showLoginScreen and
 * finishAppAffinity commands use SkipStrategy and reach only views attached at call time.
 */
package com.ixmetia.patientapp.screens.login.view;

import android.content.Intent;
import android.graphics.Bitmap;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.utils.CallbackAction;

/**
 * Implements LoginView itself, so code holding a LoginView can call this object and have each call
 * both recorded in mViewCommands and passed on to the attached views.
 */
public class LoginView$$State extends MvpViewState<LoginView> implements LoginView {
    /**
     * Called when a view attaches. The view receives every kept command in queue order, except
     * those in currentState that it already had when it detached, so a new screen catches up with
     * calls made while no view was attached.
     */
    @Override
    public void restoreState(LoginView view, java.util.Set<ViewCommand<LoginView>> currentState) {
        // With nothing queued there is nothing to replay, so the attaching view is left as it is.
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, currentState);
        }
    }

    @Override
public void showEmptyFieldsError() {

        // Every method below follows these same four steps. The command is built even when no view
        // is attached, because the queue must see it either way.
        ShowEmptyFieldsErrorCommand showEmptyFieldsErrorCommand
                = new ShowEmptyFieldsErrorCommand();
        // Queueing happens before the view check, so under AddToEndStrategy a call made while no
        // view is attached is still kept and is later replayed by restoreState.
        mViewCommands.beforeApply(showEmptyFieldsErrorCommand);

        // mViews is null or empty when no view has attached yet or all have detached. Returning
        // here skips both the dispatch and afterApply, and leaves the command queued for the next
        // attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views receive the call directly rather than through the command's apply; apply
        // is what the queue uses when it replays.
        for (LoginView view : mViews) {
            view.showEmptyFieldsError();
        }

        // Reached only when at least one view got the call, so the queue is told of completion
        // only for commands that were delivered.
        mViewCommands.afterApply(showEmptyFieldsErrorCommand);
    }

    @Override
public void dismissEmptyFieldsAlert() {

        // Kept like the show command, so a view attaching after showEmptyFieldsError and then
        // dismissEmptyFieldsAlert replays both in that order and ends with the alert dismissed.
        DismissEmptyFieldsAlertCommand dismissEmptyFieldsAlertCommand
                = new DismissEmptyFieldsAlertCommand();
        mViewCommands.beforeApply(dismissEmptyFieldsAlertCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.dismissEmptyFieldsAlert();
        }

        mViewCommands.afterApply(dismissEmptyFieldsAlertCommand);
    }

    @Override
public void showInvalidEmailError() {

        // Show and hide pairs rely on queue order. After showInvalidEmailError,
        // hideInvalidEmailError and then showInvalidEmailError, a newly attached view replays all
        // three in sequence and ends showing the error.
        ShowInvalidEmailErrorCommand showInvalidEmailErrorCommand
                = new ShowInvalidEmailErrorCommand();
        mViewCommands.beforeApply(showInvalidEmailErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showInvalidEmailError();
        }

        mViewCommands.afterApply(showInvalidEmailErrorCommand);
    }

    @Override
public void hideInvalidEmailError() {

        HideInvalidEmailErrorCommand hideInvalidEmailErrorCommand
                = new HideInvalidEmailErrorCommand();
        mViewCommands.beforeApply(hideInvalidEmailErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.hideInvalidEmailError();
        }

        mViewCommands.afterApply(hideInvalidEmailErrorCommand);
    }

    @Override
public void showInvalidPhoneError() {

        // Works like the email pair: whichever of the queued show and hide phone commands comes
        // last decides what a newly attached view ends with.
        ShowInvalidPhoneErrorCommand showInvalidPhoneErrorCommand
                = new ShowInvalidPhoneErrorCommand();
        mViewCommands.beforeApply(showInvalidPhoneErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showInvalidPhoneError();
        }

        mViewCommands.afterApply(showInvalidPhoneErrorCommand);
    }

    @Override
public void hideInvalidPhoneError() {

        HideInvalidPhoneErrorCommand hideInvalidPhoneErrorCommand
                = new HideInvalidPhoneErrorCommand();
        mViewCommands.beforeApply(hideInvalidPhoneErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.hideInvalidPhoneError();
        }

        mViewCommands.afterApply(hideInvalidPhoneErrorCommand);
    }

    @Override
public void showEnterPinDialog(int currentLoginType, String email, String phone) {

        // The three arguments are stored in the command, so a replay reopens the dialog with the
        // same login type, email and phone.
        ShowEnterPinDialogCommand showEnterPinDialogCommand
                = new ShowEnterPinDialogCommand(currentLoginType, email, phone);
        mViewCommands.beforeApply(showEnterPinDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showEnterPinDialog(currentLoginType, email, phone);
        }

        mViewCommands.afterApply(showEnterPinDialogCommand);
    }

    @Override
public void hideEnterPinDialog() {

        // Queued after any earlier showEnterPinDialog, so on replay the dialog is opened and then
        // closed again rather than left open.
        HideEnterPinDialogCommand hideEnterPinDialogCommand
                = new HideEnterPinDialogCommand();
        mViewCommands.beforeApply(hideEnterPinDialogCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.hideEnterPinDialog();
        }

        mViewCommands.afterApply(hideEnterPinDialogCommand);
    }

    @Override
public void startActivityForResult(Intent signInIntent, int requestCodeSignIn) {

        StartActivityForResultCommand startActivityForResultCommand
                = new StartActivityForResultCommand(signInIntent, requestCodeSignIn);
        // Under AddToEndStrategy this command stays queued. Every later attach of a view that has
        // not received it therefore reissues startActivityForResult with the same Intent and
        // request code.
        mViewCommands.beforeApply(startActivityForResultCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.startActivityForResult(signInIntent, requestCodeSignIn);
        }

        mViewCommands.afterApply(startActivityForResultCommand);
    }

    @Override
public void finish() {

        FinishCommand finishCommand
                = new FinishCommand();
        // Also kept for replay: a newly attached view receives finish() again during
        // restoreState.
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    @Override
public void showMainScreen() {

        ShowMainScreenCommand showMainScreenCommand
                = new ShowMainScreenCommand();
        // Kept under AddToEndStrategy, so a view that attaches later is also sent to the main
        // screen during restoreState.
        mViewCommands.beforeApply(showMainScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showMainScreen();
        }

        mViewCommands.afterApply(showMainScreenCommand);
    }

    @Override
public void showCreateAccount(TempProfile tempProfile) {

        // The command holds this TempProfile reference rather than a copy. A replay passes that
        // same object, including any changes made to it after this call.
        ShowCreateAccountCommand showCreateAccountCommand
                = new ShowCreateAccountCommand(tempProfile);
        mViewCommands.beforeApply(showCreateAccountCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showCreateAccount(tempProfile);
        }

        mViewCommands.afterApply(showCreateAccountCommand);
    }

    @Override
public void loadPhoto(String avatar, CallbackAction<Bitmap> callbackAction) {

        // The queued command holds both the avatar string and the callback object. Each replay to
        // a newly attached view therefore calls loadPhoto again with this same avatar and the same
        // callback.
        LoadPhotoCommand loadPhotoCommand
                = new LoadPhotoCommand(avatar, callbackAction);
        mViewCommands.beforeApply(loadPhotoCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.loadPhoto(avatar, callbackAction);
        }

        mViewCommands.afterApply(loadPhotoCommand);
    }

    @Override
public void showProgress() {

        // showProgress followed later by hideProgress leaves both commands queued in that order. A
        // view that attaches afterwards replays show and then hide, so it ends with the progress
        // indicator hidden.
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
public void hideProgress() {

        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
public void showToastShort(String message) {

        // SkipStrategy keeps nothing, so a toast requested while no view is attached is dropped at
        // the early return and is never shown.
        ShowToastShortCommand showToastShortCommand
                = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    @Override
public void showToastShort(int stringResId) {

        // The int overload gets its own command class, told apart by the 1 suffix, but it keeps
        // the tag showToastShort and the same SkipStrategy as the String overload.
        ShowToastShort1Command showToastShort1Command
                = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    @Override
public void showToastLong(String message) {

        // Long toasts behave like the short ones and are dropped when no view is attached.
        ShowToastLongCommand showToastLongCommand
                = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showToastLong(message);
        }

        mViewCommands.afterApply(showToastLongCommand);
    }

    @Override
public void showToastLong(int stringResId) {

        ShowToastLong1Command showToastLong1Command
                = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    @Override
public void openUrl(String url) {

        OpenUrlCommand openUrlCommand
                = new OpenUrlCommand(url);
        // Not kept for replay: a URL requested while the screen is detached is lost, and
        // reattaching does not open it.
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    @Override
public void showLoginScreen() {

        // Under SkipStrategy this navigation happens only for views attached at this moment.
        ShowLoginScreenCommand showLoginScreenCommand
                = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.showLoginScreen();
        }

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    @Override
public void finishAppAffinity() {

        // Unlike finish(), which is kept for replay, finishAppAffinity reaches only views attached
        // right now.
        FinishAppAffinityCommand finishAppAffinityCommand
                = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (LoginView view : mViews) {
            view.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    /**
     * The command classes are inner, not static, so each instance keeps a reference to this
     * LoginView$$State. Each one stores its call's arguments and repeats the call through apply.
     */
    public class ShowEmptyFieldsErrorCommand extends ViewCommand<LoginView> {

        ShowEmptyFieldsErrorCommand() {
            // The string is this command's tag and the class is its strategy. AddToEndStrategy
            // keeps the command in the queue so that restoreState can replay it.
            super("showEmptyFieldsError", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            // Invoked by the queue during replay to a newly attached view.
            mvpView.showEmptyFieldsError();
        }
    }

    public class DismissEmptyFieldsAlertCommand extends ViewCommand<LoginView> {

        DismissEmptyFieldsAlertCommand() {
            super("dismissEmptyFieldsAlert", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.dismissEmptyFieldsAlert();
        }
    }

    public class ShowInvalidEmailErrorCommand extends ViewCommand<LoginView> {

        ShowInvalidEmailErrorCommand() {
            super("showInvalidEmailError", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showInvalidEmailError();
        }
    }

    public class HideInvalidEmailErrorCommand extends ViewCommand<LoginView> {

        HideInvalidEmailErrorCommand() {
            super("hideInvalidEmailError", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideInvalidEmailError();
        }
    }

    public class ShowInvalidPhoneErrorCommand extends ViewCommand<LoginView> {

        ShowInvalidPhoneErrorCommand() {
            super("showInvalidPhoneError", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showInvalidPhoneError();
        }
    }

    public class HideInvalidPhoneErrorCommand extends ViewCommand<LoginView> {

        HideInvalidPhoneErrorCommand() {
            super("hideInvalidPhoneError", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideInvalidPhoneError();
        }
    }

    /**
     * The fields are final, so a queued dialog request replays exactly the arguments of the
     * original call.
     */
    public class ShowEnterPinDialogCommand extends ViewCommand<LoginView> {
        public final int currentLoginType;
        public final String email;
        public final String phone;

        ShowEnterPinDialogCommand(int currentLoginType, String email, String phone) {
            super("showEnterPinDialog", AddToEndStrategy.class);
            this.currentLoginType = currentLoginType;
            this.email = email;
            this.phone = phone;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showEnterPinDialog(currentLoginType, email, phone);
        }
    }

    public class HideEnterPinDialogCommand extends ViewCommand<LoginView> {

        HideEnterPinDialogCommand() {
            super("hideEnterPinDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideEnterPinDialog();
        }
    }

    /**
     * Holds the Intent object itself, so every replay passes that same instance again.
     */
    public class StartActivityForResultCommand extends ViewCommand<LoginView> {
        public final Intent signInIntent;
        public final int requestCodeSignIn;

        StartActivityForResultCommand(Intent signInIntent, int requestCodeSignIn) {
            super("startActivityForResult", AddToEndStrategy.class);
            this.signInIntent = signInIntent;
            this.requestCodeSignIn = requestCodeSignIn;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.startActivityForResult(signInIntent, requestCodeSignIn);
        }
    }

    public class FinishCommand extends ViewCommand<LoginView> {

        FinishCommand() {
            super("finish", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.finish();
        }
    }

    public class ShowMainScreenCommand extends ViewCommand<LoginView> {

        ShowMainScreenCommand() {
            super("showMainScreen", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showMainScreen();
        }
    }

    public class ShowCreateAccountCommand extends ViewCommand<LoginView> {
        public final TempProfile tempProfile;

        ShowCreateAccountCommand(TempProfile tempProfile) {
            super("showCreateAccount", AddToEndStrategy.class);
            this.tempProfile = tempProfile;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showCreateAccount(tempProfile);
        }
    }

    public class LoadPhotoCommand extends ViewCommand<LoginView> {
        public final String avatar;
        public final CallbackAction<Bitmap> callbackAction;

        LoadPhotoCommand(String avatar, CallbackAction<Bitmap> callbackAction) {
            super("loadPhoto", AddToEndStrategy.class);
            this.avatar = avatar;
            this.callbackAction = callbackAction;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.loadPhoto(avatar, callbackAction);
        }
    }

    public class ShowProgressCommand extends ViewCommand<LoginView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<LoginView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * SkipStrategy means this command is never added to the queue, so restoreState never replays
     * it.
     */
    public class ShowToastShortCommand extends ViewCommand<LoginView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    public class ShowToastShort1Command extends ViewCommand<LoginView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<LoginView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    public class ShowToastLong1Command extends ViewCommand<LoginView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    public class OpenUrlCommand extends ViewCommand<LoginView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.openUrl(url);
        }
    }

    /**
     * Has no fields because the call takes no arguments. Like the toasts, it is never queued.
     */
    public class ShowLoginScreenCommand extends ViewCommand<LoginView> {

        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    public class FinishAppAffinityCommand extends ViewCommand<LoginView> {

        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.finishAppAffinity();
        }
    }
}
