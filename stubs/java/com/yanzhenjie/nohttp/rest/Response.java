/*
 * Stand-in for NoHttp's rest.Response (com.yanzhenjie.nohttp), which no registry here serves: the
 * outcome of one request as RequestQueue delivers it.
 */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final Request<T> request;
    private final T result;
    private final Exception exception;
    private final int responseCode;
    private final long networkMillis;

    Response(Request<T> request, T result, Exception exception, int responseCode, long networkMillis) {
        this.request = request;
        this.result = result;
        this.exception = exception;
        this.responseCode = responseCode;
        this.networkMillis = networkMillis;
    }

    public Request<T> request() {
        return request;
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
