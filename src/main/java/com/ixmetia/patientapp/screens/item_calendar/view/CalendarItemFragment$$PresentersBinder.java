/*
 * Tells the MVP library how to supply and attach the fragment's presenter. getPresenterFields
 * returns a single field description. Its providePresenter asks the fragment for a new
 * CalendarItemPresenter, and bind stores the presenter in the fragment's presenter field.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemPresenter;

import java.util.ArrayList;
import java.util.List;

public class CalendarItemFragment$$PresentersBinder
extends PresenterBinder<CalendarItemFragment>
{
  @Override
  public List<PresenterField<CalendarItemFragment>> getPresenterFields()
  {
    List<PresenterField<CalendarItemFragment>> presenters = new ArrayList<>();
    presenters.add(new presenterBinder());
    return presenters;
  }
  
  public class presenterBinder
  extends PresenterField<CalendarItemFragment>
  {
    public presenterBinder()
    {
      // A local presenter with no tag or presenter id; creation goes through providePresenter below.
      super(null, PresenterType.LOCAL, null, CalendarItemPresenter.class);
    }
    
    @Override
    public void bind(CalendarItemFragment target, MvpPresenter presenter)
    {
      // The cast holds because the fragment's providePresenter only returns CalendarItemPresenter
      // instances.
      target.presenter = ((CalendarItemPresenter)presenter);
    }
    
    @Override
    public MvpPresenter<?> providePresenter(CalendarItemFragment delegated)
    {
      // Runs when the library needs a new presenter, so the fragment's firstMonthDay and
      // treatmentDays must be set by then.
      return delegated.providePresenter();
    }
  }
}
