/*
 * Lists the accounts for one game, whose id comes from the "game_Id" intent extra, page by page
 * through getXiaoHaoAccounts. Refresh and load-more share loadAccounts and the inherited page
 * counter: refresh resets page to 1 first, and each successful response with data replaces or
 * appends the items and advances page.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.XiaohaoListAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * 小号列表
 */
public class XiaoHaoChooseAccountActivity extends BaseRecyclerActivity {

    /**
     * Null when the launching intent has no "game_Id" extra, and it is passed to the API as is.
     */
    public String gameId;

    public XiaohaoListAdapter accountAdapter;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.select_trumpet));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_choose_account;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        gameId = intent.getStringExtra("game_Id");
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

        accountAdapter = new XiaohaoListAdapter(activity);
        recyclerView.setAdapter(accountAdapter);
        // Sets the "no accounts" hint so an empty result shows a message instead of a blank list.
        showEmptyView();
    }


    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next successful load replace the list instead of appending
        // to it.
        page = 1;
        loadAccounts();
    }

    @Override
    public void onLoadMore() {
        loadAccounts();
    }

    public final void loadAccounts() {
        // Besides the game id and page, the request always sends null and "1" as its other two
        // arguments.
        GameApi.getInstance().getXiaoHaoAccounts(activity, gameId, null, "1", page,
                new ApiCallback<JBeanXiaoHaoChooseAccount>() {
                    @Override
                    public void onSuccess(JBeanXiaoHaoChooseAccount result) {
                        if (result != null) {
                            JBeanXiaoHaoChooseAccount.DataBean data = result.getData();
                            if (data != null) {
                                List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> list = data.getList();
                                // page == 1 clears the earlier items. page is advanced only when
                                // both the result and its data are non-null, so a failed load is
                                // retried for the same page.
                                accountAdapter.addItems(list, page == 1);
                                recyclerView.onOk(list.size() > 0, null);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure leaves page and the current items unchanged and only reports
                        // the error to the list.
                        recyclerView.onNg(errCode, errMsg);
                    }
                });
    }
}
