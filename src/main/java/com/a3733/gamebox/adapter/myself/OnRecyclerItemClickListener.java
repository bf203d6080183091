/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks for subclasses. Every
 * touch the listener receives is fed to a gesture detector. The detector's listener finds the
 * child view under the touch point and passes its ViewHolder to onItemClick or onLongClick. The
 * RecyclerView given to the constructor is used both for the detector's context and for the hit
 * test.
 */
package com.a3733.gamebox.adapter.myself;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的item点击事件监听
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returns false so the touch is never claimed. Children still get their own events while
        // the detector watches the stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    /**
     * Left empty, so a child asking to block interception does not stop the gesture detector from
     * being fed.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongClick(RecyclerView.ViewHolder vh);

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childViewUnder != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childViewUnder);
                onItemClick(vh);
            }
            // The tap is reported as consumed to the detector even when no item was hit. The
            // RecyclerView does not see this value.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childViewUnder != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childViewUnder);
                onLongClick(vh);
            }
        }
    }

}
