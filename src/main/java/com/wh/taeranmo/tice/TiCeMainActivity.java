/*
 * Home screen: one button opens phone entry for a test, another opens report lookup, and the title
 * bar's right-hand text is turned into a link to weight calibration.
 */
package com.wh.taeranmo.tice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;

public class TiCeMainActivity extends BaseActivity {

    @BindView(R.id.btn_ceshi)
    Button btnCeshi;
    @BindView(R.id.btn_baogao)
    Button btnBaogao;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ce_main);
        // Binding has to come before the listeners below, because the button fields are null until
        // then.
        ButterKnife.bind(this);
        changTitle("主页");
        btnCeshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TiCeMainActivity.this, TiCeInputPhoneActivity.class));
            }
        });
        btnBaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TiCeMainActivity.this, ChaXunActivity.class));
            }
        });
        // tv_right is made visible and given the calibration label here, whatever state the layout
        // gives it.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("校准");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calibration screen, which opens its serial port when it resumes.
                Intent intent=new Intent(TiCeMainActivity.this, TZXiaoZhunActivity.class);
                startActivity(intent);
            }
        });
    }
}
