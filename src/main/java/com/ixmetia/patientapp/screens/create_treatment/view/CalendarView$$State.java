/*
 * Sits between the presenter and any attached CalendarView so that calls survive a view detaching
 * and reattaching. Each interface method wraps its call and arguments in a command object. It
 * passes that command to mViewCommands.beforeApply, runs the call on every attached view, and then
 * calls afterApply. The command's strategy decides whether it is kept for replay: AddToEndStrategy
 * keeps it, SingleStateStrategy keeps it and drops all earlier commands, and SkipStrategy keeps
 * nothing. restoreState later replays the kept commands on a view that attaches.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.support.v4.view.PagerAdapter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Calendar;
import java.util.List;

public class CalendarView$$State extends MvpViewState<CalendarView> implements CalendarView {

    @Override
    public void restoreState(CalendarView mvpView, java.util.Set<ViewCommand<CalendarView>> currentState) {
        // With no kept commands there is nothing to replay on the new view.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Recorded commands are applied to the newly attached view in the order they were kept,
        // except those in currentState, which the view already had when it detached.
        mViewCommands.reapply(mvpView, currentState);
    }

    /**
     * The pages command uses AddToEndStrategy, so every call is queued and replayed in call order
     * on a later view, each with the list it received.
     */
    @Override
    public void setCalendarPages(List<Calendar> pages) {
        SetCalendarPagesCommand setCalendarPagesCommand = new SetCalendarPagesCommand(pages);
        mViewCommands.beforeApply(setCalendarPagesCommand);

        // With no view attached the call is still recorded by beforeApply but runs on nothing, and
        // afterApply is skipped. Whatever the strategy kept waits for the next restoreState.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.setCalendarPages(pages);
        }

        mViewCommands.afterApply(setCalendarPagesCommand);
    }

    /**
     * SingleStateStrategy clears every earlier kept command, including earlier page lists and
     * progress calls. A reattached view then gets this adapter first, followed only by the
     * commands issued after it.
     */
    @Override
    public void setupAdapter(PagerAdapter adapter) {
        SetupAdapterCommand setupAdapterCommand = new SetupAdapterCommand(adapter);
        mViewCommands.beforeApply(setupAdapterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.setupAdapter(adapter);
        }

        mViewCommands.afterApply(setupAdapterCommand);
    }

    /**
     * Show and hide progress are both queued with AddToEndStrategy, so replay runs them in their
     * original order and leaves the view in the last state.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.showProgress();
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Toasts use SkipStrategy and are never kept, so a toast issued while no view is attached is
     * lost and a reattached view does not repeat it.
     */
    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    /**
     * The int overload has its own command class but shares the tag "showToastShort" with the
     * String overload.
     */
    @Override
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.showToastShort(stringResId);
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

        for (CalendarView mvpView : mViews) {
            mvpView.showToastLong(message);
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

        for (CalendarView mvpView : mViews) {
            mvpView.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    /**
     * Finish, openUrl, showLoginScreen and finishAppAffinity all use SkipStrategy, so each runs
     * only on the views attached at that moment.
     */
    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.openUrl(url);
        }

        mViewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        mViewCommands.beforeApply(showLoginScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CalendarView mvpView : mViews) {
            mvpView.showLoginScreen();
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

        for (CalendarView mvpView : mViews) {
            mvpView.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    /**
     * Each command class captures the call's arguments in final fields, and its apply method
     * repeats the same view call during restoreState.
     */
    public class SetCalendarPagesCommand extends ViewCommand<CalendarView> {
        /**
         * The command holds the same list object it was given, so the pages replayed are that list
         * as it stands at replay time.
         */
        public final List<Calendar> calendars;

        SetCalendarPagesCommand(List<Calendar> calendars) {
            super("setCalendarPages", AddToEndStrategy.class);
            this.calendars = calendars;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.setCalendarPages(calendars);
        }
    }

    /**
     * The adapter instance is held by reference, so replay attaches the very same adapter to the
     * new view.
     */
    public class SetupAdapterCommand extends ViewCommand<CalendarView> {
        public final PagerAdapter adapter;

        SetupAdapterCommand(PagerAdapter adapter) {
            super("setupAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.setupAdapter(adapter);
        }
    }

    public class ShowProgressCommand extends ViewCommand<CalendarView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<CalendarView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowToastShortCommand extends ViewCommand<CalendarView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    /**
     * This command's tag duplicates the tag of ShowToastShortCommand, so the tag alone cannot tell
     * the two overloads apart.
     */
    public class ShowToastShort1Command extends ViewCommand<CalendarView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<CalendarView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    /**
     * This command shares the "showToastLong" tag with the String overload's command.
     */
    public class ShowToastLong1Command extends ViewCommand<CalendarView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    public class FinishCommand extends ViewCommand<CalendarView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.finish();
        }
    }

    public class OpenUrlCommand extends ViewCommand<CalendarView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<CalendarView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    public class FinishAppAffinityCommand extends ViewCommand<CalendarView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(CalendarView mvpView) {
            mvpView.finishAppAffinity();
        }
    }
}
