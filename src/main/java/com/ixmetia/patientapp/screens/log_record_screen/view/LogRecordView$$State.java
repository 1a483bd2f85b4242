/*
 * Queues LogRecordView calls so that a view which attaches later, or again, is brought up to date.
 * Each method wraps its arguments in a command and lets the command's strategy update the queue in
 * beforeApply. It then forwards the call to every attached view and reports it through afterApply.
 * With no view attached it returns early, so the command survives only if its strategy already put
 * it in the queue. restoreState replays the queue on attach. Skip commands are never queued,
 * AddToEnd commands pile up in order, and SingleState commands clear the queue before adding
 * themselves.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.RecordParamRealm;

import java.util.Calendar;
import java.util.List;

/**
 * Each command class keeps its arguments in public final fields, so the exact values can be
 * replayed later.
 */
public class LogRecordView$$State extends MvpViewState<LogRecordView> implements LogRecordView {

    @Override
    public void restoreState(LogRecordView view, java.util.Set<ViewCommand<LogRecordView>> currentState) {
        // Nothing is queued, so a newly attached view receives nothing.
        if (mViewCommands.isEmpty()) {
            return;
        }

        // Commands are replayed in the order they were queued, except those in currentState that
        // the view already had when it detached.
        mViewCommands.reapply(view, currentState);
    }

    /**
     * Skip strategy: if no view is attached when the presenter asks, the picker request is lost
     * rather than shown later.
     */
    @Override
    public void showTimePicker() {
        ShowTimePickerCommand showTimePickerCommand = new ShowTimePickerCommand();
        mViewCommands.beforeApply(showTimePickerCommand);

        // Returning here skips afterApply, but beforeApply has already run, so queued strategies
        // keep the command for the next attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.showTimePicker();
        }

        mViewCommands.afterApply(showTimePickerCommand);
    }

    /**
     * AddToEnd: every update stays queued, and restore replays all of them in order, so the last
     * one wins. After restore the label shows the latest date and time.
     */
    @Override
    public void updateDateTime(Calendar datetime) {
        UpdateDateTimeCommand updateDateTimeCommand = new UpdateDateTimeCommand(datetime);
        mViewCommands.beforeApply(updateDateTimeCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.updateDateTime(datetime);
        }

        mViewCommands.afterApply(updateDateTimeCommand);
    }

    /**
     * AddToEnd keeps this in the queue, so it is sent again to each view that attaches later.
     */
    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        mViewCommands.beforeApply(goBackCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.goBack();
        }

        mViewCommands.afterApply(goBackCommand);
    }

    /**
     * SingleState clears the queue before adding this. Commands queued earlier, such as
     * updateDateTime, are then no longer replayed, and only calls made after it follow on restore.
     */
    @Override
    public void setupParams(List<RecordParamRealm> params) {
        SetupParamsCommand setupParamsCommand = new SetupParamsCommand(params);
        mViewCommands.beforeApply(setupParamsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.setupParams(params);
        }

        mViewCommands.afterApply(setupParamsCommand);
    }

    /**
     * Show and hide are both AddToEnd. A queue of show, hide, show replays all three, and the view
     * ends with progress visible.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.showProgress();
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

        for(LogRecordView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(hideProgressCommand);
    }

    /**
     * The String and int overloads use separate command classes but share the tag showToastShort.
     * Being Skip, neither toast appears on a view attached later.
     */
    @Override
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        mViewCommands.beforeApply(showToastShortCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.showToastShort(message);
        }

        mViewCommands.afterApply(showToastShortCommand);
    }

    @Override
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        mViewCommands.beforeApply(showToastShort1Command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.showToastShort(stringResId);
        }

        mViewCommands.afterApply(showToastShort1Command);
    }

    /**
     * Long toasts follow the same rules as short ones: one command class per overload, with no
     * replay.
     */
    @Override
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        mViewCommands.beforeApply(showToastLongCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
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

        for(LogRecordView view : mViews) {
            view.showToastLong(stringResId);
        }

        mViewCommands.afterApply(showToastLong1Command);
    }

    /**
     * Skip like the other navigation commands: without an attached view the request is dropped.
     */
    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        mViewCommands.beforeApply(finishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.finish();
        }

        mViewCommands.afterApply(finishCommand);
    }

    /**
     * The URL is forwarded unchanged; this class never inspects it.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        mViewCommands.beforeApply(openUrlCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(LogRecordView view : mViews) {
            view.openUrl(url);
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

        for(LogRecordView view : mViews) {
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

        for(LogRecordView view : mViews) {
            view.finishAppAffinity();
        }

        mViewCommands.afterApply(finishAppAffinityCommand);
    }

    public class FinishAppAffinityCommand extends ViewCommand<LogRecordView> {
        FinishAppAffinityCommand() {
            // The first argument is the tag the strategies and the replay set use to match
            // commands; the second picks the queuing rule.
            super("finishAppAffinity", SkipStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<LogRecordView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    public class OpenUrlCommand extends ViewCommand<LogRecordView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class FinishCommand extends ViewCommand<LogRecordView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.finish();
        }
    }

    /**
     * Command for the int overload of showToastLong; it keeps the resource id, not resolved text.
     */
    public class ShowToastLong1Command extends ViewCommand<LogRecordView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showToastLong(stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<LogRecordView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showToastLong(message);
        }
    }

    public class ShowToastShort1Command extends ViewCommand<LogRecordView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showToastShort(stringResId);
        }
    }

    public class ShowToastShortCommand extends ViewCommand<LogRecordView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showToastShort(message);
        }
    }

    public class HideProgressCommand extends ViewCommand<LogRecordView> {
        HideProgressCommand() {
            // Appended on each call, so it never replaces the matching show command; the replay
            // order settles the final state.
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<LogRecordView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Recreates the parameter rows on every restore to a newly attached view. This relies on
     * setupParams clearing the container first.
     */
    public class SetupParamsCommand extends ViewCommand<LogRecordView> {
        /**
         * The list reference itself is kept, so a replay rebuilds rows from the same objects the
         * presenter passed.
         */
        public final List<RecordParamRealm> params;

        SetupParamsCommand(List<RecordParamRealm> params) {
            super("setupParams", SingleStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.setupParams(params);
        }
    }

    public class GoBackCommand extends ViewCommand<LogRecordView> {
        GoBackCommand() {
            super("goBack", AddToEndStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.goBack();
        }
    }

    public class UpdateDateTimeCommand extends ViewCommand<LogRecordView> {
        public final Calendar datetime;

        UpdateDateTimeCommand(Calendar datetime) {
            // The Calendar reference is kept as passed; a replay formats whatever that object
            // holds at that time.
            super("updateDateTime", AddToEndStrategy.class);
            this.datetime = datetime;
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.updateDateTime(datetime);
        }
    }

    public class ShowTimePickerCommand extends ViewCommand<LogRecordView> {
        ShowTimePickerCommand() {
            // Never queued, so a view recreated while the picker was open does not reopen it on
            // restore.
            super("showTimePicker", SkipStrategy.class);
        }

        @Override
        public void apply(LogRecordView mvpView) {
            mvpView.showTimePicker();
        }
    }
}
