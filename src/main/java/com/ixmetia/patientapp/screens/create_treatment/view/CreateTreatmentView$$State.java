/*
 * Sits between the create-treatment presenter and its attached views, and records view calls so
 * that a view attached later can catch up. Each CreateTreatmentView call is wrapped in a command
 * object and handed to mViewCommands.beforeApply. It is then forwarded to every view in mViews,
 * and mViewCommands.afterApply runs once all views have it. The strategy class given to each
 * command decides what the queue keeps. AddToEndStrategy appends the command, SkipStrategy keeps
 * nothing, and SingleStateStrategy clears the queue and keeps only that command. restoreState
 * later replays whatever survived onto a newly attached view.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Every method below shares two inherited fields: mViewCommands, the replay queue shaped by each
 * command's strategy, and mViews, the views currently attached.
 */
public class CreateTreatmentView$$State extends MvpViewState<CreateTreatmentView> implements CreateTreatmentView {
    public CreateTreatmentView$$State() {
    }

    /**
     * Brings a newly attached view up to date by replaying the queued commands in queue order,
     * except those in currentState, which the view already had when it detached.
     */
    public void restoreState(CreateTreatmentView view, java.util.Set<ViewCommand<CreateTreatmentView>> currentState) {
        // With an empty queue there is nothing to replay, so a view attached before any call
        // receives no commands at all.
        if (!mViewCommands.isEmpty()) {
            this.mViewCommands.reapply(view, currentState);
        }
    }

    /**
     * Appended to the queue, so every opening of the date picker since the last updateView is
     * replayed. The command holds the caller's Calendar object itself, so a replay passes whatever
     * that object holds at replay time.
     */
    public void showDatePicker(Calendar startDate) {
        ShowDatePickerCommand showDatePickerCommand = new ShowDatePickerCommand(startDate);
        // beforeApply runs before the attached-view check, so the command is recorded even when no
        // view is attached; that recording is the only way a view attached later receives it.
        this.mViewCommands.beforeApply(showDatePickerCommand);
        // With mViews null or empty, delivery is skipped and afterApply is not called; the
        // command's fate is then decided by beforeApply alone.
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showDatePicker(startDate);
            }

            // Called once after every attached view has received the call, not once per view.
            this.mViewCommands.afterApply(showDatePickerCommand);
        }

    }

    /**
     * Appended rather than removing the earlier show command, so both stay queued and replay in
     * order. For example, show, dismiss, show replays to a new view as open, close, open.
     */
    public void dismissDatePicker() {
        DismissDatePickerCommand dismissDatePickerCommand = new DismissDatePickerCommand();
        this.mViewCommands.beforeApply(dismissDatePickerCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.dismissDatePicker();
            }

            this.mViewCommands.afterApply(dismissDatePickerCommand);
        }

    }

    /**
     * The one single-state call here: the queue is emptied and this command alone is kept. For
     * example, after four adapter setups and a showProgress, a call here leaves a queue holding
     * only this updateView; later calls are appended after it.
     */
    public void updateView(Treatment treatment) {
        UpdateViewCommand updateViewCommand = new UpdateViewCommand(treatment);
        // This beforeApply is where everything queued earlier is dropped, even when no view is
        // attached to receive the update.
        this.mViewCommands.beforeApply(updateViewCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.updateView(treatment);
            }

            this.mViewCommands.afterApply(updateViewCommand);
        }

    }

    /**
     * The four adapter setups are appended on every call. A newly attached view is set up again once
     * per call made since the last updateView.
     */
    public void setupInitialPeriodsAdapter(List<InitialTreatmentPeriod> initialTreatmentPeriods) {
        SetupInitialPeriodsAdapterCommand setupInitialPeriodsAdapterCommand = new SetupInitialPeriodsAdapterCommand(initialTreatmentPeriods);
        this.mViewCommands.beforeApply(setupInitialPeriodsAdapterCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.setupInitialPeriodsAdapter(initialTreatmentPeriods);
            }

            this.mViewCommands.afterApply(setupInitialPeriodsAdapterCommand);
        }

    }

    public void setupFollowUpQuantitiesAdapter(List<FollowUpQuantity> followUpQuantities) {
        // Like the other adapter setups, the command keeps the caller's list object, not a
        // snapshot, so a replay shows the list's contents at replay time.
        SetupFollowUpQuantitiesAdapterCommand setupFollowUpQuantitiesAdapterCommand = new SetupFollowUpQuantitiesAdapterCommand(followUpQuantities);
        this.mViewCommands.beforeApply(setupFollowUpQuantitiesAdapterCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.setupFollowUpQuantitiesAdapter(followUpQuantities);
            }

            this.mViewCommands.afterApply(setupFollowUpQuantitiesAdapterCommand);
        }

    }

    public void setupFollowUpFrequenciesAdapter(List<FollowUpFrequency> followUpFrequencies) {
        SetupFollowUpFrequenciesAdapterCommand setupFollowUpFrequenciesAdapterCommand = new SetupFollowUpFrequenciesAdapterCommand(followUpFrequencies);
        this.mViewCommands.beforeApply(setupFollowUpFrequenciesAdapterCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.setupFollowUpFrequenciesAdapter(followUpFrequencies);
            }

            this.mViewCommands.afterApply(setupFollowUpFrequenciesAdapterCommand);
        }

    }

    public void setupGapAfterInitialPeriodAdapter(List<GapAfterInitialPeriod> gapsAfterInitialPeriod) {
        SetupGapAfterInitialPeriodAdapterCommand setupGapAfterInitialPeriodAdapterCommand = new SetupGapAfterInitialPeriodAdapterCommand(gapsAfterInitialPeriod);
        this.mViewCommands.beforeApply(setupGapAfterInitialPeriodAdapterCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.setupGapAfterInitialPeriodAdapter(gapsAfterInitialPeriod);
            }

            this.mViewCommands.afterApply(setupGapAfterInitialPeriodAdapterCommand);
        }

    }

    /**
     * Appended, and never removed by hideProgress, so each load adds to the queue. Three show/hide
     * pairs replay as six calls ending in hideProgress. If the view detached between a show and
     * its hide, the replay ends on showProgress and progress stays visible until the next
     * hideProgress call.
     */
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.mViewCommands.beforeApply(showProgressCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showProgress();
            }

            this.mViewCommands.afterApply(showProgressCommand);
        }

    }

    /**
     * Appended after its showProgress rather than cancelling it, so a replay runs both in the
     * order they were called.
     */
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.mViewCommands.beforeApply(hideProgressCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.hideProgress();
            }

            this.mViewCommands.afterApply(hideProgressCommand);
        }

    }

    /**
     * Skipped by the queue: a toast issued while no view is attached is lost and never shown
     * later, and restoreState never repeats a toast already shown.
     */
    public void showToastShort(String message) {
        ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(message);
        this.mViewCommands.beforeApply(showToastShortCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showToastShort(message);
            }

            this.mViewCommands.afterApply(showToastShortCommand);
        }

    }

    /**
     * The resource-id overload gets its own command class, though it passes the same name string
     * as the String version.
     */
    public void showToastShort(int stringResId) {
        ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(stringResId);
        this.mViewCommands.beforeApply(showToastShort1Command);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showToastShort(stringResId);
            }

            this.mViewCommands.afterApply(showToastShort1Command);
        }

    }

    /**
     * Not queued; with no attached view the message is dropped.
     */
    public void showToastLong(String message) {
        ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(message);
        this.mViewCommands.beforeApply(showToastLongCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showToastLong(message);
            }

            this.mViewCommands.afterApply(showToastLongCommand);
        }

    }

    /**
     * Not queued; with no attached view the resource id is dropped.
     */
    public void showToastLong(int stringResId) {
        ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(stringResId);
        this.mViewCommands.beforeApply(showToastLong1Command);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showToastLong(stringResId);
            }

            this.mViewCommands.afterApply(showToastLong1Command);
        }

    }

    /**
     * Not queued, so if no view is attached when this runs, a view attached afterwards is not
     * finished.
     */
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        this.mViewCommands.beforeApply(finishCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.finish();
            }

            this.mViewCommands.afterApply(finishCommand);
        }

    }

    /**
     * Not queued; a URL requested while no view is attached is never opened, and reattaching does
     * not open it a second time.
     */
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        this.mViewCommands.beforeApply(openUrlCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.openUrl(url);
            }

            this.mViewCommands.afterApply(openUrlCommand);
        }

    }

    /**
     * Not queued; with no attached view the navigation to the login screen does not happen.
     */
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        this.mViewCommands.beforeApply(showLoginScreenCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.showLoginScreen();
            }

            this.mViewCommands.afterApply(showLoginScreenCommand);
        }

    }

    /**
     * Not queued; with no attached view this call has no lasting effect.
     */
    public void finishAppAffinity() {
        FinishAppAffinityCommand finishAppAffinityCommand = new FinishAppAffinityCommand();
        this.mViewCommands.beforeApply(finishAppAffinityCommand);
        if (null != this.mViews && !this.mViews.isEmpty()) {
            Iterator<CreateTreatmentView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                CreateTreatmentView view = iterator.next();
                view.finishAppAffinity();
            }

            this.mViewCommands.afterApply(finishAppAffinityCommand);
        }

    }

    /**
     * SkipStrategy keeps this command out of the queue, so restoreState never reaches its apply;
     * only the live delivery above calls the view.
     */
    public class FinishAppAffinityCommand extends ViewCommand<CreateTreatmentView> {
        FinishAppAffinityCommand() {
            super("finishAppAffinity", SkipStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.finishAppAffinity();
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<CreateTreatmentView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", SkipStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    /**
     * Carries the URL given to openUrl; with SkipStrategy it is used only for that one delivery.
     */
    public class OpenUrlCommand extends ViewCommand<CreateTreatmentView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", SkipStrategy.class);
            this.url = url;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.openUrl(this.url);
        }
    }

    public class FinishCommand extends ViewCommand<CreateTreatmentView> {
        FinishCommand() {
            super("finish", SkipStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.finish();
        }
    }

    /**
     * Resource-id variant of the long toast; the number suffix only separates it from the String
     * variant, which uses the same name string.
     */
    public class ShowToastLong1Command extends ViewCommand<CreateTreatmentView> {
        public final int stringResId;

        ShowToastLong1Command(int stringResId) {
            super("showToastLong", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showToastLong(this.stringResId);
        }
    }

    public class ShowToastLongCommand extends ViewCommand<CreateTreatmentView> {
        public final String message;

        ShowToastLongCommand(String message) {
            super("showToastLong", SkipStrategy.class);
            this.message = message;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showToastLong(this.message);
        }
    }

    public class ShowToastShort1Command extends ViewCommand<CreateTreatmentView> {
        public final int stringResId;

        ShowToastShort1Command(int stringResId) {
            super("showToastShort", SkipStrategy.class);
            this.stringResId = stringResId;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showToastShort(this.stringResId);
        }
    }

    public class ShowToastShortCommand extends ViewCommand<CreateTreatmentView> {
        public final String message;

        ShowToastShortCommand(String message) {
            super("showToastShort", SkipStrategy.class);
            this.message = message;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showToastShort(this.message);
        }
    }

    /**
     * Appended, so hide and show commands accumulate in call order until the next updateView
     * clears the queue.
     */
    public class HideProgressCommand extends ViewCommand<CreateTreatmentView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<CreateTreatmentView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Holds the list passed to setupGapAfterInitialPeriodAdapter and passes that same object back
     * when replayed.
     */
    public class SetupGapAfterInitialPeriodAdapterCommand extends ViewCommand<CreateTreatmentView> {
        public final List<GapAfterInitialPeriod> gapsAfterInitialPeriod;

        SetupGapAfterInitialPeriodAdapterCommand(List<GapAfterInitialPeriod> gapsAfterInitialPeriod) {
            super("setupGapAfterInitialPeriodAdapter", AddToEndStrategy.class);
            this.gapsAfterInitialPeriod = gapsAfterInitialPeriod;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.setupGapAfterInitialPeriodAdapter(this.gapsAfterInitialPeriod);
        }
    }

    public class SetupFollowUpFrequenciesAdapterCommand extends ViewCommand<CreateTreatmentView> {
        public final List<FollowUpFrequency> followUpFrequencies;

        SetupFollowUpFrequenciesAdapterCommand(List<FollowUpFrequency> followUpFrequencies) {
            super("setupFollowUpFrequenciesAdapter", AddToEndStrategy.class);
            this.followUpFrequencies = followUpFrequencies;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.setupFollowUpFrequenciesAdapter(this.followUpFrequencies);
        }
    }

    public class SetupFollowUpQuantitiesAdapterCommand extends ViewCommand<CreateTreatmentView> {
        public final List<FollowUpQuantity> followUpQuantities;

        SetupFollowUpQuantitiesAdapterCommand(List<FollowUpQuantity> followUpQuantities) {
            super("setupFollowUpQuantitiesAdapter", AddToEndStrategy.class);
            this.followUpQuantities = followUpQuantities;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.setupFollowUpQuantitiesAdapter(this.followUpQuantities);
        }
    }

    public class SetupInitialPeriodsAdapterCommand extends ViewCommand<CreateTreatmentView> {
        public final List<InitialTreatmentPeriod> initialTreatmentPeriods;

        SetupInitialPeriodsAdapterCommand(List<InitialTreatmentPeriod> initialTreatmentPeriods) {
            super("setupInitialPeriodsAdapter", AddToEndStrategy.class);
            this.initialTreatmentPeriods = initialTreatmentPeriods;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.setupInitialPeriodsAdapter(this.initialTreatmentPeriods);
        }
    }

    /**
     * The only command in this class with SingleStateStrategy; once it is queued, replay for a new
     * view starts from this treatment.
     */
    public class UpdateViewCommand extends ViewCommand<CreateTreatmentView> {
        public final Treatment treatment;

        UpdateViewCommand(Treatment treatment) {
            super("updateView", SingleStateStrategy.class);
            this.treatment = treatment;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.updateView(this.treatment);
        }
    }

    public class DismissDatePickerCommand extends ViewCommand<CreateTreatmentView> {
        DismissDatePickerCommand() {
            super("dismissDatePicker", AddToEndStrategy.class);
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.dismissDatePicker();
        }
    }

    /**
     * Keeps the Calendar given to showDatePicker so a replay reopens the picker on that same
     * object.
     */
    public class ShowDatePickerCommand extends ViewCommand<CreateTreatmentView> {
        public final Calendar startDate;

        ShowDatePickerCommand(Calendar startDate) {
            super("showDatePicker", AddToEndStrategy.class);
            this.startDate = startDate;
        }

        public void apply(CreateTreatmentView mvpView) {
            mvpView.showDatePicker(this.startDate);
        }
    }
}
