/*
 * Shows each trial repayment-plan row: the term number, the date part of the agreed repay date,
 * and the term's total due. That total is principal plus interest plus fee, followed by 元.
 */
package com.sylalio.android.ui.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LoanTrialResponse;

/**
 *          账单
 */
public class LoanTrialAdapter extends BaseQuickAdapter<LoanTrialResponse.RepayPlan,BaseViewHolder> {

    public LoanTrialAdapter() {
        super(R.layout.item_loan_calc);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanTrialResponse.RepayPlan item) {

        // Only the text before the first space is kept as the date.
        String[] split = item.getAgreedRepayDate().split(" ");
        // Principal 1000, interest 15 and fee 5 display as 1020 followed by 元.
        helper.setText(R.id.item_loan_calc_id,item.getTermNo()+"")
               .setText(R.id.item_loan_calc_date,split[0])
              .setText(R.id.item_loan_calc_money,item.getDuePrincipal().add(item.getDueInterest()).add(item.getDueFee())+"元");
    }
}
