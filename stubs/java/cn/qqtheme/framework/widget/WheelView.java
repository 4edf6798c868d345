// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework, 1.5.x): a small replacement written
// from the app's calls. Shows the selected item between two divider lines with `offset` items above
// and below. A drag moves the selection by the rows dragged, a tap on a row above or below selects
// that row; a user change calls onSelected (setSelectedIndex from code does not).
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        int color = Color.LTGRAY, alpha = 255;
        float ratio = 0.1f, thick = 2; // ratio: share of the width left blank at the ends; thick in px
        boolean shadowVisible; // shades the selected row

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setShadowVisible(boolean shadowVisible) {
            this.shadowVisible = shadowVisible;
            return this;
        }
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private int selectedIndex, offset = 1;
    private OnItemSelectListener listener;
    private DividerConfig divider = new DividerConfig();
    private int textColorNormal = Color.GRAY, textColorFocus = Color.BLACK;
    private boolean cycleDisable;
    private float downY, dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setDividerConfig(DividerConfig config) {
        divider = config;
        invalidate();
    }

    /** In sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColor(int normalColor, int focusColor) {
        textColorNormal = normalColor;
        textColorFocus = focusColor;
        invalidate();
    }

    /** Items shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** In a LinearLayout, share the width equally with the siblings. */
    public void setUseWeight(boolean useWeight) {
        if (useWeight && getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            setLayoutParams(lp);
        }
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = (int) (textWidth + itemHeight()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * (2 * offset + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The index `steps` rows from the selected one; -1 past the ends when not cycling. */
    private int indexAt(int steps) {
        int n = items.size(), index = selectedIndex + steps;
        if (n == 0) {
            return -1;
        }
        return !cycleDisable ? ((index % n) + n) % n : index >= 0 && index < n ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), centerY = getHeight() / 2f, inset = getWidth() * divider.ratio / 2;
        paint.setColor(divider.color);
        if (divider.shadowVisible) {
            paint.setAlpha(divider.alpha / 4);
            canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, paint);
        }
        paint.setAlpha(divider.alpha);
        paint.setStrokeWidth(divider.thick);
        canvas.drawLine(inset, centerY - h / 2, getWidth() - inset, centerY - h / 2, paint);
        canvas.drawLine(inset, centerY + h / 2, getWidth() - inset, centerY + h / 2, paint);
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int i = -offset - 1; i <= offset + 1; i++) {
            int index = indexAt(i);
            if (index >= 0) {
                paint.setColor(i == 0 && dragOffset == 0 ? textColorFocus : textColorNormal);
                canvas.drawText(items.get(index), getWidth() / 2f, centerY + i * h + dragOffset - baseline, paint);
            }
        }
    }

    /**
     * On release the selection jumps by whole rows, with no fling or settling animation. The
     * library's wheel scrolls with inertia and eases onto a row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            dragOffset = event.getY() - downY;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float moved = event.getY() - downY;
            dragOffset = 0;
            int steps = Math.abs(moved) < touchSlop
                    ? Math.round((event.getY() - getHeight() / 2f) / itemHeight())
                    : -Math.round(moved / itemHeight());
            int index = indexAt(steps);
            if (index < 0) {
                index = steps < 0 ? 0 : items.size() - 1;
            }
            if (action == MotionEvent.ACTION_UP && index >= 0 && index != selectedIndex) {
                selectedIndex = index;
                if (listener != null) {
                    listener.onSelected(index);
                }
            }
        }
        invalidate();
        return true;
    }
}
