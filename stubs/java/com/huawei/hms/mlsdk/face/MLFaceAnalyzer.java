package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.common.MLAnalyzer;

/**
 * Stand-in for the HMS ML Kit's MLFaceAnalyzer (the kit is not served here). No detector runs:
 * faces enter through MLAnalyzer.onDetected, and stop() destroys the transactor (see MLAnalyzer).
 */
public class MLFaceAnalyzer extends MLAnalyzer<MLFace> {

    /** No detector runs here, so the setting is not kept. */
    public MLFaceAnalyzer(MLFaceAnalyzerSetting setting) {
    }
}
