/*
 * Holds one chunk of data received on a named port. It keeps a copy of the first size bytes of a
 * buffer and the time it was received.
 */
package com.wh.taeranmo.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ComBean {
    public byte[] bRec = null;
    public String sRecTime = "";
    public String sComPort = "";

    public ComBean(String sPort,byte[] buffer,int size){
        sComPort = sPort;
        // buffer must hold at least size bytes, or the copy loop throws.
        bRec = new byte[size];
        for (int i=0; i<size; i++)
        {
            bRec[i] = buffer[i];
        }
        // 24-hour clock, so afternoon times differ from morning ones.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss"); //j接收时间
        sRecTime = sDateFormat.format(new java.util.Date());
    }
}
