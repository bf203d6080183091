/*
 * Shows a paged, searchable list of accounts from getAllPlayers. It can also be opened through
 * startByFanLi with a rebate item, in which case the search box is hidden and the game title is
 * used as the fixed keyword. Each request is tagged with its start time in requestMap. Typing in
 * the search box marks every tagged request as cancelled and starts a refresh, so a slow response
 * to an older keyword is dropped instead of overwriting the newer results. In rebate mode, each
 * refresh appends an extra master-account entry with id -1, and its game and status details come
 * from the first returned account or from the rebate's game.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAllPlayerChooseAccountAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ToastUtil;
import app.util2.InputMethodUtils;

/**
 * 选择小号列表，可按关键字搜索
 */
public class XiaoHaoAllPayerChooseAccountActivity extends BaseRecyclerActivity implements TextWatcher {

    /**
     * Intent extra key shared by startByFanLi and readIntentExtras.
     */
    public static String EXTRA_FANLI_GAME = "fanli_game";
    /**
     * The key is the request's start time in milliseconds, and the value becomes true once the
     * request is cancelled. Entries are only ever added or flagged, never removed.
     */
    public Map<Long, Boolean> requestMap = new HashMap<>();
    public BuyXiaoHaoAllPlayerChooseAccountAdapter adapter;
    /**
     * Set only when the rebate item has a game with a non-empty title; otherwise it stays false
     * and the plain search mode is used.
     */
    public boolean fromFanli;  //是否从返利进来的
    public JBeanFanli.BeanFanli fanli;

    public String searchKeyword; // 搜索的关键字

    /**
     * True for a refresh and false for load-more. The master entry is only added to the results of
     * a request started while this is true.
     */
    public boolean refreshing;

    public String gameTitle;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.select_trumpet));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_all_player_choose_account;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        fanli = (JBeanFanli.BeanFanli) intent.getSerializableExtra(EXTRA_FANLI_GAME);
    }

    /**
     * A null rebate item shows a toast and starts nothing. Otherwise the result comes back to the
     * caller under the given requestCode.
     */
    public static void startByFanLi(Activity activity, JBeanFanli.BeanFanli fanli, int requestCode) {
        if (fanli == null) {
            ToastUtil.show(activity, activity.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(activity, XiaoHaoAllPayerChooseAccountActivity.class);
        intent.putExtra(EXTRA_FANLI_GAME, fanli);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_trumpet);
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on fanli having already been read from the intent, and treats a missing game or
        // an empty title as non-rebate mode.
        if (fanli != null) {
            BeanGame game = fanli.getGame();
            if (game != null) {
                gameTitle = game.getTitle();
                if (!isEmptyText(gameTitle)) {
                    fromFanli = !isEmptyText(gameTitle);
                }
            }
        }

        // In rebate mode the box is hidden because the keyword is fixed to the game title.
        etSearch.setVisibility(fromFanli ? View.GONE : View.VISIBLE);
        // From here on, every edit to the box cancels pending requests and triggers a refresh.
        etSearch.addTextChangedListener(this);

        // Focus is requested after a 500 ms delay, and the null check skips this if etSearch is no
        // longer bound when the task runs.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etSearch != null) {
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                }
            }
        }, 500);

        adapter = new BuyXiaoHaoAllPlayerChooseAccountAdapter(activity);
        recyclerView.setAdapter(adapter);
        if (fromFanli) {
            adapter.setIsFromFanli(true);
        }
        showEmptyView();

        if (fromFanli) {
            // Requests made after this point send the game title as the search keyword.
            searchKeyword = gameTitle;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        requestAccounts();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        requestAccounts();
    }

    // Marks all in-flight requests as cancelled so their results are ignored
    public final void cancelPendingRequests() {
        // Only existing keys get new values, which is not a structural change to the HashMap, so
        // updating them while iterating keySet does not throw ConcurrentModificationException.
        if (!requestMap.isEmpty()) {
            for (Long requestId : requestMap.keySet()) {
                requestMap.put(requestId, true);
            }
        }
    }

    public final void requestAccounts() {
        // Each call registers itself as not cancelled before the request is sent, so
        // cancelPendingRequests can flag it while it is still in flight.
        Long requestId = System.currentTimeMillis();
        requestMap.put(requestId, false);

        GameApi.getInstance().getAllPlayers(activity, page, String.valueOf(1), searchKeyword, new ApiCallback<JBeanXiaoHaoAllPlayer>() {
            @Override
            public void onSuccess(JBeanXiaoHaoAllPlayer result) {
                // Results of a request flagged by cancelPendingRequests are ignored entirely, so
                // page is not advanced and the list is not touched.
                Boolean cancel = requestMap.get(requestId);
                if (cancel)
                    return;

                if (result != null) {
                    List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list = result.getData().getList();
                    // A null list is replaced with an empty one so the master entry can still be
                    // appended and addItems gets a list.
                    if (list == null) list = new ArrayList<>();

                    if (fromFanli) {
                        if (refreshing) {
                            // The synthetic master entry always uses id -1, so the adapter can
                            // tell it apart from real accounts.
                            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList master
                                    = new JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList();
                            master.setNickname(getString(R.string.master_account_3733));
                            master.setId(-1);

                            BeanGame game = fanli.getGame();
                            if (game != null) {
                                BeanStatus status = null;
                                // With no accounts, the master entry takes its game name and
                                // package from the rebate's game and gets a locally built status
                                // with the "normal" text and a fixed green color. Otherwise it
                                // copies the game name, icon and status of the first returned
                                // account. In both cases it is added at the end of the list.
                                if (list.isEmpty()) {
                                    master.setGameName(game.getTitle());
                                    master.setPkgName(game.getPackageName());

                                    status = new BeanStatus();
                                    status.setColor("#47a83a");
                                    status.setStr(getString(R.string.normal));

                                } else {
                                    JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList account = list.get(0);
                                    master.setGameName(account.getGameName());
                                    master.setGameIcon(account.getGameIcon());
                                    status = account.getStatusInfo();
                                }
                                master.setStatusInfo(status);
                            }

                            list.add(master);
                        }
                    }
                    // page == 1 replaces the adapter contents, and any later page appends to them.
                    adapter.addItems(list, page == 1);
                    page++;
                    // In rebate mode a refresh always appends the master entry, so even an empty
                    // server page reports a non-empty list here. For example, an empty first page
                    // still yields one item.
                    recyclerView.onOk(list.size() > 0, null);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Boolean cancel = requestMap.get(requestId);
                if (cancel)
                    return;

                recyclerView.onNg(errCode, errMsg);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is trimmed, so typing only spaces searches with an empty string.
        searchKeyword = s.toString().trim();
        cancelPendingRequests();
        onRefresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // Hides the keyboard for the search box before the activity closes.
        InputMethodUtils.hideSoftInput(activity, etSearch);
        super.finish();
    }
}
