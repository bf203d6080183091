/*
 * Loads the follow tab and switches the recycler between two adapters by what page 1 brings. The
 * no-data adapter is shown first, and again whenever page 1 has no posts for a logged-in user.
 * Otherwise the has-data adapter takes over on page 1 and gets the recommended users, and every
 * page's posts are added to it. Refresh resets the shared page counter lastPosition to 1, load
 * more asks for the page it holds, and the counter moves on only when posts were added.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.Dynamic2AttentionHasDataAdapter;
import com.a3733.gamebox.adapter.Dynamic2AttentionNoDataAdapter;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;

/**
 * The community "follow" tab: posts of the users one follows, with recommended users on top; with
 * nothing followed (or logged out) only the recommended users show, to follow from there.
 */
public class DynamicFollowedFragment extends BaseRecyclerFragment {

    public static final int TYPE_FOLLOWED = 1;
    public static final int LIST_ROWS = 20;

    public Dynamic2AttentionHasDataAdapter hasDataAdapter;
    public Dynamic2AttentionNoDataAdapter noDataAdapter;

    public static DynamicFollowedFragment newInstance() {
        return new DynamicFollowedFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        hasDataAdapter = new Dynamic2AttentionHasDataAdapter(activity);
        noDataAdapter = new Dynamic2AttentionNoDataAdapter(activity);
        // Until the first response arrives, the recommended-users adapter is the one in place.
        recyclerView.setAdapter(noDataAdapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().loadAttentions(TYPE_FOLLOWED, page, LIST_ROWS, activity, new ApiCallback<JBeanAttention>() {
            @Override
            public void onSuccess(JBeanAttention result) {
                JBeanAttention.DataBean data = result.getData();
                if (data == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                List<JBeandDynamic.DataBean.Dynamic2SquareBean> list = data.getList();
                List<JBeanAttention.DataBean.RecommendFollowBean> recommends = data.getRecommendFollow();
                // A logged-out user never gets the post list, even if the response carries posts.
                boolean hasPosts = UserManager.getInstance().isLoggedIn() && list != null && !list.isEmpty();
                // Only page 1 switches to the recommendations; a later page without posts falls
                // through, adds nothing and ends paging.
                if (page == 1 && !hasPosts) {
                    // Nothing followed yet: only the recommended users, to follow from here.
                    recyclerView.setAdapter(noDataAdapter);
                    noDataAdapter.attItemsData(recommends, 1);
                    noDataAdapter.notifyDataSetChanged();
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                if (page == 1) {
                    // Set again on every refresh, since an earlier page 1 may have left the
                    // no-data adapter in place.
                    recyclerView.setAdapter(hasDataAdapter);
                    hasDataAdapter.setData(recommends);
                }
                // A null list becomes an empty one, so the adapter always gets a list along with
                // the page number.
                hasDataAdapter.addItemData(list == null ? new java.util.ArrayList<JBeandDynamic.DataBean.Dynamic2SquareBean>() : list, page);
                hasDataAdapter.notifyDataSetChanged();
                lastPosition++;
                // More is offered only after a full page of 20 posts; a null or shorter list ends
                // paging.
                recyclerView.onOk(list != null && list.size() >= LIST_ROWS, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
