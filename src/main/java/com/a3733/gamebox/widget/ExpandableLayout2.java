/*
 * Adds a TagGroup to the inherited content column directly below the title row, so the tags sit
 * between the title and the text. It also exposes switches for the title row and the tags; filling
 * the tags is left to callers through getTagGroup.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util2.DisplayUtil2;
import cn.melsavio.libraries.widget.TagGroup;

/**
 * The expandable introduction of the game detail: an {@link ExpandableLayout} whose title can be
 * hidden and that carries a row of type tags between the title and the text.
 */
public class ExpandableLayout2 extends ExpandableLayout {

    public final TagGroup tagGroup;

    public ExpandableLayout2(Context context) {
        this(context, null);
    }

    public ExpandableLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagGroup = new TagGroup(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DisplayUtil2.dpToPx(10);
        // Right after the title row.
        layoutContent.addView(tagGroup, layoutContent.indexOfChild(layoutTitle) + 1, params);
    }

    public void setShowTitle(boolean show) {
        // Hiding the title row also hides its note and right button.
        layoutTitle.setVisibility(show ? VISIBLE : GONE);
    }

    public TagGroup getTagGroup() {
        return tagGroup;
    }

    public void showLayoutTag() {
        tagGroup.setVisibility(VISIBLE);
    }

    public void hideLayoutTag() {
        // GONE frees the tags' space, so the text moves up under the title.
        tagGroup.setVisibility(GONE);
    }
}
