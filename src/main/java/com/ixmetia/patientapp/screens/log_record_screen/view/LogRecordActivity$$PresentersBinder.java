/*
 * Supplies the screen's presenter to the MVP library. getPresenterFields describes one LOCAL
 * presenter field. Its providePresenter creates the LogRecordPresenter, and its bind stores that
 * instance in the activity's presenter field.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogRecordActivity$$PresentersBinder extends PresenterBinder<LogRecordActivity> {

    @Override
    public List<PresenterField<LogRecordActivity>> getPresenterFields() {
        List<PresenterField<LogRecordActivity>> presenters = new ArrayList<>();
        // Each call builds a new list holding a single descriptor, because the activity has
        // exactly one injected presenter.
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<LogRecordActivity> {

        public presenterBinder() {
            // Marked LOCAL; providePresenter below creates the LogRecordPresenter for it.
            super(null, PresenterType.LOCAL, null, LogRecordPresenter.class);
        }

        @Override
        public void bind(LogRecordActivity target, MvpPresenter presenter) {
            // The cast holds because this descriptor declares LogRecordPresenter.class. The
            // activity field has package access so that this assignment compiles from here.
            target.presenter = (LogRecordPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LogRecordActivity delegated) {
            // Ignores the activity argument and returns a presenter in its default state each time
            // the library asks.
            return new LogRecordPresenter();
        }
    }
}
