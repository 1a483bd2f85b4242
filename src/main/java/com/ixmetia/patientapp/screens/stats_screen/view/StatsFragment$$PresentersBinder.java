/*
 * Tells the Moxy framework how to supply the presenter for StatsFragment. It lists a single
 * presenter field, which creates a new StatsPresenter on request and stores the presenter it is
 * given in the fragment's presenter field.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;

import java.util.ArrayList;
import java.util.List;

public class StatsFragment$$PresentersBinder extends PresenterBinder<StatsFragment> {
  @Override
  public List<PresenterField<StatsFragment>> getPresenterFields() {
    List<PresenterField<StatsFragment>> presenters = new ArrayList<>();
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<StatsFragment> {
    public presenterBinder() {
      // Local scope, with no explicit tag or presenter id.
      super(null, PresenterType.LOCAL, null, StatsPresenter.class);
    }

    @Override
    public void bind(StatsFragment target, MvpPresenter presenter) {
      // The fragment's field is assigned here, not in providePresenter, so the fragment holds
      // whichever presenter the framework hands over.
      target.presenter = (StatsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(StatsFragment delegated) {
      return new StatsPresenter();
    }
  }
}
