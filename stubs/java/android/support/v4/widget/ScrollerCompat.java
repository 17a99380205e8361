package android.support.v4.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Stand-in for the old support library's android.support.v4.widget.ScrollerCompat (support-v4 is
 * not served by Maven Central). hellocharts-library 1.5.8 calls only the members below; each one
 * passes to the platform's OverScroller.
 */
public class ScrollerCompat {

    private final OverScroller mScroller;

    private ScrollerCompat(Context context) {
        mScroller = new OverScroller(context);
    }

    public static ScrollerCompat create(Context context) {
        return new ScrollerCompat(context);
    }

    public void abortAnimation() {
        mScroller.abortAnimation();
    }

    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public int getCurrX() {
        return mScroller.getCurrX();
    }

    public int getCurrY() {
        return mScroller.getCurrY();
    }
}
