/*
 * Runs once for each CreditActivity instance. The constructor finds each view in the inflated
 * source and stores it in the activity's package-visible field. For the three rows and the submit
 * button, it also keeps a reference of its own and attaches a click listener. Each lookup throws
 * if the id is absent or the view has another type, so the layout and the field types must agree.
 * After unbind() the target and all stored views are null, and a second unbind() throws.
 */
package com.sylalio.android.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * Binds the CreditActivity layout to its fields and sends clicks on the personal information, Zhima and
 * operator rows and on the submit button to onViewClicked. unbind() reverses all of it.
 */
public class CreditActivity_ViewBinding<T extends CreditActivity> implements Unbinder {
    /**
     * Non-null only between the constructor and unbind(). unbind() checks it to reject a second
     * call.
     */
    protected T target;

    /**
     * These are kept apart from the activity's fields because unbind() nulls those fields first
     * and still needs these references to detach the listeners.
     */
    private View llCreditPersonView;
    private View llCreditZmxyView;
    private View llCreditMobileView;
    private View tvCreditSubmitView;

    @UiThread
    public CreditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception thrown when the id is missing or
        // the view is of another type.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.tvCreditHint = Utils.findRequiredViewAsType(source, R.id.tv_credit_hint, "field 'tvCreditHint'", TextView.class);
        target.tvCreditCard = Utils.findRequiredViewAsType(source, R.id.tv_credit_card, "field 'tvCreditCard'", TextView.class);
        target.tvCreditBank = Utils.findRequiredViewAsType(source, R.id.tv_credit_bank, "field 'tvCreditBank'", TextView.class);
        target.tvCreditFace = Utils.findRequiredViewAsType(source, R.id.tv_credit_face, "field 'tvCreditFace'", TextView.class);
        // A clickable view is looked up untyped first. The same reference is then cast into the
        // field, kept for unbind(), and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_credit_person, "field 'llCreditPerson' and method 'onViewClicked'");
        target.llCreditPerson = Utils.castView(view, R.id.ll_credit_person, "field 'llCreditPerson'", LinearLayout.class);
        llCreditPersonView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. A quick double tap therefore sends one request or opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.tvCreditPerson = Utils.findRequiredViewAsType(source, R.id.tv_credit_person, "field 'tvCreditPerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_credit_zmxy, "field 'llCreditZmxy' and method 'onViewClicked'");
        target.llCreditZmxy = Utils.castView(view, R.id.ll_credit_zmxy, "field 'llCreditZmxy'", LinearLayout.class);
        llCreditZmxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCreditZmxy = Utils.findRequiredViewAsType(source, R.id.tv_credit_zmxy, "field 'tvCreditZmxy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_credit_mobile, "field 'llCreditMobile' and method 'onViewClicked'");
        target.llCreditMobile = Utils.castView(view, R.id.ll_credit_mobile, "field 'llCreditMobile'", LinearLayout.class);
        llCreditMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCreditMobile = Utils.findRequiredViewAsType(source, R.id.tv_credit_mobile, "field 'tvCreditMobile'", TextView.class);
        // The submit button is the only bound TextView with a listener; the other text views only
        // show status.
        view = Utils.findRequiredView(source, R.id.tv_credit_submit, "field 'tvCreditSubmit' and method 'onViewClicked'");
        target.tvCreditSubmit = Utils.castView(view, R.id.tv_credit_submit, "field 'tvCreditSubmit'", TextView.class);
        tvCreditSubmitView = view;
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
        // The target field serves as the bound flag, so unbinding twice fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.tvCreditHint = null;
        target.tvCreditCard = null;
        target.tvCreditBank = null;
        target.tvCreditFace = null;
        target.llCreditPerson = null;
        target.tvCreditPerson = null;
        target.llCreditZmxy = null;
        target.tvCreditZmxy = null;
        target.llCreditMobile = null;
        target.tvCreditMobile = null;
        target.tvCreditSubmit = null;

        // Detaching the listeners removes the anonymous listener objects, which hold the captured
        // target, from views that may outlive this binding.
        llCreditPersonView.setOnClickListener(null);
        llCreditPersonView = null;
        llCreditZmxyView.setOnClickListener(null);
        llCreditZmxyView = null;
        llCreditMobileView.setOnClickListener(null);
        llCreditMobileView = null;
        tvCreditSubmitView.setOnClickListener(null);
        tvCreditSubmitView = null;

        // Nulling the target last marks the binding as finished.
        this.target = null;
    }
}
