/*
 * Shows one of two paged lists, chosen by the "type" argument given to newInstance, with a search
 * box that filters by keyword. Text edits and, for type 1, bus messages with code 10001 call
 * onRefresh, which restarts at page 1. isLoading lets only one request run at a time; a call that
 * arrives while it is set goes to checkKeywordLater. That method re-checks every 300 ms until the
 * fragment is idle and refreshes only if the trimmed search text differs from the keyword of the
 * running search. Each response clears isLoading, fills the adapter for the current type and
 * advances lastPosition.
 */
package com.a3733.gamebox.ui.xiaohao.manage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.XiaoHaoManageAdapter;
import com.a3733.gamebox.adapter.XiaoHaoManageByGameAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.DisplayUtil2;

// 小号管理
public class XiaoHaoManageFragment extends BaseRecyclerFragment {

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Any other value makes setupAdapter attach no adapter and loadData send no request.
     */
    public int type; // 1.小号列表 2.游戏列表

    /**
     * Set in loadData and cleared only in the response callbacks, and only while the fragment is
     * not destroyed.
     */
    public boolean isLoading;
    /**
     * The trimmed search text that the current page sequence was requested with.
     */
    public String keyword;
    public XiaoHaoManageAdapter manageAdapter;
    public XiaoHaoManageByGameAdapter gameAdapter;

    public Disposable busSubscription;

    public static XiaoHaoManageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        XiaoHaoManageFragment fragment = new XiaoHaoManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiao_hao_manage;
    }

    @Override
    public void readArguments() {
        // Relies on the arguments that newInstance sets.
        type = getArguments().getInt("type");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        setupAdapter();
        bindSearchWatcher();
        showEmptyView();
    }

    public final void bindSearchWatcher() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit; edits made while a request runs are routed through
                // checkKeywordLater by onRefresh.
                onRefresh();
            }
        });
    }

    public final void setupAdapter() {
        switch (type) {
            case 1:
                manageAdapter = new XiaoHaoManageAdapter(activity);
                recyclerView.setAdapter(manageAdapter);
                etSearch.setHint(R.string.please_enter_a_small_id);
                // Only the type 1 list listens for bus refresh messages.
                initRxBus();
                break;
            case 2:
                gameAdapter = new XiaoHaoManageByGameAdapter(activity);
                // Two-column grid with 6 dp side margins; the cast requires recyclerView's parent
                // to be a FrameLayout.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.setMargins(DisplayUtil2.dpToPx(6.0F), 0, DisplayUtil2.dpToPx(6.0F), 0);
                recyclerView.setLayoutParams(lp);
                recyclerView.setAdapter(gameAdapter);
                etSearch.setHint(R.string.please_enter_the_game_name_2);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh while busy is not queued directly; it happens later only if the search text
        // has changed by then.
        if (isLoading) {
            checkKeywordLater();
            return;
        }
        lastPosition = 1;
        recyclerView.scrollToPosition(0);
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public final void loadData() {
        // A load-more that arrives while busy also goes here, and since checkKeywordLater
        // refreshes only on changed text, a deferred load-more with unchanged text is dropped.
        if (isLoading) {
            checkKeywordLater();
            return;
        }

        isLoading = true;
        // The keyword is captured when page 1 is asked for, so checkKeywordLater can tell whether
        // the text changed since; later pages keep it.
        if (lastPosition == 1) keyword = getTrimmedText(etSearch);
        switch (type) {
            case 1:
                loadManageList();
                break;
            case 2:
                loadGameList();
                break;
        }
    }

    // While a request is running, re-check the search text later and refresh once it is idle
    public final void checkKeywordLater() {
        // destroyed guards against posting or refreshing after the view has been torn down.
        if (destroyed) return;
        // Example: keyword is "a" and its request is running when the text becomes "ab"; after 300
        // ms "ab" differs from "a", so this re-schedules while isLoading stays true, then calls
        // onRefresh once the response has arrived.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                String tmpKey = getTrimmedText(etSearch);
                // If the text matches the running search again, for example after typing and
                // deleting a letter, polling stops without a refresh.
                if (!tmpKey.equals(keyword)) {
                    if (isLoading) {
                        checkKeywordLater();
                        return;
                    }
                    onRefresh();
                }
            }
        }, 300L);
    }

    public final void loadManageList() {
        GameApi.getInstance().getXiaoHaoManageList(activity, lastPosition, keyword, new ApiCallback<JBeanXiaoHaoManage>() {
            @Override
            public void onSuccess(JBeanXiaoHaoManage bean) {
                if (destroyed) return;
                isLoading = false;
                // bean.getData() is dereferenced without a null check.
                List<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> list = bean.getData().getList();
                if (list != null) {
                    manageAdapter.addItems(list, lastPosition == 1);
                    // Auto-scroll to top is enabled only when the page has items.
                    recyclerView.setAutoScrollToTop(!list.isEmpty());
                    recyclerView.onOk(list.size() > 0, bean.getMsg());
                } else {
                    // A null list is reported as a failure with code -1 and the server's message.
                    recyclerView.onNg(-1, bean.getMsg());
                }
                // Advances even when the list was null, so the next load-more asks for the
                // following page.
                lastPosition++;
            }

            @Override
            public void onFail(int code, String msg) {
                if (destroyed) return;
                isLoading = false;
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final void loadGameList() {
        // Follows the same flow as loadManageList, but fetches through getXiaoHaoGamesByShow and
        // fills gameAdapter.
        GameApi.getInstance().getXiaoHaoGamesByShow(activity, lastPosition, keyword, 1, new ApiCallback<JBeanXiaoHaoManage>() {
            @Override
            public void onSuccess(JBeanXiaoHaoManage bean) {
                if (destroyed) return;
                isLoading = false;
                List<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> list = bean.getData().getList();
                if (list != null) {
                    gameAdapter.addItems(list, lastPosition == 1);
                    recyclerView.setAutoScrollToTop(!list.isEmpty());
                    recyclerView.onOk(list.size() > 0, bean.getMsg());
                } else {
                    recyclerView.onNg(-1, bean.getMsg());
                }
                lastPosition++;
            }

            @Override
            public void onFail(int code, String msg) {
                if (destroyed) return;
                isLoading = false;
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.nothing_found);
        emptyLayout.setEmptyView(emptyView);
    }

    public final void initRxBus() {
        // Drops any earlier subscription first, so repeated calls keep a single listener.
        RxBus.dispose(busSubscription);
        busSubscription = RxBus.getDefault()
                .observeEvent(RxBusBaseMessage.class)
                .subscribe(new Consumer<RxBusBaseMessage>() {
                    @Override
                    public void accept(RxBusBaseMessage message) throws Exception {
                        // Goes through onRefresh, so a message received during a request is
                        // deferred by the isLoading check.
                        if (message.getCode() == 10001) {
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so no refresh runs after the fragment is destroyed.
        RxBus.dispose(busSubscription);
    }
}
