/*
 * setContent stores the text, lays it out in full and, on the next frame, has showState rebuild
 * the shown text from content, state and the layout's line breaks. The link is a ClickableSpan at
 * the end of that text. Its click flips state, calls showState again and tells the listener which
 * state it flips to. content and state are shared by both paths and must be set before showState
 * runs.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.state.ExpandState;

/**
 * Comment text (with emoji spans when set through setText). Text given to setContent is folded to
 * COLLAPSED_LINES lines with an "展开" link once it runs longer, and an expanded text ends in a
 * "收起" link; each click reports the new state to the listener.
 */
public class EmojiTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 5;
    public static final String EXPAND_TEXT = "展开";
    public static final String CONTRACT_TEXT = "收起";
    public static final String ELLIPSIS = "…";

    /**
     * The plain text last given to setContent; showState always cuts or appends to this, never to
     * the text currently shown.
     */
    public String content;
    public ExpandState state = ExpandState.STATUS_CONTRACT;
    public OnExpandOrContractClickListener expandOrContractClickListener;
    /** False: the links report the click but the text stays as it is. */
    public boolean needRealExpandOrContract = true;
    /**
     * Read by the link's updateDrawState each time the span is drawn, so a change shows on the
     * next draw.
     */
    public int linkColor = Color.parseColor("#FF6600");

    public interface OnExpandOrContractClickListener {
        void onClick(ExpandState state);
    }

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        setExpandOrContractClickListener(listener, true);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener,
                                                 boolean needRealExpandOrContract) {
        this.expandOrContractClickListener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    /** Shows content folded; it is unfolded with the link once laid out longer than the limit. */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
        this.state = ExpandState.STATUS_CONTRACT;
        // No line limit, so the pending layout holds every line and showState can count them.
        setMaxLines(Integer.MAX_VALUE);
        setText(this.content);
        // Posted because getLayout is null until the view has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                showState();
            }
        });
    }

    public final void showState() {
        Layout layout = getLayout();
        // Nothing changes for a collapsed text of at most five lines, or before layout; an
        // expanded text is always rebuilt.
        if (layout == null || content == null || layout.getLineCount() <= COLLAPSED_LINES
                && state == ExpandState.STATUS_CONTRACT) {
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String link;
        if (state == ExpandState.STATUS_CONTRACT) {
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            // room for the ellipsis and the link at the end of the last line
            int cut = Math.max(0, Math.min(content.length(), end) - (ELLIPSIS.length() + EXPAND_TEXT.length() + 1));
            // For example, a fifth line ending at offset 200 gives cut 200 - (1 + 2 + 1) = 196, so
            // 196 characters, the ellipsis and 展开 end the fifth line; a text of fewer than 4
            // characters gives cut 0.
            sb.append(content, 0, cut).append(ELLIPSIS);
            link = EXPAND_TEXT;
        } else {
            sb.append(content).append(" ");
            link = CONTRACT_TEXT;
        }
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ExpandState next = state == ExpandState.STATUS_CONTRACT
                        ? ExpandState.STATUS_EXPAND : ExpandState.STATUS_CONTRACT;
                // With needRealExpandOrContract false the state never moves, so every click
                // reports the same next state.
                if (needRealExpandOrContract) {
                    state = next;
                    showState();
                }
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(next);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sb);
    }
}
