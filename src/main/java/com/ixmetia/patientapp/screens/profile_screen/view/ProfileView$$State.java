/*
 * Stands between a presenter and any attached ProfileView instances. Each ProfileView call is
 * wrapped in a command object that holds its arguments. The command is handed to the inherited
 * mViewCommands queue, where its strategy decides whether it is stored, and then the same call is
 * forwarded to every view in mViews. When restoreState replays the queue, a view that attaches
 * later still gets the latest user data, settings and progress state. One-shot calls such as
 * navigation, toasts and the time picker reach only the views attached when they are made.
 */
package com.ixmetia.patientapp.screens.profile_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.utils.GlobalSettings;

/**
 * Implements ProfileView itself, so a presenter calls it exactly as it would call a view; the type
 * parameter ties the inherited mViews set and command queue to ProfileView.
 */
public class ProfileView$$State extends MvpViewState<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView> implements com.ixmetia.patientapp.screens.profile_screen.view.ProfileView
{

    @Override
    public void restoreState(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view, java.util.Set<ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>> currentState)
    {
        // Skip commands never enter the queue, so after only toasts or navigation calls it is
        // still empty and there is nothing to replay.
        if (mViewCommands.isEmpty())
        {
            return;
        }

        // Calls are replayed in the order they were queued, except those in currentState that the
        // view already had when it detached. Progress calls are kept one per call, so a newly
        // attached view passes through each show and hide and ends in the last state.
        mViewCommands.reapply(view, currentState);
    }

    @Override
    public void updateView(UserRealm user)
    {
        // Every method below follows the same pattern: build a command holding the arguments, let
        // its strategy update the queue, then call the views directly.
        UpdateViewCommand updateViewCommand = new UpdateViewCommand(user);
        // Runs before the view check, so the update is queued even with no view attached; a view
        // that attaches later receives this user on restore.
        mViewCommands.beforeApply(updateViewCommand);

        // mViews may be null or empty; either way the views are skipped and afterApply is not
        // reached, leaving the queued command for replay.
        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        // Each attached view gets the same UserRealm reference that the command stores, so replay
        // hands a later view that very object, not a snapshot.
        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.updateView(user);
        }

        // Lets the strategy act once the views have run; this is reached only when at least one
        // view was attached.
        mViewCommands.afterApply(updateViewCommand);
    }

    @Override
    public void showTimePicker(int hour, int minutes)
    {
        ShowTimePickerCommand showTimePickerCommand = new ShowTimePickerCommand(hour, minutes);
        // Skip leaves the queue untouched, so a picker requested while no view is attached is lost
        // rather than shown on the next attach.
        mViewCommands.beforeApply(showTimePickerCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showTimePicker(hour, minutes);
        }

        mViewCommands.afterApply(showTimePickerCommand);
    }

    @Override
    public void showSettings(GlobalSettings instance)
    {
        ShowSettingsCommand showSettingsCommand = new ShowSettingsCommand(instance);
        // The new command goes to the end of the queue. For example, showSettings, updateView,
        // showSettings leaves the queue as updateView then the second showSettings, and replay
        // runs them in that order.
        mViewCommands.beforeApply(showSettingsCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showSettings(instance);
        }

        mViewCommands.afterApply(showSettingsCommand);
    }

    @Override
    public void finishAll()
    {
        FinishAllCommand finishAllCommand = new FinishAllCommand();
        // Under Skip, a finishAll issued while no view is attached is dropped, so a view that
        // attaches afterwards stays open.
        mViewCommands.beforeApply(finishAllCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.finishAll();
        }

        mViewCommands.afterApply(finishAllCommand);
    }

    @Override
    public void showLoginScreen()
    {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        // Navigation calls use Skip, so the login screen is opened once per view attached now and
        // is not reopened when a view is restored.
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showLoginScreen();
        }

        mViewCommands.afterApply(showLoginScreenCommand);
    }

    @Override
    public void showSettingsScreen()
    {
        ShowSettingsScreenCommand showSettingsScreenCommand = new ShowSettingsScreenCommand();
        mViewCommands.beforeApply(showSettingsScreenCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showSettingsScreen();
        }

        mViewCommands.afterApply(showSettingsScreenCommand);
    }

    @Override
    public void showAppInfoScreen()
    {
        ShowAppInfoScreenCommand showAppInfoScreenCommand = new ShowAppInfoScreenCommand();
        // Like the other screen-opening calls, this reaches only the views attached at this
        // moment.
        mViewCommands.beforeApply(showAppInfoScreenCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showAppInfoScreen();
        }

        mViewCommands.afterApply(showAppInfoScreenCommand);
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // AddToEnd appends every call and removes none, so the queue holds one entry per call; for
        // example show, hide, show leaves three entries.
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Queued the same way as showProgress, so the later of the two in call order decides what
        // a restored view shows: show then hide leaves it hidden.
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showToastShort(String message)
    {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        // Toasts use Skip: one is shown per attached view now, none if no view is attached, and
        // none on restore.
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    @Override
    public void showToastShort(int stringResId)
    {
        // The resource id goes into a separate command class so that apply calls the int overload
        // of showToastShort.
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    @Override
    public void showToastLong(String message)
    {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showToastLong(message);
        }

        mViewCommands.afterApply(showToastLongCommand);
    }

    @Override
    public void showToastLong(int stringResId)
    {
        // Same as the short int overload, with ShowToastLong1Command calling showToastLong(int).
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        mViewCommands.beforeApply(showToastLong1Command);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    @Override
    public void finish()
    {
        FinishCommand finishCommand = new FinishCommand();
        // Skip: finish reaches only the views attached at the moment, and nothing is stored for
        // replay.
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    @Override
    public void openUrl(String url)
    {
        // The url is passed on unchanged; with two views attached it is opened twice, and with
        // none it is not opened at all.
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void finishAppAffinity()
    {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        mViewCommands.beforeApply(finishAppAffinityCommand);

        if (mViews == null || mViews.isEmpty())
        {
            return;
        }

        for(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView view : mViews)
        {
            view.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    /**
     * Each command is an inner class, so it holds a reference to this state object as well as the
     * call's arguments. Its apply repeats the original call on the view it is given, which is how
     * queued commands are replayed.
     */
    public class UpdateViewCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        /**
         * Final, so the argument is fixed once queued; replay always uses the user from the latest
         * queued call.
         */
        public final UserRealm user;

        UpdateViewCommand(UserRealm user)
        {
            // AddToEndSingle matches the command class, UpdateViewCommand, to drop the earlier
            // queued updateView.
            super("updateView", AddToEndSingleStrategy.class);

            this.user = user;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.updateView(user);
        }
    }

    /**
     * Keeps hour under the name hourOfDay; apply passes hourOfDay and minutes back in the same
     * order.
     */
    public class ShowTimePickerCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final int hourOfDay;
        public final int minutes;

        ShowTimePickerCommand(int hour, int minutes)
        {
            super("showTimePicker", SkipStrategy.class);

            this.hourOfDay = hour;
            this.minutes = minutes;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showTimePicker(hourOfDay, minutes);
        }
    }

    public class ShowSettingsCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final GlobalSettings instance;

        ShowSettingsCommand(GlobalSettings instance)
        {
            // AddToEndSingle matches the command class, ShowSettingsCommand only, so a new settings
            // call replaces the old one and no other command.
            super("showSettings", AddToEndSingleStrategy.class);

            this.instance = instance;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showSettings(instance);
        }
    }

    /**
     * Argument-free command; its tag and Skip strategy match the annotation on
     * ProfileView.finishAll.
     */
    public class FinishAllCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        FinishAllCommand()
        {
            super("finishAll", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.finishAll();
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        ShowLoginScreenCommand()
        {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showLoginScreen();
        }
    }

    public class ShowSettingsScreenCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        ShowSettingsScreenCommand()
        {
            super("showSettingsScreen", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showSettingsScreen();
        }
    }

    public class ShowAppInfoScreenCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        ShowAppInfoScreenCommand()
        {
            super("showAppInfoScreen", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showAppInfoScreen();
        }
    }

    /**
     * Unlike the Skip commands, AddToEnd keeps this in the queue, so showProgress and hideProgress
     * are the only argument-free commands that replay.
     */
    public class ShowProgressCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        ShowProgressCommand()
        {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showProgress();
        }
    }

    /**
     * Paired with ShowProgressCommand under AddToEnd; the two differ only in their tag and in the
     * method apply calls.
     */
    public class HideProgressCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Under Skip this command is never queued, so its apply is not reached through replay; the
     * views are called directly instead.
     */
    public class ShowToastShortCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final String message;

        ShowToastShortCommand(String message)
        {
            super("showToastShort", SkipStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showToastShort(message);
        }
    }

    public class ShowToastShort1Command extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final int stringResId;

        ShowToastShort1Command(int stringResId)
        {
            // Shares the tag "showToastShort" with the String overload. Under Skip this has no
            // effect. AddToEndSingle matches command classes, not tags, so even under it a string
            // toast and a resource toast would not replace each other.
            super("showToastShort", SkipStrategy.class);

            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final String message;

        ShowToastLongCommand(String message)
        {
            super("showToastLong", SkipStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showToastLong(message);
        }
    }

    /**
     * Shares the tag "showToastLong" with ShowToastLongCommand, the same pairing as the short
     * toasts.
     */
    public class ShowToastLong1Command extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final int stringResId;

        ShowToastLong1Command(int stringResId)
        {
            super("showToastLong", SkipStrategy.class);

            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.showToastLong(stringResId);
        }
    }

    /**
     * FinishCommand, FinishAllCommand and FinishAppAffinityCommand all use Skip, so none of them
     * can close a view that attaches after the call.
     */
    public class FinishCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        FinishCommand()
        {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.finish();
        }
    }

    public class OpenUrlCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        public final String url;

        OpenUrlCommand(String url)
        {
            super("openUrl", SkipStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.openUrl(url);
        }
    }

    public class FinishAppAffinityCommand extends ViewCommand<com.ixmetia.patientapp.screens.profile_screen.view.ProfileView>
    {
        FinishAppAffinityCommand()
        {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.profile_screen.view.ProfileView mvpView)
        {
            mvpView.finishAppAffinity();
        }
    }
}
