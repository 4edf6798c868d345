/*
 * Connects LoanPettyDetailActivity's view fields and its click handler to a layout. The
 * constructor looks up each view in source by id and assigns it to the matching field. It also
 * gives the usage row, the fee hint and the loan button a debounced listener that calls
 * onViewClicked. unbind reverses all of this: it clears the fields, removes the three listeners
 * and drops target, so each binding can be cleared only once.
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

import cn.qqtheme.framework.widget.WheelView;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanPettyDetailActivity_ViewBinding<T extends LoanPettyDetailActivity> implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind; null marks the binding as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View llLoanUsageView;
    private View tvFeeHintView;
    private View tvLoanView;

    @UiThread
    public LoanPettyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type makes the lookup throw, and the quoted
        // description names the field in the error.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.wlMoney = Utils.findRequiredViewAsType(source, R.id.wl_money, "field 'wlMoney'", WheelView.class);
        target.wlDate = Utils.findRequiredViewAsType(source, R.id.wl_date, "field 'wlDate'", WheelView.class);
        target.tvLoanUsage = Utils.findRequiredViewAsType(source, R.id.tv_loan_usage, "field 'tvLoanUsage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_loan_usage, "field 'llLoanUsage' and method 'onViewClicked'");
        target.llLoanUsage = Utils.castView(view, R.id.ll_loan_usage, "field 'llLoanUsage'", LinearLayout.class);
        llLoanUsageView = view;
        // The same forwarding listener goes on all three clickable views, and onViewClicked tells
        // them apart by id. The debouncing drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fee_hint, "field 'tvFeeHint' and method 'onViewClicked'");
        target.tvFeeHint = Utils.castView(view, R.id.tv_fee_hint, "field 'tvFeeHint'", TextView.class);
        tvFeeHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan, "field 'tvLoan' and method 'onViewClicked'");
        target.tvLoan = Utils.castView(view, R.id.tv_loan, "field 'tvLoan'", TextView.class);
        tvLoanView = view;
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
        // A second call to unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.wlMoney = null;
        target.wlDate = null;
        target.tvLoanUsage = null;
        target.llLoanUsage = null;
        target.tvRepayMoney = null;
        target.tvServiceCharge = null;
        target.tvFeeHint = null;
        target.tvLoan = null;

        // Each listener is removed before its view reference is dropped.
        llLoanUsageView.setOnClickListener(null);
        llLoanUsageView = null;
        tvFeeHintView.setOnClickListener(null);
        tvFeeHintView = null;
        tvLoanView.setOnClickListener(null);
        tvLoanView = null;

        this.target = null;
    }
}
