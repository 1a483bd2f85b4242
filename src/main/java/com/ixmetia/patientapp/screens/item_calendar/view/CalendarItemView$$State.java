/*
 * Records the calls a presenter makes on a CalendarItemView and forwards them to every attached
 * view, so that a view which attaches later or is recreated can be brought up to date. Each
 * interface method builds a command object that holds its arguments. It hands that command to the
 * shared command queue's beforeApply, calls the same method on each view in mViews, and then calls
 * afterApply. The strategy class given to a command's constructor decides whether the command is
 * kept for replay: AddToEndStrategy commands stay in the queue and SkipStrategy commands are not
 * stored. restoreState replays the queue to one view.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemAdapter;

import java.util.Calendar;

public class CalendarItemView$$State extends MvpViewState<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> implements com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView
{
    /**
     * Replays the queued commands to mvpView. currentState holds the commands this view has
     * already received, and reapply skips those so the view is not updated twice.
     */
    @Override
    public void restoreState(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView, java.util.Set<ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView>> currentState)
    {
        // With nothing queued there is nothing to replay. This is the case, for example, when only
        // SkipStrategy methods such as showToastShort have been called.
        if (this.mViewCommands.isEmpty()) {
            return;
        }

        this.mViewCommands.reapply(mvpView, currentState);
    }

    /**
     * Queue first, then deliver. beforeApply runs before the views are checked, so an
     * AddToEndStrategy command is kept even when no view is attached and reaches the first view
     * that attaches.
     */
    @Override
    public void setAdapter(CalendarItemAdapter calendarAdapter) {
        SetAdapterCommand setAdapterCommand = new SetAdapterCommand(calendarAdapter);

        this.mViewCommands.beforeApply(setAdapterCommand);

        // Returning here skips afterApply. An AddToEndStrategy command was already queued by
        // beforeApply, so it is not lost. A SkipStrategy command that returns here is shown
        // nowhere.
        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same adapter instance.
        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.setAdapter(calendarAdapter);
        }

        // Lets the command's strategy do its follow-up bookkeeping once all attached views have
        // run the call.
        this.mViewCommands.afterApply(setAdapterCommand);
    }

    /**
     * Holds one setAdapter call so it can be replayed; apply repeats the call with the stored
     * adapter.
     */
    public class SetAdapterCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        /**
         * Kept so that a replay hands the new view the very adapter instance the presenter passed.
         */
        public final CalendarItemAdapter calendarAdapter;

        SetAdapterCommand(CalendarItemAdapter calendarAdapter)
        {
            // AddToEndStrategy appends every call, so each setAdapter call made so far is replayed
            // in order to a newly attached view.
            super("setAdapter", AddToEndStrategy.class);
            this.calendarAdapter = calendarAdapter;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.setAdapter(calendarAdapter);
        }
    }


    /**
     * Follows the same queue-then-deliver order as setAdapter, with both arguments stored in the
     * command.
     */
    @Override
    public void setDayName(Calendar calendar, int dayIndex) {
        SetDayNameCommand setDayNameCommand = new SetDayNameCommand(calendar, dayIndex);

        this.mViewCommands.beforeApply(setDayNameCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.setDayName(calendar, dayIndex);
        }

        this.mViewCommands.afterApply(setDayNameCommand);
    }

    public class SetDayNameCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        /**
         * Holds the caller's Calendar object itself, not a snapshot. If the caller later changes
         * that Calendar, a replay passes the changed date.
         */
        public final Calendar calendar;
        /**
         * This holds the int that was passed as dayIndex.
         */
        public final int dayIndex;

        SetDayNameCommand(Calendar calendar, int dayIndex)
        {
            // Every setDayName call is queued, so restore replays all of them to a newly attached
            // view in their original order.
            super("setDayName", AddToEndStrategy.class);
            this.calendar = calendar;
            this.dayIndex = dayIndex;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.setDayName(calendar, dayIndex);
        }
    }

    /**
     * Queued like setDayName. If three calls are made before a view attaches, that view receives
     * all three setMonthName calls in order on restore and keeps the last month shown.
     */
    @Override
    public void setMonthName(Calendar firstDayOfMonth) {
        SetMonthNameCommand setMonthNameCommand = new SetMonthNameCommand(firstDayOfMonth);

        this.mViewCommands.beforeApply(setMonthNameCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.setMonthName(firstDayOfMonth);
        }

        this.mViewCommands.afterApply(setMonthNameCommand);
    }

    public class SetMonthNameCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        /**
         * Stores the argument that setMonthName calls firstDayOfMonth. Like the day-name command,
         * it keeps a reference to that Calendar rather than a copy.
         */
        public final Calendar firstMonthDay;

        SetMonthNameCommand(Calendar firstMonthDay)
        {
            super("setMonthName", AddToEndStrategy.class);
            this.firstMonthDay = firstMonthDay;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.setMonthName(firstMonthDay);
        }
    }

    /**
     * Queued with AddToEndStrategy, so a showProgress made while no view is attached is still
     * delivered when one attaches.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();

        this.mViewCommands.beforeApply(showProgressCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showProgress();
        }

        this.mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        ShowProgressCommand()
        {
            // Progress calls are queued with AddToEndStrategy. On restore, a newly attached view
            // replays every show and hide in order and ends in the latest state.
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Each hide is queued as a separate command alongside the shows. Nothing in this class
        // removes entries, so the queue grows by one per call.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();

        this.mViewCommands.beforeApply(hideProgressCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.hideProgress();
        }

        this.mViewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        HideProgressCommand()
        {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * SkipStrategy delivers only to views attached at call time. A toast requested while no view
     * is attached is dropped, and a recreated view does not show it again.
     */
    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);

        this.mViewCommands.beforeApply(showToastShortCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showToastShort(message);
        }

        this.mViewCommands.afterApply(showToastShortCommand);
    }

    public class ShowToastShortCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        public final String message;

        ShowToastShortCommand(String message)
        {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showToastShort(message);
        }
    }

    /**
     * Overload taking a string resource id instead of text, handled the same one-time way as the
     * String version.
     */
    @Override
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);

        this.mViewCommands.beforeApply(showToastShort1Command);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showToastShort(stringResId);
        }

        this.mViewCommands.afterApply(showToastShort1Command);
    }

    public class ShowToastShort1Command extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId)
        {
            // Uses the same "showToastShort" tag as the String overload. With SkipStrategy nothing
            // is queued, so the shared tag has no effect on restore.
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showToastShort(stringResId);
        }
    }

    /**
     * One-time like the short toast: a call made while no view is attached is lost.
     */
    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);

        this.mViewCommands.beforeApply(showToastLongCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showToastLong(message);
        }

        this.mViewCommands.afterApply(showToastLongCommand);
    }

    public class ShowToastLongCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        public final String message;

        ShowToastLongCommand(String message)
        {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showToastLong(message);
        }
    }

    /**
     * Resource-id overload of showToastLong, also not queued for replay.
     */
    @Override
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);

        this.mViewCommands.beforeApply(showToastLong1Command);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showToastLong(stringResId);
        }

        this.mViewCommands.afterApply(showToastLong1Command);
    }

    public class ShowToastLong1Command extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId)
        {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showToastLong(stringResId);
        }
    }

    /**
     * With SkipStrategy, finish is never replayed, so a view created after this call does not
     * finish itself when it attaches.
     */
    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();

        this.mViewCommands.beforeApply(finishCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.finish();
        }

        this.mViewCommands.afterApply(finishCommand);
    }

    public class FinishCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        FinishCommand()
        {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.finish();
        }
    }

    /**
     * The URL is opened only by views attached at the moment of the call. It is not replayed, so a
     * recreated view does not open the link a second time.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);

        this.mViewCommands.beforeApply(openUrlCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.openUrl(url);
        }

        this.mViewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        public final String url;

        OpenUrlCommand(String url)
        {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.openUrl(url);
        }
    }

    /**
     * Not queued, so a login screen requested while no view is attached is never shown.
     */
    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();

        this.mViewCommands.beforeApply(showLoginScreenCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.showLoginScreen();
        }

        this.mViewCommands.afterApply(showLoginScreenCommand);
    }

    public class ShowLoginScreenCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        ShowLoginScreenCommand()
        {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.showLoginScreen();
        }
    }

    /**
     * Same one-time delivery as finish: only views attached at call time run it.
     */
    @Override
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();

        this.mViewCommands.beforeApply(finishAppAffinityCommand);

        if(this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView view : this.mViews) {
            view.finishAppAffinity();
        }

        this.mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView> {
        FinishAppAffinityCommand()
        {
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView mvpView)
        {
            mvpView.finishAppAffinity();
        }
    }
}
