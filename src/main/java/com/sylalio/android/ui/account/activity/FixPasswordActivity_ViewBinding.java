/*
 * Wires FixPasswordActivity's annotated fields to the views in source and routes two buttons'
 * clicks to it. The constructor finds each view by id and assigns it to target, failing when a
 * view is absent or of the wrong type. The code button and the change button also get a listener
 * that forwards to onViewClicked. unbind undoes all of this, and a second call throws.
 */
package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.widget.CountDownButton;

public class FixPasswordActivity_ViewBinding<T extends FixPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the code-request button.
   */
  private View view2131231191;

  /**
   * Kept so unbind can detach the listener from the password-change button.
   */
  private View view2131231190;

  @UiThread
  public FixPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvFixPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_fix_phone_number, "field 'tvFixPhoneNumber'", TextView.class);
    target.etFixPassword = Utils.findRequiredViewAsType(source, R.id.et_fix_password, "field 'etFixPassword'", EditText.class);
    target.etFixPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_fix_password_again, "field 'etFixPasswordAgain'", EditText.class);
    target.etFixShortMsg = Utils.findRequiredViewAsType(source, R.id.et_fix_short_msg, "field 'etFixShortMsg'", EditText.class);
    // The plain View is fetched first and cast after, so one lookup serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_fix_get_short_msg, "field 'tvFixGetShortMsg' and method 'onViewClicked'");
    target.tvFixGetShortMsg = Utils.castView(view, R.id.tv_fix_get_short_msg, "field 'tvFixGetShortMsg'", CountDownButton.class);
    view2131231191 = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fix_fix_password, "field 'tvFixFixPassword' and method 'onViewClicked'");
    target.tvFixFixPassword = Utils.castView(view, R.id.tv_fix_fix_password, "field 'tvFixFixPassword'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a second call into an exception
    // instead of a NullPointerException part way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ntb = null;
    target.tvFixPhoneNumber = null;
    target.etFixPassword = null;
    target.etFixPasswordAgain = null;
    target.etFixShortMsg = null;
    target.tvFixGetShortMsg = null;
    target.tvFixFixPassword = null;

    // Removing the listeners drops their references to target, so the activity is not kept alive
    // through its views.
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;

    this.target = null;
  }
}
