package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * Assigns PersonMineActivity's bound fields from its layout.
 */
public class PersonMineActivity_ViewBinding<T extends PersonMineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonMineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMarital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'tvMarital'", TextView.class);
    target.tvPermanentArea = Utils.findRequiredViewAsType(source, R.id.tv_permanent_area, "field 'tvPermanentArea'", TextView.class);
    target.tvPermanentAddress = Utils.findRequiredViewAsType(source, R.id.tv_permanent_address, "field 'tvPermanentAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvEducation = null;
    target.tvMarital = null;
    target.tvPermanentArea = null;
    target.tvPermanentAddress = null;
    target.tvEmail = null;

    this.target = null;
  }
}
