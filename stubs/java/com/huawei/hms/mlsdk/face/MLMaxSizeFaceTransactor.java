package com.huawei.hms.mlsdk.face;

import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.common.MLResultTrailer;

/**
 * Stand-in for the HMS ML Kit's MLMaxSizeFaceTransactor (the kit is not served here). It follows
 * the largest face of each result (largest by the bounding box of its face shape):
 * objectCreateCallback when a face appears, objectUpdateCallback with the largest face while faces
 * stay, lostCallback when none is left, completeCallback when it is destroyed (analyzer.stop()).
 */
public class MLMaxSizeFaceTransactor implements MLAnalyzer.MLTransactor<MLFace> {

    private final MLResultTrailer<MLFace> trailer;
    private boolean tracking = false;

    private MLMaxSizeFaceTransactor(MLResultTrailer<MLFace> trailer) {
        this.trailer = trailer;
    }

    @Override
    public synchronized void transactResult(MLAnalyzer.Result<MLFace> result) {
        SparseArray<MLFace> faces = result.getAnalyseList();
        int maxIndex = -1;
        float maxArea = -1;
        for (int i = 0; faces != null && i < faces.size(); i++) {
            float area = area(faces.valueAt(i));
            if (area > maxArea) {
                maxArea = area;
                maxIndex = i;
            }
        }
        if (maxIndex < 0) {
            if (tracking) {
                tracking = false;
                trailer.lostCallback(result);
            }
        } else if (!tracking) {
            tracking = true;
            trailer.objectCreateCallback(faces.keyAt(maxIndex), faces.valueAt(maxIndex));
        } else {
            trailer.objectUpdateCallback(result, faces.valueAt(maxIndex));
        }
    }

    @Override
    public synchronized void destroy() {
        tracking = false;
        trailer.completeCallback();
    }

    // 轮廓点外接矩形的面积
    private static float area(MLFace face) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (MLPosition p : face.getFaceShape(1).getPoints()) {
            if (p == null || p.getX() == null || p.getY() == null) {
                continue;
            }
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        return maxX < minX ? 0 : (maxX - minX) * (maxY - minY);
    }

    public static class Creator {
        private final MLResultTrailer<MLFace> trailer;

        public Creator(MLAnalyzer<MLFace> analyzer, MLResultTrailer<MLFace> trailer) {
            this.trailer = trailer;
        }

        public MLMaxSizeFaceTransactor create() {
            return new MLMaxSizeFaceTransactor(trailer);
        }
    }
}
