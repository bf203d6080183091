/*
 * Throttles view clicks for data binding. Every entry point funnels into bindClickNoFast, which
 * replaces the view's listener with a wrapper around the given one. The wrapper stores the last
 * accepted click time in the view's own tag slot, so the one-second window applies per view and
 * carries over when the listener is rebound.
 */
package app.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.bayuol.qqss.R

object ClickListenerBinder {
    @JvmStatic
    @BindingAdapter("clickNoFast")
    fun bindClickNoFast(
        view: View,
        listener: View.OnClickListener,
    ) {

        view.setOnClickListener { targetView ->
            performThrottledClick(view, listener, targetView)
        }
    }

    /** The same throttled click, under the names the generated bindings call. */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) = bindClickNoFast(view, listener)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = bindClickNoFast(view, listener)

    @JvmStatic
    fun setOnClickListener(view: View, listener: View.OnClickListener) = bindClickNoFast(view, listener)

    // Ignores clicks that come within one second of the last accepted click
    private fun performThrottledClick(view: View, listener: View.OnClickListener, targetView: View) {
        val currentTime = System.currentTimeMillis()
        // A missing tag means nothing has been accepted yet, so the first tap always passes. For
        // example, taps at 0 ms and 800 ms fire once, and a tap at 1200 ms fires again because
        // 1200 is more than 1000.
        val lastClickTime = view.getTag(R.id.last_click_time) as Long?
        if (lastClickTime == null || currentTime - lastClickTime > 1000) {
            listener.onClick(targetView)
            // The time is stored only after onClick returns, so a listener that throws leaves the
            // previous time in place.
            view.setTag(R.id.last_click_time, currentTime)
        }
    }
}
