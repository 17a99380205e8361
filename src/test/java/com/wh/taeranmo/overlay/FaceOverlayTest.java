package com.wh.taeranmo.overlay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.common.MLResultTrailer;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLMaxSizeFaceTransactor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceOverlayTest {

    private static MLFace square(float left, float top, float size) {
        return new MLFace(Arrays.asList(new MLPosition(left, top), new MLPosition(left + size, top),
                new MLPosition(left + size, top + size), new MLPosition(left, top + size)), 0.5f);
    }

    private static SparseArray<MLFace> faces(MLFace... list) {
        SparseArray<MLFace> array = new SparseArray<>();
        for (int i = 0; i < list.length; i++) {
            array.put(i + 1, list[i]);
        }
        return array;
    }

    @Test
    public void maxSizeTransactorFollowsLargestFace() throws Exception {
        List<String> calls = new ArrayList<>();
        MLFace small = square(0, 0, 10);
        MLFace big = square(20, 20, 50);
        MLFaceAnalyzer analyzer = MLAnalyzerFactory.getInstance()
                .getFaceAnalyzer(new MLFaceAnalyzerSetting.Factory().setTracingAllowed(true).create());
        analyzer.setTransactor(new MLMaxSizeFaceTransactor.Creator(analyzer, new MLResultTrailer<MLFace>() {
            @Override
            public void objectCreateCallback(int itemId, MLFace obj) {
                calls.add("create " + itemId + (obj == big ? " big" : " small"));
            }

            @Override
            public void objectUpdateCallback(MLAnalyzer.Result<MLFace> result, MLFace obj) {
                calls.add("update" + (obj == big ? " big" : " small"));
            }

            @Override
            public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                calls.add("lost");
            }

            @Override
            public void completeCallback() {
                calls.add("complete");
            }
        }).create());

        analyzer.onDetected(faces(small, big));
        analyzer.onDetected(faces(big, small));
        analyzer.onDetected(faces());
        analyzer.onDetected(faces());
        analyzer.stop();

        assertEquals(Arrays.asList("create 2 big", "update big", "lost", "complete"), calls);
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
