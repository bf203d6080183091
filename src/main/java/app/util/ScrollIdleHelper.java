/*
 * Pauses Glide requests while an attached list is settling after a fling and resumes them when the
 * list goes idle; attach moves this one listener from the previous list to the new one.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide image requests of a list while it is flung and resumes them when the list comes to
 * rest, so a fast scroll does not start a load for every row that flies past.
 */
public class ScrollIdleHelper extends RecyclerView.OnScrollListener {

    public RecyclerView recyclerView;

    public void attach(RecyclerView view) {
        if (view == null) return;
        // Unhooking the previous list first keeps this helper registered on one list at a time, so
        // only the current list drives pause and resume.
        if (recyclerView != null) recyclerView.removeOnScrollListener(this);
        recyclerView = view;
        view.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // SCROLL_STATE_DRAGGING matches neither branch, so a finger drag leaves requests as they
        // were until the list settles or stops.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(view.getContext()).pauseRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(view.getContext()).resumeRequests();
        }
    }
}
