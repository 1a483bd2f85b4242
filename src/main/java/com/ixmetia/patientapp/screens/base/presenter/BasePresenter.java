/*
 * Base presenter for the app's MVP screens. On construction it fills a UtilityWrapper through the
 * app's Dagger component, opens a Realm instance, builds an error translator and registers on the
 * default EventBus. onDestroy undoes the EventBus registration and closes the Realm. Subclasses
 * reach shared services through the getters and send failures to handleError. An unauthorized
 * event sends the view either to the login screen or out of the task.
 */
package com.ixmetia.patientapp.screens.base.presenter;

import android.content.Context;

import com.arellomobile.mvp.MvpPresenter;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.error_handlers.ForegroundNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.NetworkErrorTranslator;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.Validator;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class BasePresenter<T extends BaseView> extends MvpPresenter<T> {
  protected final String TAG = this.getClass().getSimpleName();

  private final UtilityWrapper utilityWrapper;
  private final Realm realm;
  private final NetworkErrorTranslator errorTranslator;

  public BasePresenter() {
    Timber.d("constructor presenter");

    utilityWrapper = new UtilityWrapper();
    App.getAppComponent().inject(utilityWrapper);

    realm = Realm.getDefaultInstance();

    // getErrorTranslator can be overridden and is called from this constructor, so an override
    // runs before the subclass's own fields are set. It may rely only on utilityWrapper, which is
    // injected above.
    errorTranslator = getErrorTranslator();

    // This registration is paired with the unregister in onDestroy. Until onDestroy runs, the
    // presenter keeps receiving events.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Timber.d("onDestroy presenter");
    EventBus.getDefault().unregister(this);
    // After this line, getRealm hands out a closed instance, so nothing may use it once the
    // presenter is destroyed.
    realm.close();
  }

  public Context getApplicationContext() {
    return utilityWrapper.getApplicationContext();
  }

  public RestApi getRestApi() {
    return utilityWrapper.getRestApi();
  }

  public Preferences getPreferences() {
    return utilityWrapper.getPreferences();
  }

  public DatabaseHelper getDbHelper() {
    return utilityWrapper.getDbHelper();
  }

  public Validator getValidator() {
    return utilityWrapper.getValidator();
  }

  public void handleError(Throwable throwable) {
    // Progress is hidden before the error is translated, so a failed request does not leave the
    // dialog showing.
    getViewState().hideProgress();
    errorTranslator.handleError(throwable);
  }

  public NetworkErrorTranslator getErrorTranslator() {
    return new ForegroundNetworkErrorTranslator(getApplicationContext());
  }

  public Realm getRealm() {
    return realm;
  }

  @Subscribe
  public void onEvent(UnauthorizedErrorEvent event) {
    Timber.d("onUnauthorizedErrorEvent presenter");

    // If the app is open, the user is sent to login; otherwise the whole task is finished.
    if (GlobalController.isAppOpened()) {
      getViewState().showLoginScreen();
    } else {
      getViewState().finishAppAffinity();
    }
  }
}
