/*
 * Connects LivenessActivity's start image, next button and title bar to its fields. Only the first
 * two get listeners, and their views are kept so unbind() can detach them. Lookups throw if an id
 * is missing or the view has another type. unbind() may run only once.
 */
package com.sylalio.android.ui.certification.activity;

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

/**
 * Binds the LivenessActivity layout to its fields and sends clicks on the start image and the next button
 * to onViewClicked. unbind() reverses all of it.
 */
public class LivenessActivity_ViewBinding<T extends LivenessActivity> implements Unbinder {
    protected T target;

    /**
     * These are held separately because unbind() nulls the activity's fields before it removes the
     * listeners.
     */
    private View ivIdentificationView;
    private View tvNextView;

    @UiThread
    public LivenessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_identification, "field 'ivIdentification' and method 'onViewClicked'");
        target.ivIdentification = Utils.castView(view, R.id.iv_identification, "field 'ivIdentification'", ImageView.class);
        ivIdentificationView = view;
        // Debounced, so a click arriving before the previous one is handled does not reach
        // onViewClicked a second time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar has no click binding here, so only its field is filled.
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIdentification = null;
        target.tvNext = null;
        target.ntb = null;

        // Removing the listeners drops the captured target reference held by each anonymous
        // listener.
        ivIdentificationView.setOnClickListener(null);
        ivIdentificationView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        this.target = null;
    }
}
