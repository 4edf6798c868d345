package com.zentalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws two filled white waves that scroll sideways and redraws itself every 20 ms for as long as
 * it is drawn.
 */
public class WaveView extends View {
    /**
     * Both paths are rebuilt from scratch on every frame, so they hold no state between frames.
     */
    private Path mAbovePath, mBelowWavePath;
    private Paint mAboveWavePaint, mBelowWavePaint;
    private DrawFilter mDrawFilter;

    // 默认波纹Y轴的最大振幅
    private static int rangeY = 8;
    // 相位
    private float phase;
    private OnWaveAnimationListener mWaveAnimationListener;

    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float y);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAbovePath = new Path();
        mBelowWavePath = new Path();

        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAboveWavePaint.setAntiAlias(true);
        // 设置绘制的填充为FILL。
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        mAboveWavePaint.setColor(Color.WHITE);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setAntiAlias(true);
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        mBelowWavePaint.setColor(Color.WHITE);
        // The lower wave is drawn at alpha 80 of 255, so it stays translucent under the opaque
        // upper wave.
        mBelowWavePaint.setAlpha(80);

        // Turns on anti-aliasing and bitmap filtering for the whole canvas, not just these two
        // paints.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(mDrawFilter);

        mAbovePath.reset();
        mBelowWavePath.reset();

        // Each frame moves the wave by 0.1 rad; one full period takes about 63 frames, roughly 1.3
        // s at the 20 ms redraw delay.
        phase -= 0.1F;
        float x, y, y2;
        // Scales x so the width spans exactly one period; for a width of 400 the angle grows
        // 2π/400 per pixel.
        double precision = 2 * Math.PI / getWidth();
        mAbovePath.moveTo(0, getHeight());
        mBelowWavePath.moveTo(0, getHeight());
        // Samples every 20 px, so a width of 400 gives 21 points; the closing segment to the right
        // edge covers any remainder.
        for (x = 0; x <= getWidth(); x += 20) {
            // y = Asin(wx+k)+h ，这个公式里：w影响周期，A影响振幅，h影响y位置，k影响图像左右移动。
            y = (float) (rangeY * Math.cos(x * precision + phase) + 8);
            // With the default amplitude of 8, the lower wave runs from -8 to 8 and the upper wave
            // from 0 to 16. The two are a quarter period out of phase.
            y2 = (float) (rangeY * Math.sin(x * precision + phase));
            mAbovePath.lineTo(x, y);
            mBelowWavePath.lineTo(x, y2);
            if (mWaveAnimationListener != null) {
                // Fires once per sample point with the upper wave's y, so a listener gets many
                // calls per frame.
                mWaveAnimationListener.OnWaveAnimation(y);
            }
        }
        mAbovePath.lineTo(getWidth(), getHeight());
        mBelowWavePath.lineTo(getWidth(), getHeight());
        canvas.drawPath(mAbovePath, mAboveWavePaint);
        canvas.drawPath(mBelowWavePath, mBelowWavePaint);
        // Schedules the next frame, which keeps the animation running without any outside timer.
        postInvalidateDelayed(20);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener l) {
        this.mWaveAnimationListener = l;
    }

    /**
     * The amplitude is static, so changing it affects every WaveView, including those already on
     * screen.
     */
    public static void setRangeY(int rangeY) {
        WaveView.rangeY = rangeY;
    }
}
