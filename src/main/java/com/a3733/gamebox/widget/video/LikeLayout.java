/*
 * Reports taps to an OnLikeListener and animates floating heart images at given points.
 * onTouchEvent claims every touch sequence and calls onClick on release when the finger never
 * moved touchSlop from where it went down. addLikeView spawns a heart that pops, rises, grows and
 * fades, then removes itself. The Handler answers messages 0 and 1 by finishing or clearing a
 * pending state, where state 1 means a click is still due.
 */
package com.a3733.gamebox.widget.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import java.util.Random;

import app.util2.DisplayUtil2;

public class LikeLayout extends RelativeLayout {

    public static final int MAX_LIKE_COUNT = 20;
    /**
     * finishPendingLike reports onClick only when this is 1; both it and reset set it back to 0.
     */
    public int state = 0; // 点赞状态
    /**
     * Scaled minimum movement in pixels before a gesture counts as moved rather than a tap.
     */
    public int touchSlop;

    public OnLikeListener listener;
    public Context context;

    /**
     * addLikeView picks from indices 0 to 3 only, so the tilt is -30, -20, 0 or 20 degrees.
     */
    public float[] rotationAngles = {-30F, -20F, 0F, 20F, 30F};

    public PointF downPoint = new PointF();
    public boolean moved;

    public LikeLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public LikeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public LikeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    public final void initTouchSlop(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Uses the Looper of the thread that constructed the view. Message 0 finishes a pending like;
     * message 1 clears state and drops every queued message and callback.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finishPendingLike();
                    break;
                case 1:
                    reset();
                    break;
            }
        }
    };

    public interface OnLikeListener {
        void onLike();
        void onCancel();
        void onClick();
    }

    public final void finishPendingLike() {
        if (state == 1) {
            listener.onClick();
        }
        state = 0;
    }

    public void reset() {
        state = 0;
        // Passing null removes all pending messages and callbacks, so a queued message 0 can no
        // longer fire onClick.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always returns true so this view keeps receiving MOVE and UP after DOWN. Raw screen
     * coordinates keep the distance unaffected if the layout itself moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                downPoint.x = event.getRawX();
                downPoint.y = event.getRawY();
            } break;
            case MotionEvent.ACTION_MOVE: {
                PointF seccondPoint = new PointF(event.getRawX(), event.getRawY());
                float distance = DisplayUtil2.distance(downPoint, seccondPoint);
                // Once set, moved stays true for the rest of the gesture even if the finger
                // returns near the start.
                if (distance >= touchSlop) {
                    moved = true;
                }
            } break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * The heart is 300 x 300 px with its horizontal centre at x and its bottom edge at y; x=500,
     * y=800 gives left 350, top 500. All animators start together and are staggered by delay:
     * 0–100 ms shrink from 2.0 to 0.9 and fade in, 150–200 ms settle to 1.0. From 400 ms it rises
     * 600 px until 1200 ms, fades out by 700 ms and grows to 3.0 by 1100 ms.
     */
    public final void addLikeView(float x, float y) {
        final ImageView likeView = new ImageView(context);

        RelativeLayout.LayoutParams params = new LayoutParams(300, 300);
        params.leftMargin = (int) x - 150;
        params.topMargin = (int) y - 300;

        likeView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_heart_light));
        likeView.setLayoutParams(params);
        addView(likeView);

        AnimatorSet set = new AnimatorSet();
        // The zero-duration rotation snaps the new heart from 0 to its random tilt at once.
        set.play(scale(likeView, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(scale(likeView, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(rotation(likeView, 0, 0, rotationAngles[new Random().nextInt(4)]))
                .with(alpha(likeView, 0.0f, 1.0f, 100, 0))
                .with(scale(likeView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scale(likeView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(likeView, 0, -600, 800, 400))
                .with(alpha(likeView, 1.0f, 0.0f, 300, 400))
                .with(scale(likeView, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(scale(likeView, "scaleY", 1.0f, 3.0f, 700, 400));
        set.start();
        // Added after start, the listener still gets the end callback; removeViewInLayout detaches
        // the heart without requesting a layout pass.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(likeView);
            }
        });
    }

    /**
     * Each helper builds a linear ObjectAnimator on one property from one value to another,
     * lasting duration ms after delay ms.
     */
    public static ObjectAnimator scale(View view, String propertyName, float from, float to,
                                        long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator alpha(View view, float from, float to, long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationY(View view, float from, float to,
                                               long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationX(View view, float from, float to,
                                               long duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Given a single value, ObjectAnimator starts from the property's current value; the
     * interpolator returns its input, which is linear timing.
     */
    public static ObjectAnimator rotation(View view, long duration, long delay, float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", values);
        rotation.setDuration(duration);
        rotation.setStartDelay(delay);
        rotation.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return rotation;
    }

    /**
     * While no listener is set, onTouchEvent drops taps.
     */
    public void setOnListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
