/*
 * Builds the session screen against a fake ttyS2 and a logged-in ApiServer, presses its buttons
 * and reads back the codes written to the device and the service records the server kept. setUp
 * logs in and stores the token in the "info" preferences before the activity is built, along with
 * Params.Temp_Phone and TotleTime. logs queries the server directly with the same token and counts
 * records by remark, so start and end records can be awaited with waitUntil.
 */
package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.R;
import com.wh.taeranmo.TestHttp;
import com.wh.taeranmo.share.Params;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The session screen: codes on /dev/ttyS2, countdown, start and end logs, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public TestHttp.Server server = new TestHttp.Server();
    private FakeSerialDevice device;
    private String token;

    @Before
    public void setUp() throws Exception {
        device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        token = TestHttp.login(server.baseUrl());
        // commit writes synchronously, so the token is there when the screen makes its first
        // request.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("token", token).commit();
        // Records are looked up by this phone, which the screen writes them under.
        Params.Temp_Phone = "13900000061";
        Params.TotleTime = "30";
    }

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
        device.close();
    }

    /** How many of Temp_Phone's service records (get_service_by_phone) have this remark. */
    private int logs(String remark) {
        try {
            // Any HTTP or JSON failure becomes an AssertionError, which ends waitUntil at once
            // instead of polling until its limit.
            JSONArray rows = TestHttp.post(server.baseUrl() + "/api/facility/get_service_by_phone", token, "phone", Params.Temp_Phone).getJSONArray("data");
            int n = 0;
            for (int i = 0; i < rows.length(); i++) {
                n += remark.equals(rows.getJSONObject(i).getString("remark")) ? 1 : 0;
            }
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sessionSendsCodesCountsDownAndLogs() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView data = a.findViewById(R.id.tv_data);
        TextView tag = a.findViewById(R.id.tv_tag);
        assertEquals("AA780000CC33C33C", device.codes(1));
        // The start record is written by a request thread, so it is awaited; exactly one means
        // opening the screen logs once.
        TestHttp.waitUntil(() -> logs(Params.LOGFUWU) == 1);

        // opens on the timer page: 30 min, counting down once a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s of looper time from 30:00 the minutes read 29 and the tag about 29:55; the
        // regex accepts any last digit because timer ticks and idle steps need not line up.
        assertEquals("29", data.getText().toString());
        assertTrue(tag.getText().toString(), tag.getText().toString().matches("剩余29:5[0-9]"));

        // Start and stop on this page each write one code; raising the level between them writes
        // its own code and tv_data shows the level, 1.
        a.findViewById(R.id.btn_startstop).performClick();
        assertEquals("AA780001CC33C33C", device.codes(1));
        a.findViewById(R.id.img_dianliuqiangdu).performClick();
        a.findViewById(R.id.img_shang).performClick();
        assertEquals("AA780007CC33C33C", device.codes(1));
        assertEquals("1", data.getText().toString());
        a.findViewById(R.id.btn_startstop).performClick();
        assertEquals("AA780002CC33C33C", device.codes(1));

        // btn_right moves to another page, whose start and stop codes differ from the first
        // page's.
        a.findViewById(R.id.btn_right).performClick();
        a.findViewById(R.id.btn_startstop).performClick();
        assertEquals("AA780011CC33C33C", device.codes(1));
        a.findViewById(R.id.btn_startstop).performClick();
        assertEquals("AA780012CC33C33C", device.codes(1));

        a.findViewById(R.id.img_home).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Confirming exit writes the same code the screen sent on opening and finishes the
        // activity, and the end record is then awaited.
        exit.findViewById(R.id.btn_ok).performClick();
        assertEquals("AA780000CC33C33C", device.codes(1));
        assertTrue(a.isFinishing());
        TestHttp.waitUntil(() -> logs(Params.LOGFUWUJIESHU) == 1);
    }
}
