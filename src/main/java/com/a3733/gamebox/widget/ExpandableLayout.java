/*
 * Builds all its views in code: a top spacer, a padded content column holding the title row, the
 * text and the hint row, then a one-pixel bottom line. setText resets to collapsed and, once the
 * text is laid out, shows the hint only if the text overflows. A tap on the hint toggles expanded
 * through setExpanded, which swaps the line limit and calls updateHint to match the hint text and
 * the arrow. openText and retractText are the two hint strings that updateHint reads.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;

/**
 * A titled text block of the game detail that shows its first lines and a hint ("open" / "retract")
 * that expands and collapses the rest. The hint and its arrow only show when the text is longer
 * than the collapsed lines. Optionally a note beside the title and a right button under the text.
 */
public class ExpandableLayout extends LinearLayout {

    public static final int COLLAPSED_LINES = 3;

    public final View marginTopView;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutTitle;
    public final TextView tvTitle;
    public final TextView tvNote;
    public final TextView tvText;
    public final LinearLayout layoutHint;
    public final TextView etvHint;
    public final ImageView ivArrow;
    public final ImageView ivRightBtn;
    public final View bottomLine;

    /**
     * True while all lines show; only setExpanded changes it.
     */
    public boolean expanded;
    /**
     * Hint strings for the collapsed and expanded states; the defaults come from resources and
     * setHintText replaces them.
     */
    public String openText;
    public String retractText;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 15 dp in pixels; half of it, by integer division, pads the content bottom and the hint
        // row, so 45 px gives 22 px.
        int padding = DisplayUtil2.dpToPx(15);

        marginTopView = new View(context);
        // A 10 dp spacer above the block, shown or hidden by setMarginTop.
        addView(marginTopView, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(10)));

        layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(VERTICAL);
        layoutContent.setPadding(padding, padding, padding, padding / 2);
        addView(layoutContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        layoutTitle = new LinearLayout(context);
        layoutTitle.setOrientation(HORIZONTAL);
        layoutTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.getPaint().setFakeBoldText(true);
        layoutTitle.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvNote = new TextView(context);
        tvNote.setVisibility(GONE);
        LayoutParams noteParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noteParams.leftMargin = DisplayUtil2.dpToPx(8);
        layoutTitle.addView(tvNote, noteParams);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = DisplayUtil2.dpToPx(10);
        layoutContent.addView(layoutTitle, titleParams);

        tvText = new TextView(context);
        tvText.setTextSize(14);
        tvText.setTextColor(getResources().getColor(R.color.color_797979));
        tvText.setLineSpacing(DisplayUtil2.dpToPx(4), 1.0f);
        // Starts collapsed, matching the initial false of expanded.
        tvText.setMaxLines(COLLAPSED_LINES);
        layoutContent.addView(tvText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        layoutHint = new LinearLayout(context);
        layoutHint.setOrientation(HORIZONTAL);
        layoutHint.setGravity(Gravity.CENTER);
        layoutHint.setPadding(0, padding / 2, 0, padding / 2);
        // Hidden until setText finds the text longer than the limit.
        layoutHint.setVisibility(GONE);
        etvHint = new TextView(context);
        etvHint.setTextSize(13);
        layoutHint.addView(etvHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.drawable.ic_up_user_page_right);
        int arrowSize = DisplayUtil2.dpToPx(12);
        LayoutParams arrowParams = new LayoutParams(arrowSize, arrowSize);
        arrowParams.leftMargin = DisplayUtil2.dpToPx(3);
        layoutHint.addView(ivArrow, arrowParams);
        layoutContent.addView(layoutHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The whole hint row, text and arrow, is the tap target for toggling.
        layoutHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });

        // The right button sits at the end of the title row.
        View titleSpace = new View(context);
        // With zero width and weight 1, this spacer takes all the width that title and note leave
        // free.
        layoutTitle.addView(titleSpace, new LayoutParams(0, 1, 1.0f));
        ivRightBtn = new ImageView(context);
        ivRightBtn.setImageResource(R.drawable.ic_up_user_page_right);
        int btnSize = DisplayUtil2.dpToPx(20);
        layoutTitle.addView(ivRightBtn, new LayoutParams(btnSize, btnSize));
        // Hidden until showRightBtn gives it a listener.
        ivRightBtn.setVisibility(GONE);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(getResources().getColor(R.color.gray120));
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        openText = context.getString(R.string.open2);
        retractText = context.getString(R.string.retract);
        // Called after both hint strings are set, so the hint starts with openText and the arrow
        // turned for the collapsed state.
        updateHint();
    }

    public void setMarginTop(boolean marginTop) {
        marginTopView.setVisibility(marginTop ? VISIBLE : GONE);
    }

    public void setShowBottomLine(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackGroundColor(int color) {
        layoutContent.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** A note beside the title, in its own colour and size (sp). */
    public void setNoteText(String note, int color, int textSizeSp) {
        tvNote.setText(note);
        tvNote.setTextColor(color);
        // COMPLEX_UNIT_SP makes the unit explicitly sp, like the plain setTextSize used for the
        // title.
        tvNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tvNote.setVisibility(VISIBLE);
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
        // A new text always starts collapsed.
        setExpanded(false);
        // Whether the text is longer than the collapsed lines is known once it is laid out.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvText.getLayout();
                boolean longer = layout != null && (layout.getLineCount() > COLLAPSED_LINES
                        || layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
                // A block that is expanded keeps its hint, so it can still be collapsed.
                layoutHint.setVisibility(longer || expanded ? VISIBLE : GONE);
            }
        });
    }

    /** The hint shown while collapsed and the one shown while expanded. */
    public void setHintText(String open, String retract) {
        openText = open;
        retractText = retract;
        // Refreshes at once so the new string shows for the current state.
        updateHint();
    }

    public void setHintTextColor(int color) {
        etvHint.setTextColor(color);
    }

    public void setArrowColor(int color) {
        // SRC_IN replaces the arrow's colour with this one and keeps its shape.
        ivArrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Shows the arrow button at the right of the title; a tap on it goes to the listener. */
    public void showRightBtn(OnClickListener listener) {
        ivRightBtn.setVisibility(VISIBLE);
        // The listener is set on every call, so a later call replaces it.
        ivRightBtn.setOnClickListener(listener);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // MAX_VALUE lifts the limit so the text grows to its full height.
        tvText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        updateHint();
    }

    public final void updateHint() {
        // Reads only expanded and the two strings, so it can run any time after they are set.
        etvHint.setText(expanded ? retractText : openText);
        // The arrow points down while collapsed and up while expanded.
        ivArrow.setRotation(expanded ? -90 : 90);
    }
}
