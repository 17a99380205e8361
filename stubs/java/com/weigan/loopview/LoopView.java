package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.weigan.loopview.LoopView (weigan's wheel picker, not served by any registry
 * here). Main2Activity only binds it from its layout and calls nothing on it, so a plain View is
 * all it needs.
 */
public class LoopView extends View {

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
