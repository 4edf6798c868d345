/*
 * Shows a submission-success screen that leaves on its own after a three-second countdown. The int
 * extra "from" picks the outcome: CODE_INCREASE shows the quota-increase text, hides the loan-list
 * link and, when the countdown ends, posts a SelectTabEvent on RxBus before closing. Any other
 * value, including the default 0, shows the loan-submitted text with the link and ends by opening
 * LoanRecordActivity. onDestroy cancels the timer so a screen closed early does not fire onFinish.
 */
package com.sylalio.android.ui.loan.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.rx.RxBus;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.bean.event.SelectTabEvent;

public class LoanStateActivity extends BaseActivity {
    /**
     * No branch here checks this value, so a CODE_CREDIT caller gets the loan-submitted text and
     * destination.
     */
    public final static int CODE_CREDIT = 1;
    public final static int CODE_LOAN = 2;//借款申请成功
    public final static int CODE_INCREASE = 3;//提额申请成功
    public final static String FROM = "from";//跳转来源
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_description)
    TextView tvStateDescription;
    @BindView(R.id.tv_state_jump)
    TextView tvStateJump;
    @BindView(R.id.tv_go_loan_list)
    TextView tvGoLoanList;

    private int from;
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_state;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing extra reads as 0, which takes the loan-list branch.
        from = getIntent().getIntExtra(FROM,0);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setTitleText("提交成功");
        if (from == CODE_INCREASE) {//提额成功
            tvStateDescription.setText("提额申请已提交，您可稍后发起借款!");
            tvGoLoanList.setVisibility(View.INVISIBLE);//不展示跳转
            // Counts down 3000 ms, asking for a tick every millisecond.
            timer = new CountDownTimer(3000, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the seconds, so 2999 ms shows 2 and the label counts
                    // 2, 1, 0 rather than starting at 3.
                    tvStateJump.setText("跳转" + (millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // Posting the event before finish lets whatever listens on RxBus switch tabs
                    // as this screen closes.
                    RxBus.getDefault().post(new SelectTabEvent());
                    cancel();
                    finish();
                }
            };
            timer.start();
        } else {//其他跳转借款列表
            tvStateDescription.setText("借款提交成功，您可前往借款列表查看申请进度!");
            tvGoLoanList.setVisibility(View.VISIBLE);//展示跳转
            timer = new CountDownTimer(3000, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvStateJump.setText("跳转" + (millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    cancel();
                    startActivity(LoanRecordActivity.class);
                    finish();
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer can be null if initView never ran, and it is cleared afterwards so a repeated
        // call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick(R.id.tv_go_loan_list)
    public void onViewClicked() {
        startActivity(LoanRecordActivity.class);
        finish();
    }
}
