/*
 * Plain settings holder of int and string fields with getters and setters and no checks: setters
 * accept any value, including negatives or null strings. By default time is 5, every other int is
 * 0 and both time strings are empty. A fresh instance therefore never returns null from a getter.
 */
package com.wh.taeranmo.sijiao;

public class DataM
{

    /**
     * isOn is an int rather than a boolean, with 0 as the starting state.
     */
    private int isOn = 0;
    /**
     * The only numeric field that starts at a non-zero value.
     */
    private int time = 5;
    private int dianliuqiangdu = 0;
    private int dianliumoshi = 0;
    private int dengguang = 0;
    private int zhendongqiangdu = 0;
    private int zhendongmoshi = 0;
    /**
     * startTime and endTime are kept as plain strings; nothing here parses or compares them.
     */
    private String startTime = "";
    private String endTime = "";

    public int getIsOn()
    {
        return isOn;
    }

    public void setIsOn(int isOn)
    {
        this.isOn = isOn;
    }

    public int getTime()
    {
        return time;
    }

    public void setTime(int time)
    {
        this.time = time;
    }

    public int getDianliuqiangdu()
    {
        return dianliuqiangdu;
    }

    public void setDianliuqiangdu(int dianliuqiangdu)
    {
        this.dianliuqiangdu = dianliuqiangdu;
    }

    public int getDianliumoshi()
    {
        return dianliumoshi;
    }

    public void setDianliumoshi(int dianliumoshi)
    {
        this.dianliumoshi = dianliumoshi;
    }

    public int getDengguang()
    {
        return dengguang;
    }

    public void setDengguang(int dengguang)
    {
        this.dengguang = dengguang;
    }

    public int getZhendongqiangdu()
    {
        return zhendongqiangdu;
    }

    public void setZhendongqiangdu(int zhendongqiangdu)
    {
        this.zhendongqiangdu = zhendongqiangdu;
    }

    public int getZhendongmoshi()
    {
        return zhendongmoshi;
    }

    public void setZhendongmoshi(int zhendongmoshi)
    {
        this.zhendongmoshi = zhendongmoshi;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
}
