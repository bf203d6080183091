/*
 * Runs a paged-loading state machine over a RecyclerView: refresh and loadMore set the loading
 * flags and call the loading listener, the screen answers with onOk or onNg, and finishLoading
 * clears the flags and stops the refresh spinner. Scroll events drive both the scroll-to-top
 * button and checkLoadMore. The loading and noMore flags guard against duplicate requests and
 * requests past the last page, while the footer of an HMBaseAdapter and the attached HMEmptyLayout
 * mirror each result. attach wires pull, retry and button; setAdapter wires the footer retry.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ActionCallback;

import cn.melsavio.libraries.base.HMBaseAdapter;

/**
 * Paged list. A pull on the attached refresh layout asks the loading listener for the first page;
 * scrolling to the last row asks it for the next page. The screen reports each result with onOk or
 * onNg, which stops the spinners, sets the adapter footer (loading, no more, tap to retry) and
 * shows the attached empty layout while the list has no rows.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HMRecyclerView extends RecyclerView {
    public OnLoadingListener loadingListener;
    // Told when each request, first page or next, starts and ends.
    public OnRefreshListener loadStateListener;
    public SwipeRefreshLayout swipeRefreshLayout;
    public HMEmptyLayout emptyLayout;
    public View btnScrollToTop;

    // A request is out; no other is started until onOk or onNg.
    public boolean loading;
    // The request that is out asks for a next page (not the first).
    public boolean loadingMore;
    // The last result said there are no more pages.
    public boolean noMore;
    // Both switches are read at use time: loadMoreEnabled in checkLoadMore, refreshEnabled when
    // attach or setRefreshEnabled enables the pull.
    public boolean loadMoreEnabled = true;
    public boolean refreshEnabled = true;
    // After a first page arrives, the list goes back to its top.
    public boolean autoScrollToTop = true;

    public HMRecyclerView(Context context) {
        this(context, null);
    }

    public HMRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A linear layout manager is set by default; the visible-position helpers also handle
        // staggered grids.
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateScrollToTopButton();
                // Only scrolls down or right check for the end, so scrolling back never starts a
                // page.
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Joins the list to the screen's refresh layout, empty layout and scroll-to-top button; each
     * may be null. A pull refreshes, a retry on the empty layout refreshes, and the button scrolls
     * back to the first row.
     */
    public void attach(SwipeRefreshLayout swipeRefreshLayout, HMEmptyLayout emptyLayout, View btnScrollToTop) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyLayout = emptyLayout;
        this.btnScrollToTop = btnScrollToTop;

        if (swipeRefreshLayout != null) {
            // The pull stays off if the layout was already disabled or refresh is turned off here.
            swipeRefreshLayout.setEnabled(swipeRefreshLayout.isEnabled() && refreshEnabled);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // The layout then asks this list, not its own direct child, whether a pull may start.
            if (swipeRefreshLayout instanceof HMSwipeRefreshLayout) {
                ((HMSwipeRefreshLayout) swipeRefreshLayout).setScrollUpChild(this);
            }
        }
        if (emptyLayout != null) {
            emptyLayout.setOnRetryListener(new ActionCallback() {
                @Override
                public void call() {
                    refresh();
                }
            });
        }
        if (btnScrollToTop != null) {
            // Hidden until the list has scrolled past one screen height.
            btnScrollToTop.setVisibility(GONE);
            btnScrollToTop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToPosition(0);
                }
            });
        }
    }

    // A failed next page is retried by a tap on the footer.
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof HMBaseAdapter) {
            ((HMBaseAdapter<?>) adapter).setOnRetryListener(new ActionCallback() {
                @Override
                public void call() {
                    loadMore();
                }
            });
        }
    }

    public void refresh() {
        // Refresh is not held back by loading, so a pull during a next-page request starts the
        // first page anyway, and noMore is cleared because paging starts over.
        loading = true;
        loadingMore = false;
        noMore = false;
        if (loadStateListener != null) {
            loadStateListener.onLoadStarted();
        }
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void loadMore() {
        // Without a loading listener nothing changes, the footer included.
        if (loadingListener == null) {
            return;
        }
        loading = true;
        loadingMore = true;
        setFooterState(HMBaseAdapter.LoadState.LOADING);
        if (loadStateListener != null) {
            loadStateListener.onLoadStarted();
        }
        loadingListener.onLoadMore();
    }

    // Asks for the next page once the last row is on screen, unless a request is out, the last
    // page has come, load-more is off or the list has no rows yet.
    public void checkLoadMore() {
        // A list with no data rows is left for refresh to fill.
        if (loadingListener == null || !loadMoreEnabled || loading || noMore || getDataCount() == 0) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        int lastVisible = findLastVisiblePosition();
        // getItemCount counts any header and footer rows too, so with 21 items the load starts
        // once position 20, the last row, is visible.
        if (adapter != null && lastVisible >= adapter.getItemCount() - 1) {
            loadMore();
        }
    }

    public int firstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One position per span; the first span seeds the result and the rest take the
            // minimum.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int first = NO_POSITION;
            for (int position : positions) {
                first = first == NO_POSITION ? position : Math.min(first, position);
            }
            return first;
        }
        return NO_POSITION;
    }

    public int findLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = NO_POSITION;
            // Math.max over the spans; NO_POSITION is -1, so any real position wins over it.
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }

    // Rows of data, without the header and footer of an HMBaseAdapter.
    public int getDataCount() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof HMBaseAdapter) {
            // For an HMBaseAdapter the count comes from its item list, so header and footer rows
            // never make an empty list look full.
            return ((HMBaseAdapter<?>) adapter).getItems().size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setFooterState(HMBaseAdapter.LoadState state) {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof HMBaseAdapter) {
            ((HMBaseAdapter<?>) adapter).setState(state);
        }
    }

    /**
     * A page arrived. hasMore false turns the footer to "no more" and stops further pages. An
     * empty list shows the empty layout with msg. After a first page the list may go back to its
     * top; then the end is checked again, since a short page leaves the last row on screen.
     */
    public void onOk(boolean hasMore, String msg) {
        // Read before finishLoading clears loadingMore.
        boolean wasRefresh = !loadingMore;
        finishLoading();
        // noMore stops checkLoadMore until refresh or clear resets it.
        noMore = !hasMore;
        setFooterState(hasMore ? HMBaseAdapter.LoadState.NONE : HMBaseAdapter.LoadState.NO_MORE);

        // Emptiness is judged by data rows only, not the footer.
        boolean isEmpty = getDataCount() == 0;
        if (emptyLayout != null) {
            emptyLayout.onOk(isEmpty, msg);
        }
        // Only a first page with rows scrolls to the top; next pages keep the scroll position.
        if (wasRefresh && autoScrollToTop && !isEmpty) {
            scrollToPosition(0);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadFinished();
        }
        if (hasMore) {
            // Posted so the check runs after the new rows are laid out; a page too short to fill
            // the screen then pulls the next one.
            post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        }
    }

    // A request failed. A failed next page turns the footer to "tap to retry"; with no rows the
    // empty layout shows the error with msg.
    public void onNg(int code, String msg) {
        // Saved before finishLoading clears it; a failed first page leaves the footer as it was.
        boolean wasLoadMore = loadingMore;
        finishLoading();
        if (wasLoadMore) {
            setFooterState(HMBaseAdapter.LoadState.ERROR);
        }
        if (emptyLayout != null) {
            // With rows on screen the empty layout hides and the rows stay.
            emptyLayout.onNg(getDataCount() == 0, msg);
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadFinished();
        }
    }

    public void finishLoading() {
        loading = false;
        loadingMore = false;
        if (swipeRefreshLayout != null) {
            // Stops the pull spinner for both first and next pages.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // Empties the list and forgets the "no more" state, ready for a new first page.
    public void clear() {
        // Also lets checkLoadMore fire again; loading is left as it is.
        noMore = false;
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof HMBaseAdapter) {
            HMBaseAdapter<?> baseAdapter = (HMBaseAdapter<?>) adapter;
            baseAdapter.clear();
            // The footer goes back to NONE so no no-more or retry row remains.
            baseAdapter.setState(HMBaseAdapter.LoadState.NONE);
        }
    }

    // The button shows once the list has scrolled more than its own height.
    public void updateScrollToTopButton() {
        if (btnScrollToTop != null) {
            // computeVerticalScrollOffset is the scrolled distance; e.g. with a 1000 px high list
            // the button shows from offset 1001.
            btnScrollToTop.setVisibility(computeVerticalScrollOffset() > getHeight() ? VISIBLE : GONE);
        }
    }

    public View getBtnScrollToTop() {
        return btnScrollToTop;
    }

    public HMEmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public void setOnLoadStateListener(OnRefreshListener listener) {
        loadStateListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (swipeRefreshLayout != null) {
            // Applies right away to an attached layout; before attach it is applied when attach
            // runs.
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    public void setAutoScrollToTop(boolean autoScrollToTop) {
        this.autoScrollToTop = autoScrollToTop;
    }

    // While set (the home feed's sandbox item is unfolded), the list itself takes no touch
    // scrolling; touches still reach the rows.
    public boolean notScroll;

    public void setNotScroll(boolean notScroll) {
        this.notScroll = notScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Both the intercept and the touch handler refuse while notScroll is set, so drags are
        // never turned into list scrolls.
        return !notScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !notScroll && super.onTouchEvent(e);
    }

    // Top padding in dp; rows scroll under it.
    public void setPaddingTop(int dp) {
        // Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
        // Without this the padding would clip rows instead of letting them scroll under it.
        setClipToPadding(false);
    }

    public interface OnLoadingListener {
        /**
         * onRefresh asks for the first page and onLoadMore for the next; each must end with onOk
         * or onNg, or loading stays set and no further page is requested.
         */
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Hears when any request starts and when its result is in. Screens implement either
     * onLoadStarted/onLoadFinished or the shorter onLoadStart/onLoadComplete; the first pair
     * hands on to the second.
     */
    public interface OnRefreshListener {
        /**
         * A screen that overrides onLoadStarted replaces this hand-on, so its onLoadStart is then
         * not called.
         */
        default void onLoadStarted() {
            onLoadStart();
        }

        default void onLoadFinished() {
            onLoadComplete();
        }

        default void onLoadStart() {
        }

        default void onLoadComplete() {
        }
    }

    public interface OnLoadListener {
        void onLoadComplete();

        void onLoadMore();
    }
}
