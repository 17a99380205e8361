/*
 * Shows the LensEngine camera feed on a child SurfaceView. The engine can only run on a surface
 * that exists, so start() and the surface callback both call startIfReady, and the engine runs
 * only when both startRequested and surfaceAvailable are true, whichever comes first. When it
 * runs, the display size and lens type are passed to the GraphicOverlay so that face graphics use
 * the same coordinates as the preview.
 */
package com.wh.taeranmo.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.huawei.hms.mlsdk.common.LensEngine;
import com.wh.taeranmo.overlay.GraphicOverlay;

import java.io.IOException;

/**
 * Camera preview: a SurfaceView on which the LensEngine runs once the surface exists. It tells
 * the overlay the preview size and the camera facing, so face graphics line up with the preview.
 */
public class LensEnginePreview extends ViewGroup {
    private static final String TAG = "LensEnginePreview";

    private final SurfaceView surfaceView;
    /**
     * Cleared once the engine runs, so a surface recreated later does not run it again until
     * start() is called again.
     */
    private boolean startRequested = false;
    private boolean surfaceAvailable = false;
    private LensEngine lensEngine;
    private GraphicOverlay overlay;

    public LensEnginePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void start(LensEngine lensEngine) throws IOException {
        this.lensEngine = lensEngine;
        startRequested = true;
        startIfReady();
    }

    public void start(LensEngine lensEngine, GraphicOverlay overlay) throws IOException {
        // Stored before delegating, so that startIfReady sees the overlay.
        this.overlay = overlay;
        start(lensEngine);
    }

    public void stop() {
        // Cleared first, so a surface created after this cannot start the released engine.
        startRequested = false;
        if (lensEngine != null) {
            lensEngine.release();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            lensEngine.run(surfaceView.getHolder());
            if (overlay != null) {
                Size size = lensEngine.getDisplayDimension();
                // 镜头类型与Camera.CameraInfo的朝向取值相同：0后置，1前置
                overlay.setCameraInfo(size.getWidth(), size.getHeight(), lensEngine.getLensType());
                // Removes graphics left from an earlier session.
                overlay.clear();
            }
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                // The error is only logged. startRequested stays true, so the next surfaceCreated
                // tries again.
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // The engine is not stopped here; stop() does that.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills the whole view, with no aspect-ratio adjustment.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
