/*
 * Collects phone, sex, age, height and weight for a test, and reads the weight from a device on a
 * serial port. On resume a background thread opens the port, and one second later the handler
 * sends a fixed hex request; btnTz repeats that request. Frames delivered to onDataReceived are
 * queued, and a worker thread hands at most one every 100 ms to the UI thread, where DispRecData
 * writes the parsed reading into the weight field. The start button checks that the four text
 * fields are filled, passes them to CeShiActivity as extras, closes the port and finishes.
 */
package com.wh.taeranmo.tice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wh.taeranmo.BaseActivity;
import com.wh.taeranmo.ComAssistant.MyFunc;
import com.wh.taeranmo.ComAssistant.SerialHelper;
import com.wh.taeranmo.R;
import com.wh.taeranmo.bean.ComBean;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InputInfoActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_nan)
    RadioButton rbNan;
    @BindView(R.id.rb_nv)
    RadioButton rbNv;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_zhong)
    EditText etZhong;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_tz)
    Button btnTz;

    /**
     * msgStr holds the hex text of the newest frame and lastStr the one before it. DispRecData
     * shifts them on every frame, so a frame ending in "00 67" can take its reading from its
     * predecessor.
     */
    String msgStr = "";
    String lastStr = "";
    String logStr = "";

    SerialControl ComA;//控制串口
    DispQueueThread DispQueue;//刷新显示线程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);
        ButterKnife.bind(this);

        changTitle("个人信息");
        // The phone arrives as the "phone" extra and cannot be edited here. If the extra is
        // missing, setText(null) leaves the field empty, and the start button stops at the first
        // check.
        etPhone.setText(getIntent().getStringExtra("phone"));
        etPhone.setEnabled(false);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in the order phone, age, height, weight, and only the first empty
                // field gets a toast. Content is checked only for emptiness.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(InputInfoActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etAge.getText().toString())) {
                    Toast.makeText(InputInfoActivity.this, "请输入年龄", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etHeight.getText().toString())) {
                    Toast.makeText(InputInfoActivity.this, "请输入身高", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etZhong.getText().toString())) {
                    Toast.makeText(InputInfoActivity.this, "请输入体重", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(InputInfoActivity.this, CeShiActivity.class);
                    intent.putExtra("phone", etPhone.getText().toString());
                    intent.putExtra("age", etAge.getText().toString());
                    // Every state other than rbNan checked, including neither button checked,
                    // sends the female value.
                    if (rbNan.isChecked()) {
                        intent.putExtra("sex", "男");
                    } else {
                        intent.putExtra("sex", "女");
                    }
                    intent.putExtra("height", etHeight.getText().toString());
                    intent.putExtra("zhong", etZhong.getText().toString());
                    startActivity(intent);
                    // The port is closed before finish, and onDestroy later calls CloseComPort on
                    // the same object again.
                    CloseComPort(ComA);
                    finish();

                }
            }
        });

        // onCreate runs before onResume, so ComA and its settings exist by the time OpenComPort
        // uses them.
        initCom();

        btnTz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts what 1, so the handler sends the weight request one second after the tap.
                handler_tizhong.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }


    private void initCom() {
        ComA = new SerialControl();
        DispQueue = new DispQueueThread();
        DispQueue.start();
        // The device path and baud rate must be set before OpenComPort opens the port with them.
        ComA.setPort("/dev/ttyS7");
        ComA.setBaudRate("115200");
    }

    @Override
    protected void onResume() {
        super.onResume();
        OpenComPort(ComA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CloseComPort(ComA);
        // Interrupting ends the worker's outer loop; any frames still queued are never shown.
        DispQueue.interrupt();
    }

    private void sendPortData(SerialHelper ComPort, String sOut) {
        // When the port is null or not open, nothing is sent and no error is raised.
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

    private Handler handler_tizhong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Any other what value closes the port, but this class only ever posts what 1.
                sendPortData(ComA, "A55A0303363C");
            } else {
                CloseComPort(ComA);
            }
        }
    };

    /**
     * Expects space-separated hex bytes, at least six tokens. Bytes 4 and 5 form the reading with
     * one implied decimal, e.g. "02" "5A" -> 0x025A = 602 -> "60.2". A frame ending in "00 67"
     * takes its reading from the previous frame instead. A shorter frame shows nothing.
     */
    private void DispRecData(ComBean ComRecData) {
        lastStr = msgStr;
        msgStr = "" + MyFunc.ByteArrToHex(ComRecData.bRec);
        if (msgStr.trim().endsWith("00 67")) {
            // The reading comes from the previous frame's text. If that frame had fewer than six
            // tokens, as on the very first frame when lastStr is empty, the field is left
            // unchanged.
            String[] strings = lastStr.trim().split(" ");
            if (strings.length < 6) {
                return;
            }
            String weight = strings[4] + strings[5];
            String digits = "" + covert(weight);
            // Inserts the point before the last decimal digit, so 500 gives "50.0". A one-digit
            // value such as 5 gives ".5", which Float.valueOf reads as 0.5.
            digits = digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1, digits.length());
            // The Float round trip normalises the text shown, for example ".5" becomes "0.5".
            etZhong.setText("" + Float.valueOf(digits));
        } else {
            String[] strings = msgStr.trim().split(" ");
            if (strings.length < 6) {
                return;
            }
            String weight = strings[4] + strings[5];
            String digits = "" + covert(weight);
            digits = digits.substring(0, digits.length() - 1) + "." + digits.substring(digits.length() - 1, digits.length());
            etZhong.setText("" + Float.valueOf(digits));
        }
    }

    /**
     * Sums each digit times 16 to the power of its place, e.g. "01F4" -> 1*256 + 15*16 + 4 = 500;
     * an empty string gives 0. Only uppercase hex digits have map entries, so any other character
     * makes map.get return null, and unboxing it throws NullPointerException. Sums above
     * Integer.MAX_VALUE clamp to it because the total is cast from double.
     */
    public  int covert(String value) {
        int total = 0;
        String[] chars = new String[value.length()];
        String[] ALPHA_INT={"A","B","C","D","E","F"};
        for (int i = 0; i < chars.length; i++) {
            chars[i]=value.substring(i,i+1);
        }
        Map<String,Integer> map=new HashMap<>();
        for(int i=0;i<=9;i++) {
            map.put(""+i, i);
        }
        for(int i=10;i<ALPHA_INT.length+10;i++) {
            map.put(ALPHA_INT[i-10], i);
        }
        for (int i = 0; i < chars.length; i++) {
            int k=map.get(chars[i]);//获得map中对应的值
            //十六进制转十进制：各位的值乘以16的(长度-1-i)次方之和
            total=(int) (total+k*(Math.pow(16,chars.length-1-i)));
        }

        return total;
    }


    private class SerialControl extends SerialHelper {

        public SerialControl() {

        }

        /**
         * Only queues the frame, so every view update happens on the UI thread through the worker.
         */
        @Override
        protected void onDataReceived(final ComBean ComRecData) {
            //直接添加到队列中，由显示线程每100ms显示一次
            DispQueue.AddQueue(ComRecData);

        }
    }

    private void OpenComPort(SerialHelper ComPort) {

        // Opens off the UI thread, and the first request goes out 1 s after a successful open.
        // An open failure is shown, and then nothing is sent.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ComPort.open();
                    handler_tizhong.sendEmptyMessageDelayed(1, 1000);
                } catch (SecurityException e) {
                    runOnUiThread(() -> Toast.makeText(InputInfoActivity.this, "打开串口失败:没有串口读/写权限!", Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    runOnUiThread(() -> Toast.makeText(InputInfoActivity.this, "打开串口失败:未知错误!", Toast.LENGTH_SHORT).show());
                } catch (InvalidParameterException e) {
                    runOnUiThread(() -> Toast.makeText(InputInfoActivity.this, "打开串口失败:参数错误!", Toast.LENGTH_SHORT).show());
                }
            }
        }.start();

    }

    private class DispQueueThread extends Thread {
        /**
         * ConcurrentLinkedQueue lets the receiving side add frames while the worker polls.
         */
        private Queue<ComBean> QueueList = new ConcurrentLinkedQueue<ComBean>();

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // A fresh final local on each pass lets every posted Runnable capture its own
                // frame.
                final ComBean ComData;
                // The inner loop takes one frame, posts it to the UI thread, sleeps 100 ms and
                // breaks. Frames are therefore shown at most one per 100 ms, and a burst drains
                // gradually.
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

}
