/*
 * Signs a user in with account and password. The forget link opens ForgetPasswordActivity, and the
 * register link opens RegisterActivity for a result. When registration returns RESULT_OK, the
 * account and password from its intent are filled in and a login tap is simulated. The presenter
 * calls showLoginResult on success, which sets RESULT_OK and finishes, so the screen that started
 * login can react.
 */
package com.sylalio.android.ui.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.ui.account.contract.LoginContract;
import com.sylalio.android.ui.account.model.LoginModel;
import com.sylalio.android.ui.account.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    /**
     * The only request code used here. Its value matters only for the match in onActivityResult.
     */
    public final static int REQUEST_CODE_REGISTER = 1;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_login)
    TextView tvLoginLogin;
    @BindView(R.id.sv_login_root)
    ScrollView svLoginRoot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setBackGroundColor(Color.TRANSPARENT);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoginResult(UserResponse userResponse) {
        showShortToast("登录成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A cancelled registration, or any other request code, leaves the
        // fields untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REGISTER) {
            String username = data.getStringExtra(RegisterActivity.ACCOUNT);
            String password = data.getStringExtra(RegisterActivity.PASSWORD);
            etLoginAccount.setText(username);
            etLoginPassword.setText(password);
            // performClick runs the tv_login_login click handler. login() then reads the text just
            // set and signs in without a tap.
            tvLoginLogin.performClick();
        }
    }

    @OnClick({R.id.tv_login_forget_pwd, R.id.tv_login_login, R.id.tv_login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_pwd:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_login:
                login();
                break;
            case R.id.tv_login_register:
                // Started for a result so that a successful registration comes back through
                // onActivityResult.
                startActivityForResult(RegisterActivity.class, REQUEST_CODE_REGISTER);
                break;

        }
    }

    private void login() {
        String account = etLoginAccount.getText().toString().trim();
        // Trimmed like the account, so a password with leading or trailing spaces is sent without
        // them.
        String password = etLoginPassword.getText().toString().trim();
        mPresenter.loginRequest(account, password);
    }
}
