/*
 * Shows a list of HTML strings one at a time, sliding each new line up into place and advancing on
 * a timer, and reports which entry was tapped. setTextList stores the strings and calls
 * initScroll, whose first call installs the view factory and slide animations and creates a
 * Handler that drives the cycle with three message types. Each MSG_SCROLL shows the next entry
 * and, when there are two or more, posts the next MSG_SCROLL after stillTime. Start and stop are
 * themselves messages, so they take effect in queue order on the handler's thread. Pending
 * scrolling is dropped on detach and resumed on the next attach.
 */
package com.a3733.cwbgamebox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import app.util.ListUtils;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Context context;
    public TextView textView;
    public ItemClickListener onItemClickListener;

    /**
     * Backing list, replaced as a whole by setTextList; an entry is parsed with Html.fromHtml only
     * when it is shown.
     */
    public ArrayList<String> texts;

    /**
     * makeView reads these style values, so they only reach the views created when initScroll
     * installs the factory; set them before the first setTextList. setTextColor is the one setter
     * that also restyles existing children.
     */
    public float textSize = 15;
    public int padding = 5;
    public int textColor = 0xff000000;
    public int maxLines = 1;
    /**
     * animTime is both the duration in milliseconds and the slide distance of the two animations,
     * and only initScroll reads it.
     */
    public long animTime = 300;
    /**
     * Delay in milliseconds between entries; it is read each time a scroll is scheduled, so a
     * change applies from the next step.
     */
    public long stillTime = 2500;
    /**
     * The index of the last entry shown since setTextList, or -1 when nothing has been shown yet;
     * the entry on screen is currentIndex % texts.size().
     */
    public int currentIndex = -1;

    public boolean started;

    /**
     * Set on detach when a scroll or start message was still pending, so attach can restart the
     * cycle.
     */
    private boolean scrollPaused;

    public Handler scrollHandler;

    public static final int MSG_SCROLL = 0;
    public static final int MSG_STOP_SCROLL = 1;
    public static final int MSG_START_SCROLL = 2;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        texts = new ArrayList<>();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollPaused) {
            scrollPaused = false;
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollHandler != null) {
            // Record whether the cycle was live before every message is removed; a pending
            // MSG_STOP_SCROLL is discarded too.
            scrollPaused = scrollHandler.hasMessages(MSG_SCROLL) || scrollHandler.hasMessages(MSG_START_SCROLL);
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void initScroll() {
        // The guard creates the factory, animations and handler once; a second setFactory would
        // add more children than a ViewSwitcher accepts.
        if (started) {
            return;
        }
        started = true;
        setFactory(this);
        Animation animIn = new TranslateAnimation(0, 0, animTime, 0);
        animIn.setDuration(animTime);
        animIn.setInterpolator(new AccelerateInterpolator());
        Animation animOut = new TranslateAnimation(0, 0, 0, -animTime);
        animOut.setDuration(animTime);
        animOut.setInterpolator(new AccelerateInterpolator());
        setInAnimation(animIn);
        setOutAnimation(animOut);
        // The no-argument Handler constructor binds to the looper of the thread calling
        // initScroll, normally the main thread.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (scrollHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_SCROLL:
                        if (texts.size() > 0) {
                            // Example: with three entries and currentIndex -1, successive scrolls
                            // show indices 0, 1 and 2, then 3 % 3 = 0 again.
                            currentIndex++;
                            setText(Html.fromHtml(texts.get(currentIndex % texts.size())));
                        }
                        // A single entry is shown once and not rescheduled, so it stays on screen.
                        if (texts.size() > 1) {
                            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, stillTime);
                        }
                        break;
                    case MSG_STOP_SCROLL:
                        // Only queued scrolls are removed; the entry on screen stays.
                        scrollHandler.removeMessages(MSG_SCROLL);
                        break;
                    case MSG_START_SCROLL:
                        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, 0);
                        break;
                }
            }
        };
    }

    @Override
    public View makeView() {
        textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setMaxLines(maxLines);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the first scroll after setTextList, since currentIndex
                // is -1 until then; the reported position is the index of the entry on screen.
                if (onItemClickListener != null && texts.size() > 0 &&
                        currentIndex != -1) {
                    onItemClickListener.onItemClick(currentIndex % texts.size());
                }
            }
        });
        return textView;
    }

    public void setAnimTime(long time) {
        animTime = time;
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        onItemClickListener = l;
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
    }

    public void setTextList(List<String> list) {
        if (list == null) {
            return;
        }
        // When ListUtils.isEqual reports that the lists match, the running cycle continues instead
        // of restarting from the first entry.
        if (ListUtils.isEqual(list, texts)) {
            return;
        }
        // On the first call scrollHandler is still null, so this stop is skipped. On later calls
        // the stop is handled before the start queued below, which clears old scrolls first.
        stopAutoScroll();
        texts.clear();
        texts.addAll(list);
        // Reset so that the restarted cycle begins at entry 0.
        currentIndex = -1;
        initScroll();
        startAutoScroll();
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setTextStyle(float textSize, int padding, int color) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = color;
    }

    public void startAutoScroll() {
        // Before initScroll there is no handler, so both start and stop do nothing.
        if (scrollHandler != null) {
            scrollHandler.sendEmptyMessage(MSG_START_SCROLL);
        }
    }

    public void stopAutoScroll() {
        if (scrollHandler != null) {
            scrollHandler.sendEmptyMessage(MSG_STOP_SCROLL);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
