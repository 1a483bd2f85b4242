/*
 * Edits the signed-in user's profile: it loads the stored user from Realm, shows it, and keeps the
 * edited avatar and birthday in fields until the user saves. Saving validates the input, then
 * sends the profile through the REST API and, after that succeeds, uploads or removes the avatar.
 * Each server response is written to the database before its callback runs on the main thread. The
 * change listener on the stored user re-renders the view each time Realm reports a change to that
 * record.
 */
package com.ixmetia.patientapp.screens.settings_screen.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.rest_api.model.requests.UpdateProfileRequest;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsView;
import com.ixmetia.patientapp.utils.CompareHelper;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;

@InjectViewState
public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Formats birthdays for the update request, e.g. 5 March 1990 becomes "1990-03-05", in ASCII
     * digits whatever the device's locale.
     */
    private static final SimpleDateFormat BIRTHDAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Null when the database holds no user; onBackPressed and the constructor check for this.
     */
    private final UserRealm user;
    private Date birthday;
    /**
     * Set only by tryToRemoveAvatar and cleared by setPhoto; together with a null avatar it makes
     * uploadAvatar call the removal endpoint.
     */
    private boolean needToRemoveAvatar;
    /**
     * Holds either a server URL (starting with "http") or a local file path; isLocalAvatar tells
     * them apart when saving.
     */
    private String avatar;

    private TempProfile tempProfile;

    public SettingsPresenter() {
        super();
        needToRemoveAvatar = false;
        user = getDbHelper().getUser(getRealm());
        if (user != null) {
            user.addChangeListener(element -> {
                getViewState().updateView(user);
            });
            if (user.getProfile() != null) {
                avatar = user.getProfile().getAvatar();
                birthday = DateTimeHelper.parseServerDate(user.getProfile().getBirthday());
            } else {
                // Without a profile the birthday starts as today, so the date picker opens on the
                // current date.
                birthday = new Date();
            }
        }
        // Runs even when no user was found, in which case the view receives null.
        getViewState().updateView(user);
        getViewState().setAvatar(avatar);
    }

    public void onUploadPhotoClick() {
        getViewState().showImageChooser();
    }

    public void setPhoto(Uri uri) {
        needToRemoveAvatar = false;
        // A picked photo is a local path, so isLocalAvatar accepts it and it is uploaded on save.
        avatar = uri.getPath();
        getViewState().setAvatar(new File(avatar));
    }

    /**
     * Any field differing from the stored profile, or a missing user or profile, asks before leaving; only
     * a full match goes back directly.
     */
    public void onBackPressed(String firstName, String lastName, String gender, Date birthday) {
        if (user == null || user.getProfile() == null) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else if (!CompareHelper.isEquals(avatar, user.getProfile().getAvatar())) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else if (!CompareHelper.isEquals(firstName, user.getProfile().getFirstName())) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else if (!CompareHelper.isEquals(lastName, user.getProfile().getLastName())) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else if (!DateTimeHelper.isSameDates(birthday, DateTimeHelper.parseServerDate(user.getProfile().getBirthday()))) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else if (!CompareHelper.isEquals(gender, user.getProfile().getGender())) {
            getViewState().showFinishWithoutSavingChangesAlert();
        } else {
            getViewState().goBack();
        }
    }

    /**
     * Checks run in order and only the first failure is shown; nothing is sent unless all pass.
     * The null check comes before isValidDateOfBorn, so the validator never gets a null date.
     */
    public void tryToUpdateUserData(String firstName, String lastName, String gender, Date birthday) {
        if (!getValidator().isValidFirstName(firstName)) {
            getViewState().showInvalidFirstNameError();
        } else if (!getValidator().isValidLastName(lastName)) {
            getViewState().showInvalidLastNameError();
        } else if (birthday == null) {
            getViewState().showInvalidBirthdayError();
        } else if (!getValidator().isValidDateOfBorn(birthday)) {
            getViewState().showFutureDateOfBornError();
        } else {
            updateProfile(firstName, lastName, gender, birthday);
        }
    }

    /**
     * Saving has two steps: profile first, then the avatar. Progress shown here is hidden by the
     * avatar step, or when the profile update fails.
     */
    private void updateProfile(String firstName, String lastName, String gender, Date birthday) {
        getViewState().showProgress();
        getRestApi().updateProfile(getUpdateRequest(firstName, lastName, gender, formatBirthday(birthday)))
                .map(successUserDataResponse -> {
                    // This map runs before observeOn, so the response is saved to the database
                    // before successProfileUpdating runs on the main thread.
                    getDbHelper().saveUser(EntitiesConverter.getUserRealm(successUserDataResponse.getData().getUser()));
                    return successUserDataResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProfileUpdating, this::handleError);
    }

    private UpdateProfileRequest getUpdateRequest(String firstName, String lastName, String gender, String birthday) {
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setFirstName(firstName);
        updateProfileRequest.setLastName(lastName);
        updateProfileRequest.setGender(gender);
        updateProfileRequest.setBirthDay(birthday);
        return updateProfileRequest;
    }

    private String formatBirthday(Date birthday) {
        return BIRTHDAY_FORMAT.format(birthday);
    }

    /**
     * A null or unsuccessful response hides progress and leaves the screen open; only success
     * continues to the avatar step.
     */
    final void successProfileUpdating(SuccessUserDataResponse response) {
        if (response != null && response.getSuccess()) {
            uploadAvatar();
        } else {
            getViewState().hideProgress();
        }
    }

    private void uploadAvatar() {
        // Three cases: a removed avatar (null with the flag set) calls the removal endpoint, a
        // local path is sent as the multipart field "image", and anything else (a server URL, or
        // null without the flag) has nothing to send, so the screen finishes.
        if (avatar == null && needToRemoveAvatar) {
            removeAvatar();
        } else if (isLocalAvatar(avatar)) {
            File avatarFile = new File(avatar);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", avatarFile.getName(), requestBody);
            getRestApi().uploadAvatar(body)
                    .map(successUserDataResponse -> {
                        getDbHelper().saveUser(EntitiesConverter.getUserRealm(successUserDataResponse.getData().getUser()));
                        return successUserDataResponse;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::successAvatarUploading, this::handleError);
        } else {
            getViewState().hideProgress();
            showMainScreen();
        }
    }

    private boolean isLocalAvatar(String avatar) {
        return avatar != null && !avatar.startsWith("http");
    }

    /**
     * Progress is hidden whatever the outcome; only a successful response leaves for the main
     * screen, and otherwise the screen stays open.
     */
    final void successAvatarUploading(SuccessUserDataResponse response) {
        getViewState().hideProgress();
        if (response != null)
            if (response.getSuccess()) {
                showMainScreen();
            }
    }

    private void showMainScreen() {
        // Opens the main screen and then closes this one.
        getViewState().showMainScreen();
        getViewState().finish();
    }

    public void onDateOfBornUpdated(Calendar calendar) {
        birthday = calendar.getTime();
        getViewState().setDateOfBorn(calendar.getTime());
    }

    public void onDateOfBornClick() {
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
            calendar.getTime();
        }
        // Calendar.MONTH is zero-based, so a March birthday is passed as 2.
        getViewState().showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public boolean onAvatarLongClick() {
        // Always returns true to consume the long click; the dialog appears only when there is an
        // avatar to remove.
        if (!TextUtils.isEmpty(avatar)) getViewState().showAvatarRemovingDialog();
        return true;
    }

    /**
     * Only clears the avatar locally; the server removal waits until the profile is saved.
     */
    public void tryToRemoveAvatar() {
        avatar = null;
        needToRemoveAvatar = true;
        getViewState().setAvatar(avatar);
    }

    private void removeAvatar() {
        getRestApi().removeAvatar()
                .map(successUserDataResponse -> {
                    getDbHelper().saveUser(EntitiesConverter.getUserRealm(successUserDataResponse.getData().getUser()));
                    return successUserDataResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successAvatarRemoving, this::handleError);
    }

    /**
     * Same handling as successAvatarUploading: progress is hidden and only success finishes the
     * screen.
     */
    final void successAvatarRemoving(SuccessUserDataResponse response) {
        getViewState().hideProgress();
        if (response != null)
            if (response.getSuccess()) {
                showMainScreen();
            }
    }

    public void setTempAccount(TempProfile profile){
        tempProfile = profile;
        if(tempProfile != null && !TextUtils.isEmpty(tempProfile.getAvatar())){
            avatar = tempProfile.getAvatar().replace("file://", "");
        }
        getViewState().updateViewByTempProfile(profile);
    }
}
