/*
 * Declares the calls that drive the login screen: field error alerts, the PIN dialog, sign-in,
 * navigation and avatar loading, while progress, toast, URL and other calls come through BaseView.
 * LoginView$$State implements it to queue and forward each call.
 */
package com.ixmetia.patientapp.screens.login.view;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.utils.CallbackAction;

public interface LoginView extends BaseView {


    void showEmptyFieldsError();

    void dismissEmptyFieldsAlert();

    void showInvalidEmailError();

    void hideInvalidEmailError();

    void showInvalidPhoneError();

    void hideInvalidPhoneError();

    void showEnterPinDialog(int currentLoginType, String email, String phone);

    void hideEnterPinDialog();

    void startActivityForResult(Intent signInIntent, int requestCodeSignIn);

    @Override
    void finish();

    void showMainScreen();

    void showCreateAccount(TempProfile tempProfile);

    void loadPhoto(String avatar, CallbackAction<Bitmap> callbackAction);
}
