package com.wh.taeranmo.overlay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceOverlayTest {

    private static MLFace square(float left, float top, float size) {
        return new MLFace(Arrays.asList(new MLPosition(left, top), new MLPosition(left + size, top),
                new MLPosition(left + size, top + size), new MLPosition(left, top + size)), 0.5f);
    }

    // xhdpi: the 1dp stroke is 2.5px wide, so the pixels next to the edge are fully covered
    @Test
    @Config(qualifiers = "xhdpi")
    public void overlayDrawsFaceBoxAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        GraphicOverlay overlay = new GraphicOverlay(context, null);
        overlay.setCameraInfo(100, 100, Camera.CameraInfo.CAMERA_FACING_BACK);
        overlay.layout(0, 0, 200, 200);
        // preview 100x100 on a 200x200 view: the box (10,10)-(40,40) is drawn at (20,20)-(80,80)
        overlay.addGraphic(new LocalFaceGraphic(overlay, square(10, 10, 30), context));

        int box = Color.parseColor("#ffcc66");
        Bitmap drawn = draw(overlay);
        assertEquals(box, drawn.getPixel(20, 50));
        assertEquals(box, drawn.getPixel(50, 80));
        assertEquals(0, drawn.getPixel(50, 50));

        overlay.clear();
        assertEquals(0, draw(overlay).getPixel(20, 50));
    }

    private static Bitmap draw(GraphicOverlay overlay) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        return bitmap;
    }
}
