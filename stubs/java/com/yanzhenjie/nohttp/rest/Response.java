/*
 * Stand-in for NoHttp's rest.Response (com.yanzhenjie.nohttp), which no registry here serves: the
 * outcome of one request as RequestQueue delivers it.
 */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;
    private final Exception exception;
    private final int responseCode;
    private final long networkMillis;

    Response(T result, Exception exception, int responseCode, long networkMillis) {
        this.result = result;
        this.exception = exception;
        this.responseCode = responseCode;
        this.networkMillis = networkMillis;
    }

    public T get() {
        return result;
    }

    /** Null when the request succeeded. */
    public Exception getException() {
        return exception;
    }

    /** The HTTP status, or -1 when no reply came. */
    public int responseCode() {
        return responseCode;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }
}
