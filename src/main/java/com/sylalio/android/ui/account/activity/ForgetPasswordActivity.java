/*
 * Resets a forgotten password without a session. The user types an account, requests an SMS code
 * for it, then enters the new password twice with the code. Unlike FixPasswordActivity, the
 * account is read from the input field on every tap, not from stored user data. The presenter
 * replies through showCountDown, showErrorMsg and showForgetPasswordResult, and the last of these
 * closes the screen and returns to whichever one opened it.
 */
package com.sylalio.android.ui.account.activity;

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
import com.sylalio.android.ui.account.contract.ForgetPasswordContract;
import com.sylalio.android.ui.account.model.ForgetPasswordModel;
import com.sylalio.android.ui.account.presenter.ForgetPasswordPresenter;
import com.sylalio.android.widget.CountDownButton;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements ForgetPasswordContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_forget_account)
    EditText etForgetAccount;
    @BindView(R.id.et_forget_short_msg)
    EditText etForgetShortMsg;
    @BindView(R.id.tv_forget_get_short_msg)
    CountDownButton tvForgetGetShortMsg;
    @BindView(R.id.et_forget_password)
    EditText etForgetPassword;
    @BindView(R.id.et_forget_password_again)
    EditText etForgetPasswordAgain;
    @BindView(R.id.tv_forget_confirm)
    TextView tvForgetConfirm;
    @BindView(R.id.sv_forget_root)
    ScrollView svForgetRoot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Transparent, so the title bar shows the layout's background behind it.
        ntb.setBackGroundColor(Color.TRANSPARENT);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showForgetPasswordResult() {
        // This only closes the screen. Unlike the change-password screen, it touches no session
        // state.
        showShortToast("密码修改成功");
        finish();
    }

    @Override
    public void showCountDown() {
        tvForgetGetShortMsg.setEnableCountDown(true);
    }

    @OnClick({R.id.tv_forget_confirm, R.id.tv_forget_get_short_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_confirm:
                forget();
                break;
            case R.id.tv_forget_get_short_msg:
                getShortMsg();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getShortMsg() {
        // Read fresh on each tap. An empty field is passed on as an empty string.
        String account = etForgetAccount.getText().toString().trim();
        mPresenter.getCodeRequest(account);
    }

    /**
     * 找回密码
     */
    private void forget() {
        // All four values are trimmed and handed over unchecked, so matching and emptiness are
        // decided by forgetPasswordRequest.
        String account = etForgetAccount.getText().toString().trim();
        String password = etForgetPassword.getText().toString().trim();
        String againPassword = etForgetPasswordAgain.getText().toString().trim();
        String code = etForgetShortMsg.getText().toString().trim();
        mPresenter.forgetPasswordRequest(account, password, againPassword, code);
    }
}
