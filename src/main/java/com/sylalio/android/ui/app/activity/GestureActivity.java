/*
 * Checks a gesture pattern before the app can be used. The lock layout compares input with the
 * answer stored in AppManager and allows three tries. On a match it sets AppManager's isUnlock
 * flag and closes. When the SETTING extra is true, it first asks for the old pattern and, once
 * that matches, moves on to GestureSettingActivity. Running out of tries, or tapping forget,
 * clears the stored answer, logs out and closes. Back presses are ignored, so these are the only
 * ways to leave.
 */
package com.sylalio.android.ui.app.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentalia.common.base.BaseActivity;
import com.zentalia.gesture.GestureLockLayout;
import com.sylalio.android.R;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.widget.DialogUtils;

public class GestureActivity extends BaseActivity {

    /**
     * Intent boolean extra. When true, this screen verifies the old pattern before a new one is
     * set.
     */
    public static final String SETTING = "setting";

    @BindView(R.id.tv_forget)
    TextView forget;

    /**
     * Left empty so Back cannot dismiss the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.tv_forget)
    public void clickForget() {
        // The stored answer is emptied and the session ended, the same steps taken when tries run
        // out.
        AppManager.getInstance().setAnswer("");
        AppManager.getInstance().loginOut();
        showShortToast("手势密码已重置，请重新登录");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @BindView(R.id.l_lock_view)
    GestureLockLayout mGestureLockLayout;

    @BindView(R.id.tv_hint)
    TextView mHintText;

    private boolean isSetting;

    /**
     * Built during construction on the main thread and used only to delay gesture resets. Its
     * queue is cleared in onDestroy.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        isSetting = getIntent().getBooleanExtra(SETTING, false);
        if (isSetting) {
            mHintText.setText("输入原手势密码");
        }
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        mGestureLockLayout.setMode(GestureLockLayout.VERIFY_MODE);
        mGestureLockLayout.setDotCount(3);
        // 选择尝试次数
        mGestureLockLayout.setTryTimes(3);
        // The expected pattern is read once, at setup, from the shared AppManager.
        mGestureLockLayout.setAnswer(AppManager.getInstance().getAnswer());
    }

    private void initEvents() {
        mGestureLockLayout.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {

            @Override
            public void onGestureSelected(int id) {

            }

            @Override
            public void onGestureFinished(boolean isMatched) {
                if (isMatched) {
                    // Marks the session unlocked on the shared AppManager before leaving.
                    AppManager.getInstance().isUnlock = true;
                    if (isSetting) {
                        // The setting screen is started before finish, so the flow goes straight
                        // on to choosing a new pattern.
                        startActivity(GestureSettingActivity.class);
                    }
                    finish();
                } else {
                    // Shows the number of tries the layout reports as left after this miss.
                    mHintText.setText("还有" + mGestureLockLayout.getTryTimes() + "次机会");
                    // The reset is delayed, so the wrong pattern stays on screen briefly before
                    // being cleared.
                    resetGesture();
                }
            }

            @Override
            public void onGestureTryTimesBoundary() {
                //次数超过限制，手势输入完成后接下来的操作
                mGestureLockLayout.setTouchable(false);
                // Touch was disabled just before, so no more patterns can be drawn while the
                // dialog is up. Confirming runs the same reset-and-logout steps as clickForget.
                DialogUtils.showConfirmDialog(GestureActivity.this, "提示", "忘记手势密码，请重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().setAnswer("");
                        AppManager.getInstance().loginOut();
                        showShortToast("手势密码已重置，请重新登录");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 重置手势键盘，延迟时间为200毫秒
     */
    private void resetGesture() {
        // Runs 200 ms later on mHandler. onDestroy removes it if it is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGestureLockLayout.resetGesture();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog shown when tries run out, so it is not left attached to a closing
        // activity.
        DialogUtils.cancelDialog();
        super.onDestroy();
        if(mHandler != null) {
            // Drops any pending delayed reset, so it cannot run against the destroyed layout.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
