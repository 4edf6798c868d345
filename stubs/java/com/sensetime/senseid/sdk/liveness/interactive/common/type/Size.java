// Stand-in for the SenseID liveness SDK's Size (com.sensetime.senseid.sdk.liveness.interactive.common.type):
// a small replacement written from the app's calls.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
