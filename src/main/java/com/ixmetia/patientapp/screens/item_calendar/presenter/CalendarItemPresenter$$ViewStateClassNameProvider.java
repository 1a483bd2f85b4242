package com.ixmetia.patientapp.screens.item_calendar.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Tells Moxy which view state class to use for CalendarItemView; the string must match that
 * class's full name.
 */
public class CalendarItemPresenter$$ViewStateClassNameProvider
extends ViewStateClassNameProvider
{
  public CalendarItemPresenter$$ViewStateClassNameProvider()
  {
    super("com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemView$$State");
  }
}
