package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the HMS ML Kit's LensEngine (the kit is not served here). There is no camera here:
 * run() and release() have nothing to start or stop. No frame reaches the analyzer from here;
 * detection results enter through MLAnalyzer.onDetected.
 */
public class LensEngine {

    private final int lensType;
    private final int displayWidth;
    private final int displayHeight;

    private LensEngine(Creator creator) {
        this.lensType = creator.lensType;
        this.displayWidth = creator.displayWidth;
        this.displayHeight = creator.displayHeight;
    }

    public void run(SurfaceHolder holder) throws IOException {
    }

    public void release() {
    }

    /** Preview size asked for with applyDisplayDimension. */
    public Size getDisplayDimension() {
        // Returns the requested size exactly, and 0 by 0 if applyDisplayDimension was never
        // called; the kit reports the preview size the camera actually settled on.
        return new Size(displayWidth, displayHeight);
    }

    /** 0 back lens, 1 front lens (the values of Camera.CameraInfo's facings). */
    public int getLensType() {
        return lensType;
    }

    public static class Creator {
        private int lensType;
        private int displayWidth;
        private int displayHeight;

        /** No camera feeds the analyzer here, so neither is kept. */
        public Creator(Context context, MLAnalyzer analyzer) {
        }

        public Creator setLensType(int lensType) {
            this.lensType = lensType;
            return this;
        }

        public Creator applyDisplayDimension(int width, int height) {
            this.displayWidth = width;
            this.displayHeight = height;
            return this;
        }

        /** No camera to apply it to. */
        public Creator applyFps(float fps) {
            return this;
        }

        /** No camera to apply it to. */
        public Creator enableAutomaticFocus(boolean enable) {
            return this;
        }

        public LensEngine create() {
            return new LensEngine(this);
        }
    }
}
