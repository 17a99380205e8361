package com.wh.taeranmo.sijiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The sijiao start: splash, then SplishActivity2, then the notice, each leading on by itself. */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    private static Intent waitForNext(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashLeadsToSplash2ThenToNotice() {
        Activity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        Intent next = waitForNext(splash);
        assertEquals(SplishActivity2.class.getName(), next.getComponent().getClassName());

        Activity splash2 = Robolectric.buildActivity(SplishActivity2.class, next).setup().get();
        next = waitForNext(splash2);
        assertEquals(ShiYongXuZhiActivity.class.getName(), next.getComponent().getClassName());
    }
}
