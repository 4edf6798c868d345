/*
 * Connects ForgetPasswordActivity's eight annotated fields to views looked up by id in source. A
 * missing view or one of the wrong type fails at once. The code button and the confirm button also
 * get a debouncing listener that calls the activity's onViewClicked. unbind nulls every field,
 * detaches both listeners and clears target, so the binding can be released only once.
 */
package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.widget.CountDownButton;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * View of the code-request button, held only so unbind can remove its listener.
   */
  private View view2131231195;

  /**
   * View of the confirm button, held only so unbind can remove its listener.
   */
  private View view2131231194;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etForgetAccount = Utils.findRequiredViewAsType(source, R.id.et_forget_account, "field 'etForgetAccount'", EditText.class);
    target.etForgetShortMsg = Utils.findRequiredViewAsType(source, R.id.et_forget_short_msg, "field 'etForgetShortMsg'", EditText.class);
    // The untyped lookup keeps the View for the listener, and castView then checks that it is a
    // CountDownButton for the field.
    view = Utils.findRequiredView(source, R.id.tv_forget_get_short_msg, "field 'tvForgetGetShortMsg' and method 'onViewClicked'");
    target.tvForgetGetShortMsg = Utils.castView(view, R.id.tv_forget_get_short_msg, "field 'tvForgetGetShortMsg'", CountDownButton.class);
    view2131231195 = view;
    // Taps repeated faster than the debounce allows are ignored before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etForgetPassword'", EditText.class);
    target.etForgetPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'etForgetPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_confirm, "field 'tvForgetConfirm' and method 'onViewClicked'");
    target.tvForgetConfirm = Utils.castView(view, R.id.tv_forget_confirm, "field 'tvForgetConfirm'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view is bound but takes no listener, so unbind only nulls its field.
    target.svForgetRoot = Utils.findRequiredViewAsType(source, R.id.sv_forget_root, "field 'svForgetRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ntb = null;
    target.etForgetAccount = null;
    target.etForgetShortMsg = null;
    target.tvForgetGetShortMsg = null;
    target.etForgetPassword = null;
    target.etForgetPasswordAgain = null;
    target.tvForgetConfirm = null;
    target.svForgetRoot = null;

    // Both listeners are removed so the views stop holding references to the activity.
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;

    this.target = null;
  }
}
