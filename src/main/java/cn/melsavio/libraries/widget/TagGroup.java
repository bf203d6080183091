/*
 * Flow layout: setTagAdapter links the adapter and calls notifyDataSetChange, which replaces all
 * children with the adapter's views. onMeasure walks the visible children with their margins,
 * starts a new row when the next child would pass the content width, and sums the row heights.
 * onLayout repeats the same walk against the laid-out width to place each child. Each row is as
 * tall as its tallest tag, and tags sit at the top of their row. Children must carry
 * MarginLayoutParams, which the layout-params overrides ensure.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out left to right and starts a new row when the next tag would not fit. The tags
 * come from a TagAdapter; each keeps its own margins, so the tag layouts set the spacing.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TagGroup extends ViewGroup {
    public TagAdapter tagAdapter;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        if (adapter != null) {
            // Gives the adapter a reference back to this group; a null adapter just clears the
            // tags.
            adapter.tagGroup = this;
        }
        notifyDataSetChange();
    }

    // Rebuilds every tag from the adapter. A null view from the adapter leaves that tag out.
    public void notifyDataSetChange() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        int count = tagAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = tagAdapter.getView(tagAdapter.getText(i), i);
            if (view == null) {
                continue;
            }
            // A view already in another parent is taken out first, since addView refuses a child
            // that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Rows wrap at the given width; with no limit everything goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured with no width used, so each tag may be as wide as the whole group.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a tag, so a tag wider than the row gets a row
            // of its own. With a content width of 300, tags of 120, 120 and 100 give rows of 240
            // and 100; widest is 240 and the height is the sum of the two row heights.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, since the loop closes a row only when the next one starts.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;

        // EXACTLY takes the given width; otherwise the widest row plus padding is used, capped by
        // the limit under AT_MOST.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(measuredWidth, widthSize);
        }
        int measuredHeight = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure, with x > paddingLeft standing for a non-empty row. It
            // checks the final width, so the rows match the measure when that width equals the
            // measured one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Placed inside its margins at the measured size; the row's height grows to fit the
            // tallest tag.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast to MarginLayoutParams, so any other params are replaced when
        // a child is added.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_width, layout_height and the layout margins from XML.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        // Keeps the margins when the source has them; otherwise only width and height carry over.
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View tagView, String text);
    }

    /**
     * Makes the tags of a TagGroup. A subclass gives the count (getCount or getTagCount) and the
     * view of each tag: in one step (getView, createTagView or getTagView), or made by createView
     * and then filled by bindView.
     */
    public abstract static class TagAdapter {
        public TagGroup tagGroup;

        /**
         * getCount falls back to getTagCount, which is 0 by default, so a subclass can override
         * either one.
         */
        public int getCount() {
            return getTagCount();
        }

        public int getTagCount() {
            return 0;
        }

        // Text of the tag at position, handed to the view methods; these adapters keep their own
        // data, so there is none by default.
        public String getText(int position) {
            return null;
        }

        /**
         * createView comes first, then bindView, which runs only when a view was made. getView,
         * createView and createTagView each fall to the next, ending at getTagView, which returns
         * null, so an adapter that overrides none of them shows no tags.
         */
        public View getView(String text, int position) {
            View view = createView(text, position);
            if (view != null) {
                bindView(view, position);
            }
            return view;
        }

        public View createView(String text, int position) {
            return createTagView(text, position);
        }

        public View createTagView(String text, int position) {
            return getTagView(text, position);
        }

        public View getTagView(String text, int position) {
            return null;
        }

        /**
         * Does nothing by default, for adapters that fill the view in the same step that makes it.
         */
        public void bindView(View view, int position) {
        }
    }
}
