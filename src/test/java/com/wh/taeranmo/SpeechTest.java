/*
 * Checks when the base screens speak and restart speech recognition, using Robolectric's shadows
 * for TextToSpeech and SpeechRecognizer. listensAgainAfter compares the recognizer's last intent
 * by reference before and after an ending event, which relies on the screen passing a new intent
 * object to each startListening. The first test uses SplishActivity2 and sets IsFace by hand. The
 * second builds MainActivity against a FakeSerialDevice on ttyS2 and reads the codes it wrote
 * after each heard command.
 */
package com.wh.taeranmo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.wh.taeranmo.ComAssistant.FakeSerialDevice;
import com.wh.taeranmo.sijiao.MainActivity;
import com.wh.taeranmo.sijiao.SplishActivity2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Speech of the base screens: speak, listening after a greeting and again after each recognition
 * while a face is in view, and heard commands reaching the session screen and its serial line.
 * ShadowTextToSpeech calls onStart/onDone through the main looper; ShadowSpeechRecognizer hands
 * results and errors to the listener with triggerOnResults / triggerOnError.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private static final String HELLO = "您好,有什么我可以服务的吗";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        FakeSerialDevice.stopDispQueues();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One recognized string under RESULTS_RECOGNITION, the key results are read from.
     */
    private static Bundle heard(String text) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return b;
    }

    /** Ends the recognition with end and tells whether the screen started listening again. */
    private static boolean listensAgainAfter(ShadowSpeechRecognizer r, Runnable end) {
        Intent before = r.getLastRecognizerIntent();
        end.run();
        // Idling lets a restart posted to the main looper happen before the comparison.
        idle();
        return r.getLastRecognizerIntent() != before;
    }

    @Test
    public void greetingThenListeningWhileAFaceIsInView() {
        SplishActivity2 a = Robolectric.buildActivity(SplishActivity2.class).setup().get();
        a.speak(HELLO);
        // IsNowSpeak stays true from speak until onDone runs on the looper, which idle() below
        // triggers.
        assertTrue(a.IsNowSpeak);
        assertEquals(HELLO, shadowOf(a.mSpeechSynthesizer).getLastSpokenText());
        idle();
        assertFalse(a.IsNowSpeak);
        // With IsFace false the finished greeting starts no recognizer, so none has been created.
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        a.IsFace = true;
        a.speak(HELLO);
        idle();
        ShadowSpeechRecognizer r = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Recognition is asked for with the zh-CN language extra.
        assertEquals("zh-CN", r.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // No match and speech timeout restart listening; a client error does not.
        assertTrue(listensAgainAfter(r, () -> r.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)));
        assertTrue(listensAgainAfter(r, () -> r.triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)));
        assertFalse(listensAgainAfter(r, () -> r.triggerOnError(SpeechRecognizer.ERROR_CLIENT)));

        // Once the face is gone neither an error nor a heard command restarts listening.
        a.IsFace = false;
        assertFalse(listensAgainAfter(r, () -> r.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)));
        assertFalse(listensAgainAfter(r, () -> r.triggerOnResults(heard("开始"))));
    }

    @Test
    public void heardCommandsReachSessionScreen() throws Exception {
        FakeSerialDevice device = FakeSerialDevice.start(tmp.getRoot(), "ttyS2");
        System.setProperty("serial.dir", tmp.getRoot().getPath());
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Building the session screen writes one code at once, before any speech.
            assertEquals("AA780000CC33C33C", device.codes(1));
            a.IsFace = true;
            a.speak(HELLO);
            idle();
            ShadowSpeechRecognizer r = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
            TextView data = a.findViewById(R.id.tv_data);

            // 开始 works like the start button: the label changes and one code is sent.
            assertTrue(listensAgainAfter(r, () -> r.triggerOnResults(heard("开始"))));
            assertEquals("停止", ((TextView) a.findViewById(R.id.btn_startstop)).getText().toString());
            assertEquals("AA780001CC33C33C", device.codes(1));
            // 电流强度 selects that setting, then 加3 raises it three steps: tv_data reads 3 and three
            // identical codes are written, one per step.
            assertTrue(listensAgainAfter(r, () -> r.triggerOnResults(heard("电流强度"))));
            assertTrue(listensAgainAfter(r, () -> r.triggerOnResults(heard("加3"))));
            assertEquals("3", data.getText().toString());
            assertEquals("AA780007CC33C33C".repeat(3), device.codes(3));
            // 减两档 lowers by two, with the number in words, taking 3 to 1.
            assertTrue(listensAgainAfter(r, () -> r.triggerOnResults(heard("减两档"))));
            assertEquals("1", data.getText().toString());
        } finally {
            // Stopped here as well as in tearDown, before the device is closed.
            FakeSerialDevice.stopDispQueues();
            device.close();
        }
    }
}
