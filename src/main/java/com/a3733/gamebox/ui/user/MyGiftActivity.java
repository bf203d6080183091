/*
 * Shows the user's own gift packs as a paged, searchable list with swipe-to-delete, and opens the
 * recycle bin from the toolbar's right title. Every load goes through loadGifts, which sends the
 * page number, type "0" and the current search text to loadMyCards, then fills the adapter from
 * the reply. Refresh, the search key, the clear button and emptying the text all restart at page
 * 1. onLoadMore reuses the page field that each successful reply moves forward. A delete waits for
 * the server before removing the row, and emptying the list resets firstLoad and reloads so the
 * search bar is judged again.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanCardList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.util.jk.MyTextWatcher;
import com.a3733.gamebox.widget.SlideRecyclerView;

import java.util.List;

import app.api.ApiCallback;
import api.ApiManager;

import app.util2.ToastUtil;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseRecyclerActivity {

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
     * True until the first successful reply. That reply alone decides whether the search bar is
     * shown, and deleteItem sets this back to true when the last row goes.
     */
    public boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        setTitleText(getString(R.string.my_gift_bag));
        applyToolbarStyle();

        setToolbarLineViewVisibility(View.GONE);

        toolbar.setTextRightTitle(getString(R.string.recycle_bin));
        toolbar.tv_right_title.setTextSize(14f);
        toolbar.tv_right_title.setTextColor(mActivity.getResources().getColor(R.color.text_999));
        toolbar.setRightTitleClickListener(this::openRecycleBin);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new MyGiftAdapter(mActivity);
        adapter.setMine();
        recyclerView.setAdapter(adapter);
        // Delete taps on a row's swipe menu come back with the row position and go on to
        // deleteItem.
        adapter.setOnDeleteClickLister(this::onDeleteClick);

        initEmptyView();

        initListener();
    }

    private void openRecycleBin(View v) {
        MyGiftRecycleBinActivity.start(mActivity);
    }

    private void onDeleteClick(View view, Integer position) {
        deleteItem(position);
    }

    /**
     * Removes the item at this position only after the server replies with a positive code. The
     * item is captured when the call starts and looked up again when the reply comes back, since
     * the list may have changed in between.
     */
    public final void deleteItem(int position) {
        final BeanCard item = adapter.getItem(position);
        // The server receives the card's belong_id, not its position in the list.
        String id = item.getBelong_id();
        ApiManager.getInstance().logCardRecovery(mActivity, id, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jbean) {
                if (jbean == null) {
                    return;
                }
                // Only a positive code removes the row; otherwise the list stays as it is and only
                // the message, if any, is shown.
                if (jbean.getCode() > 0) {
                    int index = adapter.getItems().indexOf(item);
                    // A negative index means the item left the list while the call was out, for
                    // example after a refresh, so nothing is removed.
                    if (index >= 0) {
                        adapter.getItems().remove(index);
                        adapter.notifyItemRemoved(index);
                        if (index != adapter.getItems().size()) { // 如果移除的是最后一个，忽略
                            // Rebinds the rows that moved up so their positions stay current: with
                            // 5 rows, removing index 1 leaves 4 and rebinds the range (1, 3).
                            adapter.notifyItemRangeChanged(index, adapter.getItems().size() - index);
                        }
                    }
                    // The open swipe menu is closed whether or not the row was still found.
                    recyclerView.closeMenu();
                    if (adapter.getItems().size() == 0) {
                        firstLoad = true;
                        // Because firstLoad is reset before the reload, the page-1 reply can hide
                        // the search bar when nothing is left.
                        onRefresh();
                    }
                }
                if (!TextUtils.isEmpty(jbean.getMsg())) {
                    ToastUtil.show(mActivity, jbean.getMsg());
                }
            }

            @Override
            public void onFail(int errorCode, String resultMessage) {
                if (!TextUtils.isEmpty(resultMessage)) {
                    ToastUtil.show(mActivity, resultMessage);
                }
            }
        });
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
        // page already points at the next page, because every successful load sets it past the
        // page it loaded.
        loadGifts(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGifts(page);
    }

    public final void loadGifts(int page) {
        // Once the binding's unbind has cleared etSearch, a load does nothing instead of reading a
        // view that is gone.
        if (etSearch == null || etSearch.getText() == null) return;
        ApiManager.getInstance().loadMyCards(mActivity, page, "0", etSearch.getText().toString()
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
                        // The check uses the page parameter, which shadows the field, so only a
                        // reply to page 1 is flagged as the first page.
                        adapter.addItems(items, page == 1);
                        // Sets the field past the page loaded, so two replies to page 1 (the clear
                        // button's refresh and the emptied text's) still leave page 2 next.
                        MyGiftActivity.this.page = page + 1;
                        // The first argument is true only when this reply held at least one card.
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
                if (s == null) return;
                btnDeleteSearch.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the text, by hand or through the clear button, reloads the full list
                // without waiting for the search key.
                if (s.toString().length() == 0) {
                    onRefresh();
                }
            }
        });
        btnDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                // When the field had text, setText("") has already fired the watcher's refresh, so
                // this call adds a second page-1 load.
                onRefresh();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is consumed, and it starts a page-1 load
                    // with the typed text; other actions return false and keep their default
                    // handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        onRefresh();
                        return true;
                }
                return false;
            }
        });
    }
}
