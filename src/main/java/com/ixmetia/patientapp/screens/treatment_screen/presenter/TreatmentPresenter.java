/*
 * Keeps the treatment screen in step with the single treatment stored in Realm. The constructor
 * injects the manager, registers this presenter as a listener on the stored treatments query, then
 * asks the manager to load the current treatment. Every query change, every onResume call and
 * every successful stop runs updateView. updateView re-reads the treatment and either moves the
 * view to the create state or shows the treatment and attaches one per-object listener. onDestroy
 * removes both listeners. The remaining clicks forward to the view, the manager or the REST API.
 */
package com.ixmetia.patientapp.screens.treatment_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentView;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Calendar;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for Treatment screen
 */

@InjectViewState
public class TreatmentPresenter extends BasePresenter<TreatmentView>
        implements RealmChangeListener<RealmResults<TreatmentRealm>> {
    /**
     * Treatment currently shown, or null when none is stored; it is the only object carrying
     * treatmentListener.
     */
    private TreatmentRealm treatment;
    /**
     * Kept in a field so the same results object that received the listener can have it removed in
     * onDestroy.
     */
    private RealmResults<TreatmentRealm> treatments;
    /**
     * A single listener instance, so removeChangeListener in updateView and onDestroy matches the
     * one that was added.
     */
    private final RealmChangeListener<TreatmentRealm> treatmentListener = element -> updateView();

    @Inject
    TreatmentManager treatmentManager;

    public TreatmentPresenter() {
        // Must run first, because treatmentManager is null until injected and is used two
        // statements later.
        App.getAppComponent().inject(this);

        // Subscribing before the load means data written by the load reaches the view through
        // onChange.
        subscribeTreatmentsUpdate();

        // download treatment
        treatmentManager.loadCurrentTreatment();
    }

    /**
     * Subscribe to database changes.
     */
    private void subscribeTreatmentsUpdate() {
        // subscribe to database changes
        treatments = getDbHelper().getTreatments(getRealm());
        treatments.addChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unsubscribe to database changes
        unsubscribeTreatmentsUpdate();
    }

    /**
     * Unsubscribe to database changes.
     */
    private void unsubscribeTreatmentsUpdate() {
        //unsubscribe to database changes
        treatments.removeChangeListener(this);
        // The treatment may never have been shown, so treatment can still be null here.
        if (treatment != null) treatment.removeChangeListener(treatmentListener);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void onViewInstructionsClick() {
        getViewState().showInstructions();
    }

    public void onBluetoothClick() {
        getViewState().showToastShort(R.string.stub);
    }

    /**
     * User have taken daily treatment session
     */
    public void onHaveTakenSessionClick() {
        // Today's date in the short server format, the same form used as the day key in
        // TreatmentFragment.
        String day = DateTimeHelper.formatToShortServerFormat(Calendar.getInstance().getTime());

        // save to server
        treatmentManager.markDayAsTaken(treatment.getId(), day);

        getViewState().showLogRecordScreen();
    }

    /**
     * Triggers db to fetch data again, then updates view.
     */
    public void onResume() {
        updateView();
    }

    /**
     * Update tabs content
     */
    private void updateView() {
        // Detaching from the previous object before re-reading keeps at most one listener
        // attached, however often this runs.
        if (treatment != null) treatment.removeChangeListener(treatmentListener);
        treatment = getDbHelper().getTreatment(getRealm());

        // With no stored treatment the view switches to the create prompt and no listener is
        // attached.
        if (treatment == null) {
            getViewState().toCreateTreatmentState();
        }
        else if (treatmentManager.removeIfOver(treatment)) {
            treatment = null;
            updateView();
        }
        else {
            // update treatment data
            getViewState().toTreatmentState(treatment);

            // to react on any other data updates; one listener, however often the view updates
            treatment.addChangeListener(treatmentListener);
        }
    }

    public void onFullTreatmentBtnClick() {
        getViewState().showFullTreatmentScreen();
    }

    /**
     * Patient asked to stop treatment.
     */
    public void onStopClick() {
        getViewState().showProgress();
        // The result is observed on the Android main thread so that the view calls in
        // successTreatmentStop run on the UI thread; failures go to handleError.
        getRestApi().stopTreatment(treatment.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> successTreatmentStop(response),
                        throwable -> handleError(throwable));
    }

    final void successTreatmentStop(Void voidStatusResponse) {
        getViewState().hideProgress();
        // Deletes the local copy after the server accepts the stop; the following updateView then
        // finds no treatment and shows the create state.
        getDbHelper().deleteTreatment(getRealm());
        updateView();
    }

    @Override
    public void onChange(RealmResults<TreatmentRealm> element) {
        // Any change in the treatments query, including inserts and deletions, re-reads and
        // redraws the treatment.
        updateView();
    }
}
