/*
 * Runs the login screen: the user gets a one-time PIN by email or phone, or signs in with Google
 * or Facebook. Every path that succeeds stores a server token in preferences, saves the returned
 * user in Realm, and then opens either the main screen or account creation. The constructor first
 * checks for a saved session. Call setupGoogleApiClient and initializeFacebook before the matching
 * clicks and onActivityResult, because those use mGoogleApiClient and callbackManager. The fields
 * email, phone, phoneNormalized, loginType and tempProfile carry state from the step that sends a
 * PIN or starts a social sign-in to the later callbacks.
 */
package com.ixmetia.patientapp.screens.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.LoginType;
import com.ixmetia.patientapp.model.other.SocialType;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.rest_api.model.requests.SocialAuthenticateRequest;
import com.ixmetia.patientapp.rest_api.model.responses.SendPinResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.login.view.LoginView;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.EntitiesConverter;
import com.ixmetia.patientapp.utils.FacebookHelper;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.ImageUtils;
import com.ixmetia.patientapp.utils.PhoneNormalizer;
import com.ixmetia.patientapp.utils.Validator;
import com.ixmetia.patientapp.utils.alarm.MyAlarmManager;
import com.ixmetia.patientapp.utils.notifications.PushHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Arrays;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@InjectViewState
public class LoginPresenter extends BasePresenter<LoginView> implements
        GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code given to startActivityForResult for the Google sign-in intent and matched again
	 * in onActivityResult.
	 */
	private static final int REQUEST_CODE_SIGN_IN = 1;

	@Inject PushHelper pushHelper;

	/**
	 * Set by tryToSendPin. checkPin picks the email route whenever this is non-empty, so a
	 * leftover email wins over a phone entered later.
	 */
	private String email;
	/**
	 * First holds the raw input, then sendPinViaPhone overwrites it with the normalized number,
	 * which is what checkPinViaPhone sends.
	 */
	private String phone;
	private String phoneNormalized;
	/**
	 * Starts empty. It is replaced by the Facebook or Google profile, its avatar may become a
	 * local file path, and it is handed to account creation.
	 */
	private TempProfile tempProfile = new TempProfile();
	/**
	 * Set by each login path. It is passed to the PIN dialog and picks the analytics event suffix.
	 */
	private int loginType;

	private GoogleApiClient mGoogleApiClient;
	private CallbackManager callbackManager;
	/** Picasso holds its targets weakly, so the photo download's target is kept here. */
	private Target photoTarget;

	public LoginPresenter() {
		// Injection runs before the session check so that injected fields are ready when the
		// constructor goes on.
		App.getAppComponent().inject(this);
		// Runs in the constructor, so a stored session redirects before the user touches the
		// screen.
		checkIsUserLoggedInOnStarUp();
	}


	//-----------
	//Startup flow
	//-----------
	private void checkIsUserLoggedInOnStarUp() {
		UserRealm user = getDbHelper().getUser(getRealm());

		// With no token nothing happens and the login form stays. A token without a saved user or
		// profile is treated as a stale session and cleared.
		if (!TextUtils.isEmpty(getPreferences().getToken())) {
			if (user != null && user.getProfile() != null) {
				showMainScreen();
			} else {
				GlobalController.logout(getPreferences(), getRealm(), getApplicationContext());
			}
		}
	}

	//-------------
	//Google SignIn
	//-------------
	public void setupGoogleApiClient(FragmentActivity activity) {
		// The ID token is requested so that the account's getIdToken gives the value sent to the
		// server in socialAuthenticate.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
				.build();

		// enableAutoManage ties connect and disconnect to the activity lifecycle and reports
		// failures to this presenter's onConnectionFailed.
		mGoogleApiClient = new GoogleApiClient.Builder(activity)
				.enableAutoManage(activity, this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
	}

	//---------------
	//Facebook Login
	//---------------
	public void initializeFacebook(final Activity activity, Context applicationContext) {
		// The SDK is initialised before the callback manager is created. onActivityResult later
		// feeds results to that manager.
		FacebookSdk.sdkInitialize(applicationContext);
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.d(TAG, "success facebook login");
				loginType = LoginType.FACEBOOK;
				tryToLoadFacebookUserDetails(loginResult);
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "cancel facebook login");
			}

			@Override
			public void onError(FacebookException exception) {
				// A network failure is recognised only by this text in the exception message.
				if (exception.getMessage().contains("ERR_INTERNET")) {
					getViewState().showToastShort(R.string.msg_check_internet_connection);
				} else {
					try {
						// Any other message is parsed as JSON. For error code 190 the session is
						// logged out, login is restarted and the server's message is shown. Other
						// codes show nothing, and unparsable messages fall back to the internet
						// toast.
						FacebookHelper.Exception facebookException =
								new Gson().fromJson(exception.getMessage(), FacebookHelper.Exception.class);
						if (facebookException.getErrorCode() == 190) {
							LoginManager.getInstance().logOut();
							tryToLoginViaFacebook(activity);
							getViewState().showToastShort(facebookException.getErrorMessage());
						}
					} catch (IllegalStateException | JsonSyntaxException e) {
						getViewState().showToastShort(R.string.msg_check_internet_connection);
					}
				}
			}
		});
	}

	private void tryToLoadFacebookUserDetails(final LoginResult loginResult) {
		// Progress stays visible across the profile fetch, the optional photo download and the
		// server call, until a success handler hides it.
		getViewState().showProgress();
		FacebookHelper.getUser(loginResult, tempProfile ->
				onSuccessLoadingTempProfile(loginResult, tempProfile)
		);
	}

	private void onSuccessLoadingTempProfile(LoginResult loginResult, TempProfile loadedProfile) {
		tempProfile = loadedProfile;

		// With an avatar URL the photo is downloaded first, so that tempProfile holds a local path
		// before authentication. Without one, authentication starts at once.
		if (!TextUtils.isEmpty(tempProfile.getAvatar())) {
			loadAndSavePhoto(tempProfile.getAvatar(), () ->
					socialAuthenticate(loginResult.getAccessToken().getToken(), SocialType.FACEBOOK));
		} else {
			socialAuthenticate(loginResult.getAccessToken().getToken(), SocialType.FACEBOOK);
		}
	}

	/**
	 * The action runs on success and on failure alike, so a failed photo download never blocks
	 * login. Only on success is the avatar replaced by the stored file path.
	 */
	private void loadAndSavePhoto(String url, Runnable action) {
		// The target is assigned to the field so that it stays reachable until Picasso calls back.
		Picasso.with(getApplicationContext()).load(url).into(photoTarget = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				tempProfile.setAvatar(ImageUtils.saveToInternalStorage(bitmap, getApplicationContext()));
				action.run();
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				action.run();
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}
		});
	}




	//--------------------
	//Proceed with login
	//--------------------
	private void checkIsUserLoggedIn(int loginType) {
		// Reached only after a success handler has stored the token, so the token check normally
		// passes here.
		UserRealm user = getDbHelper().getUser(getRealm());

		if (!TextUtils.isEmpty(getPreferences().getToken())) {
			// Runs for both new and returning users before routing.
			GlobalController.login(getPreferences(), getRealm(), getApplicationContext(), pushHelper);
			// A returning user needs a first name. For example, a first social sign-in with no
			// name saved goes to account creation and logs a registration event instead of a login
			// event.
			if (user != null && user.getProfile() != null &&
					!TextUtils.isEmpty(user.getProfile().getFirstName())) {
				showMainScreen();
				logLoginEvent(loginType);
			} else {
				showCreateAccountScreen();
				logRegistrationEvent(loginType);
			}
		}
	}

	private void showMainScreen() {
		getViewState().showMainScreen();
		getViewState().finish();
	}


	//---------
	//Send pin
	//---------
	public void onGetPinClick(String email, String phone) {
		tryToSendPin(email, phone);
	}

	private void tryToSendPin(String email, String phone) {
		this.email = email;
		this.phone = phone;

		if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
			getViewState().showEmptyFieldsError();
		} else if (!TextUtils.isEmpty(email)) {
			loginType = LoginType.EMAIL;
			tryToSendPinViaEmail(email);
		} else {
			loginType = LoginType.PHONE;
			tryToSendPinViaPhone(phone);
		}
	}

	private void tryToSendPinViaEmail(String email) {
		try {
			getValidator().validateUserEmail(email);
			sendPinViaEmail(email);
		} catch (Validator.ValidatorException e) {
			getViewState().showInvalidEmailError();
		}
	}

	private void tryToSendPinViaPhone(String phone) {
		try {
			// The number is normalized before validation, so the validator and the server both get
			// the normalized form, and the PIN dialog shows it.
			phoneNormalized = PhoneNormalizer.normalizePhoneNumber(phone, false);
			Timber.d("phone = %s,    phoneNormalized = %s", phone, phoneNormalized);
			getValidator().validateUserPhone(phoneNormalized);
			sendPinViaPhone(phoneNormalized);
		} catch (Validator.ValidatorException e) {
			getViewState().showInvalidPhoneError();
		}
	}

	private void sendPinViaEmail(String email) {
		this.email = email;
		getViewState().showProgress();
		// Results are handled on the main thread because the handlers update the view. Failures go
		// to handleError.
		getRestApi().sendPinViaEmail(email)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						sendPinResponse -> successPinSending(sendPinResponse),
						throwable -> handleError(throwable));
	}

	private void sendPinViaPhone(String phone) {
		this.phone = phone;
		getViewState().showProgress();
		getRestApi().sendPinViaPhone(phone)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						sendPinResponse -> successPinSending(sendPinResponse),
						throwable -> handleError(throwable));
	}

	/**
	 * The dialog gets the current loginType, the email and the normalized phone, so it can show
	 * where the PIN went.
	 */
	final void successPinSending(SendPinResponse sendPinResponse) {
		getViewState().hideProgress();
		getViewState().showEnterPinDialog(loginType, email, phoneNormalized);

		if (sendPinResponse.getCode() != null) {
		}
	}

	public void onEmptyFieldsAlertOkClick() {
		getViewState().dismissEmptyFieldsAlert();
	}

	//---------
	//Check pin
	//---------
	public void onPinDialogCancelClick() {
		getViewState().hideEnterPinDialog();
	}

	/**
	 * The dialog is hidden before the request. The route follows the stored email, and only the
	 * phone branch resets loginType.
	 */
	public void checkPin(String pin) {
		getViewState().hideEnterPinDialog();
		if (!TextUtils.isEmpty(email)) {
			checkPinViaEmail(pin);
		} else {
			loginType = LoginType.PHONE;
			checkPinViaPhone(pin);
		}
	}

	private void checkPinViaEmail(String pin) {
		getViewState().showProgress();
		getRestApi().checkPinViaEmail(email, pin)
				.map(checkPinResponse -> {
					// The token is saved inside map, before the switch to the main thread, so
					// checkIsUserLoggedIn finds it when successPinChecking runs.
					getPreferences().setToken(checkPinResponse.getData().getToken());
					return checkPinResponse;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						response -> successPinChecking(response),
						throwable -> handleError(throwable));
	}

	private void checkPinViaPhone(String pin) {
		getViewState().showProgress();
		getRestApi().checkPinViaPhone(phone, pin)
				.map(checkPinResponse -> {
					getPreferences().setToken(checkPinResponse.getData().getToken());
					return checkPinResponse;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						response -> successPinChecking(response),
						throwable -> handleError(throwable));
	}

	final void successPinChecking(SuccessUserDataResponse response) {
		UserRealm user = EntitiesConverter.getUserRealm(response.getData().getUser());
		// The user is saved before the success flag is checked.
		getDbHelper().saveUser(getRealm(), user);
		getViewState().hideProgress();

		if (response != null && response.getSuccess()) {
			checkIsUserLoggedIn(loginType);
			// Background fit-data updates are scheduled only after a successful PIN check.
			MyAlarmManager.scheduleFitDataUpdating(getApplicationContext());
		}
	}


	//-----------------
	//Login via Google
	//-----------------
	public void onGooglePlusClick() {
		tryToLoginViaGoogle();
	}

	private void tryToLoginViaGoogle() {
		// Needs setupGoogleApiClient to have run, or the client is null.
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		getViewState().startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		showGoogleConnectionFailedError();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
		if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
			if (requestCode == REQUEST_CODE_SIGN_IN) { //for Google
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
				handleSignInResult(result);
			}
		}
	}

	private void handleSignInResult(GoogleSignInResult result) {
		Log.d("PatientApp", "handleSignInResult:" + result.isSuccess());
		// A failed Google result is only logged and gives the user no message.
		if (result.isSuccess()) {
			loginType = LoginType.GOOGLE;
			GoogleSignInAccount acct = result.getSignInAccount();
			tempProfile = EntitiesConverter.getTempProfileFromGoogleSignInAccount(acct);

			if (!TextUtils.isEmpty(tempProfile.getAvatar())) {
				loadAndSavePhoto(tempProfile.getAvatar(), () ->
						socialAuthenticate(acct.getIdToken(), SocialType.GOOGLE));
			} else {
				socialAuthenticate(acct.getIdToken(), SocialType.GOOGLE);
			}
		}
	}


	//-----------------
	//Social Interact
	//-----------------
	private void socialAuthenticate(String token, String type) {
		getViewState().showProgress();
		getRestApi().socialAuthenticate(new SocialAuthenticateRequest(token, type))
				.map(successUserDataResponse -> {
					// The token is stored only when the server reports success. Otherwise the
					// later login check finds no new token.
					if (successUserDataResponse != null && successUserDataResponse.getSuccess()) {
						getPreferences().setToken(successUserDataResponse.getData().getToken());
					}
					return successUserDataResponse;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						response -> successSocialAuthentication(response),
						throwable -> handleError(throwable));
	}

	final void successSocialAuthentication(SuccessUserDataResponse response) {
		// Unlike the PIN path, updates are scheduled before the response's success flag is
		// checked.
		MyAlarmManager.scheduleFitDataUpdating(getApplicationContext());
		UserRealm user = EntitiesConverter.getUserRealm(response.getData().getUser());
		getDbHelper().saveUser(getRealm(), user);
		getViewState().hideProgress();

		if (response != null && response.getSuccess()) {
			checkIsUserLoggedIn(loginType);
		}
	}

	private void showCreateAccountScreen() {
		// Passes the collected social profile, possibly with a local avatar path, so account
		// creation can prefill it.
		getViewState().showCreateAccount(tempProfile);
		getViewState().finish();
	}

	private void showGoogleConnectionFailedError() {
		getViewState().showToastShort(R.string.msg_google_plus_connection_failed);
	}


	//------------------
	//Login via Facebook
	//------------------
	public void onFacebookClick(Activity activity) {
		tryToLoginViaFacebook(activity);
	}

	private void tryToLoginViaFacebook(Activity activity) {
		// Also called from the Facebook error handler to retry after code 190.
		LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(FacebookHelper.PERMISSION_ARRAY));
	}


	//-------
	//Analytics
	//-------
	private void logRegistrationEvent(int loginType) {
		// The event name is the register constant, an underscore, and the name LoginType gives for
		// the type, so each sign-in method logs its own event.
		String event = Consts.AnalyticsEvent.REGISTER + "_" + LoginType.getName(loginType);
		App.logEvent(event);
	}

	private void logLoginEvent(int loginType) {
		// Built the same way with the login constant, so login and registration counts stay
		// separate per sign-in method.
		String event = Consts.AnalyticsEvent.LOGIN + "_" + LoginType.getName(loginType);
		App.logEvent(event);
	}
}
