/*
 * Scans QR codes with the camera and opens a scanned link in WebActivity only when its scheme,
 * host and port match one of three fixed base addresses; any other result shows a hint toast. The
 * camera runs from onStart to onStop, and the screen closes after the first result either way.
 */
package com.sylalio.android.ui.main.activity;

import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;
import com.sylalio.android.ui.app.activity.WebActivity;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    public static final String URL1 = "http://www.shop.example";
    public static final String URL2 = "http://wechat.pay.example";
    public static final String TEST_URL = "http://203.0.113.10:8080";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.zbar_view)
    ZBarView zbarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setTitleText("二维码识别");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zbarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and scanning start again on each onStart because onStop releases the camera.
        zbarView.startCamera();
        zbarView.showScanRect();
        zbarView.startSpot();// 开始识别
    }

    @Override
    protected void onStop() {
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d("result:" + result);
        vibrate();
        handScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    /**
     * finish runs on both branches, so a single scan ends this screen.
     */
    private void handScanResult(String result) {
        if (isOnHost(result, URL1) || isOnHost(result, URL2) || isOnHost(result, TEST_URL)) {
            WebActivity.launcher(this, "示例应用", result);
        }else{
            showShortToast("请扫描示例应用线下合作门店二维码");
        }
        finish();
    }

    private static boolean isOnHost(String url, String base) {
        Uri uri = Uri.parse(url);
        Uri baseUri = Uri.parse(base);
        return baseUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && baseUri.getHost().equalsIgnoreCase(uri.getHost())
                && baseUri.getPort() == uri.getPort();
    }
}
