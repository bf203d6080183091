/*
 * Shows a searchable list of gift packs, loaded page by page through GameApi into a
 * GiftCenterAdapter. Every load records its start time in pendingRequests as not cancelled.
 * Typing, the search button and the keyboard search key all set the keyword, mark every recorded
 * load as cancelled, then refresh, so replies from older loads are dropped. A refresh resets
 * lastPosition to 1 and replaces the list, and each successful page moves lastPosition on by one
 * for the next load-more.
 */
package com.a3733.gamebox.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.widget.ClearEditText;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GiftCenterAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGitfCenter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

public class GiftCenterHomeActivity extends BaseRecyclerActivity {
    public static final int TAB_ALL = 0;
    public static final int TAB_RECHARGE = 1;
    public static final int TAB_FREE = 2;

    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.rlTop)
    View rlTop;

    public GiftCenterAdapter adapter;
    public String searchKeyword = "";
    /**
     * Maps each load's start time to a cancelled flag; true means that load's callback must ignore
     * its reply.
     */
    public Map<Long, Boolean> pendingRequests = new HashMap<>();

    public static Map getPendingRequests(GiftCenterHomeActivity activity) {
        return activity.pendingRequests;
    }

    public static void cancelAllRequests(GiftCenterHomeActivity activity) {
        activity.markAllCancelled();
    }

    public static void setSearchKeyword(GiftCenterHomeActivity activity, String s) {
        activity.searchKeyword = s;
    }

    public static void triggerSearch(GiftCenterHomeActivity activity) {
        activity.search();
    }

    public static HMRecyclerView getRecyclerForError(GiftCenterHomeActivity activity) {
        return activity.recyclerView;
    }

    public static HMRecyclerView getRecyclerForCheck(GiftCenterHomeActivity activity) {
        return activity.recyclerView;
    }

    public static HMRecyclerView getRecyclerForResult(GiftCenterHomeActivity activity) {
        return activity.recyclerView;
    }

    public static int nextPage(GiftCenterHomeActivity activity) {
        // Post-increment returns the old page, but callers ignore it; the only effect is moving
        // lastPosition to the next page.
        return activity.lastPosition++;
    }

    public static void start(Context context) {
        ActivityUtils.startIntent(context,
                new Intent(context, GiftCenterHomeActivity.class));
    }

    @OnClick({R.id.back, R.id.tvSearch})
    public void OnClick(View view) {
        // 防重复点击
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gift_center_home;
    }

    @Override
    public void initData() {
    }

    // 将所有进行中的请求标记为已取消
    public final void markAllCancelled() {
        // Putting a value for a key that already exists is not a structural change to a HashMap,
        // so the loop can update values while iterating keySet without a
        // ConcurrentModificationException.
        if (pendingRequests.isEmpty()) return;
        for (Long key : pendingRequests.keySet()) {
            pendingRequests.put(key, true);
        }
    }

    // 隐藏键盘并移除焦点
    public final void hideKeyboard() {
        if (etSearch != null) {
            InputMethodUtils.hideSoftInput(context, etSearch);
            etSearch.clearFocus();
        }
    }

    // 创建搜索文本监听器
    public final TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes at once with the trimmed text, including clearing the
                // field, which reloads the unfiltered list with an empty keyword.
                String keyword = s.toString().trim();
                setSearchKeyword(GiftCenterHomeActivity.this, keyword);

                cancelAllRequests(GiftCenterHomeActivity.this);
                onRefresh();
            }
        };
    }

    // 设置空数据视图
    public final void showEmptyView() {
        View emptyView = View.inflate(context, R.layout.layout_xiao_hao_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.no_gift_bag);
        emptyLayout.setEmptyView(emptyView);
    }

    // 加载礼包数据的核心方法
    public final void loadGifts(boolean isRefresh) {
        // Keyed by millisecond time. Example: load A registers 1000→false, the user types, 1000
        // becomes true and load B registers 1005→false. When A replies it sees true and returns;
        // only B fills the list. Two loads in the same millisecond share one flag.
        final Long requestTime = System.currentTimeMillis();
        getPendingRequests(GiftCenterHomeActivity.this).put(requestTime, false);

        GameApi.getInstance().getGiftCardList(TAB_ALL, searchKeyword, lastPosition, context,
                new ApiCallback<JBeanGitfCenter>() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        // The entry put above is still present when the callback runs, so the
                        // unboxed value is the load's current cancelled flag.
                        if ((Boolean) getPendingRequests(GiftCenterHomeActivity.this).get(requestTime)) return;
                        if (getRecyclerForCheck(GiftCenterHomeActivity.this) == null) return;

                        getRecyclerForError(GiftCenterHomeActivity.this).onNg(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(JBeanGitfCenter bean) {
                        if ((Boolean) getPendingRequests(GiftCenterHomeActivity.this).get(requestTime)) return;
                        List<BeanGame> list = bean.getData().getList();
                        // With isRefresh true the adapter gets a fresh first page; with false the
                        // items are added for load-more.
                        adapter.addItems(list, isRefresh);

                        // Paging stops at the first empty page; for example, page 3 returning 0
                        // items reports no more data.
                        boolean hasMore = list.size() > 0;
                        getRecyclerForResult(GiftCenterHomeActivity.this).onOk(hasMore, null);
                        // The page moves on only after success, so a failed load-more asks for the
                        // same page again.
                        nextPage(GiftCenterHomeActivity.this);
                    }
                });
    }

    // 绑定搜索框各种监听器
    public final void bindSearchListeners() {
        // 添加文本变化监听器
        etSearch.addTextChangedListener(createSearchWatcher());

        // 添加软键盘搜索键监听器
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    triggerSearch(GiftCenterHomeActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    // 执行搜索的核心逻辑
    public final void search() {
        String nameLike = etSearch.getText().toString().trim();
        // 检查是否输入了搜索内容
        if (TextUtils.isEmpty(nameLike)) {
            ToastUtil.showToast(context, getString(R.string.please_enter_the_game_name));
        } else {
            hideKeyboard();
        }

        searchKeyword = nameLike;
        markAllCancelled();
        onRefresh();
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes, so it does not stay open over the
        // previous screen.
        hideKeyboard();
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(context, true);
        // 设置顶部视图的上边距
        rlTop.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
                // Pushes the top bar down by the status bar height so it sits below the status bar
                // instead of under it.
                params.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
                rlTop.setLayoutParams(params);
            }
        });

        bindSearchListeners();

        adapter = new GiftCenterAdapter(context);
        recyclerView.setAdapter(adapter);

        showEmptyView();
    }

    @Override
    public void onLoadMore() {
        loadGifts(false);
    }

    @Override
    public void onRefresh() {
        // Pages are counted from 1, and onSuccess advances from here.
        lastPosition = 1;

        if (recyclerView != null) {
            // Scrolls back to the top so the replaced first page is shown from its start.
            recyclerView.scrollToPosition(0);
        }

        loadGifts(true);
    }
}
