/*
 * Gives the tests a fresh ApiServer per test through the Server rule, plus plain HTTP helpers to
 * query it outside the app. waitUntil is how tests wait: it alternates idling the main looper with
 * short real sleeps until a condition holds or 10 s pass. post and login form-encode their
 * arguments and parse the reply as JSON.
 */
package com.wh.taeranmo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Test helpers: wait on the main looper for the app's replies, and talk to the API stand-in directly. */
public class TestHttp {

    /** A @Rule: the API stand-in on loopback for each test, with api.host pointed at it. */
    public static class Server extends ExternalResource {
        private ApiServer server;

        @Override
        protected void before() throws Exception {
            server = ApiServer.start();
            // A JVM-wide property: each test's before() overwrites it, and a test that changes it
            // later keeps its value until the next before().
            System.setProperty("api.host", server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
        }

        public String baseUrl() {
            return server.baseUrl();
        }

        /** The server's state: the seed plus what the app posted. */
        public JsonObject data() {
            // Returns the server's own object, so edits made by a test are what the app sees, as
            // ShuaKaActivityTest does to add cards.
            return server.data;
        }
    }

    /** Idles the main looper until done holds (replies come from the request threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The first idle runs before the first check, so a condition already met by posted work
        // passes without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            // Fails with this message after 10 s instead of looping forever.
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** POSTs the form (name, value, name, value, ...) to baseUrl + path, with the token when not null. */
    public static JSONObject post(String url, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form needs an even length, since an odd one throws ArrayIndexOutOfBoundsException on the
        // missing value; only values are URL-encoded, names go in as given.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw IOException, so callers get an exception
        // rather than a JSON error body.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Logs in as the seed account and returns the token. */
    public static String login(String baseUrl) throws Exception {
        // The token is read from data.token of the reply.
        return post(baseUrl + "/api/public/login", null, "user_name", "admin", "password", "123456")
                .getJSONObject("data").getString("token");
    }
}
