/*
 * Shows the about screen. The title bar's back button closes it, the installed app version name is
 * displayed, the help row opens a WebActivity page, and the version row opens
 * VersionDetailActivity.
 */
package com.sylalio.android.ui.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.rl_about_version)
    RelativeLayout rlAboutVersion;
    @BindView(R.id.rl_about_helper)
    RelativeLayout rlAboutHelper;
    @BindView(R.id.rl_about_feedback)
    RelativeLayout rlAboutFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setTitleText("关于我们");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text comes from the installed package's version name through AppUtils, so it changes
        // with each build without code edits.
        tvAboutVersion.setText(AppUtils.getAppVersionName());
    }

    /**
     * A single handler serves all three rows, and the case is chosen by the clicked view's id.
     */
    @OnClick({R.id.rl_about_helper, R.id.rl_about_version, R.id.rl_about_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_helper:
                // Uses the Activity overload of launcher, so no message id is passed and no
                // new-task flag is set.
                WebActivity.launcher(this, "帮助中心", " http://static.lender.example/cashloan/web/app/view/mine/helpCenter.html");
                break;
            case R.id.rl_about_version:
                startActivity(VersionDetailActivity.class);
                break;
            case R.id.rl_about_feedback:
                break;
        }
    }
}
