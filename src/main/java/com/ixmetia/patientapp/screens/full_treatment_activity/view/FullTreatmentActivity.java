/*
 * Shows the full treatment schedule in a ViewPager inside a window slightly narrower than the
 * screen. The Moxy-injected presenter builds the adapter when setupView asks for it and sends it
 * back through setupAdapter. The arrow buttons bound by ButterKnife step the pager one page back
 * or forward.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter;

public class FullTreatmentActivity extends BaseActivityView implements FullTreatmentView {

    @BindView(R.id.viewPager)
    ViewPager calendarViewPager;

    @InjectPresenter
    FullTreatmentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customizeWindow();
    }

    private void customizeWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Trims one thirtieth of the screen width using integer division, so a screen 1080 px wide
        // gives 1080 - 36 = 1044 px.
        params.width = getResources().getDisplayMetrics().widthPixels - (getResources().getDisplayMetrics().widthPixels / 30);
        getWindow().setAttributes(params);
    }

    @Override
    protected void setupView() {
        presenter.updateAdapter(getSupportFragmentManager());
    }

    @OnClick(R.id.calendarArrowLeft)
    void onLeftArrowClick() {
        // ViewPager clamps the index, so pressing left on the first page or right on the last
        // leaves the current page in place.
        calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.calendarArrowRight)
    void onRightArrowClick() {
        calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() + 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_full_treatment;
    }

    @Override
    public void setupAdapter(TreatmentScheduleAdapter adapter) {
        // Replaces any adapter the pager already had.
        calendarViewPager.setAdapter(adapter);
    }
}
