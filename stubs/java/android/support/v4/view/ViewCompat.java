package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library's android.support.v4.view.ViewCompat (support-v4 is not
 * served by Maven Central). hellocharts-library 1.5.8 calls only postInvalidateOnAnimation(View),
 * which the platform has had since API 16.
 */
public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
