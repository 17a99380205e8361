/*
 * Gives the screens speech output and speech input, and links the two into a loop. speak() says
 * text with TextToSpeech. startShiBie() runs one recognition round with SpeechRecognizer and hands
 * the best match to onShiBie, which subclasses override. The loop depends on the two volatile
 * flags: a finished utterance or a finished recognition calls shiBieAgain, which queues a new
 * round on the main looper only if IsFace is true and IsNowSpeak is false. The recognizer is
 * created on first use and then reused, and onDestroy drops pending restarts before it releases
 * both engines.
 */
package com.wh.taeranmo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.wh.taeranmo.view.BaseActivity2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Speech base: speaking (TextToSpeech, Chinese) and recognition (SpeechRecognizer, zh-CN). While a
 * face is in view (IsFace), listening starts by itself when speech is done and again when a
 * recognition ends with a result, no match or no speech; what is heard goes to onShiBie.
 */
public class BaseActivity extends BaseActivity2 {
    /**
     * Created in onCreate, but it starts up asynchronously, so the language is set only once
     * onInit reports SUCCESS. A speak() made before then can be refused, and speak() handles a
     * refusal.
     */
    public TextToSpeech mSpeechSynthesizer;
    /**
     * Null until the first startShiBie, then kept for every later round; onDestroy destroys it
     * only if it was ever created.
     */
    protected SpeechRecognizer mSpeechRecognizer;
    /** true while a face is in view (set by the face callbacks of the screens) */
    public volatile boolean IsFace = false;
    /** true from speak() until the utterance is done, stopped or failed */
    public volatile boolean IsNowSpeak = false;
    /**
     * Bound to the main looper, so restarts queued from TTS or recognizer callbacks run
     * startShiBie on the UI thread. stop() and onDestroy clear it to drop restarts that have not
     * run yet.
     */
    protected final Handler mShiBieHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpeechSynthesizer = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A failed init leaves the engine's default language and reports nothing.
                    mSpeechSynthesizer.setLanguage(Locale.CHINA);
                }
            }
        });
        // Every end state clears IsNowSpeak, but only a normal finish (onDone) restarts listening.
        mSpeechSynthesizer.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Cleared before shiBieAgain so that its !IsNowSpeak check can pass.
                IsNowSpeak = false;
                shiBieAgain();
            }

            @Override
            public void onError(String utteranceId) {
                IsNowSpeak = false;
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                IsNowSpeak = false;
            }
        });
    }

    /**
     * Speaks text, replacing what is being spoken.
     */
    public void speak(String text) {
        IsNowSpeak = true;
        // QUEUE_FLUSH drops anything still queued, and the fixed id "speak" is what the progress
        // callbacks receive. A refused request produces no callback, so the flag is reset here;
        // otherwise onDone would never clear it and listening would never restart.
        if (mSpeechSynthesizer.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak") != TextToSpeech.SUCCESS) {
            IsNowSpeak = false;
        }
    }

    /**
     * Listens once (zh-CN); the best result goes to onShiBie.
     */
    public void startShiBie() {
        if (mSpeechRecognizer == null) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    // Results come best first, so index 0 is the most likely text. A null or empty
                    // list skips onShiBie but still restarts.
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (texts != null && !texts.isEmpty()) {
                        onShiBie(texts.get(0));
                    }
                    // Runs after onShiBie, so a subclass that calls speak() there has already set
                    // IsNowSpeak. The restart is then skipped and happens later from onDone.
                    shiBieAgain();
                }

                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onError(int error) {
                    // Only these two errors restart. Any other error ends the loop until something
                    // calls startShiBie again.
                    if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                        shiBieAgain();
                    }
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // FREE_FORM asks for plain dictation text; the language is given as the tag string.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mSpeechRecognizer.startListening(intent);
    }

    /**
     * Listens again from the main thread (TTS callbacks come on a binder thread) while a face is in
     * view and nothing is being spoken; after speech, onDone calls this.
     */
    private void shiBieAgain() {
        // Both flags are read when the callback fires, not when the posted Runnable later runs.
        if (IsFace && !IsNowSpeak) {
            mShiBieHandler.post(new Runnable() {
                @Override
                public void run() {
                    startShiBie();
                }
            });
        }
    }

    /**
     * The recognised text. Empty here; Base_ZhengZhouActivity turns it into commands.
     */
    protected void onShiBie(String text) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending restarts are removed before the engines are released, so a queued startShiBie
        // cannot reach a destroyed recognizer.
        mShiBieHandler.removeCallbacksAndMessages(null);
        mSpeechSynthesizer.shutdown();
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }
}
