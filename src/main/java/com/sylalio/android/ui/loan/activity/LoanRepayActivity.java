/*
 * Shows one repayment term's details and runs an SMS-verified repayment in two steps. initView
 * reads the plan from the intent, fills in the date, amount, overdue days and penalty, and asks
 * the presenter for the bound bank card, whose number and mobile are shown masked. The first tap
 * on the code button sends a prepay for the loan order and term, and showPrepayResult stores the
 * returned repay order number and clears isFirst, so later taps only resend the SMS for that
 * order. Repay sends that order number with the typed code once checkRepay passes, and a confirmed
 * result closes the screen.
 */
package com.sylalio.android.ui.loan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.ui.loan.contract.LoanRepayContract;
import com.sylalio.android.ui.loan.model.LoanRepayModel;
import com.sylalio.android.ui.loan.presenter.LoanRepayPresenter;
import com.sylalio.android.widget.CountDownButton;

public class LoanRepayActivity extends BaseActivity<LoanRepayPresenter, LoanRepayModel> implements LoanRepayContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_repay_date)
    TextView tvRepayDate;
    @BindView(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @BindView(R.id.tv_repay_day)
    TextView tvRepayDay;
    @BindView(R.id.tv_repay_rate)
    TextView tvRepayRate;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.tv_repay_bank_card)
    TextView tvRepayBankCard;
    @BindView(R.id.tv_repay_phone)
    TextView tvRepayPhone;
    @BindView(R.id.et_repay_short_msg)
    EditText etRepayShortMsg;
    @BindView(R.id.tv_repay_get_short_msg)
    CountDownButton tvRepayGetShortMsg;

    /**
     * The term being repaid, taken from the intent; its transaction number and term number are
     * what the prepay request sends.
     */
    private LoanRepayPlanResponse loanRepayPlan;
    private String loanOrderNo;
    /**
     * Stays null until a prepay result arrives, and checkRepay refuses to submit while it is
     * empty.
     */
    private String repayOrderNo;

    private int termNo;
    /**
     * Chooses between prepay and resend on the code button; it is cleared only in
     * showPrepayResult, so a failed prepay leaves the next tap trying prepay again.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_repay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // The caller must put a LoanRepayPlanResponse under "loanRepay"; the next line reads from
        // it with no null check.
        loanRepayPlan = (LoanRepayPlanResponse) getIntent().getSerializableExtra("loanRepay");
        loanOrderNo = loanRepayPlan.getLoanTransNo();
        termNo = loanRepayPlan.getTermNo();
        ntb.setTitleText("还款计划");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRepayDate.setText(loanRepayPlan.getAgreedRepayDate());
        tvRepayMoney.setText(loanRepayPlan.getOriginalTotalRepay() + "元");
        tvRepayDay.setText(loanRepayPlan.getOverDueDays() + "天");
        tvRepayRate.setText(loanRepayPlan.getOverDuePenalty() + "元");
        // The reply comes back through showAccountBankCardResult, which masks the card number and
        // mobile before showing them.
        mPresenter.getAccountBankCardRequest();
    }

    @Override
    protected void onDestroy() {
        // Clears the code button's countdown before the superclass teardown runs.
        tvRepayGetShortMsg.removeCountDown();
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAccountBankCardResult(AccountBankCardResponse accountBankCardResponse) {
        tvRepayBankCard.setText(resetBankNo(accountBankCardResponse.getBankCardNo()));
        tvRepayPhone.setText(resetUserPhone(accountBankCardResponse.getAccountMobile()));
    }

    @Override
    public void showPrepayResult(String orderNo) {
        repayOrderNo = orderNo;
        isFirst = false;
    }

    @Override
    public void showConfimpayResult(String result) {
        showShortToast("还款提交成功");
        finish();
    }

    @Override
    public void showSendsmsResult(String result) {
        showShortToast("验证码已发送");
    }

    @Override
    public void showCountDown() {
        // The view contract calls this to start the button's countdown once a code request has
        // gone out.
        tvRepayGetShortMsg.setEnableCountDown(true);
    }

    @OnClick({R.id.tv_repayment, R.id.tv_repay_get_short_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repayment://还款
                if (checkRepay()) {
                    // The code is trimmed here as in checkRepay, so surrounding spaces are neither
                    // sent nor counted as input.
                    mPresenter.confimpayRequest(repayOrderNo, etRepayShortMsg.getText().toString().trim());
                }
                break;
            case R.id.tv_repay_get_short_msg://获取验证码
                // Example: on the first tap, prepay(loanOrderNo, termNo) runs; after it returns
                // order "R1", each later tap calls sendsms("R1") instead.
                if (isFirst) { //是打开后第一次获取验证码
                    mPresenter.prepayRequest(loanOrderNo, termNo);
                } else {
                    mPresenter.sendsms(repayOrderNo);
                }
                break;
        }
    }

    /**
     * 检查输入信息
     */
    private boolean checkRepay() {
        // The order check comes first, so a user who typed a code but never got one is told to
        // request a code first.
        if (StringUtils.isEmpty(repayOrderNo)) {
            showShortToast("请先获取验证码再操作");
            return false;
        } else if (StringUtils.isEmpty(etRepayShortMsg.getText().toString().trim())) {
            showShortToast("请填写验证码");
            return false;
        }
        return true;
    }

    /**
     * 手机号中间四位打码
     */
    public static String resetUserPhone(String userPhone) {
        if (TextUtils.isEmpty(userPhone)) {
            return "";
        }
        // Takes the first run of eleven digits, keeps three in front and four behind, and stars
        // the four between; "13812345678" becomes "138****5678", while input with no eleven-digit
        // run comes back unchanged.
        String reg = "(\\d{3})\\d{4}(\\d{4})";
        return userPhone.replaceAll(reg, "$1****$2");
    }

    /**
     * 银行卡号只保留首尾四位，其余打码
     */
    public static String resetBankNo(String bankNo) {
        if (TextUtils.isEmpty(bankNo)) {
            return "";
        }
        String bankNoStar = "";
        // One star for each character between the first four and the last four, so the masked
        // number keeps its length.
        char[] starChars = new char[Math.max(0, bankNo.length()-8)];
        for (int i = 0; i < starChars.length; i++) {
            starChars[i] = '*';
        }
        bankNoStar = new String(starChars);
        // Keeps the first four and last four characters and replaces everything between with the
        // star text. Strings of up to 8 characters have no middle to match and come back unchanged.
        String regx = "(?<=^.{4}).+(?=.{4})";
        // Example: "6222020012345678" has 16 characters, so 8 stars are built and the result is
        // "6222********5678"; a 9-character "123456789" gets one star and becomes "1234*6789".
        bankNo = bankNo.replaceAll(regx, bankNoStar);
        return bankNo;
    }
}
