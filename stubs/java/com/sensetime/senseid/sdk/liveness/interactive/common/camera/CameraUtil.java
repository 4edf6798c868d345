// Stand-in for the SenseID liveness SDK's CameraUtil (com.sensetime.senseid.sdk.liveness.interactive.common.camera):
// a small replacement written from the app's calls. There is no camera here: it keeps the preview
// settings it is given and, once a preview is set, reports OPEN_CAMERA_FAILED to the listener then
// registered (on the main thread); it never delivers frames.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

public class CameraUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCameraListener listener;
    private boolean frontCamera;
    private Size previewSize;

    /** Front cameras are mounted at 270 degrees, back ones at 90, as on most phones. */
    public int getCameraOrientation() {
        return frontCamera ? 270 : 90;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public void setPreviewView(CameraPreviewView view, boolean isFront, Size previewSize, Size viewSize,
                               int rotation) {
        this.frontCamera = isFront;
        this.previewSize = previewSize;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(CameraError.OPEN_CAMERA_FAILED);
                }
            }
        });
    }

    public void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
    }

    public boolean isUsingFrontCamera() {
        return frontCamera;
    }

    public void releaseCamera() {
        handler.removeCallbacksAndMessages(null);
    }
}
