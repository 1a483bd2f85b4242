/*
 * Base activity for every screen that implements BaseView. onCreate sets the layout from
 * getLayoutResId, creates the progress dialog, binds views with ButterKnife, registers on EventBus
 * and then calls setupView. It provides the shared view commands that presenters call through the
 * view state: progress, toasts, opening links and web views, and moving to login or closing the
 * task. It also shows a dialog for any treatment comment event that is posted while the activity
 * is registered.
 */
package com.ixmetia.patientapp.screens.base.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.dagger.components.AppComponent;
import com.ixmetia.patientapp.model.event_bus.TreatmentCommentShowEvent;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.web_view_screen.WebViewActivity;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.FabFromOptionsMenuAdapter;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public abstract class BaseActivityView extends MvpAppCompatActivity implements BaseView {

  private ProgressDialog progressDialog;
  protected FabFromOptionsMenuAdapter fabAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Timber.d("on activity create");

    // The layout must be set before ButterKnife.bind so the bound views exist. setupView runs last
    // so subclasses can use those bindings.
    setContentView(getLayoutResId());
    // The dialog is created here, before setupView, so a subclass can call showProgress during
    // setup.
    prepareProgressDialog();

    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    setupView();
  }

  /**
   * This is not called from onCreate. Subclasses that have a floating action button call it
   * themselves.
   */
  protected void prepareFabAdapter() {
    fabAdapter = new FabFromOptionsMenuAdapter(this, R.id.floatingActionButton);
    fabAdapter.setAnimateShowHide(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Timber.d("on activity destroy");
    EventBus.getDefault().unregister(this);
    // Dismissing in onDestroy keeps the dialog's window from outliving the activity.
    progressDialog.dismiss();
  }

  private void prepareProgressDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.msg_please_wait));
  }

  protected abstract void setupView();

  protected abstract int getLayoutResId();

  @Override
  public void showProgress() {
    // showProgress checks for null, but hideProgress does not; hideProgress relies on onCreate
    // having already created the dialog.
    if (progressDialog != null) {
      progressDialog.show();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow acts as back, and the item is still passed to super.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  protected void hideBackButton() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowHomeEnabled(false);
    }
  }

  protected void showBackButton() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
  }

  @Override
  public void hideProgress() {
    // hide keeps the dialog object so showProgress can show it again. Only onDestroy dismisses it.
    progressDialog.hide();
  }

  @Override
  public void showToastShort(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showToastShort(int stringResId) {
    Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showToastLong(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showToastLong(int stringResId) {
    Toast.makeText(this, stringResId, Toast.LENGTH_LONG).show();
  }

  @Override
  public void openUrl(String url) {
    // The URL is handed to whichever installed app handles ACTION_VIEW for it.
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  /**
   * The HTML is passed inline under HTML_CONTENT. The overload below passes a resource id under a
   * different key, so WebViewActivity can tell the two apart.
   */
  public void openWebView(String url, String content, String title) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra(Consts.IntentKey.URL, url);
    intent.putExtra(Consts.IntentKey.TITLE, title);
    intent.putExtra(Consts.IntentKey.HTML_CONTENT, content);
    startActivity(intent);
  }

  public void openWebView(String url, int contentResID, String title) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra(Consts.IntentKey.URL, url);
    intent.putExtra(Consts.IntentKey.TITLE, title);
    intent.putExtra(Consts.IntentKey.HTML_CONTENT_RES_ID, contentResID);
    startActivity(intent);
  }

  @Override
  public void showLoginScreen() {
    final Intent intent = new Intent(this, LoginActivity.class);
    // NEW_TASK together with CLEAR_TASK empties the current task, so login becomes the only
    // activity and back cannot return to this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void finishAppAffinity() {
    Timber.d("finishAppAffinity");
    // finishAffinity finishes this activity and the ones below it in the task that share its
    // affinity.
    this.finishAffinity();
  }

  @Subscribe
  public void onEvent(TreatmentCommentShowEvent treatmentCommentShowEvent) {
    // The dialog appears only when the event, its comment object and the comment text are all
    // present and non-empty.
    if (treatmentCommentShowEvent != null
        && treatmentCommentShowEvent.getComment() != null
        && !TextUtils.isEmpty(treatmentCommentShowEvent.getComment().getComment())) {

      // The title falls back to the generic doctor string when the comment has no doctor.
      String name = this.getString(R.string.doctor);
      if (treatmentCommentShowEvent != null && treatmentCommentShowEvent.getComment() != null
          && treatmentCommentShowEvent.getComment().getDoctor() != null) {
        name = treatmentCommentShowEvent.getComment().getDoctor().getName();
      }
      final String title = String.format(getString(R.string.push_msg_treatment_change), name);

      // getUpdatedAt is read as milliseconds since the epoch. The message is the comment text
      // followed by a space and that date in parentheses, in the device's short date format.
      final Date updatedAtDate = new Date(treatmentCommentShowEvent.getUpdatedAt());
      new AlertDialog.Builder(this).setTitle(title)
          .setMessage(treatmentCommentShowEvent.getComment().getComment() + " "
              + String.format("(%s)", DateFormat.getDateFormat(this).format(updatedAtDate)))
          .setPositiveButton(R.string.dialog_ok_label, null)
          .show();
    }
  }

  protected AppComponent getAppComponent() {
    return App.getAppComponent();
  }
}
