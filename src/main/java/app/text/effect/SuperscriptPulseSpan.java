/*
 * A superscript span that keeps its text bobbing up and down. On the first draw or measure, it
 * builds a repeating animator that moves the baseline shift from zero to half the paint's ascent
 * and back again. Each span's start delay is scaled by its index, so spans start one after
 * another. Every animator update stores the new shift and redraws the weakly held text view. The
 * draw and measure hooks copy the stored shift into the paint.
 */
package app.text.effect;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class SuperscriptPulseSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

    public int baselineShift;

    public int startDelay;

    public int duration;

    public float amplitude;

    public WeakReference<TextView> textViewRef;

    public ValueAnimator animator;

    public SuperscriptPulseSpan(TextView view, int duration, int startDelay, int index, float amplitude) {
        this.textViewRef = new WeakReference<>(view);
        // The delay grows with the span's position, so that spans start in turn: 100 ms with index
        // 3 gives 300 ms.
        this.startDelay = startDelay * index;
        this.duration = duration;
        this.amplitude = amplitude;
    }

    public final void startAnimation(TextPaint paint) {
        // The animator is built only once; later draw and measure passes just read the current
        // shift.
        if (animator != null) return;
        // Ascent is negative, so half of it lifts the text upward. The cast happens before the
        // division: an ascent of -21.5 becomes -21, then -10.
        this.baselineShift = (int) paint.ascent() / 2;
        // Fraction 0.5 of the animator's timeline maps to the peak shift; fractions 0 and 1 map to
        // no shift.
        this.animator = ValueAnimator.ofInt(0, baselineShift, 0);
        this.animator.setDuration(duration).setStartDelay(startDelay);
        this.animator.setInterpolator(new CosineInterpolator(amplitude));
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @SuppressLint("NewApi")
    public final boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

    public void stopAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.removeAllListeners();
        }
        if (this.textViewRef.get() != null) {
            this.textViewRef.clear();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final TextView mView = this.textViewRef.get();
        if (mView != null) {
            if (isAttached(mView)) {
                this.baselineShift = (Integer) animation.getAnimatedValue();
                mView.invalidate();
            } else {
                // While the view is off-window, the animation is rewound and restarted rather than
                // advanced, and nothing is redrawn.
                animation.setCurrentPlayTime(0);
                animation.start();
            }
        } else {
            // The view has been collected, so the animation is cancelled and its listeners are
            // dropped.
            stopAnimation();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        startAnimation(ds);
        ds.baselineShift = this.baselineShift;
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        startAnimation(ds);
        ds.baselineShift = this.baselineShift;
    }

    public class CosineInterpolator implements TimeInterpolator {

        public float amplitude;

        public CosineInterpolator(float amplitude) {
            // The sign is discarded, so a negative amplitude behaves like the positive one.
            this.amplitude = Math.abs(amplitude);
        }

        @Override
        public float getInterpolation(float input) {
            // Up to the amplitude, the curve eases from 0 to 1 along half a cosine wave; after
            // that it holds at 1, so the text rests unshifted until the next repeat. With
            // amplitude 0.5, input 0.25 gives cos(1.5π)/2 + 0.5 = 0.5, which is the peak lift at a
            // quarter of the duration.
            if (input <= this.amplitude) {
                return 0.5F + (float) (Math.cos(Math.PI * ((input / this.amplitude) + 1)) / 2);
            }
            return 1;
        }
    }
}
