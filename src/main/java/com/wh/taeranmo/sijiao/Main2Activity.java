/*
 * Activity that runs a two-handle control panel: the user picks the left or right handle, steps
 * one of its settings up or down, or switches it on or off, and each change is sent to the
 * hardware as a fixed hex frame over a serial port. Two main-thread handlers count each side down
 * once per second, and when either side passes zero they send the exit frame and close the screen.
 * Alongside this, an ML Kit face analyzer fed by a LensEngine camera preview draws the tracked
 * face and posts a greeting to mHandler when a face appears after being lost. Bytes received on
 * the port go from SerialControl through DispQueueThread's queue onto the UI thread, where they
 * are kept as a hex string in msgStr.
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
import android.widget.LinearLayout;
import android.widget.TextClock;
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
import com.weigan.loopview.LoopView;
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
 * Holds the per-side settings in leftData and rightData, and uses tag and mode to route the plus,
 * minus and switch buttons. Every DataM setting except time is stored as an index into the
 * matching label list, so the value is both the displayed entry and the position that setJia and
 * setJian step from.
 */
public class Main2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lay_dianliuqiangdu)
    LinearLayout layDianliuqiangdu;
    @BindView(R.id.lay_dianliumoshi)
    LinearLayout layDianliumoshi;
    @BindView(R.id.lay_zhendongqiangdu)
    LinearLayout layZhendongqiangdu;
    @BindView(R.id.lay_zhendongmoshi)
    LinearLayout layZhendongmoshi;
    @BindView(R.id.lay_dengguang)
    LinearLayout layDengguang;
    @BindView(R.id.lay_dingshi)
    LinearLayout layDingshi;
    @BindView(R.id.lay_jia)
    LinearLayout layJia;
    @BindView(R.id.lay_jian)
    LinearLayout layJian;
    @BindView(R.id.lay_zuoshousetting)
    LinearLayout layZuoshousetting;
    @BindView(R.id.lay_youshousetting)
    LinearLayout layYoushousetting;
    @BindView(R.id.tv_zuoyoutag)
    TextView tvZuoyoutag;
    @BindView(R.id.loopView)
    LoopView loopView;
    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.lay_switch)
    LinearLayout laySwitch;
    @BindView(R.id.lay_exit)
    LinearLayout layExit;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_shengyu)
    TextView tvShengyu;
    @BindView(R.id.tv_date)
    TextClock tvDate;
    @BindView(R.id.face_overlay)
    GraphicOverlay faceOverlay;
    @BindView(R.id.preview)
    LensEnginePreview preview;


    /**
     * Label lists built once by initData; their sizes are the bounds for the indexes stored in
     * DataM. The show methods and the plus and minus handlers read them, so initData must run
     * before any of these.
     */
    private List<String> DingShiStrs = new ArrayList<>();
    private List<String> DianLiuQiangDuStrs = new ArrayList<>();
    private List<String> DianLiuMoShiStrs = new ArrayList<>();
    private List<String> ZhenDongQiangDuStrs = new ArrayList<>();
    private List<String> ZhenDongMoShiStrs = new ArrayList<>();
    private List<String> DengGuangStrs = new ArrayList<>();
    /**
     * Separate setting objects keep each handle's values, so switching sides restores that side's
     * display and switch state.
     */
    private DataM leftData = new DataM();
    private DataM rightData = new DataM();

    private static final String TAG = "LiveFaceAnalyseActivity";


    private LensEngine mLensEngine;
    private LensEnginePreview mPreview;
    private GraphicOverlay overlay;
    /**
     * Passed to LensEngine.Creator as the camera lens type; nothing in this class changes it after
     * creation.
     */
    private int lensType = 0;
    private boolean isFront = false;

    private MLFaceAnalyzer analyzer;

    // Mode NEAREST_PEOPLE uses the MLMaxSizeFaceTransactor class to track the face with the largest
    // area.
    private int detectMode;
    /**
     * Used only in the plain-transactor branch: more than 80 percent of detected faces must pass
     * smilingPossibility. With 5 faces, flag must exceed 4.0, so all 5 must pass.
     */
    private final float smilingRate = 0.8f;
    private final float smilingPossibility = 0.95f;
    /**
     * Set true only after the camera preview starts; the face callbacks and stopPreview clear it.
     */
    private boolean safeToTakePicture = false;

    //创建储存路径
    private String storePath = "/storage/emulated/0/DCIM/Camera";

    /**
     * Serial port wrapper; initCom sets its port and baud rate, and OpenComPort opens it on each
     * onResume.
     */
    SerialControl ComA;

    DispQueueThread DispQueue;
    /**
     * Overwritten by DispRecData with the hex form of the most recent received frame; earlier
     * frames are not kept.
     */
    String msgStr = "";

    /**
     * Written by the background opening thread and read by the switch button; until it is true the
     * switch shows a toast instead of sending.
     */
    private boolean isOpen = false;//判断串口是否打开成功
    int tag = 1;//标识 1位左边 2位右边
    int mode = 1;//1位电流强度 2位电流模式 3位震动强度 4位震动模式 5位定时 6位灯光

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before init attaches listeners, and initData and
        // initObject must fill the lists and indexes before performClick shows a label from them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // Also overwrites the countdown start values from Params.TotleTime, replacing the
        // 1800-second field defaults.
        init();
        initData();
        initObject();
        initCom();
        // Simulated click so the panel opens in current-strength mode (mode 1) with the selected
        // side's value shown.
        layDianliuqiangdu.performClick();

        layExit.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v1) {
                                           AlertDialog.Builder builder = new AlertDialog.Builder(Main2Activity.this);
                                           builder.setMessage("确认退出吗？");

                                           builder.setTitle("提示");

                                           builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.dismiss();
                                                   // The stop frame is sent on the UI thread before
                                                   // finish; sendCode adds a 50 ms pause. The frame is
                                                   // dropped if the port never opened.
                                                   sendCode("AA780000cc33c33c", 1);
                                                   finish();
                                               }
                                           });

                                           builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.dismiss();
                                               }
                                           });
                                           builder.create().show();
                                       }
                                   }
        );
        // Starts both countdowns one second after creation. Each handler then posts itself again
        // every second until onDestroy removes its messages.
        leftHandler.sendEmptyMessageDelayed(1, 1000);
        rightHandler.sendEmptyMessageDelayed(1, 1000);

        // Called after setContentView so the preview and overlay views exist; the camera itself
        // starts later, in onResume.
        initFace();

        TextView tv_stopyuyin = findViewById(R.id.tv_stopyuyin);
        tv_stopyuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSpeechSynthesizer is not declared here, so it comes from BaseActivity; the
                // click stops the current speech output.
                mSpeechSynthesizer.stop();
            }
        });
    }

    /**
     * Remaining seconds for the left handle. Example: Params.TotleTime "30" gives 30 * 60 = 1800.
     */
    int daojishiLeft = 1800;
    /**
     * Created during field initialisation on the main thread, so its messages run on the UI thread
     * and can touch tvShengyu directly.
     */
    private Handler leftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts down for the left side every second, whichever side is selected.
            daojishiLeft--;

            // The stop frame and finish fire on the first tick where the count goes below zero;
            // the next tick is still posted below and is discarded when onDestroy clears the
            // handler.
            if (daojishiLeft < 0) {
                sendCode("AA780000cc33c33c", 1);
                finish();
            }
            // Only the selected side's countdown writes the shared label, so switching tag
            // switches which counter is shown.
            if (tag == 1) {
                if (daojishiLeft < 0)
                    tvShengyu.setText("剩余0s");
                else
                    tvShengyu.setText("剩余" + daojishiLeft + "s");
            }

            leftHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    int daojishiRight = 1800;
    /**
     * Mirror of leftHandler for the right side; it uses tag 2 and daojishiRight but sends the same
     * frame when it runs out.
     */
    private Handler rightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            daojishiRight--;

            if (daojishiRight < 0) {
                sendCode("AA780000cc33c33c", 1);
                finish();
            }
            if (tag == 2) {
                if (daojishiRight < 0)
                    tvShengyu.setText("剩余0s");
                else
                    tvShengyu.setText("剩余" + daojishiRight + "s");
            }

            rightHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Sets detectMode before createFaceAnalyzer because that method picks the transactor from it.
     * The analyzer must exist before createLensEngine, which is built around it.
     */
    private void initFace() {
        mPreview = findViewById(R.id.preview);
        detectMode = Constant.NEAREST_PEOPLE;
        createFaceAnalyzer();
        overlay = findViewById(R.id.face_overlay);
        createLensEngine();


    }

    /**
     * Only configures the port; opening happens in onResume through OpenComPort. The display
     * thread starts here so that it is polling before any data can arrive.
     */
    private void initCom() {
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        DispQueue.start();
        ComA.setPort("/dev/ttyS2");//串口号
        ComA.setBaudRate("19200");//波特率

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening runs on a worker thread, so isOpen may still be false for a short time after the
        // screen appears.
        OpenComPort(ComA);//打开串口
        startLensEngine();
    }

    /**
     * Writes silently do nothing when the port is null or not open, so callers get no error when a
     * frame is dropped.
     */
    private void sendPortData(SerialHelper ComPort, String sOut) {//发送串口数据函数

        if ((ComPort != null) && (ComPort.isOpen())) {

            ComPort.sendHex(sOut);
        }
    }

    private void CloseComPort(SerialHelper ComPort) {
        if (ComPort != null) {
            // Stops sending before closing so that no write runs against a closed port.
            ComPort.stopSend();
            ComPort.close();
        }
    }

    /**
     * Runs on the UI thread through DispQueueThread and replaces msgStr with the hex text of the
     * received bytes.
     */
    private void DispRecData(ComBean ComRecData) {
        msgStr = "" + MyFunc.ByteArrToHex(ComRecData.bRec);
    }

    /**
     * Converts a hexadecimal string to an int by summing digit * 16^position. Example: "1F" gives
     * 1 * 16 + 15 = 31, and an empty string gives 0. Only '0' to '9' and uppercase 'A' to 'F' are
     * in the map; any other character makes map.get return null, and unboxing it throws
     * NullPointerException.
     */
    public int covert(String for16) {
        String[] hex16 = {"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        // Maps "A" to 10 through "F" to 15, using i - 10 as the index into hex16.
        for (int i = 10; i < hex16.length + 10; i++) {
            map.put(hex16[i - 10], i);
        }
        // Splits the input into one-character strings so that each one can be looked up in the
        // map.
        String[] splitString = new String[for16.length()];
        for (int i = 0; i < splitString.length; i++) {
            splitString[i] = for16.substring(i, i + 1);

        }
        int result = 0;
        for (int i = 0; i < splitString.length; i++) {
            // The exponent counts down from the leftmost digit. For "1F", '1' gets 16^1 and 'F'
            // gets 16^0. Math.pow gives a double, and += narrows the sum back to int.
            result += map.get(splitString[i]) * Math.pow(16, splitString.length - 1 - i);
        }
        return result;
    }

    /**
     * Opens the port off the UI thread; errors are reported by posting a toast back to the UI
     * thread.
     */
    private void OpenComPort(SerialHelper ComPort) {
        //打开串口
        new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    ComPort.open();

                    // Set only after open() returns without throwing, so a failed open leaves the
                    // switch button disabled.
                    isOpen = true;
                    // Runs on this worker thread, so the 50 ms pause in sendCode does not block
                    // the UI.
                    sendCode("AA780000cc33c33c",1);//发送指令 停止
                } catch (SecurityException e) {

                    // Toasts must be shown from the UI thread, so each failure branch posts its
                    // message through runOnUiThread.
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


    private void ShowMessage(String sMsg) {
        Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Registers this activity as the one click handler for the panel buttons; the exit button gets
     * its own listener in onCreate.
     */
    private void init() {
        layZuoshousetting.setOnClickListener(this);
        layYoushousetting.setOnClickListener(this);
        layDingshi.setOnClickListener(this);
        layDengguang.setOnClickListener(this);
        layDianliuqiangdu.setOnClickListener(this);
        layDianliumoshi.setOnClickListener(this);
        layZhendongqiangdu.setOnClickListener(this);
        layZhendongmoshi.setOnClickListener(this);
        laySwitch.setOnClickListener(this);
        layJia.setOnClickListener(this);
        layJian.setOnClickListener(this);

        // Integer.valueOf throws NumberFormatException if Params.TotleTime is not a whole number,
        // and that would abort onCreate.
        daojishiLeft = Integer.valueOf(Params.TotleTime) * 60;
        daojishiRight = Integer.valueOf(Params.TotleTime) * 60;
    }

    private void initData() {
        // Only multiples of 5 are added, giving the 18 labels 5min to 90min.
        for (int i = 5; i < 91; i++) {//定时 5-90 分钟
            if (i % 5 == 0) {
                DingShiStrs.add(i + "min");
            }
        }
        // 61 labels, so the stored current strength index ranges from 0 to 60.
        for (int i = 0; i < 61; i++) {//电流强度 强度0-60
            DianLiuQiangDuStrs.add("强度" + i);
        }
        // Two labels, so the current-mode index is 0 or 1 and index 0 shows "模式1".
        for (int i = 1; i < 3; i++) {//电流模式 1-2
            DianLiuMoShiStrs.add("模式" + i);
        }
        for (int i = 0; i < 4; i++) {//震动强度 0-3
            ZhenDongQiangDuStrs.add("强度" + i);
        }
        for (int i = 1; i < 4; i++) {//震动模式 1-3
            ZhenDongMoShiStrs.add("模式" + i);
        }
        for (int i = 1; i < 3; i++) {//灯光 1-2
            DengGuangStrs.add("灯光" + i);
        }
    }

    /**
     * Starts both sides at list index 0 and switched off, matching the first entries that
     * onCreate's simulated click displays.
     */
    private void initObject() {
        leftData.setDengguang(0);
        leftData.setTime(5);
        leftData.setDianliuqiangdu(0);
        leftData.setDianliumoshi(0);
        leftData.setZhendongqiangdu(0);
        leftData.setZhendongmoshi(0);
        leftData.setIsOn(0);

        rightData.setDengguang(0);
        rightData.setTime(5);
        rightData.setDianliuqiangdu(0);
        rightData.setDianliumoshi(0);
        rightData.setZhendongqiangdu(0);
        rightData.setZhendongmoshi(0);
        rightData.setIsOn(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the already selected side returns at once, so the panel is not reset.
            case R.id.lay_zuoshousetting://左手柄
                if (tag == 1)
                    return;
                // setdefault clears every tab highlight; zuoyouSettings then clicks the timer tab,
                // which sets mode 5 and shows the countdown label. The GONE call that follows
                // hides that label again, so a side switch ends with the timer tab highlighted and
                // the countdown hidden.
                setdefault();
                tag = 1;
                zuoyouSettings();
                tvShengyu.setVisibility(View.GONE);
                break;
            case R.id.lay_youshousetting://右手柄
                if (tag == 2)
                    return;
                setdefault();
                tag = 2;
                zuoyouSettings();
                tvShengyu.setVisibility(View.GONE);
                break;
            // Mode 5 has no case in setJia or setJian, so the plus and minus buttons do nothing
            // while the timer tab is selected.
            case R.id.lay_dingshi://定时
                mode = 5;
                setdefault();
                layDingshi.setBackgroundResource(R.mipmap.shake_btn_seleted);
                setDingShi();
                setDaojiShi();
                break;
            case R.id.lay_dengguang://灯光
                mode = 6;
                setdefault();
                layDengguang.setBackgroundResource(R.mipmap.shake_btn_seleted2);
                setDengGuang();
                tvShengyu.setVisibility(View.GONE);
                break;
            case R.id.lay_dianliuqiangdu://电流强度
                mode = 1;
                setdefault();
                layDianliuqiangdu.setBackgroundResource(R.mipmap.strength_btn_seleted);
                setDianLiuQiangDu();
                tvShengyu.setVisibility(View.GONE);
                break;
            case R.id.lay_dianliumoshi://电流模式
                mode = 2;
                setdefault();
                layDianliumoshi.setBackgroundResource(R.mipmap.time_btn_seleted);
                setDianLiuMoShi();
                tvShengyu.setVisibility(View.GONE);
                break;
            case R.id.lay_zhendongqiangdu://震动强度
                mode = 3;
                setdefault();
                layZhendongqiangdu.setBackgroundResource(R.mipmap.mode_btn_seleted);

                setZhenDongQiangDu();
                tvShengyu.setVisibility(View.GONE);
                break;
            case R.id.lay_zhendongmoshi://震动模式
                mode = 4;
                setdefault();
                layZhendongmoshi.setBackgroundResource(R.mipmap.lights_btn_seleted);
                setZhenDongMoShi();
                tvShengyu.setVisibility(View.GONE);
                break;
            // Each side and state has its own frame, and the stored isOn flips only after the
            // frame has been handed to sendCode. The background drawable tracks that state.
            case R.id.lay_switch://开关
                if (isOpen) {
                    if (tag == 1) {
                        if (leftData.getIsOn() == 0) {
                            sendCode("AA780001cc33c33c", 1);
                            laySwitch.setBackgroundResource(R.mipmap.switch_button_bg);
                            leftData.setIsOn(1);
                        } else {
                            sendCode("AA780002cc33c33c", 1);
                            laySwitch.setBackgroundResource(R.mipmap.switch_buttonoff_bg);
                            leftData.setIsOn(0);
                        }
                    } else {
                        if (rightData.getIsOn() == 0) {
                            sendCode("AA780011cc33c33c", 1);
                            laySwitch.setBackgroundResource(R.mipmap.switch_button_bg);
                            rightData.setIsOn(1);
                        } else {
                            sendCode("AA780012cc33c33c", 1);
                            laySwitch.setBackgroundResource(R.mipmap.switch_buttonoff_bg);
                            rightData.setIsOn(0);
                        }
                    }
                } else {
                    ShowMessage("打开串口失败!");
                }
                break;
            case R.id.lay_jia://加
                setJia();
                break;
            case R.id.lay_jian://减
                setJian();
                break;
            default:
                break;
        }
    }


    /**
     * Steps the selected setting of the selected side up by one. The label is read with get(index
     * + 1) before the setter runs, so at the last entry (for example current strength 60) get
     * throws IndexOutOfBoundsException. The catch then leaves the value, the label and the port
     * unchanged.
     */
    private void setJia() {//加
        try {
            if (tag == 1) {
                switch (mode) {
                    case 1:
                        // Display first, then state, then the frame: this order makes the throw at
                        // the upper bound skip both the state change and the send.
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu() + 1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu() + 1);
                        sendCode("AA780007cc33c33c", 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi() + 1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi() + 1);
                        sendCode("AA780009cc33c33c", 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu() + 1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu() + 1);
                        sendCode("AA78000Bcc33c33c", 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi() + 1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi() + 1);
                        sendCode("AA78000Ecc33c33c", 1);
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang() + 1));
                        leftData.setDengguang(leftData.getDengguang() + 1);
                        sendCode("AA780005cc33c33c", 1);
                        break;
                    // Mode 5 (timer) falls here, so no frame is sent for it.
                    default:
                        break;
                }
            } else {
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu() + 1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu() + 1);
                        sendCode("AA780017cc33c33c", 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi() + 1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi() + 1);
                        sendCode("AA780019cc33c33c", 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu() + 1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu() + 1);
                        sendCode("AA78001Bcc33c33c", 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi() + 1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi() + 1);
                        sendCode("AA78001Ecc33c33c", 1);
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang() + 1));
                        rightData.setDengguang(rightData.getDengguang() + 1);
                        sendCode("AA780015cc33c33c", 1);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Mirror of setJia that steps down. At index 0, get(-1) throws and the catch leaves everything
     * unchanged, so no setting can go below its first entry.
     */
    private void setJian() {//减

        try {

            if (tag == 1)//左手柄
            {
                switch (mode) {
                    case 1:
                        // Like setJia, the label is looked up before the setter, so a failed
                        // lookup at index 0 stops the decrement and the send.
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu() - 1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu() - 1);
                        sendCode("AA780008cc33c33c", 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi() - 1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi() - 1);
                        sendCode("AA78000Acc33c33c", 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu() - 1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu() - 1);
                        sendCode("AA78000Ccc33c33c", 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi() - 1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi() - 1);
                        sendCode("AA78000Fcc33c33c", 1);
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang() - 1));
                        leftData.setDengguang(leftData.getDengguang() - 1);
                        sendCode("AA780006cc33c33c", 1);
                        break;
                    default:
                        break;
                }

            } else {
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu() - 1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu() - 1);
                        sendCode("AA780018cc33c33c", 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi() - 1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi() - 1);
                        sendCode("AA78001Acc33c33c", 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu() - 1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu() - 1);
                        sendCode("AA78001Ccc33c33c", 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi() - 1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi() - 1);
                        sendCode("AA78001Fcc33c33c", 1);
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang() - 1));
                        rightData.setDengguang(rightData.getDengguang() - 1);
                        sendCode("AA780016cc33c33c", 1);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Updates the side labels, the two handle backgrounds and the switch drawable for the current
     * tag, then simulates a timer-tab click so that mode becomes 5.
     */
    private void zuoyouSettings() {
        if (tag == 1) {
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvZuoyoutag.setText("左手柄设置");
            layZuoshousetting.setBackgroundResource(R.mipmap.yuedong_lefthands_bg);
            layYoushousetting.setBackgroundResource(R.mipmap.yuedong_righthands_default);
            // Restores the switch image from that side's stored isOn, because laySwitch is shared
            // by both sides.
            if (leftData.getIsOn() == 0) {
                laySwitch.setBackgroundResource(R.mipmap.switch_buttonoff_bg);
            } else {
                laySwitch.setBackgroundResource(R.mipmap.switch_button_bg);
            }
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvZuoyoutag.setText("右手柄设置");
            layZuoshousetting.setBackgroundResource(R.mipmap.yuedong_lefthands_default);
            layYoushousetting.setBackgroundResource(R.mipmap.yuedong_righthands_bg);

            if (rightData.getIsOn() == 0) {
                laySwitch.setBackgroundResource(R.mipmap.switch_buttonoff_bg);
            } else {
                laySwitch.setBackgroundResource(R.mipmap.switch_button_bg);
            }
        }
        // performClick runs onClick synchronously, so mode and the countdown label change before
        // this method returns to the side-switch case.
        layDingshi.performClick();
    }

    /**
     * Resets every tab to its unselected image; each tab click calls it before highlighting its
     * own tab.
     */
    private void setdefault() {
        layDingshi.setBackgroundResource(R.mipmap.shake_btn_deafult);
        layDengguang.setBackgroundResource(R.mipmap.shake_btn_deafult2);
        layDianliuqiangdu.setBackgroundResource(R.mipmap.strength_btn_default);
        layDianliumoshi.setBackgroundResource(R.mipmap.time_btn_default);
        layZhendongqiangdu.setBackgroundResource(R.mipmap.mode_btn_default);
        layZhendongmoshi.setBackgroundResource(R.mipmap.lights_btn_default);
    }

    /**
     * Shows the stored index's label for the current side; it relies on the index staying in
     * range, which setJia and setJian enforce.
     */
    private void setDianLiuQiangDu() {
        if (tag == 1)
            tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()));
        else
            tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()));
    }

    private void setDianLiuMoShi() {

        if (tag == 1)
            tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi()));
        else
            tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi()));
    }

    private void setZhenDongQiangDu() {

        if (tag == 1)
            tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu()));
        else
            tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu()));
    }

    private void setZhenDongMoShi() {

        if (tag == 1)
            tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi()));
        else
            tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi()));
    }

    /**
     * Both branches show the shared Params.TotleTime, not a per-side value; the time field set in
     * initObject is not read here.
     */
    private void setDingShi() {

        if (tag == 1)
            tvData.setText(Params.TotleTime + "min");
        else
            tvData.setText(Params.TotleTime + "min");

    }

    private void setDengGuang() {

        if (tag == 1)
            tvData.setText(DengGuangStrs.get(leftData.getDengguang()));
        else
            tvData.setText(DengGuangStrs.get(rightData.getDengguang()));
    }

    /**
     * Sends the frame count times on the caller's thread, pausing 50 ms after each one. Called
     * from a click handler, this blocks the UI for 50 ms * count.
     */
    private void sendCode(String code, int count) {
        for (int i = 0; i < count; i++) {
            sendPortData(ComA, code);
            SystemClock.sleep(50);
        }
    }


    /**
     * Consumer for received serial frames: SerialControl adds to the queue, and this thread drains
     * it one frame at a time and hands each to the UI thread.
     */
    private class DispQueueThread extends Thread {
        /**
         * ConcurrentLinkedQueue allows the serial callback to add while this thread polls, without
         * external locking.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();

        @Override
        public void run() {
            super.run();
            // When the queue is empty, poll returns null and the loop polls again at once.
            while (!isInterrupted()) {
                final ComBean ComData = QueueList.poll();
                if (ComData != null) {
                    // ComData is final so the Runnable can capture it; DispRecData then runs on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DispRecData(ComData);
                        }
                    });
                    // The 100 ms pause between frames limits how often msgStr is rewritten.
                    try {
                        Thread.sleep(100);//显示性能高的话，可以把此数值调小。
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Thread.sleep clears the interrupt flag when it throws, so interrupt()
                        // sets it again and the while test ends the loop after onDestroy's
                        // interrupt.
                        interrupt();
                    }
                }
            }
        }

        /**
         * Adding to ConcurrentLinkedQueue is already thread-safe; synchronized also serialises
         * concurrent adders on this thread object.
         */
        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent before CloseComPort, because sendPortData drops frames once the port is no longer
        // open.
        sendCode("AA780000cc33c33c", 1);
        CloseComPort(ComA);
        DispQueue.interrupt();
        // Removes the pending per-second messages so that the countdowns stop posting after the
        // activity is gone.
        leftHandler.removeCallbacksAndMessages(null);
        rightHandler.removeCallbacksAndMessages(null);
        // Releases the camera engine, then stops the analyzer; an IOException from stop is ignored
        // during teardown.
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

    /**
     * SerialHelper subclass whose only job is to forward received frames into DispQueue.
     */
    private class SerialControl extends SerialHelper {


        public SerialControl() {
        }

        @Override
        protected void onDataReceived(final ComBean ComRecData) {


            // Queues instead of touching views, because view updates must go through runOnUiThread
            // in DispQueueThread.
            DispQueue.AddQueue(ComRecData);//线程定时刷新显示(推荐)
        }
    }

    /**
     * Shows the current side's remaining seconds at once, without the "剩余" prefix; the next tick
     * of that side's handler rewrites the text with the prefix.
     */
    private void setDaojiShi() {
        tvShengyu.setVisibility(View.VISIBLE);
        if (tag == 1) {
            tvShengyu.setText(daojishiLeft + "s");
        } else {
            tvShengyu.setText(daojishiRight + "s");
        }
    }

    /**
     * Builds the analyzer from the settings below, with a minimum face proportion of 0.1 and
     * tracing on. It then attaches either the largest-face transactor or a plain transactor,
     * depending on detectMode.
     */
    private void createFaceAnalyzer() {
        // Create a face analyzer.

        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                .setFeatureType(1)
                .setKeyPointType(0)
                .setMinFaceProportion(0.1f)
                .setTracingAllowed(true)
                .create();
        // Assigned before createLensEngine is called, since the LensEngine is created around this
        // analyzer.
        this.analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        // initFace always sets NEAREST_PEOPLE before calling this, so the largest-face branch is
        // the one attached.
        if (detectMode == Constant.NEAREST_PEOPLE) {
            MLMaxSizeFaceTransactor transactor = new MLMaxSizeFaceTransactor.Creator(this.analyzer, new MLResultTrailer<MLFace>() {
                @Override
                public void objectCreateCallback(int itemId, MLFace obj) {
                    // Clears the overlay on every callback so that only the current face graphic
                    // is drawn.
                    overlay.clear();
                    if (obj == null) {
                        return;
                    }
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, Main2Activity.this);
                    overlay.addGraphic(faceGraphic);
                    // A smile probability above 0.95 clears the picture flag; nothing in these
                    // callbacks sets it back to true.
                    if (obj.getEmotions().getSmilingProbability() > smilingPossibility) {
                        safeToTakePicture = false;
                    }
                    // isspeak makes the greeting fire once per face appearance; lostCallback
                    // resets it so the next face triggers it again.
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
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, Main2Activity.this);
                    overlay.addGraphic(faceGraphic);
                    if (obj.getEmotions().getSmilingProbability() > smilingPossibility) {
                        if (safeToTakePicture) {
                            safeToTakePicture = false;
                        }
                    }

                }

                @Override
                public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                    overlay.clear();
                    // Resets the greeting gate and cancels any greeting message still pending, so
                    // a face that was lost does not get greeted late.
                    isspeak = false;
                    mHandler.removeMessages(100);
                    IsFace = false;
                    mHandler.sendEmptyMessageDelayed(300,100);
                }

                @Override
                public void completeCallback() {
                    overlay.clear();
                }
            }).create();

            // With this transactor the analyzer reports through the four callbacks above instead
            // of raw result lists.
            this.analyzer.setTransactor(transactor);
        } else {
            this.analyzer.setTransactor(new MLAnalyzer.MLTransactor<MLFace>() {
                // Process detection results.
                @Override
                public void transactResult(MLAnalyzer.Result<MLFace> results) {
                    SparseArray<MLFace> items = results.getAnalyseList();
                    int flag = 0;
                    for (int i = 0; i < items.size(); i++) {
                        MLFace face = items.valueAt(i);
                        if (face.getEmotions().getSmilingProbability() > smilingPossibility) {
                            flag++;
                        }
                    }
                    // flag counts faces whose smile probability is above 0.95; items.size() of 0
                    // gives 0 > 0, which is false.
                    if (flag > smilingRate * items.size()) {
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
     * Create a {@link LensEngine} object for camera configurations and live face detection.
     */
    private void createLensEngine() {
        // The application context is used so that the engine does not hold a reference to this
        // activity.
        Context context = this.getApplicationContext();
        // Requests a 640x480 display size at 25 frames per second with autofocus, on the lens
        // chosen by lensType.
        this.mLensEngine = new LensEngine.Creator(context, this.analyzer)
                .setLensType(this.lensType)
                .applyDisplayDimension(640, 480)
                .applyFps(25f)
                .enableAutomaticFocus(true)
                .create();
    }

    /**
     * Called from each onResume. If the start throws IOException, the engine is released and set
     * to null, so later resumes skip the camera.
     */
    private void startLensEngine() {
        if (this.mLensEngine != null) {
            try {
                if (detectMode == Constant.NEAREST_PEOPLE) {
                    this.mPreview.start(this.mLensEngine, this.overlay);
                } else {
                    this.mPreview.start(this.mLensEngine);
                }
                // Set only after the preview starts without an exception.
                safeToTakePicture = true;
            } catch (IOException e) {
                this.mLensEngine.release();
                this.mLensEngine = null;
            }
        }
    }

    /**
     * Run through mHandler's STOP_PREVIEW case; it releases the engine and stops the analyzer,
     * ignoring IOException.
     */
    private void stopPreview() {
        if (this.mLensEngine != null) {
            this.mLensEngine.release();
            safeToTakePicture = false;
        }
        if (this.analyzer != null) {
            try {
                this.analyzer.stop();
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ActivityMiniRecog", "On pause");
        // Pairs with startLensEngine in onResume, so the camera runs only while the screen is in
        // the foreground.
        mPreview.stop();
    }

    /**
     * Message codes for mHandler; 100 and 200 are also used there as literal message codes.
     */
    private static final int STOP_PREVIEW = 1;
    private static final int TAKE_PHOTO = 2;

    /**
     * Greeting gate shared by the face callbacks: set when a face appears, cleared when it is
     * lost.
     */
    private boolean isspeak;

    /**
     * Created on the main thread, so face callbacks can post here and have the stop, greeting and
     * recognition steps run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOP_PREVIEW:
                    stopPreview();
                    break;
                case TAKE_PHOTO:
                    break;
                case 100:
                    // IsNowSpeak and speak are not declared here, so they come from BaseActivity;
                    // the greeting is skipped while IsNowSpeak is true.
                    if (!IsNowSpeak) {
                        speak("您好,有什么我可以服务的吗");
                    }
                    break;
                case 200:
                    startShiBie();
                default:
                    break;
            }
        }
    };

}
