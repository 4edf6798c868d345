// Stand-in for the SenseTime liveness sample's MotionLivenessImageHolder (com.sensetime.liveness.motion):
// a small replacement written from the app's calls. Holds the images of the last liveness check.
package com.sensetime.liveness.motion;

import java.util.List;

public class MotionLivenessImageHolder {

    private static List<byte[]> imageData;

    static void setImageData(List<byte[]> images) {
        imageData = images;
    }

    public static List<byte[]> getImageData() {
        return imageData;
    }

    public static void releaseImageData() {
        imageData = null;
    }
}
