/*
 * Passes every touch event that reaches the RecyclerView to a GestureDetector. On a single tap or
 * a long press, it asks the GroupView for the group item under that point. When one is found and a
 * listener is set, the matching callback fires. Events are never intercepted, so normal scrolling
 * and child clicks still work.
 */
package cn.melsavio.libraries.group;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import grouping.GroupItem;
import grouping.GroupView;

/**
 Group item click Listener

 RecyclerView  item click Listener
 */

public class GroupItemClickListener implements RecyclerView.OnItemTouchListener {
    public interface OnGroupItemClickListener {
        void onGroupItemClick(GroupItem groupItem);

        void onGroupItemLongClick(GroupItem groupItem);
    }

    /**
     * Read when each gesture happens, so it can be replaced or set to null, and null skips the
     * callbacks.
     */
    public OnGroupItemClickListener listener;

    public GroupView groupView;
    public GestureDetector gestureDetector;

    public GroupItemClickListener(final GroupView groupView, OnGroupItemClickListener listener) {
        this.groupView = groupView;
        this.listener = listener;
        gestureDetector = new GestureDetector(
                groupView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Coordinates are cut to whole pixels before they are tested against the
                        // group rects.
                        GroupItem groupItem = groupView.findGroupItemUnder((int) e.getX(), (int) e.getY());
                        if (groupItem != null && GroupItemClickListener.this.listener != null) {
                            GroupItemClickListener.this.listener.onGroupItemLongClick(groupItem);
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        GroupItem groupItem = groupView.findGroupItemUnder((int) e.getX(), (int) e.getY());
                        if (groupItem != null && GroupItemClickListener.this.listener != null) {
                            GroupItemClickListener.this.listener.onGroupItemClick(groupItem);
                        }
                        return false;
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false means the RecyclerView never routes the gesture to this listener's
        // onTouchEvent, which is why that method is empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
