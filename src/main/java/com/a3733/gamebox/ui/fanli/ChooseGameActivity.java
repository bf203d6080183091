/*
 * Shows a searchable list of rebate games for the user to pick from, with the adapter in choose
 * mode. Each edit of the search box refreshes from page 1, and scroll-to-end loads the next page
 * through the same loadGames path. The `loading` flag allows only one request at a time; while it
 * is set, scheduleSearch re-checks every 300 ms and refreshes once the box text differs from the
 * last searched keyword. On a first page with a blank keyword, the game list from
 * PackageUtils.getSdkGames is put in ahead of the server rows.
 */
package com.a3733.gamebox.ui.fanli;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.FanliAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util.PackageUtils;

public class ChooseGameActivity extends BaseRecyclerActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * True from request start until its callback runs; loadGames and scheduleSearch read it to
     * avoid overlapping requests.
     */
    public boolean loading;
    /**
     * Keyword of the latest request; callbacks and scheduleSearch compare against it, not the live
     * box text.
     */
    public String keyword;
    public FanliAdapter adapter;
    /**
     * Read once in onCreate and reused on every first page; may be null or empty, which skips the
     * merge.
     */
    public List<BeanGame> games;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_choose_game;
    }

    @Override
    public void initData() {
    }

    /**
     * Fetches page `lastPosition` for the current box text; a call made while a request runs
     * becomes a delayed retry instead of a second request.
     */
    public final void loadGames() {
        if (loading) {
            scheduleSearch();
            return;
        }

        loading = true;

        // Captured before the request so the callback and later comparisons see the keyword that
        // was actually sent.
        keyword = getInputText(etSearch);
        GameApi.getInstance().getRebateGameList(activity, lastPosition, keyword, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList result) {
                loading = false;
                // First page with a blank keyword and a non-empty game list: those games are added
                // with the flag true, as a first page would be.
                if (lastPosition == 1 && games != null && !games.isEmpty()) {
                    if (isEmptyText(keyword)) {
                        adapter.addItems(games, true);
                    }
                }
                List<BeanGame> datas = result.getData().getList();
                if (datas != null) {
                    // Same case: with a blank keyword the server rows follow with flag false after
                    // the games above; with a keyword they go in with true and the games are not
                    // added.
                    if (lastPosition == 1 && games != null && !games.isEmpty()) {
                        adapter.addItems(datas, !isEmptyText(keyword));
                    } else {
                        adapter.addItems(datas, lastPosition == 1);
                    }
                    // Passes whether this page had any rows, e.g. an empty page reports false.
                    recyclerView.onOk(datas.size() > 0, null);
                } else {
                    // A null list is reported as failure code -1 with no message.
                    recyclerView.onNg(-1, null);
                }
                // The page only advances on success, so a failed page is requested again on the
                // next load.
                lastPosition++;
            }

            @Override
            public void onFail(int code, String msg) {
                // Cleared on failure too; otherwise every later search would keep rescheduling
                // forever.
                loading = false;
                recyclerView.onNg(code, msg);
            }
        });
    }

    /**
     * Polls 300 ms later; the chain repeats until the request finishes or the text matches what
     * was searched.
     */
    public final void scheduleSearch() {
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                String key = getInputText(etSearch);
                // Text already searched (a blank box matching a blank keyword) ends the retry chain
                // without issuing a request.
                if (isEmptyText(key) ? isEmptyText(keyword) : key.equals(keyword))
                    return;

                if (loading) {
                    scheduleSearch();
                    return;
                }

                // onRefresh resets to page 1 before calling loadGames.
                onRefresh();
            }
        }, 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new FanliAdapter(activity);
        games = PackageUtils.getSdkGames(activity);
        adapter.setChooseMode(true);
        recyclerView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change triggers a page-1 load; during a request loadGames turns this into
                // a scheduled retry.
                onRefresh();
            }
        });

        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                // for auto focus
                View view = etSearch;
                if (view == null) {
                    return;
                }
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Page 1 also makes the callback take the first-page branches.
        lastPosition = 1;
        loadGames();
    }

    @Override
    public void onLoadMore() {
        loadGames();
    }
}
