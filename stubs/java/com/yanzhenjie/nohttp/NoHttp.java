/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp), which no registry here serves: only the members the
 * app and its CallServer call. Requests really go out over HttpURLConnection (see RequestQueue).
 */
package com.yanzhenjie.nohttp;

import android.app.Application;
import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

import update.UpdateAppUtils;

public class NoHttp {

    /**
     * Called once from the Application. The update stand-in (update.UpdateAppUtils.getInstance()
     * has no context) learns the application and its foreground activity from here.
     */
    public static void initialize(Context context) {
        UpdateAppUtils.watch((Application) context.getApplicationContext());
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            public String parseResponse(byte[] body) {
                // Always decodes as UTF-8, while NoHttp's string request takes the charset from
                // the reply's Content-Type header.
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    /**
     * With the system property api.host (e.g. http://127.0.0.1:8080) set, replaces the
     * scheme://host[:port] of url by it; the path and query stay. Without it, url is unchanged.
     */
    public static String apiHost(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }
}
