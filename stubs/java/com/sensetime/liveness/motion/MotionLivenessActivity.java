// Stand-in for the SenseTime liveness sample's MotionLivenessActivity (com.sensetime.liveness.motion):
// a small replacement written from the app's calls. There is no camera or face SDK here: without the
// CAMERA permission it finishes with RESULT_CODE_NO_PERMISSIONS; otherwise the captured images are
// the files listed, comma-separated, in the system property stub.liveness.images, put in
// MotionLivenessImageHolder with RESULT_OK. Unset, it finishes with RESULT_CANCELED (the user left);
// a listed file that cannot be read gives the detect-fail code. The extras (extra_difficulty,
// extra_voice, extra_sequences) are not used.
package com.sensetime.liveness.motion;

import android.Manifest;
import android.os.Bundle;

import com.sensetime.senseid.sdk.liveness.interactive.common.app.CameraActivity;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class MotionLivenessActivity extends CameraActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MotionLivenessImageHolder.releaseImageData();
        String setting = System.getProperty("stub.liveness.images");
        if (!checkPermission(Manifest.permission.CAMERA)) {
            setResult(RESULT_CODE_NO_PERMISSIONS);
        } else if (setting == null || setting.trim().isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                List<byte[]> images = new ArrayList<>();
                for (String path : setting.split(",")) {
                    RandomAccessFile file = new RandomAccessFile(path.trim(), "r");
                    byte[] bytes = new byte[(int) file.length()];
                    file.readFully(bytes);
                    file.close();
                    images.add(bytes);
                }
                MotionLivenessImageHolder.setImageData(images);
                setResult(RESULT_OK);
            } catch (IOException e) {
                setResult(convertResultCode(ResultCode.ERROR_DETECT_FAIL));
            }
        }
        finish();
    }
}
