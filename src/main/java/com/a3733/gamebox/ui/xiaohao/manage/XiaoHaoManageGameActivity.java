/*
 * Shows the paged list of items for a single game, which start passes in as a Serializable "item"
 * extra. initData copies that item's appId, and loadData sends no request while appId is empty, so
 * an item without an appId leaves the list unloaded. onRefresh restarts at page 1, and bus
 * messages with code 10001 trigger it. lastPosition advances after every successful response. The
 * toolbar title is formatted from the game name when the name is not empty.
 */
package com.a3733.gamebox.ui.xiaohao.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.XiaoHaoManageAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

// 小号管理-单个游戏的小号列表
public class XiaoHaoManageGameActivity extends BaseRecyclerActivity {

    /**
     * Defaults to "" and is replaced only by a non-empty appId from the item, so loadData can test
     * it alone.
     */
    public String appId = "";
    public JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean gameItem;

    public XiaoHaoManageAdapter adapter;

    public Disposable busSubscription;

    public static void start(Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean item) {
        // A null item starts nothing.
        if (item == null) return;

        Intent intent = new Intent(context, XiaoHaoManageGameActivity.class);
        // Stored as a Serializable extra, matching the getSerializableExtra read in initData.
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // With an empty game name the title is left as set elsewhere.
        if (!isEmptyText(gameItem.getGameName())) {
            toolbar.setTitle(String.format(getString(R.string.trumpet_placeholder_1), gameItem.getGameName()));
        }
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            gameItem = (JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean) intent.getSerializableExtra("item");
            if (gameItem != null && !isEmptyText(gameItem.getAppId()))
                appId = gameItem.getAppId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setAdapter(adapter = new XiaoHaoManageAdapter(activity));
        showEmptyView();
        subscribeRxBus();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public final void loadData() {
        // No request is sent and the list shows nothing until appId is set.
        if (isEmptyText(appId)) return;

        // The keyword argument is always empty here; results are narrowed by appId alone.
        GameApi.getInstance().getXiaoHaoManage(activity, lastPosition, "", appId, new ApiCallback<JBeanXiaoHaoManage>() {
            @Override
            public void onSuccess(JBeanXiaoHaoManage bean) {
                List<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> list = bean.getData().getList();
                if (list != null) {
                    // Page 1 replaces the adapter's items and later pages append.
                    adapter.addItems(list, lastPosition == 1);
                    recyclerView.setAutoScrollToTop(!list.isEmpty());
                    recyclerView.onOk(list.size() > 0, bean.getMsg());
                } else {
                    // A null list is reported as a failure with code -1 and the server's message.
                    recyclerView.onNg(-1, bean.getMsg());
                }
                // Advances even when the list was null, so the next load-more skips to the
                // following page.
                lastPosition++;
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(getString(R.string.no_trumpet));
        emptyLayout.setEmptyView(emptyView);
    }

    public final void subscribeRxBus() {
        // Drops any earlier subscription first, so repeated calls keep a single listener.
        RxBus.dispose(busSubscription);
        busSubscription = RxBus.getDefault().observeEvent(RxBusBaseMessage.class)
                .subscribe(new Consumer<RxBusBaseMessage>() {
                    @Override
                    public void accept(RxBusBaseMessage message) throws Exception {
                        // Any screen that posts code 10001 on the bus reloads this list from page
                        // 1.
                        if (message.getCode() == 10001) {
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so no refresh runs after the activity is destroyed.
        RxBus.dispose(busSubscription);
    }
}
