/*
 * Binds the views of a LoanLargeDetailActivity layout into the activity's fields, sends clicks on
 * four of them to its onViewClicked(View), and undoes both in unbind. The constructor looks up
 * each id inside the given source view. Butter Knife's Utils throws an IllegalStateException that
 * quotes the description string when a required view is missing or has the wrong type. The
 * clickable views are also kept in private fields so unbind can remove their listeners. Binding is
 * one-shot: unbind sets target to null, and a second call then throws.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylalio.android.widget.RxRulerWheelView;
import com.zentalia.common.widget.NormalTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.sylalio.android.R;

public class LoanLargeDetailActivity_ViewBinding<T extends LoanLargeDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, which checks for null here to detect a
     * repeated call.
     */
    protected T target;

    /**
     * These references are still usable in unbind after the target's own view fields have been
     * nulled, because unbind nulls the target fields first and then clears the listeners through
     * these.
     */
    private View tvFeeHintView;
    private View llLoanCalcView;
    private View tvConfirmView;
    private View llLoanUsageView;

    @UiThread
    public LoanLargeDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", RxRulerWheelView.class);
        // Lookup and cast are split for clickable views because the untyped View is still needed
        // afterwards, for the listener and for tvFeeHintView.
        view = Utils.findRequiredView(source, R.id.tv_fee_hint, "field 'tvFeeHint' and method 'onViewClicked'");
        target.tvFeeHint = Utils.castView(view, R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
        tvFeeHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onViewClicked(View), so the activity has
                // to tell them apart by the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loan_calc, "field 'llLoanCalc' and method 'onViewClicked'");
        target.llLoanCalc = Utils.castView(view, R.id.ll_loan_calc, "field 'llLoanCalc'", LinearLayout.class);
        llLoanCalcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoanUsage = Utils.findRequiredViewAsType(source, R.id.tv_loan_usage, "field 'tvLoanUsage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loan_usage, "field 'llLoanUsage' and method 'onViewClicked'");
        target.llLoanUsage = Utils.castView(view, R.id.ll_loan_usage, "field 'llLoanUsage'", LinearLayout.class);
        llLoanUsageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.ftl_tag, "field 'tagFlowLayout'", TagFlowLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.wheelView = null;
        target.tvFeeHint = null;
        target.tvServiceCharge = null;
        target.llLoanCalc = null;
        target.tvConfirm = null;
        target.tvLoanUsage = null;
        target.llLoanUsage = null;
        target.tagFlowLayout = null;

        // Removing the listener drops the anonymous class's hold on target, which it captured as a
        // final constructor parameter.
        tvFeeHintView.setOnClickListener(null);
        tvFeeHintView = null;
        llLoanCalcView.setOnClickListener(null);
        llLoanCalcView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        llLoanUsageView.setOnClickListener(null);
        llLoanUsageView = null;

        this.target = null;
    }
}
