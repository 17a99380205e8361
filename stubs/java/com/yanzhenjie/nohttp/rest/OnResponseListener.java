/*
 * Stand-in for NoHttp's rest.OnResponseListener (com.yanzhenjie.nohttp), which no registry here
 * serves. Both methods run on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

/**
 * NoHttp's listener also has onStart and onFinish; this one lacks them.
 */
public interface OnResponseListener<T> {
    /** A reply with an HTTP status below 400 came and was parsed. */
    void onSucceed(int what, Response<T> response);

    /** No connection, an HTTP status of 400 or more, or a body that could not be parsed. */
    void onFailed(int what, Response<T> response);
}
