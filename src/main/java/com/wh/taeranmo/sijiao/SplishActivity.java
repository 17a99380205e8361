/*
 * Shows a splash screen that plays a frame animation on an image's background and, five seconds
 * after creation, opens SplishActivity2 and finishes. onCreate posts the delayed message, the
 * handler switches screens, and onDestroy removes any message still pending.
 */
package com.wh.taeranmo.sijiao;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;

public class SplishActivity extends Base_ZhengZhouActivity {

    AnimationDrawable animationDrawable;
    @BindView(R.id.img_head)
    ImageView imgHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        ButterKnife.bind(this);
        // The message number is not checked; any message reaching the handler switches screens.
        handler.sendEmptyMessageDelayed(1, 5000);
        showDongHua();
    }

    /**
     * 显示动画
     */
    private void showDongHua() {
        // 获得ImageView中的动画图片作为动画
        imgHead.setBackgroundResource(R.drawable.startshow);
        // The startshow drawable must be an animation list, or this cast throws.
        animationDrawable = (AnimationDrawable) imgHead.getBackground();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopDongHua() {
        try {
            // Any exception, such as a null animationDrawable, is swallowed.
            animationDrawable.stop();
        } catch (Exception e) {
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(SplishActivity.this, SplishActivity2.class));
            stop();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early with back must not open the next screen.
        handler.removeCallbacksAndMessages(null);
    }
}
