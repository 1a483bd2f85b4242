/*
 * Maps each tap on the app info screen to one navigation command on the view state, and holds no
 * data of its own. Every command goes through getViewState(), so the matching AppInfoView method
 * runs only on the views attached when the tap arrives.
 */
package com.ixmetia.patientapp.screens.app_info_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoView;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.utils.Consts;

@InjectViewState
public class AppInfoPresenter extends BasePresenter<AppInfoView> {

    public void onFaqClick() {
        getViewState().openFAQ();
    }

    public void onTermsOfUseClick() {
        getViewState().openTermsOfUse();
    }

    public void onPrivacyPolicyClick() {
        getViewState().openPrivacyPolicy();
    }

    public void onSendFeedbackBtnClick() {
        // The fixed address goes into the recipient array of the send intent that
        // AppInfoActivity.openEmailApp builds.
        getViewState().openEmailApp("feedback@clinic.example");
    }

    public void onRateUsBtnClick() {
        // Uses the shared store URL constant, while the site button passes its own literal to the
        // same openUrl command.
        getViewState().openUrl(Consts.Url.GOOGLE_PLAY);
    }

    public void onSiteBtnClick() {
        getViewState().openUrl("http://clinic.example");
    }

    public void onAppInfoClick() {
        getViewState().openAppInfo();
    }
}
