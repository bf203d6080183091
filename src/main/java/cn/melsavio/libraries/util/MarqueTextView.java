/*
 * Configures a text view as a one-line endless marquee in its constructor, and lets the owner
 * pause it with stopScroll and resume it with startScroll, which swap the ellipsize mode and the
 * selected state together.
 */
package cn.melsavio.libraries.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls sideways without end when it does not fit. It reports itself as
 * focused, since a marquee only runs in a focused view, so several can run at once in a list.
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        // Real focus is never asked; the view answers true even while another view holds input
        // focus.
        return true;
    }

    /**
     * Starts the marquee again after {@link #stopScroll()}.
     */
    public void startScroll() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selection is what starts the marquee running, so both steps are needed.
        setSelected(true);
    }

    /**
     * Stops the marquee; text that does not fit is cut with an ellipsis at the end instead.
     */
    public void stopScroll() {
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
