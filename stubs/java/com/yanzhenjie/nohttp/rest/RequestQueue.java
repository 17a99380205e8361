/*
 * Stand-in for NoHttp's rest.RequestQueue (com.yanzhenjie.nohttp), which no registry here serves:
 * sends each request with HttpURLConnection on a background thread and hands the outcome to the
 * listener on the main thread (a post to a Handler on the main looper).
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only onSucceed or onFailed is ever called, once per request, and a canceled request gets
 * neither; NoHttp's queue also calls onStart before and onFinish after them.
 */
public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "NoHttp");
        t.setDaemon(true);
        return t;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(() -> {
            final Response<T> response = execute(request);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
        });
    }

    private static <T> Response<T> execute(Request<T> request) {
        long start = System.currentTimeMillis();
        int code = -1;
        try {
            StringBuilder query = new StringBuilder();
            for (String[] p : request.params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
            boolean get = request.getRequestMethod() == RequestMethod.GET;
            String url = NoHttp.apiHost(request.url());
            if (get && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Every method other than GET goes out as POST, with the parameters as a form body,
            // whereas NoHttp sends the RequestMethod the request was built with.
            conn.setRequestMethod(get ? "GET" : "POST");
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + url);
            }
            byte[] body;
            try (InputStream in = conn.getInputStream()) {
                body = in.readAllBytes();
            }
            T result = request.parseResponse(body);
            return new Response<>(result, null, code, System.currentTimeMillis() - start);
        } catch (Exception e) {
            return new Response<>(null, e, code, System.currentTimeMillis() - start);
        }
    }
}
