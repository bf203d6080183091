/*
 * Runs a player search that pages results from GameApi.getAllPlayers, filtered by the text typed
 * in etSearch. Each text change stores the trimmed text as keyword, marks every earlier request as
 * cancelled in requestStates, and restarts paging at page 1. Responses from marked requests are
 * dropped, so only the newest search fills the adapter. lastPosition holds the next page to ask
 * for and advances only after a successful response that carries data.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoRecycleSearchAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.GameApi;
import app.api.ApiCallback;

// 小号回收-搜索页
public class XiaoHaoRecycleSearchActivity extends BaseRecyclerActivity implements TextWatcher {

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Stays null until the first text change, so a refresh or load-more before any typing sends a
     * null keyword.
     */
    public String keyword;

    public BuyXiaoHaoRecycleSearchAdapter adapter;

    // request id -> cancelled; responses of cancelled requests are ignored
    public Map<Long, Boolean> requestStates = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.select_trumpet));
        toolbar.setLineViewVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch.addTextChangedListener(this);
        recyclerView.setAdapter(adapter = new BuyXiaoHaoRecycleSearchAdapter(activity));
        showEmptyView();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPlayers();
    }

    @Override
    public void onLoadMore() {
        loadPlayers();
    }

    public final void loadPlayers() {
        // The request id is the current time in milliseconds, so two loads started in the same
        // millisecond share one map entry.
        final Long requestId = System.currentTimeMillis();
        requestStates.put(requestId, false);
        // lastPosition is the page to fetch: 1 after onRefresh, then 2, 3 and so on as pages
        // arrive.
        GameApi.getInstance().getAllPlayers(activity, lastPosition, String.valueOf(2), keyword, new ApiCallback<JBeanXiaoHaoAllPlayer>() {
            @Override
            public void onSuccess(JBeanXiaoHaoAllPlayer bean) {
                // The entry is put before the call and is only ever set to true by cancelRequests,
                // so true here means a newer search replaced this one.
                if (requestStates.get(requestId)) return;
                if (bean != null) {
                    JBeanXiaoHaoAllPlayer.DataBean data = bean.getData();
                    if (data != null) {
                        String text1 = data.getText1();
                        String text2 = data.getText2();
                        String text3 = data.getText3();
                        adapter.setData(text2, text3);
                        List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list = data.getList();
                        if (list == null) list = new ArrayList<>();
                        // Page 1 replaces the adapter's items and later pages append; for example,
                        // the first response after a refresh replaces, then lastPosition becomes 2
                        // and the next load appends.
                        adapter.addItems(list, lastPosition == 1);
                        // An empty page is passed as false, which the list takes as the end of the
                        // data.
                        recyclerView.onOk(list.size() > 0, null);
                        // Not reached on failure or on a null bean or data, so the next load asks
                        // for the same page again.
                        lastPosition++;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (requestStates.get(requestId)) return;
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.no_trumpet);
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s.toString().trim();
        // Cancelling must come before onRefresh: the new request's entry is added after the loop
        // and stays false, whereas the reverse order would mark the new request as cancelled too.
        cancelRequests();
        onRefresh();
    }

    public final void cancelRequests() {
        if (requestStates.isEmpty()) return;
        // Already-cancelled entries are set again, and entries are kept rather than removed.
        for (Long requestId : requestStates.keySet()) {
            requestStates.put(requestId, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
