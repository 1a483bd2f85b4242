/*
 * Keeps the locally stored list of doctor connections in step with the server and runs the
 * patient's actions on those connections. Each action method sends one request through the
 * injected RestApi on the io scheduler, and on success calls loadConnections, which fetches all
 * connections, converts each to a ConnectionRealm and replaces the stored set. Failures of the
 * reload go to the background translator, while failures of user actions go to the second
 * translator; both are logged. Each pending request's Subscription is kept in a field so that an
 * UnauthorizedErrorEvent posted on the EventBus can cancel them all.
 */
package com.ixmetia.patientapp.managers;

import android.content.Context;
import android.widget.Toast;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.error_handlers.BackgroundNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.ForegroundNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.NetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.model.requests.InviteDoctorRequest;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ConnectionManager {

    /**
     * Set by App.getAppComponent().inject in the constructor and null until that call returns.
     */
    @Inject
    RestApi restApi;

    @Inject
    DatabaseHelper databaseHelper;

    /**
     * Used to resolve string resources and to show toasts.
     */
    private final Context context;

    /**
     * Each of these fields holds only the subscription from the latest call of its method; a new
     * call replaces the reference, so unsubscribeAll cancels at most one request per action.
     */
    private Subscription loadAndSaveSubscription;
    private Subscription acceptSubscription;
    private Subscription declineSubscription;
    private Subscription disconnectSubscription;
    private Subscription needHelpSubscription;
    private Subscription cancelSubscription;
    private Subscription inviteSubscription;

    /**
     * Receives errors from the reload in loadConnections through handleError.
     */
    private NetworkErrorTranslator translator;
    /**
     * Receives errors from user actions through handleAndShowError.
     */
    private NetworkErrorTranslator uiTranslator;

    public ConnectionManager(Context context) {
        this.context = context;

        // Registration makes onEvent receive each UnauthorizedErrorEvent posted on the default
        // bus.
        EventBus.getDefault().register(this);
        translator = new BackgroundNetworkErrorTranslator(context);
        uiTranslator = new ForegroundNetworkErrorTranslator(context);
        // Fills restApi and databaseHelper, which every request and save method needs.
        App.getAppComponent().inject(this);
    }

    public void loadConnections() {
        // The response's connections are split into single items, each mapped to a
        // ConnectionRealm, then gathered back into one list, so the success handler sees the whole
        // set at once; a response with three connections yields a single onNext carrying a list of
        // three.
        loadAndSaveSubscription = restApi.getAllConnections()
                .flatMap(response -> Observable.from(response.getData().getConnections()))
                .flatMap(connection -> Observable.just(EntitiesConverter.getConnectionRealm(connection)))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::successConnectionLoading, // onNext
                        this::handleError // onError
                );
    }

    /**
     * Replaces rather than merges: stored connections are deleted before the new list is saved, so
     * a connection missing from the response disappears locally, and an empty list leaves none
     * stored. The Realm instance is closed when the try block ends.
     */
    final void successConnectionLoading(List<ConnectionRealm> connections) {
        try (Realm realm = Realm.getDefaultInstance()) {
            databaseHelper.deleteConnections(realm);
            databaseHelper.saveConnections(realm, connections);
        }
    }

    /**
     * Reports through the background translator and logs; this is the error path of the reload
     * only.
     */
    final void handleError(Throwable throwable) {
        translator.handleError(throwable);
        Timber.e(throwable, "handleError");
    }

    /**
     * Sends the accept for the connection's doctor id; on success reloads so the stored list shows
     * the new state, on failure reports through handleAndShowError.
     */
    public void acceptInvitation(ConnectionRealm connection) {
        acceptSubscription = restApi.connectionEndpoint
                .acceptDoctorInvitation(connection.getDoctorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> loadConnections(), // onNext
                        this::handleAndShowError // onError
                );
    }

    /**
     * Same flow as acceptInvitation, with the reject request.
     */
    public void declineInvitation(ConnectionRealm connection) {
        declineSubscription = restApi.connectionEndpoint
                .rejectDoctorInvitation(connection.getDoctorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> loadConnections(), // onNext
                        this::handleAndShowError // onError
                );
    }

    /**
     * Same flow as acceptInvitation, with the disconnect request.
     */
    public void disconnect(ConnectionRealm connection) {
        disconnectSubscription = restApi.connectionEndpoint
                .disconnectFromDoctor(connection.getDoctorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> loadConnections(), // onNext
                        this::handleAndShowError // onError
                );
    }

    /**
     * Same flow as acceptInvitation, with the cancel request.
     */
    public void cancelInvitation(ConnectionRealm connection) {
        cancelSubscription = restApi.connectionEndpoint
                .cancelInvitaion(connection.getDoctorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> loadConnections(), // onNext
                        this::handleAndShowError // onError
                );
    }

    /**
     * Takes the doctor id and name directly instead of a ConnectionRealm; the name is used only in
     * the success toast.
     */
    public void needHelp(int doctorId, String doctorName) {
        needHelpSubscription = restApi.connectionEndpoint
                .needHelp(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            // The toast is shown before the reload is started.
                            showSuccessNeedHelpMessageSending(doctorName);
                            loadConnections();
                        }, // onNext
                        this::handleAndShowError // onError
                );
    }

    private void showSuccessNeedHelpMessageSending(String doctorName) {
        // The string resource is a format pattern into which doctorName is substituted.
        showToast(String.format(context.getString(R.string.msg_success_need_help), doctorName));
    }

    /**
     * Wraps the email in an InviteDoctorRequest as given, with no check here.
     */
    public void inviteDoctor(String email) {
        inviteSubscription = restApi.inviteDoctor(new InviteDoctorRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            // The analytics event is logged only after the server accepted the
                            // invite.
                            App.logEvent(Consts.AnalyticsEvent.SEND_INVITATION);
                            showToast(R.string.msg_invitation_sent);
                            loadConnections();
                        }, // onNext
                        this::handleAndShowError // onError
                );
    }

    /**
     * Reports through the translator built from ForegroundNetworkErrorTranslator and logs; every
     * user action uses this as its error handler.
     */
    public void handleAndShowError(Throwable throwable) {
        uiTranslator.handleError(throwable);
        Timber.e(throwable, "handleAndShowError");
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Overload taking a string resource id, which Toast resolves itself.
     */
    private void showToast(int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops all pending requests so no further success or error callbacks run for them after an
     * unauthorized error.
     */
    @Subscribe
    public void onEvent(UnauthorizedErrorEvent errorEvent) {
        unsubscribeAll();
        Timber.d("unauthorized event");
    }

    private void unsubscribeAll() {
        // A field stays null until its action is first called, and an already finished or
        // cancelled subscription is skipped, hence both checks.
        if (loadAndSaveSubscription != null && !loadAndSaveSubscription.isUnsubscribed()) {
            loadAndSaveSubscription.unsubscribe();
        }
        if (acceptSubscription != null && !acceptSubscription.isUnsubscribed()) {
            acceptSubscription.unsubscribe();
        }
        if (declineSubscription != null && !declineSubscription.isUnsubscribed()) {
            declineSubscription.unsubscribe();
        }
        if (cancelSubscription != null && !cancelSubscription.isUnsubscribed()) {
            cancelSubscription.unsubscribe();
        }
        if (disconnectSubscription != null && !disconnectSubscription.isUnsubscribed()) {
            disconnectSubscription.unsubscribe();
        }
        if (needHelpSubscription != null && !needHelpSubscription.isUnsubscribed()) {
            needHelpSubscription.unsubscribe();
        }
        if (inviteSubscription != null && !inviteSubscription.isUnsubscribed()) {
            inviteSubscription.unsubscribe();
        }
    }
}
