/*
 * A button that disables itself for 60 seconds while showing the remaining seconds. It restores
 * its earlier text and enabled state when the timer ends or is cancelled.
 */
package com.sylalio.android.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：setEnableCountDown(true) 开始 60 秒倒计时，期间不可点击并显示剩余秒数，结束后恢复原文字
 */
public class CountDownButton extends AppCompatButton {

    private static final long TOTAL = 60 * 1000L;

    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param enable true 开始倒计时；false 取消倒计时
     */
    public void setEnableCountDown(boolean enable) {
        // Clearing first puts the original text back, so a restart does not capture a countdown
        // label such as 42s as mText.
        removeCountDown();
        if (!enable) {
            return;
        }
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left gives 60s, and 400 ms gives 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                removeCountDown();
            }
        }.start();
    }

    /**
     * 取消倒计时并恢复原文字
     */
    public void removeCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mText != null) {
            setText(mText);
            mText = null;
        }
        // Runs even when no countdown was active, so setEnableCountDown(false) re-enables the
        // button in every case.
        setEnabled(true);
    }
}
