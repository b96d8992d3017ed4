/*
 * Draws a circular speed gauge: a 270-degree grey track, a blue arc whose sweep grows with the
 * value up to a cap of 20, and the value as text with its unit. setSpeedWithAnim drives value
 * through a ValueAnimator that invalidates the view on each frame, and onDraw reads value on every
 * draw.
 */
package com.tellevan.netspeedtest.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/** Speed gauge: an arc filled up to the value (M/s) and the number below it. */
public class DashboardView extends View {

    /**
     * The speed at which the arc is full; larger values still print, but the arc stops growing.
     */
    private static final float MAX_VALUE = 20f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private float value;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Animates the gauge from its current value to the given speed in M/s. */
    public void setSpeedWithAnim(float speed) {
        // Cancelling first keeps two animators from writing value at once; the new one starts from
        // wherever the old one stopped.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(value, speed);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gauge fits the smaller side and is centered, inset by 8dp so that the 10dp stroke is
        // not clipped.
        float size = Math.min(getWidth(), getHeight());
        float pad = 8 * density;
        float left = (getWidth() - size) / 2 + pad;
        float top = (getHeight() - size) / 2 + pad;
        rect.set(left, top, left + size - 2 * pad, top + size - 2 * pad);
        arcPaint.setColor(0x22000000);
        // Angles run clockwise from 3 o'clock, so starting at 135 degrees with a 270-degree sweep
        // leaves the gap at the bottom.
        canvas.drawArc(rect, 135, 270, false, arcPaint);
        arcPaint.setColor(0xFF2FC1FF);
        // Example: value 5 gives 270 * 5 / 20 = 67.5 degrees of blue, and 25 is capped to the full
        // 270.
        canvas.drawArc(rect, 135, 270 * Math.min(value, MAX_VALUE) / MAX_VALUE, false, arcPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setTextSize(size / 6);
        canvas.drawText(String.format(Locale.US, "%.1f", value), cx, cy, textPaint);
        textPaint.setTextSize(size / 12);
        canvas.drawText("M/s", cx, cy + size / 8, textPaint);
    }
}
