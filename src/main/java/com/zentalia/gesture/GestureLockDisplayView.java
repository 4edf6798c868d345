/*
 * Draws a square grid of dotCount by dotCount dots in the top-left square of the view, coloring
 * the dots whose row-major index, from 0 to dotCount squared minus 1, is in the answer list.
 */
package com.zentalia.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势图案缩略图：dotCount x dotCount 个小圆点，答案中的点用选中色画出
 */
public class GestureLockDisplayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int selectedColor = 0xFF2F80ED;
    private int unSelectedColor = Color.LTGRAY;
    /**
     * Holds a copy, so later changes to the caller's list do not show.
     */
    private final List<Integer> answer = new ArrayList<>();

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setAnswer(List<Integer> answer) {
        this.answer.clear();
        // A null list clears the answer and leaves every dot unselected.
        if (answer != null) {
            this.answer.addAll(answer);
        }
        invalidate();
    }

    public void setAnswer(int... answer) {
        List<Integer> list = new ArrayList<>();
        for (int id : answer) {
            list.add(id);
        }
        setAnswer(list);
    }

    public void setDotSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setDotUnSelectedColor(int color) {
        unSelectedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are sized from the shorter side so the grid stays square.
        float cell = Math.min(getWidth(), getHeight()) / (float) dotCount;
        for (int i = 0; i < dotCount * dotCount; i++) {
            paint.setColor(answer.contains(i) ? selectedColor : unSelectedColor);
            // Dot i sits at column i % dotCount and row i / dotCount; with dotCount 3 and a
            // 300x300 view, i = 5 is centered at (250, 150) with radius 30.
            canvas.drawCircle((i % dotCount + 0.5f) * cell, (i / dotCount + 0.5f) * cell, cell * 0.3f, paint);
        }
    }
}
