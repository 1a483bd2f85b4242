/*
 * Shows the profile form used both for creating an account and for later settings, passing each
 * user action to SettingsPresenter and drawing whatever that presenter asks for through the
 * SettingsView methods. Intent extras decide the mode: a temp profile goes to the presenter, and
 * the account-creation flag sets the title, the back button and where showMainScreen leads. The
 * birthday is the one piece of form state kept outside the widgets; setDateOfBorn and setBirthday
 * fill it, and save and back read it. A new avatar passes from the image chooser through the crop
 * activity to presenter.setPhoto. Every activity result also reaches GoogleFitConnectionPresenter,
 * and updateConnectBtn sets the connect button's label.
 */
package com.ixmetia.patientapp.screens.settings_screen.view;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.ProfileRealm;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.GenderType;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingsActivity extends BaseActivityView
    implements SettingsView, GoogleFitConnectionView {

  /**
   * Item id for the avatar context menu, matched again in onContextItemSelected.
   */
  private static final int MENU_REMOVE_AVATAR = 111;
  /**
   * Default-locale pattern with no day padding and a short month name, e.g. a date of 5 March 1990
   * shows as 5 Mar 1990 in an English locale.
   */
  private static final SimpleDateFormat BIRTHDAY_FORMAT =
      new SimpleDateFormat("d MMM yyyy");
  @BindView(R.id.avatar) ImageView avatar;
  @BindView(R.id.etFirstName) EditText firstName;
  @BindView(R.id.etLastName) EditText lastName;
  @BindView(R.id.radioGroupGender) RadioGroup genderRadioGroup;
  @BindView(R.id.etDateOfBorn) EditText dateOfBorn;
  @BindView(R.id.removeAvatarBtn) View removeAvatarBtn;
  @BindView(R.id.etPhone) EditText phone;
  @BindView(R.id.etEmail) EditText email;
  @BindView(R.id.firstNameInputLayout) TextInputLayout firstNameInputLayout;
  @BindView(R.id.lastNameInputLayout) TextInputLayout lastNameInputLayout;
  @BindView(R.id.birthdayInputLayout) TextInputLayout birthdayInputLayout;
  @InjectPresenter SettingsPresenter presenter;
  @InjectPresenter GoogleFitConnectionPresenter googleFitConnectionPresenter;
  @BindView(R.id.btnConnectGoogleFit) AppCompatButton connectGoogleFitBtn;
  /**
   * Stays false unless the intent carries the creation flag set to true.
   */
  private boolean isAccountCreation;
  /**
   * Null until a date is parsed or picked; save and back pass it to the presenter as it is, null
   * included.
   */
  private Date birthday;
  private GoogleApiClient client;

  @OnClick(R.id.btnUploadPhoto) void onUploadPhotoClick() {
    presenter.onUploadPhotoClick();
  }

  @OnClick(R.id.removeAvatarBtn) void onRemoveAvatarClick() {
    showAvatarRemovingDialog();
  }

  @OnClick(R.id.btnConnectGoogleFit) void onConnectGoogleFitClick() {
    googleFitConnectionPresenter.onConnectGoogleFitClick();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both extras are optional and read independently; without the creation flag setupState never
    // runs, so the title and back button stay as the base activity left them and isAccountCreation
    // stays false.
    if (getIntent() != null && getIntent().hasExtra(Consts.IntentKey.TEMP_PROFILE)) {
      TempProfile tempProfile = getIntent().getParcelableExtra(Consts.IntentKey.TEMP_PROFILE);
      presenter.setTempAccount(tempProfile);
    }
    if (getIntent() != null && getIntent().hasExtra(Consts.IntentKey.IS_ACCOUNT_CREATION)) {
      boolean isAccountCreation = getIntent().getBooleanExtra(Consts.IntentKey.IS_ACCOUNT_CREATION, false);
      setupState(isAccountCreation);
    }
    // Runs on every creation, including after a configuration change.
    googleFitConnectionPresenter.createGoogleApiClient(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_settings;
  }

  private void setupState(boolean isAccountCreation) {
    this.isAccountCreation = isAccountCreation;
    if (isAccountCreation) {
      setTitle(getString(R.string.title_create_account));
      hideBackButton();
    } else {
      setTitle(getString(R.string.title_settings));
      showBackButton();
    }
  }

  @Override protected void setupView() {
    // The date field opens no picker itself; the presenter chooses the starting date and calls
    // showDatePicker.
    dateOfBorn.setOnClickListener(view -> presenter.onDateOfBornClick());
    setupAvatarView();
  }

  private void setupAvatarView() {
    registerForContextMenu(avatar);
    // The presenter's return value decides the context menu: true consumes the long press so the
    // menu registered above is not shown, false lets the platform open it.
    avatar.setOnLongClickListener(view -> presenter.onAvatarLongClick());
  }

  @Override
  public void onCreateContextMenu(final ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    switch (v.getId()) {
      case R.id.avatar:
        menu.add(Menu.NONE, MENU_REMOVE_AVATAR, 0, getString(R.string.label_remove_avatar));
        break;
    }
  }

  @Override public boolean onContextItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case MENU_REMOVE_AVATAR:
        // Unlike the remove button, this path asks for no confirmation before the presenter is
        // called.
        presenter.tryToRemoveAvatar();
        return true;
    }
    return super.onContextItemSelected(item);
  }

  /**
   * month is zero-based, as DatePickerDialog and Calendar use it, so 2 means March.
   */
  @Override public void showDatePicker(int year, int month, int day) {
    DatePickerDialog dpd = new DatePickerDialog(this, (datePicker, selectedYear, selectedMonth, selectedDay) -> onDateSelected(selectedYear, selectedMonth, selectedDay), year, month, day);
    dpd.show();
  }

  @Override public void showAvatarRemovingDialog() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.title_remove_avatar)
        .setPositiveButton(R.string.label_yes, (dialog, which) -> presenter.tryToRemoveAvatar())
        .setNegativeButton(R.string.label_no, null)
        .show();
  }

  /**
   * Phone and email are left untouched; only the fields a temp profile carries are filled.
   */
  @Override public void updateViewByTempProfile(TempProfile tempProfile) {
    setAvatar(tempProfile.getAvatar());
    setFirstName(tempProfile.getFirstName());
    setLastName(tempProfile.getLastName());
    setBirthday(tempProfile.getDateOfBorn());
    setGender(tempProfile.getGender());
  }

  @Override

  public void onBackPressed() {
    // The screen is not closed here; it closes only through goBack, reached from the presenter or
    // from the unsaved-changes alert.
    presenter.onBackPressed(firstName.getText().toString(), lastName.getText().toString(),
        getSelectedGender(), birthday);
  }

  @Override public void showFinishWithoutSavingChangesAlert() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.msg_continue_without_saving_changes)
        .setNegativeButton(R.string.label_no, null)
        .setPositiveButton(R.string.label_yes, (dialog, which) -> goBack())
        .show();
  }

  @Override public void goBack() {
    // Must call super: the overridden onBackPressed only asks the presenter, so calling it here
    // would start the same check again instead of leaving.
    super.onBackPressed();
  }

  private void onDateSelected(int year, int month, int day) {
    // getInstance starts from the current time, so only the date changes; picking 1990, 2, 5
    // yields 5 March 1990 with the current hour, minute and second kept.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, day);
    presenter.onDateOfBornUpdated(calendar);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.create_account_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow goes through the same unsaved-changes check as the hardware back key.
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.saveMenuItem:
        tryToSaveUserData();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    // Reached only for the two handled items, marking the selection consumed.
    return true;
  }

  private void tryToSaveUserData() {
    // Old errors are cleared first so that only those the presenter reports for this attempt
    // remain visible.
    hideErrors();
    presenter.tryToUpdateUserData(firstName.getText().toString(), lastName.getText().toString(),
        getSelectedGender(), birthday);
  }

  private void hideErrors() {
    hideInvalidFirstNameError();
    hideInvalidLastNameError();
    hideInvalidBirthdayError();
  }

  private String getSelectedGender() {
    String gender;
    // With no button checked the group returns -1, which falls to the default and reads as male,
    // as does any id other than the female button.
    switch (genderRadioGroup.getCheckedRadioButtonId()) {
      case R.id.rbFemale:
        gender = GenderType.FEMALE;
        break;
      case R.id.rbMale:
      default:
        gender = GenderType.MALE;
    }
    return gender;
  }

  @Override public void updateView(UserRealm user) {
    // The presenter sends null when no user is stored: the form stays as it is.
    if (user == null) return;
    final ProfileRealm profile = user.getProfile();
    if (profile != null) {
      setFirstName(profile.getFirstName());
      setLastName(profile.getLastName());
      setGender(profile.getGender());
      setBirthday(profile.getBirthday());
    } else {
      // Without a profile the names and birthday keep what the form shows, and the gender resets
      // to male through the null case of getCheckedGender.
      setGender(null);
    }
    // Phone and email come from the user, not the profile, so they are set in both branches.
    setPhone(user.getPhone());
    setEmail(user.getEmail());
  }

  @Override public void showImageChooser() {
    Intent intent = CropImage.getPickImageChooserIntent(getApplicationContext());
    startActivityForResult(intent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
  }

  @Override public void showInvalidFirstNameError() {
    firstNameInputLayout.setError(getString(R.string.msg_invalid_first_name));
  }

  @Override public void showInvalidLastNameError() {
    lastNameInputLayout.setError(getString(R.string.msg_invalid_last_name));
  }

  @Override public void showInvalidBirthdayError() {
    birthdayInputLayout.setError(getString(R.string.msg_invalid_birthday));
  }

  @Override public void hideInvalidFirstNameError() {
    firstNameInputLayout.setError(null);
  }

  @Override public void hideInvalidLastNameError() {
    lastNameInputLayout.setError(null);
  }

  @Override public void hideInvalidBirthdayError() {
    birthdayInputLayout.setError(null);
  }

  @Override public void setDateOfBorn(Date date) {
    // The date must not be null, since format would fail on it; the stored value is what save and
    // back later send.
    birthday = date;
    dateOfBorn.setText(BIRTHDAY_FORMAT.format(date));
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // handle result of pick image chooser
    if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
        && resultCode == Activity.RESULT_OK) {
      pickImage(data);
    }
    // handle result of CropImageActivity
    else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      cropImage(resultCode, data);
    }
    // Every result, image ones included, also goes to the Google Fit presenter before the base
    // class sees it.
    googleFitConnectionPresenter.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void pickImage(Intent data) {
    Uri imageUri = CropImage.getPickImageResultUri(this, data);
    // When storage permission is needed it is requested with code 0 and nothing more happens here;
    // the crop starts only when the URI can already be read.
    if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
      }
    } else {
      startCropImageActivity(imageUri);
    }
  }

  private void startCropImageActivity(Uri imageUri) {
    // Crop screen with guidelines shown and the image centred; its result comes back with
    // CROP_IMAGE_ACTIVITY_REQUEST_CODE to cropImage.
    Intent intent = CropImage.activity(imageUri)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setScaleType(CropImageView.ScaleType.CENTER)
        .getIntent(getApplicationContext());
    startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
  }

  private void cropImage(int resultCode, Intent data) {
    final CropImage.ActivityResult result = CropImage.getActivityResult(data);
    // A missing result does nothing, and so does any result code other than success or the crop
    // error code, such as a cancel.
    if (result != null) {
      if (resultCode == Activity.RESULT_OK) {
        presenter.setPhoto(result.getUri());
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override public void setAvatar(String avatar) {
    // An empty path loads as no image, as null does.
    Picasso.with(this).load(TextUtils.isEmpty(avatar) ? null : avatar).fit().centerCrop().into(this.avatar);
    // INVISIBLE keeps the remove button's space in the layout, so the form does not shift when it
    // hides.
    if (!TextUtils.isEmpty(avatar)) {
      removeAvatarBtn.setVisibility(View.VISIBLE);
    } else {
      removeAvatarBtn.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The same visibility rule as the string version, keyed on null instead of an empty path.
   */
  @Override public void setAvatar(File avatar) {
    Picasso.with(this).load(avatar).fit().centerCrop().into(this.avatar);
    if (avatar != null) {
      removeAvatarBtn.setVisibility(View.VISIBLE);
    } else {
      removeAvatarBtn.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void showMainScreen() {
    // In account creation MainActivity is started on top and this activity is not finished; in
    // settings mode the screen simply closes.
    if (isAccountCreation) startActivity(new Intent(this, MainActivity.class));
    else goBack();
  }

  @Override public void showFutureDateOfBornError() {
    showToastShort(R.string.error_future_date_of_born_selected);
  }

  private void setFirstName(String firstName) {
    this.firstName.setText(firstName);
  }

  private void setLastName(String lastName) {
    this.lastName.setText(lastName);
  }

  private void setGender(String gender) {
    genderRadioGroup.check(getCheckedGender(gender));
  }

  private int getCheckedGender(String gender) {
    int checkedId;
    // Null and any string other than the female constant both select the male button.
    if (gender == null) gender = GenderType.MALE;
    switch (gender) {
      case GenderType.FEMALE:
        checkedId = R.id.rbFemale;
        break;
      case GenderType.MALE:
      default:
        checkedId = R.id.rbMale;
        break;
    }
    return checkedId;
  }

  private void setBirthday(String birthday) {
    // A null birthday leaves the previous date and text in place.
    if(birthday != null){
      this.birthday = DateTimeHelper.parseServerDate(birthday);
      dateOfBorn.setText(BIRTHDAY_FORMAT.format(this.birthday));
    }
  }

  private void setPhone(String phone) {
    this.phone.setText(phone);
  }

  private void setEmail(String email) {
    this.email.setText(email);
  }

  @Override public void updateConnectBtn(boolean googleFitConnected) {
    // Button text follows the connection state, offering disconnect while connected.
    if(googleFitConnected) connectGoogleFitBtn.setText(R.string.btn_disconnect_google_fit);
    else connectGoogleFitBtn.setText(R.string.btn_connect_google_fit);
  }
}
