/*
 * Report lookup. A shared digit keypad fills the phone field, and OK sends a GET for that number.
 * The reply's list is loaded into a RecyclerView adapter, with a toast when it is empty and the
 * server's msg when the code is not "1". The list is emptied before each request.
 */
package com.wh.taeranmo.tice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.adapter.TiCeBaoGaoListAdapter;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.TiCeBaoGaoListM;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import org.json.JSONObject;

/**
 * 报告查询：数字键盘输入手机号，列出该号码的测试报告，点一条看详情。
 */
public class ChaXunActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Found with findViewById rather than by ButterKnife like the keypad views.
     */
    RecyclerView rvBaogao;
    TiCeBaoGaoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tice_cha_xun);
        ButterKnife.bind(this);
        changTitle("报告查询");

        rvBaogao = findViewById(R.id.rv_baogao);
        rvBaogao.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TiCeBaoGaoListAdapter(this);
        rvBaogao.setAdapter(adapter);

        // Keys are given in 0 to 9 order, because setKeypad appends the array index as the digit.
        TiCeInputPhoneActivity.setKeypad(etPhone, new Button[]{btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9}, btnDel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the number's length is not.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Utils.showToast(ChaXunActivity.this, "请输入手机号");
                } else {
                    getBaoGao(etPhone.getText().toString());
                }
            }
        });
    }

    //按手机号获取报告列表
    private void getBaoGao(String phone) {
        // Cleared before the request, so a failed or empty query leaves no earlier results on
        // screen.
        adapter.clear();
        mRequest = NoHttp.createStringRequest(Params.GetBaoGao, Params.GET);
        mRequest.add("bgphone", phone);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<TiCeBaoGaoListM>(this, true, TiCeBaoGaoListM.class) {
            @Override
            public void doWork(TiCeBaoGaoListM data, String code, String response) {
                System.out.print(response);
                // Both a missing list and an empty one lead to the same toast.
                if (data.getData() == null || data.getData().isEmpty()) {
                    Utils.showToast(ChaXunActivity.this, "暂无报告");
                } else {
                    adapter.addAll(data.getData());
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    // The catch hides a null code or a reply without msg.
                    if (!code.equals("1")) {
                        Utils.showToast(ChaXunActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }

        }, true, true);
    }
}
