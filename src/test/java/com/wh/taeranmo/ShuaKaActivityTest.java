/*
 * Feeds card frames into a FakeSerialDevice file in a temporary folder, lets ShuaKaActivity read
 * them and look the card up at the local ApiServer, and drives the dialogs that follow. serial.dir
 * is set to that folder before the activity is built, and the server rule points api.host at a
 * fresh server per test. Replies arrive on request threads, so every wait goes through
 * TestHttp.waitUntil, which keeps idling the main looper. Besides the screens, the tests check
 * what the server stored, the Params the session reads, and the dialog shown when the server's
 * version is higher.
 */
package com.wh.taeranmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.sijiao.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The card reader: a card frame on /dev/ttyS2 -> GetCard -> dialog -> ChangeCardCount -> session; version check. */
@RunWith(RobolectricTestRunner.class)
public class ShuaKaActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public TestHttp.Server server = new TestHttp.Server();

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
    }

    /** The next started intent with a component (the permission request has none). */
    private static Intent nextStarted(ShuaKaActivity a) {
        Intent i;
        // The empty loop body drops intents with no component; it returns null once the queue is
        // empty, so callers polling it see null until a screen is started.
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }

    /** Reads a card (the key in bytes 7..10 of the frame) and waits for a new card dialog. */
    private static AlertDialog swipe(FakeSerialDevice device, String key, AlertDialog last) throws Exception {
        // Seven fixed bytes, the four key bytes, then two more: 13 bytes written to the fake
        // device.
        device.write(MyFunc.HexToByteArr("02000C0100000A" + key + "0003"));
        // The dialog must differ from last by reference and be showing, so an older dialog still
        // recorded can't end the wait at once; null accepts any showing dialog.
        TestHttp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != last && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cardOpensSessionThenReaderComesBack() throws Exception {
        FakeSerialDevice device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        // Set after the device starts and before the activity is built, so the screen opens the
        // file in the temporary folder.
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        try {
            ShuaKaActivity a = Robolectric.buildActivity(ShuaKaActivity.class).setup().get();

            // For this key the reply gives count 0, and OK only toasts instead of starting a
            // session.
            AlertDialog empty = swipe(device, "0A0B0C0D", null);
            assertEquals("0", ((TextView) empty.findViewById(R.id.tv_kacount)).getText().toString());
            empty.findViewById(R.id.btn_ok).performClick();
            assertEquals("此卡次数不足", ShadowToast.getTextOfLatestToast());

            // Passing empty as last makes the wait skip the dialog already shown for the first
            // card.
            AlertDialog card = swipe(device, "A1B2C3D4", empty);
            assertEquals("3", ((TextView) card.findViewById(R.id.tv_kacount)).getText().toString());
            assertEquals("30分钟", ((TextView) card.findViewById(R.id.tv_katime)).getText().toString());
            card.findViewById(R.id.btn_ok).performClick();
            Intent[] session = new Intent[1];
            // The array lets the lambda keep the intent it found, since nextStarted consumes
            // intents as it polls.
            TestHttp.waitUntil(() -> (session[0] = nextStarted(a)) != null);
            assertEquals(MainActivity.class.getName(), session[0].getComponent().getClassName());
            JsonObject stored = server.data().getAsJsonArray("cards").get(0).getAsJsonObject();
            // After OK the stored count went from the 3 shown to 2, one use per session, and
            // Params.TotleTime holds the card's minutes as text.
            assertEquals("2", stored.get("cardcount").getAsString());
            assertEquals("30", Params.TotleTime);

            // 30 min + 20 s, checked every 5 s: then the reader screen is started again on top
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30 * 60 + 15));
            // At 30 min 15 s nothing has been started yet; 20 s later (30 min 35 s in all) a 5 s
            // check has passed the 30 min 20 s mark.
            assertEquals(null, nextStarted(a));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            Intent back = nextStarted(a);
            assertEquals(ShuaKaActivity.class.getName(), back.getComponent().getClassName());
            // The mask isolates the one flag, so other flags on the intent don't break the check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } finally {
            device.close();
        }
    }

    /** An unreadable card reply and a finished session both leave the reader (and its face greeting) working. */
    @Test
    public void readerWorksAgainAfterBadReplyAndSession() throws Exception {
        // A copy of the first stored card with its own key and the non-numeric count "x", so the
        // reply for that key can't be used as a card.
        JsonObject bad = server.data().getAsJsonArray("cards").get(0).getAsJsonObject().deepCopy();
        bad.addProperty("cardkey", "0f0f0f0f");
        bad.addProperty("cardcount", "x");
        server.data().getAsJsonArray("cards").add(bad);
        FakeSerialDevice device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        try {
            ActivityController<ShuaKaActivity> c = Robolectric.buildActivity(ShuaKaActivity.class).setup();
            ShuaKaActivity a = c.get();
            // The frame carries the bad card's key; the test waits for a toast rather than a
            // dialog.
            device.write(MyFunc.HexToByteArr("02000C0100000A0F0F0F0F0003"));
            TestHttp.waitUntil(() -> "未查询到数据，请重试".equals(ShadowToast.getTextOfLatestToast()));

            swipe(device, "A1B2C3D4", null).findViewById(R.id.btn_ok).performClick();
            TestHttp.waitUntil(() -> nextStarted(a) != null);
            // Pausing and resuming the reader after the session started must leave face handling
            // working, which the frame below checks through IsFace.
            c.pause().resume();
            FaceGreetingTest.frame(a, true);
            assertTrue(a.IsFace);
        } finally {
            device.close();
        }
    }

    @Test
    public void higherServerVersionShowsForcedUpdate() throws Exception {
        JsonObject banben = server.data().getAsJsonObject("banben");
        // One above the app's Params.BanBen, with appisqiangzhi "1"; the dialog that follows must
        // not be cancelable.
        banben.addProperty("appnum", String.valueOf(Params.BanBen + 1));
        banben.addProperty("appisqiangzhi", "1");
        Robolectric.buildActivity(ShuaKaActivity.class).setup();
        TestHttp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件更新", shadowOf(update).getTitle().toString());
        assertFalse(shadowOf(update).isCancelable());
    }
}
