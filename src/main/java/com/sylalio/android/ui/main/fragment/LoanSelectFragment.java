/*
 * Fragment for the loan selection screen. It shows a rotating banner, a large-loan entry, a
 * petty-loan entry and an "increase" link. Tapping a loan entry passes its mode to the presenter's
 * checkStatus, which answers through the View callbacks: a login dialog, an expired-credit dialog,
 * a status hint, or goStep, which opens the next certification activity or the loan page. onResume
 * requests the latest credit award and restarts the banner loop, onPause stops the loop, and
 * pull-to-refresh reloads both the award and the banners.
 */
package com.sylalio.android.ui.main.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseFragment;
import com.zentalia.common.widget.AdViewpagerUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.PictureResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.certification.activity.BankCardActivity;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.certification.activity.LivenessActivity;
import com.sylalio.android.ui.certification.activity.RealNameActivity;
import com.sylalio.android.ui.loan.activity.LoanLargeIntroActivity;
import com.sylalio.android.ui.loan.activity.LoanPettyDetailActivity;
import com.sylalio.android.ui.main.contract.LoanSelectContract;
import com.sylalio.android.ui.main.model.LoanSelectModel;
import com.sylalio.android.ui.main.presenter.LoanSelectPresenter;
import com.sylalio.android.widget.DialogUtils;

import java.util.ArrayList;

public class LoanSelectFragment extends BaseFragment<LoanSelectPresenter, LoanSelectModel> implements LoanSelectContract.View {

    /**
     * Mode codes passed to checkStatus and goStep; at the loan step, goStep acts only on these two
     * values.
     */
    public static final int MODE_CODE_PETTY = 1;
    public static final int MODE_CODE_LARGE = 2;

    /**
     * Step codes that goStep maps to activities in this order: real name, bank card, liveness,
     * then the loan page for the mode.
     */
    public static final int STEP_CODE_REAL_NAME = 0;
    public static final int STEP_CODE_BANK_CARD = 1;
    public static final int STEP_CODE_LIVENESS = 2;
    public static final int STEP_CODE_LOAN = 3;

    @BindView(R.id.ntb)
    NormalTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ly_dots)
    LinearLayout lyDots;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.ll_large)
    LinearLayout llLarge;
    @BindView(R.id.ll_petty)
    LinearLayout llPetty;

    /**
     * Created only in showBanner and null until the first banner response, which is why onResume
     * and onPause check it before starting or stopping the loop.
     */
    private AdViewpagerUtil adViewpagerUtil;

    @OnClick({R.id.ll_large, R.id.ll_petty, R.id.tv_increase})
    public void onViewClicked(View view) {
        // The loan entries leave the choice of the next screen to the presenter, while tv_increase
        // goes straight to CreditActivity flagged FROM_INCREASE.
        switch (view.getId()) {
            case R.id.ll_large:
                mPresenter.checkStatus(MODE_CODE_LARGE);
                break;
            case R.id.ll_petty:
                mPresenter.checkStatus(MODE_CODE_PETTY);
                break;
            case R.id.tv_increase:
                Intent intent = new Intent(getActivity(), CreditActivity.class);
                intent.putExtra(CreditActivity.FROM, CreditActivity.FROM_INCREASE);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Wires this view and the inherited model into the presenter; its requests need both.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_loan_select;
    }

    @Override
    protected void initView() {
        titleBar.setBackVisibility(false);
        titleBar.setTitleText("喜花花");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mPresenter.getLatestCreditAwardRequest();
                mPresenter.getBannerRequest();

                // Ends the refresh indicator after a 1000 ms delay, whether or not the two
                // requests have returned.
                refreshlayout.finishRefresh(1000);
            }
        });

        // Only the banners are requested here, because onResume runs after view setup and already
        // requests the latest credit award.
        mPresenter.getBannerRequest();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown or hidden without being recreated. Visibility comes from
        // the award cached in AppManager, not from a new request: it shows only when the status
        // equals STATUS_CODE_SUCCEED, and hides for a null award or any other status.
        if (!hidden){
            if (AppManager.getInstance().getLatestCreditAwardResponse() != null) {
                if (AppManager.getInstance().getLatestCreditAwardResponse().getStatus() == LatestCreditAwardResponse.STATUS_CODE_SUCCEED) {
                    showIncrease(true);
                }else {
                    showIncrease(false);
                }
            }else {
                showIncrease(false);
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getLatestCreditAwardRequest();
        if (adViewpagerUtil != null) adViewpagerUtil.startLoopViewPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adViewpagerUtil != null) adViewpagerUtil.stopLoopViewPager();
    }

    @Override
    public void onDestroy() {
        // Cancels through DialogUtils first, since every dialog this fragment opens goes through
        // DialogUtils.
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    @Override
    public void showLoginDialog() {
        DialogUtils.showCommonDialog(getActivity(), "提示", "您还没有登录，请先登录", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 marks the result as coming from the login screen.
                startActivityForResult(LoginActivity.class, 1);
            }
        });
    }

    @Override
    public void showCreditFail(final int mode) {
        DialogUtils.showCommonDialog(getActivity(), "提示", "您的授信已过期，请重新授信。", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the mode and clears the stored credit award number before restarting the
                // flow at the real-name step.
                AppManager.getInstance().setLoanMode(mode);
                AppManager.getInstance().setCreditAwardNo(null);
                goStep(mode, STEP_CODE_REAL_NAME);
            }
        });
    }

    @Override
    public void goStep(int mode, int step) {
        // An unknown step opens nothing. At STEP_CODE_LOAN, goStep(2, 3) opens
        // LoanLargeIntroActivity, goStep(1, 3) opens LoanPettyDetailActivity, and any other mode
        // opens nothing.
        switch (step) {
            case STEP_CODE_REAL_NAME:
                startActivity(RealNameActivity.class);
                break;
            case STEP_CODE_BANK_CARD:
                startActivity(BankCardActivity.class);
                break;
            case STEP_CODE_LIVENESS:
                startActivity(LivenessActivity.class);
                break;
            case STEP_CODE_LOAN:
                if (mode == MODE_CODE_PETTY) {
                    startActivity(LoanPettyDetailActivity.class);
                } else if (mode == MODE_CODE_LARGE) {
                    startActivity(LoanLargeIntroActivity.class);
                }
                break;
        }
    }

    @Override
    public void showStatusHint(String s) {
        showShortToast(s);
    }

    @Override
    public void showIncrease(boolean isShow) {
        if (isShow) {
            tvIncrease.setVisibility(View.VISIBLE);
        } else {
            tvIncrease.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(final ArrayList<PictureResponse> banners) {
        // The old helper is stopped and dropped before a new one is built, so the earlier loop
        // stops running.
        if (adViewpagerUtil != null) {
            adViewpagerUtil.stopLoopViewPager();
            adViewpagerUtil = null;
        }

        // The URLs are collected in list order, so a click position indexes the same banners list.
        // For example, three banners give urls[0..2], and a click at position 1 reads
        // banners.get(1). An empty list gives an empty array.
        String[] urls = new String[banners.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = banners.get(i).getReqUrl();
        }
        adViewpagerUtil = new AdViewpagerUtil(getActivity(), viewpager, lyDots, urls);
        adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String url) {

                String title = banners.get(position).getPicName();
                String directUrl = banners.get(position).getDirectUrl();
                // StringUtils.isEmpty is true for null or a zero-length string, so banners with no
                // direct URL do nothing when clicked.
                if (!StringUtils.isEmpty(banners.get(position).getDirectUrl())){
                    WebActivity.launcher(getActivity(), title, directUrl);
                }

            }
        });

    }
}
