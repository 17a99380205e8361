/*
 * Maps one recognised sentence to one device command. onShiBie looks for fixed Chinese keywords
 * and calls the matching change* hook. For increase and decrease, buShu reads a step count from
 * the text that follows the keyword. stop() halts speaking, listening and any queued restart
 * together.
 */
package com.wh.taeranmo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Voice command base: what is heard goes to the change* methods, which the session screen
 * (sijiao.MainActivity) overrides; here they do nothing.
 */
public class Base_ZhengZhouActivity extends BaseActivity {

    /**
     * Matches the first run of ASCII digits.
     */
    private static final Pattern NUM = Pattern.compile("\\d+");
    /**
     * A numeral's value is its position plus one, so 一 gives 1 and 十 gives 10.
     */
    private static final String CN_NUM = "一二三四五六七八九十";

    /**
     * 停止播报和识别
     */
    public void stop() {
        // Cleared first, so a restart already posted by a finished utterance cannot start
        // listening again.
        mShiBieHandler.removeCallbacksAndMessages(null);
        mSpeechSynthesizer.stop();
        // Cleared here rather than waiting for the asynchronous onStop callback, so a check made
        // right after stop() sees no speech.
        IsNowSpeak = false;
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.cancel();
        }
    }

    /**
     * One command per utterance. No command word contains another, so the order only decides
     * utterances naming two: the named controls first, then the side, then the steps.
     */
    @Override
    protected void onShiBie(String text) {
        if (text.contains("开始")) {
            changeStart();
        } else if (text.contains("停止")) {
            changeStop();
        } else if (text.contains("电流强度")) {
            changeDianLiuQiangDu();
        } else if (text.contains("电流模式")) {
            changeDianLiuMoShi();
        } else if (text.contains("震动强度")) {
            changeZhenDongQiangDu();
        } else if (text.contains("震动模式")) {
            changeZhenDongMoShi();
        } else if (text.contains("灯光")) {
            changeDengGuang();
        } else if (text.contains("左")) {
            changeleft();
        } else if (text.contains("右")) {
            changeright();
        } else if (text.contains("加")) {
            // Only the text after the first 加 is scanned. For example, "加3档" gives 3 and "加两下"
            // gives 2.
            changJia(buShu(text.substring(text.indexOf("加") + 1)));
        } else if (text.contains("减")) {
            changJian(buShu(text.substring(text.indexOf("减") + 1)));
        }
    }

    /**
     * The step count: the first Arabic number, else the first Chinese numeral 一..十 (两 = 2), else 1.
     */
    private int buShu(String s) {
        Matcher m = NUM.matcher(s);
        if (m.find()) {
            // A digit run too long for an int makes parseInt throw NumberFormatException, which
            // propagates out of onShiBie.
            return Integer.parseInt(m.group());
        }
        // Only one character is read. For example, "十五" stops at 十 (index 9) and gives 10, not 15.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '两') {
                return 2;
            }
            if (CN_NUM.indexOf(c) >= 0) {
                return CN_NUM.indexOf(c) + 1;
            }
        }
        return 1;
    }

    public void changeStart() {
    }

    public void changeStop() {
    }

    public void changeleft() {
    }

    public void changeright() {
    }

    public void changeDianLiuQiangDu() {
    }

    public void changeDianLiuMoShi() {
    }

    public void changeZhenDongQiangDu() {
    }

    public void changeZhenDongMoShi() {
    }

    public void changeDengGuang() {
    }

    public void changJia(int steps) {
    }

    public void changJian(int steps) {
    }
}
