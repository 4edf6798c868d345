/*
 * Connects LoanRepayActivity's annotated fields to the views in its layout and routes two button
 * clicks into onViewClicked. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it on the target; the repay and get-code buttons are also kept here and
 * get listeners that forward to the activity. unbind undoes all of this: it nulls the target's
 * view fields, detaches both listeners and drops the target, after which a second unbind throws.
 */
package com.sylalio.android.ui.loan.activity;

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

public class LoanRepayActivity_ViewBinding<T extends LoanRepayActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this button's click listener.
   */
  private View tvRepaymentView;

  private View tvRepayGetShortMsgView;

  @UiThread
  public LoanRepayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception raised when the id is missing from
    // the layout or the view is of another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
    target.tvRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_repay_day, "field 'tvRepayDay'", TextView.class);
    target.tvRepayRate = Utils.findRequiredViewAsType(source, R.id.tv_repay_rate, "field 'tvRepayRate'", TextView.class);
    // The repay button is looked up and cast in two steps because the same view also gets a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_repayment, "field 'tvRepayment' and method 'onViewClicked'");
    target.tvRepayment = Utils.castView(view, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    tvRepaymentView = view;
    // Butterknife's debouncing listener drops a further click until the current one has been
    // handled, so a double tap does not send two repay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepayBankCard = Utils.findRequiredViewAsType(source, R.id.tv_repay_bank_card, "field 'tvRepayBankCard'", TextView.class);
    target.tvRepayPhone = Utils.findRequiredViewAsType(source, R.id.tv_repay_phone, "field 'tvRepayPhone'", TextView.class);
    target.etRepayShortMsg = Utils.findRequiredViewAsType(source, R.id.et_repay_short_msg, "field 'etRepayShortMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_repay_get_short_msg, "field 'tvRepayGetShortMsg' and method 'onViewClicked'");
    target.tvRepayGetShortMsg = Utils.castView(view, R.id.tv_repay_get_short_msg, "field 'tvRepayGetShortMsg'", CountDownButton.class);
    tvRepayGetShortMsgView = view;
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
    // Guards against a second unbind, since the listener views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvRepayDate = null;
    target.tvRepayMoney = null;
    target.tvRepayDay = null;
    target.tvRepayRate = null;
    target.tvRepayment = null;
    target.tvRepayBankCard = null;
    target.tvRepayPhone = null;
    target.etRepayShortMsg = null;
    target.tvRepayGetShortMsg = null;

    // Listeners are detached before the references are dropped so the views no longer point back
    // to the activity.
    tvRepaymentView.setOnClickListener(null);
    tvRepaymentView = null;
    tvRepayGetShortMsgView.setOnClickListener(null);
    tvRepayGetShortMsgView = null;

    this.target = null;
  }
}
