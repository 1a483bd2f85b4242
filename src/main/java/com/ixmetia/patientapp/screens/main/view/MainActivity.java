/*
 * Hosts the main screen's tab fragments under a bottom navigation bar. A tap, or an int tab extra
 * in the launching intent, goes through selectTab, which logs an analytics event and calls the
 * presenter; the presenter's view state then calls back into a show*Screen method here, which
 * marks the tab, creates the fragment once and posts a delayed container swap on the activity's
 * Handler. onDestroy clears that Handler, and activity results go to whichever fragment was last
 * swapped in.
 */
package com.ixmetia.patientapp.screens.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsFragment;
import com.ixmetia.patientapp.screens.main.presenter.MainScreenPresenter;
import com.ixmetia.patientapp.screens.profile_screen.view.ProfileFragment;
import com.ixmetia.patientapp.screens.stats_screen.view.StatsFragment;
import com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentFragment;
import com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookFragment;
import com.ixmetia.patientapp.utils.Consts;

public class MainActivity extends BaseActivityView implements MainScreenView, BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView navigationLayout;

    /**
     * Set only inside the posted swap, so it names the fragment actually committed, not the one
     * last asked for.
     */
    private Fragment currentFragment;

    /**
     * Each tab fragment is built on its first show and then reused, so a tab keeps one instance
     * for the life of this activity.
     */
    private TreatmentFragment treatmentFragment;
    private DoctorsFragment doctorsFragment;
    private StatsFragment statsFragment;
    private WorkbookFragment workbookFragment;
    private ProfileFragment profileFragment;

    @InjectPresenter
    MainScreenPresenter presenter;

    private Handler fragmentTransactionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any tab is selected below, since every show*Screen posts to it; new
        // Handler() binds to the looper of the thread running onCreate, the main thread.
        this.fragmentTransactionHandler = new Handler();
        presenter.tryToConnectGoogleFit(this);
        // An intent carrying a tab extra picks the tab; without one, the treatment tab is the
        // default.
        if (!readIntent())
            selectTab(R.id.tabTreatment);
    }

    @Override
    protected void onDestroy() {
        // drop pending fragment transactions
        this.fragmentTransactionHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets readIntent see the tab extra of this new intent instead
        // of the one the activity was started with.
        this.setIntent(intent);
        this.readIntent();
    }

    private boolean readIntent() {
        // Returns true whenever the extra is present, even if its value matches no tab; then
        // selectTab does nothing and onCreate skips the treatment default.
        if (this.getIntent().hasExtra(Consts.IntentKey.TAB)) {
            this.selectTab(this.getIntent().getIntExtra(Consts.IntentKey.TAB, 0));
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter starts the update service here, so the service is asked to start again
        // each time the screen becomes visible.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setupView() {
        prepareFabAdapter();
        setupNavigationLayout();
    }

    private void setupNavigationLayout() {
        navigationLayout.setOnNavigationItemSelectedListener(this);
        // Skips the drawables' state-change animations so the bar shows its current state at once.
        navigationLayout.jumpDrawablesToCurrentState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        fabAdapter.prepareFromMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the tapped item selected; false, for an id selectTab does not
        // handle, leaves the bar unchanged.
        return selectTab(item.getItemId());
    }

    /**
     * Handles four ids and none leads to the workbook screen; any other id, such as 0, returns
     * false without logging or calling the presenter.
     */
    private boolean selectTab(int tabId) {
        switch (tabId) {
            case R.id.tabTreatment:
                presenter.onTreatmentTabSelected();
                logTabClick(Consts.AnalyticsEvent.CLICK_TREATMENT_TAB);
                return true;
            case R.id.tabDoctors:
                presenter.onDoctorsTabSelected();
                logTabClick(Consts.AnalyticsEvent.CLICK_DOCTORS_TAB);
                return true;
            case R.id.tabStats:
                presenter.onStatsTabSelected();
                logTabClick(Consts.AnalyticsEvent.CLICK_STATISTIC_TAB);
                return true;
            case R.id.tabProfile:
                presenter.onProfileTabSelected();
                logTabClick(Consts.AnalyticsEvent.CLICK_PROFILE_TAB);
                return true;
        }
        return false;
    }

    private void logTabClick(String event) {
        App.logEvent(event);
    }

    @Override
    public void showTreatmentScreen() {
        // Clearing all four items first leaves exactly one checked; the check mark changes now,
        // while the fragment swap lands 120 ms later.
        uncheckAllTabs();
        navigationLayout.getMenu().findItem(R.id.tabTreatment).setChecked(true);

        if (treatmentFragment == null) {
            treatmentFragment = new TreatmentFragment();
        }

        showFragment(treatmentFragment);
    }

    @Override
    public void showDoctorsScreen() {
        uncheckAllTabs();
        navigationLayout.getMenu().findItem(R.id.tabDoctors).setChecked(true);

        if (doctorsFragment == null) {
            doctorsFragment = new DoctorsFragment();
        }

        showFragment(doctorsFragment);
    }

    @Override
    public void showStatsScreen() {
        uncheckAllTabs();
        navigationLayout.getMenu().findItem(R.id.tabStats).setChecked(true);

        if (statsFragment == null) {
            statsFragment = new StatsFragment();
        }

        showFragment(statsFragment);
    }

    @Override
    public void showWorkbookScreen() {
        // Checks no item, so after uncheckAllTabs the bar shows no tab as selected while the
        // workbook is shown.
        uncheckAllTabs();

        if (workbookFragment == null) {
            workbookFragment = new WorkbookFragment();
        }

        showFragment(workbookFragment);
    }

    @Override
    public void showProfileScreen() {
        uncheckAllTabs();
        navigationLayout.getMenu().findItem(R.id.tabProfile).setChecked(true);

        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
        }

        showFragment(profileFragment);
    }

    private void uncheckAllTabs() {
        navigationLayout.getMenu().findItem(R.id.tabTreatment).setChecked(false);
        navigationLayout.getMenu().findItem(R.id.tabDoctors).setChecked(false);
        navigationLayout.getMenu().findItem(R.id.tabStats).setChecked(false);
        navigationLayout.getMenu().findItem(R.id.tabProfile).setChecked(false);
    }

    /**
     * The swap runs 120 ms later on the handler. currentFragment changes only when the transaction
     * is committed, so during that gap results still go to the previous fragment. The app may have
     * left the screen by then, so the commit allows the state loss.
     */
    private void showFragment(final Fragment fragment) {
        this.fragmentTransactionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentFragment = fragment;
                // replace swaps out whatever sits in R.id.container; two quick taps queue two
                // swaps, and the later one runs last and wins.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
            }
        }, 120);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until the first posted swap has run, so a result arriving in that window goes only
        // to super.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
