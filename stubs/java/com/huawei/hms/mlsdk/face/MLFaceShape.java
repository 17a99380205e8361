package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.common.MLPosition;

import java.util.List;

/**
 * Stand-in for the HMS ML Kit's MLFaceShape (the kit is not served here): the points of one shape
 * of a face.
 */
public class MLFaceShape {

    private final List<MLPosition> points;

    public MLFaceShape(List<MLPosition> points) {
        this.points = points;
    }

    public List<MLPosition> getPoints() {
        return points;
    }
}
