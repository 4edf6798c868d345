/*
 * Binds RealNameActivity's layout views onto the activity's fields and sends clicks on the two
 * ID-card images and the identification text to one shared onViewClicked handler. The constructor
 * looks up every view once and keeps the three clickable views in its own fields. unbind later
 * clears the activity's fields and detaches those listeners. The constructor needs an inflated
 * source view, and unbind may run only once.
 */
package com.sylalio.android.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held apart from the activity's fields because unbind nulls those first and still needs these
     * references to detach the listeners.
     */
    private View ivIdCardFrontView;
    private View ivIdCardBackView;
    private View tvIdentificationView;

    /**
     * Each findRequiredView lookup throws if the id is missing from source; the string argument
     * only names the field and method in that error message.
     */
    @UiThread
    public RealNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        View view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
        target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
        ivIdCardFrontView = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable post has run
        // on the main thread, so a quick double tap calls onViewClicked once; the activity tells
        // the three sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        // The local view variable is reused, so each clickable view is saved to its field before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
        target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
        ivIdCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etIssued = Utils.findRequiredViewAsType(source, R.id.et_Issued, "field 'etIssued'", EditText.class);
        target.etUsefulLife = Utils.findRequiredViewAsType(source, R.id.et_useful_life, "field 'etUsefulLife'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification' and method 'onViewClicked'");
        target.tvIdentification = Utils.castView(view, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
        tvIdentificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here instead of dereferencing listener fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ntb = null;
        target.ivIdCardFront = null;
        target.etName = null;
        target.etIdNumber = null;
        target.ivIdCardBack = null;
        target.etIssued = null;
        target.etUsefulLife = null;
        target.tvIdentification = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        ivIdCardFrontView.setOnClickListener(null);
        ivIdCardFrontView = null;
        ivIdCardBackView.setOnClickListener(null);
        ivIdCardBackView = null;
        tvIdentificationView.setOnClickListener(null);
        tvIdentificationView = null;

        this.target = null;
    }
}
