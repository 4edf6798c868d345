// Stand-in for the SenseID liveness SDK's OnCameraListener (com.sensetime.senseid.sdk.liveness.interactive.common.camera):
// a small replacement written from the app's calls.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

public interface OnCameraListener {
    void onCameraDataFetched(byte[] data, Size size);

    void onError(CameraError error);
}
