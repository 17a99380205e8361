/*
 * Shows msg as a short Toast in the given context.
 */
package com.wh.taeranmo.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
