/*
 * Reads card frames from the serial port /dev/ttyS2 and looks each card up on a server. After the
 * user confirms in a dialog, it uses up one count of the card and opens MainActivity for a timed
 * session. Serial data goes from SerialControl.onDataReceived into the DispQueueThread queue, then
 * to DispRecData on the UI thread, then to handler as CARD_READ, which calls getCard only while
 * isOpenDialog is false. ChangeCardCount releases the camera, the analyzer and the port and starts
 * SESSION_TICK messages, which reopen this screen when time runs out; onResume rebuilds what was
 * released. Meanwhile a camera preview feeds a face analyzer whose callbacks draw the face and,
 * through mHandler, speak a greeting once each time a face appears.
 */
package com.wh.taeranmo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.bean.ComBean;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.BanBenM;
import com.wh.taeranmo.model.CardInfoM;
import com.wh.taeranmo.model.ReturnM;
import com.wh.taeranmo.overlay.GraphicOverlay;
import com.wh.taeranmo.overlay.LocalFaceGraphic;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.sijiao.MainActivity;
import com.wh.taeranmo.utils.Constant;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

/**
 * Reads cards from the serial port and greets faces detected in the live camera preview.
 */
public class ShuaKaActivity extends BaseActivity {
    /**
     * Serial helper configured in initCom, opened on every onResume, and closed before a session
     * starts and in onDestroy.
     */
    SerialControl ComA;
    private static final String TAG = "LiveFaceAnalyseActivity";

    /**
     * Started once in initCom and interrupted in onDestroy; it hands queued serial frames to the
     * UI thread.
     */
    DispQueueThread DispQueue;

    /**
     * STOP_PREVIEW and TAKE_PHOTO go to mHandler, while SESSION_TICK and CARD_READ go to handler.
     * The values 1 and 2 are shared, but they never meet in the same Handler.
     */
    private static final int STOP_PREVIEW = 1;
    private static final int TAKE_PHOTO = 2;
    // handler's messages: a 5-second tick of the session countdown, and a card read on the port
    private static final int SESSION_TICK = 1;
    private static final int CARD_READ = 2;
    private LensEnginePreview mPreview;
    private LensEngine mLensEngine;
    private MLFaceAnalyzer analyzer;
    private GraphicOverlay overlay;
    private int lensType = 0;
    private boolean isFront = false;
    private int detectMode;

    /**
     * Fraction of detected faces that must be smiling in the multi-face transactor before
     * TAKE_PHOTO is sent.
     */
    private final float smilingRate = 0.8f;
    /**
     * Per-face smiling probability a face must exceed to count as smiling.
     */
    private final float smilingPossibility = 0.95f;

    /**
     * Set true once the preview starts; cleared by the smile checks and by stopPreview.
     */
    private boolean safeToTakePicture = false;
    private String storePath = "/storage/emulated/0/DCIM/Camera";

    @BindView(R.id.btn_tice)
    Button btnTice;
    @BindView(R.id.img_ka)
    ImageView imgKa;
    /**
     * Rebuilt from scratch for every received frame in DispRecData.
     */
    String msgStr = "";

    private boolean isOpen = false;
    /**
     * Values from the last card lookup. time is the session length in minutes used by
     * ChangeCardCount, and cardId is the id sent to the server. getCard resets them before each
     * lookup.
     */
    private String time = "0";
    private String cardId = "0";
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shua_ka);
        ButterKnife.bind(this);

        // initCom runs first so that DispQueue exists before onResume opens the port. initFace
        // creates the analyzer before the lens engine, because the engine is built around the
        // analyzer.
        initCom();
        init();
        initFace();

        TextView tv_stopyuyin = findViewById(R.id.tv_stopyuyin);
        tv_stopyuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSpeechSynthesizer is declared outside this class; tapping this view cuts off
                // the current spoken greeting.
                mSpeechSynthesizer.stop();
            }
        });
    }

    private void initFace() {
        mPreview = findViewById(R.id.preview);
        // tracing mode: the largest face is followed by the transactor
        detectMode = Constant.NEAREST_PEOPLE;
        createFaceAnalyzer();
        overlay = findViewById(R.id.face_overlay);
        createLensEngine();
    }

    private void init() {
        imgKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnTice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The version check runs once per onCreate, not on every resume.
        getBanBen();
    }

    private void initCom() {
        // SerialControl forwards every received frame to DispQueue. Both are created here, but the
        // port itself is only opened in onResume.
        ComA = new SerialControl();

        DispQueue = new DispQueueThread();
        DispQueue.start();

        // The port path and baud rate must be set before OpenComPort calls open().
        ComA.setPort("/dev/ttyS2");
        ComA.setBaudRate("9600");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The port is reopened on every resume because ChangeCardCount closes it before a session.
        OpenComPort(ComA);

        // Returning from a session turns frame handling back on, cancels any pending SESSION_TICK
        // countdown, and allows card lookups again.
        isshow = true;
        handler.removeMessages(SESSION_TICK);
        remainingSeconds = 0;
        isOpenDialog = false;
        // Starting a session releases the analyzer and the engine, so they are made again here.
        if (analyzer == null) {
            createFaceAnalyzer();
            createLensEngine();
        }
        startLensEngine();
    }

    private void sendPortData(SerialHelper ComPort, String sOut) {
        // When the port is null or closed, the data is dropped without any error.
        if (ComPort != null && ComPort.isOpen()) {
            ComPort.sendHex(sOut);
        }
    }

    private void CloseComPort(SerialHelper ComPort) {
        if (ComPort != null) {
            // Sending is stopped before the port is closed. A null port is ignored, so this is
            // harmless if the port never opened.
            ComPort.stopSend();
            ComPort.close();
        }
    }

    private void DispRecData(ComBean ComRecData) {
        // While a session is running (isshow false), received frames are thrown away instead of
        // starting a lookup.
        if (!isshow) {
            return;
        }
        msgStr = "";
        msgStr += MyFunc.ByteArrToHex(ComRecData.bRec);

        // bytes 7..10 of the frame hold the card key
        String[] bytes = msgStr.split(" ");
        String cardKey = "";
        // A frame needs at least 12 space-separated hex tokens. Shorter frames still post
        // CARD_READ, but with an empty key.
        if (bytes.length > 11) {
            cardKey = bytes[7] + bytes[8] + bytes[9] + bytes[10];
        }
        // The frame is posted to handler rather than handled here, so CARD_READ goes through the
        // same isOpenDialog gate as every other lookup.
        Message msg = Message.obtain();
        msg.what = CARD_READ;
        // The key is sent lowercased. For example, tokens "1A", "2B", "3C" and "4D" give the
        // cardKey "1a2b3c4d".
        msg.obj = cardKey.toLowerCase();
        handler.sendMessage(msg);
    }

    /**
     * Converts an uppercase hex string to an int by summing digit times 16 to the power of its
     * position. For example, "1F" gives 1·16 + 15 = 31, and "" gives 0. A lowercase or non-hex
     * character gets null from the map, and unboxing it throws NullPointerException.
     */
    public int covert(String code) {
        String[] str = new String[]{"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        for (int i = 10; i < (str.length + 10); i++) {
            map.put(str[i - 10], i);
        }
        String[] codeList = new String[code.length()];
        for (int i = 0; i < codeList.length; i++) {
            codeList[i] = code.substring(i, i + 1);
        }
        int sum = 0;
        for (int i = 0; i < codeList.length; i++) {
            // The compound assignment narrows the double sum to int, so values above
            // Integer.MAX_VALUE clamp. For example, "FFFFFFFF" yields 2147483647.
            sum += map.get(codeList[i]) * Math.pow(16, (codeList.length - 1 - i));
        }
        return sum;
    }

    private class DispQueueThread extends Thread {

        /**
         * Lock-free queue, because frames are added by onDataReceived and polled by this thread.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();

        @Override
        public void run() {
            super.run();
            // isshow is read only once, when the thread starts. It is true on the first start from
            // onCreate.
            if (isshow) {
                while (!isInterrupted()) {
                    final ComBean ComData;
                    // Each outer pass takes at most one frame and then breaks after a 100 ms
                    // sleep. This caps delivery to the UI at about ten frames per second.
                    while ((ComData = QueueList.poll()) != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DispRecData(ComData);
                            }
                        });
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Thread.sleep clears the interrupt flag when it throws, so it is set
                            // again here to let the outer loop end after onDestroy interrupts the
                            // thread.
                            interrupt();
                        }
                        break;
                    }

                }
            }
        }

        /**
         * Called from SerialControl.onDataReceived for each frame.
         */
        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }

    }

    private class SerialControl extends SerialHelper {

        public SerialControl() {

        }

        @Override
        protected void onDataReceived(ComBean ComRecData) {
            // Only enqueues the frame. Parsing and lookup happen later on the UI thread.
            DispQueue.AddQueue(ComRecData);
        }

    }


    private void OpenComPort(SerialHelper ComPort) {
        // open() runs on a background thread so the UI thread does not block. Each failure type
        // shows its own toast, posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    ComPort.open();
                    // isOpen is only written here; send and close check ComPort.isOpen() instead.
                    isOpen = true;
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

    private void ShowMessage(String sMsg) {
        // Must run on the UI thread, which is why OpenComPort wraps every call in runOnUiThread.
        Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirmation dialog built by showDialog; its buttons dismiss it.
     */
    AlertDialog myDialog;
    /**
     * While true, CARD_READ messages are ignored, so a second swipe cannot start another lookup or
     * stack another dialog.
     */
    private boolean isOpenDialog = false;

    /**
     * Looks up a card key with a GET request. The result either opens the confirmation dialog or
     * re-enables card reading.
     */
    private void getCard(String code) {
        Params.TotleTime = "0";
        time = "0";
        cardId = "0";
        count = 0;
        // This is set before the request goes out so swipes during the round trip are ignored. It
        // is cleared on an empty or unreadable result, on a network error, or by either dialog
        // button.
        isOpenDialog = true;
        mRequest = NoHttp.createStringRequest(Params.GetCard, Params.GET);
        mRequest.add("cardKey", code);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CardInfoM>(this, true, CardInfoM.class) {
            @Override
            public void doWork(CardInfoM result, String code, String response) {
                System.out.print(response);
                try {
                    // Only the first record is used when the server returns several.
                    if (result.getData().size() == 0) {
                        Utils.showToast(ShuaKaActivity.this, "未查询到数据，请重试");
                        isOpenDialog = false;
                    } else {
                        time = result.getData().get(0).getCardtime();
                        cardId = result.getData().get(0).getCardid();
                        // A non-numeric card count throws NumberFormatException, which the catch
                        // below turns into the same toast with the flag cleared.
                        count = Integer.valueOf(result.getData().get(0).getCardcount());
                        Params.TotleTime = time;
                        showDialog(result.getData().get(0).getCardcount(), result.getData().get(0).getCardkey(), result.getData().get(0).getCardtime());
                        isOpenDialog = true;
                    }

                } catch (Exception e) {
                    Utils.showToast(ShuaKaActivity.this, "未查询到数据，请重试");
                    isOpenDialog = false;
                }

            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                // A null code throws inside this try, and that exception is swallowed, leaving
                // isOpenDialog unchanged.
                try {
                    // Any code other than "1" counts as a failed request and re-enables card
                    // reading.
                    if (!code.equals("1")) {
                        Utils.showToast(ShuaKaActivity.this, "网络连接错误，请重试");
                        isOpenDialog = false;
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

    /**
     * Asks the server to use up one count of the card, then moves into the session. The cardId
     * sent here is the one stored by getCard.
     */
    private void ChangeCardCount(String code) {
        mRequest = NoHttp.createStringRequest(Params.ChangeCardCount, Params.GET);
        mRequest.add("cardId", code);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ReturnM>(this, true, ReturnM.class) {
            @Override
            public void doWork(ReturnM result, String code, String response) {
                System.out.print(response);
                try {
                    // MainActivity is started before the local resources are released. An
                    // exception later in this block is swallowed after the activity has already
                    // started.
                    Intent intent = new Intent(ShuaKaActivity.this, MainActivity.class);
                    startActivity(intent);

                    // Camera, analyzer and serial port are released before the session starts, and
                    // onResume makes them again. isshow=false stops frames from being handled until
                    // onResume sets it again.
                    if (mLensEngine != null) {
                        mLensEngine.release();
                        mLensEngine = null;
                    }
                    if (analyzer != null) {
                        try {
                            analyzer.stop();
                        } catch (IOException e) {
                        }
                        analyzer = null;
                    }
                    CloseComPort(ComA);
                    isshow = false;
                    // remaining seconds of the session, counted down every 5 seconds
                    remainingSeconds = Integer.valueOf(time) * 60 + 20;
                    Params.TotleTime = time;
                    handler.sendEmptyMessageDelayed(SESSION_TICK, 1000 * 5);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    // A non-"1" code shows a toast, but does not undo anything doWork already did.
                    if (!code.equals("1")) {
                        Utils.showToast(ShuaKaActivity.this, "无效卡或请重试");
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

    /**
     * Asks the server for the latest version and, if it is newer than Params.BanBen, starts an app
     * update.
     */
    private void getBanBen() {
        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);
        mRequest.add("code", "3");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class) {
            @Override
            public void doWork(BanBenM result, String code, String response) {
                System.out.print(response);
                try {
                    // The server's appnum is compared as an integer. A non-numeric value throws
                    // and is ignored by the empty catch, so no update starts.
                    if (Integer.valueOf(result.getData().getAppnum()) > Params.BanBen) {
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/com.wh.meirongyi";
                        // A folder on external storage is deleted recursively before the download
                        // starts. Its return value is not checked.
                        deleteDirectory(filePath);
                        UpdateConfig config = new UpdateConfig();
                        // Only the exact string "1" makes the update forced; any other value,
                        // including null from a missing field, ends in the catch or sets force
                        // false.
                        if (result.getData().getAppisqiangzhi().equals("1")) {
                            config.setForce(true);
                        } else {
                            config.setForce(false);
                        }
                        // The APK URL is the Params.ImagePath prefix followed by the path returned
                        // by the server.
                        UpdateAppUtils
                                .getInstance()
                                .apkUrl(Params.ImagePath + result.getData().getApppath())
                                .updateConfig(config)
                                .updateTitle("软件更新")
                                .updateContent("本次更新提供更好的服务")
                                .update();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);
                try {
                    if (code.equals("1")) {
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

    @Override
    public boolean deleteFile(String filePath) {
        File f = new File(filePath);
        if (f.isFile() && f.exists()) {
            return f.delete();
        }
        return false;
    }

    /**
     * Deletes a directory tree depth-first. It stops at the first child that fails and then
     * returns false, leaving the rest in place.
     */
    public boolean deleteDirectory(String filePath) {

        boolean flag = true;

        // A trailing separator is added so both "dir" and "dir/" are accepted.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // Returns false without deleting anything when the path is missing or is a file.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {

            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            return false;
        }

        // The directory itself is removed last, because File.delete fails on a non-empty
        // directory.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a path to deleteFile or deleteDirectory depending on what it is; a missing path
     * returns false.
     */
    public boolean DeleteFolder(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(folderPath);
        } else {
            return deleteDirectory(folderPath);
        }
    }


    /**
     * Seconds left in the current session. ChangeCardCount sets it, each SESSION_TICK lowers it by
     * 5, and onResume resets it to 0.
     */
    private int remainingSeconds = 0;

    /**
     * count and time are parameters that shadow the fields of the same name; the OK button uses
     * them, together with the field cardId.
     */
    private void showDialog(String count, String code, String time) {
        myDialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so it can only close through a button, and each button clears
        // isOpenDialog.
        myDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(
                R.layout.lay_showdialog, null);
        TextView tv_kaid = view.findViewById(R.id.tv_kaid);
        TextView tv_kacount = view.findViewById(R.id.tv_kacount);
        TextView tv_katime = view.findViewById(R.id.tv_katime);
        Button btn_cancle = view.findViewById(R.id.btn_cancle);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        tv_kacount.setText(count);
        tv_kaid.setText(code);
        tv_katime.setText(time + "分钟");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                isOpenDialog = false;
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card with fewer than one count left only shows a toast. The dialog still
                // closes and card reading resumes.
                if (Integer.valueOf(count) < 1) {
                    Utils.showToast(ShuaKaActivity.this, "此卡次数不足");
                } else {
                    Params.TotleTime = time;
                    ChangeCardCount(cardId);
                }
                isOpenDialog = false;
                myDialog.dismiss();
            }
        });
        myDialog.setView(view);
        // The window type is set to a system alert so the dialog is drawn as an overlay window
        // rather than an ordinary activity dialog.
        myDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        myDialog.show();
    }

    private void createFaceAnalyzer() {

        // Minimum face proportion is 0.1, and tracing is enabled so the max-size transactor can
        // follow one face across frames.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                .setFeatureType(1)
                .setKeyPointType(0)
                .setMinFaceProportion(0.1f)
                .setTracingAllowed(true)
                .create();
        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        // initFace always sets NEAREST_PEOPLE, so the max-size transactor branch is the one in
        // use.
        if (detectMode == Constant.NEAREST_PEOPLE) {
            MLMaxSizeFaceTransactor transactor = new MLMaxSizeFaceTransactor
                    .Creator(analyzer, new MLResultTrailer<MLFace>() {

                @Override
                public void objectCreateCallback(int ID, MLFace value) {
                    // The overlay is cleared on every callback, so at most one face graphic is
                    // drawn at a time.
                    overlay.clear();
                    if (value == null) {
                        return;
                    }
                    LocalFaceGraphic graphic = new LocalFaceGraphic(overlay, value, ShuaKaActivity.this);
                    overlay.addGraphic(graphic);
                    float smilePoss = value.getEmotions().getSmilingProbability();
                    if (smilePoss > smilingPossibility) {
                        safeToTakePicture = false;
                    }
                    // isspeak makes sure the greeting (message 100) is sent only once while the
                    // same face stays in view.
                    if (!isspeak) {
                        mHandler.sendEmptyMessage(100);
                        IsFace = true;
                        isspeak = true;
                    }
                }

                @Override
                public void objectUpdateCallback(MLAnalyzer.Result<MLFace> result, MLFace value) {
                    overlay.clear();
                    if (value == null) {
                        return;
                    }
                    LocalFaceGraphic graphic = new LocalFaceGraphic(overlay, value, ShuaKaActivity.this);
                    overlay.addGraphic(graphic);
                    float smilePoss = value.getEmotions().getSmilingProbability();
                    // Smile checks here only clear safeToTakePicture; they never send TAKE_PHOTO.
                    if (smilePoss > smilingPossibility && safeToTakePicture) {
                        safeToTakePicture = false;
                    }
                }

                @Override
                public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                    overlay.clear();
                    // Losing the face resets isspeak so the next face is greeted again, and
                    // removes any greeting that has not been handled yet.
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
            analyzer.setTransactor(transactor);
        } else {
            analyzer.setTransactor(new MLAnalyzer.MLTransactor<MLFace>() {
                @Override
                public void transactResult(MLAnalyzer.Result<MLFace> result) {
                    SparseArray<MLFace> faces = result.getAnalyseList();
                    int count = 0;
                    for (int i = 0; i < faces.size(); i++) {
                        float smilePossibility = faces.valueAt(i).getEmotions().getSmilingProbability();
                        if (smilePossibility > smilingPossibility) {
                            count++;
                        }
                    }
                    // For example, with 5 faces the threshold is 5·0.8 = 4.0: four smilers give 4
                    // > 4.0, which is false, and five give true.
                    if (count > (faces.size()) * smilingRate && safeToTakePicture) {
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


    private void createLensEngine() {
        Context context = this.getApplicationContext();
        // The application context is used rather than the activity. The engine requires analyzer,
        // so createFaceAnalyzer must run first.
        mLensEngine = new LensEngine.Creator(context, analyzer)
                .setLensType(lensType)
                .applyDisplayDimension(640, 480)
                .applyFps(25.0f)
                .enableAutomaticFocus(true)
                .create();
    }


    private void startLensEngine() {
        if (mLensEngine != null) {
            try {
                if (this.detectMode == Constant.NEAREST_PEOPLE) {
                    // In NEAREST_PEOPLE mode the overlay is passed to the preview so that face
                    // graphics line up with the camera image.
                    mPreview.start(mLensEngine, this.overlay);
                } else {
                    mPreview.start(mLensEngine);
                }
                safeToTakePicture = true;
            } catch (IOException e) {
                // If the preview fails to start, the engine is released and set to null, so later
                // calls here do nothing until it is created again.
                mLensEngine.release();
                mLensEngine = null;
            }
        }
    }

    /**
     * Runs only when mHandler receives STOP_PREVIEW.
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
        // Only the preview stops here. The engine and analyzer stay alive so that startLensEngine
        // in onResume can restart them.
        mPreview.stop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The port is closed first so no new frames are queued, then the queue thread is
        // interrupted, then camera resources are released.
        CloseComPort(ComA);
        DispQueue.interrupt();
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
     * Created on the main thread with the activity, so both the countdown and card lookups run on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SESSION_TICK) {
                // The check runs before the decrement, so the restart comes one tick after
                // remainingSeconds first drops below zero. CLEAR_TOP brings this screen back in
                // place of the session screen.
                if (remainingSeconds < 0) {
                    handler.removeMessages(SESSION_TICK);
                    Intent intent = new Intent(ShuaKaActivity.this, ShuaKaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    handler.sendEmptyMessageDelayed(SESSION_TICK, 1000 * 5);
                }
                remainingSeconds = remainingSeconds - 5;
                // The updated remaining time is published to Params.Temp_Index after every tick.
                Params.Temp_Index = remainingSeconds;
            }
            if (msg.what == CARD_READ) {
                if (!isOpenDialog) {
                    // msg.obj is the lowercased key built by DispRecData; it can be empty for
                    // short frames.
                    getCard((String) msg.obj);
                }
            }
        }
    };

    /**
     * False from the start of a session until onResume. While false, DispRecData ignores frames.
     */
    boolean isshow = true;

    /**
     * True from the first detection of a face until it is lost; it limits the greeting to once per
     * appearance.
     */
    private boolean isspeak = false;
    //人脸识别之后的播报
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // startShiBie and the speech helpers used below are declared outside this
                    // class.
                    startShiBie();
                    break;
                case 100:
                    // The greeting is skipped if speech is already playing, and the message is not
                    // retried later.
                    if (!IsNowSpeak) {
                        speak("您好,有什么我可以服务的吗");
                    }
                    break;
                case STOP_PREVIEW:
                    stopPreview();
                    break;
                case TAKE_PHOTO:
                    break;
                default:
                    break;
            }
        }
    };
}
