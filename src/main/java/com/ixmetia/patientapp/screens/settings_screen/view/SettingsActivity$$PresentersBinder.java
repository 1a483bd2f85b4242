/*
 * Tells the MVP library which presenters SettingsActivity holds and how to fill them.
 * getPresenterFields returns one PresenterField per injected field. For each field the library
 * gets a presenter from providePresenter and hands it to bind, which casts it and stores it in the
 * activity's field. Both presenters are LOCAL and are told apart by tag.
 */
package com.ixmetia.patientapp.screens.settings_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity$$PresentersBinder extends PresenterBinder<SettingsActivity> {
  @Override public List<PresenterField<SettingsActivity>> getPresenterFields() {
    List<PresenterField<SettingsActivity>> presenters = new ArrayList<>();
    // Settings presenter first, then Google Fit; each entry fills a different activity field.
    presenters.add(new presenterBinder());
    presenters.add(new googleFitConnectionPresenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<SettingsActivity> {
    public presenterBinder() {
      super(null, PresenterType.LOCAL, null, SettingsPresenter.class);
    }

    @Override
    public void bind(SettingsActivity target, MvpPresenter presenter) {
      // The cast holds as long as the presenter registered for this field is the SettingsPresenter
      // that providePresenter creates.
      target.presenter = (SettingsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SettingsActivity delegated) {
      // Built with no arguments; the activity passed in is not used.
      return new SettingsPresenter();
    }
  }
  public class googleFitConnectionPresenterBinder extends PresenterField<SettingsActivity> {
    public googleFitConnectionPresenterBinder() {
      // Tagged by field name: a LOCAL presenter is stored under the view's tag plus this tag, so a
      // second null tag would be handed the first field's presenter.
      super("googleFitConnectionPresenter", PresenterType.LOCAL, null, GoogleFitConnectionPresenter.class);
    }

    @Override
    public void bind(SettingsActivity target, MvpPresenter presenter) {
      target.googleFitConnectionPresenter = (GoogleFitConnectionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SettingsActivity delegated) {
      return new GoogleFitConnectionPresenter();
    }
  }
}
