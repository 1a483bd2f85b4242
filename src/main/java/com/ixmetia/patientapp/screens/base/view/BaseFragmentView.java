package com.ixmetia.patientapp.screens.base.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.web_view_screen.WebViewActivity;
import com.ixmetia.patientapp.utils.Consts;

import timber.log.Timber;

/**
 * Base fragment, the counterpart of BaseActivityView. It inflates the layout, binds views, owns the
 * progress dialog and implements the shared BaseView commands.
 */
public abstract class BaseFragmentView extends MvpAppCompatFragment implements BaseView {

  private ProgressDialog progressDialog;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Timber.d("on fragment create view");
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Views are bound on every new view, so a fragment shown again gets its new views. The dialog
    // is prepared before setupView so subclasses can show progress during setup.
    ButterKnife.bind(this, view);
    prepareProgressDialog();

    setupView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dismissing prevents the dialog window from outliving the fragment's view.
    progressDialog.dismiss();
  }

  private void prepareProgressDialog() {
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.msg_please_wait));
  }

  protected abstract void setupView();

  protected abstract int getLayoutResId();

  /**
   * The title of the tab that shows this fragment.
   */
  public String getTitle() {
    return "";
  }

  @Override
  public void showProgress() {
    if (progressDialog != null) {
      progressDialog.show();
    }
  }

  @Override
  public void hideProgress() {
    progressDialog.hide();
  }

  @Override
  public void showToastShort(String message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showToastShort(int stringResId) {
    Toast.makeText(getActivity(), stringResId, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showToastLong(String message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showToastLong(int stringResId) {
    Toast.makeText(getActivity(), stringResId, Toast.LENGTH_LONG).show();
  }

  @Override
  public void openUrl(String url) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  /**
   * Same extras as BaseActivityView.openWebView: the content goes as a resource id under
   * "html_content_res".
   */
  public void openWebView(String url, int contentResID, String title) {
    Intent intent = new Intent(getActivity(), WebViewActivity.class);
    intent.putExtra(Consts.IntentKey.URL, url);
    intent.putExtra(Consts.IntentKey.TITLE, title);
    intent.putExtra(Consts.IntentKey.HTML_CONTENT_RES_ID, contentResID);
    startActivity(intent);
  }

  @Override
  public void showLoginScreen() {
    final Intent intent = new Intent(getActivity(), LoginActivity.class);
    // Clearing the task leaves login as the only activity, as in BaseActivityView.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void finish() {
    getActivity().finish();
  }

  @Override
  public void finishAppAffinity() {
    Timber.d("finishAppAffinity");
    getActivity().finishAffinity();
  }
}
