/*
 * Connects RegisterActivity's annotated fields to the views under a given root view, and routes
 * three of those views to onViewClicked. The constructor looks up each required view. For the
 * code, register and agreement views, it also keeps the view in a field and sets a debouncing
 * listener that forwards the clicked view to the activity. unbind reverses all of this: it nulls
 * the activity's fields, removes the three listeners and drops the kept views. It may run only
 * once.
 */
package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.widget.CountDownButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The code button, kept so unbind can detach its click listener.
   */
  private View view2131231233;

  /**
   * The register button, kept for the same reason.
   */
  private View view2131231234;

  /**
   * The agreement link, kept for the same reason.
   */
  private View view2131231232;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast to the field's type, stored and then
    // given its listener.
    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etRegisterAccount = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'etRegisterAccount'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterShortMsg = Utils.findRequiredViewAsType(source, R.id.et_register_short_msg, "field 'etRegisterShortMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_get_short_msg, "field 'tvRegisterGetShortMsg' and method 'onViewClicked'");
    // castView throws if the view is not a CountDownButton, so the layout must use that widget for
    // this id.
    target.tvRegisterGetShortMsg = Utils.castView(view, R.id.tv_register_get_short_msg, "field 'tvRegisterGetShortMsg'", CountDownButton.class);
    view2131231233 = view;
    // The debouncing listener ignores a click that arrives right after one it has handled. A quick
    // double tap therefore calls onViewClicked only once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_register, "field 'tvRegisterRegister' and method 'onViewClicked'");
    target.tvRegisterRegister = Utils.castView(view, R.id.tv_register_register, "field 'tvRegisterRegister'", TextView.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRegisterAgree = Utils.findRequiredViewAsType(source, R.id.cb_register_agree, "field 'cbRegisterAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svRegisterRoot = Utils.findRequiredViewAsType(source, R.id.sv_register_root, "field 'svRegisterRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.etRegisterAccount = null;
    target.etRegisterPassword = null;
    target.etRegisterShortMsg = null;
    target.tvRegisterGetShortMsg = null;
    target.tvRegisterRegister = null;
    target.cbRegisterAgree = null;
    target.tvRegisterAgreement = null;
    target.svRegisterRoot = null;

    // Listeners are removed before the views are dropped, so the buttons no longer call into the
    // unbound activity.
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;

    this.target = null;
  }
}
