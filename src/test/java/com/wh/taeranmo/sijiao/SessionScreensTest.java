package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.R;
import com.wh.taeranmo.share.Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two other session screens (own layouts): same codes on /dev/ttyS2 as MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FakeSerialDevice device;

    @Before
    public void setUp() throws Exception {
        device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        Params.TotleTime = "30";
    }

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
        device.close();
    }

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
        startAndStepUp(a, R.id.lay_switch, R.id.lay_dianliuqiangdu, R.id.lay_jia);
    }

    @Test
    public void main3() throws Exception {
        Main3Activity a = Robolectric.buildActivity(Main3Activity.class).setup().get();
        startAndStepUp(a, R.id.btn_startstop, R.id.img_dianliuqiangdu, R.id.img_shang);
    }
}
