/*
 * Binds the state icon, several texts and one clickable text view of a LoanStateActivity into its
 * fields, and forwards debounced clicks on that text view to onViewClicked(). unbind nulls all six
 * fields, detaches the listener and then marks the binding cleared, so it may run only once.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanStateActivity_ViewBinding<T extends LoanStateActivity> implements Unbinder {
    protected T target;

    /**
     * The only clickable view. It is kept here because unbind nulls target.tvGoLoanList before it
     * removes the listener.
     */
    private View tvGoLoanListView;

    @UiThread
    public LoanStateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateDescription = Utils.findRequiredViewAsType(source, R.id.tv_state_description, "field 'tvStateDescription'", TextView.class);
        target.tvStateJump = Utils.findRequiredViewAsType(source, R.id.tv_state_jump, "field 'tvStateJump'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_loan_list, "field 'tvGoLoanList' and method 'onViewClicked'");
        target.tvGoLoanList = Utils.castView(view, R.id.tv_go_loan_list, "field 'tvGoLoanList'", TextView.class);
        tvGoLoanListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on here, because the activity's onViewClicked
                // takes no argument. That works since only one view is wired to it.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.ivState = null;
        target.tvState = null;
        target.tvStateDescription = null;
        target.tvStateJump = null;
        target.tvGoLoanList = null;

        tvGoLoanListView.setOnClickListener(null);
        tvGoLoanListView = null;

        // Setting target to null is what makes a later unbind throw.
        this.target = null;
    }
}
