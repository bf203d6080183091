/*
 * Shows a paged list of invite rewards. onRefresh resets the page counter to 1 and loads page 1,
 * while onLoadMore requests page lastPosition. Each successful load hands its items to the
 * adapter, advances lastPosition and tells the list whether items came back.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserInviteAdapter;
import com.a3733.gamebox.bean.JBeanUserInvite;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

public class InviteListActivity extends BaseRecyclerActivity {

    private UserInviteAdapter inviteAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.reward_details);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inviteAdapter = new UserInviteAdapter(activity);
        recyclerView.setAdapter(inviteAdapter);

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the page sequence restart. Refresh loads page 1 and success sets
        // lastPosition to 2, so the next load-more fetches page 2 and then sets it to 3.
        lastPosition = 1;
        loadInvites(1);
    }

    @Override
    public void onLoadMore() {
        loadInvites(lastPosition);
    }

    private void loadInvites(int nextPage) {
        GameApi.getInstance().getInviteList(nextPage, activity, new ApiCallback<JBeanUserInvite>() {
            @Override
            public void onSuccess(JBeanUserInvite result) {
                List<JBeanUserInvite.DataBean.DataItem> items = result.getData().getList();
                // The flag is true only for page 1, which lets the adapter tell a refresh from an
                // append.
                inviteAdapter.addItems(items, nextPage == 1);
                lastPosition++;
                // An empty page reports false for the first argument, which is how the list learns
                // the data has run out.
                recyclerView.onOk(items.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // lastPosition is not advanced on failure, so the next load-more asks for the same
                // page again.
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

}
