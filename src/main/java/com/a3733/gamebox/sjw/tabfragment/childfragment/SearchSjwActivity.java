/*
 * Game title search in which two modes share one recycler view. Typing sets keyword and shows
 * single-page suggestions through quickAdapter. Enter or searchKeyword switches to resultAdapter
 * and pages through the matching games. Both modes call getTitleHintList; loadPage snapshots
 * keyword and showingResults when a request starts and drops any reply that no longer matches
 * them. onRefresh and onLoadMore branch on the same two fields, and lastPosition holds the next
 * result page.
 */
package com.a3733.gamebox.sjw.tabfragment.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.adapter.QuickSearchSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.InputMethodUtils;

/**
 * Game search of the sjw shell. While the user types, matching titles are suggested; the enter
 * key or a suggestion runs the search and lists the matching games page by page.
 */
public class SearchSjwActivity extends BaseRecyclerActivity implements TextWatcher {

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * The trimmed current search text. It starts empty, so onRefresh requests nothing until the
     * user types.
     */
    public String keyword = "";
    // true while the full result list is shown, false while suggestions are shown
    public boolean showingResults;
    public QuickSearchSjwAdapter quickAdapter;
    public GameSjwAdapter resultAdapter;

    public static void start(Activity activity, View transitionView) {
        activity.startActivity(new Intent(activity, SearchSjwActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both adapters are created once and swapped on the recycler view as the mode changes.
        quickAdapter = new QuickSearchSjwAdapter(this);
        resultAdapter = new GameSjwAdapter(activity);
        recyclerView.setAdapter(quickAdapter);
        etSearch.addTextChangedListener(this);
        // Only the key-down of Enter starts a search and consumes the key; every other key event
        // falls through to the EditText.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchKeyword(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the search for the keyword and shows the result list; an empty keyword does nothing.
     */
    public void searchKeyword(String keyword) {
        // An empty keyword leaves the current mode and list untouched.
        if (isEmpty(keyword)) {
            return;
        }
        InputMethodUtils.hideSoftInput(activity, etSearch);
        // The watcher is detached while the field is rewritten, because otherwise onTextChanged
        // would switch back to suggestions and start a suggestion load for the same text.
        etSearch.removeTextChangedListener(this);
        etSearch.setText(keyword);
        // The cursor goes to the end of the rewritten keyword.
        etSearch.setSelection(keyword.length());
        etSearch.addTextChangedListener(this);
        this.keyword = keyword;
        showingResults = true;
        // Clearing first keeps the previous search's games off screen while page 1 loads.
        resultAdapter.clear();
        recyclerView.setAdapter(resultAdapter);
        onRefresh();
    }

    public final void loadPage(final int page) {
        // Snapshots of the request's keyword and mode, compared again when the reply arrives.
        final String requested = keyword;
        final boolean results = showingResults;
        GameApi.getInstance().getTitleHintList(requested, activity, page, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                // A reply for an older keyword or for the other list is dropped.
                if (!requested.equals(keyword) || results != showingResults) {
                    return;
                }
                List<BeanGame> list = bean.getData().getList();
                if (results) {
                    resultAdapter.addItems(list, page == 1);
                    lastPosition++;
                    recyclerView.onOk(list.size() > 0, bean.getMsg());
                } else {
                    // Suggestions are a single page.
                    quickAdapter.addItems(list, true);
                    recyclerView.onOk(false, null);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // With no keyword there is nothing to ask for. The suggestions are cleared and the list is
        // told there is no more, without sending a request.
        if (isEmpty(keyword)) {
            quickAdapter.clear();
            recyclerView.onOk(false, null);
            return;
        }
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Suggestions have no further pages, so load-more sends a request only in result mode.
        if (showingResults) {
            loadPage(lastPosition);
        } else {
            recyclerView.onOk(false, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit lands here, including the empty text set by the delete button. The mode
        // returns to suggestions, which are reloaded for the new text. Example: after a search for
        // "abc", typing "d" swaps in quickAdapter and requests suggestions for "abcd"; any "abc"
        // result page still in flight is dropped by loadPage.
        keyword = s.toString().trim();
        if (showingResults) {
            showingResults = false;
            recyclerView.setAdapter(quickAdapter);
        }
        onRefresh();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @OnClick(R.id.ivBack)
    public void onClickBack(View view) {
        finish();
    }

    @OnClick(R.id.ivDelete)
    public void onClickDelete(View view) {
        // The empty text goes through onTextChanged, which clears the suggestions without sending
        // a request.
        etSearch.setText("");
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish(), while the field is still attached.
        InputMethodUtils.hideSoftInput(activity, etSearch);
        super.finish();
    }
}
