/*
 * Shows the version screen. It sets the title, makes the title bar's back button close the screen,
 * and fills the version text from the installed package's version name.
 */
package com.sylalio.android.ui.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class VersionDetailActivity extends BaseActivity {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update_log)
    TextView tvUpdateLog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setTitleText("版本说明");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the same source as AboutActivity's version row, so both screens show the same
        // value.
        tvVersion.setText(AppUtils.getAppVersionName());
    }
}
