/*
 * Stand-in for NoHttp's rest.Request (com.yanzhenjie.nohttp), which no registry here serves: a URL,
 * a method, form parameters and headers, and a cancel flag. RequestQueue sends it.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    final List<String[]> params = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** GET: goes into the query string; POST: into the form-encoded body. */
    public void add(String key, String value) {
        params.add(new String[]{key, value});
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** A canceled request delivers nothing to its listener. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Turns the body of the reply into the result. */
    public abstract T parseResponse(byte[] body) throws Exception;
}
