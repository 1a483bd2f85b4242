package com.ixmetia.patientapp.screens.item_calendar.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Tells Moxy which view state class to use for CalendarItemView.
 */
public class CalendarItemPresenter$$ViewStateProvider
extends ViewStateProvider
{
  public MvpViewState getViewState()
  {
    return new com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView$$State();
  }
}
