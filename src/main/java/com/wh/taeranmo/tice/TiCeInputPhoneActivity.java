/*
 * Takes a phone number entered on a digit keypad and passes it on to InputInfoActivity as the
 * "phone" extra. Also provides the static setKeypad that the report query screen reuses.
 */
package com.wh.taeranmo.tice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.utils.Utils;

/**
 * 用数字键盘输入手机号，确定后进入个人信息 (InputInfoActivity)。
 */
public class TiCeInputPhoneActivity extends BaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ce_input_phone);
        ButterKnife.bind(this);
        changTitle("输入手机号");

        // Button order matters: position i types digit i.
        setKeypad(etPhone, new Button[]{btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9}, btnDel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty number is accepted, with no length or format check.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Utils.showToast(TiCeInputPhoneActivity.this, "请输入手机号");
                } else {
                    Intent intent = new Intent(TiCeInputPhoneActivity.this, InputInfoActivity.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    startActivity(intent);
                    // Closing here means back from the next screen skips this one.
                    finish();
                }
            }
        });
    }

    /**
     * 数字键盘：keys[i] 在号码末尾加上 i，btnDel 删掉最后一位 (报告查询也用它)。
     */
    static void setKeypad(final TextView etPhone, Button[] keys, Button btnDel) {
        // No length limit is applied, so the number can grow without bound.
        for (int i = 0; i < keys.length; i++) {
            // Each listener holds its own final copy of the digit text, taken once per loop pass.
            final String digit = String.valueOf(i);
            keys[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // append adds to the current text, so keys pressed 1, 3 and 8 give "138".
                    etPhone.append(digit);
                }
            });
        }
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // Delete on an empty field does nothing instead of throwing on substring(0, -1).
                if (phone.length() > 0) {
                    etPhone.setText(phone.substring(0, phone.length() - 1));
                }
            }
        });
    }
}
