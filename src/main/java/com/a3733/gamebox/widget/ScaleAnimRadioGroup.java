/*
 * Wraps any checked-change listener the host sets so that the newly checked tab plays a short
 * scale bounce before the host's listener is told. The bounce grows the tab to SCALE over
 * DURATION, then shrinks it back to normal size over the same time.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The bottom tab bar: the tab that becomes checked gives a short scale bounce; the host's
 * OnCheckedChangeListener still gets every change.
 */
public class ScaleAnimRadioGroup extends RadioGroup {

    /**
     * Peak scale factor of the bounce, so a tab grows by 15 percent.
     */
    public static final float SCALE = 1.15f;
    /**
     * Length in milliseconds of each half of the bounce, so a full bounce takes 240 ms.
     */
    public static final long DURATION = 120L;

    public ScaleAnimRadioGroup(Context context) {
        super(context);
    }

    public ScaleAnimRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // The wrapper is installed even when listener is null, so the bounce still plays. It plays
        // only once this method has been called.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findViewById returns null for a cleared check (-1), and scale ignores null.
                scale(findViewById(checkedId));
                if (listener != null) {
                    listener.onCheckedChanged(group, checkedId);
                }
            }
        });
    }

    public final void scale(final View view) {
        if (view == null) return;
        // Cancelling first means a tap during a running bounce starts fresh from the current
        // scale. Without it, two animations would fight over scaleX and scaleY.
        view.animate().cancel();
        view.animate().scaleX(SCALE).scaleY(SCALE).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Runs when the grow step ends and returns the tab to its normal size.
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
            }
        }).start();
    }
}
