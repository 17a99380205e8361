/*
 * Builds a body-test report from the intent extras, saves it to the server, then shows it.
 * onCreate computes the report with jiSuan and adds the admin id from preferences. AddBaoGao then
 * posts each report field. Only in the success callback is the report put in Params.Temp_BaoGao,
 * from which the detail screen reads it. The test screen finishes whatever the outcome.
 */
package com.wh.taeranmo.tice;

import android.content.Intent;
import android.os.Bundle;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.ReturnM;
import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 测试：由 InputInfoActivity 传来的手机号、年龄、性别、身高、体重算出报告，保存 (AddBaoGao)；
 * 保存成功才放进 Params.Temp_BaoGao 并打开报告详情，失败则提示服务器的 msg 并退出。
 */
public class CeShiActivity extends BaseActivity {

    /**
     * Filled once in onCreate; the request parameters and Params.Temp_BaoGao both come from this
     * object.
     */
    TiCeBaoGaoListM.DataBean baoGao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_shi);
        changTitle("测试");

        Intent intent = getIntent();
        // Argument order is phone, sex, age, height, weight, unlike the extras' order. Age, height
        // and weight must parse as numbers, or jiSuan throws and the screen fails during creation.
        baoGao = jiSuan(intent.getStringExtra("phone"), intent.getStringExtra("sex"), intent.getStringExtra("age"),
                intent.getStringExtra("height"), intent.getStringExtra("zhong"));
        baoGao.setAdminid(sp.getString("adminid", ""));

        AddBaoGao();
    }

    /**
     * 由身高、体重、年龄、性别算出报告的各项 (公开的常用估算式)：
     * BMI = 体重(kg) / 身高(m)²；
     * 体脂率 (Deurenberg 1991) = 1.2·BMI + 0.23·年龄 − 10.8·(男 1, 女 0) − 5.4 (%)；
     * 脂肪 = 体重·体脂率；去脂体重 = 体重 − 脂肪；水分 ≈ 0.73·去脂体重；
     * 基础代谢 (Mifflin-St Jeor) = 10·体重 + 6.25·身高(cm) − 5·年龄 + 5 (男) / −161 (女) (kcal)；
     * 内脏脂肪等级、身体年龄见下面两行的注释。
     * 小数项保留 1 位，基础代谢、内脏脂肪等级、身体年龄取整；手机号、性别、年龄、身高、体重照原样存。
     */
    public static TiCeBaoGaoListM.DataBean jiSuan(String phone, String sex, String age, String height, String zhong) {
        // Worked example for a 30-year-old "男" of 170 cm and 65 kg: bmi ≈ 22.49, tizhilv ≈ 17.69,
        // zhifang ≈ 11.50, quzhi ≈ 53.50, shuifen ≈ 39.06, daixie = 1567.5, neizang = 9 and
        // shentiage = 33.
        float nianling = Float.valueOf(age);
        float cm = Float.valueOf(height);
        float kg = Float.valueOf(zhong);
        // Any sex text other than exactly "男" is treated as female.
        boolean nan = "男".equals(sex);

        float m = cm / 100f;
        float bmi = kg / (m * m);
        float tizhilv = 1.2f * bmi + 0.23f * nianling - 10.8f * (nan ? 1 : 0) - 5.4f;
        // tizhilv is a percentage, hence the division by 100 to get kilograms.
        float zhifang = kg * tizhilv / 100f;
        float quzhi = kg - zhifang;
        float shuifen = 0.73f * quzhi;
        float daixie = 10f * kg + 6.25f * cm - 5f * nianling + (nan ? 5f : -161f);
        // 内脏脂肪等级 (本项目的简化规则)：BMI − 13 取整，最小 1；BMI 25 对应 12，即 1–12 健康段的上限
        int neizang = Math.max(1, Math.round(bmi - 13f));
        // 身体年龄 (本项目的简化规则)：实际年龄 + (体脂率 − 标准体脂率) 取整，标准体脂率 男 15 % 女 25 %
        int shentiage = Math.round(nianling + tizhilv - (nan ? 15f : 25f));

        TiCeBaoGaoListM.DataBean bean = new TiCeBaoGaoListM.DataBean();
        bean.setBgphone(phone);
        bean.setBgsex(sex);
        bean.setBgage(age);
        bean.setBgheight(height);
        bean.setBgzhong(zhong);
        bean.setBgbmi(yiWei(bmi));
        bean.setBgtizhilv(yiWei(tizhilv));
        bean.setBgzhifang(yiWei(zhifang));
        bean.setBgquzhitizhong(yiWei(quzhi));
        bean.setBgshuifen(yiWei(shuifen));
        // Math.round on a float returns an int, so 1567.5 becomes "1568" with no decimal part.
        bean.setBgjichudaixie("" + Math.round(daixie));
        bean.setBgneizhangzhifang("" + neizang);
        bean.setBgshentiage("" + shentiage);
        return bean;
    }

    /**
     * Locale.US keeps a dot as the decimal separator, so the strings parse back with Float.valueOf
     * on the detail screen.
     */
    private static String yiWei(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    //保存报告
    private void AddBaoGao() {
        mRequest = NoHttp.createStringRequest(Params.AddBaoGao, Params.POST);
        mRequest.add("bgphone", baoGao.getBgphone());
        mRequest.add("bgsex", baoGao.getBgsex());
        mRequest.add("bgage", baoGao.getBgage());
        mRequest.add("bgheight", baoGao.getBgheight());
        mRequest.add("bgzhong", baoGao.getBgzhong());
        mRequest.add("bgzhifang", baoGao.getBgzhifang());
        mRequest.add("bgquzhitizhong", baoGao.getBgquzhitizhong());
        mRequest.add("bgshuifen", baoGao.getBgshuifen());
        mRequest.add("bgbmi", baoGao.getBgbmi());
        mRequest.add("bgtizhilv", baoGao.getBgtizhilv());
        mRequest.add("bgneizhangzhifang", baoGao.getBgneizhangzhifang());
        mRequest.add("bgjichudaixie", baoGao.getBgjichudaixie());
        mRequest.add("bgshentiage", baoGao.getBgshentiage());
        // adminid was set from preferences in onCreate and is not part of jiSuan's output.
        mRequest.add("adminid", baoGao.getAdminid());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ReturnM>(this, true, ReturnM.class) {
            @Override
            public void doWork(ReturnM data, String code, String response) {
                System.out.print(response);
                // Must be set before the detail screen starts, because that screen reads the
                // report in its onCreate.
                Params.Temp_BaoGao = baoGao;
                startActivity(new Intent(CeShiActivity.this, CeShiDetailActivity.class));
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    // Success here means code "1"; any other code toasts the server's msg, and a
                    // missing code or msg is ignored by the catch.
                    if (!code.equals("1")) {
                        Utils.showToast(CeShiActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                }
                // 成功与否，测试界面都到此为止
                finish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

        }, true, false);
    }
}
