package com.sylalio.android.ui.app.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.gesture.GestureLockDisplayView;
import com.zentalia.gesture.GestureLockLayout;
import com.sylalio.android.R;
import com.sylalio.android.manage.AppManager;

import java.util.List;

/**
 * 设置手势密码：画两次相同的图案，存为 List.toString() 格式（GestureActivity 按此格式读取）
 */
public class GestureSettingActivity extends BaseActivity {

    @BindView(R.id.l_gesture_view)
    GestureLockLayout mGestureLockLayout;
    @BindView(R.id.l_display_view)
    GestureLockDisplayView mLockDisplayView;
    @BindView(R.id.tv_setting_hint)
    TextView mSettingHintText;
    @BindView(R.id.tv_reset)
    TextView mResetText;

    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mLockDisplayView.setDotCount(3);
        mLockDisplayView.setDotSelectedColor(0xFF2F80ED);
        mLockDisplayView.setDotUnSelectedColor(0xFFDDDDDD);
        mGestureLockLayout.setDotCount(3);
        mGestureLockLayout.setMinCount(4);
        mGestureLockLayout.setMode(GestureLockLayout.RESET_MODE);
        mResetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新设置：丢弃第一次的图案
                mGestureLockLayout.setMode(GestureLockLayout.RESET_MODE);
                mLockDisplayView.setAnswer(new int[0]);
                mSettingHintText.setText("绘制解锁图案");
                mResetText.setVisibility(View.INVISIBLE);
            }
        });
        mGestureLockLayout.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onConnectCountUnmatched(int connectCount, int minCount) {
                mSettingHintText.setText("最少连接" + minCount + "个点，请重新绘制");
                resetGesture();
            }

            @Override
            public void onFirstPasswordFinished(List<Integer> answerList) {
                mLockDisplayView.setAnswer(answerList);
                mSettingHintText.setText("请再次绘制解锁图案");
                mResetText.setVisibility(View.VISIBLE);
                resetGesture();
            }

            @Override
            public void onSetPasswordFinished(boolean isMatched, List<Integer> answerList) {
                if (isMatched) {
                    AppManager.getInstance().setAnswer(answerList.toString());
                    showShortToast("手势密码设置成功");
                    finish();
                } else {
                    mSettingHintText.setText("与上次绘制不一致，请重新绘制");
                    resetGesture();
                }
            }
        });
    }

    /**
     * 重置手势键盘，延迟时间为200毫秒
     */
    private void resetGesture() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureLockLayout.resetGesture();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }
}
