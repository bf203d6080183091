package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.view.View;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

/**
 * Every view is optional here. A layout without recyclerView gets no loading listener and no
 * attach call.
 */
public abstract class HMBaseRecyclerActivity extends HMBaseActivity implements HMRecyclerView.OnLoadingListener {
    public HMRecyclerView recyclerView;
    public HMSwipeRefreshLayout swipeRefreshLayout;
    public HMEmptyLayout emptyLayout;
    public View scrollToTopButton;

    public boolean skipAutoRefresh;
    public int lastPosition;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens that need the list while they set up have found it already (initRecyclerView).
        if (recyclerView == null) {
            findRecyclerViews();
        }
    }

    // Finds the list views and links them now, for screens that use them in initToolbar or
    // initViews, which run before the base's own lookup at the end of onCreate.
    public void initRecyclerView() {
        findRecyclerViews();
    }

    private void findRecyclerViews() {
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setOnLoadingListener(this);
        }
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        scrollToTopButton = findViewById(R.id.btnScrollToTop);
        if (recyclerView != null) {
            recyclerView.attach(swipeRefreshLayout, emptyLayout, scrollToTopButton);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isRefreshEnabled());
        }
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first load runs after onCreate, so subclasses can set skipAutoRefresh during their
        // own onCreate.
        if(!skipAutoRefresh && shouldLoadOnStart()) {
            onRefresh();
        }
    }

    // Screens that load only on demand (for example after a search is typed) return false.
    public boolean shouldLoadOnStart() {
        return true;
    }

}
