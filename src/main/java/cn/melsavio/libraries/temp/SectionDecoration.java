/*
 * Draws section headers for a RecyclerView whose items are grouped by string ids supplied through
 * SectionCallback. getItemOffsets reserves a band of sectionHeight pixels above the first item of
 * each group. onDraw paints a background bar and title into that band. onDrawOver paints a header
 * pinned to the top of the list, which is pushed upward as the next group's first item scrolls
 * into place. The group id "-1" marks items that get no header, and items is read by adapter
 * position in getItemOffsets.
 */
package cn.melsavio.libraries.temp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.R;

import java.util.List;

import app.util2.DisplayUtil2;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "SectionDecoration";

    public List<SectionItem> items;
    public TextPaint textPaint;
    public Paint bgPaint;
    public Paint.FontMetrics fontMetrics;
    public SectionCallback callback;
    /**
     * Height of every header band in pixels, 30dp converted through DisplayUtil2; it is also the
     * lowest the pinned header's bottom edge can sit in onDrawOver.
     */
    public int sectionHeight;
    /**
     * 10dp in pixels; the pinned title is inset twice this from the left and drawn this far above
     * the bar's bottom.
     */
    public int textPadding;

    public SectionDecoration(List<SectionItem> items, Context context, SectionCallback callback) {
        Resources resources = context.getResources();
        this.items = items;
        this.callback = callback;

        bgPaint = new Paint();
        bgPaint.setColor(resources.getColor(R.color.gray220));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil2.dpToPx(14.0F));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = new Paint.FontMetrics();

        this.sectionHeight = DisplayUtil2.dpToPx(30.0F);
        this.textPadding = DisplayUtil2.dpToPx(10.0F);
    }

    /**
     * Position 0 always starts a group; otherwise the ids of pos-1 and pos are compared with
     * equals, so the callback must not return null ids. Example: ids A,A,B give true, false, true
     * for positions 0, 1, 2.
     */
    public final boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String preGroupName = callback.getGroupId(pos - 1);
            String groupName = callback.getGroupId(pos);
            return !preGroupName.equals(groupName);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        Log.i(TAG, "getItemOffsets\uff1a" + pos);
        // Items in group "-1" get no extra offset, leaving outRect as the superclass set it.
        if (callback.getGroupId(pos).equals("-1")) {
            return;
        }
        // Only a group's first item is pushed down by sectionHeight, and it gets no band when its
        // SectionItem text is the empty literal.
        if (pos == 0 || isFirstInGroup(pos)) {
            outRect.top = sectionHeight;
            if (items.get(pos).getText() == "") {
                outRect.top = 0;
            }
        } else {
            outRect.top = 0;
        }
    }


    /**
     * Paints each visible group-start child's header in the band above it, using the upper-cased
     * title with its baseline at the child's top edge. The loop returns at the first child in
     * group "-1" or with the empty-literal title, so children after it in layout order are not
     * painted in this pass.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            if (callback.getGroupId(pos).equals("-1")) {
                return;
            }
            String textLine = callback.getSectionTitle(pos).toUpperCase();
            if (textLine == "") {
                c.drawRect(left, view.getTop(), right, view.getTop(), bgPaint);
                return;
            }

            if (pos == 0 || isFirstInGroup(pos)) {

                // Start of the reserved band, sectionHeight above the child.
                float top = view.getTop() - sectionHeight;
                float bottom = view.getTop();

                c.drawRect(left, top - sectionHeight, right, bottom, bgPaint);
                c.drawText(textLine, left, bottom, textPaint);
            }

        }


    }

    /**
     * Draws over the children once per group that has a child on screen, so the topmost group's
     * title stays visible while scrolling.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int lineHeight = (int) (textPaint.getTextSize() + fontMetrics.descent);
        String preGroupName;
        // Starting at "-1" makes the first visible child with a real group always draw; later
        // children draw only when their group differs from the previous child's.
        String groupName = "-1";
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            preGroupName = groupName;
            int position = parent.getChildAdapterPosition(child);
            groupName = callback.getGroupId(position);

            if (groupName.equals("-1")) {
                continue;
            }
            if (groupName.equals(preGroupName)) {
                continue;
            }
            String textLine = callback.getSectionTitle(position).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                continue;
            }

            int viewBottom = child.getBottom();
            // The header bottom stays at sectionHeight while the group's child is above it, and
            // follows the child's top once it is lower. Example: sectionHeight 90 with child top
            // -40 gives 90; with child top 200 it gives 200.
            float textY = Math.max(sectionHeight, child.getTop());

            // When the next adapter item is in another group and this child's bottom has risen
            // above textY, the header follows that bottom so the outgoing header slides up.
            // Example: textY 90 and bottom 60 give a bar from -30 to 60.
            if (position + 1 < itemCount) { //get next groupName
                String nextGroupName = callback.getGroupId(position + 1);
                if (!nextGroupName.equals(groupName) && viewBottom < textY) { //next view has pushed this item
                    textY = viewBottom;
                }
            }

            c.drawRect(left, textY - sectionHeight, right, textY, bgPaint);
            c.drawText(textLine, left + textPadding * 2, textY - textPadding, textPaint);
        }

    }


    /**
     * Per-position text that getItemOffsets checks before reserving a band.
     */
    public static class SectionItem {
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * getGroupId drives grouping, with "-1" meaning no header, and getSectionTitle supplies the
     * text, which is upper-cased before drawing.
     */
    public interface SectionCallback {

        String getGroupId(int position);

        String getSectionTitle(int position);
    }
}
