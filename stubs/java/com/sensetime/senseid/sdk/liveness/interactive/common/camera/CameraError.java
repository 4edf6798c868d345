// Stand-in for the SenseID liveness SDK's CameraError (com.sensetime.senseid.sdk.liveness.interactive.common.camera):
// a small replacement written from the app's calls.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

public enum CameraError {
    OPEN_CAMERA_FAILED
}
