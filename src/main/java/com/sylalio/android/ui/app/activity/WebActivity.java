/*
 * Hosts a web page in an AgentWeb view inside the layout container. The title and URL come from
 * intent extras set by one of the two launcher methods. When a positive message id is passed, the
 * presenter is asked to update that message, and its result callbacks are left empty. The page
 * gets a JavaScript object named native, and a call through it shows the message as a toast and
 * closes the screen. The back and close buttons, the hardware Back key, and pause, resume and
 * destroy are forwarded to AgentWeb.
 */
package com.sylalio.android.ui.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.WebDefaultSettingsManager;
import com.zentalia.common.base.BaseActivity;
import com.sylalio.android.R;
import com.sylalio.android.ui.app.AndroidInterface;
import com.sylalio.android.ui.app.contract.WebContract;
import com.sylalio.android.ui.app.model.WebModel;
import com.sylalio.android.ui.app.presenter.WebPresenter;

public class WebActivity extends BaseActivity<WebPresenter, WebModel> implements WebContract.View {


    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.iv_web_close)
    ImageView ivWebClose;
    @BindView(R.id.iv_web_back)
    ImageView ivWebBack;
    @BindView(R.id.ll_web_container)
    LinearLayout llWebContainer; //AgentWeb 容器

    /**
     * Read from the intent in initView and returned by getUrl when AgentWeb starts loading.
     */
    private String url;

    public static final String urlKey = "url";

    public static final String titleKey = "title";

    public static final String MSG_ID = "msgId";

    /**
     * Defaults to 0 when the extra is absent, and 0 skips the presenter request.
     */
    private long msgId;

    protected WebChromeClient mWebChromeClient = new WebChromeClient();
    protected WebViewClient mWebViewClient = new WebViewClient();
    protected AgentWeb mAgentWeb;

    /**
     * Activity overload. No message id is put in the bundle, so initView skips the presenter call,
     * and the intent keeps its default task flags.
     */
    public static void launcher(Activity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putString(urlKey, url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //可从非Activity的上下文启动，并标记消息为已读
    public static void launcher(Context context, String title, String url , long msgId) {
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, title);
        bundle.putString(urlKey, url);
        bundle.putLong(MSG_ID, msgId);
        Intent intent = new Intent(context, WebActivity.class);
        // Needed because starting an activity from a context that is not an Activity fails without
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        // 设置状态栏颜色
        setStatusBarColor();
        url = getIntent().getStringExtra(urlKey);
        tvWebTitle.setText(getIntent().getStringExtra(titleKey));
        msgId = getIntent().getLongExtra(MSG_ID, 0);
        // Only ids above zero are sent. For example, the default 0 skips the request, and the 2 is
        // passed unchanged to the presenter.
        if (msgId > 0) {
            mPresenter.updateUserInnerMessageRequest(msgId, 2);
        }
        // Must run before the JavaScript object is added, because that object is registered on the
        // AgentWeb created here.
        initWebView();
        if (mAgentWeb != null) {
            // Scripts reach this object as window.native. AndroidInterface delivers onAuth on the
            // main thread, so the toast and finish below run there.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("native", new AndroidInterface(new AndroidInterface.OnZhiMaListener() {
                @Override
                public void onAuth(int code, String msg) {
                    showShortToast(msg);
                    finish();
                }
            }));
        }
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showUpdateUserInnerMessage(Object o) {

    }


    private void initWebView() {
        // Places the WebView in llWebContainer, filling both directions (-1 is MATCH_PARENT). It
        // then applies CustomSettings and the two plain clients, and starts loading getUrl().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条
                .setAgentWebSettings(getSettings()) //AgentWeb 配置
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.strict) //严格模式
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's lifecycle in step with the activity's pause, resume and destroy.
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    public String getUrl() {
        return this.url;
    }


    public AgentWebSettings getSettings() {
        // Returns a fresh CustomSettings each time. AgentWeb applies it through toSetting.
        return new CustomSettings();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to AgentWeb first, which can step back through page history. Default
        // handling, such as finishing on Back, applies only when AgentWeb does not consume the
        // key.
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                if (!mAgentWeb.back()) {//返回false，说明已经不能返回，
                    finish();
                }
                break;
            case R.id.iv_web_close:
                finish();
                break;
        }
    }

    /**
     * Extends AgentWeb's default settings. The defaults are applied first, and then JavaScript,
     * zoom, storage and cache options are overridden.
     */
    public class CustomSettings extends WebDefaultSettingsManager {

        @Override
        public AgentWebSettings toSetting(WebView webView) {
            // Runs the default setup before the overrides below, so these values win.
            super.toSetting(webView);
            getWebSettings().setJavaScriptEnabled(true);//是否可运行JS,默认false
            getWebSettings().setSupportZoom(true);//是否支持缩放,默认true
            getWebSettings().setBuiltInZoomControls(true);//是否写出内置缩放按钮，默认false
            getWebSettings().setDisplayZoomControls(false);//显示内置缩放按钮
            getWebSettings().setDomStorageEnabled(true);//DOM Storage API使用是否开启，,默认false
            getWebSettings().setDatabaseEnabled(true);//是否开启数据库Api,默认false
            //缓存模式 LOAD_DEFAULT 默认，根据cache-control缓存  LOAD_NO_CACHE 不使用缓存，只从网络获取数据  LOAD_CACHE_ONLY 只使用缓存，不使用网络
            getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Returns the manager itself rather than the WebSettings, as the AgentWebSettings
            // return type requires.
            return this;
        }
    }

}
