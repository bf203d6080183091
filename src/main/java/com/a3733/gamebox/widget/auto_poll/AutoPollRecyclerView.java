/*
 * Drives the scrolling with a self-reposting task: every DELAY_MILLIS it moves the list by
 * STEP_PX. When the list cannot scroll down any further, it jumps back to the first row. Two flags
 * control the loop. canRun is set by start and stop, and running is also cleared when a finger
 * goes down. The task reposts only while both are true, and touch handling restarts it when a
 * gesture ends, unless stop was called.
 */
package com.a3733.gamebox.widget.auto_poll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A list that scrolls itself slowly and without end (a marquee of rows) between start() and
 * stop(); touching it pauses the scrolling until the finger is lifted.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About one frame at 60 fps. With STEP_PX this gives roughly 2 px every 16 ms, about 125 px
     * per second.
     */
    public static final long DELAY_MILLIS = 16L;
    public static final int STEP_PX = 2;

    /**
     * A single task instance, so removeCallbacks(task) always cancels any pending run.
     */
    public final AutoPollTask task;
    /**
     * Cleared on touch down and restored on lift. This is the pause flag.
     */
    public boolean running;
    /**
     * Set only by start and stop. It decides whether a lifted finger resumes scrolling.
     */
    public boolean canRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        task = new AutoPollTask(this);
    }

    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> ref;

        AutoPollTask(AutoPollRecyclerView view) {
            // A weak reference, so a pending post does not keep a discarded list from being
            // garbage collected.
            ref = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = ref.get();
            // If either flag has been cleared since the post, the chain ends here without
            // reposting.
            if (view != null && view.running && view.canRun) {
                if (!view.canScrollVertically(1)) {
                    // back to the first row once the end is reached
                    view.scrollToPosition(0);
                } else {
                    // Asks for a 2 px scroll on both axes. A vertical list moves only along its
                    // own axis.
                    view.scrollBy(STEP_PX, STEP_PX);
                }
                // Reposting from inside run is what keeps the scrolling going. Each run schedules
                // the next one.
                view.postDelayed(view.task, DELAY_MILLIS);
            }
        }
    }

    public void start() {
        // Removing any pending run first keeps a single chain going. Calling start twice would
        // otherwise double the speed.
        removeCallbacks(task);
        canRun = true;
        running = true;
        postDelayed(task, DELAY_MILLIS);
    }

    public void stop() {
        canRun = false;
        running = false;
        removeCallbacks(task);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                running = false;
                removeCallbacks(task);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Resumes only if stop has not been called. A lift after stop leaves the list
                // still.
                if (canRun) start();
                break;
        }
        // The touch still goes to RecyclerView, so the user can drag the list by hand while
        // scrolling is paused.
        return super.onTouchEvent(e);
    }
}
