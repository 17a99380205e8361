/*
 * Owns one serial port at a time. Callers set the port and baud rate, then call open(), which
 * creates the streams and a polling ReadThread that calls the subclass's onDataReceived. sendHex
 * writes to the same port, and close() stops the thread and closes the port. open, close and send
 * are synchronized on the helper, so a write cannot overlap the swap of streams.
 */
package com.wh.taeranmo.ComAssistant;

import android_serialport_api.SerialPort;

import com.wh.taeranmo.bean.ComBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 * 串口收发：open() 打开串口并启动读线程，每次读到的数据交给 onDataReceived（在读线程中调用）。
 */
public abstract class SerialHelper {
    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    /**
     * Defaults used when setPort or setBaudRate is not called before open().
     */
    private String sPort = "/dev/ttyS2";
    private int iBaudRate = 9600;
    private volatile boolean _isOpen = false;

    public void setPort(String sPort) {
        this.sPort = sPort;
    }

    public void setBaudRate(String sBaud) {
        // A non-numeric string throws NumberFormatException. The new rate takes effect only at the
        // next open().
        this.iBaudRate = Integer.parseInt(sBaud);
    }

    public synchronized void open() throws SecurityException, IOException, InvalidParameterException {
        // 界面每次 onResume 都会再打开，先关掉上一次的，免得两个读线程抢数据
        close();
        // If this throws, close() has already run, so the helper stays closed with _isOpen false.
        mSerialPort = new SerialPort(new File(sPort), iBaudRate, 0);
        mOutputStream = mSerialPort.getOutputStream();
        mInputStream = mSerialPort.getInputStream();
        mReadThread = new ReadThread(mInputStream);
        mReadThread.start();
        // Set last, so send() writes only once both streams exist.
        _isOpen = true;
    }

    public synchronized void close() {
        if (mReadThread != null) {
            // Interrupting only flags the thread, which sees the flag at its next loop check or
            // while sleeping. The thread is not joined.
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        _isOpen = false;
    }

    public boolean isOpen() {
        return _isOpen;
    }

    public void sendHex(String sHex) {
        send(MyFunc.HexToByteArr(sHex));
    }

    private synchronized void send(byte[] bOutArray) {
        // Writes made before open() or after close() are dropped without notice.
        if (!_isOpen) {
            return;
        }
        try {
            mOutputStream.write(bOutArray);
        } catch (IOException e) {
            // Write errors are printed and not reported to the caller.
            e.printStackTrace();
        }
    }

    /**
     * sendHex 直接写出，没有排队等待发送的数据，这里无事可做。
     */
    public void stopSend() {
    }

    protected abstract void onDataReceived(ComBean ComRecData);

    /**
     * 轮询 available()，有数据才读，其间短暂休眠；所以 close() 不会卡在阻塞的 read 上。
     */
    private class ReadThread extends Thread {
        private final InputStream in;

        ReadThread(InputStream in) {
            this.in = in;
        }

        @Override
        public void run() {
            // The same 512-byte array is passed to every ComBean, together with the count read
            // this time.
            byte[] buffer = new byte[512];
            try {
                while (!isInterrupted()) {
                    if (in.available() > 0) {
                        // A read returns at most 512 bytes, so a longer burst arrives over several
                        // callbacks.
                        int size = in.read(buffer);
                        if (size > 0) {
                            onDataReceived(new ComBean(sPort, buffer, size));
                        }
                    }
                    // The thread also sleeps after a read. At 9600 baud (about 960 bytes/s), a 50
                    // ms pause lets roughly 48 bytes arrive, well under the buffer size.
                    Thread.sleep(50);
                }
            } catch (IOException | InterruptedException e) {
                // 串口已关闭
            }
        }
    }
}
