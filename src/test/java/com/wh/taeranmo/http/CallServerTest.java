/*
 * Sends real requests through CallServer's queue to the local ApiServer and records which
 * CustomHttpListener callbacks run. Rec calls super in onFinally and onFailed, so the listener's
 * own handling still runs before its flags are set. send adds a request and idles the main looper
 * until onFinally has run. The tests cover a good login, a path the server doesn't answer, a
 * closed port and a dialog cancelled before any reply.
 */
package com.wh.taeranmo.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.wh.taeranmo.TestHttp;
import com.wh.taeranmo.model.CardInfoM;
import com.wh.taeranmo.model.LoginM;
import com.wh.taeranmo.share.Params;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CallServerTest {
    @Rule
    public TestHttp.Server server = new TestHttp.Server();
    private Context context;

    /** Records what the layer calls. */
    static class Rec<T> extends CustomHttpListener<T> {
        /**
         * finished, set last in onFinally, is the flag every wait polls.
         */
        T bean;
        String code;
        JSONObject json;
        boolean worked, failed, finished, success;
        Exception exception;

        Rec(Context context, Class<T> clazz) {
            super(context, true, clazz);
        }

        @Override
        public void doWork(T bean, String code, String response) {
            this.bean = bean;
            worked = true;
        }

        @Override
        public void onFinally(JSONObject jsonObject, String code, boolean success) {
            super.onFinally(jsonObject, code, success);
            this.json = jsonObject;
            this.code = code;
            this.success = success;
            finished = true;
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            super.onFailed(what, url, tag, exception, responseCode, networkMillis);
            this.exception = exception;
            failed = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    private <T> Rec<T> send(Context ctx, Request<String> request, Rec<T> rec) throws InterruptedException {
        // Waiting on finished means a failed request has to reach onFinally too, which
        // serverDownOrHttpErrorFails relies on.
        CallServer.getRequestInstance().add(ctx, 0, request, rec, true, true);
        TestHttp.waitUntil(() -> rec.finished);
        return rec;
    }

    @Test
    public void successReachesDoWorkWithBeanAndShowsDialogMeanwhile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Request<String> r = NoHttp.createStringRequest(Params.Login, Params.POST);
        r.add("user_name", "admin");
        r.add("password", "123456");
        Rec<LoginM> rec = new Rec<>(activity, LoginM.class);
        CallServer.getRequestInstance().add(activity, 0, r, rec, true, true);
        // Read straight after add, before any idle, so the dialog is already showing while the
        // request is pending.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestHttp.waitUntil(() -> rec.finished);
        assertFalse(dialog.isShowing());
        assertTrue(rec.worked);
        assertTrue(rec.success);
        assertEquals("200", rec.code);
        // The bean is the reply parsed into LoginM; id 1 and admin belong to the server's seed
        // account.
        assertEquals("1", rec.bean.getData().getUser().getId());
        assertEquals("admin", rec.bean.getData().getUser().getUser_name());
        assertFalse(rec.bean.getData().getToken().isEmpty());
    }

    @Test
    public void serverDownOrHttpErrorFails() throws Exception {
        // Uses the application context rather than an activity.
        Rec<CardInfoM> unknownPath = send(context, NoHttp.createStringRequest(Params.getData, Params.GET), new Rec<>(context, CardInfoM.class));
        assertTrue(unknownPath.failed);
        assertFalse(unknownPath.worked);

        int port;
        // Port 0 gets a free port, and closing the socket leaves nothing listening, so the
        // request's connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + port);
        Request<String> r = NoHttp.createStringRequest(Params.GetCard, Params.GET);
        r.add("cardKey", "a1b2c3d4");
        Rec<CardInfoM> rec = send(context, r, new Rec<>(context, CardInfoM.class));
        assertTrue(rec.failed);
        assertNotNull(rec.exception);
        assertFalse(rec.worked);
        assertFalse(rec.success);
        assertNull(rec.json);
        // After a connection failure code is still set, to neither 1 nor 200, and json stays null.
        assertNotNull(rec.code);
        assertNotEquals("1", rec.code);
        assertNotEquals("200", rec.code);
    }

    @Test
    public void cancelingTheDialogCancelsTheRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rec<LoginM> rec = new Rec<>(activity, LoginM.class);
        // a server that never answers, so the reply can't come before the cancel
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket stays bound inside the try, so the connection can open but nothing ever
            // reads or replies.
            System.setProperty("api.host", "http://127.0.0.1:" + silent.getLocalPort());
            CallServer.getRequestInstance().add(activity, 0, NoHttp.createStringRequest(Params.Login, Params.POST), rec, true, true);
            // The request is still waiting, so this cancel comes before any reply.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the socket closes a reply could only be a failure; after 500 ms and an idle neither
        // onFinally nor onFailed has run, so the cancel stopped all callbacks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rec.finished);
        assertFalse(rec.failed);
    }
}
