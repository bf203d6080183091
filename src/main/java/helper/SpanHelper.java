/*
 * Builds styled text in two ways: getHighlightText colors one substring of a sentence, while an
 * instance made by with(textView) appends parts and styles the part appended last. lastStart marks
 * where that latest part begins, so every set call spans from lastStart to the builder's end.
 * Calls must run in the order append, then its styles, then the next append. Styles set before any
 * append cover an empty range and are skipped. create hands the finished builder to the TextView.
 */
package helper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Styled text: a highlighted part in a sentence, or a text built part by part for a TextView.
 */
public class SpanHelper {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the latest part; it stays 0 until the first append.
     */
    private int lastStart;

    private SpanHelper(TextView textView) {
        this.textView = textView;
    }

    public static SpanHelper with(TextView textView) {
        return new SpanHelper(textView);
    }

    /** text with the first occurrence of highlight in the given color resource. */
    public static SpannableString getHighlightText(Context context, String text, String highlight, @ColorRes int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Null text gives an empty span, and a null or empty highlight leaves the text uncolored,
        // since indexOf of an empty string would match at 0.
        if (text == null || highlight == null || highlight.isEmpty()) {
            return span;
        }
        // Only the first match is colored: for "a-b-a" with highlight "a", only offsets 0 to 1 get
        // the color.
        int start = text.indexOf(highlight);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static void setHighlightText(TextView textView, String text, String highlight, @ColorRes int colorRes) {
        if (textView == null) {
            return;
        }
        textView.setText(getHighlightText(textView.getContext(), text, highlight, colorRes));
    }

    /** Adds a part; the following set... calls style this part. */
    public SpanHelper append(CharSequence text) {
        // lastStart moves even for null text, so a null part makes the styles that follow cover
        // nothing.
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /** Font size of the last part, in dp when isDp, else in px. */
    public SpanHelper setFontSize(int size, boolean isDp) {
        // Only a non-empty last part is styled: after appending "ab" to "xy", the span covers
        // offsets 2 to 4.
        if (builder.length() > lastStart) {
            builder.setSpan(new AbsoluteSizeSpan(size, isDp), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanHelper setForegroundColor(int color) {
        if (builder.length() > lastStart) {
            builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Makes the whole text built so far clickable: a tap anywhere on it calls the listener. The
     * color is the one of the last part (its link color).
     */
    public SpanHelper setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        if (builder.length() == 0) {
            return this;
        }
        final int colorStart = lastStart;
        // The click span runs from 0 to the current end with an exclusive end, so parts appended
        // afterwards are not clickable.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is set, and the paint's color is left alone, so the
                // ForegroundColorSpan added below decides the text color.
                ds.setUnderlineText(underline);
            }
        }, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (builder.length() > colorStart) {
            builder.setSpan(new ForegroundColorSpan(color), colorStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textView != null) {
            // LinkMovementMethod is what delivers taps to a ClickableSpan, and the transparent
            // highlight hides the selection color shown while the text is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /** Puts the text into the TextView and returns it. */
    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
