/*
 * Base class for shapes drawn on a GraphicOverlay. Subclasses implement draw and pass preview
 * coordinates through translateX and translateY, which scale them by the overlay's width and
 * height factors and mirror x when the overlay reports the front camera.
 */
package com.wh.taeranmo.overlay;

import android.graphics.Canvas;
import android.hardware.Camera;

public abstract class BaseGraphic {

    /**
     * Shared by every coordinate helper below, and read on each call, so later changes to the
     * overlay's scale or facing take effect on the next draw.
     */
    private GraphicOverlay graphicOverlay;

    public BaseGraphic(GraphicOverlay graphicOverlay){
        this.graphicOverlay = graphicOverlay;
    }

    /**
     * 在提供的{@link Canvas}上绘制图形注释
     * @param canvas
     */
    public abstract void draw(Canvas canvas);

    /**
     * 将给定坐标调整为x坐标，缩放因子应用于相机的preview流。
     * @param horizontal
     * @return
     */
    public float scaleX(float horizontal){
        return horizontal * graphicOverlay.getWidthScaleValue();
    }

    /**
     * 将给定坐标调整为y坐标，缩放因子应用于相机的预览流。
     * @param vertical
     * @return
     */
    public float scaleY(float vertical){
        return vertical * graphicOverlay.getHeightScaleValue();
    }

    /**
     * 调整水平值以表示结果中使用的图像坐标系。
     * @param x
     * @return
     */
    public float translateX(float x){
        // Front camera: x is mirrored against the overlay width. For example, with width 1080,
        // width scale 1.5 and x = 100, scaleX gives 150 and the result is 1080 − 150 = 930.
        if(graphicOverlay.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT){
            return graphicOverlay.getWidth() - scaleX(x);
        }else {
            return scaleX(x);
        }
    }

    /**
     * 调整图形的垂直值以表示结果中使用的图像坐标系。
     * @param y
     * @return
     */
    public float translateY(float y){
        // The vertical axis is never mirrored, only scaled.
        return scaleY(y);
    }
}
