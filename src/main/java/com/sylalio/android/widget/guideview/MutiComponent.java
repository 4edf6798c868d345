/*
 * Supplies a guide overlay with its hint view and placement: getView builds a vertical
 * LinearLayout holding one white hint line, and the other getters place that view below the
 * highlighted target, aligned to its start and shifted 10 on the y axis.
 */
package com.sylalio.android.widget.guideview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;

/**
 * Coach mark for the scan icon of the loan store title bar: a short hint shown below the icon.
 */
public class MutiComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(inflater.getContext());
        hint.setText("点这里扫一扫，扫描合作门店二维码即可分期");
        hint.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels, so the hint follows the user's font size
        // setting.
        hint.setTextSize(16);
        layout.addView(hint);
        return layout;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
