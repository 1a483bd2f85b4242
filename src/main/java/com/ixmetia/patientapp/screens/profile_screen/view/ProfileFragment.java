/*
 * Profile tab: shows the user's details and the reminder settings, and forwards every user action
 * to one of two presenters injected by Moxy. Clicks, menu items, confirmation dialogs, the
 * reminder switch and the time picker call ProfilePresenter. That presenter calls back through the
 * ProfileView methods here to fill fields, open screens or close the activity. The Google Fit part
 * is separate: the client is built once the view is created, activity results are forwarded to
 * that presenter, and updateConnectBtn switches the button label.
 */
package com.ixmetia.patientapp.screens.profile_screen.view;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.bumptech.glide.Glide;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.ProfileRealm;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.GenderType;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView;
import com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoActivity;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.profile_screen.presenter.ProfilePresenter;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.GlobalSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileFragment extends BaseFragmentView implements ProfileView, TimePickerDialog.OnTimeSetListener, GoogleFitConnectionView {

    /**
     * Day, month and four-digit year, separated by dots.
     */
    private static final SimpleDateFormat BIRTHDAY_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.dateOfBorn) TextView dateOfBorn;
    @BindView(R.id.gender) TextView gender;
    @BindView(R.id.patientIdLabel) TextView patientIdLabel;

    @BindView(R.id.remindTime) TextView remindTime;
    @BindView(R.id.switchReminder) Switch reminderSwitch;

    @BindView(R.id.btnConnectGoogleFit) AppCompatButton connectGoogleFitBtn;

    @OnClick(R.id.btnConnectGoogleFit)
    void onConnectGoogleFitClick() {
        googleFitConnectionPresenter.onConnectGoogleFitClick();
    }

    /**
     * The generated binder assigns these two fields directly, so they must stay visible within the
     * package. They are set before any handler here runs.
     */
    @InjectPresenter ProfilePresenter presenter;
    @InjectPresenter GoogleFitConnectionPresenter googleFitConnectionPresenter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and the edit and app-info items
        // never appear.
        setHasOptionsMenu(true);
        // Passes the host activity so the Google Fit client is tied to it.
        googleFitConnectionPresenter.createGoogleApiClient(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_screen_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Edit and app-info are consumed and return true. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.itemEdit:
                presenter.onEditItemClick();
                result = true;
                break;

            case R.id.appInfoMenuId:
                presenter.onAppInfoItemClick();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick(R.id.logoutBtn)
    void onLogoutBtnClick() {
        showLogoutDialog();
    }

    @OnClick(R.id.deleteBtn)
    void onDeleteBtnClick() {
        showDeleteAccountDialog();
    }

    /**
     * Deletion is requested only on Yes. The null listener on No just dismisses the dialog.
     */
    private void showDeleteAccountDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_delete_account)
                .setMessage(R.string.msg_delete_account)
                .setNegativeButton(R.string.label_no, null)
                .setPositiveButton(R.string.label_yes, (dialog, which) -> presenter.deleteAccountBtnClick())
                .show();
    }

    private void showLogoutDialog(){
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_logout)
                .setMessage(R.string.msg_logout)
                .setNegativeButton(R.string.label_no, null)
                .setPositiveButton(R.string.label_yes, (dialog, which) -> presenter.onLogoutClick())
                .show();
    }

    /**
     * Hooks up the listeners for the reminder time label and the reminder switch. Their callbacks
     * go to ProfilePresenter.
     */
    @Override
    protected void setupView() {
        setupRemindTimeBtn();
        setupReminderSwitch();
    }

    private void setupRemindTimeBtn() {
        remindTime.setOnClickListener(view -> {
            presenter.onRemindTimeClick();
        });
    }

    private void setupReminderSwitch() {
        // This listener also fires when showSettings changes the checked state in code. The
        // presenter's equality guard absorbs that echo.
        reminderSwitch.setOnCheckedChangeListener((compoundButton, checked) -> presenter.onReminderSwitchCheckedChange(checked));
    }

    /**
     * Profile fields are filled only when a profile exists. Phone and email are always set from
     * the user.
     */
    @Override
    public void updateView(UserRealm user) {
        ProfileRealm profile = user.getProfile();
        if (profile != null) {
            setAvatar(profile.getAvatar());
            setName(profile.getFirstName(), profile.getLastName());
            setGender(profile.getGender());
            setBirthday(profile.getBirthday());
        }
        setPhone(user.getPhone());
        setEmail(user.getEmail());
        if (profile != null)
            setPatientId(profile.getDigestId());
    }

    private void setPatientId(final String id) {
        // Inserts the digest id into the localized label_patient_id format string.
        patientIdLabel.setText(String.format(getString(R.string.label_patient_id), id));
    }

    @Override
    public void showTimePicker(int hourOfDay, int minutes) {
        // The final true selects 24-hour mode. This fragment is the listener, so the chosen time
        // arrives in onTimeSet.
        new TimePickerDialog(getActivity(), this, hourOfDay, minutes, true).show();
    }

    @Override
    public void showSettings(GlobalSettings settings) {
        reminderSwitch.setChecked(settings.isReminderEnabled());
        // When reminders are off, the time label is hidden and its text is left as it was.
        remindTime.setVisibility(settings.isReminderEnabled() ? View.VISIBLE : View.GONE);
        if (settings.isReminderEnabled()) {
            setReminderTime(settings.getReminderHourOfDay(), settings.getReminderMinutes());
        }
    }

    @Override
    public void finishAll() {
        getActivity().finish();
    }

    @Override
    public void showSettingsScreen() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // Opened from here, the settings screen gets IS_ACCOUNT_CREATION set to false.
        intent.putExtra(Consts.IntentKey.IS_ACCOUNT_CREATION, false);
        startActivity(intent);
    }

    @Override
    public void showAppInfoScreen() {
        startActivity(new Intent(getActivity(), AppInfoActivity.class));
    }

    private void setReminderTime(int reminderHourOfDay, int reminderMinutes) {
        // Pads both values to two digits. For example, 7 and 5 become "07:05".
        remindTime.setText(String.format("%02d:%02d", reminderHourOfDay, reminderMinutes));
    }

    private void setBirthday(String birthday) {
        // parseServerDate may return null. In that case the field keeps its previous text.
        Date date = DateTimeHelper.parseServerDate(birthday);
        if (date != null)
            dateOfBorn.setText(BIRTHDAY_FORMAT.format(date));
    }

    private void setPhone(String phone) {
        this.phone.setText(phone);
    }

    private void setEmail(String email) {
        this.email.setText(email);
    }

    private void setAvatar(String avatar) {
        // Glide gets the application context, not the activity, and loads the avatar address
        // straight into the image view.
        Glide.with(getActivity().getApplicationContext())
                .load(avatar)
                .into(this.avatar);
    }

    private void setName(String firstName, String lastName) {
        // The last name goes on a second line only when it is non-empty. For example, "A" and ""
        // give "A", while "A" and "B" give "A\nB".
        String resultName = firstName;
        if (!TextUtils.isEmpty(lastName))
            resultName = resultName.concat("\n").concat(lastName);
        this.name.setText(resultName);
    }

    private void setGender(String gender) {
        // Null shows the fixed text. A value that matches neither constant leaves the field
        // unchanged.
        if (gender == null)
            this.gender.setText("male");
        else
            switch (gender) {
                case GenderType.MALE:
                    this.gender.setText(getString(R.string.gender_male));
                    break;
                case GenderType.FEMALE:
                    this.gender.setText(getString(R.string.gender_female));
                    break;
            }
    }

    @Override
    public void finish() {
        // Closes by simulating the back button, not by finishing the activity as finishAll does.
        getActivity().onBackPressed();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
        presenter.onReminderTimeChanged(hourOfDay, minutes);
    }

    @Override
    public void updateConnectBtn(boolean connected) {
        if (connected)
            connectGoogleFitBtn.setText(R.string.btn_disconnect_google_fit);
        else connectGoogleFitBtn.setText(R.string.btn_connect_google_fit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google Fit sign-in results go to its presenter first, then to the superclass.
        googleFitConnectionPresenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle() {
        // The tab title comes from the tab_settings string.
        return getString(R.string.tab_settings);
    }
}
