/*
 * Runs a live camera face analyzer on the main screen, greets a newly tracked face by speech, and
 * lets a user look up this device's account and spend one use before moving on. onCreate binds the
 * views and builds the analyzer and LensEngine through initFace, and onResume rebuilds them when
 * the analyzer is null and starts the preview. Analyzer callbacks draw on the overlay and post
 * numbered messages to mHandler, which does the speaking. The start button runs getCard, whose
 * reply opens showDialog; confirming calls ChangeCardCount, which on reply opens
 * UserInfoAddActivity and releases the engine and analyzer. The "renlian" preference, toggled by
 * the face icon, switches the greeting off.
 */
package com.wh.taeranmo.sijiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.LensEngine;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLResultTrailer;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLMaxSizeFaceTransactor;
import com.wh.taeranmo.Base_ZhengZhouActivity;
import com.wh.taeranmo.R;
import com.wh.taeranmo.camera.LensEnginePreview;
import com.wh.taeranmo.http.CallServer;
import com.wh.taeranmo.http.CustomHttpListener;
import com.wh.taeranmo.model.BanBenM;
import com.wh.taeranmo.model.MenDianM;
import com.wh.taeranmo.model.ReturnM;
import com.wh.taeranmo.overlay.GraphicOverlay;
import com.wh.taeranmo.overlay.LocalFaceGraphic;
import com.wh.taeranmo.share.Params;
import com.wh.taeranmo.utils.Constant;
import com.wh.taeranmo.utils.HttpPointsUtils;
import com.wh.taeranmo.utils.UniqueIDUtils;
import com.wh.taeranmo.utils.Utils;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.IOException;

import model.UpdateConfig;

import org.json.JSONObject;

import update.UpdateAppUtils;

public class SiJiaoShouYeActivity extends Base_ZhengZhouActivity {
    private static final String TAG = "LiveFaceAnalyseActivity";
    private LensEnginePreview mPreview;
    private GraphicOverlay overlay;
    private LensEngine mLensEngine;
    //摄像头请求码
    private static final int TAKE_PHOTO = 2;
    /**
     * Passed to setLensType in createLensEngine; nothing shown changes it.
     */
    private int lensType = 0;
    private boolean isFront = false;
    /**
     * A face counts as smiling when its smiling probability is above smilingPossibility; in the
     * multi-face branch more than smilingRate of the faces must smile, e.g. with 3 faces more than
     * 2.4, so all 3.
     */
    private final float smilingRate = 0.8f;
    private final float smilingPossibility = 0.95f;
    //是否可以拍照
    private boolean safeToTakePicture = false;
    //拍摄后图片所在位置
    private String storePath = "/storage/emulated/0/DCIM/Camera";
    /**
     * Chooses the transactor in createFaceAnalyzer and the preview start call in startLensEngine.
     */
    private int detectMode;
    private MLFaceAnalyzer analyzer;
    //结束预览
    private static final int STOP_PREVIEW = 1;
    @BindView(R.id.btn_startstop)
    Button btnStartstop;
    @BindView(R.id.img_renlian)
    ImageView imgRenlian;
    @BindView(R.id.tv_devid)
    TextView tvDevid;
    @BindView(R.id.btn_chaxun)
    Button btnChaXun;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    static final int COUNTS = 5;//连续点击5次
    static final long DURATION = 1000L;//规定有效时间
    /**
     * Holds the last COUNTS tap times in uptime milliseconds, oldest at index 0; a zero means no
     * tap recorded yet.
     */
    long[] mHits = new long[COUNTS];
    /**
     * True once the current tracked face has been greeted; lostCallback resets it, so each new
     * face is greeted once.
     */
    private boolean isspeak = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // throws if one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_jiao_shou_ye);
        ButterKnife.bind(this);
        btnStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCard();
            }
        });
        btnChaXun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SiJiaoShouYeActivity.this, ChaXunActivity.class));
            }
        });
        // initFace needs the preview and overlay views from this layout; the engine itself only
        // starts later, in onResume.
        initFace();
        // "renlian" defaults to "1" (greeting on) when unset; only "0" means off, and the icon
        // follows that.
        if (sp.getString("renlian", "1").equals("0")) {
            imgRenlian.setImageResource(R.mipmap.renlianguanbi);
        } else {
            imgRenlian.setImageResource(R.mipmap.renliankaiqi);
        }
        imgRenlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sp.edit();
                // Toggles between "1" and "0"; any other stored value counts as on and becomes
                // "0".
                if (sp.getString("renlian", "1").equals("0")) {
                    editor.putString("renlian", "1");
                    imgRenlian.setImageResource(R.mipmap.renliankaiqi);
                } else {
                    editor.putString("renlian", "0");
                    imgRenlian.setImageResource(R.mipmap.renlianguanbi);
                }
                editor.commit();
            }
        });
        HttpPointsUtils httpPointsUtils = new HttpPointsUtils(SiJiaoShouYeActivity.this);
        httpPointsUtils.addDingWei();
        // Shows the same brand_device string that ChangeCardCount sends: PinPaiNum, an underscore,
        // then the device's unique id.
        tvDevid.setText(Params.PinPaiNum + "_" + UniqueIDUtils.getUniqueID(this));

        layContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuousClick();
            }
        });
    }

    /**
     * 连续点击清除登录信息并返回登录界面
     */
    private void continuousClick() {
        // 数组整体左移一位，最后一位记录本次点击时间
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // Shifts the times left and stores this tap last, so index 0 holds the tap four taps back.
        // Example: taps at 0, 200, 400, 600 and 800 ms leave mHits[0] = 0, which is at least 800 -
        // 1000 = -200, so the fifth tap logs out; five taps spread over more than 1000 ms do not.
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            // Reset so a further logout needs five new taps.
            mHits = new long[COUNTS];//重新初始化数组   点击次数
            Intent i = new Intent(SiJiaoShouYeActivity.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // Clears every preference, including the token and the "renlian" flag, before this
            // screen finishes.
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.clear();
            spEditor.commit();
            finish();
        }
    }

    private void initFace() {
        mPreview = this.findViewById(R.id.preview);
        // detectMode is always NEAREST_PEOPLE, so createFaceAnalyzer and startLensEngine always
        // take the max-size face branch. It must be set before createFaceAnalyzer reads it.
        this.detectMode = Constant.NEAREST_PEOPLE;
        createFaceAnalyzer();
        // The callbacks set in createFaceAnalyzer read overlay only once frames arrive, which is
        // after the engine starts in onResume.
        overlay = this.findViewById(R.id.face_overlay);
        //创建LensEngine
        createLensEngine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a service releases the analyzer and the engine, so they are made again here.
        if (analyzer == null) {
            createFaceAnalyzer();
            createLensEngine();
        }
        // Runs on every resume, also after onPause stopped the preview; if an earlier start failed
        // the engine is null and nothing starts.
        startLensEngine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and stopped without nulling, since the activity is ending.
        if (mLensEngine != null) {
            //释放LensEngine
            mLensEngine.release();
        }
        if (analyzer != null) {
            try {
                //停止人脸检测器
                analyzer.stop();
            } catch (IOException e) {
                // Exception handling method.
            }
        }
    }

    /**
     * Sets the face analyzer and its result handler. With detectMode NEAREST_PEOPLE only the
     * largest face is tracked, through create, update and lost callbacks.
     */
    private void createFaceAnalyzer() {
        // Faces smaller than 0.1 of the frame are ignored, and tracing keeps faces tracked across
        // frames, which the create, update and lost callbacks of the max-size transactor follow.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                //设置测量类型
                .setFeatureType(1)
                .setKeyPointType(0)
                .setMinFaceProportion(0.1f)
                .setTracingAllowed(true)
                .create();
        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        if (detectMode == Constant.NEAREST_PEOPLE) {
            MLMaxSizeFaceTransactor transactor = new MLMaxSizeFaceTransactor.Creator(analyzer,
                    new MLResultTrailer<MLFace>() {
                        @Override
                        public void objectCreateCallback(int itemId, MLFace obj) {
                            // Each callback clears the overlay first, so only the current face's
                            // graphic is drawn.
                            overlay.clear();
                            if (obj == null) {
                                return;
                            }
                            LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, SiJiaoShouYeActivity.this);
                            overlay.addGraphic(faceGraphic);
                            float smilingProbability = obj.getEmotions().getSmilingProbability();
                            // A smiling probability above 0.95 only clears safeToTakePicture;
                            // nothing else here acts on it.
                            if (smilingProbability > smilingPossibility) {
                                SiJiaoShouYeActivity.this.safeToTakePicture = false;
                            }
                            // With the greeting switched off the face is still drawn, but no
                            // message is posted.
                            if (sp.getString("renlian", "1").equals("0")) {
                                return;
                            }
                            // isspeak lets the greeting fire once per tracked face; message 100
                            // makes mHandler speak, and IsFace records that a face is present.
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
                            LocalFaceGraphic faceGraphic = new LocalFaceGraphic(overlay, obj, SiJiaoShouYeActivity.this);
                            overlay.addGraphic(faceGraphic);
                            float smilingProbability = obj.getEmotions().getSmilingProbability();
                            if (smilingProbability > smilingPossibility && SiJiaoShouYeActivity.this.safeToTakePicture) {
                                SiJiaoShouYeActivity.this.safeToTakePicture = false;
                            }

                        }

                        @Override
                        public void lostCallback(MLAnalyzer.Result<MLFace> result) {
                            overlay.clear();
                            // Resetting isspeak lets the next face be greeted; a greeting not yet
                            // handled is dropped, and message 300 is posted after 100 ms.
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

            analyzer.setTransactor(transactor);
        } else {
            analyzer.setTransactor(new MLAnalyzer.MLTransactor<MLFace>() {
                @Override
                public void transactResult(MLAnalyzer.Result<MLFace> result) {
                    // Counts faces in this frame whose smiling probability passes 0.95; TAKE_PHOTO
                    // is sent only when more than 80% smile and a picture is allowed, and
                    // safeToTakePicture then blocks repeats until the next successful engine
                    // start.
                    SparseArray<MLFace> faces = result.getAnalyseList();
                    int smilingFacesNum = 0;
                    for (int i = 0; i < faces.size(); i++) {
                        float smilingProbability = faces.valueAt(i).getEmotions().getSmilingProbability();
                        if (smilingProbability > smilingPossibility) {
                            smilingFacesNum++;
                        }
                    }
                    if (smilingFacesNum > faces.size() * smilingRate && safeToTakePicture) {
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
        // The engine gets the application context, not the activity, and feeds its frames to
        // this.analyzer, so createFaceAnalyzer must run first; frames are requested at 640x480 and
        // 25 fps with auto focus.
        Context context = this.getApplicationContext();
        //创建LensEngine
        LensEngine.Creator creator = new LensEngine.Creator(context, this.analyzer).setLensType(this.lensType)
                .applyDisplayDimension(640, 480)
                .applyFps(25.0f)
                .enableAutomaticFocus(true);

        this.mLensEngine = creator.create();
    }

    private void startLensEngine() {
        // Does nothing while the engine is null, e.g. after a failed start.
        if (this.mLensEngine != null) {
            try {
                if (this.detectMode == Constant.NEAREST_PEOPLE) {
                    // Only this branch hands the overlay to the preview, the overlay the tracking
                    // callbacks draw on.
                    this.mPreview.start(this.mLensEngine, overlay);
                } else {
                    this.mPreview.start(this.mLensEngine);
                }
                // Set only after a successful start.
                safeToTakePicture = true;
            } catch (IOException e) {
                // On a start failure the engine is released and nulled, so later resumes skip
                // starting until createLensEngine runs again, which onResume only does when
                // analyzer is null.
                this.mLensEngine.release();
                this.mLensEngine = null;
            }
        }

    }

    /**
     * Handles STOP_PREVIEW; releases and stops without nulling the fields.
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
                // Exception handling.
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ActivityMiniRecog", "On pause");
        // Only the preview stops here; the engine and analyzer stay for onResume to restart.
        mPreview.stop();

    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity, and all cases run there.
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
                    // TAKE_PHOTO is received but handled as a no-op.
                    break;
                case 100:
                    // IsNowSpeak comes from the base activity; the greeting is skipped while it is
                    // true.
                    if (!IsNowSpeak) {
                        speak("您好,有什么我可以服务的吗");
                    }
                    break;
                case 200:
                    startShiBie();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Fetches the version record for code "13"; if the server's appnum is larger than
     * Params.BanBen, the app's folder on external storage is removed and an update dialog starts,
     * forced when appisqiangzhi is "1". Any error, such as a non-numeric appnum, ends the check
     * silently.
     */
    private void getBanBen() {
        //创建请求对象
        mRequest = NoHttp.createStringRequest(Params.GetBanBen, Params.GET);
        mRequest.add("code", "13");
        //请求结果由doWork方法处理，
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<BanBenM>(this, true, BanBenM.class) {

            @Override
            public void doWork(BanBenM responseObj, String code, String response) {
                System.out.print(response);
                try {
                    if (Integer.valueOf(responseObj.getData().getAppnum()) > Params.BanBen) {
                        deleteDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.wh.taeranmo");
                        UpdateConfig config = new UpdateConfig();
                        if (responseObj.getData().getAppisqiangzhi().equals("1")) {
                            config.setForce(true);
                        } else {
                            config.setForce(false);
                        }
                        //必须设置更新apk路径
                        UpdateAppUtils.getInstance()
                                .apkUrl(Params.ImagePath + responseObj.getData().getApppath())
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
                    code.equals("1");
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }
        }, true, true);
    }

    //删除单个文件
    @Override
    public boolean deleteFile(String fileName) {
        // Overrides Context.deleteFile, so on this activity the argument is a full path, not a
        // name in app-private storage; directories and missing paths return false.
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    //删除文件夹
    public boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // Example: "/sdcard/x" becomes "/sdcard/x/" before the File is built.
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Depth-first: files are deleted and subfolders recursed, and the first failure stops the
        // loop, leaving later entries in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        // The folder itself is deleted only when all its entries were, since File.delete fails on
        // a non-empty folder.
        if (!flag) {
            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    //删除文件夹和文件夹里面的文件
    public boolean DeleteFolder(String sPath) {
        // Returns false for a missing path; otherwise hands a file to deleteFile and a folder to
        // deleteDirectory.
        boolean flag = false;
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) {  // 不存在返回 false
            return flag;
        } else {
            // 判断是否为文件
            if (file.isFile()) {  // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else {  // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }

    AlertDialog myDialog;
    private boolean isOpenDialog = false;

    /**
     * Shows the card dialog unless one is already showing, in which case the new values are
     * dropped. The dialog is not cancelable, so only its two buttons close it, and count arrives
     * as a string that is parsed again on confirm.
     */
    private void showDialog(final String count, final String cardNo, final String time, String imageUrl) {
        if (myDialog != null && myDialog.isShowing()) {
            return;
        } else {
            myDialog = new AlertDialog.Builder(this).create();
            myDialog.setCancelable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.lay_showdialog, null);
            ImageView imgHead = view.findViewById(R.id.img_head);
            Glide.with(this).load(imageUrl).into(imgHead);
            TextView tvKaId = view.findViewById(R.id.tv_kaid);
            TextView tvKaCount = view.findViewById(R.id.tv_kacount);
            TextView tvKaTime = view.findViewById(R.id.tv_katime);
            Button btnCancle = view.findViewById(R.id.btn_cancle);
            Button btnOk = view.findViewById(R.id.btn_ok);
            tvKaCount.setText(count);
            tvKaId.setText(cardNo);
            tvKaTime.setText(time + "分钟");
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    isOpenDialog = false;
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fewer than one remaining use only shows a toast; otherwise the shown time
                    // becomes Params.TotleTime and ChangeCardCount spends a use.
                    if (Integer.valueOf(count) < 1) {
                        Utils.showToast(SiJiaoShouYeActivity.this, "次数不足,请及时充值");
                    } else {
                        Params.TotleTime = time;
                        ChangeCardCount();
                    }
                    isOpenDialog = false;
                    myDialog.dismiss();
                }
            });
            myDialog.setView(view);
            myDialog.show();
        }
    }

    private String time = "0";
    private String cardId = "0";
    private int count = 0;

    /**
     * 获取卡信息
     */
    private void getCard() {
        // Resets the duration to 30 before each lookup; showDialog shows it as the time.
        Params.TotleTime = "30";
        time = "0";
        cardId = "0";
        count = 0;
        isOpenDialog = true;
        //创建get请求对象并传入值
        mRequest = NoHttp.createStringRequest(Params.GetMenDianInfo, Params.GET);
        // The lookup key is this device's unique id, sent with the stored bearer token, or an
        // empty token when none is stored.
        mRequest.add("id", UniqueIDUtils.getUniqueID(SiJiaoShouYeActivity.this));
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MenDianM>(this, true, MenDianM.class) {
            //请求结果由doWork方法处理，
            @Override
            public void doWork(MenDianM bean, String code, String response) {
                System.out.print(response);
                try {
                    // Any failure here, like missing data or a non-numeric number, shows 无效卡
                    // instead of the dialog.
                    count = Integer.valueOf(bean.getData().getAccount().getNumber());
                    showDialog(count + "", bean.getData().getFacility().getName(), Params.TotleTime, bean.getData().getAccount().getQrcode());
                    isOpenDialog = true;
                } catch (Exception e) {
                    Utils.showToast(SiJiaoShouYeActivity.this, "无效卡");
                    isOpenDialog = false;
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);

                try {

                    // A reply code other than "200" also shows 无效卡; a null code is caught and
                    // ignored.
                    if (!code.equals("200")) {
                        Utils.showToast(SiJiaoShouYeActivity.this, "无效卡");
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
     * 扣次数
     */
    private void ChangeCardCount() {
        //创建post请求对象并传入值
        mRequest = NoHttp.createStringRequest(Params.ChangeMenDianNum, Params.POST);
        // Identifies the device by brand number and unique id, the same string shown in tvDevid.
        mRequest.add("brand_device", Params.PinPaiNum + "_" + UniqueIDUtils.getUniqueID(SiJiaoShouYeActivity.this));
        mRequest.setHeader("Authorization", "Bearer " + sp.getString("token", ""));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ReturnM>(this, true, ReturnM.class) {
            //请求结果由doWork方法处理，
            @Override
            public void doWork(ReturnM bean, String code, String response) {
                System.out.print(response);

                try {
                    startActivity(new Intent(SiJiaoShouYeActivity.this, UserInfoAddActivity.class));
                    // The lens engine and analyzer are released once the next screen is started;
                    // onResume makes them again.
                    if (mLensEngine != null) {
                        //释放LensEngine
                        mLensEngine.release();
                        // With both nulled, onResume builds a new analyzer and engine when this
                        // screen comes back.
                        mLensEngine = null;
                    }
                    if (analyzer != null) {
                        try {
                            //停止人脸检测器
                            analyzer.stop();
                        } catch (IOException e) {
                            // Exception handling method.
                        }
                        analyzer = null;
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, boolean success) {
                super.onFinally(jsonObject, code, success);

                try {

                    // A reply code other than "200" shows a retry toast; a null code is caught and
                    // ignored.
                    if (!code.equals("200")) {
                        Utils.showToast(SiJiaoShouYeActivity.this, "无效卡或请重试");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                super.onFailed(what, url, tag, exception, responseCode, networkMillis);

            }

        }, true, true); //是否显示加载对话框   是否对取消加载

    }
}
