/*
 * Binds each repayment-plan row to the item_loan_plan layout: a status label and color, the term
 * number, the agreed repay date and the total amount with a 元 suffix. On every bind the action
 * cell is first cleared. After that, only the row that firstDue() picks from the adapter's data
 * gets a blue "还款>" link, which opens LoanRepayActivity with that row attached. Rows in status 3
 * or 4 hide the cell.
 */
package com.sylalio.android.ui.loan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.ui.loan.activity.LoanRepayActivity;

/**
 * 还款计划
 */
public class LoanPlanAdapter extends BaseQuickAdapter<LoanRepayPlanResponse, BaseViewHolder> {

    /**
     * The first row in status 1 or 2, the term to repay next; null when none is due. Only its row
     * gets the repay action, however often rows are bound again while scrolling.
     */
    private LoanRepayPlanResponse firstDue() {
        // Rows are scanned in list order, so with statuses 3, 2, 1 the second row is returned.
        for (LoanRepayPlanResponse row : getData()) {
            if (row.getStatus() == 1 || row.getStatus() == 2) {
                return row;
            }
        }
        // This is reached when the list is empty or no row is in status 1 or 2, and then no row
        // gets the link.
        return null;
    }

    public LoanPlanAdapter() {
        super(R.layout.item_loan_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LoanRepayPlanResponse item) {

        String state = "";
        TextView status = helper.getView(R.id.item_loan_plan_state);
        // 1 is pending and 3 is repaid, both gray; 2 is overdue in red; 4 is revoked in gray. Any
        // other status sets no color and leaves the label empty.
        switch (item.getStatus()) {
            case 1:
                state = "待还款 ";
                status.setTextColor(Color.GRAY);
                break;
            case 2:
                state = "已逾期";
                status.setTextColor(Color.RED);
                break;
            case 3:
                state = "已还款 ";
                status.setTextColor(Color.GRAY);
                break;
            case 4:
                state = "已撤销";
                status.setTextColor(Color.GRAY);
                break;
        }
        status.setText(state);

        TextView action = helper.getView(R.id.item_loan_plan_action);
        // A recycled row may carry another row's link or visibility, so each bind starts clean.
        action.setVisibility(View.VISIBLE);
        action.setText("");
        action.setOnClickListener(null);
        switch (item.getStatus()) {
            case 1:
            case 2:
                // This is an identity comparison, so only that exact object qualifies. Later
                // status 1 or 2 rows stay visible but blank, with no listener.
                if (item == firstDue()) {
                    action.setText("还款>");
                    action.setTextColor(Color.BLUE);
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LoanRepayActivity.class);
                            // The whole row goes under the key "loanRepay", which is the key the
                            // repay screen must read.
                            intent.putExtra("loanRepay", item);
                            ActivityUtils.startActivity(intent);
                        }
                    });
                }
                break;
            case 3:
            case 4:
                // INVISIBLE, unlike GONE, keeps the cell's space in the row layout.
                action.setVisibility(View.INVISIBLE);
                break;
        }

        // Appending "" turns the term number into text. An amount of 500 shows as "500元".
        helper.setText(R.id.item_loan_plan_id, item.getTermNo() + "")
                .setText(R.id.item_loan_plan_date, item.getAgreedRepayDate())
                .setText(R.id.item_loan_plan_money, item.getOriginalTotalRepay() + "元");
    }
}
