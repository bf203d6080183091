/*
 * Lists the user's recycled gift packs with the same paged search flow as the main gift list,
 * reusing its layout and adapter mode. loadRecycledGifts sends type "1" with the page and search
 * text to loadMyCards. Refresh, the search key, clearing the text and the clear button all restart
 * at page 1. Rows can't be swiped here and no delete listener is set, so there is no delete path;
 * start is the entry point other screens use.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.util.jk.MyTextWatcher;
import com.a3733.gamebox.widget.SlideRecyclerView;

import java.util.List;

import app.api.ApiCallback;
import api.ApiManager;

import app.util2.ActivityUtils;

/**
 * 回收站
 */
public class MyGiftRecycleBinActivity extends BaseRecyclerActivity {

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnDeleteSearch)
    View btnDeleteSearch;
    @BindView(R.id.clSearchLayout)
    View clSearchLayout;

    public MyGiftAdapter adapter;
    /**
     * Only the first successful reply sets whether the search bar shows; later replies, even empty
     * search results, leave it as it is.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        setTitleText(getString(R.string.recycle_bin));
        applyToolbarStyle();
        setToolbarLineViewVisibility(View.GONE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new MyGiftAdapter(mActivity);
        adapter.setMine();
        // With sliding off and no delete listener set, rows here have no swipe action.
        recyclerView.setIsSlide(false);
        recyclerView.setAdapter(adapter);

        initEmptyView();

        initListener();
    }

    public final void initEmptyView() {
        View empty = View.inflate(mActivity, R.layout.layout_xiao_hao_empty, null);
        empty.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = empty.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_data);
        emptyLayout.setEmptyView(empty);
    }

    @Override
    public void onLoadMore() {
        // Uses the page field as the last successful reply left it, which is already one past the
        // page that reply loaded.
        loadRecycledGifts(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRecycledGifts(page);
    }

    public final void loadRecycledGifts(int page) {
        // 已回收, type=1
        ApiManager.getInstance().loadMyCards(mActivity, page, "1", etSearch.getText().toString()
                , new ApiCallback<JBeanCardList>() {

                    @Override
                    public void onSuccess(JBeanCardList jbean) {
                        List<BeanCard> items = jbean.getData().getList();
                        if (firstLoad) {
                            firstLoad = false;
                            if (null != items && items.size() > 0) {
                                clSearchLayout.setVisibility(View.VISIBLE);
                            } else {
                                clSearchLayout.setVisibility(View.GONE);
                            }
                        }
                        // Passes true only when the reply is for page 1, judged by the parameter
                        // that shadows the field.
                        adapter.addItems(items, page == 1);
                        // Sets the field page past the page loaded, so the next onLoadMore fetches
                        // the following page, even after two replies to page 1.
                        MyGiftRecycleBinActivity.this.page = page + 1;
                        // Reports true only when this page held at least one card.
                        recyclerView.onOk(items != null && items.size() > 0, jbean.getMsg());
                    }

                    @Override
                    public void onFail(int errorCode, String resultMessage) {
                        recyclerView.onNg(errorCode, resultMessage);
                    }

                    @Override
                    public void navigateToLogin(Activity activity) {
                        super.navigateToLogin(activity);
                        adapter.clear();
                    }
                });
    }

    public final void initListener() {
        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                btnDeleteSearch.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                // An empty field, whether typed or set by onClearClick, reloads from page 1.
                if (s.toString().length() == 0) {
                    onRefresh();
                }
            }
        });

        btnDeleteSearch.setOnClickListener(this::onClearClick);
        etSearch.setOnEditorActionListener(this::onSearchAction);
    }

    private void onClearClick(View v) {
        etSearch.setText("");
        // When the field had text, setText has already triggered the watcher's refresh, so this
        // makes a second page-1 load.
        onRefresh();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the search key starts a reload; returning false for other actions leaves them
            // to the default handling.
            case EditorInfo.IME_ACTION_SEARCH:
                onRefresh();
                return true;
        }
        return false;
    }

    /**
     * Opens this screen through ActivityUtils.startIntent with an explicit intent and no extras.
     */
    public static void start(Context context) {
        ActivityUtils.startIntent(context, new Intent(context, MyGiftRecycleBinActivity.class));
    }
}
