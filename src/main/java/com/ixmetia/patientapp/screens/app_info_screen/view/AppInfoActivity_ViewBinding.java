/*
 * Connects the seven buttons of the app info layout to the activity's click methods, and removes
 * those links on unbind. The constructor finds each button in the source view, keeps it in a
 * field, and sets a debouncing listener that calls the matching method on the target. unbind
 * clears each listener and each reference, then the target, and it may run only once.
 */
package com.ixmetia.patientapp.screens.app_info_screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.patientapp.R;

public class AppInfoActivity_ViewBinding<T extends AppInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind; unbind uses that to detect a second call.
   */
  protected T target;

  /**
   * Each button is kept here only so that unbind can later detach the listener from the same view.
   */
  private View view2131624110;

  private View view2131624111;

  private View view2131624112;

  private View view2131624107;

  private View view2131624106;

  private View view2131624108;

  private View view2131624109;

  @UiThread
  public AppInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and puts the method description into the
    // message. A removed or renamed button therefore fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.sendFeedbackBtn, "method 'onSendFeedbackBtnClick'");
    view2131624110 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first. A quick double tap on any of these buttons therefore runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateUsBtn, "method 'onRateUsBtnClick'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.siteBtn, "method 'onSiteBtnClick'");
    view2131624112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faqBtn, "method 'onFaqClick'");
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appInfoBtn, "method 'onAppInfoBtnClick'");
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppInfoBtnClick();
      }
    });
    // The description and the call use the activity's own spelling, onTermsOfUserClick, so both
    // must change together if that method is renamed.
    view = Utils.findRequiredView(source, R.id.termsOfUseBtn, "method 'onTermsOfUserClick'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyBtn, "method 'onPrivacyPolicyClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, before it would dereference the view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, so the anonymous listener stops
    // holding the activity through the button.
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
    view2131624112.setOnClickListener(null);
    view2131624112 = null;
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    // The target is cleared last, so the guard above trips on any later unbind.
    this.target = null;
  }
}
