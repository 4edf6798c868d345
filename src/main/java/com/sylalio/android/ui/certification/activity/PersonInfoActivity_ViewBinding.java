/*
 * Binds the views of a personal-information form into a PersonInfoActivity and routes clicks on
 * its nine clickable rows and its confirm button to that activity's single onViewClicked(View)
 * handler. The constructor looks up each view by id in the source view and assigns it to a field
 * of the target. It also keeps its own reference to every view that gets a listener. Later, unbind
 * clears the target's fields, removes those listeners and drops the target. The constructor runs
 * once against an inflated source, and unbind may run only once after it.
 */
package com.sylalio.android.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * Generic over T so the same binding also serves subclasses of PersonInfoActivity; every field it
 * writes must be reachable from this package, so none of them can be private on the target.
 */
public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Held until unbind; unbind sets it back to null, and that null is how a second call to unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the nine like it below hold the ten views that got click listeners, one per
   * field. unbind can then detach each listener even after the target's own fields have been
   * nulled.
   */
  private View view2131230987;

  private View view2131230993;

  private View view2131230996;

  private View view2131230977;

  private View view2131230995;

  private View view2131231000;

  private View view2131231004;

  private View view2131230998;

  private View view2131230988;

  private View view2131231167;

  /**
   * Runs on the UI thread. ButterKnife's Utils throws an IllegalStateException quoting the given
   * description when a required id is missing from source. findRequiredViewAsType and castView
   * also throw when the view has another type, so a layout change that drops or retypes a view
   * fails here, at bind time.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    // The local view is reused for each clickable view: it is looked up once, cast into the target
    // field, stored in this binding's own field, then given a listener. The description names both
    // the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onViewClicked'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    view2131230987 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after a previous one, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so it keeps the activity
        // reachable until unbind removes it; onViewClicked gets the clicked view and has to tell
        // the ten views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.tvMarital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'tvMarital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marital, "field 'llMarital' and method 'onViewClicked'");
    target.llMarital = Utils.castView(view, R.id.ll_marital, "field 'llMarital'", LinearLayout.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPermanentArea = Utils.findRequiredViewAsType(source, R.id.tv_permanent_area, "field 'tvPermanentArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_permanent_area, "field 'llPermanentArea' and method 'onViewClicked'");
    target.llPermanentArea = Utils.castView(view, R.id.ll_permanent_area, "field 'llPermanentArea'", LinearLayout.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four inputs are only assigned to the target; they get no listener.
    target.etPermanentAddress = Utils.findRequiredViewAsType(source, R.id.et_permanent_address, "field 'etPermanentAddress'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_career, "field 'llCareer' and method 'onViewClicked'");
    target.llCareer = Utils.castView(view, R.id.ll_career, "field 'llCareer'", LinearLayout.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayDay = Utils.findRequiredViewAsType(source, R.id.tv_pay_day, "field 'tvPayDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_day, "field 'llPayDay' and method 'onViewClicked'");
    target.llPayDay = Utils.castView(view, R.id.ll_pay_day, "field 'llPayDay'", LinearLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalarySection = Utils.findRequiredViewAsType(source, R.id.tv_salary_section, "field 'tvSalarySection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_salary_section, "field 'llSalarySection' and method 'onViewClicked'");
    target.llSalarySection = Utils.castView(view, R.id.ll_salary_section, "field 'llSalarySection'", LinearLayout.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_address, "field 'llWorkAddress' and method 'onViewClicked'");
    target.llWorkAddress = Utils.castView(view, R.id.ll_work_address, "field 'llWorkAddress'", LinearLayout.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkAddress = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'etWorkAddress'", EditText.class);
    target.tvRelatives = Utils.findRequiredViewAsType(source, R.id.tv_relatives, "field 'tvRelatives'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relatives, "field 'llRelatives' and method 'onViewClicked'");
    target.llRelatives = Utils.castView(view, R.id.ll_relatives, "field 'llRelatives'", LinearLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRelativesName = Utils.findRequiredViewAsType(source, R.id.et_relatives_name, "field 'etRelativesName'", EditText.class);
    target.etRelativesPhone = Utils.findRequiredViewAsType(source, R.id.et_relatives_phone, "field 'etRelativesPhone'", EditText.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFriendName = Utils.findRequiredViewAsType(source, R.id.et_friend_name, "field 'etFriendName'", EditText.class);
    target.etFriendPhone = Utils.findRequiredViewAsType(source, R.id.et_friend_phone, "field 'etFriendPhone'", EditText.class);
    // The confirm control is cast to TextView, not LinearLayout, yet it shares the rows'
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231167 = view;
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
    // A repeated unbind throws instead of passing silently, because the last step below leaves
    // this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 29 view fields assigned in the constructor is released here, so the activity no
    // longer holds the layout's views.
    target.ntb = null;
    target.tvEducation = null;
    target.llEducation = null;
    target.tvMarital = null;
    target.llMarital = null;
    target.tvPermanentArea = null;
    target.llPermanentArea = null;
    target.etPermanentAddress = null;
    target.etEmail = null;
    target.etCompany = null;
    target.etJob = null;
    target.tvCareer = null;
    target.llCareer = null;
    target.tvPayDay = null;
    target.llPayDay = null;
    target.tvSalarySection = null;
    target.llSalarySection = null;
    target.tvWorkAddress = null;
    target.llWorkAddress = null;
    target.etWorkAddress = null;
    target.tvRelatives = null;
    target.llRelatives = null;
    target.etRelativesName = null;
    target.etRelativesPhone = null;
    target.tvFriend = null;
    target.llFriend = null;
    target.etFriendName = null;
    target.etFriendPhone = null;
    target.tvConfirm = null;

    // Removing each listener breaks the chain from view to listener to target. This binding's
    // stored references are needed for that, because target.llEducation and the others were
    // already nulled above.
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;

    this.target = null;
  }
}
