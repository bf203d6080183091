/*
 * Shows the user's released recommendations as a paged list filled by loadRecommendGames.
 * onRefresh resets page to 1 and onLoadMore fetches the next page. Each success adds the items,
 * advances page and tells the recycler whether anything came back, along with the server message.
 */
package com.a3733.gamebox.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.player.MyRecommendListAdapter;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import api.ApiManager;
import app.api.ApiCallback;

import app.util2.ActivityUtils;

public class MyRecommendListActivity extends BaseRecyclerActivity {

    public MyRecommendListAdapter adapter;

    /**
     * Opens this screen from any context; no extras are put into the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyRecommendListActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend_list;
    }

    @Override
    public void initData2() {
        Intent intent = getIntent();
    }


    public final void initEmptyView() {
        View view = View.inflate(context, R.layout.layout_comment_empty, null);
        TextView tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_release_content);
        emptyLayout.setEmptyView(view);
    }

    public final void loadRecommendList() {

        ApiManager.getInstance().loadRecommendGames(context, page, new ApiCallback<JBeanPlayerRecommendList>() {
            @Override
            public void onFail(int i, String e) {
                recyclerView.onNg(i, e);
            }

            @Override
            public void onSuccess(JBeanPlayerRecommendList jBean) {
                // addItems is told whether this is page 1; page advances after every successful
                // response, even an empty one.
                List<JBeanPlayerRecommendList.DataBean.DataList> list = jBean.getData().getList();
                adapter.addItems(list, page == 1);
                page++;
                recyclerView.onOk(list.size() > 0, jBean.getMsg());
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.my_releases));
        applyToolbarStyle();
    }

    public final void initView() {
        adapter = new MyRecommendListAdapter(context);
        recyclerView.setAdapter(adapter);
        // 0xFFFFFFFF is opaque white in ARGB.
        swipeRefreshLayout.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it creates the adapter that every load callback adds items to.
        initView();
        initEmptyView();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRecommendList();
    }

    @Override
    public void onLoadMore() {
        loadRecommendList();
    }
}
