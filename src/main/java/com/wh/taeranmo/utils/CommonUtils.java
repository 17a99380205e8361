package com.wh.taeranmo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Description:一些常用方法的封装
 */

public class CommonUtils {

    private static final String TAG = "CommonUtils";
//dp转换
    public static float dp2px(Context context,float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Returns dp times density plus 0.5 without rounding: 10dp at density 2 gives 20.5.
        return dpValue * metrics.density + 0.5f;
    }

}
