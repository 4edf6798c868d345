/*
 * Camera callback that feeds CameraActivity's shared frame buffer. A non-empty frame is copied in
 * under frameLock only once the previous one has been taken. Any camera error ends the activity
 * with RESULT_CODE_CAMERA_ERROR.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.app;

import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraError;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.OnCameraListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

final class CameraActivityListener implements OnCameraListener {

    private CameraActivity activity;

    CameraActivityListener(CameraActivity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public final void onCameraDataFetched(byte[] data, Size size) {
        synchronized (activity.frameLock) {
            if (null != data && data.length > 0) {
                if (null == activity.frameBuffer) {
                    // The buffer is sized once, from the first non-empty frame, at
                    // width*height*3/2 bytes, so a 640x480 preview gives 460800 bytes. That same
                    // buffer is reused for every later frame.
                    activity.frameBuffer = new byte[size.getWidth() * size.getHeight() * 3 / 2];
                }
                if (!activity.frameReady) { // skip if not consumed
                    System.arraycopy(data, 0, activity.frameBuffer, 0, data.length);
                    activity.frameReady = true;
                }
            }
        }

    }

    @Override
    public final void onError(CameraError error) {
        activity.setResult(CameraActivity.RESULT_CODE_CAMERA_ERROR);
        activity.finish();
    }


}
