/*
 * Lets the user pick a loan amount and a term in days on two wheels, shows the fee and repayment
 * total from a server trial, and passes the chosen loan on to the next screen. initView asks the
 * presenter for the loan config and sets up the wheels with built-in defaults. The config result
 * replaces the wheel items, resets both selections to the first entry and starts a trial. Each
 * later wheel change starts another trial, whose result fills fee, principalAmount and repayMoney.
 * commitLoan needs a usage and a trial result, stores a LoanBean in AppManager, and opens the
 * confirm or credit screen depending on the credit status read at startup; an OK result from
 * either one closes this page.
 */
package com.sylalio.android.ui.loan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.loan.contract.LoanPettyDetailContract;
import com.sylalio.android.ui.loan.model.LoanPettyDetailModel;
import com.sylalio.android.ui.loan.presenter.LoanPettyDetailPresenter;
import com.sylalio.android.widget.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanPettyDetailActivity extends BaseActivity<LoanPettyDetailPresenter, LoanPettyDetailModel> implements LoanPettyDetailContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.wl_money)
    WheelView wlMoney;
    @BindView(R.id.wl_date)
    WheelView wlDate;
    @BindView(R.id.tv_loan_usage)
    TextView tvLoanUsage;
    @BindView(R.id.ll_loan_usage)
    LinearLayout llLoanUsage;
    @BindView(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_fee_hint)
    TextView tvFeeHint;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    //金额
    private ArrayList<String> moneys = new ArrayList<>();
    //默认日期
    private ArrayList<String> dates = new ArrayList<>();
    //选中的钱
    private String selectMoney;
    //选中的日期
    private String selectDate;
    //服务费
    private String fee;
    //还款金额
    private String repayMoney;
    //借款本金
    private String principalAmount;
    //账户Id
    private long accountId;
    //借款用途
    private String loanUseName;
    /**
     * Choices offered by the usage dialog; the one picked goes to loanUseName, which commitLoan
     * requires to be non-empty.
     */
    private ArrayList<String> loanUseNames = new ArrayList<>();
    //借款配置信息
    private List<LoanConfigResponse.LoanTermConfigDto> termConfig;
    /**
     * Both config lists are kept as received and are used only to rebuild moneys and dates in
     * showLoanConfigResult.
     */
    private List<LoanConfigResponse.LoanAmountConfigDto> amountConfig;

    /**
     * The confirm screen and the credit screen are both started with this code, so
     * onActivityResult closes this page after an OK result from either one.
     */
    public static final int REQUEST_CODE_CONFIRM = 1; //跳转确认借款或授信页的requestCode


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_petty_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // With no user response, accountId stays at its default 0 and getTrialParams still sends
        // it.
        if (AppManager.getInstance().getUserResponse() != null) {
            accountId = AppManager.getInstance().getUserResponse().getAccountId();
        } else {
            showShortToast("UserResponse为空");
        }
        //获取数据配置的 借款配置信息
        mPresenter.queryLoanConfigRequest();

        // initData must run before initPick, because initPick reads index 0 of moneys and dates.
        // The credit record read on the next line is a one-time snapshot, so commitLoan decides
        // from the status as it was when the screen opened.
        initData();
        //获取最后授信通过的信息接口
        latestCreditAwardResponse = AppManager.getInstance().getLatestCreditAwardResponse();
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setTitleText("借款");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The wheels show the defaults, but no trial starts here, so fee stays null until the
        // config result arrives and triggers the first trial.
        initPick(); //初始化 滚轮
    }

    @Override
    protected void onDestroy() {
        // Cancels any dialog held by DialogUtils before the activity is torn down.
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    private void initData() {
        // Two amounts and one term are shown only until the config result replaces them; the usage
        // names are not replaced by the config.
        moneys.add("1000");
        moneys.add("2000");
        dates.add("49");
        loanUseNames.add( "个人购车" );
        loanUseNames.add( "装修" );
        loanUseNames.add( "旅游" );
        loanUseNames.add( "出国" );
        loanUseNames.add( "购买家具" );
        loanUseNames.add( "学习" );
        loanUseNames.add( "其他" );
    }

    /**
     * 确认借款或授信页成功返回时关闭本页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: an OK result under another request code, or a cancel from the
        // confirm or credit screen, leaves this page open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONFIRM) {
            finish();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }


    /**
     * fee is null from each trial request until its result arrives, and commitLoan goes on only
     * with it, so the saved figures are those of the selected amount and term.
     */
    @Override
    public void showLoanTrialResult(LoanTrialResponse loanTrialResponse) {
        //试算接口返回数据
        fee = loanTrialResponse.getFeeAmount().toString();
        // The three values are kept as strings, and commitLoan copies them unchanged into the
        // LoanBean.
        principalAmount = loanTrialResponse.getPrincipalAmount().toString();
        repayMoney = loanTrialResponse.getRepayTotalAmount().toString();
        tvServiceCharge.setText(fee + "元");
        tvRepayMoney.setText(repayMoney + "元");
    }

    @Override
    public void showLoanConfigResult(LoanConfigResponse loanConfigResponse) {
        //获取借款配置信息
        termConfig = loanConfigResponse.getLoanTermConfigDtoList();
        amountConfig = loanConfigResponse.getLoanAmountConfigDtoList();

        // Clearing and refilling in place keeps the same list objects that the wheel listeners
        // index into.
        moneys.clear();
        dates.clear();

        // Both config lists must hold at least one entry, because index 0 of each is read below.
        for (LoanConfigResponse.LoanAmountConfigDto amount : amountConfig){
            moneys.add(amount.getAmount() + "");
        }
        for (LoanConfigResponse.LoanTermConfigDto term : termConfig){
            dates.add(term.getTerm() + "");
        }

        // The wheels and both selections are reset to the first configured entry together, so the
        // trial that follows matches what the wheels show.
        wlDate.setItems(dates);
        wlMoney.setItems(moneys);
        //设置默认选中
        wlMoney.setSelectedIndex(0);
        wlDate.setSelectedIndex(0);
        //刚进来默认选中
        selectMoney = moneys.get(0);
        selectDate = dates.get(0);
        // The first trial runs here, for the configured selection shown on the wheels.
        loanTrial();
    }


    /**
     * 去借款
     */
    private LatestCreditAwardResponse latestCreditAwardResponse;  //最近授信信息
    /**
     * The checks run in order: usage first, then the trial result, then the credit snapshot. A
     * toast is shown for the first one that fails.
     */
    private void commitLoan() {
        //将试算结果再传递的借款详情里去计算
        if (StringUtils.isEmpty(loanUseName)) {
            showShortToast("请选择借款用途");
        } else if (fee == null) {
            showShortToast("请求失败，请稍后再试");
        } else {
            // selectMoney is the amount chosen on the wheel, while principalAmount comes from the
            // last trial. The bean is stored in AppManager before either screen opens, so that
            // screen can read it.
            LoanBean loanBean = new LoanBean();
            loanBean.setMoney(selectMoney);
            loanBean.setPrincipalAmount(principalAmount);
            loanBean.setDate(selectDate);
            loanBean.setRepayMoney(repayMoney);
            loanBean.setFee(fee);
            loanBean.setRepayPattern(String.valueOf(C.REPAY_PATTERN_PETTY));
            loanBean.setLoanUsage(loanUseName);
            loanBean.setTermUnit(C.TERMUNIT_DAY);
            // The term string is parsed back into a number, for example "49" becomes 49.
            loanBean.setTotalTerm(Integer.parseInt(selectDate));
            AppManager.getInstance().setLoanBean(loanBean);

            //借款需要判断是否已经授信
            if (latestCreditAwardResponse != null) {
                // Status 3 opens the confirm screen, and any other status opens the credit screen;
                // both use the same request code.
                if (latestCreditAwardResponse.getStatus() == 3) {// 授信已经通过
                    //跳转确认借款界面
                    startActivityForResult(LoanConfirmActivity.class, REQUEST_CODE_CONFIRM);
                } else { //授信没有通过
                    startActivityForResult(CreditActivity.class, REQUEST_CODE_CONFIRM);
                }
            } else { //无法获取授信状态，异常
                // No screen opens here, although the bean was already stored in AppManager above.
                showShortToast("无法获取到当前授信状态");
            }
        }
    }


    @OnClick({R.id.ll_loan_usage, R.id.tv_fee_hint, R.id.tv_loan})
    public void onViewClicked(View view) {
        // One handler serves the three bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.ll_loan_usage:
                //借款用途
                showListDialog();
                break;
            case R.id.tv_fee_hint:
                //服务费
                showFeeDialog();
                break;
            case R.id.tv_loan:
                //借款
                commitLoan();
                break;
            default:
                break;
        }
    }

    /**
     * 滚轮
     */
    private void initPick() {
        //设置滚轮样式
        setWheelview();

        // The wheels get the same list objects that initData filled, and showLoanConfigResult
        // later refills those lists.
        wlMoney.setItems(moneys);
        wlDate.setItems(dates);
        //设置默认选中
        wlMoney.setSelectedIndex(0);
        wlDate.setSelectedIndex(0);
        //刚进来默认选中
        selectMoney = moneys.get(0);
        selectDate = dates.get(0);
        //设置滚轮钱选中监听
        wlMoney.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int i) {
                // The index selects from the current moneys list. selectDate keeps its earlier
                // value, and the trial sends both.
                selectMoney = moneys.get(i);
                //当金额修改时，再次进行试算
                loanTrial();
            }
        });
        wlDate.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int i) {
                // The index selects from the current dates list, for example index 0 of the
                // defaults gives "49".
                selectDate = dates.get(i);
                //当期数修改时，再次进行试算
                loanTrial();
            }
        });
    }

    /**
     * 设置滚轮样式
     */
    private void setWheelview() {
        // One divider config object is shared by both wheels, so any change to it affects both.
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(Color.WHITE);//线颜色
        dividerConfig.setAlpha(60);//线透明度
        dividerConfig.setRatio(0);//（0-1）分割线两边留白长度，0两边贴边，1中间没有分割线
        // The line thickness is 1 dp converted to pixels for this screen.
        dividerConfig.setThick(ConvertUtils.toPx(this, 1));//线粗细

        dividerConfig.setShadowVisible(false);

        wlMoney.setDividerConfig(dividerConfig);
        wlMoney.setTextSize(25);
        // The first color is the selected text color and the second is the unselected one, as the
        // comment after the call notes.
        wlMoney.setTextColor(Color.parseColor("#A29AB6"), Color.WHITE);//选中和、没选中的颜色
        wlMoney.setOffset(2);//偏移
        wlMoney.setCycleDisable(true);
        wlMoney.setUseWeight(true);

        wlDate.setDividerConfig(dividerConfig);
        wlDate.setTextSize(25);
        wlDate.setTextColor(Color.parseColor("#A29AB6"), Color.WHITE);//选中和、没选中的颜色
        wlDate.setOffset(2);//偏移
        wlDate.setCycleDisable(true);
        wlDate.setUseWeight(true);
    }


    /**
     * 获取试算请求参数
     */
    public Map<String, Object> getTrialParams() {
        // The credit award number is read from AppManager each time the parameters are built.
        String creditAwardNo = AppManager.getInstance().getCreditAwardNo();//授信编码
        Map<String, Object> map = new HashMap<>(8);
        map.put("creditAwardNo", creditAwardNo);
        // The amount and the term are sent as the selected strings, for example "1000" and "49",
        // and accountId is sent as a long.
        map.put("loanAmount", selectMoney);
        map.put("repayPattern", C.REPAY_PATTERN_PETTY);
        map.put("termUnit", C.TERMUNIT_DAY);
        map.put("totalTerm", selectDate); //期数
        map.put("currency", "CNY");
        map.put("loanPurpose", "");
        map.put("accountId", accountId);
        return map;
    }

    /**
     * 试算
     */
    private void loanTrial() {
        // The guard skips the request when either selection is null or empty, and then fee keeps
        // its previous value.
        if (!StringUtils.isEmpty(selectMoney) && !StringUtils.isEmpty(selectDate)) {
            //有金额和期数时，才进行试算
            fee = null;
            mPresenter.loanTrialRequest(getTrialParams());
        }
    }

    /**
     *  借款用途
     */
    private void showListDialog() {
        // Picking an item sets both the field and its label; a later pick overwrites both.
        DialogUtils.showListDialog(LoanPettyDetailActivity.this, "借款用途", loanUseNames, new DialogUtils.OnListDialogSingleItemListener() {
            @Override
            public void onClickItem(String content) {
                loanUseName = content;
                tvLoanUsage.setText(content);
            }
        });
    }

    /**
     * 服务费
     */
    private void showFeeDialog() {
        DialogUtils.showConfirmDialog(LoanPettyDetailActivity.this, "说明", "手续费为第三方服务公司收取，在放款时一次性收取", null);
    }

}
