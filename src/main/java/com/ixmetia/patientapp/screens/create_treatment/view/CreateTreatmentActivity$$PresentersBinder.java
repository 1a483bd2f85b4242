/*
 * Tells the MVP library how to fill CreateTreatmentActivity's two presenter fields.
 * getPresenterFields returns one PresenterField per field, and each one supplies its presenter
 * through providePresenter and writes the instance into the activity through bind. Both fields use
 * LOCAL scope, so their instances belong to this activity's own presenter delegate.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateTreatmentActivity$$PresentersBinder extends PresenterBinder<CreateTreatmentActivity> {

    @Override
    public List<PresenterField<CreateTreatmentActivity>> getPresenterFields() {
        // The list is rebuilt on every call, so no descriptor instance is shared between calls.
        List<PresenterField<CreateTreatmentActivity>> presenters = new ArrayList<PresenterField<CreateTreatmentActivity>>();

        presenters.add(new presenterBinder());
        presenters.add(new calendarPresenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<CreateTreatmentActivity> {

        public presenterBinder() {
            // The tag and id are null, so this field is keyed by the view's tag alone, and the
            // presenter class given here must match what providePresenter returns.
            super(null, PresenterType.LOCAL, null, CreateTreatmentPresenter.class);
        }

        public void bind(CreateTreatmentActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field returns a
            // CreateTreatmentPresenter; the target field is package-private, so this binder has to
            // sit in the activity's package.
            target.presenter = (CreateTreatmentPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CreateTreatmentActivity delegated) {
            // Builds a fresh presenter with no input taken from the delegated activity; the
            // library stores it under this field's key.
            return new CreateTreatmentPresenter();
        }
    }

    public class calendarPresenterBinder extends PresenterField<CreateTreatmentActivity> {

        public calendarPresenterBinder() {
            // Same LOCAL scope for CalendarPresenter, bound to a separate field. Tagged by field
            // name: a LOCAL presenter is stored under the view's tag plus this tag, so a second null
            // tag would be handed the first field's presenter.
            super("calendarPresenter", PresenterType.LOCAL, null, CalendarPresenter.class);
        }

        public void bind(CreateTreatmentActivity target, MvpPresenter presenter) {
            target.calendarPresenter = (CalendarPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CreateTreatmentActivity delegated) {
            return new CalendarPresenter();
        }
    }
}
