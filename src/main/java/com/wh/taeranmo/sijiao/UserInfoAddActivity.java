/*
 * Screen that collects a phone number, height and weight, checks that none is empty, and posts
 * them with a computed BMI. It sends them as a UserInfoM JSON, authorised with the saved token. On
 * a successful reply it stores the phone in Params.Temp_Phone, opens MainActivity and closes
 * itself. On a reply whose code is not "200" it toasts the server's msg.
 */
package com.wh.taeranmo.sijiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.ReturnM;
import com.wh.taeranmo.model.UserInfoM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 服务开始前登记顾客：手机号、身高、体重和由它们算出的 BMI，提交后进入服务界面。
 */
public class UserInfoAddActivity extends Base_ZhengZhouActivity
{
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    EditText etPhone;
    EditText etHeight;
    EditText etZhong;
    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_add);
        etPhone = findViewById(R.id.et_phone);
        etHeight = findViewById(R.id.et_height);
        etZhong = findViewById(R.id.et_zhong);
        btnStart = findViewById(R.id.btn_start);
        changTitle("用户信息");

        btnStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checked in field order, so only the first empty field is reported; a blank text,
                // such as spaces, counts as filled.
                if (TextUtils.isEmpty(etPhone.getText().toString()))
                {
                    Utils.showToast(UserInfoAddActivity.this, "请输入手机号");
                } else if (TextUtils.isEmpty(etHeight.getText().toString()))
                {
                    Utils.showToast(UserInfoAddActivity.this, "请输入身高");
                } else if (TextUtils.isEmpty(etZhong.getText().toString()))
                {
                    Utils.showToast(UserInfoAddActivity.this, "请输入体重");
                } else
                {
                    AddUserInfo();
                }
            }
        });
    }

    /**
     * BMI = 体重(kg) / 身高(m)²，保留 1 位小数；身高或体重不是数字时为空串。
     */
    private static String getBmi(String height, String zhong)
    {
        try
        {
            // Height is entered in centimetres, so dividing by 100 gives metres.
            float h = Float.valueOf(height) / 100f;
            // Example: height "170" and weight "65" give h = 1.7 and 65 / 2.89 ≈ 22.49, formatted
            // as "22.5". Locale.US keeps the decimal point a dot on every device locale.
            return String.format(Locale.US, "%.1f", Float.valueOf(zhong) / (h * h));
        } catch (Exception e)
        {
            // Covers non-numeric input, where Float.valueOf throws, so the record is still sent
            // with an empty bmi.
            return "";
        }
    }

    //添加用户信息
    private void AddUserInfo()
    {
        final String phone = etPhone.getText().toString();
        UserInfoM userInfo = new UserInfoM();
        userInfo.setPhone(phone);
        userInfo.setShengao(etHeight.getText().toString());
        userInfo.setTizhong(etZhong.getText().toString());
        userInfo.setBmi(getBmi(etHeight.getText().toString(), etZhong.getText().toString()));

        mRequest = NoHttp.createStringRequest(Params.AddUserInfo, Params.POST);
        // The token comes from the base class's preferences; a missing token still sends "Bearer "
        // with nothing after it.
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        mRequest.add("phone", phone);
        // The phone travels twice, as its own parameter and inside the JSON content.
        mRequest.add("content", new Gson().toJson(userInfo));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ReturnM>(this, true, ReturnM.class)
        {
            @Override
            public void doWork(ReturnM data, String code, String response)
            {
                System.out.print(response);
                // 服务日志 (HttpPointsUtils.AddSheBeiLog) 记在这位顾客名下
                Params.Temp_Phone = phone;
                startActivity(new Intent(UserInfoAddActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success)
            {
                super.onFinally(jsonObject, code, success);
                try
                {
                    // The catch below silently swallows a null code or a reply with no msg field.
                    if (!code.equals("200"))
                    {
                        Utils.showToast(UserInfoAddActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e)
                {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
            {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

        }, true, true);
    }
}
