/*
 * Lets the user pick one of their xiao hao for a rebate (fanli) request; it is opened with
 * startActivityForResult through startByFanLi. If the passed fanli has a game with a non-empty
 * title, the search box is hidden and that title becomes the fixed search keyword. Each refresh
 * then adds a main-account row at the end of the first page. Otherwise, every text change marks
 * earlier requests as stale in pendingRequests and starts a fresh page-1 load, so late replies to
 * old keywords are dropped. page, refreshing and searchKeyword are shared between
 * onRefresh/onLoadMore and the success callback.
 */
package com.a3733.gamebox.tab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.tab.adapter.TransactionXiaoHaoAdapter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.InputMethodUtils;

/**
 * 选择小号列表界面
 */
public class TransactionXiaoHaoChooseActivity extends BaseRecyclerActivity implements TextWatcher {

    /**
     * Extra key carrying the serializable BeanFanli.
     */
    public static String EXTRA_FANLI = "fanli_game";

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;

    public TransactionXiaoHaoAdapter adapter;

    /**
     * Null when the activity starts without the extra; the callback reads fanli only when
     * hideSearch is true, and that requires fanli to be non-null.
     */
    public JBeanFanli.BeanFanli fanli;
    /**
     * Set true in onCreate only when fanli has a game with a non-empty title; it then hides the
     * search box and fixes the keyword.
     */
    public boolean hideSearch;

    public String gameTitle;

    /**
     * Set by onRefresh and cleared by onLoadMore; the success callback reads it to decide whether
     * to add the main-account row.
     */
    public boolean refreshing; // 是否刷新数据（重置页码）

    /**
     * 启动小号选择界面
     *
     * @param requestCode 请求码，配合  onActivityResult  使用
     */
    public static void startByFanLi(Activity activity, JBeanFanli.BeanFanli fanLi, int requestCode) {
        // A null fanLi shows a toast and nothing is started.
        if (fanLi == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(activity, TransactionXiaoHaoChooseActivity.class);
        intent.putExtra(EXTRA_FANLI, fanLi);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.select_trumpet);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_xiao_hao_choose;
    }

    @Override
    public void getIntentData() {
        fanli = (JBeanFanli.BeanFanli) getIntent().getSerializableExtra(EXTRA_FANLI);
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_trumpet);
        emptyLayout.setEmptyView(emptyView);
    }

    /**
     * Null until the user types or onCreate copies gameTitle into it; sent with every
     * getAllPlayers request.
     */
    public String searchKeyword;
    /**
     * Maps each request's start time to whether its reply should be ignored; entries are only ever
     * added and flagged, never removed.
     */
    public Map<Long, Boolean> pendingRequests = new HashMap<>();

    /**
     * Flags every request started so far, so only requests started after this call can update the
     * list.
     */
    public final void markAllRequestsDone() {
        if (pendingRequests.isEmpty()) return;
        for (Long key : pendingRequests.keySet()) {
            pendingRequests.put(key, true);
        }
    }

    public final void loadXiaoHaoPlayers() {

        // The callbacks capture this time as the request's key.
        final Long requestTime = System.currentTimeMillis();
        pendingRequests.put(requestTime, false);

        GameApi.getInstance().getAllPlayers(activity, page, String.valueOf(1), searchKeyword, new ApiCallback<JBeanXiaoHaoAllPlayer>() {
            @Override
            public void onFail(int code, String msg) {
                // Example: typing "a" starts request t1; typing "ab" flags t1 and starts t2, so a
                // late reply for t1 is ignored here.
                if (pendingRequests.get(requestTime)) return;
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoAllPlayer jBeanXiaoHaoAllPlayer) {

                if (pendingRequests.get(requestTime)) return;
                if (jBeanXiaoHaoAllPlayer != null) {
                    JBeanXiaoHaoAllPlayer.DataBean data = jBeanXiaoHaoAllPlayer.getData();
                    // A response without data ends the load with no items.
                    if (data == null) {
                        recyclerView.onOk(false, null);
                        return;
                    }
                    List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list = data.getList();
                    if (list == null) list = new ArrayList<>();
                    // Because refreshing is true only after onRefresh, the main-account row is
                    // added to the refreshed first page and never to later pages.
                    if (hideSearch && refreshing) { // 仅在隐藏搜索且刷新时添加主号
                        JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList mainPlayer = new JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList();
                        mainPlayer.setNickname(getString(R.string.master_account_3733));
                        // The id -1 separates the main-account row from real xiao hao entries.
                        mainPlayer.setId(-1);
                        BeanGame game = fanli.getGame();
                        if (game != null) {
                            BeanStatus statusInfo;
                            // With no xiao hao, the name and package come from the fanli game,
                            // with a fixed green "normal" status; otherwise the name, icon and
                            // status are copied from the first entry.
                            if (list.isEmpty()) {
                                mainPlayer.setGameName(game.getTitle());
                                mainPlayer.setPkgName(game.getPackageName());
                                statusInfo = new BeanStatus();
                                statusInfo.setColor("#47a83a");
                                statusInfo.setStr(getString(R.string.normal));
                            } else {
                                JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList firstPlayer = list.get(0);
                                mainPlayer.setGameName(firstPlayer.getGameName());
                                mainPlayer.setGameIcon(firstPlayer.getGameIcon());
                                statusInfo = firstPlayer.getStatusInfo();
                            }
                            mainPlayer.setStatusInfo(statusInfo);
                        }
                        list.add(mainPlayer); // 在列表最后面添加一条主号数据
                    }

                    adapter.addItems(list, page == 1);
                    page++;
                    // On a hidden-search refresh the added row keeps the list non-empty, so this
                    // passes true even when the user has no xiao hao.
                    recyclerView.onOk(list.size() > 0, null);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (fanli != null) {
            BeanGame game = fanli.getGame();
            if (game != null) {
                gameTitle = game.getTitle();
                if (!isEmptyText(gameTitle)) {
                    hideSearch = !isEmptyText(gameTitle);
                }
            }
        }

        // The listener is attached even when the box is hidden, but a hidden box gets no typing
        // and so triggers no searches.
        etSearch.setVisibility(hideSearch ? View.GONE : View.VISIBLE);
        etSearch.addTextChangedListener(this);
        // Focus is requested 500 ms after creation rather than right away.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
            }
        }, 500);

        adapter = new TransactionXiaoHaoAdapter(activity);
        // Puts the shared xiao hao adapter into selection mode, plus rebate mode when hideSearch
        // is true.
        adapter.setIsChoose(true);
        recyclerView.setAdapter(adapter);
        if (hideSearch) adapter.setIsFromFanli(true);

        showEmptyView();

        // Set after the adapter is created, so loads for a rebate game always filter by its title.
        if (hideSearch) searchKeyword = gameTitle;
        // With a transparent status bar, the root is padded by the status bar height so the
        // content starts below it.
        if (transparentStatusBar) {
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }

        ActivityUtils.setStatusBarDark(activity, true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        loadXiaoHaoPlayers();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        loadXiaoHaoPlayers();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change trims the text, flags older requests and reloads from page 1 with the new
        // keyword.
        searchKeyword = s.toString().trim();
        markAllRequestsDone();
        onRefresh();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // The soft keyboard is hidden before the activity closes.
        InputMethodUtils.hideSoftInput(activity, etSearch);
        super.finish();
    }
}
