/*
 * Header layout paired with one RecyclerView. attachTo adds a decoration that pads the first row
 * by the header's height, a scroll listener that shifts the header up by the list's scroll offset,
 * and a layout listener that repads the rows when the header's height changes; detach removes all
 * three. Touches on the header are copied to the list: the down always, and once a drag passes the
 * slop vertically the header intercepts and forwards the rest, so dragging on it scrolls the list.
 * forwardToList maps the header's coordinates into the list's.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Header that sits above a RecyclerView in the same parent and scrolls with it. attachTo makes
 * room for it over the first row (the first row of spans in a grid) and moves it up as the list
 * scrolls; a vertical drag that starts on the header scrolls the list.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RecyclerViewHeader extends LinearLayout {
    public RecyclerView recyclerView;
    public HeaderDecoration decoration;
    // True once the current gesture has moved past touchSlop vertically; reset on every down.
    public boolean intercepting;
    // Raw screen y of the down: the header moves with the list, so its own y would drift during
    // the drag.
    public float downY;
    public int touchSlop;

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Attaching again to the same list changes nothing; a new list takes over from the old one.
    public void attachTo(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Detaches first so an earlier list loses its decoration and listeners before the new ones
        // are added.
        detach();
        this.recyclerView = recyclerView;
        decoration = new HeaderDecoration();
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(scrollListener);
        addOnLayoutChangeListener(layoutChangeListener);
        // Asks the list for fresh item offsets now, since rows may already be laid out without the
        // header space.
        recyclerView.invalidateItemDecorations();
        updateTranslation();
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(decoration);
            recyclerView.removeOnScrollListener(scrollListener);
            removeOnLayoutChangeListener(layoutChangeListener);
            recyclerView = null;
        }
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            updateTranslation();
        }
    };

    // A header that changes size pushes the rows again.
    public final OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (recyclerView != null && bottom - top != oldBottom - oldTop) {
                recyclerView.invalidateItemDecorations();
            }
        }
    };

    public int getHeaderSpace() {
        // The layout params must be MarginLayoutParams or null, or the cast fails; the parent's
        // params type decides this.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        int margins = lp == null ? 0 : lp.topMargin + lp.bottomMargin;
        // Height is 0 before the first layout, which is why height changes invalidate the
        // decorations again.
        return getHeight() + margins;
    }

    public void updateTranslation() {
        if (recyclerView != null) {
            // Follows the list exactly: a list scrolled 120 px down gives translationY -120, so
            // the header slides away with the first row.
            setTranslationY(-recyclerView.computeVerticalScrollOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                intercepting = false;
                downY = ev.getRawY();
                // The down is forwarded so the list has a start point for the drag that may
                // follow.
                forwardToList(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downY) > touchSlop) {
                    intercepting = true;
                }
                break;
        }
        return intercepting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercepting && recyclerView != null) {
            forwardToList(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    // Hands the event to the list in the list's own coordinates.
    public void forwardToList(MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        // Converts header-local to list-local coordinates: with header top 0, translation -50 and
        // list top 0, y shifts by -50. The copy is recycled, and the caller's event is left
        // unchanged.
        copy.offsetLocation(getLeft() - recyclerView.getLeft(), getTop() + getTranslationY() - recyclerView.getTop());
        recyclerView.onTouchEvent(copy);
        copy.recycle();
    }

    public class HeaderDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // In a grid of 3 spans, positions 0 to 2 get the header space above them; a linear
            // list pads position 0 only. A view without an adapter position reports -1 and gets no
            // space.
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int firstRowCount = layoutManager instanceof GridLayoutManager
                    ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
            if (position >= 0 && position < firstRowCount) {
                outRect.top = getHeaderSpace();
            } else {
                outRect.top = 0;
            }
        }
    }
}
