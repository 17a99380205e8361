package com.huawei.hms.mlsdk.face;

/**
 * Stand-in for the HMS ML Kit's MLFaceAnalyzerSetting (the kit is not served here): the builder of
 * the detector options the screens set. No detector runs here, so the options are not kept.
 */
public class MLFaceAnalyzerSetting {

    public static class Factory {

        public Factory setFeatureType(int featureType) {
            return this;
        }

        public Factory setKeyPointType(int keyPointType) {
            return this;
        }

        public Factory setMinFaceProportion(float proportion) {
            return this;
        }

        public Factory setTracingAllowed(boolean allowed) {
            return this;
        }

        public MLFaceAnalyzerSetting create() {
            return new MLFaceAnalyzerSetting();
        }
    }
}
