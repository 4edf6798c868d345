package com.sylalio.android.ui.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

/**
 * Binds the BankCardActivity layout to its fields and sends clicks on the card photo, bank name, bank list,
 * agreement and confirm views to onViewClicked. unbind() reverses all of it.
 */
public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
    protected T target;

    private View ivBankCardView;
    private View tvBankNameView;
    private View tvBankListView;
    private View tvLetterView;
    private View tvIdentificationView;

    @UiThread
    public BankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
        view = Utils.findRequiredView(source, R.id.iv_bank_card, "field 'ivBankCard' and method 'onViewClicked'");
        target.ivBankCard = Utils.castView(view, R.id.iv_bank_card, "field 'ivBankCard'", ImageView.class);
        ivBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        tvBankNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_list, "field 'tvBankList' and method 'onViewClicked'");
        target.tvBankList = Utils.castView(view, R.id.tv_bank_list, "field 'tvBankList'", TextView.class);
        tvBankListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_letter, "field 'tvLetter' and method 'onViewClicked'");
        target.tvLetter = Utils.castView(view, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        tvLetterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification' and method 'onViewClicked'");
        target.tvIdentification = Utils.castView(view, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
        tvIdentificationView = view;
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
        target.ivBankCard = null;
        target.etCardNumber = null;
        target.tvBankName = null;
        target.etBankPhone = null;
        target.tvBankList = null;
        target.cbAgree = null;
        target.tvLetter = null;
        target.tvIdentification = null;

        ivBankCardView.setOnClickListener(null);
        ivBankCardView = null;
        tvBankNameView.setOnClickListener(null);
        tvBankNameView = null;
        tvBankListView.setOnClickListener(null);
        tvBankListView = null;
        tvLetterView.setOnClickListener(null);
        tvLetterView = null;
        tvIdentificationView.setOnClickListener(null);
        tvIdentificationView = null;

        this.target = null;
    }
}
