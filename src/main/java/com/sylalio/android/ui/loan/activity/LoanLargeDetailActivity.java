/*
 * Lets the user pick an amount, a term and a purpose for an instalment loan, runs a trial
 * calculation for the chosen pair, and then hands the choice on. initView asks the presenter for
 * the loan config. showLoanConfigResult then builds the amount list for the wheel and preselects
 * its first entry, and matchDate shows the terms whose amount range covers that amount. Picking a
 * term tag calls loanTrial, and showLoanTrialResult stores the fee, principal and first repayment.
 * selectMoney, selectDate and loanTrialResponse are kept in step: changing the amount or the term
 * drops the old trial. commitLoan saves a LoanBean into AppManager and opens the confirm or credit
 * screen, and RESULT_OK from there finishes this screen.
 */
package com.sylalio.android.ui.loan.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.loan.contract.LoanLargeDetailContract;
import com.sylalio.android.ui.loan.model.LoanLargeDetailModel;
import com.sylalio.android.ui.loan.presenter.LoanLargeDetailPresenter;
import com.sylalio.android.widget.DialogUtils;
import com.sylalio.android.widget.RxRulerWheelView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoanLargeDetailActivity extends BaseActivity<LoanLargeDetailPresenter, LoanLargeDetailModel> implements LoanLargeDetailContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.wheelview)
    RxRulerWheelView wheelView;
    @BindView(R.id.tv_fee_hint)
    TextView tvFeeHint;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.ll_loan_calc)
    LinearLayout llLoanCalc;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_loan_usage)
    TextView tvLoanUsage;
    @BindView(R.id.ll_loan_usage)
    LinearLayout llLoanUsage;
    //借款期限标签
    @BindView(R.id.ftl_tag)
    TagFlowLayout tagFlowLayout;
    //标签Adapter
    private TagAdapter<String> mAdapter;
    //借款用途列表
    private ArrayList<String> loanUseNames = new ArrayList();
    //借款金额列表
    private ArrayList<String> moneys = new ArrayList<String>();
    //借款期限列表
    private ArrayList<String> dates = new ArrayList<>();
    //选中的借款用途
    private String loanUseName;
    //已选择的金额
    private String selectMoney;
    //选择的期限
    private String selectDate;

    //试算结果
    private LoanTrialResponse loanTrialResponse;
    /**
     * fee, principalAmount and repayMoney are set only in showLoanTrialResult and read by
     * commitLoan, which requires a trial result first.
     */
    private String fee;
    private String principalAmount;
    private String repayMoney;

    /**
     * Set by getTrialParams from the selected label, then parsed to an int by commitLoan.
     */
    private String totalTerm;
    //借款配置
    private List<LoanConfigResponse.LoanAmountConfigDto> amountConfig;
    /**
     * Each entry pairs a term with an inclusive amount range. The list stays null until the config
     * result arrives.
     */
    private List<LoanConfigResponse.LoanTermConfigDto> termConfig;

    //页面跳转请求码
    public static final int REQUEST_CODE_CONFIRM = 1;
    //授信信息
    private LatestCreditAwardResponse latestCreditAwardResponse;
    //最大、最小借款金额，金额间隔
    private int maxMoney;
    private int minMoney;
    private int moneySection;

    /**
     * Stays 0 when AppManager has no user response, and that 0 is then sent with every trial
     * request.
     */
    private long accountId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_large_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        // A missing user response only shows a toast; the screen still loads the config.
        if (AppManager.getInstance().getUserResponse() != null) {
            accountId = AppManager.getInstance().getUserResponse().getAccountId();
        }
        else{
            showShortToast("UserResponse为空");
        }
        //请求借款配置
        mPresenter.queryLoanConfigRequest();
        // Fills the fixed list of purposes offered by showListDialog.
        initData();
        // This snapshot taken at start decides in commitLoan which screen comes next.
        latestCreditAwardResponse = AppManager.getInstance().getLatestCreditAwardResponse();
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setTitleText("借款");
        wheelView.setAdditionCenterMark("元");
        wheelView.setOnWheelItemSelectedListener(new RxRulerWheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemChanged(RxRulerWheelView rxRulerWeelView, int position) {


            }

            @Override
            public void onWheelItemSelected(RxRulerWheelView rxRulerWeelView, int position) {
                //更新期限标签
                Logger.e("position:" + position);
                // The available terms depend on the amount. Changing the amount rebuilds the term
                // tags and drops the chosen term and any trial result, pending ones included, so
                // an old fee is never kept for a new amount.
                selectMoney = moneys.get(position);
                matchDate(selectMoney);
                selectDate = null;
                loanTrialResponse = null;
                mPresenter.rxManager.clear();
                tvServiceCharge.setText("0000.00元");
            }
        });
    }

    @Override
    protected void onDestroy() {
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    @OnClick({R.id.ll_loan_calc, R.id.tv_fee_hint, R.id.tv_confirm, R.id.ll_loan_usage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_loan_calc:
                // The trial detail screen opens only when a result exists for the current amount
                // and term.
                if(loanTrialResponse!=null){
                    Intent intent=new Intent(this,LoanTrialActivity.class);
                    intent.putExtra(LoanTrialActivity.KEY,loanTrialResponse);
                    startActivity(intent);
                }
                else {
                    showShortToast("请选择借款期限");
                }
                break;
            case R.id.tv_fee_hint:
                showFeeDialog();
                break;
            case R.id.tv_confirm:
                commitLoan();
                break;
            case R.id.ll_loan_usage:
                showListDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the tag adapter on each call. The parameter is the same list object as the dates
     * field, which matchDate refills.
     */
    private void initDate(ArrayList<String> dates) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        mAdapter = new TagAdapter<String>(dates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // With at most one selected tag, the set passed to onSelected holds one position at most.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(mAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // An empty selection after a click means the user cleared the only selected tag.
                // The trial result, a pending trial and the fee text are reset to match.
                if (tagFlowLayout.getSelectedList().size() == 0) {
                    selectDate = null;
                    loanTrialResponse = null;
                    mPresenter.rxManager.clear();
                    tvServiceCharge.setText("0000.00元");
                }
                return true;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty set runs nothing here, because clearing a selection is handled in
                // onTagClick.
                for (int pos : selectPosSet) {
                    selectDate = dates.get(pos);
                    loanTrial();
                }
            }

        });
    }

    /**
     * Rebuilds the term list for one amount, with both bounds inclusive. For example, an amount of
     * 3000 with configs 1000–5000 for 6 and 3000–10000 for 12 lists "6个月" and "12个月". Every label
     * ends in the two-character suffix that getTrialParams strips.
     */
    private void matchDate(String money) {
        dates.clear();
        int selectMoney = Integer.parseInt(money);
        for (LoanConfigResponse.LoanTermConfigDto loanTermConfigDto : termConfig) {
            if (selectMoney >= loanTermConfigDto.getAmountScopeStart() && selectMoney <= loanTermConfigDto.getAmountScopeEnd()) {
                dates.add(loanTermConfigDto.getTerm() + "个月");
            }
        }
        initDate(dates);
    }

    private void initData() {
        loanUseNames.add("装修");
        loanUseNames.add("旅游");
        loanUseNames.add("日常购物");
        loanUseNames.add("教育培训");
        loanUseNames.add("电子产品");
    }


    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the confirm and credit screens are started with REQUEST_CODE_CONFIRM. A success
        // from either finishes this screen and passes RESULT_OK on to LoanLargeIntroActivity.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONFIRM) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The checks run in order: purpose first, then term and trial, then credit status.
     */
    private void commitLoan() {
        if (StringUtils.isEmpty(loanUseName)) {
            showShortToast("请选择借款用途");
        } else if (StringUtils.isEmpty(selectDate) || loanTrialResponse == null) {
            // Without the trial of the selected amount and term there is no fee to save.
            showShortToast("请选择借款期限");
        } else {
            LoanBean loanBean = new LoanBean();
            loanBean.setMoney(selectMoney);
            loanBean.setPrincipalAmount(principalAmount);
            loanBean.setDate(selectDate);
            loanBean.setRepayMoney(repayMoney);
            loanBean.setFee(fee);
            // Pattern and unit are fixed to the instalment and month constants. totalTerm holds
            // only the digits stripped in getTrialParams, so it parses as an int.
            loanBean.setRepayPattern(String.valueOf(C.REPAY_PATTERN_LARGE));
            loanBean.setLoanUsage(loanUseName);
            loanBean.setTermUnit(C.TERMUNIT_MONTH);
            loanBean.setTotalTerm(Integer.parseInt(totalTerm));
            // LoanConfirmActivity reads this bean from AppManager when it starts.
            AppManager.getInstance().setLoanBean(loanBean);
            //根据授信状态判断进入哪级页面
            if (latestCreditAwardResponse != null) {
                // Only status 3 goes straight to confirmation; any other status opens the credit
                // screen first.
                if (latestCreditAwardResponse.getStatus() == 3) {
                    startActivityForResult(LoanConfirmActivity.class, REQUEST_CODE_CONFIRM);
                } else {
                    //需要授信
                    startActivityForResult(CreditActivity.class, REQUEST_CODE_CONFIRM);
                }
            } else {
                showShortToast("无法获取到当前授信状态");
            }

        }
    }

    private void showListDialog() {
        DialogUtils.showListDialog(this, "借款用途", loanUseNames, new DialogUtils.OnListDialogSingleItemListener() {
            @Override
            public void onClickItem(String name) {
                // The purpose is stored on its own and checked by commitLoan; it is not sent in
                // the trial request.
                loanUseName = name;
                tvLoanUsage.setText(name);
            }
        });
    }

    //试算请求
    private void loanTrial() {
        // A trial needs both an amount and a term. Before a term is chosen, nothing is sent.
        if (!StringUtils.isEmpty(selectMoney) && !StringUtils.isEmpty(selectDate)) {
            // The last trial was for another term: only this one's result may be kept.
            loanTrialResponse = null;
            mPresenter.rxManager.clear();
            mPresenter.loanTrialRequest(getTrialParams());
        }
    }

    /**
     * Builds the trial request parameters and stores the selected term count
     * (the selected date label without its two-character unit suffix).
     */
    public Map<String, Object> getTrialParams() {
        // For example, the label "12个月" has length 4, and cutting its last two characters gives
        // "12". The value is kept for commitLoan.
        totalTerm = selectDate.substring(0, selectDate.length() - 2);
        // The credit award number here comes from AppManager.getCreditAwardNo and not from the
        // stored latestCreditAwardResponse. The purpose is sent empty.
        String creditAwardNo = AppManager.getInstance().getCreditAwardNo();
        Map<String, Object> params = new HashMap(8);
        params.put("creditAwardNo", creditAwardNo);
        params.put("loanAmount", selectMoney);
        params.put("repayPattern", C.REPAY_PATTERN_LARGE);
        params.put("termUnit", C.TERMUNIT_MONTH);
        params.put("totalTerm", totalTerm);
        params.put("currency", "CNY");
        params.put("loanPurpose", "");
        params.put("accountId", accountId);
        Logger.d("当前选择金额：" + selectMoney + "选择期限：" + totalTerm);
        return params;
    }


    private void showFeeDialog() {
        DialogUtils.showConfirmDialog(this, "说明", "服务费、质保费为第三方服务公司在放款时一次性收取", null);
    }

    @Override
    public void showLoanTrialResult(LoanTrialResponse loanTrialResponse) {
        this.loanTrialResponse = loanTrialResponse;
        // The values are stored as strings so the LoanBean can carry them on to the confirm
        // screen.
        fee = loanTrialResponse.getFeeAmount().toString();
        principalAmount = loanTrialResponse.getPrincipalAmount().toString();
        // The repayment shown is the first plan entry's due principal plus due interest plus due
        // fee. For example, 1000 + 50 + 10 gives 1060. The plan list must have at least one entry.
        repayMoney = (loanTrialResponse.getRepayPlanDtoList().get(0).getDuePrincipal().add(loanTrialResponse.getRepayPlanDtoList().get(0).getDueInterest())).add(loanTrialResponse.getRepayPlanDtoList().get(0).getDueFee()).toString();
        tvServiceCharge.setText(fee + "元");
    }

    @Override
    public void showLoanConfigResult(LoanConfigResponse loanConfigResponse) {

        termConfig = loanConfigResponse.getLoanTermConfigDtoList();
        amountConfig = loanConfigResponse.getLoanAmountConfigDtoList();
        // Only the first amount config entry is used, so that list must be non-empty and its
        // section non-zero.
        maxMoney = amountConfig.get(0).getMaxAmount();
        minMoney = amountConfig.get(0).getMinAmount();
        moneySection = amountConfig.get(0).getAmountSection();
        // The minimum rounds up and the maximum down to a multiple of the section, so every listed
        // amount lies within the bounds. Example: min 1500, max 5500, section 1000 gives 2..5,
        // which lists 2000, 3000, 4000 and 5000.
        int min = ceilDiv(minMoney, moneySection);
        int max = maxMoney / moneySection;
        for (int i = min; i <= max; i++) {
            moneys.add(String.valueOf(moneySection * i));
        }
        wheelView.setItems(moneys);
        // The first amount is preselected and its terms are shown, but no term is chosen yet, so
        // no trial runs.
        selectMoney = moneys.get(0);
        matchDate(selectMoney);
    }

    /**
     * Integer ceiling division for positive values: ceilDiv(1500, 1000) gives 1 + 1 = 2, while
     * ceilDiv(2000, 1000) gives exactly 2.
     */
    private int ceilDiv(int x, int y) {
        return x % y == 0 ? x / y : x / y + 1;
    }
}
