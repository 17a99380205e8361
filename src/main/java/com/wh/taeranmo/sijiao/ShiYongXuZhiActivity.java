/*
 * Shows a screen whose next button opens a non-cancelable confirmation dialog. Confirming picks
 * LoginActivity or SiJiaoShouYeActivity from a stored adminid value and closes this screen, while
 * cancelling only closes the dialog.
 */
package com.wh.taeranmo.sijiao;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.R;

public class ShiYongXuZhiActivity extends BaseActivity {


    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Reassigned on each showDialog call; the button listeners read this field, so they dismiss
     * the latest dialog.
     */
    AlertDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_yong_xu_zhi);
        // Runs after setContentView so btn_next exists; btnNext is still null before this line.
        ButterKnife.bind(this);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("本人已知晓相关信息与使用禁忌确认对本人使用");
            }
        });
    }

    private void showDialog(String content) {
        myDialog = new AlertDialog.Builder(ShiYongXuZhiActivity.this).create();
        // Back presses and outside touches won't close it, so only the two buttons below can.
        myDialog.setCancelable(false);
        View view = LayoutInflater.from(ShiYongXuZhiActivity.this).inflate(R.layout.lay_showduihuadialog, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnCancle = view.findViewById(R.id.btn_cancle);
        Button btnOk = view.findViewById(R.id.btn_ok);
        tvContent.setText(content);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // An empty adminid, including a missing key through the empty default, sends the
                // user to log in; any other value goes to SiJiaoShouYeActivity.
                if(sp.getString("adminid","").equals("")){
                    startActivity(new Intent(ShiYongXuZhiActivity.this,LoginActivity.class));
                }else {
                    startActivity(new Intent(ShiYongXuZhiActivity.this,SiJiaoShouYeActivity.class));
                }

                // Removes this screen from the back stack, so going back from the next activity
                // won't return here.
                finish();
            }
        });
        myDialog.setView(view);
        myDialog.show();

    }
}
