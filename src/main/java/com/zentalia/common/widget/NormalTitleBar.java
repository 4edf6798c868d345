/*
 * Title bar that builds its three children in code on a RelativeLayout: a back text on the left, a
 * single-line title centered on the bar, and a right icon that is hidden until an image is set.
 * Setters change text, images, visibility and click listeners of these children; nothing is read
 * from XML attributes.
 */
package com.zentalia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回（可换成图标），居中标题，右侧可选图标。子视图在代码中创建。
 */
public class NormalTitleBar extends RelativeLayout {

    private final TextView tvBack;
    private final TextView tvTitle;
    private final ImageView ivRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp side padding and a 48dp minimum height, e.g. 36px and 144px at density 3.
        int pad = dp(12);
        setMinimumHeight(dp(48));

        tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.DKGRAY);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(pad, 0, pad, 0);
        // Filling the bar's height makes the whole left strip tappable and keeps the text
        // vertically centered.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(tvBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar, not between the side views, so its position does not depend
        // on their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        ivRight.setPadding(pad, 0, pad, 0);
        // GONE takes no space until setRightImagSrc shows it.
        ivRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(ivRight, rightParams);
    }

    private int dp(int value) {
        // The int cast rounds down, e.g. 12dp at density 1.5 gives 18px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setBackVisibility(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 左侧返回位换成图标（点击仍走 setOnBackListener）
     */
    public void setLeftImagSrc(int resId) {
        // Clearing the text leaves only the drawable, placed at the left of the same TextView, so
        // its click listener still applies.
        tvBack.setText("");
        tvBack.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * @return 左侧的返回位，一个 TextView
     */
    public View getLeftImage() {
        return tvBack;
    }

    public void setRightImagSrc(int resId) {
        ivRight.setImageResource(resId);
        // Setting an image also makes the icon visible.
        ivRight.setVisibility(VISIBLE);
    }

    public void setOnRightImagListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }
}
