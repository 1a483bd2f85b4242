/*
 * Sits between a presenter and any number of attached SettingsView instances: it forwards each
 * view call to them and records it, so that a view attached later can be brought up to date. Each
 * interface method wraps its arguments in a command object and passes it to
 * mViewCommands.beforeApply. It then calls the same method on every view in mViews, and finally
 * calls afterApply. Commands built with AddToEndStrategy are appended to the shared queue and
 * replayed in order by restoreState. Commands built with SkipStrategy are never stored, so they
 * reach only the views attached at the moment of the call. The queue and the view set come from
 * MvpViewState and are the only shared state; each command only holds its arguments in final
 * fields.
 */
package com.ixmetia.patientapp.screens.settings_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.TempProfile;

import java.io.File;
import java.util.Date;

/**
 * Every forwarding method below keeps the same order of steps. beforeApply must come before the
 * attached-view check, or an AddToEnd command issued while detached would never be queued and
 * could not be replayed.
 */
public class SettingsView$$State extends MvpViewState<SettingsView> implements SettingsView {

    /**
     * Brings a newly attached view up to date. currentState names the commands to leave out, so an
     * empty set replays the whole queue.
     */
    @Override
    public void restoreState(SettingsView view, java.util.Set<ViewCommand<SettingsView>> currentState) {
        // An empty queue means nothing to replay, and the view is left untouched. This holds when
        // only Skip commands have been issued so far, since none of them is stored.
        if (mViewCommands.isEmpty())
            return;

        // Replays queued commands in call order, except those in currentState that the view already
        // had when it detached. For updateView(a) followed by updateView(b), a newly attached view
        // receives a and then b, and ends showing b.
        mViewCommands.reapply(view, currentState);
    }



    /**
     * AddToEndStrategy: each call appends a new command, even when the same user object was passed
     * before. Older entries stay in the queue and are replayed too, so the last call is the one
     * the view ends on.
     */
    @Override
    public void updateView(UserRealm user) {
        // The constructor stores the reference it is given without copying it. A view attached
        // later receives that same object as it is at replay time, not as it was when updateView
        // was called.
        UpdateViewCommand updateViewCommand = new UpdateViewCommand(user);
        // Runs before the attached-view check, so the command is queued even when no view is
        // present.
        mViewCommands.beforeApply(updateViewCommand);

        // mViews is empty between detach and attach. In that case no view is touched and
        // afterApply is not reached.
        if (mViews == null || mViews.isEmpty())
            return;

        // Each attached view is called directly. With two views attached both are updated, while
        // the command is still recorded only once.
        for(SettingsView view: mViews)
            view.updateView(user);

        // Runs once per call, after all views. For AddToEndStrategy this step leaves the queue as
        // beforeApply set it.
        mViewCommands.afterApply(updateViewCommand);
    }

    /**
     * Carries the user for replay. apply simply repeats the original call on whichever view is
     * being restored.
     */
    public class UpdateViewCommand extends ViewCommand<SettingsView> {
        public final UserRealm user;

        UpdateViewCommand(UserRealm user) {
            super("updateView", AddToEndStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.updateView(user);
        }
    }


    /**
     * AddToEndStrategy, so a chooser request made while no view is attached is not lost. It opens
     * when a view attaches, and every recorded request is replayed to a view that has not received
     * it yet.
     */
    @Override
    public void showImageChooser() {
        ShowImageChooserCommand showImageChooserCommand = new ShowImageChooserCommand();
        mViewCommands.beforeApply(showImageChooserCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showImageChooser();

        mViewCommands.afterApply(showImageChooserCommand);
    }

    public class ShowImageChooserCommand extends ViewCommand<SettingsView> {
        ShowImageChooserCommand() {
            super("showImageChooser", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showImageChooser();
        }
    }


    /**
     * SkipStrategy: the error reaches only the views attached right now. A call made while
     * detached is dropped, and a re-attached view gets nothing from this state about it.
     */
    @Override
    public void showInvalidFirstNameError() {
        ShowInvalidFirstNameErrorCommand showInvalidFirstNameErrorCommand = new ShowInvalidFirstNameErrorCommand();
        mViewCommands.beforeApply(showInvalidFirstNameErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showInvalidFirstNameError();

        mViewCommands.afterApply(showInvalidFirstNameErrorCommand);
    }

    /**
     * Has no fields, so two such commands differ only by identity. Nothing here is queued, because
     * its strategy is SkipStrategy.
     */
    public class ShowInvalidFirstNameErrorCommand extends ViewCommand<SettingsView> {
        ShowInvalidFirstNameErrorCommand() {
            super("showInvalidFirstNameError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showInvalidFirstNameError();
        }
    }


    @Override
    public void showInvalidLastNameError() {
        ShowInvalidLastNameErrorCommand showInvalidLastNameErrorCommand = new ShowInvalidLastNameErrorCommand();
        mViewCommands.beforeApply(showInvalidLastNameErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showInvalidLastNameError();

        mViewCommands.afterApply(showInvalidLastNameErrorCommand);
    }

    public class ShowInvalidLastNameErrorCommand extends ViewCommand<SettingsView> {
        ShowInvalidLastNameErrorCommand() {
            super("showInvalidLastNameError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showInvalidLastNameError();
        }
    }


    /**
     * Skip like the name errors. A birthday error raised just before a detach is not shown again
     * after attach.
     */
    @Override
    public void showInvalidBirthdayError() {
        ShowInvalidBirthdayErrorCommand showInvalidBirthdayErrorCommand = new ShowInvalidBirthdayErrorCommand();
        mViewCommands.beforeApply(showInvalidBirthdayErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showInvalidBirthdayError();

        mViewCommands.afterApply(showInvalidBirthdayErrorCommand);
    }

    public class ShowInvalidBirthdayErrorCommand extends ViewCommand<SettingsView> {
        ShowInvalidBirthdayErrorCommand() {
            super("showInvalidBirthdayError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showInvalidBirthdayError();
        }
    }


    /**
     * Hiding is Skip as well, so neither the show nor the hide of a field error is replayed. A
     * re-attached view receives no error toggles from this state, whatever was last sent.
     */
    @Override
    public void hideInvalidFirstNameError() {
        HideInvalidFirstNameErrorCommand hideInvalidFirstNameErrorCommand = new HideInvalidFirstNameErrorCommand();
        mViewCommands.beforeApply(hideInvalidFirstNameErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.hideInvalidFirstNameError();

        mViewCommands.afterApply(hideInvalidFirstNameErrorCommand);
    }

    public class HideInvalidFirstNameErrorCommand extends ViewCommand<SettingsView> {
        HideInvalidFirstNameErrorCommand() {
            super("hideInvalidFirstNameError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.hideInvalidFirstNameError();
        }
    }


    @Override
    public void hideInvalidLastNameError() {
        HideInvalidLastNameErrorCommand hideInvalidLastNameErrorCommand = new HideInvalidLastNameErrorCommand();
        mViewCommands.beforeApply(hideInvalidLastNameErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.hideInvalidLastNameError();

        mViewCommands.afterApply(hideInvalidLastNameErrorCommand);
    }

    public class HideInvalidLastNameErrorCommand extends ViewCommand<SettingsView> {
        HideInvalidLastNameErrorCommand() {
            super("hideInvalidLastNameError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.hideInvalidLastNameError();
        }
    }


    /**
     * Same one-shot handling as the other hide calls. It is delivered only if a view is attached.
     */
    @Override
    public void hideInvalidBirthdayError() {
        HideInvalidBirthdayErrorCommand hideInvalidBirthdayErrorCommand = new HideInvalidBirthdayErrorCommand();
        mViewCommands.beforeApply(hideInvalidBirthdayErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.hideInvalidBirthdayError();

        mViewCommands.afterApply(hideInvalidBirthdayErrorCommand);
    }

    public class HideInvalidBirthdayErrorCommand extends ViewCommand<SettingsView> {
        HideInvalidBirthdayErrorCommand() {
            super("hideInvalidBirthdayError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.hideInvalidBirthdayError();
        }
    }


    /**
     * Each date is queued. On replay every date set so far is applied in call order, so the view
     * ends with the most recent one. A null Date is stored and forwarded as given.
     */
    @Override
    public void setDateOfBorn(Date time) {
        SetDateOfBornCommand setDateOfBornCommand = new SetDateOfBornCommand(time);
        mViewCommands.beforeApply(setDateOfBornCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.setDateOfBorn(time);

        mViewCommands.afterApply(setDateOfBornCommand);
    }

    /**
     * time keeps the caller's Date reference. Date is mutable, so a later change to that object
     * shows up in any replay.
     */
    public class SetDateOfBornCommand extends ViewCommand<SettingsView> {
        public final Date time;

        SetDateOfBornCommand(Date time) {
            super("setDateOfBorn", AddToEndStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setDateOfBorn(time);
        }
    }


    /**
     * Both setAvatar overloads build commands tagged setAvatar. Only the command class,
     * SetAvatarCommand or SetAvatar1Command, tells them apart.
     */
    @Override
    public void setAvatar(String avatar) {
        SetAvatarCommand setAvatarCommand = new SetAvatarCommand(avatar);
        mViewCommands.beforeApply(setAvatarCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.setAvatar(avatar);

        mViewCommands.afterApply(setAvatarCommand);
    }

    public class SetAvatarCommand extends ViewCommand<SettingsView> {
        public final String avatar;

        SetAvatarCommand(String avatar) {
            super("setAvatar", AddToEndStrategy.class);
            this.avatar = avatar;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setAvatar(avatar);
        }
    }


    /**
     * Queued in the same ordered list as the String overload. For setAvatar(url) then
     * setAvatar(file), replay sends url and then file, and the file call comes last.
     */
    @Override
    public void setAvatar(File avatar) {
        SetAvatar1Command setAvatar1Command = new SetAvatar1Command(avatar);
        mViewCommands.beforeApply(setAvatar1Command);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.setAvatar(avatar);

        mViewCommands.afterApply(setAvatar1Command);
    }

    /**
     * apply resolves to setAvatar(File) at compile time because avatar is declared as File. A null
     * avatar still goes to the File overload.
     */
    public class SetAvatar1Command extends ViewCommand<SettingsView> {
        public final File avatar;

        SetAvatar1Command(File avatar) {
            super("setAvatar", AddToEndStrategy.class);
            this.avatar = avatar;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.setAvatar(avatar);
        }
    }


    /**
     * Navigation is Skip. It happens only if a view is attached at call time, and a call made
     * while detached is lost rather than deferred.
     */
    @Override
    public void showMainScreen() {
        ShowMainScreenCommand showMainScreenCommand = new ShowMainScreenCommand();
        mViewCommands.beforeApply(showMainScreenCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showMainScreen();

        mViewCommands.afterApply(showMainScreenCommand);
    }

    public class ShowMainScreenCommand extends ViewCommand<SettingsView> {
        ShowMainScreenCommand() {
            super("showMainScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showMainScreen();
        }
    }


    /**
     * One-shot error, applied only to views attached now and never replayed.
     */
    @Override
    public void showFutureDateOfBornError() {
        ShowFutureDateOfBornErrorCommand showFutureDateOfBornErrorCommand = new ShowFutureDateOfBornErrorCommand();
        mViewCommands.beforeApply(showFutureDateOfBornErrorCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showFutureDateOfBornError();

        mViewCommands.afterApply(showFutureDateOfBornErrorCommand);
    }

    public class ShowFutureDateOfBornErrorCommand extends ViewCommand<SettingsView> {
        ShowFutureDateOfBornErrorCommand() {
            super("showFutureDateOfBornError", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showFutureDateOfBornError();
        }
    }


    /**
     * The three ints are stored and forwarded unchanged, with no range check. The view receives
     * whatever values and month convention the caller used.
     */
    @Override
    public void showDatePicker(int year, int month, int dayOfMonth) {
        ShowDatePickerCommand showDatePickerCommand = new ShowDatePickerCommand(year, month, dayOfMonth);
        mViewCommands.beforeApply(showDatePickerCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showDatePicker(year, month, dayOfMonth);

        mViewCommands.afterApply(showDatePickerCommand);
    }

    /**
     * Skip, so an open picker is not reopened by this state after the view detaches and attaches
     * again.
     */
    public class ShowDatePickerCommand extends ViewCommand<SettingsView> {
        public final int year;
        public final int month;
        public final int dayOfMonth;

        ShowDatePickerCommand(int year, int month, int dayOfMonth) {
            super("showDatePicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showDatePicker(year, month, dayOfMonth);
        }
    }


    /**
     * AddToEndStrategy, unlike the picker and the alerts. The removal dialog request replays on
     * every attach of a view that has not received it yet, once per recorded call.
     */
    @Override
    public void showAvatarRemovingDialog() {
        ShowAvatarRemovingDialogCommand showAvatarRemovingDialogCommand = new ShowAvatarRemovingDialogCommand();
        mViewCommands.beforeApply(showAvatarRemovingDialogCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showAvatarRemovingDialog();

        mViewCommands.afterApply(showAvatarRemovingDialogCommand);
    }

    /**
     * Takes no arguments, so replays of separate recorded calls cannot be told apart. Each one
     * causes its own dialog request.
     */
    public class ShowAvatarRemovingDialogCommand extends ViewCommand<SettingsView> {
        ShowAvatarRemovingDialogCommand() {
            super("showAvatarRemovingDialog", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showAvatarRemovingDialog();
        }
    }


    /**
     * Shares the one queue with updateView, so their relative order survives replay. For
     * updateView(user) then updateViewByTempProfile(p), replay applies the user first and p last.
     */
    @Override
    public void updateViewByTempProfile(TempProfile tempProfile) {
        UpdateViewByTempProfileCommand updateViewByTempProfileCommand = new UpdateViewByTempProfileCommand(tempProfile);
        mViewCommands.beforeApply(updateViewByTempProfileCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.updateViewByTempProfile(tempProfile);

        mViewCommands.afterApply(updateViewByTempProfileCommand);
    }

    /**
     * Stores the TempProfile reference as given. Replay passes that same object, including any
     * changes made to it after the call.
     */
    public class UpdateViewByTempProfileCommand extends ViewCommand<SettingsView> {
        public final TempProfile tempProfile;

        UpdateViewByTempProfileCommand(TempProfile tempProfile) {
            super("updateViewByTempProfile", AddToEndStrategy.class);
            this.tempProfile = tempProfile;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.updateViewByTempProfile(tempProfile);
        }
    }


    /**
     * Skip: the alert is shown only to views attached at the moment and is not replayed.
     */
    @Override
    public void showFinishWithoutSavingChangesAlert() {
        ShowFinishWithoutSavingChangesAlertCommand showFinishWithoutSavingChangesAlertCommand = new ShowFinishWithoutSavingChangesAlertCommand();
        mViewCommands.beforeApply(showFinishWithoutSavingChangesAlertCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showFinishWithoutSavingChangesAlert();

        mViewCommands.afterApply(showFinishWithoutSavingChangesAlertCommand);
    }

    public class ShowFinishWithoutSavingChangesAlertCommand extends ViewCommand<SettingsView> {
        ShowFinishWithoutSavingChangesAlertCommand() {
            super("showFinishWithoutSavingChangesAlert", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showFinishWithoutSavingChangesAlert();
        }
    }


    /**
     * Skip, so a back request issued while no view is attached does nothing, now or later.
     */
    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        mViewCommands.beforeApply(goBackCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.goBack();

        mViewCommands.afterApply(goBackCommand);
    }

    public class GoBackCommand extends ViewCommand<SettingsView> {
        GoBackCommand() {
            super("goBack", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.goBack();
        }
    }


    /**
     * AddToEndStrategy, so both progress calls are queued. A view attached after a show and a hide
     * replays show then hide. One attached after only showProgress replays a show, with no
     * matching hide until hideProgress is called.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showProgress();

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<SettingsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showProgress();
        }
    }


    /**
     * Queued, never merged with earlier progress calls. Repeated show/hide pairs all stay in the
     * queue and replay in order.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.hideProgress();

        mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<SettingsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.hideProgress();
        }
    }


    /**
     * Toasts are Skip, so a message sent while detached is never shown later. The String and int
     * overloads share the tag showToastShort.
     */
    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showToastShort(message);

        mViewCommands.afterApply(showToastShortCommand);
    }

    public class ShowToastShortCommand extends ViewCommand<SettingsView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToastShort(message);
        }
    }


    /**
     * The resource id is stored and forwarded as given. This class does not look it up or check
     * it.
     */
    @Override
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showToastShort(stringResId);

        mViewCommands.afterApply(showToastShort1Command);
    }

    public class ShowToastShort1Command extends ViewCommand<SettingsView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }


    /**
     * Same one-shot delivery as the short toasts. Its String and int overloads share the tag
     * showToastLong.
     */
    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showToastLong(message);

        mViewCommands.afterApply(showToastLongCommand);
    }

    public class ShowToastLongCommand extends ViewCommand<SettingsView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToastLong(message);
        }
    }


    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showToastLong(stringResId);

        mViewCommands.afterApply(showToastLong1Command);
    }

    public class ShowToastLong1Command extends ViewCommand<SettingsView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }


    /**
     * Skip, so if no view is attached the request is dropped, and a later attach does not finish
     * the screen.
     */
    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.finish();

        mViewCommands.afterApply(finishCommand);
    }

    public class FinishCommand extends ViewCommand<SettingsView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.finish();
        }
    }


    /**
     * The url is forwarded without any check. Null or malformed values reach the attached views
     * unchanged, and only if a view is attached.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.openUrl(url);

        mViewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<SettingsView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.openUrl(url);
        }
    }


    /**
     * One-shot navigation: delivered only to currently attached views, never stored for later.
     */
    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.showLoginScreen();

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    public class ShowLoginScreenCommand extends ViewCommand<SettingsView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showLoginScreen();
        }
    }


    /**
     * Like finish, this is Skip and has no effect when called while no view is attached.
     */
    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty())
            return;

        for(SettingsView view: mViews)
            view.finishAppAffinity();

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<SettingsView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

}
