/*
 * Checks the report query screen. A phone typed on its keypad is sent to GetBaoGao, and the
 * matching reports fill a RecyclerView. Tapping a row stores that report in Params.Temp_BaoGao and
 * opens CeShiDetailActivity. A report is first posted straight to AddBaoGao so the query has data.
 * An empty phone and an unknown phone both toast instead.
 */
package com.wh.taeranmo.tice;

import com.wh.taeranmo.TestHttp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wh.taeranmo.R;
import com.wh.taeranmo.share.Params;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Report query: keypad phone -> GetBaoGao -> the list; a tap opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class ChaXunActivityTest {
    /**
     * Indexed by digit, so KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
    @Rule
    public TestHttp.Server server = new TestHttp.Server();

    @Before
    public void setUp() throws Exception {
        Params.Temp_BaoGao = null;
    }

    private static void type(ChaXunActivity a, String phone) {
        for (char c : phone.toCharArray()) {
            // c − '0' turns a digit character into its index, so the phone must contain only
            // digits.
            a.findViewById(KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void postedReportIsListedAndTapOpensDetail() throws Exception {
        // Adds the one report the query should find for this phone; the endpoint is called with a
        // null token.
        TestHttp.post(server.baseUrl() + "/API/AddBaoGao.ashx", null,
                "bgphone", "13900000021", "bgsex", "女", "bgage", "41", "bgheight", "160", "bgzhong", "55",
                "bgzhifang", "17.5", "bgquzhitizhong", "37.5", "bgshuifen", "27.4", "bgbmi", "21.5",
                "bgtizhilv", "31.8", "bgneizhangzhifang", "9", "bgjichudaixie", "1184", "bgshentiage", "48", "adminid", "1");

        ChaXunActivity a = Robolectric.buildActivity(ChaXunActivity.class).setup().get();
        type(a, "13900000021");
        a.findViewById(R.id.btn_ok).performClick();
        RecyclerView rv = a.findViewById(R.id.rv_baogao);
        // The wait ends once the reply has filled the adapter; idle then lets the RecyclerView lay
        // out, so a view holder exists for position 0.
        TestHttp.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("13900000021", ((TextView) row.itemView.findViewById(R.id.tv_phone)).getText().toString());
        // The weight is shown with "kg" appended.
        assertEquals("55kg", ((TextView) row.itemView.findViewById(R.id.tv_zhong)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CeShiDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tap stored the tapped report, whose body fat is the posted 31.8.
        assertEquals("31.8", Params.Temp_BaoGao.getBgtizhilv());
    }

    @Test
    public void noPhoneOrNoReportToasts() throws Exception {
        ChaXunActivity a = Robolectric.buildActivity(ChaXunActivity.class).setup().get();
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(a, "13900000099");
        a.findViewById(R.id.btn_ok).performClick();
        // A phone with no reports only toasts and leaves the list empty.
        TestHttp.waitUntil(() -> "暂无报告".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_baogao)).getAdapter().getItemCount());
    }
}
