/*
 * Turns a raw reply into callbacks in a fixed order. CallServer calls onResponse. It parses the
 * body as JSON, reads the code with readCode, checks it with isSuccess and, for a success with
 * isGson set, builds the bean with Gson. It then calls either onFailed and onFinally, or doWork
 * (on success only) and onFinally. Subclasses can override readCode and isSuccess to support other
 * reply formats.
 */
package com.wh.taeranmo.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads a reply: the code is "code" (service.example API) or, when absent, "msgcode" (.ashx API);
 * "200" or "1" is success. On success doWork gets the bean; onFinally always comes last. A failed
 * request (no connection, HTTP error, a reply that is not the expected JSON) calls onFailed and then
 * onFinally with FAILED_CODE.
 */
public abstract class CustomHttpListener<T> {
    /** The code onFinally gets when the request failed; never a success code. */
    public static final String FAILED_CODE = "-1";

    private final boolean isGson;
    /**
     * Used only when isGson is true.
     */
    private final Class<T> clazz;

    /**
     * @param isGson true: the reply is parsed with Gson into clazz for doWork; false: doWork gets null
     */
    public CustomHttpListener(Context context, boolean isGson, Class<T> clazz) {
        this.isGson = isGson;
        this.clazz = clazz;
    }

    /** Called only on success, before onFinally. */
    public abstract void doWork(T bean, String code, String response);

    /** Called after every reply or failure; jsonObject is null when no JSON reply was read. */
    public void onFinally(JSONObject jsonObject, String code, boolean success) {
    }

    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        Log.w("CustomHttpListener", "request failed: " + url + " (" + responseCode + ")", exception);
    }

    /** The reply's code. */
    protected String readCode(JSONObject json) throws Exception {
        // "code" wins when both keys are present. A reply with neither throws JSONException, which
        // onResponse treats as a failure.
        return json.has("code") ? json.getString("code") : json.getString("msgcode");
    }

    protected boolean isSuccess(String code) {
        // getString also returns a JSON number as text, so both 200 and "200" match.
        return "200".equals(code) || "1".equals(code);
    }

    /** From CallServer: raw is the reply, or null with exception set when the request failed. */
    void onResponse(int what, String url, String raw, Exception exception, int responseCode, long networkMillis) {
        JSONObject json = null;
        String code = FAILED_CODE;
        T bean = null;
        if (exception == null) {
            try {
                json = new JSONObject(raw);
                code = readCode(json);
                // Gson runs only on success, so error replies with a different data shape are not
                // mapped onto clazz.
                if (isSuccess(code) && isGson) {
                    bean = new Gson().fromJson(raw, clazz);
                }
            } catch (Exception e) {
                // Any parse error goes the failure path. json may already be set if only the code
                // lookup failed, so onFinally can receive a non-null object with FAILED_CODE.
                exception = e;
                code = FAILED_CODE;
            }
        }
        if (exception != null) {
            onFailed(what, url, null, exception, responseCode, networkMillis);
            onFinally(json, code, false);
            return;
        }
        // A readable reply with a non-success code, such as {"code":"500"}, is not a failure:
        // onFailed is not called, doWork is skipped, and onFinally gets "500" with success false.
        boolean success = isSuccess(code);
        if (success) {
            doWork(bean, code, raw);
        }
        onFinally(json, code, success);
    }
}
