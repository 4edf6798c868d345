/*
 * Lets a signed-in user change their password by SMS code. initView takes the phone number from
 * AppManager's user response and shows it, and that same phone goes to the presenter for both the
 * code request and the change request, together with the two typed passwords and the code. The
 * presenter answers through the View methods: showCountDown starts the button countdown,
 * showErrorMsg toasts, and showAlterPasswordResult ends the session and sends the user to
 * LoginActivity.
 */
package com.sylalio.android.ui.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.utils.SoftHideKeyBoardUtil;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.FixPasswordContract;
import com.sylalio.android.ui.account.model.FixPasswordModel;
import com.sylalio.android.ui.account.presenter.FixPasswordPresenter;
import com.sylalio.android.widget.CountDownButton;

public class FixPasswordActivity extends BaseActivity<FixPasswordPresenter, FixPasswordModel> implements FixPasswordContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_fix_phone_number)
    TextView tvFixPhoneNumber;
    @BindView(R.id.et_fix_password)
    EditText etFixPassword;
    @BindView(R.id.et_fix_password_again)
    EditText etFixPasswordAgain;
    @BindView(R.id.et_fix_short_msg)
    EditText etFixShortMsg;
    @BindView(R.id.tv_fix_get_short_msg)
    CountDownButton tvFixGetShortMsg;
    @BindView(R.id.tv_fix_fix_password)
    TextView tvFixFixPassword;

    /**
     * Phone of the current user, set once in initView. It stays null when no user response is
     * held, and is then passed as null to both presenter requests.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A missing user response only raises a toast. The screen still opens, and setText(null)
        // leaves the phone label empty.
        if (AppManager.getInstance().getUserResponse() != null) {
            phone = AppManager.getInstance().getUserResponse().getPhone();
        }else{
            showShortToast("UserResponse为空");
        }
        SoftHideKeyBoardUtil.assistActivity(this);
        ntb.setTitleText("修改密码");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFixPhoneNumber.setText(phone);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAlterPasswordResult() {
        showShortToast("密码修改成功,请重新登录");
        // The session is dropped before LoginActivity opens and this screen closes, so the user
        // has to sign in again with the new password.
        AppManager.getInstance().loginOut();
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showCountDown() {
        // The countdown starts here, when the presenter calls back, not when the button is tapped.
        tvFixGetShortMsg.setEnableCountDown(true);
    }

    @OnClick({R.id.tv_fix_get_short_msg, R.id.tv_fix_fix_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fix_get_short_msg:
                getShortMsg();
                break;
            case R.id.tv_fix_fix_password:
                fixPassword();
                break;
        }
    }

    private void getShortMsg() {
        mPresenter.getCodeRequest(phone);
    }

    /**
     * No check is made here: empty or mismatched entries reach alterPasswordRequest as typed,
     * minus surrounding spaces.
     */
    private void fixPassword() {
        String password = etFixPassword.getText().toString().trim();
        String againPassword = etFixPasswordAgain.getText().toString().trim();
        String shortMsg = etFixShortMsg.getText().toString().trim();
        mPresenter.alterPasswordRequest(phone, password, againPassword, shortMsg);
    }


}
