/*
 * Checks CeShiActivity's static calculation jiSuan against hand-worked figures for one male and
 * one female input. It also checks that the screen saves the report to the server before opening
 * CeShiDetailActivity. jiSuan takes phone, sex, age, height and weight as strings and returns a
 * DataBean whose figures are display strings. The save is observed through Params.Temp_BaoGao and
 * by reading back the stored row with getBaoGao.
 */
package com.wh.taeranmo.tice;

import com.wh.taeranmo.TestHttp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The test's numbers, and the save (AddBaoGao) before the report is shown. */
@RunWith(RobolectricTestRunner.class)
public class CeShiActivityTest {
    @Rule
    public TestHttp.Server server = new TestHttp.Server();

    @Before
    public void setUp() throws Exception {
        // Temp_BaoGao is static; clearing it keeps a report left by another test from passing the
        // checks.
        Params.Temp_BaoGao = null;
    }

    @Test
    public void numbersForKnownInputs() {
        // male, 30 y, 175 cm, 70 kg: BMI 22.857; body fat 1.2*22.857 + 6.9 - 10.8 - 5.4 = 18.13 %
        TiCeBaoGaoListM.DataBean m = CeShiActivity.jiSuan("13900000001", "男", "30", "175", "70");
        // Figures are strings rounded to one decimal: BMI 22.857 gives 22.9 and body fat 18.13
        // gives 18.1.
        assertEquals("22.9", m.getBgbmi());
        assertEquals("18.1", m.getBgtizhilv());
        assertEquals("12.7", m.getBgzhifang());       // 70 * 18.13 %
        assertEquals("57.3", m.getBgquzhitizhong());  // 70 - 12.69
        assertEquals("41.8", m.getBgshuifen());       // 0.73 * 57.31
        assertEquals("1649", m.getBgjichudaixie());   // 700 + 1093.75 - 150 + 5
        assertEquals("10", m.getBgneizhangzhifang()); // round(22.857 - 13)
        assertEquals("33", m.getBgshentiage());       // round(30 + 18.13 - 15)
        assertEquals("175", m.getBgheight());
        assertEquals("70", m.getBgzhong());

        // female, 30 y, 165 cm, 60 kg: BMI 22.04; body fat 26.45 + 6.9 - 5.4 = 27.95 %
        TiCeBaoGaoListM.DataBean f = CeShiActivity.jiSuan("13900000001", "女", "30", "165", "60");
        // 60 / 1.65² = 60 / 2.7225 = 22.04, shown as 22.0.
        assertEquals("22.0", f.getBgbmi());
        assertEquals("27.9", f.getBgtizhilv());
        // Fat is 60 × 27.95 % = 16.77, giving 16.8; lean mass is 60 − 16.77 = 43.23; water is 0.73
        // × 43.23 = 31.56.
        assertEquals("16.8", f.getBgzhifang());
        assertEquals("43.2", f.getBgquzhitizhong());
        assertEquals("31.6", f.getBgshuifen());
        assertEquals("1320", f.getBgjichudaixie());   // 600 + 1031.25 - 150 - 161
        // round(22.04 − 13) = 9.
        assertEquals("9", f.getBgneizhangzhifang());
        assertEquals("33", f.getBgshentiage());       // round(30 + 27.95 - 25)
    }

    @Test
    public void savesReportThenOpensDetail() throws Exception {
        // adminid "1" is stored so the saved row can be checked for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putString("adminid", "1").commit();
        // The extras carry the same inputs as the male case above, so the saved figures match
        // those worked out there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeShiActivity.class)
                .putExtra("phone", "13900000011").putExtra("age", "30").putExtra("sex", "男")
                .putExtra("height", "175").putExtra("zhong", "70");
        CeShiActivity a = Robolectric.buildActivity(CeShiActivity.class, intent).setup().get();

        // Advancing the main looper two seconds runs the delayed work, then the wait covers the
        // server reply that finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestHttp.waitUntil(a::isFinishing);

        assertEquals("13900000011", Params.Temp_BaoGao.getBgphone());
        assertEquals(CeShiDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // This endpoint is called with a null token and filtered by bgphone.
        JSONArray saved = TestHttp.post(server.baseUrl() + "/API/getBaoGao.ashx", null, "bgphone", "13900000011").getJSONArray("data");
        assertEquals(1, saved.length());
        JSONObject r = saved.getJSONObject(0);
        assertEquals("男", r.getString("bgsex"));
        // The stored figures equal those the screen kept in Temp_BaoGao.
        assertEquals(Params.Temp_BaoGao.getBgtizhilv(), r.getString("bgtizhilv"));
        assertEquals(Params.Temp_BaoGao.getBgjichudaixie(), r.getString("bgjichudaixie"));
        assertEquals("1", r.getString("adminid"));
    }
}
