/*
 * Keeps a filtered list of texts and an index, and shows them through the switcher's two text
 * views made by makeView. A self-posting runnable moves to the next text every interval. restart
 * is the single place that cancels and reschedules it, and it schedules only when attached, shown
 * and there are at least two texts.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text switcher that shows its texts in turn, one every {@link #INTERVAL} ms, with the
 * in/out animations its user sets. It only turns while attached and while its screen is shown
 * ({@link #setShown}); a single text just stays.
 */
public class LoopTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public static final long INTERVAL = 3000;

    /**
     * Holds only non-empty texts; setTexts rebuilds it on every call.
     */
    public final List<CharSequence> texts = new ArrayList<>();
    public int index;
    public boolean shown = true;
    public boolean attached;
    /**
     * Read by makeView, so it must be set before the factory creates the views or go through
     * setTextColor.
     */
    public int textColor = 0xff797979;
    /**
     * Read only by makeView, so changing it after construction does not affect the existing views.
     */
    public float textSizeSp = 12;

    public final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain without reposting if the list shrank below two while a turn was
            // pending.
            if (texts.size() < 2) {
                return;
            }
            // Wraps around: with 3 texts, index 2 goes to 0.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            // Schedules the next turn itself, so one restart keeps the loop going until callbacks
            // are removed.
            postDelayed(this, INTERVAL);
        }
    };

    public LoopTextSwitcher(Context context) {
        this(context, null);
    }

    public LoopTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher calls makeView for each of its two child views here, using the colour and
        // size fields as they stand now.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(textSizeSp);
        textView.setTextColor(textColor);
        return textView;
    }

    /** The colour of both text views of the switcher. */
    public void setTextColor(int color) {
        // Stored for views made later and applied to the existing children right away.
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setTexts(List<? extends CharSequence> list) {
        texts.clear();
        if (list != null) {
            for (CharSequence text : list) {
                if (!TextUtils.isEmpty(text)) {
                    texts.add(text);
                }
            }
        }
        // Each new list starts from its first text, shown without animation by setCurrentText.
        index = 0;
        setVisibility(texts.isEmpty() ? GONE : VISIBLE);
        // An empty list shows "" and hides the view.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
        restart();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        restart();
    }

    public final void restart() {
        // Removing first ensures at most one pending turn, however often restart is called.
        removeCallbacks(turnRunnable);
        // For example, a single text or a hidden screen leaves nothing scheduled.
        if (attached && shown && texts.size() > 1) {
            postDelayed(turnRunnable, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Detaching cancels the pending turn; reattaching restarts the interval from the
        // beginning.
        removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }
}
