// Stand-in for GuideView's Guide (com.blog.www.guideview): a small replacement written from the app's
// calls. show() lays a dark mask over the activity's decor view with a rounded hole over the target
// view and the components' views placed beside it; a tap dismisses it.
package com.blog.www.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {

    private final GuideBuilder config;
    private boolean checkLocInWindow = true;
    private ViewGroup mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** True measures the target within its window, false on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        View target = config.targetView;
        int[] loc = new int[2];
        if (checkLocInWindow) {
            target.getLocationInWindow(loc);
        } else {
            target.getLocationOnScreen(loc);
        }
        final RectF rect = new RectF(loc[0], loc[1] - config.paddingTop,
                loc[0] + target.getWidth(), loc[1] + target.getHeight() + config.paddingBottom);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        mask = new ViewGroup(activity) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST));
                setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                float density = getResources().getDisplayMetrics().density;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    Component c = (Component) child.getTag();
                    int w = child.getMeasuredWidth(), h = child.getMeasuredHeight(), a = c.getAnchor(), fit = c.getFitPosition();
                    float x = rect.centerX() - w / 2f, y = rect.centerY() - h / 2f; // ANCHOR_OVER, FIT_CENTER
                    if (a == Component.ANCHOR_LEFT || a == Component.ANCHOR_RIGHT) {
                        x = a == Component.ANCHOR_LEFT ? rect.left - w : rect.right;
                        y = fit == Component.FIT_START ? rect.top : fit == Component.FIT_END ? rect.bottom - h : y;
                    } else if (a == Component.ANCHOR_TOP || a == Component.ANCHOR_BOTTOM) {
                        y = a == Component.ANCHOR_TOP ? rect.top - h : rect.bottom;
                        x = fit == Component.FIT_START ? rect.left : fit == Component.FIT_END ? rect.right - w : x;
                    }
                    int left = (int) (x + c.getXOffset() * density), top = (int) (y + c.getYOffset() * density);
                    child.layout(left, top, left + w, top + h);
                }
            }

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                if (!config.overlayTarget) {
                    path.addRoundRect(rect, config.corner, config.corner, Path.Direction.CW);
                }
                canvas.drawPath(path, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int action = event.getActionMasked();
                if (action == (config.outsideTouchable ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)) {
                    dismiss();
                }
                return !config.outsideTouchable;
            }
        };
        mask.setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mask.addView(view);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }
}
