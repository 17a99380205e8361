/*
 * Runs the app under Robolectric as a walkthrough without assertions. After starting ApiServer and
 * setting api.host, it builds the first screen from system properties, then loops in 100 ms steps,
 * sleeping real time so request threads can answer and advancing the looper by the same amount.
 * Each new toast is printed, and each started intent with a component is built as the next screen.
 * At the end the last screen and any showing dialog are printed.
 */
package com.wh.taeranmo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: Robolectric is the Android host here. It starts the API
 * stand-in on loopback, points the app's URLs at it (api.host), launches the activity named by
 * -Dactivity (default sijiao.SplishActivity), runs the main looper for -Dseconds (default 15) and
 * prints each screen it reaches with the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // Set before any screen is built, so the app's request URLs reach this server.
        System.setProperty("api.host", server.baseUrl());
        try {
            String name = System.getProperty("activity", "sijiao.SplishActivity");
            // The name is relative to com.wh.taeranmo; asSubclass throws ClassCastException if the
            // class is not an Activity.
            Class<? extends Activity> first = Class.forName("com.wh.taeranmo." + name).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(first).setup().get();
            print(screen);
            long seconds = Long.parseLong(System.getProperty("seconds", "15"));
            int toasts = 0;
            // seconds * 10 steps of 100 ms: the default 15 gives 150 steps.
            for (int i = 0; i < seconds * 10; i++) {
                // The sleep gives HTTP threads real time, and idleFor moves the looper clock 100
                // ms and runs what falls due.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Only the count is compared, so when several toasts appear in one step only the
                // latest text is printed.
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                // the permission request BaseActivity2 makes has no component: not a screen
                if (next != null && next.getComponent() != null) {
                    // The started intent is passed on so the new screen gets its extras; from here
                    // only the new screen's started intents are polled, and the previous activity
                    // is left as it is.
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    print(screen);
                }
            }
            print(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
            }
        } finally {
            // In finally so the server stops even when a screen throws.
            server.stop();
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen " + screen.getClass().getName().replace("com.wh.taeranmo.", "")
                + ": " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    /**
     * Depth-first in child order, collecting non-empty TextView texts; an invisible or gone view
     * skips its whole subtree, and buttons count as TextViews.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
