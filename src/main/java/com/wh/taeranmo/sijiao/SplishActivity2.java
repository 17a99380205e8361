/*
 * A splash screen: onCreate queues one delayed message, and its handler opens the notice screen
 * and finishes this one. onDestroy drops any pending message.
 */
package com.wh.taeranmo.sijiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;

/**
 * The second splash screen: shows for 3000 ms, then opens the notice ShiYongXuZhiActivity.
 */
public class SplishActivity2 extends Base_ZhengZhouActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish2);
        // The message code 1 is never read by the handler; only the delay matters.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(SplishActivity2.this, ShiYongXuZhiActivity.class));
            // finish() removes the splash from the back stack, so back from the notice does not
            // return here.
            stop();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving early with back must not open the notice.
        handler.removeCallbacksAndMessages(null);
    }
}
