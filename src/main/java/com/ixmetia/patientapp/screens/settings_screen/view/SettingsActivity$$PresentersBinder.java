package com.ixmetia.patientapp.screens.settings_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists both presenter fields so the MVP library can create each presenter and assign it to the
 * activity.
 */
public class SettingsActivity$$PresentersBinder extends PresenterBinder<SettingsActivity> {
  @Override public List<PresenterField<?, ? super SettingsActivity>> getPresenterFields() {
    List<PresenterField<?, ? super SettingsActivity>> presenters = new ArrayList<>();
    presenters.add(new presenterBinder());
    presenters.add(new googleFitConnectionPresenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField {
    public presenterBinder() {
      // LOCAL with no tag keeps this presenter per view instance instead of sharing it with other
      // views.
      super(null, PresenterType.LOCAL, null, SettingsPresenter.class);
    }

    @Override
    public void setValue(MvpPresenter presenter) {
      ((SettingsActivity) SettingsActivity$$PresentersBinder.this.mTarget).presenter = (SettingsPresenter) presenter;
    }
  }
  public class googleFitConnectionPresenterBinder extends PresenterField {
    public googleFitConnectionPresenterBinder() {
      super(null, PresenterType.LOCAL, null, GoogleFitConnectionPresenter.class);
    }

    @Override
    public void setValue(MvpPresenter presenter) {
      ((SettingsActivity) SettingsActivity$$PresentersBinder.this.mTarget).googleFitConnectionPresenter = (GoogleFitConnectionPresenter) presenter;
    }
  }
}
