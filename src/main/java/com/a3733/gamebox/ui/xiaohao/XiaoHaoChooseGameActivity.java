/*
 * An Android screen for choosing a game by keyword, showing either the saved search history or
 * paged results from the game API. Typing and the Enter key both set keyword and call
 * refreshSearchState, which switches between the history panel and the result list. A non-empty
 * keyword goes through onRefresh, which resets lastPosition to page 1 before loadGames, while
 * onLoadMore fetches the next page. History rows live in a local database table, are read newest
 * first with a cap of ten, and are written when Enter is pressed.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoChooseGameAdapter;
import com.a3733.gamebox.adapter.XiaoHaoGameSearchAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearch;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearchDao;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.DbManager;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

public class XiaoHaoChooseGameActivity extends BaseRecyclerActivity implements TextWatcher, View.OnKeyListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivDeleteAll)
    ImageView ivDeleteAll;
    @BindView(R.id.rvHistory)
    HMRecyclerView rvHistory;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.recyclerView)
    HMRecyclerView recyclerView;

    /**
     * Trimmed search text shared by the text watcher, the Enter handler and loadGames; an empty
     * value means history mode.
     */
    public String keyword;
    public LBeanXiaoHaoGameSearchDao historyDao;
    public XiaoHaoGameSearchAdapter searchAdapter;
    public BuyXiaoHaoChooseGameAdapter gameAdapter;
    /**
     * Held in one field so that removeCallbacks in onTextChanged cancels the same instance that
     * postDelayed scheduled; a new lambda on each call would not match it.
     */
    private final Runnable refreshRunnable = this::refreshSearchState;

    @Override
    public void initToolbar(Toolbar toolbar) {
        // The empty toolbar title leaves the heading to the tvTitle view inside the toolbar.
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(getString(R.string.select_game));

        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_choose_game;
    }


    @Override
    public void initData() {
        historyDao = DbManager.getInstance().getSession().getLBeanXiaoHaoGameSearchDao();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);
        etSearch.addTextChangedListener(this);

        // initView must run before refreshHistoryData, because that method fills searchAdapter,
        // which initView creates.
        initView();
        refreshHistoryData();
        initListener();
    }

    @Override
    public void finish() {
        // The keyboard is hidden while etSearch is still attached, before the activity is torn
        // down.
        InputMethodUtils.hideSoftInput(activity, etSearch);
        super.finish();
    }

    public final void refreshSearchState() {
        // With text present, both the history and the empty panels are hidden and the result list
        // reloads from page 1.
        if (!isEmpty(keyword)) {
            llEmptyView.setVisibility(View.GONE);
            llHistory.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            onRefresh();
        } else {
            // With no keyword, the history is re-read; the empty view is shown when there are no
            // rows, otherwise the history panel is shown.
            List<LBeanXiaoHaoGameSearch> data = getHistoryData();
            searchAdapter.addItems(data, true);
            if (data == null || data.isEmpty()) {
                llEmptyView.setVisibility(View.VISIBLE);
            } else {
                llHistory.setVisibility(View.VISIBLE);
            }
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    public void startSearchByHistory(String keyword) {
        this.keyword = keyword;
        etSearch.setText(keyword);
        // setText fires onTextChanged, which trims the text into keyword and refreshes; the
        // selection then puts the cursor after the last character.
        etSearch.setSelection(this.keyword.length());
    }

    public final void loadGames() {
        // The reply reads the page it asked for, not the field, which a refresh started meanwhile
        // resets.
        final int page = lastPosition;
        GameApi.getInstance().getTitleHintList(keyword, activity, page, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList bean) {
                if (bean == null)
                    return;
                JBeanGameList.DataBean dataBean = bean.getData();
                if (dataBean == null)
                    return;
                List<BeanGame> list = dataBean.getList();
                // Page 1 replaces the list and later pages append. For example, a refresh loads
                // page 1 and sets lastPosition to 2, so the next onLoadMore appends page 2 and
                // moves it to 3.
                gameAdapter.addItems(list, page == 1);
                recyclerView.onOk(list.size() > 0, null);
                lastPosition = page + 1;
            }

            @Override
            public void onFail(int code, String msg) {
                // lastPosition is left unchanged on failure, so the next load asks for the same
                // page again.
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking only ACTION_DOWN keeps one press of Enter from acting twice, once for the down
        // event and once for the up event. Enter is consumed even when the keyword is empty.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            keyword = etSearch.getText().toString().trim();
            if (!isEmpty(keyword)) {
                // The current time is stored as UpdatedAt, which getHistoryData sorts on, so this
                // entry appears first in the history.
                LBeanXiaoHaoGameSearch lbean = new LBeanXiaoHaoGameSearch(null, keyword, System.currentTimeMillis());
                historyDao.insertOrReplace(lbean);
                refreshSearchState();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keyword is stored before the debounce check, so even a postponed refresh uses the latest
        // trimmed text, as the next search or key press does.
        keyword = s.toString().trim();

        // a change within 200 ms of the last refresh (re)schedules it 200 ms later
        etSearch.removeCallbacks(refreshRunnable);
        if (ClickGuard.isFastClick(200L)) {
            etSearch.postDelayed(refreshRunnable, 200L);
            return;
        }
        
        refreshSearchState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onLoadMore() {
        loadGames();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes loadGames replace the adapter's items rather than append to
        // them.
        lastPosition = 1;
        loadGames();
    }

    public List<LBeanXiaoHaoGameSearch> getHistoryData() {
        // Newest first, at most ten rows; an empty table gives an empty list.
        return historyDao.queryBuilder()
                .orderDesc(LBeanXiaoHaoGameSearchDao.Properties.UpdatedAt)
                .limit(10).list();
    }

    public void refreshHistoryData() {
        List<LBeanXiaoHaoGameSearch> data = getHistoryData();
        searchAdapter.addItems(data, true);
        if (data == null || data.isEmpty()) {
            llHistory.setVisibility(View.GONE);
            llEmptyView.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
        }
    }

    public final void initListener() {
        etSearch.setOnKeyListener(this);

        // throttleFirst drops further taps for one second after the first, so repeated taps open
        // only one confirm dialog.
        RxView.clicks(ivDeleteAll)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DialogUtil.showConfirm(activity, getString(R.string.are_you_sure_to_delete_all_search_records)
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The table is cleared before the reload, so the reload
                                        // finds no rows and switches to the empty view.
                                        historyDao.deleteAll();
                                        refreshHistoryData();
                                    }
                                });
                    }
                });
    }

    public final void initView() {
        searchAdapter = new XiaoHaoGameSearchAdapter(this);
        rvHistory.setAdapter(searchAdapter);

        gameAdapter = new BuyXiaoHaoChooseGameAdapter(activity);
        // Results are laid out in a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2));
        recyclerView.setAdapter(gameAdapter);
    }


}
