/*
 * Shows the report held in Params.Temp_BaoGao. It fills text fields with units, sets four bars out
 * of 50 cells, and highlights one of five body-type rows chosen by tiXing. A self-rescheduling
 * handler then runs a loading bar and hides its layer when full. The report's bmi, tizhilv and
 * weight strings must parse as floats, or creation throws.
 */
package com.wh.taeranmo.tice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.view.MyProcess;

/**
 * 测试报告：显示 Params.Temp_BaoGao (刚测完的或查询列表里点的那份)。
 */
public class CeShiDetailActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_tizhong)
    TextView tvTizhong;
    @BindView(R.id.pro_tizhong)
    MyProcess proTizhong;
    @BindView(R.id.tv_zhifang)
    TextView tvZhifang;
    @BindView(R.id.pro_zhifang)
    MyProcess proZhifang;
    @BindView(R.id.tv_quzhizhong)
    TextView tvQuzhizhong;
    @BindView(R.id.pro_quzhifang)
    MyProcess proQuzhifang;
    @BindView(R.id.tv_shuifen)
    TextView tvShuifen;
    @BindView(R.id.pro_shuifen)
    MyProcess proShuifen;
    @BindView(R.id.lay_yundongyuan)
    LinearLayout layYundongyuan;
    @BindView(R.id.lay_xianshou)
    LinearLayout layXianshou;
    @BindView(R.id.lay_junyun)
    LinearLayout layJunyun;
    @BindView(R.id.lay_feipang)
    LinearLayout layFeipang;
    @BindView(R.id.lay_yanzhongfeipang)
    LinearLayout layYanzhongfeipang;
    @BindView(R.id.tv_tizhilv)
    TextView tvTizhilv;
    @BindView(R.id.tv_neizangzhifang)
    TextView tvNeizangzhifang;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_jichudaixie)
    TextView tvJichudaixie;
    @BindView(R.id.tv_shentinianling)
    TextView tvShentinianling;
    @BindView(R.id.lay_load)
    LinearLayout layLoad;
    @BindView(R.id.pro_load)
    MyProcess proLoad;

    /**
     * Loading progress counter, 0 to 50, advanced only by the handler.
     */
    int jinDu = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_shi_detail);
        ButterKnife.bind(this);
        changTitle("测试报告");

        // Read, never cleared, so the screen depends on the caller setting it first.
        TiCeBaoGaoListM.DataBean data = Params.Temp_BaoGao;
        tvPhone.setText(data.getBgphone());
        tvSex.setText(data.getBgsex());
        tvAge.setText(data.getBgage());
        tvHeight.setText(data.getBgheight() + "CM");
        tvTizhong.setText(data.getBgzhong() + "kg");
        tvZhifang.setText(data.getBgzhifang() + "kg");
        tvQuzhizhong.setText(data.getBgquzhitizhong() + "kg");
        tvShuifen.setText(data.getBgshuifen() + "kg");
        tvTizhilv.setText(data.getBgtizhilv() + "%");
        tvNeizangzhifang.setText(data.getBgneizhangzhifang());
        tvBmi.setText(data.getBgbmi());
        tvJichudaixie.setText(data.getBgjichudaixie() + "kcal");
        tvShentinianling.setText(data.getBgshentiage());

        // 每条 50 格，满格分别是：体重 120 kg、脂肪 50 kg、去脂体重 100 kg、水分 70 kg
        proTizhong.setProcess(geShu(data.getBgzhong(), 120f));
        // Example: fat "11.5" of a 50 kg full bar gives 11.5 cells, rounded to 12.
        proZhifang.setProcess(geShu(data.getBgzhifang(), 50f));
        proQuzhifang.setProcess(geShu(data.getBgquzhitizhong(), 100f));
        proShuifen.setProcess(geShu(data.getBgshuifen(), 70f));

        // Array order must match tiXing's return codes 0 to 4.
        LinearLayout[] tiXing = {layYundongyuan, layXianshou, layJunyun, layFeipang, layYanzhongfeipang};
        // Example: bmi 22.5, tizhilv 17.7 and male gives code 2, so layJunyun is highlighted.
        LinearLayout xuan = tiXing[tiXing(Float.valueOf(data.getBgbmi()), Float.valueOf(data.getBgtizhilv()), "男".equals(data.getBgsex()))];
        for (LinearLayout lay : tiXing) {
            if (lay == xuan) {
                lay.setBackgroundColor(getResources().getColor(R.color.Blue));
            } else {
                // Clears the background of every non-chosen row.
                lay.setBackground(null);
            }
        }

        // Sent without delay, so the first step happens as soon as the main loop runs.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the chain of delayed steps after the screen closes, so the handler does not touch
        // released views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载进度：每 30 ms 走一格，50 格 (约 1.5 s) 走完后收起 lay_load。
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first message sets 1 and the 50th hides lay_load, giving 49 delays of 30 ms in
            // between.
            jinDu++;
            proLoad.setProcess(jinDu);
            if (jinDu < 50) {
                sendEmptyMessageDelayed(0, 30);
            } else {
                layLoad.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 数值占满格值的比例换成 0..50 格 (四舍五入，超出满格按 50)。
     */
    static int geShu(String value, float man) {
        // Example: weight "65" against 120 gives 65 / 120 × 50 ≈ 27.08, so 27 cells.
        int n = Math.round(Float.valueOf(value) / man * 50f);
        // The clamp keeps negative values at 0 as well as capping overflow at 50.
        return Math.max(0, Math.min(50, n));
    }

    /**
     * 体型 (0 运动员, 1 纤瘦, 2 均匀, 3 肥胖, 4 严重肥胖)，按中国成人 BMI 分界 (18.5 / 24 / 28)
     * 和体脂率上限 (男 20 %，女 30 %)：
     * BMI < 18.5 纤瘦；BMI ≥ 24 而体脂率未超上限 运动员 (重在肌肉)；BMI ≥ 28 严重肥胖；
     * BMI ≥ 24 或体脂率超上限 肥胖；其余 均匀。
     */
    static int tiXing(float bmi, float tizhilv, boolean nan) {
        // At exactly the limit (20 or 30) counts as high.
        boolean zhifangGao = tizhilv >= (nan ? 20f : 30f);
        if (bmi < 18.5f) {
            return 1;
        } else if (bmi >= 24f && !zhifangGao) {
            // This test comes before the BMI 28 test, so BMI 30 with low fat is 0, not 4.
            return 0;
        } else if (bmi >= 28f) {
            // Reached with BMI ≥ 28 only when fat is high.
            return 4;
        } else if (bmi >= 24f || zhifangGao) {
            // At this point BMI ≥ 24 implies high fat, so this branch covers BMI 24 to 28 with
            // high fat, and any BMI from 18.5 up with high fat.
            return 3;
        }
        // BMI 18.5 to 24 with fat under the limit.
        return 2;
    }
}
