/*
 * Stores the title bar, two amount text views and the list of a LoanTrialActivity in its fields,
 * and unbind nulls them. No listeners are involved.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanTrialActivity_ViewBinding<T extends LoanTrialActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoanTrialActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        // The layout ids differ from the field names here, so renaming an id in the layout means
        // editing this lookup, not the field.
        target.tvLoanCalcAmount = Utils.findRequiredViewAsType(source, R.id.loan_calc_amount, "field 'tvLoanCalcAmount'", TextView.class);
        target.tvLoanCalcInterstAmount = Utils.findRequiredViewAsType(source, R.id.loan_calc_interest_amount, "field 'tvLoanCalcInterstAmount'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.tvLoanCalcAmount = null;
        target.tvLoanCalcInterstAmount = null;
        target.recyclerview = null;

        this.target = null;
    }
}
