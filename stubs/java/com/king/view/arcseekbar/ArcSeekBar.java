package com.king.view.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.king.view.arcseekbar.ArcSeekBar (jenly1314's ArcSeekBar, not served by any
 * registry here). Only what MainActivity calls: a 270 degree grey track arc, open at the bottom,
 * and over it the progress arc (progress / max of the track) in the progress colour.
 */
public class ArcSeekBar extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgressColor = 0xff4a90e2;
    private int mMax = 100;
    private int mProgress = 0;

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Draws only the two arcs, with no thumb and no touch handling, so dragging changes nothing
     * here, unlike the library's seek bar, where a touch sets the progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 12f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        mRect.set(left, top, left + size - stroke, top + size - stroke);
        mPaint.setStrokeWidth(stroke);

        mPaint.setColor(0xffdddddd);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);

        // The arc stays inside the track even when progress is above max.
        float ratio = Math.min(mProgress, mMax) / (float) mMax;
        if (ratio > 0) {
            mPaint.setColor(mProgressColor);
            canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * ratio, false, mPaint);
        }
    }
}
