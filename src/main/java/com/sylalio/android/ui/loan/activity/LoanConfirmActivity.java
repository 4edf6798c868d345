/*
 * Shows the loan chosen on an earlier screen for a last check, then submits it. initView reads the
 * shared LoanBean, the main account and the latest credit award from AppManager and fills the
 * labels. confirm sends a request through the presenter, using getLoanParams, only once the
 * agreement box is ticked. On success showLoanResult opens the loan state screen, returns
 * RESULT_OK and finishes, which lets the screen that started this one close as well.
 */
package com.sylalio.android.ui.loan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.bean.api.response.LoanResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.loan.contract.LoanConfirmContract;
import com.sylalio.android.ui.loan.model.LoanConfirmModel;
import com.sylalio.android.ui.loan.presenter.LoanConfirmPresenter;
import com.sylalio.android.widget.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class LoanConfirmActivity extends BaseActivity<LoanConfirmPresenter, LoanConfirmModel> implements LoanConfirmContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_repay_mode)
    TextView tvRepayMode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    public static final int REQUEST_CODE_CONFIRM = 1;
    @BindView(R.id.tv_fee_hint)
    TextView tvFeeHint;

    private String name;
    private String idNumber;
    /**
     * creditAwardNo and loanBean are captured once in initView and reused later by getLoanParams
     * and showFeeDialog.
     */
    private String creditAwardNo;
    private LoanBean loanBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_confirm;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The credit award, the main account and the loan bean are used without null checks, so
        // AppManager must hold all of them before this screen starts.
        creditAwardNo=AppManager.getInstance().getLatestCreditAwardResponse().getCreditAwardNo();
        name=AppManager.getInstance().getMainAccountResponse().getRealName();
        idNumber=AppManager.getInstance().getMainAccountResponse().getCredentialNo();
        loanBean=AppManager.getInstance().getLoanBean();
        ntb.setTitleText("信息确认");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The term label depends on the loan mode. Petty loans add a unit after the stored date,
        // while large loans show the date as stored, which LoanLargeDetailActivity already saves
        // with its month unit. For any other mode both views keep their layout text.
        if(AppManager.getInstance().getLoanMode()==C.LOAN_TYPE_PETTY){
            tvRepayMode.setText("到期应还：");
            tvTime.setText(loanBean.getDate()+"天");
        }
        else if(AppManager.getInstance().getLoanMode()==C.LOAN_TYPE_LARGE){
            tvRepayMode.setText("每月应还：");
            tvTime.setText(loanBean.getDate());
        }
        tvMoney.setText(loanBean.getMoney()+"元");
        tvRepayMoney.setText(loanBean.getRepayMoney()+"元");
        tvServiceCharge.setText(loanBean.getFee()+"元");
        tvName.setText(name);
        tvIdNumber.setText(resetIdCardNo(idNumber));
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    /**
     * Masks every character of the ID number except the last four with '*'.
     */
    public static String resetIdCardNo(String IdCardNo) {
        String resetIdCardNo;
        if (TextUtils.isEmpty(IdCardNo)) {
            resetIdCardNo = "";
        } else {
            // Non-empty input needs at least four characters, because the mask length is the input
            // length minus four.
            char[] chr = new char[IdCardNo.length() - 4];
            for (int i = 0; i < chr.length; i++) {
                chr[i] = '*';
            }
            String re = new String(chr);
            // The greedy .+ with the four-character lookahead matches everything before the last
            // four characters in one match, and the replacement has the same length. For example,
            // "ABCDEFGH" becomes "****EFGH". An input of exactly four characters has no match and
            // comes back unchanged.
            resetIdCardNo = IdCardNo.replaceAll(".+(?=.{4})", re);
        }
        return resetIdCardNo;
    }

    @Override
    protected void onDestroy() {
        // The dialog helper is cancelled before the base teardown, because showFeeDialog hands
        // this activity to DialogUtils.
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    @Override
    public void showLoanResult(LoanResponse loanResponse) {
        // The response body is not read here; only the success callback matters.
        Intent intent=new Intent(this,LoanStateActivity.class);
        intent.putExtra(LoanStateActivity.FROM,LoanStateActivity.CODE_LOAN);
        startActivity(intent);
        // RESULT_OK lets a caller that started this screen with REQUEST_CODE_CONFIRM, such as
        // LoanLargeDetailActivity, finish itself too.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.tv_confirm,R.id.tv_contract,R.id.tv_fee_hint,R.id.tv_repay_money,R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fee hint and the repay amount both open the same fee breakdown dialog.
            case R.id.tv_fee_hint:
                showFeeDialog();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_contract:
                // The contract and the protocol each open in WebActivity under their own title.
                WebActivity.launcher(this, "借款合同", " http://static.example/cashloan/web/app/view/protocal/loan.html");
                break;
            case R.id.tv_protocol:
                WebActivity.launcher(this, "信用咨询及管理服务协议", " http://static.example/cashloan/web/app/view/protocal/credit.html");
                break;
            case R.id.tv_repay_money:
                showFeeDialog();
                break;
            default:
                break;
        }
    }



    private void showFeeDialog() {
        // Petty loans (mode 1) are repaid once at maturity; tvTime holds the term with its unit.
        String title = AppManager.getInstance().getLoanMode() == C.LOAN_TYPE_PETTY ? "到期应还金额" : "每月应还金额";
        // The term is read from tvTime, so it carries the unit that initView gave it. The three
        // amounts get a currency suffix.
        DialogUtils.showConfirmFeeDialog(this, title, loanBean.getPrincipalAmount()+"元", loanBean.getFee()+"元", tvTime.getText().toString(), loanBean.getRepayMoney()+"元");
    }

    private void confirm() {
        // Nothing is sent until the agreement box is ticked; otherwise only a toast is shown.
        if(!cbAgree.isChecked()){
            showShortToast("请阅读并同意协议");
        }
        else{
            mPresenter.loanRequest(getLoanParams());
        }
    }

    /**
     * Builds the parameters of the loan request from the selected loan.
     */
    public Map<String, Object> getLoanParams() {

        // The amount, term, unit, pattern and purpose are the values LoanLargeDetailActivity
        // stored in the shared LoanBean. Unlike the trial parameters, no accountId is sent.
        Map<String, Object> params = new HashMap(8);
        params.put("creditAwardNo", creditAwardNo);
        params.put("loanAmount", loanBean.getMoney());
        params.put("currency", "CNY");
        params.put("repayPattern", loanBean.getRepayPattern());
        params.put("totalTerm", loanBean.getTotalTerm());
        params.put("termUnit", loanBean.getTermUnit());
        params.put("loanPurpose", loanBean.getLoanUsage());
        return params;
    }
}
