/*
 * Shows a searchable, paged list of games for a transfer request. Each edit of the search box
 * restarts the list from page one, and load-more asks for the next page. The loading and
 * refreshPending flags allow only one request at a time. A refresh asked for during a request is
 * remembered and run when that request ends, and that request's result is discarded. requestData
 * records the keyword it sent, and scheduleSearch compares the current text against it before
 * searching again.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ZhuanyouGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 转游申请->选择游戏 子界面
 */
public class TabZhuanyouGameFragment extends BaseRecyclerFragment implements TextWatcher {

    @BindView(R.id.etSearch)
    EditText etSearch;

    public ZhuanyouGameAdapter adapter;
    public boolean loading;
    public String keyword;
    /**
     * Set when onRefresh is called during a request; the callback clears it and restarts from page
     * one instead of showing the result.
     */
    private boolean refreshPending;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trans_form_into;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View view, ViewGroup viewGroup, Bundle bundle) {
        super.initViews(view, viewGroup, bundle);

        etSearch.addTextChangedListener(this);

        etSearch.postDelayed(() -> {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
        }, 500);

        adapter = new ZhuanyouGameAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void requestData() {
        // Load-more during a request does not start a second call; it only schedules a check of
        // the search text.
        if (loading) {
            scheduleSearch();
            return;
        }

        loading = true;
        // Stored as the keyword actually sent, so scheduleSearch can tell whether the box has
        // changed since.
        keyword = getTrimmedText(etSearch);

        GameApi.getInstance().getZhuanyouGameList(activity, lastPosition, keyword, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int err, String msg) {
                if (destroyed) return;
                loading = false;
                // Example: typing "a" starts a request for "a"; typing "b" while it runs sets
                // refreshPending, so the "a" result is dropped here and a request for "ab" starts
                // from page one.
                if (runPendingRefresh()) return;
                recyclerView.onNg(err, msg);
            }

            @Override
            public void onSuccess(JBeanGameList jBean) {
                if (destroyed) return;
                loading = false;
                if (runPendingRefresh()) return;

                List<BeanGame> list = jBean.getData().getList();
                // True only for the first page, which lets a fresh search replace the old results
                // rather than append to them.
                adapter.addItems(list, lastPosition == 1);
                lastPosition++;
                recyclerView.onOk(list.size() > 0, jBean.getMsg());
            }
        });
    }

    public final void scheduleSearch() {
        if (destroyed) return;

        etSearch.postDelayed(() -> {
            if (destroyed) return;

            String text = getTrimmedText(etSearch);
            // Empty or unchanged text ends the retry chain, so a new search runs only for text
            // that differs from the last keyword sent.
            if (isEmptyText(text) || text.equals(keyword)) {
                return;
            }

            // While a request is still running, this re-checks every 300 ms until it can refresh.
            if (loading) {
                scheduleSearch();
            } else {
                onRefresh();
            }
        }, 300);
    }

    @Override
    public void onRefresh() {
        // Instead of being dropped, the refresh is deferred until the running request's callback.
        if (loading) {
            refreshPending = true;
            return;
        }
        lastPosition = 1;
        requestData();
    }

    private boolean runPendingRefresh() {
        if (!refreshPending) return false;
        refreshPending = false;
        onRefresh();
        return true;
    }

    @Override
    public void onLoadMore() {
        requestData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onRefresh();
    }

}
