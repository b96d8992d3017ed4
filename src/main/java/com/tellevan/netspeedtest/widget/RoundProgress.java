/*
 * Draws a progress ring as a faint full circle with a coloured arc over it. The arc starts at the
 * top and sweeps clockwise in proportion to the last value passed to setProgress, which asks for a
 * redraw.
 */
package com.tellevan.netspeedtest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring showing a progress of 0..100 as an arc. */
public class RoundProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float strokeWidth;
    private int progress;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4dp converted to pixels once, for example 8px at density 2.
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // The oval is inset by half the stroke so the thick rounded line stays inside the view's
        // bounds.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0x22000000);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFF2FC1FF);
        // -90 degrees is the top of the ring. Progress 25 gives a sweep of 360f * 25 / 100 = 90
        // degrees, and the float literal keeps the division from truncating.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }
}
