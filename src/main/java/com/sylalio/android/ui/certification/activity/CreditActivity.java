package com.sylalio.android.ui.certification.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.certification.contract.CreditContract;
import com.sylalio.android.ui.certification.model.CreditModel;
import com.sylalio.android.ui.certification.presenter.CreditPresenter;
import com.sylalio.android.ui.loan.activity.LoanStateActivity;

/**
 * @description : 授信认证 / 提额
 * <p>
 * Shows the items of the current credit application (AppManager's creditAwardNo) and opens what the
 * open ones need: personal information, the Zhima authorisation page, the operator authorisation.
 * Started for a result by the loan detail screens, the button submits the credit application and
 * returns RESULT_OK; started with "from"=3 (the raise entries of the loan and mine tabs), it checks
 * and applies for a higher quota, then shows LoanStateActivity with "from"=3.
 */
public class CreditActivity extends BaseActivity<CreditPresenter, CreditModel>
        implements CreditContract.View {

    public static final String FROM = "from";
    public static final int FROM_INCREASE = 3;
    /** authDataType of the operator (mobile) data authorisation */
    public static final String AUTH_TYPE_MOBILE = "mobile";
    /** authDataType of the Zhima authorisation */
    public static final String AUTH_TYPE_ZMXY = "zmxy";

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_credit_hint)
    TextView tvCreditHint;
    @BindView(R.id.tv_credit_card)
    TextView tvCreditCard;
    @BindView(R.id.tv_credit_bank)
    TextView tvCreditBank;
    @BindView(R.id.tv_credit_face)
    TextView tvCreditFace;
    @BindView(R.id.ll_credit_person)
    LinearLayout llCreditPerson;
    @BindView(R.id.tv_credit_person)
    TextView tvCreditPerson;
    @BindView(R.id.ll_credit_zmxy)
    LinearLayout llCreditZmxy;
    @BindView(R.id.tv_credit_zmxy)
    TextView tvCreditZmxy;
    @BindView(R.id.ll_credit_mobile)
    LinearLayout llCreditMobile;
    @BindView(R.id.tv_credit_mobile)
    TextView tvCreditMobile;
    @BindView(R.id.tv_credit_submit)
    TextView tvCreditSubmit;

    private int from;
    private String creditAwardNo;
    /** The last status answer; null until it arrives, when every item counts as not done. */
    private CreditApplyStatusResponse status;
    /** The bound card as bank and last four digits, once getAccountBankCard answers. */
    private String bankCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        from = getIntent().getIntExtra(FROM, 0);
        creditAwardNo = AppManager.getInstance().getCreditAwardNo();
        ntb.setTitleText(from == FROM_INCREASE ? "提升额度" : "授信认证");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCreditHint.setText(from == FROM_INCREASE ? "完成更多认证，即可申请提升额度" : "完成以下认证，即可提交授信申请");
        tvCreditSubmit.setText(from == FROM_INCREASE ? "申请提额" : "提交授信申请");
        mPresenter.getAccountBankCardRequest();
    }

    /**
     * The items change on the screens this one opens (personal information, the Zhima page), so
     * the status is read again each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.queryCreditApplyStatusRequest(creditAwardNo);
    }

    @OnClick({R.id.ll_credit_person, R.id.ll_credit_zmxy, R.id.ll_credit_mobile, R.id.tv_credit_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_credit_person:
                // Submitted information may be filled in again; the server keeps the latest.
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.ll_credit_zmxy:
                if (isDone(status == null ? 0 : status.getIsZmxyAuth())) {
                    showShortToast("芝麻信用已授权");
                } else {
                    MainAccountResponse account = AppManager.getInstance().getMainAccountResponse();
                    mPresenter.zmxyAuthRequest(creditAwardNo, account == null ? null : account.getRealName(),
                            account == null ? null : account.getCredentialNo(), AUTH_TYPE_ZMXY);
                }
                break;
            case R.id.ll_credit_mobile:
                if (isDone(status == null ? 0 : status.getIsMobileAuth())) {
                    showShortToast("运营商已认证");
                } else {
                    UserResponse user = AppManager.getInstance().getUserResponse();
                    mPresenter.creditDataAuthRequest(creditAwardNo, AUTH_TYPE_MOBILE, user == null ? null : user.getPhone());
                }
                break;
            case R.id.tv_credit_submit:
                if (from == FROM_INCREASE) {
                    mPresenter.checkRaiseRequest(creditAwardNo);
                } else {
                    mPresenter.creditAwardRequest(creditAwardNo);
                }
                break;
            default:
                break;
        }
    }

    private static boolean isDone(int flag) {
        return flag == CreditApplyStatusResponse.STATUS_CODE_TRUE;
    }

    private static String text(int flag) {
        return isDone(flag) ? "已完成" : "未完成";
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showCreditDataAuthResult(String data) {
        showShortToast("运营商认证成功");
        mPresenter.queryCreditApplyStatusRequest(creditAwardNo);
    }

    /**
     * The page reports the outcome through WebActivity's bridge and closes; onResume then reads
     * the status again.
     */
    @Override
    public void showZmxyAuthResult(String data) {
        WebActivity.launcher(this, "芝麻信用授权", data);
    }

    @Override
    public void showCreditApplyStatusResult(CreditApplyStatusResponse response) {
        status = response;
        tvCreditCard.setText(text(response.getIsCardSubmit()));
        tvCreditBank.setText(isDone(response.getIsBindBank()) && bankCard != null ? bankCard : text(response.getIsBindBank()));
        tvCreditFace.setText(text(response.getIsFaceAuth()));
        tvCreditPerson.setText(isDone(response.getIsPersonInfoSubmit()) ? "已完成" : "去填写");
        tvCreditZmxy.setText(isDone(response.getIsZmxyAuth()) ? "已授权" : "去授权");
        tvCreditMobile.setText(isDone(response.getIsMobileAuth()) ? "已认证" : "去认证");
    }

    /**
     * A bound card is shown by bank and last four digits instead of a plain "done".
     */
    @Override
    public void showAccountBankCardResult(AccountBankCardResponse response) {
        String cardNo = response.getBankCardNo();
        if (cardNo != null && cardNo.length() >= 4) {
            bankCard = response.getBankName() + "(尾号" + cardNo.substring(cardNo.length() - 4) + ")";
            tvCreditBank.setText(bankCard);
        }
    }

    @Override
    public void showCreditAwardResult(Object data) {
        showShortToast("授信申请已提交，请耐心等待审核");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCheckRaiseResult(Boolean data) {
        if (Boolean.TRUE.equals(data)) {
            mPresenter.raiseQuotaRequest(creditAwardNo);
        } else {
            showShortToast("暂不满足提额条件，请先完成更多认证");
        }
    }

    @Override
    public void showRaiseQuotaResult(Object data) {
        Intent intent = new Intent(this, LoanStateActivity.class);
        intent.putExtra(LoanStateActivity.FROM, LoanStateActivity.CODE_INCREASE);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAdvanceLoanResult(String data) {
        showShortToast(data);
    }
}
