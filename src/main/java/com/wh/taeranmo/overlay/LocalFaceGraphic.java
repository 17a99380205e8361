/*
 * Draws one outlined rectangle around a detected face. The constructor builds a stroke-only paint,
 * and draw scans the points from face.getFaceShape(1), keeps their smallest and largest x and y,
 * and maps them to canvas coordinates through BaseGraphic's translate methods. With the front
 * camera, translateX mirrors x, so the value passed as the rectangle's left edge is larger than
 * the right. For example, with width 1080 and scale 1, minX 200 and maxX 400 become 880 and 680.
 */
package com.wh.taeranmo.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.wh.taeranmo.utils.CommonUtils;

import java.util.List;

public class LocalFaceGraphic extends BaseGraphic {

    private Context mContext;
    private final GraphicOverlay overlay;
    /**
     * Within this class it is assigned only in the constructor; volatile makes that value visible
     * to the thread that calls draw.
     */
    private volatile MLFace face;
    private final Paint facePaint;

    public LocalFaceGraphic(GraphicOverlay overlay, MLFace face, Context mContext) {
        super(overlay);
        this.mContext = mContext;
        this.face = face;
        this.overlay = overlay;

        final int selectedColor = Color.parseColor("#ffcc66");

        float strokeWidth = CommonUtils.dp2px(mContext, 1);
        facePaint = new Paint();
        facePaint.setColor(selectedColor);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public void draw(Canvas canvas) {

        // Without a face nothing is drawn, and the canvas is left as it is.
        if (face == null) {
            return;
        }

        // Running bounds of the outline points. Maxima start at 0 and minima at Float.MAX_VALUE.
        // After translation they become the rectangle's left, top, right and bottom.
        float maxY = 0;
        float minX = Float.MAX_VALUE;
        float maxX = 0;
        float minY = Float.MAX_VALUE;

        // 脸部轮廓的点
        List<MLPosition> list = face.getFaceShape(1).getPoints();
        for (int i = 0; i < list.size(); i++) {
            MLPosition mlPosition = list.get(i);
            // getX and getY return boxed values that may be null, so a point is used only when it
            // and both of its coordinates are non-null; other points are skipped.
            if (mlPosition != null && mlPosition.getX() != null && mlPosition.getY() != null) {
                // Four independent checks, not else-if, so one point can update both a maximum and
                // a minimum. The first valid point, for example (50, 80), raises maxX from 0 to 50
                // and also lowers minX from Float.MAX_VALUE to 50.
                if(mlPosition.getX() > maxX){
                    maxX = mlPosition.getX();
                }

                if (mlPosition.getX() < minX){
                    minX = mlPosition.getX();
                }

                if (mlPosition.getY() > maxY){
                    maxY = mlPosition.getY();
                }

                if (mlPosition.getY() < minY){
                    minY = mlPosition.getY();
                }
            }
        }

        //矩形
        canvas.drawRect(new Rect((int) translateX(minX),
                (int) translateY(minY),
                (int) translateX(maxX),
                (int) translateY(maxY)),facePaint);


    }
}
