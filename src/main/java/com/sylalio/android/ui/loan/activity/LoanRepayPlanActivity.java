/*
 * Lists the repayment terms of one loan and keeps that list current. initView reads the loan order
 * number from the intent, attaches an adapter to an empty list and asks the presenter for the
 * plan; onResume and pull-to-refresh send the same request. A result replaces the adapter's data
 * and ends the refresh as a success, while an error shows a toast and ends it as a failure.
 */
package com.sylalio.android.ui.loan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.ui.loan.adapter.LoanPlanAdapter;
import com.sylalio.android.ui.loan.contract.LoanRepayPlanContract;
import com.sylalio.android.ui.loan.model.LoanRepayPlanModel;
import com.sylalio.android.ui.loan.presenter.LoanRepayPlanPresenter;

import java.util.ArrayList;

public class LoanRepayPlanActivity extends BaseActivity<LoanRepayPlanPresenter, LoanRepayPlanModel> implements LoanRepayPlanContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private LoanPlanAdapter loanPlanAdapter;
    private ArrayList<LoanRepayPlanResponse> loanPlanBeans = new ArrayList<>();
    /**
     * Read once from the "loanOrderNo" extra; every plan request, first load, resume and pull, is
     * keyed on it.
     */
    private String loanOrderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_repay_plan;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        loanOrderNo = getIntent().getStringExtra("loanOrderNo");
        ntb.setTitleText("还款计划");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
        //获取对应id的记录
        mPresenter.queryRepayPlanRequest(loanOrderNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the list shows changes made
        // while another screen was on top.
        mPresenter.queryRepayPlanRequest(loanOrderNo);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
        // Ends the pull-to-refresh spinner as failed so the user can pull again.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showRepayPlanResult(ArrayList<LoanRepayPlanResponse> loanRepayPlanResponse) {
        // The field now points at the response list itself, and replaceData swaps the adapter's
        // contents for it.
        loanPlanBeans = loanRepayPlanResponse;
        loanPlanAdapter.replaceData(loanPlanBeans);
        refreshLayout.finishRefresh(true);
    }

    private void initRecycleView() {
        loanPlanAdapter = new LoanPlanAdapter();
        // The list is still empty here; rows appear only once showRepayPlanResult delivers data.
        loanPlanAdapter.addData(loanPlanBeans);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(loanPlanAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.queryRepayPlanRequest(loanOrderNo);
            }
        });
    }

}
