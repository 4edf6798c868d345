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
 * Assigns PersonProfessionActivity's bound fields from its layout.
 */
public class PersonProfessionActivity_ViewBinding<T extends PersonProfessionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonProfessionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSalarySection = Utils.findRequiredViewAsType(source, R.id.tv_salary_section, "field 'tvSalarySection'", TextView.class);
    target.tvPayDay = Utils.findRequiredViewAsType(source, R.id.tv_pay_day, "field 'tvPayDay'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    target.tvWorkDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_detail_address, "field 'tvWorkDetailAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvCareer = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvSalarySection = null;
    target.tvPayDay = null;
    target.tvWorkAddress = null;
    target.tvWorkDetailAddress = null;

    this.target = null;
  }
}
