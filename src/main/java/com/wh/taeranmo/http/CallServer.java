/*
 * Sends HTTP requests through one shared NoHttp queue. add() optionally shows a loading dialog,
 * queues the request and, on success or failure, closes the dialog and passes the raw body or the
 * exception to CustomHttpListener.onResponse. That method decides which callbacks the caller's
 * listener receives.
 */
package com.wh.taeranmo.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * The entry point for requests: one request queue for the whole app. Replies reach the listener on the main thread.
 */
public class CallServer {
    /**
     * Created lazily by getRequestInstance and never replaced.
     */
    private static CallServer callServer;
    private final RequestQueue queue = NoHttp.newRequestQueue();

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * @param isShowDialog whether a loading dialog shows while the request runs (only on an Activity context)
     * @param canCancel    whether the user may cancel the dialog, which cancels the request;
     *                     a canceled request calls nothing on the listener
     */
    public void add(Context context, int what, final Request<String> request, final CustomHttpListener<?> listener,
                    boolean isShowDialog, boolean canCancel) {
        // A ProgressDialog needs an Activity window, so any other context runs without a dialog
        // even when isShowDialog is true.
        final ProgressDialog dialog = isShowDialog && context instanceof Activity ? new ProgressDialog(context) : null;
        if (dialog != null) {
            dialog.setMessage("加载中...");
            dialog.setCancelable(canCancel);
            dialog.setOnCancelListener(d -> request.cancel());
            dialog.show();
        }
        // what is handed back in the callbacks, so one listener can tell its requests apart.
        queue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                dismiss(dialog);
                // A null exception sends onResponse down the success path, but a body that is not
                // JSON still ends as a failure there.
                listener.onResponse(what, request.url(), response.get(), null, response.responseCode(), response.getNetworkMillis());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                dismiss(dialog);
                listener.onResponse(what, request.url(), null, response.getException(), response.responseCode(), response.getNetworkMillis());
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        // The dialog may already be gone, for example after the user cancelled it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
