/*
 * Binds each loan record to item_loan_record_list: a term label, the apply date, the loan amount,
 * and status-driven label, color, icon visibility and enabled state of the money cell. Tapping the
 * money cell shows a fee dialog through DialogUtils with principal and fee strings. That step
 * casts the adapter's context to Activity, so the adapter only works inside an Activity.
 */
package com.sylalio.android.ui.loan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.api.response.LoanByPageResponse;
import com.sylalio.android.widget.DialogUtils;

/**
 *           借款记录列表
 */
public class LoanRecordAdapter extends BaseQuickAdapter<LoanByPageResponse.Data, BaseViewHolder> {

    public LoanRecordAdapter() {
        super(R.layout.item_loan_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LoanByPageResponse.Data item) {

        String state = "";
        final TextView status = helper.getView(R.id.item_loan_record_state);
        ImageView imageView = helper.getView(R.id.item_loan_record_iv);
        LinearLayout llMoney = helper.getView(R.id.ll_loan_record_money);
        ImageView ivMoney = helper.getView(R.id.iv_loan_record_money);

        // A total term of 6 in months gives "6个月"; in days it gives "6天". Any other unit leaves
        // just "6".
        String term = item.getTotalTerm() + "";
        if (item.getTermUnit() == C.TERMUNIT_MONTH) {//月
            term += "个月";
        } else if (item.getTermUnit() == C.TERMUNIT_DAY) {//天
            term += "天";
        }

        // Only the text before the first space is shown, which is time[0]. With no space, the
        // whole string is kept.
        String[] time = item.getLoanApplyTime().split(" ");


        // Each status from 1 to 5 sets all three views (row icon, money icon, money cell enabled),
        // so a recycled row does not keep another record's state.
        switch (item.getStatus()) {
            case 1:
                state = "审核中 ";
                status.setTextColor(Color.GRAY);
                // The row icon is hidden for statuses 1 and 2 and shown for 3 to 5.
                imageView.setVisibility(View.INVISIBLE);
                ivMoney.setVisibility(View.VISIBLE);
                llMoney.setEnabled(true);
                break;
            case 2:
                state = "已拒绝 ";
                status.setTextColor(Color.GRAY);
                imageView.setVisibility(View.INVISIBLE);
                ivMoney.setVisibility(View.INVISIBLE);//隐藏记录图标
                llMoney.setEnabled(false);//拒绝状态，借款金额的栏目禁用
                break;
            case 3:
                state = "还款中";
                status.setTextColor(Color.GRAY);
                imageView.setVisibility(View.VISIBLE);
                ivMoney.setVisibility(View.VISIBLE);
                llMoney.setEnabled(true);
                break;
            case 4:
                state = "已逾期";
                status.setTextColor(Color.RED);
                imageView.setVisibility(View.VISIBLE);
                ivMoney.setVisibility(View.VISIBLE);
                llMoney.setEnabled(true);
                break;
            case 5:
                state = "已结清";
                status.setTextColor(Color.GRAY);
                imageView.setVisibility(View.VISIBLE);
                ivMoney.setVisibility(View.VISIBLE);
                llMoney.setEnabled(true);
                break;
        }
        status.setText(state);
        TextView tvMoney = helper.getView(R.id.item_loan_record_money);
        tvMoney.setText(item.getLoanAmount() + "元");
        // A fresh listener is set on every bind, so it captures this row's item. In status 2 the
        // cell is disabled, and a disabled view does not perform clicks, so the dialog does not
        // open.
        llMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeeDialog(item.getPrincipalAmount() + "元", item.getFeeAmount() + "元");
            }
        });

        // Only the date part from the split is shown.
        helper.setText(R.id.item_loan_record_term, term)
                .setText(R.id.item_loan_record_time, time[0]);

    }

    /**
     * @param cash 借款金额
     * @param fee  费用金额
     */
    private void showFeeDialog(String cash, String fee) {
        // The cast throws unless mContext is an Activity. The dialog's title text is fixed as
        // "借款金额".
        DialogUtils.showLoanFeeDialog((Activity) mContext, "借款金额", cash, fee);
    }
}
