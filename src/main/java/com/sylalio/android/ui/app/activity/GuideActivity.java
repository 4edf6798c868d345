package com.sylalio.android.ui.app.activity;

import android.view.View;

import com.zentalia.common.base.BaseActivity;
import com.sylalio.android.R;
import com.sylalio.android.ui.main.activity.MainActivity;

/**
 * 首次启动的引导页：一页介绍，点“立即体验”进入首页。
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class);
                finish();
            }
        });
    }
}
