/*
 * Clips the picture to a growing circle the first time startInFirstTime runs. The animation is
 * built inside post, after the view has its size, and runs the radius from 0 to the distance from
 * the centre to the farthest corner, so the last circle covers the whole view. onDraw clips only
 * while revealRadius is 0 or more, and the end callback sets it back to -1. The centre from
 * setPosition is read by the posted task and by every clipped draw, so it has to be set before the
 * first start.
 */
package com.a3733.gamebox.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The cover at the top of a game page. The first time it starts, the picture is revealed by a
 * circle growing from the given position until it covers the view; later starts show it at once.
 */
public class PipeImageView extends AppCompatImageView {

    public static final long DURATION = 600L;

    public final Path clipPath = new Path();
    public float centerX;
    public float centerY;
    /**
     * -1 means no clip, so before any start the picture shows in full; 0 or more is the current
     * radius in pixels.
     */
    public float revealRadius = -1;
    /**
     * Set before the post, so a second call made while the first reveal is still running already
     * takes the early path and reports the end at once.
     */
    public boolean started;
    public OnAnimationListener onAnimationListener;

    public interface OnAnimationListener {
        void onAnimationEnd();

        void onAnimationStart();
    }

    public PipeImageView(Context context) {
        this(context, null);
    }

    public PipeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.onAnimationListener = listener;
    }

    /** Runs the reveal once; later calls only report the end at once. */
    public void startInFirstTime() {
        if (started) {
            if (onAnimationListener != null) onAnimationListener.onAnimationEnd();
            return;
        }
        started = true;
        post(new Runnable() {
            @Override
            public void run() {
                // Uses the farthest corner: with a 1000×600 view and centre (200, 100) the far
                // distances are 800 and 500, so the radius is hypot(800, 500) ≈ 943.
                float maxRadius = (float) Math.hypot(Math.max(centerX, getWidth() - centerX),
                        Math.max(centerY, getHeight() - centerY));
                ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
                animator.setDuration(DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        revealRadius = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (onAnimationListener != null) onAnimationListener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Back to -1 so later draws skip building and applying the path, and the
                        // picture stays fully shown.
                        revealRadius = -1;
                        invalidate();
                        if (onAnimationListener != null) onAnimationListener.onAnimationEnd();
                    }
                });
                animator.start();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (revealRadius >= 0) {
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, revealRadius, Path.Direction.CW);
            // save and restoreToCount keep the clip to the picture's own drawing, so whatever the
            // canvas draws afterwards is not clipped.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
