package com.huawei.hms.mlsdk.common;

import android.util.SparseArray;

import java.io.IOException;

/**
 * Stand-in for the HMS ML Kit's MLAnalyzer (the kit is not served here). There is no camera and no
 * detector: a detection result enters through {@link #onDetected(SparseArray)}, which stands for
 * the detector reporting what it found in one camera frame. From there on the kit's flow is real:
 * the result goes to the transactor set with {@link #setTransactor}, and {@link #stop()} destroys
 * that transactor: a stopped analyzer hands on no more results.
 */
public abstract class MLAnalyzer<T> {

    private volatile MLTransactor<T> transactor;

    public void setTransactor(MLTransactor<T> transactor) {
        this.transactor = transactor;
    }

    /**
     * The stand-in's entry point: the items detected in one frame, keyed by their tracking id,
     * are handed to the transactor as one Result.
     */
    public void onDetected(SparseArray<T> items) {
        MLTransactor<T> t = transactor;
        if (t != null) {
            t.transactResult(new Result<T>(items));
        }
    }

    public void stop() throws IOException {
        MLTransactor<T> t = transactor;
        transactor = null;
        if (t != null) {
            t.destroy();
        }
    }

    public static class Result<T> {
        private final SparseArray<T> analyseList;

        public Result(SparseArray<T> analyseList) {
            this.analyseList = analyseList;
        }

        public SparseArray<T> getAnalyseList() {
            return analyseList;
        }
    }

    public interface MLTransactor<T> {
        void transactResult(Result<T> result);

        void destroy();
    }
}
