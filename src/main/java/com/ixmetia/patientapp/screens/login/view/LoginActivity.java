/*
 * Runs the login screen: the user types either an email or a phone number, asks for a PIN, enters
 * it in a dialog, or picks Facebook or Google sign-in. Button taps and dialog buttons are
 * forwarded to LoginPresenter. The presenter answers through the LoginView methods here, which
 * show or clear errors, open the PIN dialog, start MainActivity or the account-creation
 * SettingsActivity, or load a photo. The two input fields lock each other out, so only one can be
 * edited at a time. Both dialogs are built once in setupView and reused on every show.
 */
package com.ixmetia.patientapp.screens.login.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.other.LoginType;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.utils.CallbackAction;
import com.ixmetia.patientapp.utils.Consts;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class LoginActivity extends BaseActivityView implements LoginView {

    /**
     * onCreate uses this right after super.onCreate, so the presenter must already be bound by
     * then.
     */
    @InjectPresenter
    LoginPresenter presenter;

    @BindView(R.id.emailInputLayout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.etEmail)
    EditText emailField;

    @BindView(R.id.logo)
    View logo;
    @BindView(R.id.phoneInputLayout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.etPhone)
    EditText phoneField;

    private EditText pinField;
    private TextInputLayout pinInputLyout;

    private AlertDialog emptyFieldsAlert;
    private AlertDialog enterPinDialog;
    /** Picasso holds its targets weakly, so loadPhoto's target is kept here. */
    private Target photoTarget;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btnGetPin)
    void onGetPinClick() {
        // Old errors are cleared before the presenter checks the input, so only errors it raises
        // again for this attempt stay visible.
        hideInvalidEmailError();
        hideInvalidPhoneError();

        // Both texts are always sent; the field watchers normally keep one of them empty.
        presenter.onGetPinClick(emailField.getText().toString(), phoneField.getText().toString());
    }

    @OnClick(R.id.btnFacebook)
    void onFacebookClick() {
        presenter.onFacebookClick(this);
    }

    @OnClick(R.id.btnGooglePlus)
    void onGooglePlusClick() {
        presenter.onGooglePlusClick();
    }

    @Override
    protected void setupView() {
        // Watchers and dialogs are set up before the MVP delegate's onCreate, so any view command
        // it delivers, such as showEnterPinDialog, finds its dialog already built.
        setupEmailField();
        setupPhoneField();
        prepareEmptyFieldsError();
        prepareEnterPinDialog();

        getMvpDelegate().onCreate();

        checkExternalPermission();
    }

    private void checkExternalPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls hand this activity to the presenter and dereference presenter without a null
        // check.
        presenter.setupGoogleApiClient(this);
        presenter.initializeFacebook(this, getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        animateLogo();
    }

    private void animateLogo() {
        // Alpha goes back to 0 on each onStart, so the fade runs every time the screen becomes
        // visible: the logo stays hidden for 300 ms, then fades in over 500 ms and is fully shown
        // 800 ms after the start.
        logo.setAlpha(0.f);
        logo.animate().alpha(1.f).setStartDelay(300).setDuration(500).start();
    }

    private void prepareEnterPinDialog() {
        // No parent is given because AlertDialog hosts the view, not this activity's layout.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter_pin, null);

        pinField = (EditText) view.findViewById(R.id.etPin);
        pinInputLyout = (TextInputLayout) view.findViewById(R.id.pinInputLayout);

        // With setCancelable(false), back presses and outside taps don't close the dialog, so the
        // user must choose. Send reads the PIN text at click time, and Cancel tells the presenter.
        enterPinDialog = new AlertDialog.Builder(this).setView(view)
                .setTitle(R.string.title_input_code)
                .setPositiveButton(R.string.dialog_send_code_label,
                        (dialog, which) -> checkPin(pinField.getText().toString()))
                .setNegativeButton(R.string.dialog_cancel_label,
                        (dialog, which) -> presenter.onPinDialogCancelClick())
                .setCancelable(false)
                .create();
    }

    private void prepareEmptyFieldsError() {
        // OK goes through the presenter rather than only closing the alert.
        emptyFieldsAlert = new AlertDialog.Builder(this).setMessage(R.string.msg_empty_email_and_phone)
                .setPositiveButton(R.string.dialog_ok_label,
                        (dialog, which) -> presenter.onEmptyFieldsAlertOkClick())
                .create();
    }

    private void setupEmailField() {
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the invalid-email error at once.
                hideInvalidEmailError();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text in the email field locks the phone field; clearing it unlocks the phone
                // field. setFocusableInTouchMode is needed because setFocusable(false) also clears
                // touch-mode focusability.
                if (!TextUtils.isEmpty(editable.toString())) {
                    phoneField.setEnabled(false);
                    phoneField.setFocusable(false);
                } else {
                    phoneField.setEnabled(true);
                    phoneField.setFocusable(true);
                    phoneField.setFocusableInTouchMode(true);
                }
            }
        });
    }

    private void setupPhoneField() {
        phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // A missing "+" is added, for example "7" becomes "+7", and the cursor moves to
                // the end. setText runs this watcher again, but on that pass the text already
                // starts with "+", so the rewrite happens only once.
                if (!s.toString().startsWith("+") && !TextUtils.isEmpty(s.toString())) {
                    phoneField.setText("+" + s.toString());
                    phoneField.setSelection(phoneField.getText().length());
                }

                // Same lock as the email watcher, the other way round.
                if (!TextUtils.isEmpty(s.toString())) {
                    emailField.setEnabled(false);
                    emailField.setFocusable(false);
                } else {
                    emailField.setEnabled(true);
                    emailField.setFocusable(true);
                    emailField.setFocusableInTouchMode(true);
                }
            }
        });
    }

    @Override
    public void showEmptyFieldsError() {
        if (emptyFieldsAlert != null) {
            emptyFieldsAlert.show();
        }
    }

    @Override
    public void dismissEmptyFieldsAlert() {
        if (emptyFieldsAlert != null) {
            emptyFieldsAlert.dismiss();
        }
    }

    @Override
    public void showInvalidEmailError() {
        emailInputLayout.setError(getString(R.string.invalid_email));
    }

    @Override
    public void hideInvalidEmailError() {
        emailInputLayout.setError(null);
    }

    @Override
    public void showInvalidPhoneError() {
        phoneInputLayout.setError(getString(R.string.invalid_phone));
    }

    @Override
    public void hideInvalidPhoneError() {
        phoneInputLayout.setError(null);
    }

    @Override
    public void showEnterPinDialog(int currentLoginType, String email, String phone) {
        // The LoginType value picks the message template, and the email or phone is put into it
        // with String.format. Any other value keeps the message from the last show.
        switch (currentLoginType) {
            case LoginType.EMAIL:
                enterPinDialog.setMessage(String.format(getString(R.string.hint_enter_pin_email), email));
                break;

            case LoginType.PHONE:
                enterPinDialog.setMessage(String.format(getString(R.string.hint_enter_pin_phone), phone));
                break;
        }

        if (enterPinDialog != null) {
            // Any earlier PIN is cleared, so each show starts with an empty field.
            pinField.setText("");
            enterPinDialog.show();
        }
    }

    @Override
    public void hideEnterPinDialog() {
        if (enterPinDialog != null) {
            enterPinDialog.dismiss();
        }
    }

    @Override
    public void showMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCreateAccount(TempProfile tempProfile) {
        Intent intent = new Intent(this, SettingsActivity.class);
        // These extras open SettingsActivity in account-creation mode with the temporary profile.
        // putExtra accepts TempProfile only as Parcelable or Serializable.
        intent.putExtra(Consts.IntentKey.IS_ACCOUNT_CREATION, true);
        intent.putExtra(Consts.IntentKey.TEMP_PROFILE, tempProfile);
        startActivity(intent);
    }

    @Override
    public void loadPhoto(String avatar, CallbackAction<Bitmap> callbackAction) {
        // The callback gets the bitmap on success and null on failure. A new call replaces
        // photoTarget, so the previous target loses this strong reference.
        Picasso.with(this).load(avatar).into(photoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                callbackAction.call(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                callbackAction.call(null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    private void checkPin(String pin) {
        presenter.checkPin(pin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering; the presenter gets the raw requestCode to
        // tell them apart.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
