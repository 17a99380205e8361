/*
 * Checks the customer entry screen in three cases: its field validation in order, a successful
 * post, and a refused post. A successful post stores the phone in Params.Temp_Phone and opens
 * MainActivity. The server rule keeps the posted record, which is read back through
 * get_weight_by_phone to check the stored height, weight and BMI.
 */
package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.wh.taeranmo.R;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.TestHttp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Customer entry before a session: empty fields toast; else AddUserInfo, Temp_Phone, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoAddActivityTest {
    @Rule
    public TestHttp.Server server = new TestHttp.Server();

    @Before
    public void setUp() throws Exception {
        // Temp_Phone is static and survives between tests, so it is reset to the empty string the
        // refused case expects to find unchanged.
        Params.Temp_Phone = "";
    }

    private static void fill(UserInfoAddActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void emptyFieldToasts() {
        UserInfoAddActivity a = Robolectric.buildActivity(UserInfoAddActivity.class).setup().get();
        // Fields are checked in the order phone, height, weight; each click toasts for the first
        // empty one.
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(a, R.id.et_phone, "13900000041");
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        fill(a, R.id.et_height, "175");
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void postsCustomerSetsTempPhoneAndOpensSession() throws Exception {
        String token = TestHttp.login(server.baseUrl());
        // The token goes into the "info" preferences, where the screen reads it for the post.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("token", token).commit();
        UserInfoAddActivity a = Robolectric.buildActivity(UserInfoAddActivity.class).setup().get();
        fill(a, R.id.et_phone, "13900000042");
        fill(a, R.id.et_height, "175");
        fill(a, R.id.et_zhong, "70");

        a.findViewById(R.id.btn_start).performClick();
        // The screen finishes only after the server reply, so the test waits for it.
        TestHttp.waitUntil(a::isFinishing);
        assertEquals("13900000042", Params.Temp_Phone);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        JSONArray rows = TestHttp.post(server.baseUrl() + "/api/facility/get_weight_by_phone", token, "phone", "13900000042").getJSONArray("data");
        assertEquals(1, rows.length());
        // The row's content is itself a JSON string, so it is parsed a second time.
        JSONObject content = new JSONObject(rows.getJSONObject(0).getString("content"));
        assertEquals("175", content.getString("shengao"));
        assertEquals("70", content.getString("tizhong"));
        // 70 / 1.75² = 22.857, stored to one decimal as 22.9.
        assertEquals("22.9", content.getString("bmi"));
    }

    @Test
    public void refusedPostToastsServerMsg() throws Exception {
        // no token stored: the server answers 401 请先登录
        UserInfoAddActivity a = Robolectric.buildActivity(UserInfoAddActivity.class).setup().get();
        fill(a, R.id.et_phone, "13900000043");
        fill(a, R.id.et_height, "160");
        fill(a, R.id.et_zhong, "50");
        a.findViewById(R.id.btn_start).performClick();
        // The server's message becomes the toast; the screen stays open and Temp_Phone stays
        // empty.
        TestHttp.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", Params.Temp_Phone);
    }
}
