/*
 * Binds each loan store item into an item_loan_store row, filling the title, description, amount,
 * rate and icon from the bean. Tapping the row's container opens a web page titled with the item's
 * name at the item's URL. BaseQuickAdapter calls convert for every row it binds, so a recycled row
 * gets a new click listener each time.
 */
package com.sylalio.android.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylalio.android.R;
import com.sylalio.android.bean.LoanStoreListBean;
import com.sylalio.android.ui.app.activity.WebActivity;

public class LoanStoreAdapter extends BaseQuickAdapter<LoanStoreListBean.LoanStoreBean, BaseViewHolder> {

    public LoanStoreAdapter() {
        super(R.layout.item_loan_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LoanStoreListBean.LoanStoreBean item) {

        LinearLayout linearLayout = helper.getView(R.id.item_store_ll);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast to Activity throws ClassCastException if the adapter's context is not
                // an Activity.
                WebActivity.launcher((Activity) mContext, item.getName(),item.getUrl());
            }
        });

        helper.setText(R.id.item_store_title,item.getName()).setText(R.id.item_store_content,item.getPartnerDesc())
                .setText(R.id.item_store_amount,item.getAmount())
                .setText(R.id.item_store_rate,item.getRate())
                .setImageResource(R.id.item_store_icon,item.getResId());
    }
}
