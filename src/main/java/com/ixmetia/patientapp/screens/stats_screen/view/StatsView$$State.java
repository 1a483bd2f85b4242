/*
 * Stands between the stats presenter and any attached StatsView instances, keeping a queue of
 * commands so that a view that is recreated or attaches late receives the state it missed. Each
 * interface method wraps its arguments in a command and lets the command's strategy update the
 * queue through beforeApply. It then forwards the call to every attached view and calls
 * afterApply. Chart, period, params, comparison and progress calls use AddToEndStrategy and stay
 * queued for replay. Toasts, finish, openUrl, login and finishAppAffinity use SkipStrategy and
 * reach only the views attached at the moment of the call.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;

import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements StatsView itself so the presenter can hold this object as its view; mViews and
 * mViewCommands come from MvpViewState.
 */
public class StatsView$$State extends MvpViewState<StatsView> implements StatsView {

  /**
   * Replays the kept commands, in order, to a view that attaches or reattaches, except those in
   * currentState that the view already had when it detached. This lets the view rebuild its
   * charts, period and params without new calls. The empty check only skips work when nothing was
   * kept.
   */
  @Override
  public void restoreState(StatsView view, java.util.Set<ViewCommand<StatsView>> currentState) {
    if (mViewCommands.isEmpty()) {
      return;
    }

    mViewCommands.reapply(view, currentState);
  }

  @Override
  public void setChartData(LineDataSet dataSet, int color, String label) {
    // The command records the call's arguments so it can be applied again later; it stores the
    // same LineDataSet object, so changes made to that object afterwards show up when it is
    // replayed.
    SetChartDataCommand setChartDataCommand = new SetChartDataCommand(dataSet, color, label);
    // AddToEndStrategy appends this command to the queue here, before any view is touched, so the
    // call is remembered even when no view is attached.
    mViewCommands.beforeApply(setChartDataCommand);

    // With no view attached, the call ends after queuing; the queued command reaches the next view
    // that attaches, through restoreState.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // Every attached view gets the call directly; the command object is used only for later
    // replay.
    for (StatsView view : mViews) {
      view.setChartData(dataSet, color, label);
    }

    // For AddToEndStrategy this hook leaves the queue as it is, so repeated calls pile up: three
    // setChartData calls mean three replays, in order, to a returning view.
    mViewCommands.afterApply(setChartDataCommand);
  }

  @Override
  public void setPeriodsAdapter(List<StatisticPeriod> periods) {
    SetPeriodsAdapterCommand setPeriodsAdapterCommand = new SetPeriodsAdapterCommand(periods);
    mViewCommands.beforeApply(setPeriodsAdapterCommand);

    // Replacing the periods list does not remove the older SetPeriodsAdapterCommand, so each call
    // adds one more replay.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.setPeriodsAdapter(periods);
    }

    mViewCommands.afterApply(setPeriodsAdapterCommand);
  }

  @Override
  public void setPeriod(Calendar startDate, Calendar endDate) {
    // Calendar objects are mutable and are stored as passed; if the caller later changes startDate
    // or endDate, a replay shows the changed dates, not the ones from this call.
    SetPeriodCommand setPeriodCommand = new SetPeriodCommand(startDate, endDate);
    mViewCommands.beforeApply(setPeriodCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.setPeriod(startDate, endDate);
    }

    // Because each setPeriod is appended, a view that reattaches after the user stepped the period
    // twice gets both earlier ranges applied in turn and ends on the latest one.
    mViewCommands.afterApply(setPeriodCommand);
  }

  @Override
  public void setPedometerData(BarDataSet dataSet) {
    SetPedometerDataCommand setPedometerDataCommand = new SetPedometerDataCommand(dataSet);
    mViewCommands.beforeApply(setPedometerDataCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.setPedometerData(dataSet);
    }

    mViewCommands.afterApply(setPedometerDataCommand);
  }

  @Override
  public void setOverallSteps(int overallSteps) {
    // The int is copied into the command, so, unlike the object arguments, the replayed step count
    // cannot drift from the value passed here.
    SetOverallStepsCommand setOverallStepsCommand = new SetOverallStepsCommand(overallSteps);
    mViewCommands.beforeApply(setOverallStepsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.setOverallSteps(overallSteps);
    }

    mViewCommands.afterApply(setOverallStepsCommand);
  }

  @Override
  public void setParams(List<RecordParamRealm> paramRealmListSorted) {
    // The list is stored as given, so its order at replay time is whatever the list holds by then.
    SetParamsCommand setParamsCommand = new SetParamsCommand(paramRealmListSorted);
    mViewCommands.beforeApply(setParamsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.setParams(paramRealmListSorted);
    }

    mViewCommands.afterApply(setParamsCommand);
  }

  @Override
  public void compareValues(Map<String, Float> prevPeriodAvg, Map<String, Float> currentPeriodAvg,
      RealmResults<RecordParamRealm> paramRealmList, StatisticPeriod period) {
    // All four arguments are stored as passed; the RealmResults in particular is replayed as the
    // same object, so a replay reads it as it stands at that time, not as it stood at this call.
    CompareValuesCommand compareValuesCommand = new CompareValuesCommand(prevPeriodAvg, currentPeriodAvg, paramRealmList, period);
    mViewCommands.beforeApply(compareValuesCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.compareValues(prevPeriodAvg, currentPeriodAvg, paramRealmList, period);
    }

    mViewCommands.afterApply(compareValuesCommand);
  }

  @Override
  public void showProgress() {
    // showProgress and hideProgress are both appended and never removed, so a reattaching view
    // replays every call in order: a show followed by a hide ends hidden, while a show with no
    // later hide leaves the progress showing.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    mViewCommands.beforeApply(showProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.showProgress();
    }

    mViewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    // Appended like showProgress rather than cancelling it, which is why the queue keeps both
    // commands.
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    mViewCommands.beforeApply(hideProgressCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.hideProgress();
    }

    mViewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void showToastShort(String msg) {
    // SkipStrategy keeps nothing in the queue, so a toast sent while no view is attached is
    // dropped and is not shown after a reattach.
    ShowToastShortCommand showToastShortCommand = new ShowToastShortCommand(msg);
    mViewCommands.beforeApply(showToastShortCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.showToastShort(msg);
    }

    mViewCommands.afterApply(showToastShortCommand);
  }

  @Override
  public void showToastShort(int msgId) {
    // Handled like the String overload, with the same SkipStrategy, under its own command class.
    ShowToastShort1Command showToastShort1Command = new ShowToastShort1Command(msgId);
    mViewCommands.beforeApply(showToastShort1Command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.showToastShort(msgId);
    }

    mViewCommands.afterApply(showToastShort1Command);
  }

  @Override
  public void showToastLong(String msg) {
    ShowToastLongCommand showToastLongCommand = new ShowToastLongCommand(msg);
    mViewCommands.beforeApply(showToastLongCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.showToastLong(msg);
    }

    mViewCommands.afterApply(showToastLongCommand);
  }

  @Override
  public void showToastLong(int msgId) {
    // Only views attached at this moment see the long toast; a view that attaches later gets no
    // replay of it.
    ShowToastLong1Command showToastLong1Command = new ShowToastLong1Command(msgId);
    mViewCommands.beforeApply(showToastLong1Command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.showToastLong(msgId);
    }

    mViewCommands.afterApply(showToastLong1Command);
  }

  @Override
  public void finish() {
    // A finish requested while no view is attached is dropped rather than deferred, so the screen
    // stays open when the view returns.
    FinishCommand finishCommand = new FinishCommand();
    mViewCommands.beforeApply(finishCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.finish();
    }

    mViewCommands.afterApply(finishCommand);
  }

  @Override
  public void openUrl(String url) {
    // Like the other SkipStrategy calls, openUrl is delivered only to the views attached right
    // now.
    OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
    mViewCommands.beforeApply(openUrlCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
      view.openUrl(url);
    }

    mViewCommands.afterApply(openUrlCommand);
  }

  @Override
  public void showLoginScreen() {
    // Showing the login screen is not remembered, so a view that attaches afterwards is not sent
    // there again.
    ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
    mViewCommands.beforeApply(showLoginScreenCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (StatsView view : mViews) {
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

    for (StatsView view : mViews) {
      view.finishAppAffinity();
    }

    mViewCommands.afterApply(finishAppAffinityCommand);
  }

  /**
   * Replays setChartData; its name field holds the value that was passed as label.
   */
  public class SetChartDataCommand extends ViewCommand<StatsView> {
    public final LineDataSet dataSet;

    public final int color;

    public final String name;

    SetChartDataCommand(LineDataSet dataSet, int color, String name) {
      // The first argument is the command's tag; AddToEndStrategy appends this command on every
      // call without looking for earlier ones.
      super("setChartData", AddToEndStrategy.class);
      this.dataSet = dataSet;
      this.color = color;
      this.name = name;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setChartData(dataSet, color, name);
    }
  }

  public class SetPeriodsAdapterCommand extends ViewCommand<StatsView> {
    public final List<StatisticPeriod> periods;

    SetPeriodsAdapterCommand(List<StatisticPeriod> periods) {
      super("setPeriodsAdapter", AddToEndStrategy.class);
      this.periods = periods;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setPeriodsAdapter(periods);
    }
  }

  public class SetPeriodCommand extends ViewCommand<StatsView> {
    public final Calendar start;

    public final Calendar end;

    SetPeriodCommand(Calendar start, Calendar end) {
      super("setPeriod", AddToEndStrategy.class);
      this.start = start;
      this.end = end;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setPeriod(start, end);
    }
  }

  public class SetPedometerDataCommand extends ViewCommand<StatsView> {
    public final BarDataSet dataSet;

    SetPedometerDataCommand(BarDataSet dataSet) {
      super("setPedometerData", AddToEndStrategy.class);
      this.dataSet = dataSet;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setPedometerData(dataSet);
    }
  }

  public class SetOverallStepsCommand extends ViewCommand<StatsView> {
    public final int steps;

    SetOverallStepsCommand(int steps) {
      super("setOverallSteps", AddToEndStrategy.class);
      this.steps = steps;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setOverallSteps(steps);
    }
  }

  public class SetParamsCommand extends ViewCommand<StatsView> {
    public final List<RecordParamRealm> recordsSettings;

    SetParamsCommand(List<RecordParamRealm> recordsSettings) {
      super("setParams", AddToEndStrategy.class);
      this.recordsSettings = recordsSettings;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.setParams(recordsSettings);
    }
  }

  /**
   * Carries both averages maps, the params and the period, so a replayed comparison gets exactly
   * the objects from the original call.
   */
  public class CompareValuesCommand extends ViewCommand<StatsView> {
    public final Map<String, Float> prevAvgValues;

    public final Map<String, Float> avgValues;

    public final RealmResults<RecordParamRealm> params;

    public final StatisticPeriod statisticPeriod;

    CompareValuesCommand(Map<String, Float> prevAvgValues, Map<String, Float> avgValues,
        RealmResults<RecordParamRealm> params, StatisticPeriod statisticPeriod) {
      super("compareValues", AddToEndStrategy.class);
      this.prevAvgValues = prevAvgValues;
      this.avgValues = avgValues;
      this.params = params;
      this.statisticPeriod = statisticPeriod;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.compareValues(prevAvgValues, avgValues, params, statisticPeriod);
    }
  }

  /**
   * Holds no data; replaying it simply calls showProgress again.
   */
  public class ShowProgressCommand extends ViewCommand<StatsView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<StatsView> {
    HideProgressCommand() {
      super("hideProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowToastShortCommand extends ViewCommand<StatsView> {
    public final String message;

    ShowToastShortCommand(String message) {
      // SkipStrategy leaves the queue untouched in both beforeApply and afterApply, so this
      // command exists only for the moment of the call.
      super("showToastShort", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showToastShort(message);
    }
  }

  public class ShowToastShort1Command extends ViewCommand<StatsView> {
    public final int stringResId;

    ShowToastShort1Command(int stringResId) {
      // Shares the "showToastShort" tag with the String overload; strategies match command
      // classes, not tags, so the two forms stay separate commands.
      super("showToastShort", SkipStrategy.class);
      this.stringResId = stringResId;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showToastShort(stringResId);
    }
  }

  public class ShowToastLongCommand extends ViewCommand<StatsView> {
    public final String message;

    ShowToastLongCommand(String message) {
      super("showToastLong", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showToastLong(message);
    }
  }

  public class ShowToastLong1Command extends ViewCommand<StatsView> {
    public final int stringResId;

    ShowToastLong1Command(int stringResId) {
      super("showToastLong", SkipStrategy.class);
      this.stringResId = stringResId;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showToastLong(stringResId);
    }
  }

  public class FinishCommand extends ViewCommand<StatsView> {
    FinishCommand() {
      super("finish", SkipStrategy.class);
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.finish();
    }
  }

  public class OpenUrlCommand extends ViewCommand<StatsView> {
    public final String url;

    OpenUrlCommand(String url) {
      super("openUrl", SkipStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.openUrl(url);
    }
  }

  public class ShowLoginScreenCommand extends ViewCommand<StatsView> {
    ShowLoginScreenCommand() {
      super("showLoginScreen", SkipStrategy.class);
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.showLoginScreen();
    }
  }

  public class FinishAppAffinityCommand extends ViewCommand<StatsView> {
    FinishAppAffinityCommand() {
      // Like finish, this is skipped rather than queued, so it affects only the views attached at
      // the call.
      super("finishAppAffinity", SkipStrategy.class);
    }

    @Override
    public void apply(StatsView mvpView) {
      mvpView.finishAppAffinity();
    }
  }
}
