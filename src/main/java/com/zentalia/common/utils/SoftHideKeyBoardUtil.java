/*
 * Watches global layout and, when the keyboard covers more than a quarter of the root view,
 * shrinks the activity's content root to the visible height, restoring MATCH_PARENT once it
 * shrinks back. The last applied height is kept so repeated layouts with the same height do
 * nothing.
 */
package com.zentalia.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把内容区高度缩到可见区域，收起时恢复
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The first child of the content frame is the layout set by setContentView, so
        // assistActivity must be called after it.
        mChildOfContent = content.getChildAt(0);
        // The listener keeps this instance alive; callers need no reference to it.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // Skips unchanged heights and layouts before the root has been measured.
        if (usableHeightNow == usableHeightPrevious || fullHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // Example: root 1920 and visible 1000 leave 920 hidden, above 480, so the height becomes
        // 1000; visible 1840 leaves 80 hidden, so MATCH_PARENT is restored.
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            // 键盘弹出
            params.height = usableHeightNow;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
