/*
 * Runs the sijiao screens that follow the start sequence against TestHttp.Server, a rule that
 * serves the API at server.baseUrl() and exposes its stored data as JSON through server.data().
 * The tests share the "info" SharedPreferences that the screens read for adminid, token and the
 * face switch. loggedIn fills these with a token from TestHttp.login so the screens can call
 * endpoints that need a login. Navigation is checked through the intents Robolectric records, read
 * with nextScreen, and network replies are awaited with TestHttp.waitUntil. Server data is edited
 * directly through the JsonObject from server.data() to set up cases such as a zero count.
 */
package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wh.taeranmo.FaceGreetingTest;
import com.wh.taeranmo.R;
import com.wh.taeranmo.TestHttp;
import com.wh.taeranmo.utils.UniqueIDUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** The sijiao screens after the start, each against the API stand-in: notice, login, home, service start, query. */
@RunWith(RobolectricTestRunner.class)
public class SiJiaoFlowTest {
    /**
     * JUnit creates a new test instance per test method, so every test gets its own server rule.
     */
    @Rule
    public TestHttp.Server server = new TestHttp.Server();
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        // The same preferences file the screens read; Robolectric gives each test a fresh
        // application, so the file starts empty.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("info", 0);
    }

    private void loggedIn() throws Exception {
        // commit writes synchronously, so the values are stored before the screen built next reads
        // them.
        sp.edit().putString("adminid", "1").putString("token", TestHttp.login(server.baseUrl())).commit();
    }

    /** The next started screen, skipping the permission request (no component). */
    private static String nextScreen(Activity a) {
        Intent i;
        // Skips intents that have no component, such as the permission request; an empty queue
        // ends the loop with null.
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        // null means no further screen was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The notice dialog's OK goes to login without an adminid, else home; cancel stays. */
    @Test
    public void noticeDialogRoutesByStoredAdmin() {
        // Passing null to putString removes adminid, so the first pass runs with no stored admin
        // and the second with "1".
        for (String adminid : new String[]{null, "1"}) {
            sp.edit().putString("adminid", adminid).commit();
            Activity a = Robolectric.buildActivity(ShiYongXuZhiActivity.class).setup().get();
            a.findViewById(R.id.btn_next).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Cancel must close the dialog without finishing the screen or starting another one.
            d.findViewById(R.id.btn_cancle).performClick();
            assertFalse(d.isShowing() || a.isFinishing());
            assertNull(nextScreen(a));

            // The dialog is opened again because cancel dismissed it.
            a.findViewById(R.id.btn_next).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
            assertTrue(a.isFinishing());
            // No adminid expects LoginActivity; adminid "1" expects SiJiaoShouYeActivity.
            assertEquals((adminid == null ? LoginActivity.class : SiJiaoShouYeActivity.class).getName(), nextScreen(a));
        }
    }

    /** Empty field and wrong password toast and stay; the right one stores the account and opens home. */
    @Test
    public void loginStoresAccountAndOpensHome() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the phone is filled, so the click hits the empty-field check before any request is
        // made.
        fill(a, R.id.et_phone, "admin");
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        fill(a, R.id.et_pwd, "654321");
        a.findViewById(R.id.btn_start).performClick();
        // The wrong password is checked by the server, so its toast arrives later and is waited
        // for.
        TestHttp.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A refused login leaves adminid unset.
        assertEquals("", sp.getString("adminid", ""));

        fill(a, R.id.et_pwd, "123456");
        a.findViewById(R.id.btn_start).performClick();
        // With the right password, the screen finishes once the server's reply has been handled.
        TestHttp.waitUntil(a::isFinishing);
        assertEquals("1", sp.getString("adminid", ""));
        assertEquals("admin", sp.getString("adminName", ""));
        // the stored token is one the server accepts
        assertEquals(200, TestHttp.post(server.baseUrl() + "/api/facility/get_facility_info", sp.getString("token", "")).getInt("code"));
        assertEquals(SiJiaoShouYeActivity.class.getName(), nextScreen(a));
    }

    /** Device id, address report, face switch, query button, five quick taps log out. */
    @Test
    public void homeReportsAddressTogglesFaceAndLogsOut() throws Exception {
        loggedIn();
        Activity a = Robolectric.buildActivity(SiJiaoShouYeActivity.class).setup().get();
        // The shown device id is "taer_" followed by the value UniqueIDUtils gives for this
        // context.
        String device = "taer_" + UniqueIDUtils.getUniqueID(a);
        assertEquals(device, ((TextView) a.findViewById(R.id.tv_devid)).getText().toString());
        JsonObject devices = server.data().getAsJsonObject("devices");
        // The address report is sent in the background, so the test waits until the server has
        // recorded this device.
        TestHttp.waitUntil(() -> devices.has(device));
        assertEquals("河南省郑州市", devices.getAsJsonObject(device).get("address").getAsString());
        // Exactly one device entry means a single screen start does not report twice.
        assertEquals(1, devices.size());

        ImageView face = a.findViewById(R.id.img_renlian);
        // The face switch starts on, which the image resource shows.
        assertEquals(R.mipmap.renliankaiqi, shadowOf(face.getDrawable()).getCreatedFromResId());
        face.performClick();
        // Each tap flips both the stored "renlian" value and the image, so a second tap returns
        // the value to "1".
        assertEquals("0", sp.getString("renlian", ""));
        assertEquals(R.mipmap.renlianguanbi, shadowOf(face.getDrawable()).getCreatedFromResId());
        face.performClick();
        assertEquals("1", sp.getString("renlian", ""));

        a.findViewById(R.id.btn_chaxun).performClick();
        assertEquals(ChaXunActivity.class.getName(), nextScreen(a));

        // the clock starts near 0; move it past the 1 s window so only quick taps count
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = a.findViewById(R.id.lay_content);
        // Four taps within the window are not enough. The fifth finishes the screen, clears every
        // stored preference and opens login. No idleFor runs between these clicks, so all five
        // fall inside the same window.
        for (int i = 0; i < 4; i++) {
            content.performClick();
        }
        assertFalse(a.isFinishing());
        content.performClick();
        assertTrue(a.isFinishing());
        assertTrue(sp.getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
    }

    /** Waits for the facility dialog (the progress dialog shows first). */
    private static AlertDialog serviceDialog() throws InterruptedException {
        // The progress dialog is also an AlertDialog, so the wait also requires tv_kacount, which
        // the progress dialog lacks.
        TestHttp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_kacount) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The facility dialog; OK without count toasts, else one count is taken and the customer entry opens. */
    @Test
    public void startServiceTakesOneCount() throws Exception {
        loggedIn();
        // Changes to this JsonObject change the count the server reports and takes from.
        JsonObject account = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        ActivityController<SiJiaoShouYeActivity> c = Robolectric.buildActivity(SiJiaoShouYeActivity.class).setup();
        SiJiaoShouYeActivity a = c.get();
        // Waits until the address report has registered the device before the service flow starts.
        TestHttp.waitUntil(() -> server.data().getAsJsonObject("devices").size() == 1);

        // With a count of 0, OK only toasts and opens nothing.
        account.addProperty("number", 0);
        a.findViewById(R.id.btn_startstop).performClick();
        serviceDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("次数不足,请及时充值", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-thread work, so a delayed start would show up in nextScreen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(a));

        account.addProperty("number", 5);
        a.findViewById(R.id.btn_startstop).performClick();
        AlertDialog d = serviceDialog();
        // The count shown is the 5 set just above.
        assertEquals("5", ((TextView) d.findViewById(R.id.tv_kacount)).getText().toString());
        assertEquals("她尔美体郑州店", ((TextView) d.findViewById(R.id.tv_kaid)).getText().toString());
        assertEquals("30分钟", ((TextView) d.findViewById(R.id.tv_katime)).getText().toString());
        d.findViewById(R.id.btn_ok).performClick();
        // OK makes the server take one count, 5 becoming 4.
        TestHttp.waitUntil(() -> account.get("number").getAsInt() == 4);
        // the server counts before it replies: wait for the reply's screen
        String[] next = new String[1];
        // A one-element array lets the lambda keep the component it found, since nextScreen
        // removes intents from the queue as it reads them.
        TestHttp.waitUntil(() -> (next[0] = nextScreen(a)) != null);
        assertEquals(UserInfoAddActivity.class.getName(), next[0]);

        // back on the home screen, faces are greeted again
        c.pause().resume();
        // After pause and resume, a frame passed through FaceGreetingTest.frame sets IsFace again.
        FaceGreetingTest.frame(a, true);
        assertTrue(a.IsFace);
    }

    /** Empty phone toasts; records newest first; weight and BMI charts get one point per record. */
    @Test
    public void queryShowsRecordsAndCharts() throws Exception {
        loggedIn();
        // Adds a record for this phone before the screen opens; the list is then expected to hold
        // two rows, with this one first.
        TestHttp.post(server.baseUrl() + "/api/facility/create_log", sp.getString("token", ""),
                "brand_device", "taer_x", "phone", "13800138000", "remark", "新记录");
        Activity a = Robolectric.buildActivity(ChaXunActivity.class).setup().get();
        a.findViewById(R.id.btn_chaxun).performClick();
        // Pressing query with the phone field empty only toasts.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        fill(a, R.id.et_phone, "13800138000");
        a.findViewById(R.id.btn_chaxun).performClick();
        ListView lv = a.findViewById(R.id.lv_fuwulist);
        // The adapter is set only when the reply arrives, so the test waits for it.
        TestHttp.waitUntil(() -> lv.getAdapter() != null);
        ListAdapter adapter = lv.getAdapter();
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, lv);
        // Row 0 holds the record just created, which shows newest-first order; row 1 keeps the
        // earlier record's time.
        assertEquals("新记录", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2024-01-02 09:30:00", ((TextView) adapter.getView(1, null, lv).findViewById(R.id.tv_time)).getText().toString());

        a.findViewById(R.id.tv_tizhong).performClick();
        LineChartView weight = a.findViewById(R.id.CPULineChart1);
        LineChartView bmi = a.findViewById(R.id.CPULineChart2);
        // Keeps the chart data that exists before the weight tab loads, so the wait can tell when
        // it has been replaced.
        LineChartData dummy = bmi.getLineChartData();
        TestHttp.waitUntil(() -> bmi.getLineChartData() != dummy);
        // Switching to the charts hides the list.
        assertEquals(View.GONE, lv.getVisibility());
        List<PointValue> w = weight.getLineChartData().getLines().get(0).getValues();
        List<PointValue> b = bmi.getLineChartData().getLines().get(0).getValues();
        // One point per record: the weights are 60 and 58.5, and the second BMI is 21.5.
        assertEquals(2, w.size());
        assertEquals(60f, w.get(0).getY(), 0.01f);
        assertEquals(58.5f, w.get(1).getY(), 0.01f);
        assertEquals(21.5f, b.get(1).getY(), 0.01f);
    }
}
