/*
 * Defines the MVP view contract shared by all screens. Commands marked SkipStrategy are one-off
 * actions that the view state does not keep, so they are not replayed when a view re-attaches.
 * showProgress and hideProgress keep the default strategy and so stay in the replayed queue.
 */
package com.ixmetia.patientapp.screens.base.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BaseView extends MvpView {

  void showProgress();

  void hideProgress();

  @StateStrategyType(SkipStrategy.class)
  void showToastShort(String message);

  @StateStrategyType(SkipStrategy.class)
  void showToastShort(int stringResId);

  @StateStrategyType(SkipStrategy.class)
  void showToastLong(String message);

  @StateStrategyType(SkipStrategy.class)
  void showToastLong(int stringResId);

  @StateStrategyType(SkipStrategy.class)
  void openUrl(String url);

  @StateStrategyType(SkipStrategy.class)
  void showLoginScreen();

  /**
   * finish matches Activity.finish, so activities satisfy this method without writing their own.
   */
  @StateStrategyType(SkipStrategy.class)
  void finish();

  @StateStrategyType(SkipStrategy.class)
  void finishAppAffinity();
}
