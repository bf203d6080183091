/*
 * Draws group headers in a vertical LinearLayoutManager list using one shared header view that is
 * rebound for each group. setGroup indexes the groups by adapter position. getItemOffsets leaves
 * headerHeight of space above each group's first item. onDraw paints the headers into that space
 * and stores their rects. onDrawOver paints a sticky header at the top, which the next header
 * pushes up. findGroupItemUnder hit-tests the rects from the last onDraw, so it finds nothing
 * until a draw pass has run.
 */
package cn.melsavio.libraries.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import grouping.GroupItem;
import grouping.GroupView;

/**
 * 分组
 * itemDecoration 实现分组
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration implements GroupView {

    public List<GroupItem> groups = new ArrayList<>();
    /**
     * Keyed by the autoboxed adapter position. A repeated position keeps the first group.
     */
    public Map<Object, GroupItem> groupsByKey = new HashMap<>();
    /**
     * Holds distinct positions in order of first appearance. The array length equals the group
     * count. findKeyIndex sorts this array in place.
     */
    public int[] groupKeys;
    public int currentGroupIndex;
    /**
     * Key under which each GroupItem keeps its last drawn header rect.
     */
    public static final String KEY_RECT = "rect123456789";
    /**
     * The header is measured once, in the first getItemOffsets, so headerHeight is known before
     * any offsets are given.
     */
    public boolean needMeasure = true;
    public boolean stickyHeader = true;

    public Context context;
    public View headerView;
    public HeaderBinder headerBinder;
    public int headerHeight = 0;

    /**
     * Index into groupKeys of the sticky header, where -1 draws nothing. It is kept between frames
     * for when no group start is visible.
     */
    public int stickyPosition = -1;

    public interface HeaderBinder {
        void bind(View view, GroupItem groupItem);
    }

    public GroupItemDecoration(Context context, View headerView, HeaderBinder binder) {
        this.context = context;
        this.headerView = headerView;
        this.headerBinder = binder;
    }

    /**
     * Null or empty input is ignored and the old groups stay. For example, positions 0, 4 and 9
     * give groupKeys [0, 4, 9], and items 0, 4 and 9 get a header gap.
     */
    public void setGroup(List<GroupItem> groups) {
        if (groups == null || groups.size() <= 0) {
            return;
        }
        this.groups.clear();
        this.groups.addAll(groups);
        groupsByKey.clear();
        groupKeys = new int[this.groups.size()];
        int j = 0;
        currentGroupIndex = 0;
        for (int i = 0; i < this.groups.size(); i++) {
            int key = this.groups.get(i).getPosition();
            if (groupsByKey.get(key) == null) {
                groupsByKey.put(key, this.groups.get(i));
                groupKeys[j++] = key;
            }
        }
    }

    /**
     * Any other layout manager makes every offset and drawing method return early.
     */
    public final boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }
        return false;
    }

    public void setStickyHeader(boolean stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    /**
     * Width comes from the parent width, less horizontal padding, under the header's width params.
     * A positive params height is exact: 48 measures to 48. Otherwise the height is unspecified,
     * which gives its natural height. The view is laid out at the origin so it draws wherever the
     * canvas is translated.
     */
    public final void measureHeader(View headerView, View parent) {
        // measure
        if (headerView.getLayoutParams() == null) {
            // Default params so getLayoutParams below is never null.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerView.measure(
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width),
                headerView.getLayoutParams().height > 0 ?
                        View.MeasureSpec.makeMeasureSpec(headerView.getLayoutParams().height, View.MeasureSpec.EXACTLY) :
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!isVertical(parent)) {
            return;
        }
        if (needMeasure) {
            measureHeader(headerView, parent);
            needMeasure = false;
        }

        int pos = parent.getChildAdapterPosition(view);
        // Only the first item of a group gets the gap.
        if (groupsByKey.get(pos) != null) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (groups.size() == 0 || !isVertical(parent)) {
            return;
        }
        // Rects are stored again below only for headers drawn in this pass.
        for (GroupItem item : groups) {
            item.putData(KEY_RECT, null);
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final float left = view.getLeft();
            // Subtracting the top margin places the header above the margin, not inside it.
            final float top = view.getTop() - params.topMargin;
            final float right = view.getRight();
            final int adapterPosition = parent.getChildAdapterPosition(view);

            if (groupsByKey.get(adapterPosition) != null) {
                // Parent-coordinate rect for the space drawn above the child, which
                // findGroupItemUnder tests against.
                final Rect groupRect = new Rect((int) left, (int) (top - headerHeight), (int) right, (int) top);
                groupsByKey.get(adapterPosition).putData(KEY_RECT, groupRect);
                c.save();
                c.translate(0, top - headerHeight);
                headerBinder.bind(headerView, groupsByKey.get(adapterPosition));
                // The header is remeasured after each bind, since new content may change its
                // height.
                measureHeader(headerView, parent);
                headerView.draw(c);
                c.restore();
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (groups.size() == 0 || !stickyHeader || !isVertical(parent)) {
            return;
        }
        int childCount = parent.getChildCount();
        // The first two group starts in child order become "cur" and "next", stored as indices
        // into groupKeys with their tops.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final float top = view.getTop() - params.topMargin;
            final int adapterPosition = parent.getChildAdapterPosition(view);
            if (groupsByKey.get(adapterPosition) != null) {
                // current view location
                currentGroupIndex = findKeyIndex(groupKeys, adapterPosition);
                if (map.get("cur") == null) {
                    map.put("cur", currentGroupIndex);
                    map.put("curTop", top);
                } else if (map.get("next") == null) {
                    map.put("next", currentGroupIndex);
                    map.put("nextTop", top);
                }
            }
        }
        c.save();
        if (map.get("cur") != null) {
            stickyPosition = (int) map.get("cur");
            float curTop = (float) map.get("curTop");
            float translateY = 0;
            // Cur's header has reached the list top, so it is the sticky header with no shift.
            if ((curTop - headerHeight) <= 0) {
                // go upper or down
            } else {
                // The visible top still belongs to the previous group, cur minus one, which is -1
                // for the first group. Example: with headerHeight 40 and curTop 70, the gap is 30,
                // below 40, so translateY is 70 - 80 = -10. This pushes the previous header up so
                // it ends where cur's header starts.
                map.put("pre", (int) map.get("cur") - 1);
                translateY = curTop - headerHeight >= headerHeight
                        ? 0 : curTop - headerHeight * 2;
                stickyPosition = (int) map.get("pre");
            }
            if (map.get("next") != null) {
                float nextTop = (float) map.get("nextTop");
                // The next header also pushes: nextTop 60 gives 20, below 40, so translateY is
                // -20.
                translateY = nextTop - headerHeight < headerHeight
                        ? nextTop - headerHeight * 2 : translateY;
            }
            c.translate(0, translateY);
            if (map.get("pre") != null) {
                drawHeader(c, parent, (Integer) map.get("pre"));
            } else {
                drawHeader(c, parent, (Integer) map.get("cur"));
            }
        } else {
            // With no group start on screen, the header from the last frame is redrawn.
            c.translate(0, 0);
            drawHeader(c, parent, stickyPosition);
        }
        c.restore();
    }

    /**
     * binarySearch gives a negative result for an absent key. It is called only with keys that are
     * in groupsByKey.
     */
    public final int findKeyIndex(int[] keys, int key){
        Arrays.sort(keys);
        return Arrays.binarySearch(keys,key);
    }

    public final void drawHeader(Canvas c, RecyclerView parent, int index) {
        if (index < 0) {
            return;
        }
        // index is a position in groupKeys, and the header is drawn at the canvas's current
        // translation.
        headerBinder.bind(headerView, groupsByKey.get(groupKeys[index]));
        measureHeader(headerView, parent);
        headerView.draw(c);
    }

    /**
     * Returns the first group, in list order, whose rect contains the point, or null. The sticky
     * header drawn by onDrawOver stores no rect.
     */
    @Override
    public GroupItem findGroupItemUnder(int x, int y) {
        // Groups without a stored rect are skipped, and the groups after them are still
        // checked.
        for (GroupItem item : groups) {
            Rect rect = (Rect) item.getData(KEY_RECT);
            if (rect != null && rect.contains(x, y)) {
                return item;
            } else if (rect == null) {
                continue;
            }
        }
        return null;
    }

    @Override
    public Context getContext() {
        // GroupItemClickListener uses this context to build its GestureDetector.
        return context;
    }


}
