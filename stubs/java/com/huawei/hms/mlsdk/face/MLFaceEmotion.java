package com.huawei.hms.mlsdk.face;

/**
 * Stand-in for the HMS ML Kit's MLFaceEmotion (the kit is not served here): the smiling
 * probability of a face.
 */
public class MLFaceEmotion {

    private final float smilingProbability;

    public MLFaceEmotion(float smilingProbability) {
        this.smilingProbability = smilingProbability;
    }

    public float getSmilingProbability() {
        return smilingProbability;
    }
}
