/*
 * Binds one throttled click listener to a set of views so that their clicks reach a single
 * callback no faster than a set interval. Every bound view shares the same ThrottledClickListener,
 * so the interval is measured across all of them: a click on one view right after an accepted
 * click on another is dropped as well. The factory methods collect the views and attach the
 * listener. setInterval and setCallback can be chained afterwards because the listener reads both
 * fields at click time.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewClicker {

    public List<View> views = new ArrayList<>();

    public ThrottledClickListener clickListener = new ThrottledClickListener();

    public static class ThrottledClickListener implements View.OnClickListener {

        /**
         * The minimum gap in milliseconds; it starts at 0, so only a click in the same millisecond
         * as the last accepted one is dropped.
         */
        public long interval;

        public ClickCallback callback;

        /**
         * Records when the last click was accepted; it starts at 0, so the first click passes
         * unless interval exceeds the current epoch time in milliseconds.
         */
        public long lastClickTime;

        public ThrottledClickListener() {

        }

        public static long setIntervalOf(ThrottledClickListener listener, long interval) {
            listener.interval = interval;
            return interval;
        }

        public static ClickCallback setCallbackOf(ThrottledClickListener listener, ClickCallback callback) {
            listener.callback = callback;
            return callback;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();

            // Drops any click within interval of the last accepted one, and dropped clicks leave
            // lastClickTime unchanged. With an interval of 500, a click at 1000 is accepted, one
            // at 1400 is dropped and one at 1501 is accepted.
            if ((currentTime - lastClickTime) <= interval) return;

            lastClickTime = currentTime;

            // Read once into a local so that the null check and the call use the same callback.
            ClickCallback current = callback;
            if (current != null) {
                current.onSingleClick(v);
            }
        }
    }

    public interface ClickCallback {
        void onSingleClick(View v);
    }

    /**
     * Every id must resolve in the activity's layout, because the result of findViewById is used
     * without a null check.
     */
    public static ViewClicker bindActivityIds(Activity activity, int... ids) {
        ViewClicker instance = new ViewClicker();
        for (int id : ids) {
            View v = activity.findViewById(id);
            v.setOnClickListener(instance.clickListener);
            instance.views.add(v);
        }
        return instance;
    }

    /**
     * Adds all the views first, then attaches the listener to each of them in a single pass.
     */
    public static ViewClicker bindViews(View... views) {
        ViewClicker instance = new ViewClicker();
        instance.views.addAll(Arrays.asList(views));
        instance.attachListeners();
        return instance;
    }

    public static ViewClicker bindViewIds(View container, int... ids) {
        ViewClicker instance = new ViewClicker();
        for (int id : ids) {
            View v = container.findViewById(id);
            v.setOnClickListener(instance.clickListener);
            instance.views.add(v);
        }
        return instance;
    }

    /**
     * Both setters change the shared listener, so they also apply to views that were bound
     * earlier.
     */
    public ViewClicker setInterval(long i) {
        ThrottledClickListener.setIntervalOf(clickListener, i);
        return this;
    }

    public ViewClicker setCallback(ClickCallback callback) {
        ThrottledClickListener.setCallbackOf(clickListener, callback);
        return this;
    }

    /**
     * Running this again on views that are already bound only sets the same listener once more.
     */
    public final void attachListeners() {

        if (views.isEmpty()) {
            return;
        }

        for (View v : views) {
            v.setOnClickListener(clickListener);
        }
    }
}
