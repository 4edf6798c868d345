/*
 * Shows a trial repayment calculation handed over through the intent, with the total to repay, the
 * interest and a per-term list. All data comes from the LoanTrialResponse stored under KEY, so the
 * screen makes no requests; initPresenter, both contract callbacks and the item click listener are
 * empty. initView must read the extra before building the list, because initRecycleView fills the
 * adapter from that same response.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.ui.loan.adapter.LoanTrialAdapter;
import com.sylalio.android.ui.loan.contract.LoanTrialContract;
import com.sylalio.android.ui.loan.model.LoanTrialModel;
import com.sylalio.android.ui.loan.presenter.LoanTrialPresenter;

public class LoanTrialActivity extends BaseActivity<LoanTrialPresenter, LoanTrialModel> implements LoanTrialContract.View {
    /**
     * Intent extra key under which the caller puts the LoanTrialResponse.
     */
    public static final String KEY = "key";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.loan_calc_amount)
    TextView tvLoanCalcAmount;
    @BindView(R.id.loan_calc_interest_amount)
    TextView tvLoanCalcInterstAmount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private LoanTrialResponse loanTrialResponse;
    private LoanTrialAdapter loanTrialAdapter;

    private String repayMoney;
    private String interestAmount;//利息

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_fee_calc;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The extra must be a LoanTrialResponse, since the list and both amounts below read it
        // with no null check.
        loanTrialResponse = (LoanTrialResponse) getIntent().getSerializableExtra(KEY);
        ntb.setTitleText("还款计划");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs only after loanTrialResponse is set above, since the adapter's rows come from its
        // repayment plan list.
        initRecycleView();

        // toString is called directly on both amounts, so a response with either total or interest
        // missing throws here.
        repayMoney = loanTrialResponse.getRepayTotalAmount().toString();
        interestAmount = loanTrialResponse.getInterestAmount().toString();
        tvLoanCalcAmount.setText(repayMoney + "元");
        tvLoanCalcInterstAmount.setText("（含利息：" + interestAmount + "元)");
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoanTrialResult(LoanTrialResponse loanTrialResponse) {

    }

    private void initRecycleView() {
        loanTrialAdapter = new LoanTrialAdapter();
        loanTrialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter starts from the plan list already in the response, with one row per
        // repayment term.
        loanTrialAdapter.addData(loanTrialResponse.getRepayPlanDtoList());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(loanTrialAdapter);
    }

}
