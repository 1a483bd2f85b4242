package com.ixmetia.patientapp.screens.item_calendar.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field Moxy injects into CalendarItemFragment.
 */
public class CalendarItemFragment$$PresentersBinder
extends PresenterBinder<CalendarItemFragment>
{
  @Override
  public List<PresenterField<?,? super CalendarItemFragment>> getPresenterFields()
  {
    List<PresenterField<?,? super CalendarItemFragment>> presenters = new ArrayList<>();
    presenters.add(new presenterBinder());
    return presenters;
  }
  
  public class presenterBinder
  extends PresenterField
  {
    public presenterBinder()
    {
      // A local presenter with no tag or factory; creation goes through providePresenter below.
      super(null, PresenterType.LOCAL, null, CalendarItemPresenter.class);
    }
    
    @Override
    public void setValue(MvpPresenter presenter)
    {
      ((CalendarItemFragment)CalendarItemFragment$$PresentersBinder.this.mTarget).presenter = ((CalendarItemPresenter)presenter);
    }
    
    @Override
    public MvpPresenter<?> providePresenter()
    {
      // Uses the fragment's @ProvidePresenter method, so the constructor arguments come from the
      // fragment's fields.
      return ((CalendarItemFragment)CalendarItemFragment$$PresentersBinder.this.mTarget).providePresenter();
    }
  }
}
