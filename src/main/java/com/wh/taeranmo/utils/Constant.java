package com.wh.taeranmo.utils;

//检测模式
public class Constant {
    //键
    public static final String DETECT_MODE="detect_mode";
    //密度
    public static final int MOST_PEOPLE=1002;
    //距离
    public static final int NEAREST_PEOPLE=1003;

}
