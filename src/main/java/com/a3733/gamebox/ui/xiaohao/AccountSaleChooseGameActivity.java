/*
 * Lets the user search for a game to sell an account for, showing paged results from
 * getXiaohaoGameList in a list. Each edit of the search field stores the trimmed text in keyword
 * and starts a refresh, which resets lastPosition to 1 and calls loadPage. On success, loadPage
 * fills the adapter and moves lastPosition to the following page, which onLoadMore then requests.
 * Bursts of keystrokes are throttled by posting one shared Runnable on the search field.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.accountsale.AccountSaleChooseGameAdapter;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

/**
 * 账号出售-选择游戏
 */
public class AccountSaleChooseGameActivity extends BaseRecyclerActivity implements TextWatcher {

    @BindView(R.id.etSearch)
    EditText etSearch;

    public String keyword;
    public AccountSaleChooseGameAdapter adapter;
    /**
     * Kept as one instance so removeCallbacks in onTextChanged can cancel a delayed refresh posted
     * earlier; a new lambda on each call would not match the one already queued.
     */
    private final Runnable refreshRunnable = this::onRefresh;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.select_game));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_choose;
    }

    @Override
    public void initData() {
    }

    public final void loadPage(int page) {
        // keyword stays null until the first text change, so the first request can carry no search
        // filter.
        GameApi.getInstance().getXiaohaoGameList(context, page, keyword, new ApiCallback<JBeanAccountSaleChooseGameList>() {
            @Override
            public void onFail(int code, String msg) {
                // On failure, lastPosition is left unchanged, so the next load-more asks for the
                // same page again.
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanAccountSaleChooseGameList jBeanAccountSaleChooseGameList) {
                if (jBeanAccountSaleChooseGameList != null) {
                    JBeanAccountSaleChooseGameList.DataBean dataBean = jBeanAccountSaleChooseGameList.getData();
                    if (dataBean != null) {
                        List<JBeanAccountSaleChooseGameList.GameBean> list = dataBean.getList();
                        // The flag is true only for page 1, which separates a fresh result set
                        // from a page added to the end of the list.
                        adapter.addItems(list, page == 1);

                        // The first argument is whether this page returned any items at all.
                        recyclerView.onOk(list.size() > 0, null);
                        // A successful load of page 1 sets lastPosition to 2, so the next
                        // onLoadMore requests page 2.
                        lastPosition = page + 1;
                    }
                }
            }
        });
    }

    /**
     * The empty view is inflated without a parent and given a transparent background before being
     * handed to emptyLayout.
     */
    public final void showEmptyView() {
        View emptyView = View.inflate(context, R.layout.layout_xiao_hao_empty, null);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getString(R.string.no_games_found));
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(context, true);
        initView();
    }

    /**
     * Called from onCreate after super.onCreate, so etSearch and recyclerView must already be set
     * up by then.
     */
    public final void initView() {
        showEmptyView();
        etSearch.addTextChangedListener(this);

        adapter = new AccountSaleChooseGameAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ivDelete)
    public void onClickDelete(View view) {
        // Clearing the field fires onTextChanged, which stores an empty keyword and reloads the
        // list without a filter.
        etSearch.setText("");
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Starting again at 1 makes loadPage replace the existing items instead of adding to them.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is stored before the rapid-trigger check, so a postponed refresh still loads
        // the latest text.
        keyword = s.toString().trim();
        // Keystrokes within 200 ms of the previous refresh do not start one at once; each
        // (re)schedules it 200 ms later, so the text typed last in such a burst is searched.
        etSearch.removeCallbacks(refreshRunnable);
        if (ClickGuard.isRapidClick(200L)) { // 200毫秒内重复触发则延后刷新
            etSearch.postDelayed(refreshRunnable, 200L);
            return;
        }

        // A keystroke that is not part of a rapid burst refreshes right away.
        onRefresh();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void finish() {
        // The soft keyboard is hidden first, because the search field may still hold focus when
        // the screen closes.
        InputMethodUtils.hideSoftInput(context, etSearch);
        super.finish();
    }
}
