/*
 * Shows a remote store home page inside an embedded AgentWeb view, with a title bar whose left
 * icon starts a camera-and-storage permission check before opening ScanActivity and whose right
 * icon opens a help page in WebActivity. The web view is built in onViewCreated from the
 * field-initialised clients and CustomSettings, reloaded whenever the fragment becomes visible
 * again, and torn down in onDestroy. Any navigation away from the home URL is handed to
 * WebActivity instead of loading in place. A persisted "firstScan" preference makes the guide
 * overlay over the scan icon appear only on the first reveal.
 */
package com.sylalio.android.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.WebDefaultSettingsManager;
import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseFragment;
import com.zentalia.common.widget.NormalTitleBar;
import com.zentalia.common.widget.StatusBarCompat;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylalio.android.R;
import com.sylalio.android.app.C;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.main.activity.ScanActivity;
import com.sylalio.android.ui.main.contract.LoanStoreContract;
import com.sylalio.android.ui.main.model.LoanStoreModel;
import com.sylalio.android.ui.main.presenter.LoanStorePresenter;
import com.sylalio.android.widget.DialogUtils;
import com.sylalio.android.widget.guideview.MutiComponent;

import io.reactivex.functions.Consumer;

public class LoanStoreFragment extends BaseFragment<LoanStorePresenter, LoanStoreModel>
        implements LoanStoreContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar titleBar;
    @BindView(R.id.fragment_container)
    LinearLayout fragmentContainer;

    /**
     * Created in onViewCreated; onHiddenChanged and onDestroy dereference it without a null check,
     * so they rely on the view having been created first.
     */
    protected AgentWeb mAgentWeb;

    /**
     * Latest result for each permission, held as one of the C.PERMISSION_* constants and reset to
     * 0 at the start of every requestPermission call.
     */
    int cameraPermission;
    int storagePermission;

    private Guide guide;
    private TextView left;
    /**
     * In-memory copy of the persisted "firstScan" flag, refreshed from SPUtils on every reveal.
     */
    private boolean isFrist;

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_loan_store;
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("喜花花分期");
        titleBar.setRightImagSrc(R.drawable.ic_question_title);
        titleBar.setLeftImagSrc(R.drawable.ic_scan);
        // The left (back) slot is reused as the scan button, so a tap starts the permission flow
        // instead of navigating back.
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        // Kept only as the view the guide overlay highlights in showGuideView.
        left = (TextView) titleBar.getLeftImage();
        titleBar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launcher(getActivity(), "新手指南", ApiConstants.CONSUME_HELP_HOST);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment is shown again, not when it is hidden, so each reveal
        // re-fetches the page.
        if (!hidden){
            mAgentWeb.getLoader().reload();
            isFrist = SPUtils.getInstance().getBoolean("firstScan", true);
            if (isFrist) {
                // The guide is deferred to the next global layout so the scan icon already has its
                // on-screen position when the highlight is measured.
                getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older devices need the
                        // deprecated name. The listener removes itself first, so each registration
                        // shows the guide once.
                        if (Build.VERSION.SDK_INT >= 16) {
                            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        showGuideView();
                    }
                });
                // The flag is written as soon as the listener is registered, not when the guide is
                // dismissed, so later reveals read false and skip the guide.
                isFrist = false;
                SPUtils.getInstance().put("firstScan", isFrist);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web view fills fragmentContainer (-1 is MATCH_PARENT for both dimensions) and uses
        // the field-initialised clients below, which already exist because field initialisers run
        // before onViewCreated.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(fragmentContainer, new LinearLayout.LayoutParams(-1, -1))
                .setIndicatorColorWithHeight(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
               .setSecurityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Open dialogs are cancelled before the web view is destroyed, and both happen before the
        // base class teardown.
        DialogUtils.cancelDialog();
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    public AgentWebSettings getSettings() {
        return new CustomSettings();
    }

    /**
     * Must stay identical to the literal compared in shouldOverrideUrlLoading; otherwise the home
     * page itself would be pushed into WebActivity.
     */
    public String getUrl() {
        return "http://wechat.loanstore.example/weixin/weixinIndex";
    }

    /**
     * WebViewClient
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload (API 21+) converts the Uri to a String and delegates, so
            // both overloads apply one routing rule.
            return this.shouldOverrideUrlLoading(view, request.getUrl() + "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("mWebViewClient shouldOverrideUrlLoading:" + url);
            if (!url.equals("http://wechat.loanstore.example/weixin/weixinIndex") && url.contains("http")) {
                WebActivity.launcher(getActivity(), "喜花花", url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * WebChromeClient
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient();

    /**
     * 自定义个性化设置
     */
    public class CustomSettings extends WebDefaultSettingsManager {

        @Override
        public AgentWebSettings toSetting(WebView webView) {
            // super applies the AgentWeb defaults first, so the calls below override them rather
            // than being overwritten.
            super.toSetting(webView);
            getWebSettings().setJavaScriptEnabled(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            getWebSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setDatabaseEnabled(true);
            // No cache, so the reload on each reveal fetches fresh content instead of a stored
            // copy.
            getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            return this;
        }
    }


    public void showGuideView() {
        // The status bar height is used to shift the highlight box. With a 50 px bar, the top
        // padding is -25 and the bottom padding is +25, moving the box down by half the bar
        // height.
        int statusHeight = StatusBarCompat.getStatusBarHeight(getContext());
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(left)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPaddingTop(-statusHeight / 2) //负数以便在statusbar处居中
                .setHighTargetPaddingBottom(statusHeight / 2)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // The highlight is not drawn over the target and outside touches are disabled, so the
        // overlay blocks the screen until the guide component dismisses it.
        builder.addComponent(new MutiComponent());
        guide = builder.createGuide();
        // Location is checked within the window, which is why the guide is only shown after
        // layout.
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    public void requestPermission() {
        // The reset keeps results from an earlier tap from being mixed with fresh ones.
        cameraPermission = 0;
        storagePermission = 0;
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per name, so accept runs once for each permission. The
        // decision chain at the end is re-evaluated after every emission, using whatever the other
        // field holds at that moment.
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Each permission falls into one of three states: granted; denied but
                        // still askable (a rationale is shown); or denied with "don't ask again",
                        // which can only be fixed in system settings.
                        if (permission.name.equals(Manifest.permission.CAMERA)){
                            if (permission.granted) {
                                // 用户已经同意该权限
                                cameraPermission = C.PERMISSION_GRANTED;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』
                                cameraPermission =C.PERMISSION_DECLINE;
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』 提醒用户手动打开权限
                                cameraPermission =C.PERMISSION_NOASK;
                            }
                        }
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                            if (permission.granted) {
                                // 用户已经同意该权限
                                storagePermission = C.PERMISSION_GRANTED;
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』
                                storagePermission = C.PERMISSION_DECLINE;
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』 提醒用户手动打开权限
                                storagePermission = C.PERMISSION_NOASK;
                            }
                        }
                        // Only when both are granted does the scan screen open. A denial that can
                        // still be asked again gives a toast, and any "don't ask again" state
                        // gives a dialog whose confirm button opens the app's system settings
                        // page.
                        if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_GRANTED){
                            Intent intent = new Intent(getActivity(), ScanActivity.class);
                            startActivity(intent);
                        }else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_DECLINE){
                            showShortToast("扫一扫需要开启存储权限");
                        }else if (cameraPermission == C.PERMISSION_GRANTED && storagePermission == C.PERMISSION_NOASK){
                            DialogUtils.showCommonDialog(getActivity(), "权限申请", "在设置-喜花花-权限中开启存储权限，以正常使用扫一扫功能", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.launchAppDetailsSettings();
                                }
                            });
                        }else if (cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_GRANTED){
                            showShortToast("扫一扫需要开启相机权限");
                        }else if(cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_DECLINE){
                            showShortToast("扫一扫需要开启相机和内存权限");
                        }else if(cameraPermission == C.PERMISSION_DECLINE && storagePermission == C.PERMISSION_NOASK){
                            // When the camera is only declined but storage is set to "don't ask
                            // again", the dialog names storage only, since settings is the only
                            // place that can fix it.
                            DialogUtils.showCommonDialog(getActivity(), "权限申请", "在设置-喜花花-权限中开启存储权限，以正常使用扫一扫功能", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.launchAppDetailsSettings();
                                }
                            });
                        }else if(cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_GRANTED){
                            DialogUtils.showCommonDialog(getActivity(), "权限申请", "在设置-喜花花-权限中开启相机权限，以正常使用扫一扫功能", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.launchAppDetailsSettings();
                                }
                            });
                        }else if(cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_DECLINE){
                            DialogUtils.showCommonDialog(getActivity(), "权限申请", "在设置-喜花花-权限中开启相机权限，以正常使用扫一扫功能", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.launchAppDetailsSettings();
                                }
                            });
                        }else if(cameraPermission == C.PERMISSION_NOASK && storagePermission == C.PERMISSION_NOASK){
                            DialogUtils.showCommonDialog(getActivity(), "权限申请", "在设置-喜花花-权限中开启相机和存储权限，以正常使用扫一扫功能", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.launchAppDetailsSettings();
                                }
                            });
                        }
                    }
                });
    }
}
