/*
 * Turns each call made on the treatment view into a command object and forwards it to every
 * attached view. Commands can also be replayed to views that attach later. Every method follows
 * the same order: build the command, pass it to mViewCommands.beforeApply, return early if no view
 * is attached, otherwise call each view and then afterApply. Screen-state, instruction,
 * navigation-screen and progress commands use AddToEndStrategy, so they are kept for replay in
 * restoreState. Toasts, finish, openUrl, showLoginScreen and finishAppAffinity use SkipStrategy,
 * so they are lost if no view is attached when they are called.
 */
package com.ixmetia.patientapp.screens.treatment_screen.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.model.db.TreatmentRealm;

public class TreatmentView$$State extends MvpViewState<TreatmentView>
    implements TreatmentView {
  @Override
  public void restoreState(TreatmentView view, java.util.Set<ViewCommand<TreatmentView>> currentState) {
    if(!mViewCommands.isEmpty()) {
      mViewCommands.reapply(view, currentState);
    }
  }

  @Override
  public void toCreateTreatmentState() {
    // The command is built even with no view attached, because beforeApply is what queues it for
    // later replay.
    ToCreateTreatmentStateCommand command = new ToCreateTreatmentStateCommand();
    mViewCommands.beforeApply(command);

    // This early return also skips afterApply. With no views attached, an AddToEndStrategy command
    // stays queued, while a SkipStrategy command is simply dropped.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // mViews may hold several views, and each one receives the call directly rather than through
    // the command.
    for (TreatmentView view : mViews) {
      view.toCreateTreatmentState();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void toTreatmentState(TreatmentRealm treatment) {
    // The treatment reference is stored in the command so that restoreState can pass it to a view
    // that attaches later.
    ToTreatmentStateCommand command = new ToTreatmentStateCommand(treatment);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.toTreatmentState(treatment);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showInstructions() {
    ShowInstructionsCommand command = new ShowInstructionsCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showInstructions();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showLogRecordScreen() {
    ShowLogRecordScreenCommand command = new ShowLogRecordScreenCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showLogRecordScreen();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showFullTreatmentScreen() {
    ShowFullTreatmentScreenCommand command = new ShowFullTreatmentScreenCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showFullTreatmentScreen();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // With AddToEndStrategy, progress commands pile up rather than replacing each other. After
    // showProgress, hideProgress, showProgress, a newly attached view replays all three in order
    // and ends with progress shown.
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showProgress();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.hideProgress();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showToastShort(String message) {
    ShowToastShortCommand command = new ShowToastShortCommand(message);
    // SkipStrategy means a toast requested while no view is attached is never shown, and it is not
    // replayed to views that attach later.
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showToastShort(message);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showToastShort(int stringResId) {
    // The int overload needs its own command class, but it uses the same "showToastShort" tag as
    // the String version.
    ShowToastShort1Command command = new ShowToastShort1Command(stringResId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showToastShort(stringResId);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showToastLong(String message) {
    ShowToastLongCommand command = new ShowToastLongCommand(message);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showToastLong(message);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showToastLong(int stringResId) {
    ShowToastLong1Command command = new ShowToastLong1Command(stringResId);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showToastLong(stringResId);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void finish() {
    FinishCommand command = new FinishCommand();
    // finish is not queued either, so a view attached later is not finished during restore.
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.finish();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void openUrl(String url) {
    OpenUrlCommand command = new OpenUrlCommand(url);
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.openUrl(url);
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void showLoginScreen() {
    ShowLoginScreenCommand command = new ShowLoginScreenCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.showLoginScreen();
    }


    mViewCommands.afterApply(command);
  }

  @Override
  public void finishAppAffinity() {
    FinishAppAffinityCommand command = new FinishAppAffinityCommand();
    mViewCommands.beforeApply(command);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (TreatmentView view : mViews) {
      view.finishAppAffinity();
    }


    mViewCommands.afterApply(command);
  }

  /**
   * Each command class stores the arguments of one call and repeats that call on a given view in
   * apply. The tag and strategy passed to super decide how the command queue treats it.
   */
  public class ToCreateTreatmentStateCommand extends ViewCommand<TreatmentView> {
    ToCreateTreatmentStateCommand() {
      super("toCreateTreatmentState", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.toCreateTreatmentState();
    }
  }

  public class ToTreatmentStateCommand extends ViewCommand<TreatmentView> {
    /**
     * Kept so that a replayed command passes the same treatment object the presenter supplied.
     */
    public final TreatmentRealm treatment;

    ToTreatmentStateCommand(TreatmentRealm treatment) {
      super("toTreatmentState", AddToEndStrategy.class);
      this.treatment = treatment;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.toTreatmentState(treatment);
    }
  }

  public class ShowInstructionsCommand extends ViewCommand<TreatmentView> {
    ShowInstructionsCommand() {
      super("showInstructions", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showInstructions();
    }
  }

  public class ShowLogRecordScreenCommand extends ViewCommand<TreatmentView> {
    ShowLogRecordScreenCommand() {
      super("showLogRecordScreen", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showLogRecordScreen();
    }
  }

  public class ShowFullTreatmentScreenCommand extends ViewCommand<TreatmentView> {
    ShowFullTreatmentScreenCommand() {
      super("showFullTreatmentScreen", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showFullTreatmentScreen();
    }
  }

  public class ShowProgressCommand extends ViewCommand<TreatmentView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<TreatmentView> {
    HideProgressCommand() {
      super("hideProgress", AddToEndStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowToastShortCommand extends ViewCommand<TreatmentView> {
    /**
     * The tag and SkipStrategy given below mean this command never enters the replay queue, so
     * message is only used if apply is invoked directly.
     */
    public final String message;

    ShowToastShortCommand(String message) {
      super("showToastShort", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showToastShort(message);
    }
  }

  public class ShowToastShort1Command extends ViewCommand<TreatmentView> {
    public final int stringResId;

    ShowToastShort1Command(int stringResId) {
      super("showToastShort", SkipStrategy.class);
      this.stringResId = stringResId;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showToastShort(stringResId);
    }
  }

  public class ShowToastLongCommand extends ViewCommand<TreatmentView> {
    public final String message;

    ShowToastLongCommand(String message) {
      super("showToastLong", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showToastLong(message);
    }
  }

  public class ShowToastLong1Command extends ViewCommand<TreatmentView> {
    public final int stringResId;

    ShowToastLong1Command(int stringResId) {
      super("showToastLong", SkipStrategy.class);
      this.stringResId = stringResId;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showToastLong(stringResId);
    }
  }

  public class FinishCommand extends ViewCommand<TreatmentView> {
    FinishCommand() {
      super("finish", SkipStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.finish();
    }
  }

  public class OpenUrlCommand extends ViewCommand<TreatmentView> {
    public final String url;

    OpenUrlCommand(String url) {
      super("openUrl", SkipStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.openUrl(url);
    }
  }

  public class ShowLoginScreenCommand extends ViewCommand<TreatmentView> {
    ShowLoginScreenCommand() {
      super("showLoginScreen", SkipStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.showLoginScreen();
    }
  }

  public class FinishAppAffinityCommand extends ViewCommand<TreatmentView> {
    FinishAppAffinityCommand() {
      super("finishAppAffinity", SkipStrategy.class);
    }

    @Override
    public void apply(TreatmentView mvpView) {
      mvpView.finishAppAffinity();
    }
  }
}
