/*
 * Calibrates a weight reading over a serial port. The start button posts a message after one
 * second. The handler turns the typed weight into tenths, packs it as two bytes into a frame with
 * a trailing sum byte, and writes the frame to the port. Received data goes from SerialControl's
 * callback into DispQueueThread's queue, and that thread hands items one at a time to the UI
 * thread. There DispRecData keeps the current and previous frames in msgStr and lastStr and writes
 * the weight they carry back into the edit field. The port is configured in onCreate, opened in
 * onResume, and closed in onDestroy, where the queue thread is also stopped.
 */
package com.wh.taeranmo.tice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.R;
import com.wh.taeranmo.bean.ComBean;
import com.wh.taeranmo.utils.Utils;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TZXiaoZhunActivity extends BaseActivity {

    @BindView(R.id.et_zhong)
    EditText etZhong;
    @BindView(R.id.btn_start)
    Button btnStart;

    /**
     * Set to /dev/ttyS7 at 115200 in initCom; its onDataReceived only forwards frames to
     * DispQueue.
     */
    SerialControl ComA;
    DispQueueThread DispQueue;

    /**
     * Latest received frame as space-separated hex; lastStr holds the one before it, so a closing
     * "00 67" frame can read the weight from its predecessor.
     */
    String msgStr = "";
    String lastStr = "";
    String logStr = "";
    /**
     * Rebuilt on each send as the two weight bytes in the form "hh hh".
     */
    String zhong = "";

    private Handler handler_tizhong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // weight in tenths, as hex
                try {
                    // The fraction is dropped by cutting the float's text at the point: "65.5"
                    // gives 655.0, then "655", then hex "28f".
                    float fl = Float.valueOf(etZhong.getText().toString()) * 10;
                    zhong = Integer.toHexString(Integer.valueOf((fl + "").split("\\.")[0]));
                } catch (Exception e) {
                    System.out.print("");
                    Utils.showToast(TZXiaoZhunActivity.this, "请输入正确的体重");
                    return;
                }
                // Shorter values are padded to 3 hex digits. "c8" becomes "00 c8", "28f" becomes
                // "02 8f", and "1388" becomes "13 88".
                while (zhong.length() < 3) {
                    zhong = "0" + zhong;
                }
                if (zhong.length() == 3) {
                    zhong = "0" + zhong.substring(0, 1) + " " + zhong.substring(1, 3);
                } else {
                    zhong = zhong.substring(0, 2) + " " + zhong.substring(2, 4);
                }

                // A fixed five-byte header followed by the two weight bytes.
                String temp = "A5 5A 05 03 3B " + zhong;
                // makeChecksum returns at least four hex digits, and characters 2 to 4 are its low
                // byte. For "A5 5A 05 03 3B 02 8F" plus the appended 01, the sum is 468, which is
                // "01d4", so "d4" is appended and "A55A05033B028FD4" is sent.
                String chuangkou_cmd = temp + " " + makeChecksum(temp).substring(2, 4);
                sendPortData(ComA, chuangkou_cmd.replace(" ", "").toUpperCase());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tz_xiaozhun);
        ButterKnife.bind(this);

        changTitle("体重校准");
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etZhong.getText().toString())) {
                    Toast.makeText(TZXiaoZhunActivity.this, "请输入体重", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each click queues its own delayed message, so repeated clicks send repeated
                // frames.
                handler_tizhong.sendEmptyMessageDelayed(1, 1000);
            }
        });

        // Only builds and configures the port; onResume, which runs after onCreate, does the
        // opening.
        initCom();
    }

    private void initCom() {
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        DispQueue.start();

        ComA.setPort("/dev/ttyS7");
        ComA.setBaudRate("115200");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the matching close happens in onDestroy.
        OpenComPort(ComA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloseComPort(ComA);
        // Ends DispQueueThread's while loop, which checks isInterrupted.
        DispQueue.interrupt();
    }

    private void sendPortData(SerialHelper ComPort, String sOut) {
        // Nothing is sent while the port is not open; an open failure has been shown.
        if (ComPort != null && ComPort.isOpen()) {
            ComPort.sendHex(sOut);
        }
    }

    private void CloseComPort(SerialHelper ComPort) {
        if (ComPort != null) {
            ComPort.stopSend();
            ComPort.close();
        }
    }

    /**
     * Bytes 4 and 5 of a frame hold the weight in tenths. A decimal point goes before the last
     * digit, so "02 8F" gives 655, shown as 65.5. A shorter frame shows no weight.
     */
    private void DispRecData(ComBean ComRecData) {

        lastStr = msgStr;
        msgStr = "" + MyFunc.ByteArrToHex(ComRecData.bRec);

        // A frame ending in "00 67" marks calibration done. The weight is then read from the
        // previous frame, and if that frame has fewer than six fields only the toast is shown.
        if (msgStr.trim().endsWith("00 67")) {
            String[] strings = lastStr.trim().split(" ");
            if (strings.length < 6) {
                Utils.showToast(this, "标定完成");
                return;
            }
            String weight = strings[4] + strings[5];
            // The decimal point is inserted by string slicing. 655 becomes "65" + "." + "5",
            // giving 65.5. A single digit such as 5 gives ".5", which parses to 0.5.
            etZhong.setText(Float.valueOf((covert(weight) + "")
                    .substring(0, (covert(weight) + "").length() - 1)
                    + "."
                    + (covert(weight) + "")
                    .substring((covert(weight) + "").length() - 1, (covert(weight) + "").length()))
                    + "");
            Utils.showToast(this, "标定完成");
        } else {
            // Any other frame with at least six fields updates the field live.
            String[] strings = msgStr.trim().split(" ");
            if (strings.length < 6) {
                return;
            }
            String weight = strings[4] + strings[5];
            etZhong.setText(Float.valueOf((covert(weight) + "")
                    .substring(0, (covert(weight) + "").length() - 1)
                    + "."
                    + (covert(weight) + "")
                    .substring((covert(weight) + "").length() - 1, (covert(weight) + "").length()))
                    + "");
        }
    }

    /**
     * Sums each digit times a power of 16: "028F" gives 2*256 + 8*16 + 15 = 655, and an empty
     * string gives 0. Only 0-9 and uppercase A-F are in the map, so any other character finds no
     * entry and the unboxing of num throws.
     */
    public int covert(String hex) {
        String[] all16Char = new String[]{"A", "B", "C", "D", "E", "F"};
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i <= 9; i++) {
            map.put("" + i, i);
        }
        for (int i = 10; i < all16Char.length + 10; i++) {
            map.put(all16Char[i - 10], i);
        }
        String[] hexs = new String[hex.length()];
        for (int i = 0; i < hexs.length; i++) {
            hexs[i] = hex.substring(i, i + 1);
        }

        int total = 0;
        for (int i = 0; i < hexs.length; i++) {
            int num = map.get(hexs[i]);
            total = (int) (total + num * (Math.pow(16, hexs.length - 1 - i)));
        }
        return total;
    }

    /**
     * Hands each received frame to DispQueue instead of touching views; DispQueueThread moves the
     * work to the UI thread.
     */
    private class SerialControl extends SerialHelper {

        public SerialControl() {
        }

        @Override
        protected void onDataReceived(final ComBean ComRecData) {
            DispQueue.AddQueue(ComRecData);
        }
    }

    private class DispQueueThread extends Thread {
        /**
         * The concurrent queue lets the serial callback add frames while this thread polls.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                final ComBean ComData;
                // The break means at most one item is taken per pass, and the 100 ms sleep spaces
                // UI updates to about ten per second.
                while ((ComData = QueueList.poll()) != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            DispRecData(ComData);
                        }
                    });
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An interrupted sleep clears the interrupt flag, so it is set again here
                        // to let the outer loop stop.
                        interrupt();
                    }
                    break;
                }
            }
        }

        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }

    }

    private void OpenComPort(SerialHelper ComPort) {
        // The port opens on a background thread; a failure is shown on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ComPort.open();
                } catch (SecurityException e) {
                    // Each exception type gets its own toast. Nothing retries, so sendPortData
                    // sends nothing until a later onResume opens the port.
                    runOnUiThread(() -> Utils.showToast(TZXiaoZhunActivity.this, "打开串口失败:没有串口读/写权限!"));
                } catch (IOException e) {
                    runOnUiThread(() -> Utils.showToast(TZXiaoZhunActivity.this, "打开串口失败:未知错误!"));
                } catch (InvalidParameterException e) {
                    runOnUiThread(() -> Utils.showToast(TZXiaoZhunActivity.this, "打开串口失败:参数错误!"));
                }
            }

        }.start();
    }

    /**
     * 计算和校验码
     */
    public String makeChecksum(String data) {
        // A byte 01 is appended before summing, so the sum covers the header, the weight and 01.
        String temp = data + " " + "01";
        if (temp == null || temp.equals("")) {
            return "00";
        }
        temp = temp.replaceAll(" ", "");
        int total = 0;
        int len = temp.length();
        // An odd count of hex digits cannot be split into bytes and yields "00".
        if (len % 2 != 0) {
            return "00";
        }
        int num;
        for (int i = 0; i < len; i = i + 2) {
            //两位一组，表示一个字节,将这样表示的16进制字符串还原成一个字节
            num = Integer.parseInt(temp.substring(i, (i + 2)), 16);
            total = total + num;
        }

        return hexInt(total);
    }

    /**
     * Splits total into base-256 bytes, recursing while the quotient exceeds 255, with each byte
     * as two lowercase hex digits. 468 gives "01" + "d4".
     */
    private String hexInt(int total) {
        int shang = total / 256;
        int yushu = total % 256;
        if (shang > 255) {
            return hexInt(shang) + format(yushu);
        } else {
            return format(shang) + format(yushu);
        }
    }


    /**
     * Pads to two digits, so 5 gives "05".
     */
    private String format(int num) {
        String hex = Integer.toHexString(num);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

}
