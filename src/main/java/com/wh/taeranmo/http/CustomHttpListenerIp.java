/*
 * Swaps in the IP lookup's code key and success value; parsing and callback order come from
 * CustomHttpListener.
 */
package com.wh.taeranmo.http;

import android.content.Context;

import org.json.JSONObject;

/**
 * For the IP-to-address reply: its code is "status", and "0" is success. Everything else as in
 * CustomHttpListener.
 */
public abstract class CustomHttpListenerIp<T> extends CustomHttpListener<T> {

    public CustomHttpListenerIp(Context context, boolean isGson, Class<T> clazz) {
        super(context, isGson, clazz);
    }

    @Override
    protected String readCode(JSONObject json) throws Exception {
        // There is no fallback key, so a reply without "status" throws and goes the failure path.
        return json.getString("status");
    }

    @Override
    protected boolean isSuccess(String code) {
        return "0".equals(code);
    }
}
