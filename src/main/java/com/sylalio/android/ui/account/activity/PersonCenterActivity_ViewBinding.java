package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * Assigns PersonCenterActivity's rows and status texts, and routes clicks on the five rows to
 * onViewClicked.
 */
public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  protected T target;

  private View view2131231301;

  private View view2131231300;

  private View view2131231302;

  private View view2131231303;

  private View view2131231299;

  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_person_mine, "field 'rlPersonMine' and method 'onViewClicked'");
    target.rlPersonMine = Utils.castView(view, R.id.rl_person_mine, "field 'rlPersonMine'", RelativeLayout.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonMineStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_mine_status, "field 'tvPersonMineStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_id_card, "field 'rlPersonIdCard' and method 'onViewClicked'");
    target.rlPersonIdCard = Utils.castView(view, R.id.rl_person_id_card, "field 'rlPersonIdCard'", RelativeLayout.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonIdCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_id_card_status, "field 'tvPersonIdCardStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_profession, "field 'rlPersonProfession' and method 'onViewClicked'");
    target.rlPersonProfession = Utils.castView(view, R.id.rl_person_profession, "field 'rlPersonProfession'", RelativeLayout.class);
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonProfessionStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_profession_status, "field 'tvPersonProfessionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_society, "field 'rlPersonSociety' and method 'onViewClicked'");
    target.rlPersonSociety = Utils.castView(view, R.id.rl_person_society, "field 'rlPersonSociety'", RelativeLayout.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonSocietyStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_society_status, "field 'tvPersonSocietyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_bank_card, "field 'rlPersonBankCard' and method 'onViewClicked'");
    target.rlPersonBankCard = Utils.castView(view, R.id.rl_person_bank_card, "field 'rlPersonBankCard'", RelativeLayout.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonBankCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_person_bank_card_status, "field 'tvPersonBankCardStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.rlPersonMine = null;
    target.tvPersonMineStatus = null;
    target.rlPersonIdCard = null;
    target.tvPersonIdCardStatus = null;
    target.rlPersonProfession = null;
    target.tvPersonProfessionStatus = null;
    target.rlPersonSociety = null;
    target.tvPersonSocietyStatus = null;
    target.rlPersonBankCard = null;
    target.tvPersonBankCardStatus = null;

    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;

    this.target = null;
  }
}
