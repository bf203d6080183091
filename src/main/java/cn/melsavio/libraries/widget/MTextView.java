/*
 * Text view that sets a simple break strategy and no hyphenation on API 23 and later, and
 * inter-word justification on API 29 and later; older platforms keep the defaults.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text for mixed Chinese and Latin titles: lines break at any character instead of only between
 * words, so a long Latin word does not leave a ragged gap, and full lines are justified where the
 * platform can.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        this(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        // Passes textViewStyle so the theme's text view style still applies, as for a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
        // Inter-word justification stretches every line of a paragraph but its last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
