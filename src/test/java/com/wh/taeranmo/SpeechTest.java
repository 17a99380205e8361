package com.wh.taeranmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.sijiao.MainActivity;
import com.wh.taeranmo.sijiao.SplishActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Speech of the base screens: speak, listening after a greeting while a face is in view, and
 * heard commands reaching the session screen. ShadowTextToSpeech calls onStart/onDone through the
 * main looper; ShadowSpeechRecognizer hands results to the listener with triggerOnResults.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle heard(String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return b;
    }

    @Test
    public void speakIsNowSpeakUntilDone() {
        SplishActivity2 a = Robolectric.buildActivity(SplishActivity2.class).setup().get();
        a.speak("您好,有什么我可以服务的吗");
        assertTrue(a.IsNowSpeak);
        assertEquals("您好,有什么我可以服务的吗", shadowOf(a.mSpeechSynthesizer).getLastSpokenText());
        idle();
        assertFalse(a.IsNowSpeak);
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    @Test
    public void greetingWithFaceInViewStartsListening() {
        SplishActivity2 a = Robolectric.buildActivity(SplishActivity2.class).setup().get();
        a.IsFace = true;
        a.speak("您好,有什么我可以服务的吗");
        idle();
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("zh-CN", shadowOf(r).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void heardCommandsReachSessionScreen() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.startShiBie();
        idle();
        ShadowSpeechRecognizer r = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        TextView data = a.findViewById(R.id.tv_data);

        r.triggerOnResults(heard("开始"));
        assertEquals("停止", ((TextView) a.findViewById(R.id.btn_startstop)).getText().toString());
        r.triggerOnResults(heard("电流强度"));
        r.triggerOnResults(heard("加3"));
        assertEquals("3", data.getText().toString());
        r.triggerOnResults(heard("减两档"));
        assertEquals("1", data.getText().toString());
    }
}
