/*
 * Drives HMRecyclerView under Robolectric with a real Activity, a plain row adapter and a listener
 * that counts refresh and load-more requests. Each test sets rows, lays the view out at a fixed
 * size, and reports a page result with onOk or onNg. It then checks the load-more requests and the
 * adapter's load state, or the empty layout's visibility. Posted work runs when the main looper is
 * idled, so checks queued by onOk happen before the asserts.
 */
package cn.melsavio.libraries.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these widgets need no app start-up.
@Config(application = Application.class)
public class HMRecyclerViewTest {
    private Activity activity;
    private HMRecyclerView recyclerView;
    private RowAdapter adapter;
    /**
     * Counters bumped by the listener. JUnit builds a new instance per test, so each test starts
     * at zero.
     */
    private int refreshes;
    private int loadMores;

    /**
     * Makes 100 px rows with nothing to bind, so only the row count and height matter to the
     * scroll checks.
     */
    static class RowAdapter extends HMBaseAdapter<String> {
        RowAdapter(Activity activity) {
            super(activity);
            // The footer layout is still a placeholder; the load state is read from the adapter.
            setEnableFooter(false);
        }

        @Override
        public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new HMBaseViewHolder(row) {
                @Override
                public void onBind(int position) {
                }
            };
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new HMRecyclerView(activity);
        adapter = new RowAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadingListener(new HMRecyclerView.OnLoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        activity.setContentView(recyclerView);
    }

    /**
     * A fixed 1000 x 2000 layout places the 100 px rows. Two or three rows leave the list's end on
     * screen, which is what lets a load-more check fire.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 2000);
    }

    // A first page that leaves the end on screen asks for the next page once, and not again while
    // that request is out.
    @Test
    public void asksForNextPageAtTheEndOnce() {
        // The refresh counts as one onRefresh. onOk(true, null) then reports a page with more to
        // come.
        recyclerView.refresh();
        adapter.setItems(Arrays.asList("a", "b", "c"));
        layout();
        recyclerView.onOk(true, null);
        // The load-more check runs from the main looper, so the looper is idled before the counts
        // are read.
        ShadowLooper.idleMainLooper();

        assertEquals(1, refreshes);
        assertEquals(1, loadMores);
        assertEquals(HMBaseAdapter.LoadState.LOADING, adapter.state);

        recyclerView.checkLoadMore();
        assertEquals(1, loadMores);
    }

    @Test
    public void lastPageStopsLoadingMore() {
        adapter.setItems(Arrays.asList("a", "b"));
        layout();
        recyclerView.onOk(false, null);
        ShadowLooper.idleMainLooper();
        recyclerView.checkLoadMore();

        assertEquals(0, loadMores);
        assertEquals(HMBaseAdapter.LoadState.NO_MORE, adapter.state);
    }

    // A failed next page leaves the footer on "tap to retry"; the retry asks for it again.
    @Test
    public void failedNextPageIsRetriedFromTheFooter() {
        adapter.setItems(Arrays.asList("a", "b"));
        layout();
        // loadMore counts as the first request. onNg with an error code then moves the adapter to
        // ERROR.
        recyclerView.loadMore();
        recyclerView.onNg(500, "error");
        assertEquals(HMBaseAdapter.LoadState.ERROR, adapter.state);

        // getRetryListener gives the callback the footer's retry uses; calling it asks for the
        // page again.
        HMBaseAdapter.getRetryListener(adapter).call();
        assertEquals(2, loadMores);
    }

    // With no rows the empty layout shows; rows hide it.
    @Test
    public void emptyLayoutFollowsTheRows() {
        HMEmptyLayout emptyLayout = new HMEmptyLayout(activity);
        // The second argument is the empty layout; the others are left null.
        recyclerView.attach(null, emptyLayout, null);
        recyclerView.onOk(false, "nothing");
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());

        adapter.setItems(Arrays.asList("a"));
        recyclerView.onOk(false, null);
        assertEquals(View.GONE, emptyLayout.getVisibility());
    }
}
