// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core, 1.1.x-1.2.x): a small
// replacement written from the app's calls. There is no camera here: startSpot() "scans" the text
// of the system property stub.qrcode.text and hands it to onScanQRCodeSuccess on the main thread;
// with the camera not started or the property unset, onScanQRCodeOpenCameraError is called instead.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    /** No scan frame is drawn: there is no camera preview to frame. */
    public void showScanRect() {
    }

    public void startSpot() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate == null) {
                    return;
                }
                String text = System.getProperty("stub.qrcode.text");
                if (!cameraOn || text == null || text.isEmpty()) {
                    delegate.onScanQRCodeOpenCameraError();
                } else {
                    delegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    public void stopCamera() {
        cameraOn = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
