/*
 * Lists the users invited by the current user, page by page. onRefresh sets the page counter to 1
 * and loads page 1, while onLoadMore loads page lastPosition. Each successful response passes its
 * items to the adapter, increments lastPosition and reports to the list whether anything was
 * returned.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.InvitedUsersAdapter;
import com.a3733.gamebox.bean.JBeanInvitedUsers;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 被邀请用户列表
 */
public class InvitedUserActivity extends BaseRecyclerActivity {

    private InvitedUsersAdapter inviteeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.invitee);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inviteeAdapter = new InvitedUsersAdapter(activity);
        recyclerView.setAdapter(inviteeAdapter);

    }

    @Override
    public void onRefresh() {
        // Starting again at 1 means a refresh fetches page 1, and its success moves lastPosition
        // to 2 for the following load-more.
        lastPosition = 1;
        loadInvitees(1);
    }

    @Override
    public void onLoadMore() {
        loadInvitees(lastPosition);
    }

    private void loadInvitees(int nextPage) {
        GameApi.getInstance().getInvitedUsers(nextPage, activity, new ApiCallback<JBeanInvitedUsers>() {
            @Override
            public void onSuccess(JBeanInvitedUsers result) {
                List<JBeanInvitedUsers.DataBean.ListBean> items = result.getData().getList();
                // True only for the first page, so the adapter can distinguish a fresh load from
                // appending a later page.
                inviteeAdapter.addItems(items, nextPage == 1);
                lastPosition++;
                // An empty list gives false for the first argument, telling the list there is
                // nothing further to load.
                recyclerView.onOk(items.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // The page counter is untouched on failure, so retrying load-more requests the
                // same page.
                recyclerView.onNg(errorCode, msg);
            }
        });
    }
}
