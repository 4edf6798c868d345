/*
 * Shows the instalment introduction, and its button opens LoanLargeDetailActivity for a result.
 * When that screen returns RESULT_OK, which happens after a loan is confirmed further down the
 * chain, this screen finishes too, so the whole loan flow closes together.
 */
package com.sylalio.android.ui.loan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.widget.DialogUtils;

/**
 * 分期介绍页
 */
public class LoanLargeIntroActivity extends BaseActivity {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_loan)
    TextView tvLoan;
    /**
     * Used as the request code for the detail screen and matched again in onActivityResult.
     */
    public static  final  int REQUEST_CODE_LARGE=1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_large_intro;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setTitleText("分期介绍");
    }

    @Override
    protected void onDestroy() {
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    @OnClick({R.id.tv_loan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loan:
                startActivityForResult(LoanLargeDetailActivity.class,REQUEST_CODE_LARGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the detail screen, keeps this screen open.
        if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE_LARGE){
            finish();
        }
    }
}
