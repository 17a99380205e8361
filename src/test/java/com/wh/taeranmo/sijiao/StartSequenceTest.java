/*
 * Checks the automatic start sequence: SplishActivity finishes and starts SplishActivity2, which
 * in turn finishes and starts ShiYongXuZhiActivity, each after delayed work on the main looper. It
 * also checks that finishing and destroying a splash early leaves no screen start pending.
 */
package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** The sijiao start: splash, then SplishActivity2, then the notice, each leading on by itself. */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    private static Intent waitForNext(Activity activity) {
        // Advancing the paused main looper by six seconds runs the delayed posts; the screen must
        // have finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashLeadsToSplash2ThenToNotice() {
        Activity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        Intent next = waitForNext(splash);
        assertEquals(SplishActivity2.class.getName(), next.getComponent().getClassName());

        // The intent started by the first splash is passed on, so SplishActivity2 is built with
        // what it would receive.
        Activity splash2 = Robolectric.buildActivity(SplishActivity2.class, next).setup().get();
        next = waitForNext(splash2);
        assertEquals(ShiYongXuZhiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingASplashEarlyOpensNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(SplishActivity.class, SplishActivity2.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            c.get().finish();
            c.pause().stop().destroy();
            // Six seconds of delayed work still run after destroy. Any intent recorded must have
            // no component, as a permission request has none.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent started;
            // Drains every recorded start, so a screen start anywhere in the queue fails the test.
            while ((started = shadowOf(c.get()).getNextStartedActivity()) != null) {
                assertNull(screen.getSimpleName(), started.getComponent());
            }
        }
    }
}
