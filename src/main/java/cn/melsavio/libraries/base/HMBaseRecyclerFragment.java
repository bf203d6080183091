/*
 * Fragment base for paged lists: initViews finds the list, swipe-refresh, empty and scroll-to-top
 * views, registers this fragment as the list's loading listener and attaches the helper views to
 * the list. Loading follows visibility from HMBaseFragment: the first show calls onRefresh when
 * isAutoRefreshFirstTime allows, and a later show reloads from an empty list only when needRefresh
 * was set. The setters store their value and also apply it once the views exist, so they work
 * before or after initViews.
 */
package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

public abstract class HMBaseRecyclerFragment extends HMBaseFragment
        implements HMRecyclerView.OnLoadingListener {
    public HMRecyclerView recyclerView;
    public HMSwipeRefreshLayout swipeRefreshLayout;
    public HMEmptyLayout emptyLayout;
    public View scrollToTopButton;
    public boolean needRefresh;
    public boolean refreshEnabled = true;
    public HMRecyclerView.OnRefreshListener loadStateListener;
    public int lastPosition;
    public int page = 1;

    /**
     * recyclerView and swipeRefreshLayout are used without null checks, so the layout must contain
     * both.
     */
    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setOnLoadingListener(this);
        recyclerView.setOnLoadStateListener(loadStateListener);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(refreshEnabled);

        emptyLayout = view.findViewById(R.id.emptyLayout);
        scrollToTopButton = view.findViewById(R.id.btnScrollToTop);

        recyclerView.attach(swipeRefreshLayout, emptyLayout, scrollToTopButton);
    }

    public HMRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isAutoRefreshFirstTime() {
        return true;
    }

    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);

        if (shown) {
            if (firstShown) {
                if (isAutoRefreshFirstTime()) {
                    onRefresh();
                }
            } else {
                // The flag is cleared first so each set of needRefresh causes one reload.
                if (needRefresh) {
                    needRefresh = false;
                    recyclerView.clear();
                    onRefresh();
                }
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setOnLoadStateListener(HMRecyclerView.OnRefreshListener loadStateListener) {
        this.loadStateListener = loadStateListener;
        if (recyclerView != null) {
            recyclerView.setOnLoadStateListener(loadStateListener);
        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnabled = refreshEnable;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(refreshEnable);
        }
    }
}
