/*
 * Looks up the title bar, list and refresh layout of a LoanRecordActivity by id and stores them in
 * the activity's fields, and unbind nulls them again. No listeners are attached, so there is
 * nothing else to release.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanRecordActivity_ViewBinding<T extends LoanRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoanRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, and the message names the field.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
