/*
 * A horizontal ruler that lays out labels at a fixed 60dp spacing, draws minor ticks between
 * neighbours, and scrolls one label under a fixed centre mark. Its state is one pixel offset plus
 * the index nearest the centre. Dragging changes the offset through scrollTo. Release, tap or
 * fling hand off to settleAt, which animates to an exact item through that same scrollTo. A new
 * touch, setItems or detaching cancels a running animation, and a cancelled animation reports no
 * selection.
 */
package com.sylalio.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平刻度尺选择器：每个条目一条长刻度和文字，条目之间有短刻度，中间一条标记线，
 * 标记线上方显示选中条目和附加单位（setAdditionCenterMark）。
 * 拖动时中间的条目一变就回调 onWheelItemChanged；松手（滑动、轻点某条目）后对齐到一个条目，
 * 停下时回调 onWheelItemSelected。setItems 不回调。
 */
public class RxRulerWheelView extends View {

    public interface OnWheelItemSelectedListener {
        /** 拖动或滚动中，中间标记线对准的条目变了 */
        void onWheelItemChanged(RxRulerWheelView rxRulerWheelView, int position);

        /** 滚动停下，选中了条目 */
        void onWheelItemSelected(RxRulerWheelView rxRulerWheelView, int position);
    }

    private static final int MINOR_MARKS = 4; // 两个条目之间的短刻度数

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The distance in pixels between neighbouring items. Dividing offset by it gives the
     * fractional item index at the centre.
     */
    private final float itemWidth;
    private final int touchSlop;
    private final int minFlingVelocity;
    private String additionCenterMark = "";
    private OnWheelItemSelectedListener listener;

    private int centerIndex;      // 当前对准中间标记线的条目
    private float offset;         // 条目 0 距中间标记线的滚动距离，px
    /**
     * downX is where the gesture started and tells a tap from a drag on release. lastX is the
     * previous move position, and each move scrolls by the difference from it.
     */
    private float downX;
    private float lastX;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public RxRulerWheelView(Context context) {
        this(context, null);
    }

    public RxRulerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = dp(60);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 换一组条目，选中项回到第一个 */
    public void setItems(List<String> list) {
        // Cancelling first keeps a running settle animation from scrolling over the new list or
        // reporting an index from the old one.
        stopAnimation();
        items.clear();
        items.addAll(list);
        centerIndex = 0;
        offset = 0;
        invalidate();
    }

    /** 中间选中值后面跟的单位，例如 "元" */
    public void setAdditionCenterMark(String additionCenterMark) {
        this.additionCenterMark = additionCenterMark == null ? "" : additionCenterMark;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content height is a fixed 96dp plus vertical padding. resolveSize lets an exact or
        // smaller parent limit override it.
        int height = (int) dp(96) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float top = getPaddingTop() + dp(36);       // 刻度线的上沿，上方留给选中值
        float longMark = dp(18), shortMark = dp(9);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, top, getWidth(), top, paint);

        paint.setTextSize(dp(12));
        for (int i = 0; i < items.size(); i++) {
            // At 3x density itemWidth is 180px. On a 1080px view centerX is 540, so with offset
            // 360, item 2 sits at 540+360-360, right on the centre mark.
            float x = centerX + i * itemWidth - offset;
            // The one-item margin keeps an item just off the left edge, whose minor ticks reach
            // one item width to its right, from being skipped.
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, top, x, top + longMark, paint);
            if (i < items.size() - 1) {
                for (int m = 1; m <= MINOR_MARKS; m++) {
                    // Four ticks split the gap into five parts: with itemWidth 180 they fall 36,
                    // 72, 108 and 144px right of the item.
                    float mx = x + m * itemWidth / (MINOR_MARKS + 1);
                    canvas.drawLine(mx, top, mx, top + shortMark, paint);
                }
            }
            paint.setColor(i == centerIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), x, top + longMark + dp(16), paint);
        }

        // 中间标记线和选中值
        paint.setColor(Color.rgb(0xFF, 0x70, 0x43));
        paint.setStrokeWidth(dp(2));
        canvas.drawLine(centerX, top, centerX, top + longMark + dp(4), paint);
        // With no items centerIndex is still 0, so this check keeps get from throwing on an empty
        // list.
        if (!items.isEmpty()) {
            paint.setTextSize(dp(22));
            canvas.drawText(items.get(centerIndex) + additionCenterMark, centerX, top - dp(10), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downX = lastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the horizontal drag away from this
                    // view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                // On a tap, the target is the offset that puts the touched point under the centre.
                // With offset 360, itemWidth 180 and a tap at x 900 on a 1080px view, the target
                // is 720, which rounds to item 4.
                if (Math.abs(event.getX() - downX) < touchSlop) {
                    // 轻点：选中被点的条目
                    target = offset + event.getX() - getWidth() / 2f;
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    // Velocity is in pixels per second. A fling of -2000 px/s to the left adds
                    // 600px to offset, which is three items at 180px. Below the minimum fling
                    // velocity, the view settles from where it is.
                    float velocity = velocityTracker.getXVelocity();
                    // 快速滑动：按速度多滚一段（约 0.3 秒的路程）
                    target = Math.abs(velocity) > minFlingVelocity ? offset - velocity * 0.3f : offset;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                // Rounding picks the nearest item, and settleAt clamps the index, so a fling past
                // the end stops on the last item.
                settleAt(Math.round(target / itemWidth));
                break;
            default:
                break;
        }
        return true;
    }

    /** 滚到 newOffset（限制在首尾条目之间），对准的条目变了就回调 changed */
    private void scrollTo(float newOffset) {
        // The offset is clamped between the first and last item positions, then rounded: offset
        // 250 with itemWidth 180 is 1.39, so index 1. The changed callback fires only when that
        // index moves, including during a settle animation.
        offset = Math.max(0, Math.min(newOffset, (items.size() - 1) * itemWidth));
        int index = Math.round(offset / itemWidth);
        if (index != centerIndex) {
            centerIndex = index;
            if (listener != null) {
                listener.onWheelItemChanged(this, index);
            }
        }
        invalidate();
    }

    /** 动画滚到条目 index，停下后回调 selected */
    private void settleAt(int index) {
        final int target = Math.max(0, Math.min(index, items.size() - 1));
        animator = ValueAnimator.ofFloat(offset, target * itemWidth);
        // The duration is 80ms per item of distance plus 80ms, capped at 400ms. Two items take
        // 240ms, and a settle with no distance still takes 80ms and reports selected.
        animator.setDuration(Math.min(400, (long) (Math.abs(target * itemWidth - offset) / itemWidth * 80) + 80));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so this flag keeps a cancelled settle from
            // reporting a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                animator = null;
                if (listener != null) {
                    listener.onWheelItemSelected(RxRulerWheelView.this, target);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from driving scrollTo and the listener callbacks
        // after the view has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
