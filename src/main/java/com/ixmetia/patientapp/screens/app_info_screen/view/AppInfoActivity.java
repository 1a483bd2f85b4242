/*
 * Shows the app info screen, turns its button taps into presenter calls, and then carries out the
 * presenter's navigation commands. Control runs from a button to a click method here, then to
 * AppInfoPresenter, then to the view state, and back to the matching open method here. The click
 * methods are package-private so that the view binding class in this package can call them.
 */
package com.ixmetia.patientapp.screens.app_info_screen.view;

import android.content.Intent;
import android.view.Menu;

import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.app_info_screen.presenter.AppInfoPresenter;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;

public class AppInfoActivity extends BaseActivityView implements AppInfoView {

    @InjectPresenter
    AppInfoPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_info;
    }

    @Override
    protected void setupView() {
        showBackButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items come from app_info_menu, and the superclass still decides the return value.
        getMenuInflater().inflate(R.menu.app_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.sendFeedbackBtn)
    void onSendFeedbackBtnClick() {
        presenter.onSendFeedbackBtnClick();
    }

    @OnClick(R.id.rateUsBtn)
    void onRateUsBtnClick() {
        presenter.onRateUsBtnClick();
    }

    @OnClick(R.id.siteBtn)
    void onSiteBtnClick() {
        presenter.onSiteBtnClick();
    }

    @OnClick(R.id.faqBtn)
    void onFaqClick() {
        presenter.onFaqClick();
    }

    @OnClick(R.id.appInfoBtn)
    void onAppInfoBtnClick() {
        presenter.onAppInfoClick();
    }

    @OnClick(R.id.termsOfUseBtn)
    void onTermsOfUserClick() {
        presenter.onTermsOfUseClick();
    }

    @OnClick(R.id.privacyPolicyBtn)
    void onPrivacyPolicyClick() {
        presenter.onPrivacyPolicyClick();
    }

    @Override
    public void openEmailApp(String predefinedEmail) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{predefinedEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));
        // If no installed app accepts a plain-text send, startActivity throws. The exception is
        // caught and ignored, so the tap does nothing visible.
        try {
            startActivity(emailIntent);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void openFAQ() {
        // The four content pages all call the base class's openWebView with the same first
        // argument. They differ only in the string resource id and the title they pass.
        openWebView("", R.string.faq, getString(R.string.title_menu_faq));
    }

    @Override
    public void openTermsOfUse() {
        openWebView("", R.string.terms_of_use, getString(R.string.title_menu_terms_of_use));
    }

    @Override
    public void openPrivacyPolicy() {
        openWebView("", R.string.privacy_policy, getString(R.string.title_menu_privacy_policy));
    }

    @Override
    public void openAppInfo() {
        openWebView("", R.string.about_application_text, getString(R.string.label_app_info));
    }
}
