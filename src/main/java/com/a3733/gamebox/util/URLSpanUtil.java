/*
 * Replaces the URL spans in a TextView's text with clickable spans that draw in a chosen colour
 * and pass the link's URL to a listener instead of opening it. process copies the text, strips all
 * spans, then adds one URLSpanUtil over each original URL span's range and sets the copy back. The
 * setters configure each span before it is attached, and drawing and clicking then read those
 * fields.
 */
package com.a3733.gamebox.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class URLSpanUtil extends ClickableSpan {

    /**
     * Default ARGB colour, the same value the short process overload passes.
     */
    public int textColor = 0xff388cd3;
    public String url;
    public boolean underline = true;

    public UrlClickListener urlClickListener;

    public static void process(TextView textView, UrlClickListener listener) {
        process(textView, 0xff388cd3, true, listener);
    }

    public static void process(TextView textView, int textColor, boolean underLine, UrlClickListener listener) {
        if (textView == null) return;

        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; it is set even when the
        // text turns out not to be Spannable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spanned sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // This also drops non-link styling such as bold or colour spans, so only the rebuilt
            // link spans remain.
            ssb.clearSpans();
            for (URLSpan urlSpan : urls) {
                URLSpanUtil myURlSpan = new URLSpanUtil(urlSpan.getURL());
                myURlSpan.setOnUrlClickListener(listener);
                myURlSpan.setTextColor(textColor);
                myURlSpan.setUnderLine(underLine);
                // Offsets are read from the original text, which still matches because ssb holds
                // the same characters.
                ssb.setSpan(myURlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ssb);
        }
    }

    public URLSpanUtil(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        // When false, updateDrawState does not change the underline setting at all and leaves the
        // paint as it is.
        if (underline) {
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing; this class never opens the URL itself.
        if (urlClickListener != null) {
            urlClickListener.onUrlClick(url);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUnderLine(boolean underline) {
        this.underline = underline;
    }

    public void setOnUrlClickListener(UrlClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public interface UrlClickListener {
        void onUrlClick(String url);
    }

}
