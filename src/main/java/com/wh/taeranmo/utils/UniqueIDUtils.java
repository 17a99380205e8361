/*
 * Returns one device ID, reading the saved copy first. On the first call it takes ANDROID_ID, or
 * else a random UUID, and saves it for later calls.
 */
package com.wh.taeranmo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device ID: ANDROID_ID, or a UUID when that is empty. Kept in its own preferences file, so
 * it stays the same across restarts and logout (logout clears "info").
 */
public class UniqueIDUtils {
    public static String getUniqueID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("unique_id", Context.MODE_PRIVATE);
        String id = sp.getString("id", "");
        // After the first call stores an ID, later calls return it without querying the system
        // again.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // Removing the four hyphens leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // commit writes synchronously, so the ID is on disk before this returns.
            sp.edit().putString("id", id).commit();
        }
        return id;
    }
}
