/*
 * Sends hex commands over a serial port to set two independent channels, left and right, from
 * on-screen controls, while a camera preview runs a face analyzer whose callbacks post messages to
 * a handler. onCreate fills the label lists, zeroes both DataM records, sets up the port and the
 * receive-display thread, builds the analyzer and lens engine, then wires the listeners and starts
 * a countdown that ticks once a second. onResume opens the port on a worker thread and restarts
 * the preview. The fields tag and mode together choose which DataM value the plus and minus
 * buttons change and which command sendCode writes. When the countdown drops below zero, the
 * activity sends the same command that the exit dialog and onDestroy send, then finishes.
 */
package com.wh.taeranmo.sijiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.LensEngine;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLResultTrailer;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLMaxSizeFaceTransactor;
import com.king.view.circleprogressview.CircleProgressView;
import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.R;
import com.wh.taeranmo.bean.ComBean;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;
import com.wh.taeranmo.overlay.LocalFaceGraphic;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Constant;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements View.OnClickListener so that one onClick switch handles every control init registers
 * with this, except imgHome, which has its own listener that shows the exit dialog.
 */
public class Main3Activity extends BaseActivity implements View.OnClickListener {
    /**
     * 相关记录控件
     */
    SerialControl ComA;
    /**
     * Started in initCom and interrupted in onDestroy; SerialControl hands each received ComBean
     * to it, and it passes them one at a time to the UI thread.
     */
    DispQueueThread DispQueue;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_startstop)
    Button btnStartstop;
    //// 功能模块
    @BindView(R.id.lay_dianliu)
    LinearLayout layDianliu;
    @BindView(R.id.lay_zhendong)
    LinearLayout layZhendong;
    @BindView(R.id.lay_dengguang)
    LinearLayout layDengguang;
    @BindView(R.id.lay_shijian)
    LinearLayout layShijian;
    //// 电流设置相关
    @BindView(R.id.img_dianliumoshi)
    ImageView imgDianliumoshi;
    @BindView(R.id.img_dianliuqiangdu)
    ImageView imgDianliuqiangdu;
    //// 震动功能相关
    @BindView(R.id.img_zhengdongmoshi)
    ImageView imgZhengdongmoshi;
    @BindView(R.id.img_zhengdongqingdu)
    ImageView imgZhengdongqingdu;
    //// 加减 确认按钮
    @BindView(R.id.img_xia)
    ImageView imgXia;
    @BindView(R.id.img_shang)
    ImageView imgShang;
    @BindView(R.id.img_home)
    ImageView imgHome;
    //// 部分功能控件是否显示
    @BindView(R.id.lay_dianliucontent)
    LinearLayout layDianliucontent;
    @BindView(R.id.lay_zhendongcontent)
    LinearLayout layZhendongcontent;
    /////进度
    @BindView(R.id.proview)
    CircleProgressView proview;
    /////显示文本
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.preview)
    LensEnginePreview preview;
    @BindView(R.id.face_overlay)
    GraphicOverlay faceOverlay;

    private static final String TAG = "LiveFaceAnalyseActivity";
    private List<String> DingShiStrs = new ArrayList<>();
    /**
     * Label lists are indexed directly by the stored DataM values, so the sizes initData gives
     * them (61, 3, 4, 4 and 2) set how far setJia and setJian can move a value before get throws.
     */
    private List<String> DianLiuQiangDuStrs = new ArrayList<>();
    private List<String> DianLiuMoShiStrs = new ArrayList<>();
    private List<String> ZhenDongQiangDuStrs = new ArrayList<>();
    private List<String> ZhenDongMoShiStrs = new ArrayList<>();
    private List<String> DengGuangStrs = new ArrayList<>();
    /**
     * One settings record per side; tag picks which one onClick, setJia, setJian and the set*
     * display methods read and write.
     */
    private DataM leftData = new DataM();
    private DataM rightData = new DataM();
    /**
     * Built once in initFace, started on each onResume and released in stopPreview or onDestroy;
     * set to null if starting it throws IOException, after which startLensEngine skips it.
     */
    private LensEngine mLensEngine;
    private int lensType = 0;
    private LensEnginePreview mPreview;
    private boolean isFront = false;
    private GraphicOverlay overlay;
    private MLFaceAnalyzer analyzer;
    private int detectMode;
    // A value to check the degree of possibility for smiling to make sure the taking pictures is just the right
    // looking pictures.
    private final float smilingRate = 0.80f;
    /**
     * A face counts as smiling only when its smiling probability is strictly above this value, in
     * both transactor branches.
     */
    private final float smilingPossibility = 0.95f;
    /**
     * what values posted to mHandler; the handler treats TAKE_PHOTO as a no-op, and only the
     * multi-face transactor branch posts it.
     */
    private static final int STOP_PREVIEW = 1;
    private static final int TAKE_PHOTO = 2;
    /**
     * Set true on each successful preview start; cleared by stopPreview or when a face passes the
     * smile threshold. In the multi-face branch it lets TAKE_PHOTO be posted only once until the
     * preview starts again.
     */
    private boolean safeToTakePicture = false;
    private String storePath = "/storage/emulated/0/DCIM/Camera";
    /////////////////
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // IsNowSpeak and speak are inherited; the greeting is skipped while that flag
                    // is set.
                    if (!IsNowSpeak) {
                        speak("您好,有什么我可以服务的吗");
                    }
                    break;
                case TAKE_PHOTO:
                    break;
                case STOP_PREVIEW:
                    stopPreview();
                    break;
                case 200:
                    startShiBie();
                    break;
            }
        }
    };
    /**
     * Written by the port-opening thread and read on the UI thread by the start/stop case in
     * onClick.
     */
    private boolean isOpen = false;
    /**
     * Holds only the latest received frame as hex; DispRecData resets it before writing, so frames
     * are not joined together.
     */
    String msgStr = "";
    /**
     * Remaining time in seconds, shared by both sides; leftHandler decrements it once a second,
     * and setJia and setJian move it in 300-second steps while mode is 5.
     */
    private int daojishiLeft = 0;
    /**
     * Changed only by btn_left and btn_right, and each of them returns early when its side is
     * already selected.
     */
    int tag = 1;  //// 1 表示左边
    /**
     * Set by the function and sub-function cases in onClick; lay_dianliu and lay_zhendong set it
     * indirectly through performClick on their mode image.
     */
    int mode = 1;// 1 表示电流强度 2 表示电流模式  3 表示震动强度 4表示震动模式  5 表示时间 6表示灯光
    /**
     * Latched true by the first create callback after a face appears and cleared in lostCallback,
     * so message 100 is posted once per appearance.
     */
    private boolean isspeak = false;

    /**
     * Order matters: ButterKnife.bind must run before init touches views; createFaceAnalyzer must
     * run before createLensEngine, which passes the analyzer in; initCom must create ComA before
     * onResume opens it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ButterKnife.bind(this);
        initData();
        initObject();
        initCom();
        initFace();
        init();
    }

    private void initFace() {
        // Initialize the preview.
        mPreview = findViewById(R.id.preview);
        // detectMode is always NEAREST_PEOPLE here, so createFaceAnalyzer takes the max-size-face
        // branch and startLensEngine starts the preview with the overlay.
        detectMode = Constant.NEAREST_PEOPLE;

        // The analyzer must exist before createLensEngine, which hands it to LensEngine.Creator;
        // overlay is looked up before the preview starts, which is when the callbacks that draw on
        // it begin.
        createFaceAnalyzer();
        overlay = findViewById(R.id.face_overlay);
        createLensEngine();
    }

    //////串口操作相关
    private void initCom() {
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        // Started here and interrupted only in onDestroy, so it runs for the activity's whole life
        // whether or not the port opens.
        DispQueue.start();
        // setPort and setBaudRate are called before open, which OpenComPort runs later from
        // onResume.
        ComA.setPort("/dev/ttyS2");
        ComA.setBaudRate("19200");
    }

    /**
     * Each resume clears isOpen and makes a new open attempt on a new thread. onPause does not
     * close the port; only onDestroy does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Set again by the opening thread once the port is open.
        isOpen = false;
        OpenComPort(ComA);
        // Restarts the preview that onPause stopped; does nothing if an earlier start failure set
        // the engine to null.
        startLensEngine();
    }

    /**
     * Drops the command without error when the port is null or not open, so sendCode calls made
     * before OpenComPort succeeds send nothing.
     */
    private void sendPortData(SerialHelper ComPort, String hex) {
        if (ComPort != null && ComPort.isOpen()) {
            ComPort.sendHex(hex);
        }
    }

    /**
     * Stops any ongoing send before closing; called only from onDestroy.
     */
    private void CloseComPort(SerialHelper ComPort) {
        if (ComPort != null) {
            ComPort.stopSend();
            ComPort.close();
        }
    }

    /**
     * 线程-队列线程 即串口接收到的数据展示
     */
    private class DispQueueThread extends Thread {
        /**
         * Filled from the serial receive side through AddQueue and polled by run on this thread.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<>();

        /**
         * Each outer pass takes at most one item, posts it to the UI thread, sleeps 100 ms, then
         * breaks back to the interrupt check, which caps display updates at about ten per second.
         */
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // Declared once per outer pass, so the posted Runnable captures the item taken in
                // that pass.
                final ComBean ComData;
                while ((ComData = QueueList.poll()) != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DispRecData(ComData);
                        }
                    });
                    try {
                        // Thread.sleep clears the interrupt flag when it throws; calling
                        // interrupt() sets it again so the outer while ends.
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        interrupt();
                    }
                    // Leaves the inner loop after a single item so the interrupt check runs
                    // between items.
                    break;
                }
            }
        }

        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }
    }

    /**
     * 串口数据 收发 基础数据
     */
    private class SerialControl extends SerialHelper {

        public SerialControl() {
        }

        /**
         * Only puts the frame on the queue; the display happens later on the UI thread through
         * DispQueue, so this callback never touches views.
         */
        @Override
        protected void onDataReceived(final ComBean ComRecData) {
            DispQueue.AddQueue(ComRecData);
        }
    }

    /**
     * Runs on the UI thread via DispQueueThread and overwrites msgStr with the hex form of the
     * received bytes.
     */
    private void DispRecData(ComBean ComRecData) {
        msgStr = "";
        msgStr += MyFunc.ByteArrToHex(ComRecData.bRec);
    }

    /**
     * 16进制string转换为Int
     */
    public int covert(String str) {
        // Digit table: '0' to '9' map to 0 to 9 and uppercase 'A' to 'F' map to 10 to 15.
        // Lowercase letters have no entry, so map.get returns null and unboxing throws
        // NullPointerException.
        String[] a = new String[]{"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<String, Integer>();

        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        for (int i = 10; i < a.length + 10; i++) {
            map.put(a[i - 10], i);
        }
        // An empty string skips both loops and returns 0.
        int num = 0;
        // Splits the input into one-character strings for the table lookup.
        String[] str1 = new String[str.length()];
        for (int i = 0; i < str1.length; i++) {
            str1[i] = str.substring(i, i + 1);    // 16 进制值（字符串类型）
        }
        for (int i = 0; i < str1.length; i++) {
            // Adds each digit times 16 raised to its place; for example "1F" gives 1*16 + 15*1 =
            // 31. Math.pow returns a double, and += narrows the sum back to int.
            num += map.get(str1[i]) * Math.pow(16, str1.length - 1 - i);
        }
        return num;
    }

    /**
     * Opens the port off the UI thread. On success, sets isOpen and sends one command from this
     * same thread, so its 50 ms sleep does not block the UI. Each caught failure type posts its
     * own toast through runOnUiThread, because ShowMessage builds a Toast.
     */
    private void OpenComPort(SerialHelper ComPort) {
        new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    ComPort.open();
                    isOpen = true;
                    // Same command that the exit dialog, countdown expiry and onDestroy send.
                    sendCode("AA780000cc33c33c", 1);
                } catch (SecurityException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:没有串口读/写权限!");
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:未知错误!");
                        }
                    });
                } catch (InvalidParameterException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:参数错误!");
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Must run on the UI thread; background callers wrap it in runOnUiThread.
     */
    private void ShowMessage(String sMsg) {
        Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
    }


    ///////

    private void init() {
        /////启动倒计时信息
        daojishiLeft = Integer.valueOf(Params.TotleTime) * 60;
        // Params.TotleTime is a count of minutes held as a string, so "20" gives 1200 seconds; a
        // non-numeric value throws NumberFormatException from onCreate. The first tick fires one
        // second later, and each tick schedules the next.
        leftHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        /////监听
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Main3Activity.this);
                builder.setMessage("确认退出吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Sends the closing command, then finishes; finish leads to onDestroy,
                        // which sends it again.
                        sendCode("AA780000cc33c33c", 1);
                        finish();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // Each of these routes to the shared onClick switch below.
        layDianliu.setOnClickListener(this);
        layZhendong.setOnClickListener(this);
        layDengguang.setOnClickListener(this);
        layShijian.setOnClickListener(this);
        imgDianliumoshi.setOnClickListener(this);
        imgDianliuqiangdu.setOnClickListener(this);
        imgZhengdongmoshi.setOnClickListener(this);
        imgZhengdongqingdu.setOnClickListener(this);
        imgShang.setOnClickListener(this);
        imgXia.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnStartstop.setOnClickListener(this);
        // Selects the time view at startup, so mode starts at 5 and the countdown appears in tvTag
        // and on the ring.
        layShijian.performClick();

    }

    /**
     * Ticks once a second for the activity's whole life and drives the one shared countdown,
     * whichever side is selected; onDestroy removes pending ticks.
     */
    private Handler leftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            daojishiLeft--;
            // Below zero the closing command is sent and finish is called. Execution still
            // continues and schedules another tick, which onDestroy's removeCallbacksAndMessages
            // clears.
            if (daojishiLeft < 0) {
                sendCode("AA780000cc33c33c", 1);
                finish();
            }
            // Only the time view (mode 5) redraws; in other modes the count keeps running without
            // being shown.
            if (mode == 5) {
                if (daojishiLeft < 0) {
                    tvTag.setText("剩余0s");
                } else {
                    tvTag.setText("剩余" + daojishiLeft + "s");
                }
                proview.setMax(Integer.valueOf(Params.TotleTime));
                // Progress is in whole minutes against a maximum of TotleTime minutes; for example
                // 1199 s left of 20 min shows 19 of 20, because integer division rounds down.
                proview.setProgress(daojishiLeft / 60);
            }
            leftHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        }
    };

    /**
     * Sub-function clicks such as lay_dianliu and lay_zhendong finish with performClick on a mode
     * image, which runs this method again for that image.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Ignores a press on the side already selected, so the current view is not reset.
                if (tag == 1) {
                    return;
                }
                setBlock();
                tag = 1;
                zuoyouSettings();
                break;
            case R.id.btn_right:
                if (tag == 2) {
                    return;
                }
                setBlock();
                tag = 2;
                zuoyouSettings();
                break;
            case R.id.btn_startstop:
                // isOpen becomes true only after a successful open on the worker thread, so until
                // then the button shows a toast instead of toggling.
                if (!isOpen) {
                    ShowMessage("打开串口失败!");
                    return;
                }
                if (tag == 1) {
                    // Toggles on the stored isOn value of the selected side. Each side has its own
                    // start and stop commands, so left and right run independently.
                    if (leftData.getIsOn() == 0) { //启动状态
                        sendCode("AA780001cc33c33c", 1);
                        btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
                        btnStartstop.setText("停止");
                        leftData.setIsOn(1);
                    } else {  //停止状态
                        sendCode("AA780002cc33c33c", 1);
                        btnStartstop.setTextColor(getResources().getColor(R.color.Black));
                        btnStartstop.setText("开始");
                        leftData.setIsOn(0);
                    }
                } else {
                    if (rightData.getIsOn() == 0) { //启动状态
                        sendCode("AA780011cc33c33c", 1);
                        btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
                        btnStartstop.setText("停止");
                        rightData.setIsOn(1);
                    } else {  //停止状态
                        sendCode("AA780012cc33c33c", 1);
                        btnStartstop.setTextColor(getResources().getColor(R.color.Black));
                        btnStartstop.setText("开始");
                        rightData.setIsOn(0);
                    }
                }
                break;
            case R.id.lay_dianliu:
                // setDianLiuContent runs first with the old mode, which leaves both icons dimmed;
                // the performClick then sets mode to 2 and highlights the mode icon.
                setBlock();
                layDianliu.setBackgroundResource(R.mipmap.btnwhitebg);
                setDianLiuContent();
                imgDianliumoshi.performClick();
                break;
            case R.id.img_dianliumoshi:
                mode = 2;
                imgDianliumoshi.setImageResource(R.mipmap.moshi1);
                setDianLiuContent();
                setDianLiuMoShi();
                // Replaces the combined label that setDianLiuContent just wrote.
                tvTag.setText("电流模式");
                break;
            case R.id.img_dianliuqiangdu:
                mode = 1;
                imgDianliuqiangdu.setImageResource(R.mipmap.qiandu1);
                setDianLiuContent();
                // Replaces the "电流" text setDianLiuContent wrote to tvData with the current
                // strength label.
                setDianLiuQiangDu();
                tvTag.setText("电流强度");
                break;
            case R.id.lay_zhendong:
                // Same pattern as the current panel: the performClick ends with mode 4 and the
                // vibration-mode value shown.
                setBlock();
                layZhendong.setBackgroundResource(R.mipmap.btnwhitebg);
                setZhenDongContent();
                imgZhengdongmoshi.performClick();
                break;
            case R.id.img_zhengdongmoshi:
                mode = 4;
                imgZhengdongmoshi.setImageResource(R.mipmap.moshi1);
                setZhenDongContent();
                setZhenDongMoShi();
                tvTag.setText("震动模式");
                break;
            case R.id.img_zhengdongqingdu:
                mode = 3;
                imgZhengdongqingdu.setImageResource(R.mipmap.qiandu1);
                setZhenDongContent();
                setZhenDongQiangDu();
                tvTag.setText("震动强度");
                break;
            // Lights and time have no sub-panel, so setBlock leaves both content rows hidden.
            case R.id.lay_dengguang:
                mode = 6;
                setBlock();
                layDengguang.setBackgroundResource(R.mipmap.btnwhitebg);
                setDengGuang();
                break;
            case R.id.lay_shijian:
                mode = 5;
                setBlock();
                layShijian.setBackgroundResource(R.mipmap.btnwhitebg);
                setDingShi();
                break;
            // Plus and minus act on whatever mode and tag currently select.
            case R.id.img_shang: //加
                setJia();
                break;
            case R.id.img_xia: //减
                setJian();
                break;
        }

    }


    /**
     * Resets both icons to their unselected images, then highlights the one that matches mode; any
     * mode other than 1 or 2 leaves both dimmed.
     */
    private void setDianLiuContent() {
        layDianliucontent.setVisibility(View.VISIBLE);
        imgDianliuqiangdu.setImageResource(R.mipmap.qiangdu2);
        imgDianliumoshi.setImageResource(R.mipmap.moshi2);
        switch (mode) {
            case 1:
                imgDianliuqiangdu.setImageResource(R.mipmap.qiandu1);
                break;
            case 2:
                imgDianliumoshi.setImageResource(R.mipmap.moshi1);
                break;
        }
        tvTag.setText("强度|模式");
        tvData.setText("电流");
    }

    /**
     * Same as setDianLiuContent, but for the vibration row, matching modes 3 and 4.
     */
    private void setZhenDongContent() {
        layZhendongcontent.setVisibility(View.VISIBLE);
        imgZhengdongmoshi.setImageResource(R.mipmap.moshi2);
        imgZhengdongqingdu.setImageResource(R.mipmap.qiangdu2);
        switch (mode) {
            case 3:
                imgZhengdongqingdu.setImageResource(R.mipmap.qiandu1);
                break;
            case 4:
                imgZhengdongmoshi.setImageResource(R.mipmap.moshi1);
                break;
        }
        tvTag.setText("强度|模式");
        tvData.setText("震动");
    }

    /**
     * Lights have two levels, stored as 0 or 1. The ring shows level + 1 out of 2; for example a
     * stored 1 shows the second label and a full ring.
     */
    private void setDengGuang() {
        proview.setMax(2);
        if (tag == 1) {
            tvData.setText(DengGuangStrs.get(leftData.getDengguang()));
            proview.setProgress(leftData.getDengguang() + 1);
        } else {
            tvData.setText(DengGuangStrs.get(rightData.getDengguang()));
            proview.setProgress(rightData.getDengguang() + 1);
        }
        tvTag.setText("灯光");
    }

    /**
     * Strength runs from 0 to 60 with a ring maximum of 60, which matches the 61 labels.
     */
    private void setDianLiuQiangDu() {
        proview.setMax(60);
        if (tag == 1) {
            tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()));
            proview.setProgress(leftData.getDianliuqiangdu());
        } else {
            tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()));
            proview.setProgress(rightData.getDianliuqiangdu());
        }
    }

    /**
     * Mode runs from 0 to 2, which matches the three labels and the ring maximum of 2.
     */
    private void setDianLiuMoShi() {
        proview.setMax(2);
        if (tag == 1) {
            tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi()));
            proview.setProgress(leftData.getDianliumoshi());
        } else {
            tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi()));
            proview.setProgress(rightData.getDianliumoshi());
        }
    }

    /**
     * Values run from 0 to 3, matching the four labels; the same holds for vibration mode below.
     */
    private void setZhenDongQiangDu() {
        proview.setMax(3);
        if (tag == 1) {
            tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu()));
            proview.setProgress(leftData.getZhendongqiangdu());
        } else {
            tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu()));
            proview.setProgress(rightData.getZhendongqiangdu());
        }
    }

    private void setZhenDongMoShi() {
        proview.setMax(3);
        if (tag == 1) {
            tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi()));
            proview.setProgress(leftData.getZhendongmoshi());
        } else {
            tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi()));
            proview.setProgress(rightData.getZhendongmoshi());
        }
    }

    /**
     * Both sides show the same configured total from Params.TotleTime; the remaining time goes to
     * tvTag from leftHandler, not here.
     */
    private void setDingShi() {
        if (tag == 1) {
            tvData.setText(Params.TotleTime + "min");
        } else {
            tvData.setText(Params.TotleTime + "min");
        }

    }


    /**
     * The label index equals the stored value, so these loops set the ranges: current strength 0
     * to 60, current mode 0 to 2, vibration strength and mode 0 to 3, lights 0 to 1.
     */
    private void initData() {
        for (int i = 0; i < 61; i++) {
            DianLiuQiangDuStrs.add("强度" + i);
        }

        for (int i = 0; i < 3; i++) {
            DianLiuMoShiStrs.add("模式" + i);
        }

        for (int i = 0; i < 4; i++) {
            ZhenDongQiangDuStrs.add("强度" + i);
        }
        for (int i = 0; i < 4; i++) {
            ZhenDongMoShiStrs.add("模式" + i);
        }
        for (int i = 1; i < 3; i++) {
            DengGuangStrs.add("灯光" + i);
        }
    }

    /**
     * Every value starts at its lowest index, and both sides start stopped, so the start/stop
     * button first sends a start command.
     */
    private void initObject() {
        leftData.setDengguang(0);
        leftData.setDianliuqiangdu(0);
        leftData.setDianliumoshi(0);
        leftData.setZhendongqiangdu(0);
        leftData.setZhendongmoshi(0);
        leftData.setIsOn(0);

        rightData.setDengguang(0);
        rightData.setDianliuqiangdu(0);
        rightData.setDianliumoshi(0);
        rightData.setZhendongqiangdu(0);
        rightData.setZhendongmoshi(0);
        rightData.setIsOn(0);
    }


    //////隐藏设置内容，所有功能按钮恢复灰色背景
    private void setBlock() {
        // INVISIBLE keeps the rows' layout space, so the panel does not shift when they are
        // hidden.
        layZhendongcontent.setVisibility(View.INVISIBLE);
        layDianliucontent.setVisibility(View.INVISIBLE);
        layDianliu.setBackgroundResource(R.mipmap.btngraybg);
        layZhendong.setBackgroundResource(R.mipmap.btngraybg);
        layDengguang.setBackgroundResource(R.mipmap.btngraybg);
        layShijian.setBackgroundResource(R.mipmap.btngraybg);
    }

    //////加
    private void setJia() {
        // Each list lookup runs before the setter, so stepping past the top of a range throws
        // IndexOutOfBoundsException, which the empty catch swallows. The value, the display and
        // the device stay unchanged and no command is sent; for example, left strength 60 calls
        // get(61) on the 61-entry list.
        try {

            if (tag == 1) {
                switch (mode) {
                    case 1: //电流强度
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu() + 1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu() + 1);
                        setDianLiuQiangDu();
                        sendCode("AA780007cc33c33c", 1);
                        break;
                    case 2: //电流模式
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi() + 1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi() + 1);
                        setDianLiuMoShi();
                        sendCode("AA780009cc33c33c", 1);
                        break;
                    case 3: //震动强度
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu() + 1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu() + 1);
                        setZhenDongQiangDu();
                        sendCode("AA78000Bcc33c33c", 1);
                        break;
                    case 4: //震动模式
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi() + 1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi() + 1);
                        setZhenDongMoShi();
                        sendCode("AA78000Ecc33c33c", 1);
                        break;
                    case 5: //时间
                        // Adds five minutes with no upper limit; the time view picks up the new
                        // value on the next tick.
                        daojishiLeft = daojishiLeft + 300;
                        break;
                    case 6://灯光
                        // With lights at 1, get(2) throws on the two-entry list, so lights stop at
                        // the second level.
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang() + 1));
                        leftData.setDengguang(leftData.getDengguang() + 1);
                        setDengGuang();
                        sendCode("AA780005cc33c33c", 1);
                        break;

                }
            } else {
                // The right side uses its own set of commands, one for each case on the left.
                switch (mode) {
                    case 1: //电流强度
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu() + 1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu() + 1);
                        setDianLiuQiangDu();
                        sendCode("AA780017cc33c33c", 1);
                        break;
                    case 2: //电流模式
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi() + 1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi() + 1);
                        setDianLiuMoShi();
                        sendCode("AA780019cc33c33c", 1);
                        break;
                    case 3: //震动强度
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu() + 1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu() + 1);
                        setZhenDongQiangDu();
                        sendCode("AA78001Bcc33c33c", 1);
                        break;
                    case 4: //震动模式
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi() + 1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi() + 1);
                        setZhenDongMoShi();
                        sendCode("AA78001Ecc33c33c", 1);
                        break;
                    case 5: //时间
                        daojishiLeft = daojishiLeft + 300;
                        break;
                    case 6://灯光
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang() + 1));
                        rightData.setDengguang(rightData.getDengguang() + 1);
                        setDengGuang();
                        sendCode("AA780015cc33c33c", 1);

                        break;

                }
            }
        } catch (Exception e) {
        }


    }

    ///////减
    private void setJian() {
        // Same guard as setJia, in the other direction: stepping below zero calls get(-1), which
        // throws and is swallowed, so stored values never go negative.
        try {

            if (tag == 1) {
                switch (mode) {
                    case 1: //电流强度
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu() - 1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu() - 1);
                        setDianLiuQiangDu();
                        sendCode("AA780008cc33c33c", 1);
                        break;
                    case 2: //电流模式
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi() - 1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi() - 1);
                        setDianLiuMoShi();
                        sendCode("AA78000Acc33c33c", 1);
                        break;
                    case 3: //震动强度
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu() - 1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu() - 1);
                        setZhenDongQiangDu();
                        sendCode("AA78000Ccc33c33c", 1);
                        break;
                    case 4: //震动模式
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi() - 1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi() - 1);
                        setZhenDongMoShi();
                        sendCode("AA78000Fcc33c33c", 1);
                        break;
                    case 5: //时间
                        // The countdown is never taken below zero here: with under 300 s left it
                        // drops to 5 s. For example, 120 s becomes 5 s, exactly 300 s becomes 0
                        // and 400 s becomes 100 s.
                        if(daojishiLeft - 300 < 0) {
                            daojishiLeft = 5;
                        } else {
                            daojishiLeft = daojishiLeft - 300;

                        }
                        break;
                    case 6://灯光
                        // With lights at 0, get(-1) throws, so the lowest level is kept and no
                        // command is sent.
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang() - 1));
                        leftData.setDengguang(leftData.getDengguang() - 1);
                        setDengGuang();
                        sendCode("AA780006cc33c33c", 1);
                        break;

                }
            } else {
                switch (mode) {
                    case 1: //电流强度
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu() - 1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu() - 1);
                        setDianLiuQiangDu();
                        sendCode("AA780018cc33c33c", 1);
                        break;
                    case 2: //电流模式
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi() - 1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi() - 1);
                        setDianLiuMoShi();
                        sendCode("AA78001Acc33c33c", 1);
                        break;
                    case 3: //震动强度
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu() - 1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu() - 1);
                        setZhenDongQiangDu();
                        sendCode("AA78001Ccc33c33c", 1);
                        break;
                    case 4: //震动模式
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi() - 1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi() - 1);
                        setZhenDongMoShi();
                        sendCode("AA78001Fcc33c33c", 1);
                        break;
                    case 5: //时间
                        if(daojishiLeft - 300 < 0) {
                            daojishiLeft = 5;
                        } else {
                            daojishiLeft = daojishiLeft - 300;
                        }
                        break;
                    case 6://灯光
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang() - 1));
                        rightData.setDengguang(rightData.getDengguang() - 1);
                        setDengGuang();
                        sendCode("AA780016cc33c33c", 1);
                        break;

                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Redraws the side buttons and the start/stop label from the newly selected side's isOn value,
     * then returns to the time view through performClick, which sets mode to 5.
     */
    private void zuoyouSettings() {
        if (tag == 1) {
            btnLeft.setTextColor(getResources().getColor(R.color.Blue));
            btnRight.setTextColor(getResources().getColor(R.color.Black));
            if (leftData.getIsOn() == 0) {
                btnStartstop.setText("开始");
                btnStartstop.setTextColor(getResources().getColor(R.color.Black));
            } else {
                btnStartstop.setText("停止");
                btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
            }
        } else {
            btnLeft.setTextColor(getResources().getColor(R.color.Black));
            btnRight.setTextColor(getResources().getColor(R.color.Blue));
            if (rightData.getIsOn() == 0) {
                btnStartstop.setText("开始");
                btnStartstop.setTextColor(getResources().getColor(R.color.Black));
            } else {
                btnStartstop.setText("停止");
                btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
            }
        }
        layShijian.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent before CloseComPort, because sendPortData only writes while the port is open; it
        // blocks this thread for 50 ms.
        sendCode("AA780000cc33c33c", 1);
        CloseComPort(ComA);
        // Stops the display thread, and removing leftHandler's pending ticks means no countdown
        // finish or send happens after destruction.
        DispQueue.interrupt();
        leftHandler.removeCallbacksAndMessages(null);
        if (mLensEngine != null) {
            mLensEngine.release();
        }
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }

    //在这里创建一个 MLFaceAnalyzer 分析器，在图像中检测人脸，并设置检测结果的处理器。
    private void createFaceAnalyzer() {
        // Enables tracing and sets a minimum face proportion of 0.1 before the analyzer is
        // obtained from MLAnalyzerFactory.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                .setFeatureType(1)
                .setKeyPointType(0)
                .setMinFaceProportion(0.1f)
                .setTracingAllowed(true)
                .create();
        this.analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);


        // detectMode is fixed in initFace, so this branch decides which transactor receives the
        // analyzer's results.
        if (this.detectMode == Constant.NEAREST_PEOPLE) {
            // The max-size transactor reports a single face through create, update, lost and
            // complete callbacks instead of passing on the whole result list.
            MLMaxSizeFaceTransactor tran = new MLMaxSizeFaceTransactor.Creator(this.analyzer, new MLResultTrailer<MLFace>() {
                @Override
                public void objectCreateCallback(int itemId, MLFace obj) {
                    // Each callback clears the overlay first, so at most one face graphic is drawn
                    // at a time.
                    overlay.clear();
                    if (obj == null) {
                        return;
                    }
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, Main3Activity.this);
                    overlay.addGraphic(faceGraphic);
                    float smilingProbability = obj.getEmotions().getSmilingProbability();
                    // In this branch a smile above the threshold only clears safeToTakePicture; no
                    // TAKE_PHOTO message is posted.
                    if (smilingProbability > smilingPossibility) {
                        safeToTakePicture = false;
                    }
                    // Posts message 100 once for each appearance and sets the inherited IsFace
                    // flag; isspeak blocks repeats until lostCallback resets it.
                    if (!isspeak) {
                        mHandler.sendEmptyMessage(100);
                        IsFace = true;
                        isspeak = true;
                    }
                }

                @Override
                public void objectUpdateCallback(MLAnalyzer.Result<MLFace> result, MLFace obj) {
                    overlay.clear();
                    if (obj == null) {
                        return;
                    }
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, Main3Activity.this);
                    overlay.addGraphic(faceGraphic);
                    float smilingProbability = obj.getEmotions().getSmilingProbability();
                    if (smilingProbability > smilingPossibility) {
                        if (safeToTakePicture) {
                            safeToTakePicture = false;
                        }
                    }

                }

                @Override
                public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                    // Resets the greeting latch, cancels a pending message 100 and clears IsFace,
                    // so the next appearance can trigger the greeting again.
                    overlay.clear();
                    isspeak = false;
                    mHandler.removeMessages(100);
                    IsFace = false;
                    mHandler.sendEmptyMessageDelayed(300, 100);
                }

                @Override
                public void completeCallback() {
                    overlay.clear();
                }
            }).create();
            this.analyzer.setTransactor(tran);
        } else {
            this.analyzer.setTransactor(new MLAnalyzer.MLTransactor<MLFace>() {
                @Override
                public void transactResult(MLAnalyzer.Result<MLFace> results) {
                    // Counts the faces above the smile threshold and posts TAKE_PHOTO once when
                    // more than smilingRate of them smile.
                    SparseArray<MLFace> items = results.getAnalyseList();
                    int flag = 0;
                    for (int i = 0; i < items.size(); ++i) {
                        MLFace item = items.valueAt(i);
                        float smilingProbability = item.getEmotions().getSmilingProbability();
                        if (smilingProbability > smilingPossibility) {
                            flag++;
                        }
                    }
                    // For example, with 5 faces the limit is 5 * 0.8 = 4.0, so all 5 must smile.
                    // With 0 faces, a flag of 0 is not above 0, so nothing is posted.
                    if (flag > (items.size()) * smilingRate) {
                        if (safeToTakePicture) {
                            safeToTakePicture = false;
                            mHandler.sendEmptyMessage(TAKE_PHOTO);
                        }
                    }
                }

                @Override
                public void destroy() {
                }
            });
        }
    }

    /**
     * Requests 640 by 480 frames at 25 fps with autofocus on the lens chosen by lensType, and
     * feeds the frames to the analyzer and its transactor.
     */
    private void createLensEngine() {
        Context context = this.getApplicationContext();
        this.mLensEngine = new LensEngine.Creator(context, this.analyzer).setLensType(this.lensType)
                .applyDisplayDimension(640, 480)
                .applyFps(25.0f)
                .enableAutomaticFocus(true)
                .create();
    }

    /**
     * A failed start releases the engine and sets it to null, so later resumes skip starting it.
     */
    private void startLensEngine() {
        if (this.mLensEngine != null) {
            try {
                // In the NEAREST_PEOPLE branch the overlay is passed in too, so the transactor's
                // graphics line up with the preview.
                if (this.detectMode == Constant.NEAREST_PEOPLE) {
                    mPreview.start(this.mLensEngine, overlay);
                } else {
                    mPreview.start(this.mLensEngine);
                }
                // Allows TAKE_PHOTO to be posted again after every successful start.
                safeToTakePicture = true;
            } catch (IOException e) {
                this.mLensEngine.release();
                this.mLensEngine = null;
            }
        }
    }

    /**
     * Runs only through STOP_PREVIEW on mHandler. It releases the engine and stops the analyzer,
     * and the IOException from stop is ignored.
     */
    private void stopPreview() {
        if (mLensEngine != null) {
            mLensEngine.release();
            safeToTakePicture = false;
        }
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Stops the preview only; the engine, the analyzer and the serial port stay alive until
     * onDestroy, and onResume restarts the preview.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ActivityMiniRecog", "On pause");
        mPreview.stop();
    }

    /**
     * Sends the hex command count times on the caller's thread and sleeps 50 ms after each send.
     * A call from the UI thread blocks it for count * 50 ms.
     */
    private void sendCode(String code, int count) {
        for (int i = 0; i < count; i++) {
            sendPortData(ComA, code);
            SystemClock.sleep(50);
        }
    }

}
