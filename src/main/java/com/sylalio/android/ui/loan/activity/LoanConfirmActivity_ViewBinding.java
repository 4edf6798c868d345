/*
 * Connects LoanConfirmActivity's thirteen view fields to the inflated layout. Five of those views
 * (repay amount, contract, confirm, protocol and fee hint) also send clicks to the activity's
 * onViewClicked. Lookups throw at bind time if an id is missing or the view is of another type, so
 * a layout change shows up as soon as the screen opens. The five clickable views are also kept
 * here so unbind() can detach their listeners. After unbind() the activity's fields are null, and
 * unbinding again throws.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * The type parameter lets the binding target LoanConfirmActivity or any subclass with the same
 * fields.
 */
public class LoanConfirmActivity_ViewBinding<T extends LoanConfirmActivity> implements Unbinder {
    /**
     * This is null once unbind() has run and serves as the check against a repeated unbind.
     */
    protected T target;

    /**
     * These hold the five clickable views independently of the activity's fields, which unbind()
     * clears before it removes the listeners.
     */
    private View tvRepayMoneyView;
    private View tvContractView;
    private View tvConfirmView;
    private View tvProtocolView;
    private View tvFeeHintView;

    @UiThread
    public LoanConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Display-only views are looked up and cast in one call. The description text appears only
        // in the exception message.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // A clickable view is found untyped so that one reference can be cast into the field, kept
        // for unbind(), and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney' and method 'onViewClicked'");
        target.tvRepayMoney = Utils.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
        tvRepayMoneyView = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // handled, so a double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        // The checkbox is bound without a click listener here, so any use of it happens in the
        // activity.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        tvContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Confirm shares the single onViewClicked handler with the other four clickable views,
        // which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fee_hint, "field 'tvFeeHint' and method 'onViewClicked'");
        target.tvFeeHint = Utils.castView(view, R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
        tvFeeHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time finds the target already cleared and throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity's fields are cleared first; the views kept here stay available for the
        // listener removal that follows.
        target.ntb = null;
        target.tvMoney = null;
        target.tvRepayMode = null;
        target.tvTime = null;
        target.tvRepayMoney = null;
        target.tvServiceCharge = null;
        target.tvName = null;
        target.tvIdNumber = null;
        target.cbAgree = null;
        target.tvContract = null;
        target.tvConfirm = null;
        target.tvProtocol = null;
        target.tvFeeHint = null;

        // Removing each listener releases the anonymous listener objects and, with them, the
        // captured activity.
        tvRepayMoneyView.setOnClickListener(null);
        tvRepayMoneyView = null;
        tvContractView.setOnClickListener(null);
        tvContractView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvFeeHintView.setOnClickListener(null);
        tvFeeHintView = null;

        // Clearing the target last marks this binding as finished.
        this.target = null;
    }
}
