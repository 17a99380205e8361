/*
 * Drives the serial session screens through Robolectric against a FakeSerialDevice created in a
 * temporary folder, with the system property serial.dir pointing the screens at that folder. Each
 * test builds a screen, clicks its controls, and then checks one of three things: the codes the
 * device received through device.codes(1), the latest toast, or private fields read by reflection.
 * setUp must run before any screen is built so that the port exists when the screen opens it.
 * tearDown stops the display queues and then closes the device.
 */
package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.R;
import com.wh.taeranmo.ShuaKaActivity;
import com.wh.taeranmo.TestHttp;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.tice.InputInfoActivity;
import com.wh.taeranmo.tice.TZXiaoZhunActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The two other session screens (own layouts): same codes on /dev/ttyS2 as MainActivity. Every
 * serial screen: a port that did not open refuses start, and destroy releases port and threads.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {
    /**
     * A fresh folder for every test, so the device files and the "none" folder of one test never
     * carry over to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FakeSerialDevice device;

    @Before
    public void setUp() throws Exception {
        // Starts the device named ttyS2 in the temporary root; every test except the port-failure
        // one expects the screens to open it.
        device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        // A system property lasts for the whole JVM, so it is set again before each test, and the
        // failure test overrides it afterwards.
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        // Params.TotleTime is static state read by the screens; fixing it keeps each test
        // independent of what an earlier test left there.
        Params.TotleTime = "30";
    }

    @After
    public void tearDown() throws Exception {
        // The screens' display-queue threads are stopped first, and only then is the device
        // closed.
        FakeSerialDevice.stopDispQueues();
        device.close();
    }

    /**
     * Shared check for a screen whose start, strength and up controls have their own ids. The
     * first code read is the one sent when the port opens. Then comes one code after start and one
     * after strength plus up. The last step checks that the strength text shows level 1. Each
     * device.codes(1) call is checked right after the clicks that should have sent it.
     */
    private void startAndStepUp(Activity a, int start, int strength, int up) throws Exception {
        assertEquals("AA780000CC33C33C", device.codes(1));
        a.findViewById(start).performClick();
        assertEquals("AA780001CC33C33C", device.codes(1));
        a.findViewById(strength).performClick();
        a.findViewById(up).performClick();
        assertEquals("AA780007CC33C33C", device.codes(1));
        assertEquals("强度1", ((TextView) a.findViewById(R.id.tv_data)).getText().toString());
    }

    @Test
    public void main2() throws Exception {
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Main2Activity's layout uses lay_* ids for these controls.
        startAndStepUp(a, R.id.lay_switch, R.id.lay_dianliuqiangdu, R.id.lay_jia);
    }

    @Test
    public void main3() throws Exception {
        Main3Activity a = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // Main3Activity uses button and image ids instead, but the same codes are expected.
        startAndStepUp(a, R.id.btn_startstop, R.id.img_dianliuqiangdu, R.id.img_shang);
    }

    @Test
    public void startIsRefusedWhenPortFailsToOpen() throws Exception {
        // Points serial.dir at a new empty folder, so no ttyS2 device exists there and opening the
        // port fails.
        System.setProperty("serial.dir", tmp.newFolder("none").getPath());
        // Both screens checked here expose btn_startstop.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, Main3Activity.class)) {
            // Reset for each screen so the wait below sees this screen's toast and not the
            // previous screen's.
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen).setup().get();
            // The open failure is reported asynchronously, so the test waits for its toast before
            // pressing start.
            TestHttp.waitUntil(() -> "打开串口失败:未知错误!".equals(ShadowToast.getTextOfLatestToast()));
            a.findViewById(R.id.btn_startstop).performClick();
            assertEquals(screen.getSimpleName(), "打开串口失败!", ShadowToast.getTextOfLatestToast());
            // The button keeps its idle label, showing the session did not start.
            assertEquals(screen.getSimpleName(), "开始", ((TextView) a.findViewById(R.id.btn_startstop)).getText().toString());
        }
    }

    /**
     * getDeclaredField does not search superclasses, so the field must be declared on the object's
     * own class, or NoSuchFieldException is thrown.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void destroyClosesPortAndEndsThreadAndCountdowns() throws Exception {
        // A second device, ttyS7, so screens that open that port also find a device; it is closed
        // in finally even when an assertion fails.
        FakeSerialDevice scale = FakeSerialDevice.start(tmp.getRoot(), "ttyS7");
        try {
            for (Class<? extends Activity> screen : Arrays.asList(ShuaKaActivity.class, MainActivity.class,
                    Main2Activity.class, Main3Activity.class, InputInfoActivity.class, TZXiaoZhunActivity.class)) {
                String name = screen.getSimpleName();
                ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
                // ComA and DispQueue are read before destroy because the references are still
                // needed afterwards to inspect their state.
                SerialHelper port = (SerialHelper) field(c.get(), "ComA");
                // The port opens asynchronously, so the test waits until it reports open before
                // tearing the screen down.
                TestHttp.waitUntil(port::isOpen);
                Thread display = (Thread) field(c.get(), "DispQueue");
                c.pause().stop().destroy();
                // Gives the display thread up to two seconds to end before its liveness is
                // checked.
                display.join(2000);
                assertFalse(name, display.isAlive());
                assertFalse(name, port.isOpen());
                // Screens that have left and right countdown handlers must hold no pending message
                // of what 1 after destroy. Screens without those fields throw
                // NoSuchFieldException, which is swallowed so the check is skipped for them.
                for (String countdown : new String[]{"leftHandler", "rightHandler"}) {
                    try {
                        assertFalse(name + " " + countdown, ((Handler) field(c.get(), countdown)).hasMessages(1));
                    } catch (NoSuchFieldException none) {
                    }
                }
            }
        } finally {
            scale.close();
        }
    }
}
