/*
 * Drives each camera screen through one frame with a face and one without, then checks the overlay
 * pixels, the spoken text and IsFace. open builds the activity, fires surfaceCreated on every
 * registered holder callback and idles the looper. frame reaches into the screen's private
 * analyzer field and calls onDetected directly. boxPixels renders the overlay into a bitmap and
 * counts pixels of the box colour. The main looper is idled between a face frame and the speech
 * checks, so work posted by onDetected has run before the text is read.
 */
package com.wh.taeranmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;
import com.wh.taeranmo.sijiao.Main2Activity;
import com.wh.taeranmo.sijiao.Main3Activity;
import com.wh.taeranmo.sijiao.MainActivity;
import com.wh.taeranmo.sijiao.SiJiaoShouYeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The face greeting on the five screens: a face handed to the screen's analyzer is boxed on its
 * overlay and greeted (IsFace set); no face clears both. With renlian "0" the home and session
 * screens box the face without greeting. tv_stopyuyin (ShuaKa, Main2) stops speech. The camera
 * surface is reported created through Robolectric's fake holder, so the preview tells the overlay
 * its size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class FaceGreetingTest {

    @After
    public void tearDown() throws Exception {
        // The queues are reached through a static call, so they outlive a single activity; they
        // are stopped after every test, pass or fail.
        FakeSerialDevice.stopDispQueues();
    }

    private static final String HELLO = "您好,有什么我可以服务的吗";
    /**
     * Only pixels exactly equal to this opaque colour are counted, so edge pixels blended into
     * other shades don't add up, and any count above zero means a box was drawn.
     */
    private static final int BOX = Color.parseColor("#ffcc66");

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The overlay gets its size through this step, and Bitmap.createBitmap in boxPixels throws on
     * a zero width or height, so screens must be opened through here.
     */
    private static BaseActivity open(Class<? extends BaseActivity> screen) {
        BaseActivity a = Robolectric.buildActivity(screen).setup().get();
        // The preview's first child is taken to be the SurfaceView; the cast fails if the layout
        // puts another view there.
        SurfaceView surface = (SurfaceView) ((LensEnginePreview) a.findViewById(R.id.preview)).getChildAt(0);
        // Every callback registered on the fake holder gets surfaceCreated, with the view's own
        // holder passed in.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // Runs what the callbacks posted to the main looper before the test sends frames.
        idle();
        return a;
    }

    /** One camera frame's result: a face in the middle of the 640x480 preview, or none. */
    @SuppressWarnings("unchecked")
    public static void frame(BaseActivity a, boolean withFace) throws Exception {
        // An empty array is a frame with no face; key 1 is the face's id in the array.
        SparseArray<MLFace> faces = new SparseArray<>();
        if (withFace) {
            // Corners (200,100) to (440,380): a 240x280 box centred on (320,240), the middle of
            // 640x480.
            faces.put(1, new MLFace(Arrays.asList(new MLPosition(200f, 100f), new MLPosition(440f, 100f),
                    new MLPosition(440f, 380f), new MLPosition(200f, 380f)), 0.1f));
        }
        // getDeclaredField looks only at the concrete screen class, so each screen in the list
        // must declare its own analyzer field; an inherited one would throw NoSuchFieldException.
        Field f = a.getClass().getDeclaredField("analyzer");
        f.setAccessible(true);
        ((MLAnalyzer<MLFace>) f.get(a)).onDetected(faces);
    }

    /**
     * Drawing into a fresh bitmap shows what the overlay holds right now, so zero after an empty
     * frame means the box was cleared.
     */
    private static int boxPixels(BaseActivity a) {
        GraphicOverlay overlay = a.findViewById(R.id.face_overlay);
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == BOX ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void faceIsBoxedAndGreetedOnEveryScreen() throws Exception {
        List<Class<? extends BaseActivity>> screens = Arrays.asList(SiJiaoShouYeActivity.class,
                MainActivity.class, ShuaKaActivity.class, Main2Activity.class, Main3Activity.class);
        for (Class<? extends BaseActivity> screen : screens) {
            String name = screen.getSimpleName();
            // Each screen gets a fresh activity; renlian is left unset here, and the assertions
            // below expect the greeting.
            BaseActivity a = open(screen);
            frame(a, true);
            assertTrue(name, boxPixels(a) > 0);
            // Idling runs whatever onDetected posted to the main looper before the spoken text and
            // IsFace are read.
            idle();
            assertEquals(name, HELLO, shadowOf(a.mSpeechSynthesizer).getLastSpokenText());
            assertTrue(name, a.IsFace);

            // Only these two screens are clicked, as the ones carrying tv_stopyuyin.
            if (screen == ShuaKaActivity.class || screen == Main2Activity.class) {
                a.findViewById(R.id.tv_stopyuyin).performClick();
                assertTrue(name, shadowOf(a.mSpeechSynthesizer).isStopped());
            }

            // An empty frame must clear the box to zero matching pixels and reset IsFace; no idle
            // is needed for these two checks.
            frame(a, false);
            assertEquals(name, 0, boxPixels(a));
            assertFalse(name, a.IsFace);
        }
    }

    @Test
    public void greetingOffStillBoxesButDoesNotGreet() throws Exception {
        // commit writes synchronously, so the screens built below already read renlian "0";
        // Robolectric gives each test a fresh application, so the setting does not reach the other
        // test.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("renlian", "0").commit();
        for (Class<? extends BaseActivity> screen : Arrays.asList(SiJiaoShouYeActivity.class, MainActivity.class)) {
            BaseActivity a = open(screen);
            frame(a, true);
            assertTrue(screen.getSimpleName(), boxPixels(a) > 0);
            idle();
            // With greeting off nothing is spoken, so the last spoken text stays null, and IsFace
            // stays false although the box is drawn.
            assertNull(screen.getSimpleName(), shadowOf(a.mSpeechSynthesizer).getLastSpokenText());
            assertFalse(screen.getSimpleName(), a.IsFace);
        }
    }
}
