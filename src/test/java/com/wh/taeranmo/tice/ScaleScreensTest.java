package com.wh.taeranmo.tice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.R;
import com.wh.taeranmo.TestHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The scale on /dev/ttyS7: weight entry (InputInfoActivity) and calibration (TZXiaoZhunActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScaleScreensTest {
    /**
     * A new folder for each test, deleted afterwards, so no device file or leftover bytes carry
     * over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FakeSerialDevice scale;

    @Before
    public void setUp() throws Exception {
        scale = FakeSerialDevice.start(tmp.getRoot(), "ttyS7");
        // This must be set before any activity is built, because SerialPort reads serial.dir in
        // its constructor when the screen opens the port.
        System.setProperty("serial.dir", tmp.getRoot().getPath());
    }

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
        scale.close();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
        // the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void inputInfoAsksScaleAndOpensTest() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InputInfoActivity.class).putExtra("phone", "13900000071");
        InputInfoActivity a = Robolectric.buildActivity(InputInfoActivity.class, start).setup().get();

        // Each click reports the first empty field, in the order age, height, weight. Weight is
        // never typed here, because it has to come from the scale.
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        fill(a, R.id.et_age, "30");
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        fill(a, R.id.et_height, "175");
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());

        // the request goes out 1 s after the port is open (its own thread posts it)
        TestHttp.waitUntil(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // Before the clock moves, a 300 ms read gets nothing, which shows the request is held back
        // rather than sent at once.
        assertEquals(0, scale.read(6, 300).length);
        // One second of looper time lets the posted request run.
        idle(1);
        assertArrayEquals(MyFunc.HexToByteArr("A55A0303363C"), scale.read(6, 3000));

        // a short frame shows nothing
        scale.write(MyFunc.HexToByteArr("A55A05"));
        // This gives the reader thread time to take the three bytes and runs any UI work it
        // posted, before the full frame is written.
        Thread.sleep(300);
        idle(0);
        // bytes 4, 5 = 02 5A = 602 tenths
        scale.write(MyFunc.HexToByteArr("A55A0503025A63"));
        // Polls because the frame is parsed off the main thread. 0x025A = 2*256 + 90 = 602, shown
        // as 60.2.
        TestHttp.waitUntil(() -> "60.2".equals(text(a, R.id.et_zhong)));

        ((RadioButton) a.findViewById(R.id.rb_nan)).setChecked(true);
        a.findViewById(R.id.btn_start).performClick();
        Intent test;
        // Started intents are taken off in order; ones with no component are skipped until the
        // test screen's intent turns up.
        while ((test = shadowOf(a).getNextStartedActivity()).getComponent() == null) {
        }
        assertEquals(CeShiActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("13900000071", test.getStringExtra("phone"));
        assertEquals("30", test.getStringExtra("age"));
        // Set by checking rb_nan above.
        assertEquals("男", test.getStringExtra("sex"));
        assertEquals("175", test.getStringExtra("height"));
        assertEquals("60.2", test.getStringExtra("zhong"));
        // The weight screen closes itself once the test screen is started.
        assertTrue(a.isFinishing());
    }

    @Test
    public void calibrationSendsWeightWithChecksum() throws Exception {
        TZXiaoZhunActivity a = Robolectric.buildActivity(TZXiaoZhunActivity.class).setup().get();
        // an end frame with no reading before it
        scale.write(MyFunc.HexToByteArr("A55A04033B0067"));
        // Even an end frame with no reading before it gives the completion toast.
        TestHttp.waitUntil(() -> "标定完成".equals(ShadowToast.getTextOfLatestToast()));
        // This clears that toast, so the wait near the end can only pass on a new one.
        ShadowToast.reset();
        // a reading shows once the port is open: 01 F4 = 500 tenths
        scale.write(MyFunc.HexToByteArr("A55A050301F400"));
        // 0x01F4 = 500 tenths. The screen shows one decimal even for a whole weight.
        TestHttp.waitUntil(() -> "50.0".equals(text(a, R.id.et_zhong)));

        fill(a, R.id.et_zhong, "65.5");
        // The typed 65.5 becomes 655 tenths, sent as the two bytes 02 8F.
        a.findViewById(R.id.btn_start).performClick();
        // Nothing is sent until a second of looper time has passed after the click.
        assertEquals(0, scale.read(8, 300).length);
        idle(1);
        // 655 = 02 8F; checksum = low byte of A5+5A+05+03+3B+02+8F+01 = 0x1D4 -> D4
        assertArrayEquals(MyFunc.HexToByteArr("A55A05033B028FD4"), scale.read(8, 3000));
        // 20.0 = 200 tenths = 00 C8, checksum 0x20B -> 0B
        fill(a, R.id.et_zhong, "20");
        a.findViewById(R.id.btn_start).performClick();
        idle(1);
        assertArrayEquals(MyFunc.HexToByteArr("A55A05033B00C80B"), scale.read(8, 3000));
        // A lone dot gives the error toast, and even after the 1 s idle nothing is sent.
        fill(a, R.id.et_zhong, ".");
        a.findViewById(R.id.btn_start).performClick();
        idle(1);
        assertEquals("请输入正确的体重", ShadowToast.getTextOfLatestToast());
        assertEquals(0, scale.read(8, 300).length);

        // 0x028E = 654 tenths, shown as 65.4.
        scale.write(MyFunc.HexToByteArr("A55A0503028E00"));
        TestHttp.waitUntil(() -> "65.4".equals(text(a, R.id.et_zhong)));
        // With the field emptied, the check below can only pass if handling the end frame puts the
        // last reading back in.
        fill(a, R.id.et_zhong, "");
        // end frame: the weight shown is the previous frame's
        scale.write(MyFunc.HexToByteArr("A55A04033B0067"));
        TestHttp.waitUntil(() -> "标定完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("65.4", text(a, R.id.et_zhong));
    }
}
