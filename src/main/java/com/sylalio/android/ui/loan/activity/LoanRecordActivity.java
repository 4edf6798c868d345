/*
 * Shows the user's loans in a paged list with pull-to-refresh and load-more, twenty records per
 * page. Each request goes through getRecordData to the presenter. showQueryLoanByPageResult
 * decides whether to replace or append by asking the refresh layout whether a refresh, a load-more
 * or neither is in progress. pageIndex tracks the last page shown: it resets to 1 on refresh and
 * on plain loads, and it advances only when a load-more returns records. Tapping a loan in certain
 * states opens its repay plan.
 */
package com.sylalio.android.ui.loan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LoanByPageResponse;
import com.sylalio.android.ui.loan.adapter.LoanRecordAdapter;
import com.sylalio.android.ui.loan.contract.LoanRecordContract;
import com.sylalio.android.ui.loan.model.LoanRecordModel;
import com.sylalio.android.ui.loan.presenter.LoanRecordPresenter;

import java.util.ArrayList;

public class LoanRecordActivity extends BaseActivity<LoanRecordPresenter, LoanRecordModel> implements LoanRecordContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoanRecordAdapter loanRecordAdapter;
    private ArrayList<LoanByPageResponse.Data> datas = new ArrayList<>();
    /**
     * Holds the last page shown in the list; load-more requests the page after it.
     */
    private int pageIndex = 1; // 当前页码
    private int pageSize = 20; // 每页的记录数


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("借款列表");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
        // The first load asks for page 1 with no refresh or load-more running, so the result takes
        // the plain-load branch.
        getRecordData(1, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground, for example after the
        // repay plan screen. The result starts paging over from page 1.
        getRecordData(1, pageSize);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
        // Both spinners are closed because the failure could belong to either one, and passing
        // false marks the refresh as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showQueryLoanByPageResult(LoanByPageResponse loanByPageResponse) {
        // datas is replaced by each response's list rather than added to.
        datas = loanByPageResponse.getData();
        if (refreshLayout.isRefreshing()) {
            loanRecordAdapter.replaceData(datas);
            // A full page leaves more to load and a short page does not; with pageSize 20, a reply
            // of 20 turns load-more on and a reply of 7 turns it off.
            if (datas.size() < pageSize) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {
            // An empty page leaves pageIndex unchanged, so the next load-more asks for the same
            // page again. For example, at pageIndex 2 the request is for page 3: 20 records move
            // pageIndex to 3, while 0 records keep it at 2.
            if (datas.size() != 0) {
                pageIndex++;
            }

            // Load-more results are appended after the rows already shown.
            loanRecordAdapter.addData(datas);

            refreshLayout.finishLoadmore();
        } else {
            // A load on opening or resuming shows page 1, so paging restarts there, as on refresh.
            loanRecordAdapter.replaceData(datas);
            pageIndex = 1;
            refreshLayout.setEnableLoadmore(datas.size() >= pageSize);
        }
    }

    private void initRecycleView() {
        // Load-more starts off, and only a page-1 load returning a full page turns it on.
        refreshLayout.setEnableLoadmore(false);
        loanRecordAdapter = new LoanRecordAdapter();
        //item点击事件
        loanRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record comes from the adapter's data at the tapped position. Only statuses
                // 3, 4 and 5 open the repay plan with the loanOrderNo extra, and taps on any other
                // status do nothing.
                LoanByPageResponse.Data data = (LoanByPageResponse.Data) adapter.getData().get(position);
                switch (data.getStatus()) {
                    case 3:
                    case 4:
                    case 5:
                        //还款历史
                        Intent intentRepaymentHistory = new Intent(LoanRecordActivity.this, LoanRepayPlanActivity.class);
                        intentRepaymentHistory.putExtra("loanOrderNo", data.getLoanOrderNo());
                        startActivity(intentRepaymentHistory);
                        break;
                    default:
                        break;
                }
            }
        });

        // datas is still the empty starting list here, so the list starts empty until the first
        // result arrives.
        loanRecordAdapter.addData(datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(loanRecordAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pageIndex is reset before the request so that a later load-more continues from
                // page 2.
                pageIndex = 1;
                getRecordData(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageIndex is not changed here; only a non-empty load-more result advances it.
                getRecordData(pageIndex + 1, pageSize);
            }
        });
    }


    /**
     * 获取借款记录
     *
     * @param pageIndex（当前页码）
     * @param pageSize（每页的记录数）
     */
    private void getRecordData(int pageIndex, int pageSize) {
        // The parameters shadow the fields of the same names, so this call leaves the pageIndex
        // field unchanged.
        Logger.d("当前页面：" + pageIndex + "当前页面数量：" + pageSize);
        mPresenter.queryLoanByPageRequest(pageIndex, pageSize);
    }

}
