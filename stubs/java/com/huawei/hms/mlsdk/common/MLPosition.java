package com.huawei.hms.mlsdk.common;

/**
 * Stand-in for the HMS ML Kit's MLPosition (the kit is not served here): one point of a detected
 * shape, in the coordinates of the camera frame.
 */
public class MLPosition {

    private final Float x;
    private final Float y;

    public MLPosition(Float x, Float y) {
        this.x = x;
        this.y = y;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
