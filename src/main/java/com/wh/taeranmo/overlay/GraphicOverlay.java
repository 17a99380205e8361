/*
 * A view that keeps a list of graphics and the camera preview geometry, and paints every graphic
 * on each draw. Callers add or clear graphics and set the preview size and facing; each of these
 * asks for a redraw. Graphics convert preview coordinates to view pixels through the two scale
 * getters. All shared state is read and written under one lock, so updates from any thread never
 * interleave with a draw pass.
 */
package com.wh.taeranmo.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws {@link BaseGraphic}s over the camera preview. The face callbacks may come off the main
 * thread, so the list is guarded by a lock and redraws go through postInvalidate().
 */
public class GraphicOverlay extends View {

    /**
     * Guards graphics, previewWidth, previewHeight and cameraFacing, because onDraw runs on the UI
     * thread while callers may come from elsewhere.
     */
    private final Object lock = new Object();
    private final List<BaseGraphic> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * Back-facing until setCameraInfo says otherwise.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate rather than invalidate, so this works when called from a non-UI thread.
        postInvalidate();
    }

    public void addGraphic(BaseGraphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * 预览尺寸和摄像头朝向，由LensEnginePreview在预览开始时设置。
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.cameraFacing = facing;
        }
        postInvalidate();
    }

    // 视图宽度 / 预览宽度
    public float getWidthScaleValue() {
        synchronized (lock) {
            // For example, a 1080 px wide view over a 1280 px preview gives 0.84375.
            return (float) getWidth() / previewWidth;
        }
    }

    // 视图高度 / 预览高度
    public float getHeightScaleValue() {
        synchronized (lock) {
            return (float) getHeight() / previewHeight;
        }
    }

    public int getCameraFacing() {
        synchronized (lock) {
            return cameraFacing;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holding the lock for the whole loop means a concurrent add or clear waits until this
        // frame is drawn, so the list never changes mid-iteration.
        synchronized (lock) {
            for (BaseGraphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
