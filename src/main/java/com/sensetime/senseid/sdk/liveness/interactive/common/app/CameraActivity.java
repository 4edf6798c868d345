/*
 * Base activity that owns the camera through CameraUtil and hands preview frames to subclasses.
 * initCameraView builds the CameraUtil and registers a CameraActivityListener, which copies
 * incoming frames into frameBuffer under frameLock. getPreviewData copies a frame back out and
 * clears frameReady, so the two sides take turns on one buffer. onPause detaches the listener and
 * releases the camera. The RESULT_CODE_* values are what gets passed to setResult, and
 * convertResultCode maps SDK result codes onto them.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

/**
 * 摄像头Activity，摄像头数据的获取逻辑放在此封装
 */
public abstract class CameraActivity extends Activity {

    /**
     * Codes start at 2, above Activity.RESULT_CANCELED (0) and RESULT_FIRST_USER (1). The listener
     * passes RESULT_CODE_CAMERA_ERROR to setResult just before it finishes the activity.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2; // 无权限
    public static final int RESULT_CODE_CAMERA_ERROR = 3; // 打开/使用摄像头失败

    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4; // 无首次授权文件
    public static final int RESULT_CODE_WRONG_STATE = 5; // 错误的SDK状态
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6; // 首次授权过期
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7; // 包名不匹配
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8; // 验证首次授权文件失败
    public static final int RESULT_CODE_TIMEOUT = 9; // 超时
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10; // 验证模型文件失败
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11; // 未找到模型资源文件
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12; // API Key或API Secret不正确
    public static final int RESULT_CODE_NO_LISTENER_SET = 13; // 未设置结果监听
    public static final int RESULT_CODE_SERVER = 14; // 服务器错误
    public static final int RESULT_CODE_DETECT_FAIL = 15; // 检测失败
    public static final int RESULT_CODE_FACE_STATE = 16; // 人脸状态错误
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17; // SDK版本不匹配
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18; // 平台不支持
    public static final int RESULT_CODE_FACE_COVERED = 19; // 人脸被遮挡

    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20; // 网络超时

    private CameraUtil cameraUtil = null;

    /**
     * These three are package-private so CameraActivityListener can write them, and both sides
     * touch them only while holding frameLock. frameReady is true from the moment a frame is
     * copied in until getPreviewData takes it.
     */
    boolean frameReady = false;
    byte[] frameBuffer = null;
    final Object frameLock = new Object();


    protected boolean checkPermission(String... permissions) {
        // Below API 23, permissions are granted at install time, so no runtime check is made
        // there. A null or empty list also counts as granted. Otherwise, the first permission not
        // granted returns false.
        if (permissions == null || permissions.length <= 0 || Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    protected int convertResultCode(ResultCode resultCode) {
        switch (resultCode) {
            case ERROR_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case ERROR_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case ERROR_LICENSE_EXPIRE:
                return RESULT_CODE_LICENSE_EXPIRE;
            case ERROR_VERSION_MISMATCH:
                return RESULT_CODE_SDK_VERSION_MISMATCH;
            case ERROR_PLATFORM_NOTSUPPORTED:
                return RESULT_CODE_PLATFORM_NOTSUPPORTED;
            case ERROR_LICENSE_PACKAGE_NAME_MISMATCH:
                return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
            case ERROR_CHECK_LICENSE_FAIL:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case ERROR_CHECK_MODEL_FAIL:
                return RESULT_CODE_CHECK_MODEL_FAIL;
            case ERROR_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case ERROR_API_KEY_SECRET:
                return RESULT_CODE_ERROR_API_KEY_SECRET;
            case ERROR_NO_LISTENER_SET:
                return RESULT_CODE_NO_LISTENER_SET;
            case ERROR_TIMEOUT:
                return RESULT_CODE_TIMEOUT;
            case ERROR_SERVER:
                return RESULT_CODE_SERVER;
            // ERROR_DETECT_FAIL and ERROR_CHECK_CONFIG_FAIL both map to RESULT_CODE_DETECT_FAIL
            // (15). Any value without a case falls through to -1.
            case ERROR_DETECT_FAIL:
            case ERROR_CHECK_CONFIG_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            case ERROR_FACE_STATE:
                return RESULT_CODE_FACE_STATE;
            case ERROR_FACE_COVERED:
                return RESULT_CODE_FACE_COVERED;
            case ERROR_NETWORK_TIMEOUT:
                return RESULT_CODE_NETWORK_TIMEOUT;

            default:
                return -1;
        } // switch
    }

    protected int getCameraOrientation() {
        // Until initCameraView runs, cameraUtil is null. In that state the orientation reads as 0,
        // getPreviewSize returns null and isUsingFrontCamera returns false.
        return cameraUtil == null ? 0 : cameraUtil.getCameraOrientation();
    }

    /**
     * 获取一帧的摄像头图像数据，取走后等待下一帧
     * 
     * @return 图像数据的byte[]或者null
     */
    protected byte[] getPreviewData() {
        synchronized (frameLock) {
            byte[] copy = null;
            // Returns null when no frame has arrived or the last one was already taken. Otherwise
            // it returns a private copy and clears frameReady, which lets the listener store the
            // next frame. Frames arriving before that are dropped, so two quick calls give a frame
            // and then null.
            if (null != frameBuffer && frameReady) {
                copy = new byte[frameBuffer.length];
                if (frameReady) {
                    System.arraycopy(frameBuffer, 0, copy, 0, frameBuffer.length);
                    frameReady = false;
                } else {
                    copy = null;
                }
            }
            return copy;
        }
    }

    protected Size getPreviewSize() {
        return cameraUtil == null ? null : cameraUtil.getPreviewSize();
    }

    /**
     * 初始化摄像头
     * 
     * @param previewViewId 取景框的id
     * @param isFrontCamera 是否前置摄像头
     * @param previewSize 从摄像头获取的图片大小
     * @param viewSize 摄像头容器大小
     */
    protected void initCameraView(int previewViewId, boolean isFrontCamera, Size previewSize,
            Size viewSize) {
        // Each call creates a new CameraUtil in place of any earlier one. findViewById must find a
        // CameraPreviewView with previewViewId, so the layout has to be set before this runs.
        cameraUtil = new CameraUtil();

        CameraPreviewView preview = findViewById(previewViewId);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        cameraUtil.setPreviewView(preview, isFrontCamera, previewSize, viewSize, rotation);
        cameraUtil.setOnCameraListener(new CameraActivityListener(this));
    };

    /**
     * 是否前置摄像头
     * 
     * @return boolean.
     */
    protected boolean isUsingFrontCamera() {
        return cameraUtil != null && cameraUtil.isUsingFrontCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is cleared before the camera is released. cameraUtil itself is kept, so the
        // getters still answer after a pause. This class has no onResume, so reopening the camera
        // is left to subclasses.
        if (cameraUtil != null) {
            cameraUtil.setOnCameraListener(null);
            cameraUtil.releaseCamera();
        }
    }
}
