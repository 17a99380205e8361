package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.common.MLPosition;

import java.util.List;

/**
 * Stand-in for the HMS ML Kit's MLFace (the kit is not served here): one detected face, with its
 * outline points and its smiling probability. The stand-in knows one shape, the face outline, so
 * getFaceShape returns it for any type.
 */
public class MLFace {

    private final MLFaceShape faceShape;
    private final MLFaceEmotion emotions;

    public MLFace(List<MLPosition> outline, float smilingProbability) {
        this.faceShape = new MLFaceShape(outline);
        this.emotions = new MLFaceEmotion(smilingProbability);
    }

    public MLFaceShape getFaceShape(int type) {
        return faceShape;
    }

    public MLFaceEmotion getEmotions() {
        return emotions;
    }
}
