/*
 * Draws one gesture-lock dot whose look follows the last state callback: each callback stores its
 * state and invalidates, and onDraw picks the color from that state. newInstance returns a fresh
 * view in the given context rather than this one.
 */
package com.zentalia.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 默认的手势圆点：灰色圆环；手指经过时蓝色，验证通过绿色，不通过红色（内部实心圆）
 */
public class CircleLockView extends View implements ILockView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = NO_FINGER;

    public CircleLockView(Context context) {
        super(context);
    }

    @Override
    public View newInstance(Context context) {
        return new CircleLockView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onNoFinger() {
        setState(NO_FINGER);
    }

    @Override
    public void onFingerTouch() {
        setState(FINGER_TOUCH);
    }

    @Override
    public void onFingerUpMatched() {
        setState(FINGER_UP_MATCHED);
    }

    @Override
    public void onFingerUpUnmatched() {
        setState(FINGER_UP_UN_MATCHED);
    }

    private void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Keeping the radius 2px inside the smaller half-side stops the 3px stroke from being
        // clipped; a 100x80 view gives center (50, 40), radius 38 and an inner dot of about 12.7.
        float radius = Math.min(cx, cy) - 2;
        int color = state == FINGER_TOUCH ? 0xFF2F80ED
                : state == FINGER_UP_MATCHED ? 0xFF27AE60
                : state == FINGER_UP_UN_MATCHED ? 0xFFEB5757 : Color.LTGRAY;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(cx, cy, radius, paint);
        // Any state other than NO_FINGER adds a filled inner circle in the same color.
        if (state != NO_FINGER) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 3, paint);
        }
    }
}
