/*
 * Drives a two-channel device over a serial port by sending fixed hex command strings, shows and
 * adjusts each channel's settings on an arc seek bar, runs a session countdown, and watches the
 * camera for a face to trigger a spoken greeting. onCreate fills the value tables, resets both
 * channel states, builds the serial objects and face analyzer, then wires the clicks and starts
 * the one-second countdown; onResume opens the port on a worker thread and starts the camera
 * preview. The fields tag (selected channel, 1 or 2), mode (which setting the up and down buttons
 * change, 1 to 6) and the two DataM objects are the shared UI state that every click handler
 * reads. Received serial bytes go from SerialControl through DispQueueThread to the UI thread. The
 * public changeXxx methods reproduce on-screen taps with performClick, so they run the same code
 * as a touch.
 */
package com.wh.taeranmo.sijiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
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
import com.king.view.arcseekbar.ArcSeekBar;
import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.R;
import com.wh.taeranmo.bean.ComBean;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.overlay.GraphicOverlay;
import com.wh.taeranmo.overlay.LocalFaceGraphic;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Constant;
import com.wh.taeranmo.utils.HttpPointsUtils;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One onClick method serves most controls and branches on the view id; the face toggle, home
 * button and dialog buttons use their own anonymous listeners.
 */
public class MainActivity extends Base_ZhengZhouActivity implements View.OnClickListener {
    /**
     * ButterKnife fills these view fields during the bind call in onCreate; any use before that
     * call finds them null.
     */
    @BindView(R.id.img_zhengdongmoshi)
    ImageView imgZhengdongmoshi;
    @BindView(R.id.img_zhengdongqingdu)
    ImageView imgZhengdongqingdu;
    @BindView(R.id.img_dianliumoshi)
    ImageView imgDianliumoshi;
    @BindView(R.id.img_dianliuqiangdu)
    ImageView imgDianliuqiangdu;
    @BindView(R.id.img_shang)
    ImageView imgShang;
    @BindView(R.id.img_xia)
    ImageView imgXia;
    @BindView(R.id.img_renlian)
    ImageView imgRenlian;

    @BindView(R.id.img_home)
    ImageView imgHome;

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    @BindView(R.id.btn_startstop)
    Button btnStartstop;

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.lay_dianliu)
    LinearLayout layDianliu;
    @BindView(R.id.lay_dianliucontent)
    LinearLayout layDianliucontent;
    @BindView(R.id.lay_zhendongcontent)
    LinearLayout layZhendongcontent;

    @BindView(R.id.lay_zhendong)
    LinearLayout layZhendong;
    @BindView(R.id.lay_dengguang)
    LinearLayout layDengguang;
    @BindView(R.id.lay_kedu)
    LinearLayout layKedu;
    @BindView(R.id.lay_shijian)
    LinearLayout layShijian;

    @BindView(R.id.face_overlay)
    GraphicOverlay faceOverlay;
    @BindView(R.id.preview)
    LensEnginePreview preview;

    @BindView(R.id.proview)
    ArcSeekBar proview;


    /**
     * Display tables filled by initData; a value stored in DataM is used directly as an index
     * here, so each list's size sets the legal range for that setting, and get() throwing
     * IndexOutOfBoundsException is what stops setJia and setJian at the ends.
     */
    private List<String> DingShiStrs = new ArrayList<String>();
    private List<String> DianLiuQiangDuStrs = new ArrayList<String>();
    private List<String> DianLiuMoShiStrs = new ArrayList<String>();
    private List<String> ZhenDongQiangDuStrs = new ArrayList<String>();
    private List<String> ZhenDongMoShiStrs = new ArrayList<String>();
    private List<String> DengGuangStrs = new ArrayList<String>();


    private static final String TAG = "LiveFaceAnalyseActivity";

    /**
     * Per-channel state; tag picks which one the handlers read and write, so switching channels
     * keeps each channel's own values and on/off flag.
     */
    private DataM leftData = new DataM();
    private DataM rightData = new DataM();


    private int lensType = 0;

    private boolean isFront = false;
    /**
     * Message codes for mHandler, which also handles the literal codes 100 and 200.
     */
    private static final int STOP_PREVIEW = 1;
    private static final int TAKE_PHOTO = 2;

    /**
     * Set in initFace before createFaceAnalyzer, which picks the transactor from it;
     * startLensEngine checks it again to choose how the preview starts.
     */
    private int detectMode;

    /**
     * smilingRate is the fraction of faces that must smile in the multi-face branch;
     * smilingPossibility is the per-face probability a face must exceed to count as smiling.
     */
    private final float smilingRate = 0.80f;
    private final float smilingPossibility = 0.95f;

    private MLFaceAnalyzer analyzer;
    private LensEngine mLensEngine;
    private LensEnginePreview mPreview;
    private GraphicOverlay overlay;
    /**
     * Becomes true only after the preview starts without an IOException; the smile handling and
     * stopPreview clear it, so at most one TAKE_PHOTO message is sent per start.
     */
    private boolean safeToTakePicture = false;
    private String storePath = "/storage/emulated/0/DCIM/Camera";
    /**
     * Latch so the greeting message is sent once per tracked face; lostCallback resets it so the
     * next face greets again.
     */
    private boolean isspeak = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bind must run before init and the preference check below, because both touch bound
        // views; initData and initObject run first so the first performClick inside init finds
        // filled tables and zeroed channel state.
        ButterKnife.bind(this);
        initData();
        initObject();
        initCom();
        initFace();
        init();
        // The "renlian" preference is "0" when face greeting is off and any other value, default
        // "1", when on; objectCreateCallback reads the same key on every new face, so a toggle
        // takes effect on the next face.
        if (sp.getString("renlian", "1").equals("0")) {
            imgRenlian.setImageResource(R.mipmap.renlianguanbi);
        } else {
            imgRenlian.setImageResource(R.mipmap.renliankaiqi);
        }
        imgRenlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                if (sp.getString("renlian", "1").equals("0")){
                    editor.putString("renlian","1");
                    imgRenlian.setImageResource(R.mipmap.renliankaiqi);
                }else {
                    editor.putString("renlian","0");
                    imgRenlian.setImageResource(R.mipmap.renlianguanbi);
                }
                // commit writes synchronously, so the face callback sees the new value as soon as
                // the click returns.
                editor.commit();
            }
        });

        // Logs the start of the service; both exit paths log Params.LOGFUWUJIESHU through the same
        // helper.
        new HttpPointsUtils(this).AddSheBeiLog(Params.LOGFUWU);
    }

    /**
     * detectMode must be set before createFaceAnalyzer, which branches on it, and createLensEngine
     * needs the analyzer already built; overlay is assigned later but is only used by callbacks
     * that fire once the preview runs.
     */
    private void initFace() {
        mPreview = findViewById(R.id.preview);
        detectMode = Constant.NEAREST_PEOPLE;
       createFaceAnalyzer();
        overlay = findViewById(R.id.face_overlay);

        // Create LensEngine.
         createLensEngine();
    }


    SerialControl ComA;
    DispQueueThread DispQueue;
    /**
     * Builds the port helper and starts the display thread once; the port itself is opened in
     * onResume, and onDestroy interrupts the thread and closes the port.
     */
    private void initCom(){
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        DispQueue.start();

        // Device path and speed are fixed here; setBaudRate takes the rate as a string.
        ComA.setPort("/dev/ttyS2");
        ComA.setBaudRate("19200");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start/stop button checks isOpen before sending any start or stop code; the opening
        // thread sets it once the port is open.
        isOpen = false;
        // Opening runs on its own thread, so onResume returns at once and startLensEngine runs
        // without waiting for the port.
        OpenComPort(ComA);
        startLensEngine();
    }

    /**
     * When the port is null or not open the string is dropped without any error, so a code sent
     * before OpenComPort finishes or after CloseComPort never reaches the device.
     */
    private void sendPortData(SerialHelper ComPort, String sOut)
    {
        if (ComPort != null && ComPort.isOpen()) {
            ComPort.sendHex(sOut);
        }
    }
    /**
     * stopSend is called before close on the same helper, the order the helper's own methods are
     * used in here.
     */
    private void CloseComPort(SerialHelper ComPort){
        if (ComPort!=null){
            ComPort.stopSend();
            ComPort.close();
        }
    }

    String msgStr = "";
    /**
     * Runs on the UI thread via DispQueueThread; each packet replaces the previous text in msgStr,
     * so only the latest reply is kept.
     */
    private void DispRecData(ComBean ComRecData){
        msgStr = "" + MyFunc.ByteArrToHex(ComRecData.bRec);
    }

    // Converts an upper-case hex string to its integer value.
    public int covert(String s) {
        // The lookup table is rebuilt on every call; for "1A" the loop adds 1 times 16 and then 10
        // times 1, giving 26. Only 0 to 9 and upper-case A to F are in the map, and any other
        // character gives a null lookup whose unboxing throws NullPointerException; an empty
        // string returns 0.
        String[] letters = {"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        for (int i = 10; i < letters.length + 10; i++) {
            map.put(letters[i - 10], i);
        }
        String[] chars = new String[s.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = s.substring(i, i + 1);
        }
        int result = 0;
        for (int i = 0; i < chars.length; i++) {
            result = (int) (result + map.get(chars[i]) * Math.pow(16.0, chars.length - 1 - i));
        }
        return result;
    }

    /**
     * Moves received packets from the serial reading thread onto the UI thread; the inner loop
     * handles one packet and breaks, then the outer loop polls again, so with the 100 ms sleep the
     * UI takes at most about ten packets a second.
     */
    private class DispQueueThread extends Thread {
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();
        @Override
        public void run() {

            super.run();
            while(!isInterrupted()) {
                final ComBean ComData;
                while ((ComData=QueueList.poll())!=null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DispRecData(ComData);
                        }
                    });
                    try {
                        // Thread.sleep throws when onDestroy interrupts the thread and clears the
                        // interrupt flag; calling interrupt() in the catch sets the flag again so
                        // isInterrupted() ends the outer loop.
                        Thread.sleep(100);

                    } catch (Exception e) {
                        e.printStackTrace();
                        interrupt();
                    }
                    break;
                }
            }
        }

        /**
         * Called from onDataReceived on the serial reading thread; the concurrent queue lets that
         * thread add while this thread polls.
         */
        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }
    }

    /**
     * Only the receive callback is overridden; open, close, send and the port settings come from
     * SerialHelper.
     */
    private class SerialControl extends SerialHelper {

        public SerialControl() {
        }

        @Override
        protected void onDataReceived(final ComBean ComRecData) {
            DispQueue.AddQueue(ComRecData);
        }
    }

    /**
     * Written by the opening thread after open() returns and read on the UI thread by the
     * start/stop button.
     */
    private boolean isOpen = false;
    /**
     * Each exception type maps to its own toast, posted through runOnUiThread because a toast is
     * shown from the UI thread. On success the first code goes out from this worker thread, so its
     * 50 ms pause in sendCode does not block the UI.
     */
    private void OpenComPort(SerialHelper ComPort){
        new Thread() {

            @Override
            public void run() {
                try {
                    super.run();
                    ComPort.open();
                    // Set before sendCode so the start/stop button becomes usable as soon as the
                    // port is open; sendPortData also checks the helper's own isOpen.
                    isOpen = true;
                    sendCode("AA780000cc33c33c", 1);
                } catch (SecurityException e) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:没有串口读/写权限!");
                        }
                    });
                } catch (IOException e) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowMessage("打开串口失败:未知错误!");
                        }
                    });
                } catch (InvalidParameterException e) {
                    MainActivity.this.runOnUiThread(new Runnable() {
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
     * Needs the UI thread; the open-failure paths reach it through runOnUiThread and the
     * start/stop button calls it directly.
     */
    private void ShowMessage(String sMsg) {
        Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
    }






    /**
     * tag is 1 for the left channel and 2 for the right. mode 1 pairs with setDianLiuQiangDu, 2
     * with setDianLiuMoShi, 3 with setZhenDongQiangDu, 4 with setZhenDongMoShi, 5 is the countdown
     * page shown by setDingShi, and 6 pairs with setDengGuang.
     */
    int tag = 1;
    int mode = 1;
    /**
     * Params.TotleTime is a count of minutes; for 30 the countdown starts at 1800 seconds and the
     * first tick comes 1 s later. The final performClick opens the timer page, so mode starts at
     * 5.
     */
    private void init() {
        proview.setProgressColor(0xff1062f2);
        daojishiLeft = (Integer.valueOf(Params.TotleTime)) * 60;
        leftHandler.sendEmptyMessageDelayed(1, 1000);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("确认退出吗？");
            }
        });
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
        layShijian.performClick();
    }

    AlertDialog myDialog;
    /**
     * The dialog cannot be cancelled, so only its two buttons close it. OK sends the same code as
     * onDestroy, logs the end, and removes pending countdown ticks so leftHandler cannot reach its
     * own finish path before onDestroy runs.
     */
    private void showDialog(String content) {
        myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);
        View v = LayoutInflater.from(this).inflate(R.layout.lay_showduihuadialog, null);
        TextView tv_content = v.findViewById(R.id.tv_content);
        Button btn_cancle = v.findViewById(R.id.btn_cancle);
        Button btn_ok = v.findViewById(R.id.btn_ok);
        tv_content.setText(content);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                sendCode("AA780000cc33c33c", 1);
                new HttpPointsUtils(MainActivity.this).AddSheBeiLog(Params.LOGFUWUJIESHU);
                leftHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        myDialog.setView(v);
        myDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_zhengdongmoshi:
                mode = 4;
                imgZhengdongmoshi.setImageResource(R.mipmap.moshi1);
                setZhenDongContent();
                setZhenDongMoShi();
                tvTag.setText("震动模式");
                layKedu.setBackgroundResource(R.mipmap.tu3);
                break;
            case R.id.img_zhengdongqingdu:
                mode = 3;
                imgZhengdongqingdu.setImageResource(R.mipmap.qiandu1);
                setZhenDongContent();
                setZhenDongQiangDu();
                tvTag.setText("震动强度");
                layKedu.setBackgroundResource(R.mipmap.tu3);
                break;
            case R.id.img_dianliumoshi:
                mode = 2;
                imgDianliumoshi.setImageResource(R.mipmap.moshi1);
                setDianLiuContent();
                setDianLiuMoShi();
                tvTag.setText("电流模式");
                layKedu.setBackgroundResource(R.mipmap.tu2);
                break;
            case R.id.img_dianliuqiangdu:
                mode = 1;
                imgDianliuqiangdu.setImageResource(R.mipmap.qiandu1);
                setDianLiuContent();
                setDianLiuQiangDu();
                tvTag.setText("电流强度");
                layKedu.setBackgroundResource(R.mipmap.tu60);
                break;
            case R.id.img_shang:
                setJia();
                break;
            case R.id.img_xia:
                setJian();
                break;
            case R.id.btn_left:
                // Tapping the channel that is already selected returns before any redraw, so the
                // current page and mode stay as they are.
                if (tag == 1) {
                    return;
                } else {
                    setBlock();
                    tag = 1;
                    zuoyouSettings();
                }
                break;
            case R.id.btn_right:
                if (tag == 2) {
                    return;
                } else {
                    setBlock();
                    tag = 2;
                    zuoyouSettings();
                }
                break;
            case R.id.btn_startstop:
                // Start and stop use different codes for each channel, and the button text tracks
                // only the selected channel's isOn flag.
                if (isOpen) {
                    if (tag == 1) {
                        if (leftData.getIsOn() == 0) {
                            sendCode("AA780001cc33c33c" , 1);
                            btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
                            btnStartstop.setText("停止");
                            leftData.setIsOn(1);
                        } else {
                            sendCode("AA780002cc33c33c" , 1);
                            btnStartstop.setTextColor(getResources().getColor(R.color.Black));
                            btnStartstop.setText("开始");
                            // Stopping a channel resets its stored strength to 0, but the arc and
                            // text are redrawn only when the strength page (mode 1) is showing;
                            // other pages show the new value the next time setDianLiuQiangDu runs.
                            leftData.setDianliuqiangdu(0);
                            if (mode == 1) {
                                proview.setMax(60);
                                tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()));
                                proview.setProgress(leftData.getDianliuqiangdu());
                            }
                            leftData.setIsOn(0);
                        }
                    } else {
                        if (rightData.getIsOn() == 0) {
                            sendCode("AA780011cc33c33c" , 1);
                            btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
                            btnStartstop.setText("停止");
                            rightData.setIsOn(1);
                        } else {
                            sendCode("AA780012cc33c33c" , 1);
                            btnStartstop.setTextColor(getResources().getColor(R.color.Black));
                            btnStartstop.setText("开始");
                            rightData.setDianliuqiangdu(0);
                            if (mode == 1) {
                                proview.setMax(60);
                                tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()));
                                proview.setProgress(rightData.getDianliuqiangdu());
                            }
                            rightData.setIsOn(0);
                        }
                    }
                } else {
                    ShowMessage("打开串口失败!");
                }
                break;
            case R.id.lay_dianliu:
                setBlock();
                layDianliu.setBackgroundResource(R.mipmap.btnwhitebg);
                setDianLiuContent();
                // Opening this tab goes through the mode-2 button's click, so the tab always lands
                // on that page with mode 2.
                imgDianliumoshi.performClick();
                break;
            case R.id.lay_zhendong:
                setBlock();
                layZhendong.setBackgroundResource(R.mipmap.btnwhitebg);
                setZhenDongContent();
                imgZhengdongmoshi.performClick();
                break;
            case R.id.lay_shijian:
                // mode is set before setBlock and setDingShi so the next countdown tick starts
                // drawing the remaining time on this page.
                mode = 5;
                setBlock();
                layShijian.setBackgroundResource(R.mipmap.btnwhitebg);
                setDingShi();
                layKedu.setBackgroundResource(R.mipmap.tu60);
                break;
            case R.id.lay_dengguang:
                mode = 6;
                setBlock();
                layDengguang.setBackgroundResource(R.mipmap.btnwhitebg);
                setDengGuang();
                layKedu.setBackgroundResource(R.mipmap.tu2);
                break;
            default:
                break;
        }

    }

    /**
     * Both icons are reset to unselected first, then only the one matching mode is highlighted; a
     * mode outside 1 and 2 leaves both unselected.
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
     * Same pattern as setDianLiuContent for modes 3 and 4.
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
     * Seconds left in the session, shared by both channels; setJia and setJian change it in mode 5
     * and leftHandler counts it down.
     */
    private int daojishiLeft = 0;

    /**
     * Hides both sub-panels and greys all four tabs; every caller then highlights one tab, so
     * exactly one looks selected.
     */
    private void setBlock() {
        layZhendongcontent.setVisibility(View.INVISIBLE);
        layDianliucontent.setVisibility(View.INVISIBLE);
        layDianliu.setBackgroundResource(R.mipmap.btngraybg);
        layZhendong.setBackgroundResource(R.mipmap.btngraybg);
        layDengguang.setBackgroundResource(R.mipmap.btngraybg);
        layShijian.setBackgroundResource(R.mipmap.btngraybg);
    }

    /**
     * Created while the activity is constructed, so its messages run on the main thread; code 100
     * speaks the greeting unless IsNowSpeak is set, and codes without a case are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    startShiBie();
                    break;
                case 100:
                    if (!IsNowSpeak) {
                        speak("您好,有什么我可以服务的吗");
                    }
                    break;
                case STOP_PREVIEW: {
                    stopPreview();
                    break;
                }

                case TAKE_PHOTO: {

                    break;
                }
            }
        }
    };

    /**
     * The list lookup runs before the setter, so it doubles as the upper bound. With mode 1 and
     * left strength 60, get(61) throws, the empty catch swallows it, the stored value stays 60 and
     * no code is sent. Nothing happens at all while the selected channel is off, including the
     * timer.
     */
    private void setJia() {
        try {
            if (tag == 1) {
                if (leftData.getIsOn() == 0) {
                    return;
                }
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()+1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu()+1);
                        setDianLiuQiangDu();
                        sendCode("AA780007cc33c33c" , 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi()+1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi()+1);
                        setDianLiuMoShi();
                        sendCode("AA780009cc33c33c" , 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu()+1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu()+1);
                        setZhenDongQiangDu();
                        sendCode("AA78000Bcc33c33c" , 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi()+1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi()+1);
                        setZhenDongMoShi();
                        sendCode("AA78000Ecc33c33c" , 1);
                        break;
                    case 5:
                        // Adds five minutes only while the result stays under one hour: 3400 s
                        // would become 3700, so it stays 3400.
                        if (daojishiLeft+300<3600){
                            daojishiLeft+=300;
                        }
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang()+1));
                        leftData.setDengguang(leftData.getDengguang()+1);
                        setDengGuang();
                        sendCode("AA780005cc33c33c" , 1);
                        break;
                }
            } else {
                if (rightData.getIsOn() == 0) {
                    return;
                }
                // Same steps as the left branch, but each setting has its own right-channel code.
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()+1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu()+1);
                        setDianLiuQiangDu();
                        sendCode("AA780017cc33c33c" , 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi()+1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi()+1);
                        setDianLiuMoShi();
                        sendCode("AA780019cc33c33c" , 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu()+1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu()+1);
                        setZhenDongQiangDu();
                        sendCode("AA78001Bcc33c33c" , 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi()+1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi()+1);
                        setZhenDongMoShi();
                        sendCode("AA78001Ecc33c33c" , 1);
                        break;
                    case 5:
                        if (daojishiLeft+300<3600){
                            daojishiLeft+=300;
                        }
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang()+1));
                        rightData.setDengguang(rightData.getDengguang()+1);
                        setDengGuang();
                        sendCode("AA780015cc33c33c" , 1);
                        break;
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Mirror of setJia; at index 0, get(-1) throws, so the value cannot go below 0 and no code is
     * sent.
     */
    private void setJian() {
        try {
            if (tag == 1) {
                if (leftData.getIsOn() == 0) {
                    return;
                }
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()-1));
                        leftData.setDianliuqiangdu(leftData.getDianliuqiangdu()-1);
                        setDianLiuQiangDu();
                        sendCode("AA780008cc33c33c" , 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi()-1));
                        leftData.setDianliumoshi(leftData.getDianliumoshi()-1);
                        setDianLiuMoShi();
                        sendCode("AA78000Acc33c33c" , 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu()-1));
                        leftData.setZhendongqiangdu(leftData.getZhendongqiangdu()-1);
                        setZhenDongQiangDu();
                        sendCode("AA78000Ccc33c33c" , 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi()-1));
                        leftData.setZhendongmoshi(leftData.getZhendongmoshi()-1);
                        setZhenDongMoShi();
                        sendCode("AA78000Fcc33c33c" , 1);
                        break;
                    case 5:
                        // If less than five minutes remain the timer drops to 5 s: from 200 s it
                        // becomes 5, and the countdown reaches -1 and finishes after about six
                        // ticks.
                        if (daojishiLeft-300<0){
                            daojishiLeft = 5;
                        }else {
                            daojishiLeft-=300;
                        }
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(leftData.getDengguang()-1));
                        leftData.setDengguang(leftData.getDengguang()-1);
                        setDengGuang();
                        sendCode("AA780006cc33c33c" , 1);
                        break;
                }
            } else {
                if (rightData.getIsOn() == 0) {
                    return;
                }
                switch (mode) {
                    case 1:
                        tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()-1));
                        rightData.setDianliuqiangdu(rightData.getDianliuqiangdu() - 1);
                        setDianLiuQiangDu();
                        sendCode("AA780018cc33c33c" , 1);
                        break;
                    case 2:
                        tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi()-1));
                        rightData.setDianliumoshi(rightData.getDianliumoshi()-1);
                        setDianLiuMoShi();
                        sendCode("AA78001Acc33c33c" , 1);
                        break;
                    case 3:
                        tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu()-1));
                        rightData.setZhendongqiangdu(rightData.getZhendongqiangdu()-1);
                        setZhenDongQiangDu();
                        sendCode("AA78001Ccc33c33c" , 1);
                        break;
                    case 4:
                        tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi()-1));
                        rightData.setZhendongmoshi(rightData.getZhendongmoshi()-1);
                        setZhenDongMoShi();
                        sendCode("AA78001Fcc33c33c" , 1);
                        break;
                    case 5:
                        if (daojishiLeft-300<0){
                            daojishiLeft = 5;
                        }else {
                            daojishiLeft-=300;
                        }
                        break;
                    case 6:
                        tvData.setText(DengGuangStrs.get(rightData.getDengguang()-1));
                        rightData.setDengguang(rightData.getDengguang()-1);
                        setDengGuang();
                        sendCode("AA780016cc33c33c" , 1);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * DengGuangStrs holds "1" and "2", so the stored index runs 0 to 1; progress is index plus one
     * on a scale of 3, and index 0 shows text "1" and progress 1.
     */
    private void setDengGuang() {
        proview.setMax(3);
        if (tag == 1) {
            tvData.setText(DengGuangStrs.get(leftData.getDengguang()));
            proview.setProgress(leftData.getDengguang()+1);
        } else {
            tvData.setText(DengGuangStrs.get(rightData.getDengguang()));
            proview.setProgress(rightData.getDengguang()+1);
        }
        tvTag.setText("灯光");
    }

    /**
     * The stored strength is used both as the list index and as the arc progress on a scale of 70;
     * the list holds "0" to "60".
     */
    private void setDianLiuQiangDu() {
        proview.setMax(70);
        if (tag == 1) {
            tvData.setText(DianLiuQiangDuStrs.get(leftData.getDianliuqiangdu()));
            proview.setProgress(leftData.getDianliuqiangdu());
        } else {
            tvData.setText(DianLiuQiangDuStrs.get(rightData.getDianliuqiangdu()));
            proview.setProgress(rightData.getDianliuqiangdu());
        }

    }

    /**
     * Index runs 0 to 2 from the three-entry list, drawn on a scale of 3.
     */
    private void setDianLiuMoShi() {
        proview.setMax(3);
        if (tag == 1) {
            tvData.setText(DianLiuMoShiStrs.get(leftData.getDianliumoshi()));
            proview.setProgress(leftData.getDianliumoshi());
        } else {
            tvData.setText(DianLiuMoShiStrs.get(rightData.getDianliumoshi()));
            proview.setProgress(rightData.getDianliumoshi());
        }

    }

    /**
     * Index runs 0 to 3 from the four-entry list, drawn on a scale of 4; setZhenDongMoShi uses the
     * same layout.
     */
    private void setZhenDongQiangDu() {
        proview.setMax(4);
        if (tag == 1) {
            tvData.setText(ZhenDongQiangDuStrs.get(leftData.getZhendongqiangdu()));
            proview.setProgress(leftData.getZhendongqiangdu());
        } else {
            tvData.setText(ZhenDongQiangDuStrs.get(rightData.getZhendongqiangdu()));
            proview.setProgress(rightData.getZhendongqiangdu());
        }

    }

    private void setZhenDongMoShi() {
        proview.setMax(4);
        if (tag == 1) {
            tvData.setText(ZhenDongMoShiStrs.get(leftData.getZhendongmoshi()));
            proview.setProgress(leftData.getZhendongmoshi());
        } else {
            tvData.setText(ZhenDongMoShiStrs.get(rightData.getZhendongmoshi()));
            proview.setProgress(rightData.getZhendongmoshi());
        }

    }

    /**
     * Both branches show the configured minutes, since the countdown is shared by both channels;
     * the next leftHandler tick replaces tvData with the whole minutes left.
     */
    private void setDingShi() {
        proview.setMax(70);
        if (tag == 1) {
            tvData.setText(Params.TotleTime+"");
        } else {
            tvData.setText(Params.TotleTime+"");
        }

    }

    /**
     * Redraws the channel buttons and sets the start/stop label from the newly selected channel's
     * isOn, so the button shows that channel's state; it ends on the timer page, so mode returns
     * to 5 after every channel switch.
     */
    private void zuoyouSettings() {
        if (tag == 1) {
            btnLeft.setTextColor(getResources().getColor(R.color.Blue));
            btnLeft.setBackgroundResource(R.mipmap.anxia);
            btnRight.setTextColor(getResources().getColor(R.color.Black));
            btnRight.setBackgroundResource(R.mipmap.btn_startstop);
            if (leftData.getIsOn() == 0) {
                btnStartstop.setText("开始");
                btnStartstop.setTextColor(getResources().getColor(R.color.Black));
            } else {
                btnStartstop.setText("停止");
                btnStartstop.setTextColor(getResources().getColor(R.color.Blue));
            }
        } else {
            btnLeft.setTextColor(getResources().getColor(R.color.Black));
            btnLeft.setBackgroundResource(R.mipmap.btn_startstop);
            btnRight.setBackgroundResource(R.mipmap.anxia);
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

    /**
     * Sizes set the ranges used by setJia and setJian: 61 strength values (0 to 60), 3 current
     * modes, 4 vibration strengths, 4 vibration modes and 2 light values that start at "1".
     */
    private void initData() {
        for (int i = 0; i < 61; i++) {
            DianLiuQiangDuStrs.add(i + "");
        }

        for (int i = 0; i < 3; i++) {
            DianLiuMoShiStrs.add(i + "");
        }

        for (int i = 0; i < 4; i++) {
            ZhenDongQiangDuStrs.add(i + "");
        }

        for (int i = 0; i < 4; i++) {
            ZhenDongMoShiStrs.add(i + "");
        }

        for (int i = 1; i < 3; i++) {
            DengGuangStrs.add(i + "");
        }

    }

    /**
     * Zeroes every setting and marks both channels off, so setJia and setJian do nothing until a
     * channel is started.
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

    /**
     * Fires once a second for the whole session whichever channel is selected. When the count
     * drops below 0 it sends the same code as onDestroy, logs the end and calls finish(), but it
     * still reschedules itself; the chain ends only when onDestroy or the dialog removes its
     * messages.
     */
    private Handler leftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            daojishiLeft--;
            if (daojishiLeft < 0) {
                sendCode("AA780000cc33c33c" , 1);
                new HttpPointsUtils(MainActivity.this).AddSheBeiLog(Params.LOGFUWUJIESHU);
                finish();
            }
            // The remaining time is drawn only on the timer page; on other pages the count still
            // runs.
            if (mode==5){
                if (daojishiLeft < 0) {
                    tvTag.setText("剩余" + 0 + "s");
                } else {
                    tvTag.setText("剩余" + daojishiLeft + "s");
                    // 125 s shows "剩余2:5" because seconds is not zero-padded. The arc progress and
                    // tvData show whole minutes only.
                    int minutes = daojishiLeft / 60;
                    int seconds = daojishiLeft % 60;
                    tvTag.setText("剩余" + minutes + ":" + seconds);
                }
                // Whole minutes only: 1799 s shows progress 29 and text "29".
                proview.setProgress(daojishiLeft / 60);
                tvData.setText((daojishiLeft / 60) + "");
            }
            // Each tick schedules the next, so the countdown goes on until
            // removeCallbacksAndMessages(null) is called.
            leftHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code must be sent before CloseComPort, because sendPortData drops anything once the
        // port is no longer open; sendCode also pauses the UI thread 50 ms here.
        sendCode("AA780000cc33c33c" , 1);
        CloseComPort(ComA);
        DispQueue.interrupt();
        if (mLensEngine != null) {
            mLensEngine.release();
        }
        if (analyzer != null) {
            try {
                // An IOException from stop is ignored so the rest of the teardown, including
                // removing the countdown ticks, still runs.
                analyzer.stop();
            } catch (IOException e) {
            }
        }
        leftHandler.removeCallbacksAndMessages(null);
    }

    private void createFaceAnalyzer() {
        // Create a face analyzer. You can create an analyzer using the provided customized face
        // detection parameter MLFaceAnalyzerSetting.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                .setFeatureType(1)
                .setKeyPointType(0)
                .setMinFaceProportion(0.1f)
                .setTracingAllowed(true)
                .create();
        this.analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        // With detectMode NEAREST_PEOPLE, only the largest face is tracked through create, update
        // and lost callbacks. Otherwise every frame's full face list is scored for smiles.
        if (detectMode == Constant.NEAREST_PEOPLE) {
            MLMaxSizeFaceTransactor transactor = new MLMaxSizeFaceTransactor.Creator(analyzer, new MLResultTrailer<MLFace>() {
                @Override
                public void objectCreateCallback(int itemId, MLFace obj) {
                    // Each new face replaces whatever was drawn. The smile check runs before the
                    // preference check, so it applies even when the greeting is turned off.
                    overlay.clear();
                    if (obj == null) {
                        return;
                    }
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, MainActivity.this);
                    overlay.addGraphic(faceGraphic);
                    if (obj.getEmotions().getSmilingProbability() > smilingPossibility) {
                        safeToTakePicture = false;
                    }
                    if (sp.getString("renlian","1").equals("0")){
                        return;
                    }
                    // The greeting is posted to mHandler instead of spoken here, so speak and the
                    // IsNowSpeak check run on the main thread; isspeak stops a second post for the
                    // same face.
                    if (!isspeak) {
                        mHandler.sendEmptyMessage(100);
                        IsFace = true;
                        isspeak = true;
                    }
                }


                @Override
                public void objectUpdateCallback(MLAnalyzer.Result<MLFace> result, MLFace obj) {
                    // Clears and redraws the tracked face on every update, so the overlay follows
                    // it between frames.
                    overlay.clear();
                     if (obj == null) {
                        return;
                    }
                    LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, MainActivity.this);
                    overlay.addGraphic(faceGraphic);
                    // A smile probability above smilingPossibility clears safeToTakePicture.
                    if (obj.getEmotions().getSmilingProbability() > smilingPossibility) {
                        if (!safeToTakePicture) {
                            return;
                        }
                        safeToTakePicture = false;
                    }
                }

                @Override
                public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                    overlay.clear();
                    // Resetting the latch and removing a pending code 100 means a greeting still
                    // queued is not spoken after the face has gone, and the next face greets
                    // again.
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
            this.analyzer.setTransactor(transactor);
        } else {
            this.analyzer.setTransactor(new MLAnalyzer.MLTransactor<MLFace>() {
                @Override
                public void transactResult(MLAnalyzer.Result<MLFace> results) {
                    SparseArray<MLFace> faceSparseArray = results.getAnalyseList();
                    int flag = 0;
                    for (int i = 0; i < faceSparseArray.size(); i++) {
                        MLFace face = faceSparseArray.valueAt(i);
                        // With 5 faces, flag must be greater than 4.0, so all 5 must be smiling.
                        // With 0 faces, 0 > 0 is false and no photo is taken.
                        float smilingProbability = face.getEmotions().getSmilingProbability();
                        if (smilingProbability > smilingPossibility) {
                            flag += 1;
                        }
                    }
                    // Take a photo when more than smilingRate of the faces are smiling.
                    if (flag > faceSparseArray.size() * smilingRate && safeToTakePicture) {
                        // Cleared before the message is sent so later frames cannot queue another
                        // TAKE_PHOTO until startLensEngine sets it again.
                        safeToTakePicture = false;
                        mHandler.sendEmptyMessage(TAKE_PHOTO);
                    }
                }

                @Override
                public void destroy() {
                }
            });
        }
    }

    /**
     * Needs this.analyzer to exist, so it runs after createFaceAnalyzer; frames are requested at
     * 640 by 480 and 25 fps and go to that analyzer.
     */
    private void createLensEngine() {
        Context context = this.getApplicationContext();
        // Create LensEngine.
        this.mLensEngine = new LensEngine.Creator(context, this.analyzer).setLensType(this.lensType)
                .applyDisplayDimension(640, 480)
                .applyFps(25.0f)
                .enableAutomaticFocus(true)
                .create();
    }

    /**
     * On an IOException the engine is released and set to null, so later onResume calls skip this
     * block and the camera stays off for the rest of this activity instance; safeToTakePicture
     * becomes true only when start succeeds.
     */
    private void startLensEngine() {
        if (this.mLensEngine != null) {
            try {
                if (detectMode == Constant.NEAREST_PEOPLE) {
                    this.mPreview.start(this.mLensEngine, this.overlay);
                } else {
                    this.mPreview.start(this.mLensEngine);
                }
                safeToTakePicture = true;
            } catch (IOException e) {
                this.mLensEngine.release();
                this.mLensEngine = null;
            }
        }
    }


    /**
     * Runs from mHandler on STOP_PREVIEW; releases the engine and stops the analyzer, each guarded
     * against null.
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

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ActivityMiniRecog", "On pause");
        // Only the preview is stopped; the engine is kept so startLensEngine can start it again in
        // onResume.
        this.mPreview.stop();
    }



    /**
     * Blocks the calling thread 50 ms after each send; every caller here uses count 1, so a click
     * on the UI thread pauses 50 ms per code.
     */
    private void sendCode(String code,int count) {
        for (int i = 0 ;i<count;i++){
            sendPortData(ComA,code);
            SystemClock.sleep(50);
        }
    }


    /**
     * These public methods reproduce taps through performClick, so they run the same handlers and
     * touch views, which needs the UI thread.
     */
    public void changeleft() {
        btnLeft.performClick();
    }

    public void changeright() {
        btnRight.performClick();
    }

    /**
     * Acts only when the label shows the opposite state; zuoyouSettings keeps the label in step
     * with the selected channel, so this starts that channel and does nothing if it already runs.
     */
    public void changeStart(){
        if (btnStartstop.getText().equals("开始")){
            btnStartstop.performClick();
        }
    }
    public void changeStop(){
        if (btnStartstop.getText().equals("停止")){
            btnStartstop.performClick();
        }
    }

    public void changeDianLiuQiangDu() {
        imgDianliuqiangdu.performClick();
    }
    public void changeDianLiuMoShi() {
        imgDianliumoshi.performClick();
    }
    public void changeZhenDongQiangDu() {
        imgZhengdongqingdu.performClick();
    }
    public void changeZhenDongMoShi() {
        imgZhengdongmoshi.performClick();
    }
    public void changeDengGuang() {
        layDengguang.performClick();
    }

    /**
     * Checks isOn first so a spoken prompt replaces the silent return inside setJia; a tag other
     * than 1 or 2 skips both checks.
     */
    public void changJia(int steps) {
        if (tag == 1){
            if (leftData.getIsOn() == 0){
                speak("请先运行设备，您可以说 开始");
                return;
            }
        }else if (tag == 2) {
            if (rightData.getIsOn() == 0){
                speak("请先运行设备，您可以说 开始");
                return;
            }
        }
        // Every step is a full click: it goes through setJia, sends one code with its 50 ms pause,
        // and then waits 150 ms. steps = 3 takes about 600 ms on the calling thread. Steps past the
        // end of a range are ignored one by one.
        for (int i = 0;i<steps;i++){
            imgShang.performClick();
            SystemClock.sleep(150);
        }
    }


    /**
     * Mirror of changJia using the down button; each step goes through setJian and the same 150 ms
     * wait, and steps below the bottom of a range are ignored one by one.
     */
    public void changJian(int steps) {
        if (tag == 1){
            if (leftData.getIsOn() == 0){
                speak("请先运行设备，您可以说 开始");
                return;
            }
        }else if (tag == 2) {
            if (rightData.getIsOn() == 0){
                speak("请先运行设备，您可以说 开始");
                return;
            }
        }
        for (int i = 0;i<steps;i++){
            imgXia.performClick();
            SystemClock.sleep(150);
        }
    }
}
