/*
 * Lists apps for earning points page by page through GameApi.getIntegralApps, shows the server
 * notice, puts a recent-downloads row at the front of any page that has one, and submits each
 * loaded list to MakeGoldManager. lastPosition is the page counter: onRefresh sets it to 1 and a
 * successful load advances it. The id of the logged-in user is kept at refresh time. When the
 * fragment is shown again and a different user is logged in, the list is reloaded.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MakeGoldAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRecentDl;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.MakeGoldManager;
import app.user.UserManager;

/**
 * @Description 赚钱
 */
public class TabMakeGoldFragment extends BaseRecyclerFragment {

    @BindView(R.id.header)
    RecyclerViewHeader header;

    @BindView(R.id.tvNotice)
    TextView tvNotice;

    public MakeGoldAdapter adapter;

    /**
     * Set only when a user is logged in at refresh; otherwise it keeps its previous value, which
     * may be null, and a null value skips the user-switch check.
     */
    public String cachedUserId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_gold;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new MakeGoldAdapter(activity);
        recyclerView.setAdapter(adapter);

        header.attachTo(recyclerView);
        header.setVisibility(View.GONE);
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void onRefresh() {
        if (UserManager.getInstance().isLoggedIn()) {
            cachedUserId = UserManager.getInstance().getUserId();
        }
        lastPosition = 1;
        // A refresh is the same request as a load-more, with the page reset to 1.
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        ApiCallback callback = new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int errorCode, String msg) {
                // Once the fragment is destroyed, late callbacks return before touching any views.
                if (destroyed) {
                    return;
                }
                recyclerView.onNg(errorCode, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                if (destroyed) {
                    return;
                }
                header.setVisibility(View.VISIBLE);
                JBeanGameList.DataBean dataBean = bean.getData();
                String notice = dataBean.getNotice();
                // An empty notice leaves the previous text in place.
                if (!isEmptyText(notice)) {
                    tvNotice.setText(notice);
                }
                List<BeanRecentDl> recentDl = dataBean.getRecentDl();
                List<BeanGame> list = dataBean.getList();
                if (recentDl != null && recentDl.size() > 0) {
                    BeanGame recentDlGame = new BeanGame();
                    recentDlGame.setRecentDlAndViewType(recentDl);
                    list.add(0, recentDlGame);
                }
                // Page 1 replaces the adapter's items; later pages are appended.
                adapter.addItems(list, lastPosition == 1);
                // The count includes any recent-downloads row, so 19 games plus that row make 20
                // and report more data.
                recyclerView.onOk(list.size() >= 20, bean.getMsg());
                MakeGoldManager.getInstance().submitGames(activity, list);

                ++lastPosition;
            }
        };
        GameApi.getInstance().getIntegralApps(activity, lastPosition, callback);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromInit) {
        super.onShownChanged(shown, fromInit);
        // Skips the first show; on later shows with a user logged in, the current items are
        // submitted again.
        if (shown && !fromInit && UserManager.getInstance().isLoggedIn()) { // 不是第一次加载，那么，同一用户进入，加载用户游戏，切换用户，重刷列表
            MakeGoldManager.getInstance().submitGames(activity, adapter.getItems());
            // A different logged-in user triggers a full reload from page 1; the same user only
            // gets the resubmission above.
            if (cachedUserId != null && !cachedUserId.equals(UserManager.getInstance().getUserId())) {
                onRefresh();
            }
        }
    }

}
