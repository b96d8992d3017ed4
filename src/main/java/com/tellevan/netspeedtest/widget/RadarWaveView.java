/*
 * Draws a filled disc and one expanding coloured ring, both centred in the view, driven by three
 * value animators chained into one looping set. Each animator in turn writes the shared
 * currentRadius and strokePaint from its progress and invalidates the view, and onDraw paints the
 * disc at maxRadius and the ring at currentRadius. maxRadius is only set in onSizeChanged, and
 * nothing moves until startAnimation is called.
 */
package com.tellevan.netspeedtest.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class RadarWaveView extends View {

    private Paint   fillPaint;
    private int     fillColor   = 0x66FFFFFF;
    private float   currentRadius;//当前波纹半径
    private float   maxRadius;//波纹最大半径
    /**
     * Fraction of the view's shorter side used as the ring's largest diameter.
     */
    private float   radiusScale = 0.85f;
    private Paint   strokePaint;
    private int     firstRingColor = 0x2FFFD1;
    private int     thirdRingColor = 0xFF4081;
    private int     secondRingColor = 0xFEFF38;
    /**
     * Indexed by animator number, so animator 0 draws the first colour; these ints carry no alpha
     * byte, and the update listener sets alpha after setColor.
     */
    private int[] ringColors = new int[]{firstRingColor,secondRingColor,thirdRingColor};
    private int     baseColor   = 0x3A0909;
    private float baseRadius = 0;
    private long  duration =1500;
    /**
     * All three write the same currentRadius and strokePaint; the set runs them one after another,
     * so only one writes them at a time.
     */
    private ValueAnimator[] waveAnimators=new ValueAnimator[3];
    private AnimatorSet     animatorSet;

    public RadarWaveView(Context context) {
        this(context, null);
    }

    public RadarWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFillPaint();
        initStrokePaint();

        for (int i = 0; i < waveAnimators.length; i++) {
            createWaveAnimator(i);
        }
        initAnimatorSet();
    }

    private void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.setStrokeWidth(5f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
    }

    private void initStrokePaint() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(3f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(firstRingColor);
    }

    private void createWaveAnimator(final int index) {
        waveAnimators[index] = ValueAnimator.ofFloat(0f, 1f);
        waveAnimators[index].setDuration(duration);
        waveAnimators[index].setInterpolator(new DecelerateInterpolator());
        waveAnimators[index].addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curValue = ((float) animation.getAnimatedValue());

                // With baseRadius 0 and maxRadius 127.5, progress 0.5 gives a radius of 63.75.
                currentRadius = baseRadius + maxRadius * curValue;

                // setColor also replaces the alpha, so setAlpha must come after it.
                strokePaint.setColor(ringColors[index]);
                // Alpha climbs from 20 at the start to 110 at exactly 0.9, then drops to about 49
                // and falls to 40 at the end; progress 0.5 gives 70.
                if(curValue>0.9) {
                    strokePaint.setAlpha((int)((1-curValue+0.4)*100));//最后依然保留一定的透明值，留下残像
                }else{
                    strokePaint.setAlpha((int)((curValue+0.2)*100));
                }

                //笔触变粗模拟扩散效果
                strokePaint.setStrokeWidth((curValue*3f+2f));

                invalidate();
            }
        });
    }

    private void initAnimatorSet() {
        animatorSet = new AnimatorSet();
        // Animator 0 runs first, then 1, then 2, giving one 4500 ms cycle of three rings.
        animatorSet.play(waveAnimators[1]).before(waveAnimators[2]).after(waveAnimators[0]);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end callback loops the cycle while the view is attached;
                // once it is detached the cycle in progress is the last.
                if (isAttachedToWindow()) animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 400 by 300 view, 300 * 0.85 / 2 = 127.5.
        maxRadius = Math.min(w, h) * radiusScale / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCenterCircle(canvas);
        drawWaveRing(canvas);
    }

    private void drawWaveRing(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, currentRadius, strokePaint);
    }

    private void drawCenterCircle(Canvas canvas) {
        // The disc uses maxRadius, so with baseRadius 0 the ring grows out to the disc's edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius, fillPaint);
    }

    public void startAnimation() {
        // Starts the first cycle; later cycles are started by the end listener while the view
        // stays attached.
        animatorSet.start();
    }
}
