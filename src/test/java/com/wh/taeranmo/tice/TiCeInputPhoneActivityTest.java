/*
 * Robolectric checks of the tice screens' navigation. Each test builds an activity, clicks views
 * by id, and reads the intents Robolectric recorded as started, oldest first.
 */
package com.wh.taeranmo.tice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.wh.taeranmo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The tice home's three buttons, then keypad phone entry: digits, delete, OK -> InputInfoActivity
 * with the phone; no phone: toast.
 */
@RunWith(RobolectricTestRunner.class)
public class TiCeInputPhoneActivityTest {

    @Test
    public void homeOpensTestReportAndCalibration() {
        TiCeMainActivity a = Robolectric.buildActivity(TiCeMainActivity.class).setup().get();
        // The right-hand title text is the calibration entry, so its label is checked before it is
        // clicked.
        assertEquals("校准", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        // Drops whatever was started while the activity was set up, so each getNextStartedActivity
        // below returns the intent of its own click.
        shadowOf(a).clearNextStartedActivities();
        // These are parallel arrays: clicking buttons[i] must start screens[i]. The home screen
        // stays open between clicks.
        int[] buttons = {R.id.btn_ceshi, R.id.btn_baogao, R.id.tv_right};
        Class<?>[] screens = {TiCeInputPhoneActivity.class, ChaXunActivity.class, TZXiaoZhunActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void keypadPhoneGoesToInputInfo() {
        TiCeInputPhoneActivity a = Robolectric.buildActivity(TiCeInputPhoneActivity.class).setup().get();
        // The digits 1, 3, 8, 0 are typed, delete removes the 0, then 9 is added, which gives
        // 1389.
        for (int id : new int[]{R.id.btn_1, R.id.btn_3, R.id.btn_8, R.id.btn_0, R.id.btn_del, R.id.btn_9}) {
            a.findViewById(id).performClick();
        }
        assertEquals("1389", ((TextView) a.findViewById(R.id.et_phone)).getText().toString());

        // OK passes the typed number on as the "phone" extra and closes the keypad screen.
        a.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InputInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1389", next.getStringExtra("phone"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPhoneToasts() {
        TiCeInputPhoneActivity a = Robolectric.buildActivity(TiCeInputPhoneActivity.class).setup().get();
        // With no digits typed, OK only shows a toast.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // the only screen started is the base class's permission request
        Intent next = shadowOf(a).getNextStartedActivity();
        // Nothing was cleared in this test, so the first recorded intent is the one from setup,
        // and it has no component.
        assertNull(next.getComponent());
        assertFalse(a.isFinishing());
    }
}
