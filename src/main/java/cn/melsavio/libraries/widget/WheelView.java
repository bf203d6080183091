/*
 * Shows a short list of strings as a three-row scrolling wheel and picks the row under the middle
 * band. setItems pads the list and builds one TextView per entry; onMeasure sizes the view to
 * three rows from the first row's height, and onLayout scrolls the current selection into the
 * band. While scrolling, onScrollChanged only recolours the row under the band. After the finger
 * lifts, scrollCheck polls until the position stops changing, then settle snaps to the nearest row
 * and select reports it. selectedIndex follows the band and reportedIndex holds the last value
 * handed out, so the listener hears each resting row once.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the items scroll past a middle band and the one that comes to rest in it is
 * selected. OFFSET empty rows above and below let the first and last items reach the band. After
 * a scroll stops, the wheel settles on the nearest item and reports it to the listener.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class WheelView extends ScrollView {
    // Rows shown on each side of the selected one.
    public static final int OFFSET = 1;
    // With OFFSET 1 this is 3, the number of rows the view is tall.
    public static final int DISPLAY_ITEM_COUNT = OFFSET * 2 + 1;
    // Milliseconds between polls of the scroll position after a lift.
    public static final int CHECK_DELAY = 50;

    // Vertical column holding one TextView per entry of items, in the same order.
    public LinearLayout container;
    // The items with OFFSET empty rows at each end.
    public List<String> items = new ArrayList<>();
    // Height in pixels of one row, taken from the first row in onMeasure; it is 0 until then, and
    // the scroll and draw code treat 0 as not yet laid out.
    public int itemHeight;
    // Index into items, so the first real item is OFFSET.
    public int selectedIndex = OFFSET;
    // Index last reported to the listener, or set without a report.
    private int reportedIndex = OFFSET;
    public boolean showLine = true;
    public Paint linePaint;
    public OnWheelViewListener onWheelViewListener;

    // Scroll position seen at the previous poll of scrollCheck.
    public int lastScrollY;

    // Reposts itself every CHECK_DELAY until two polls in a row see the same scroll position,
    // which also covers a fling that goes on after the finger lifts.
    public final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            // The scroll has stopped when the position did not change over CHECK_DELAY.
            if (getScrollY() == lastScrollY) {
                settle();
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // The stroke is one density unit wide and never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        container.removeAllViews();
        for (String item : items) {
            container.addView(createItemView(item));
        }
        // The new list starts on its first real item without a report, because reportedIndex is
        // reset too. Example: [a, b] becomes ["", a, b, ""] with a selected at index 1.
        selectedIndex = OFFSET;
        reportedIndex = OFFSET;
        refreshItemColors();
        // Layout runs again so onMeasure takes the row height and onLayout scrolls to the reset
        // selection.
        requestLayout();
    }

    public TextView createItemView(String item) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        // 12 dp on every side; together with the 18 sp text this sets the row height used for the
        // whole wheel.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (container.getChildCount() > 0) {
            View first = container.getChildAt(0);
            // Every row shares the same text size and padding, so the first row's unconstrained
            // height stands for all of them.
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = first.getMeasuredHeight();
            // Example: rows 60 px tall give a view exactly 180 px tall; with no rows the parent's
            // spec is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_ITEM_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the selection in the band once the rows have their height.
        if (itemHeight > 0) {
            // Example: selectedIndex 3 with 60 px rows scrolls to 120, which puts row 3 under the
            // middle band.
            scrollTo(0, (selectedIndex - OFFSET) * itemHeight);
        }
    }

    // Index of the item in the band for a scroll position, rounded to the nearest row.
    public int indexForScroll(int scrollY) {
        if (itemHeight <= 0) {
            return selectedIndex;
        }
        // Example: 60 px rows at scrollY 100 give round(1.67) = 2, plus OFFSET = 3.
        int index = Math.round((float) scrollY / itemHeight) + OFFSET;
        int max = items.size() - OFFSET - 1;
        // Clamped to the first and last real items; with no real items max is 0 and the result is
        // OFFSET.
        return Math.max(OFFSET, Math.min(index, Math.max(OFFSET, max)));
    }

    public void settle() {
        int index = indexForScroll(getScrollY());
        // Snaps the view to the row boundary, while select reports at once, before the animation
        // ends.
        smoothScrollTo(0, (index - OFFSET) * itemHeight);
        select(index);
    }

    public void select(int index) {
        // Compared with reportedIndex rather than selectedIndex, because onScrollChanged has
        // usually moved selectedIndex here already.
        boolean changed = index != reportedIndex;
        reportedIndex = index;
        selectedIndex = index;
        refreshItemColors();
        // The report passes the position among real items and that item's text.
        if (changed && onWheelViewListener != null && index < items.size()) {
            onWheelViewListener.onSelected(getSeletedIndex(), getSeletedItem());
        }
    }

    public void refreshItemColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            // Dark text for the row in the band, light grey for the others; every child is a
            // TextView made by createItemView.
            textView.setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = indexForScroll(t);
        // Recolours only; the listener is told in settle after the scroll stops.
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItemColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Drops any running poll so only one chain of scrollCheck runs after each lift.
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, CHECK_DELAY);
        }
        // The event still goes to ScrollView so drags and flings work.
        return super.onTouchEvent(ev);
    }

    // Selects the item at position (0 = first real item) without an animation.
    public void setSeletion(int position) {
        int index = position + OFFSET;
        // Example: with items of size 5 (three real), position 7 gives index 8, which is clamped
        // to 3, the last real item. A negative position ends at OFFSET through the max below.
        if (index >= items.size() - OFFSET) {
            index = Math.max(OFFSET, items.size() - OFFSET - 1);
        }
        final int target = Math.max(OFFSET, index);
        selectedIndex = target;
        // Setting reportedIndex too means a later settle on this row sends no report.
        reportedIndex = target;
        refreshItemColors();
        // Posted so the scroll runs after pending layout; onLayout also scrolls to selectedIndex
        // once itemHeight is known.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, (target - OFFSET) * itemHeight);
            }
        });
    }

    // Position of the selected item among the real items.
    public int getSeletedIndex() {
        // Example: selectedIndex 1 gives 0.
        return selectedIndex - OFFSET;
    }

    // The selected item, or null when there are no items.
    public String getSeletedItem() {
        // Only the 2 * OFFSET padding rows are present.
        if (items.size() <= OFFSET * 2) {
            return null;
        }
        return items.get(selectedIndex);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    // Two lines mark the band of the selected row.
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showLine && itemHeight > 0) {
            // The canvas here is in scrolled content coordinates, so adding getScrollY keeps the
            // lines fixed on screen. Example: 60 px rows at scroll 120 draw at 180 and 240, the
            // top and bottom of the middle row on screen.
            float top = getScrollY() + itemHeight * OFFSET;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    /**
     * Hears the item the wheel comes to rest on. Subclasses override what they need.
     */
    public static class OnWheelViewListener {
        /**
         * Receives the position among real items and its text; select calls it only when the
         * resting row differs from the last report.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
