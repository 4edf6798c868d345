/*
 * Binds the title bar and one clickable text view of a LoanLargeIntroActivity and forwards
 * debounced clicks on that text view to onViewClicked(View). unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanLargeIntroActivity_ViewBinding<T extends LoanLargeIntroActivity> implements Unbinder {
    protected T target;

    private View tvLoanView;

    @UiThread
    public LoanLargeIntroActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_loan, "field 'tvLoan' and method 'onViewClicked'");
        target.tvLoan = Utils.castView(view, R.id.tv_loan, "field 'tvLoan'", TextView.class);
        // Kept because unbind nulls target.tvLoan before it removes the listener, and needs this
        // reference to reach the view.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.tvLoan = null;

        // Clearing the listener releases the reference to target that the anonymous class
        // captured.
        tvLoanView.setOnClickListener(null);
        tvLoanView = null;

        this.target = null;
    }
}
