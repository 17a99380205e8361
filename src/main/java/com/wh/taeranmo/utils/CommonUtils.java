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
        // Rounds dp times density to whole pixels: 10dp at density 1.5 gives 15.
        return (int) (dpValue * metrics.density + 0.5f);
    }

}
