/*
 * Keeps the creation time of each live circle and recomputes every circle from its age on each
 * draw. There is no per-circle animator. onDraw adds a circle when speed ms have passed since the
 * last one, and it drops circles older than duration. While running, onDraw schedules the next
 * frame after about 16 ms.
 */
package com.norvitor.mujf.hsy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expanding ripple: after start() a new circle appears every speed ms at the centre and grows from
 * the initial to the max radius over duration ms, fading out as it grows. It only animates while
 * it is drawn, so a hidden view costs nothing.
 */
public class WaveView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in uptime milliseconds, oldest first, since new ones are appended.
     */
    public final List<Long> circles = new ArrayList<>();
    public Interpolator interpolator = new LinearInterpolator();
    public float initialRadius;
    public float maxRadius;
    public long duration = 2000;
    /**
     * Minimum gap in ms between circles. Creation is checked once per frame, so the real gap can
     * run up to one frame longer.
     */
    public int speed = 500;
    public boolean running;
    public long lastCreateTime;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * It maps each circle's age fraction to the progress that drives both radius and fade.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // the first circle appears at the next draw
            lastCreateTime = SystemClock.uptimeMillis() - speed;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // With speed 500, a frame 510 ms after the last circle adds one and resets the gap from
        // that frame's time.
        if (running && now - lastCreateTime >= speed) {
            circles.add(now);
            lastCreateTime = now;
        }
        Iterator<Long> iterator = circles.iterator();
        while (iterator.hasNext()) {
            // Example: duration 2000 and age 500 give 0.25. Linear progress 0.25 sets alpha to
            // (int)(255*0.75) = 191 and the radius a quarter of the way from initial to max.
            float fraction = (now - iterator.next()) / (float) duration;
            // Circles at or past their full duration are removed rather than drawn fully
            // transparent.
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float progress = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        if (running) {
            postInvalidateDelayed(16);
        }
    }
}
