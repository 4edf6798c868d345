/*
 * Registration screen where the user enters an account, a password and an SMS code, and ticks the
 * agreement box. Clicks collect the trimmed field text and hand it to the presenter. The presenter
 * answers through one of three calls: showCountDown starts the code button's countdown, and
 * showErrorMsg shows a toast. showRegisterResult returns the account and password to the caller as
 * the activity result under ACCOUNT and PASSWORD, then closes the screen.
 */
package com.sylalio.android.ui.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.ui.account.contract.RegisterContract;
import com.sylalio.android.ui.account.model.RegisterModel;
import com.sylalio.android.ui.account.presenter.RegisterPresenter;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.widget.CountDownButton;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_register_account)
    EditText etRegisterAccount;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_short_msg)
    EditText etRegisterShortMsg;
    @BindView(R.id.tv_register_get_short_msg)
    CountDownButton tvRegisterGetShortMsg;
    @BindView(R.id.tv_register_register)
    TextView tvRegisterRegister;
    @BindView(R.id.cb_register_agree)
    CheckBox cbRegisterAgree;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.sv_register_root)
    ScrollView svRegisterRoot;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setBackGroundColor(Color.TRANSPARENT);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_register_get_short_msg, R.id.tv_register_register, R.id.tv_register_agreement})
    public void onViewClicked(View view) {
        // One handler serves all three bound buttons, and the view id picks the action. Any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.tv_register_get_short_msg:
                getShortMsg();
                break;
            case R.id.tv_register_register:
                register();
                break;
            case R.id.tv_register_agreement:
                // Opens the registration agreement page in the in-app web screen, with that title.
                WebActivity.launcher(this, "注册服务协议", " http://static.lender.example/cashloan/web/app/view/protocal/register.html");
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showCountDown() {
        tvRegisterGetShortMsg.setEnableCountDown(true);
    }

    @Override
    public void showRegisterResult() {
        showShortToast("注册成功");
        // The account and password are read from the fields again here. If the user edited them
        // after the request, the edited values are returned.
        Intent data = new Intent();
        data.putExtra(ACCOUNT, etRegisterAccount.getText().toString().trim());
        data.putExtra(PASSWORD, etRegisterPassword.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Extra keys for the result intent; the caller reads the account and password back with them.
     */
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";

    /**
     * 获取验证码
     */
    private void getShortMsg() {
        String account = etRegisterAccount.getText().toString().trim();
        // No check happens here: the trimmed account text, possibly empty, goes straight to the
        // presenter.
        mPresenter.getCodeRequest(account);
    }

    /**
     * 注册
     */
    private void register() {
        String account = etRegisterAccount.getText().toString().trim();
        String password = etRegisterPassword.getText().toString().trim();
        String shortCode = etRegisterShortMsg.getText().toString().trim();
        // The agreement box is not checked here; its state is passed along with the request.
        boolean isChecked = cbRegisterAgree.isChecked();
        mPresenter.registerRequest(account, password, shortCode, isChecked);
    }
}
