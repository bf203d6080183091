/*
 * Turns recent-download beans into formatted lines and passes them to LoopTextSwitcher through
 * setTexts. While the view is attached to a window it listens on RxBus for ShownEvent, moves each
 * event to the main thread and passes its flag to setShown. Detaching disposes the subscription,
 * and each attach subscribes again. Every attached switcher reacts to every ShownEvent, because
 * the event carries only the flag and nothing that names a tab.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanRecentDl;

import java.util.ArrayList;
import java.util.List;

import app.core.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The "recently downloaded" line of the index: who just downloaded which game, one at a time. It turns
 * only while its tab is shown: the tab posts a {@link ShownEvent} when it shows or hides. In gold
 * mode (the make-gold list) the text is in the gold colour.
 */
public class RecentDlSwitcher extends LoopTextSwitcher {

    /** Posted on the RxBus by the tab that holds the switchers when it is shown or hidden. */
    public static class ShownEvent {
        /**
         * True when the tab has just become visible, false when it was hidden.
         */
        public final boolean shown;

        public ShownEvent(boolean shown) {
            this.shown = shown;
        }

        public boolean isShown() {
            return shown;
        }
    }

    public Disposable shownDisposable;

    public RecentDlSwitcher(Context context) {
        this(context, null);
    }

    public RecentDlSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoleMode(boolean goldMode) {
        // Gold mode takes the colour resource; otherwise the text gets a fixed ARGB value.
        setTextColor(goldMode ? getResources().getColor(R.color.color_ffae00) : 0xff797979);
    }

    /** One line per recent download: "nickname just downloaded game". */
    public void init(Activity activity, List<BeanRecentDl> recentDl) {
        List<String> lines = new ArrayList<>();
        if (recentDl != null) {
            for (BeanRecentDl dl : recentDl) {
                // Null entries and entries without a title are skipped, and a null nickname
                // becomes an empty string instead of the text "null". A null or empty list ends up
                // as an empty list passed to setTexts.
                if (dl != null && !TextUtils.isEmpty(dl.getTitle())) {
                    lines.add(getContext().getString(R.string.w3_recent_dl_format,
                            dl.getNickname() == null ? "" : dl.getNickname(), dl.getTitle()));
                }
            }
        }
        setTexts(lines);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new subscription on every attach; the matching dispose on detach keeps repeated attach
        // and detach cycles from piling up listeners that hold on to this view.
        shownDisposable = RxBus.getDefault().toObservable(ShownEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShownEvent>() {
                    @Override
                    public void accept(ShownEvent event) {
                        setShown(event.shown);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the attach-time subscription before the view leaves the window.
        RxBus.dispose(shownDisposable);
        super.onDetachedFromWindow();
    }
}
