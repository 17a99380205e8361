/*
 * Checks CeShiDetailActivity, which renders the report held in Params.Temp_BaoGao, so the test
 * sets that static before building the screen. It reads the texts with their unit suffixes, the
 * segment colours of the weight bar, and which body type is highlighted. It also checks the
 * loading overlay, which hides after two seconds of main-looper time. tiXing is tested directly
 * with BMI, body fat and a male flag.
 */
package com.wh.taeranmo.tice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wh.taeranmo.R;
import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The report screen: texts, bars, the marked body type, and the loading bar that goes away. */
@RunWith(RobolectricTestRunner.class)
public class CeShiDetailActivityTest {

    private static String text(CeShiDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int colour(View v) {
        // Expects a ColorDrawable background; any other background type throws ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void showsReportAndMarksBodyType() {
        // The male case of 30 y, 175 cm, 70 kg gives BMI 22.9 and body fat 18.1 %.
        TiCeBaoGaoListM.DataBean m = CeShiActivity.jiSuan("13900000031", "男", "30", "175", "70");
        Params.Temp_BaoGao = m;
        CeShiDetailActivity a = Robolectric.buildActivity(CeShiDetailActivity.class).setup().get();

        assertEquals("13900000031", text(a, R.id.tv_phone));
        assertEquals("70kg", text(a, R.id.tv_tizhong));
        assertEquals(m.getBgzhifang() + "kg", text(a, R.id.tv_zhifang));
        assertEquals(m.getBgtizhilv() + "%", text(a, R.id.tv_tizhilv));
        assertEquals(m.getBgbmi(), text(a, R.id.tv_bmi));
        assertEquals(m.getBgjichudaixie() + "kcal", text(a, R.id.tv_jichudaixie));
        assertEquals(m.getBgshentiage(), text(a, R.id.tv_shentinianling));

        // weight bar: 70 of 120 kg -> 29 of 50 segments
        ViewGroup seg = a.findViewById(R.id.pro_tizhong).findViewById(R.id.lay_content);
        // 70 / 120 × 50 = 29.17, so segments 0 to 28 are coloured and 29 onward keep the grey;
        // checking 28 and 29 pins the boundary.
        assertNotEquals(0xff888888, colour(seg.getChildAt(28)));
        assertEquals(0xff888888, colour(seg.getChildAt(29)));

        // BMI and body fat within the male limits: 均匀
        assertEquals(a.getResources().getColor(R.color.Blue), colour(a.findViewById(R.id.lay_junyun)));
        // Only the matched body type gets a background; the other types have none.
        for (int id : new int[]{R.id.lay_yundongyuan, R.id.lay_xianshou, R.id.lay_feipang, R.id.lay_yanzhongfeipang}) {
            assertNull(a.findViewById(id).getBackground());
        }

        // The overlay is visible at first and gone once two seconds of main-looper time have
        // passed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_load).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, a.findViewById(R.id.lay_load).getVisibility());
    }

    @Test
    public void bodyTypeRule() {
        // tiXing(bmi, body fat, male) returns an index from 0 to 4; each case pairs the expected
        // index with its type's label.
        assertEquals(1, CeShiDetailActivity.tiXing(17.5f, 12f, true));   // 纤瘦
        assertEquals(0, CeShiDetailActivity.tiXing(25.5f, 17f, true));   // 运动员: heavy, fat under 20 %
        assertEquals(3, CeShiDetailActivity.tiXing(25.5f, 24f, true));   // 肥胖
        assertEquals(3, CeShiDetailActivity.tiXing(23f, 31f, false));    // 肥胖 by body fat alone
        assertEquals(4, CeShiDetailActivity.tiXing(29f, 36f, false));    // 严重肥胖
        assertEquals(2, CeShiDetailActivity.tiXing(21f, 26f, false));    // 均匀
    }
}
