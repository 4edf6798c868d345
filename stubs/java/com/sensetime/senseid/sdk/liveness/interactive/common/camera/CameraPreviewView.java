// Stand-in for the SenseID liveness SDK's CameraPreviewView (com.sensetime.senseid.sdk.liveness.interactive.common.camera):
// a small replacement written from the app's calls. A plain view: there is no camera preview here.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraPreviewView extends View {

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
