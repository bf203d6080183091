/*
 * Shows the welfare page: a gold balance in tvCoin and a recycler list of welfare items. loadData
 * calls GameApi without a page number. It writes the balance, then adds the list, where
 * lastPosition only decides whether items replace or append. Refresh resets lastPosition to 1.
 * Adding gold from a task reloads the whole page. A user-change subscription only sets needRefresh
 * and is disposed when the view is destroyed.
 */
package com.a3733.gamebox.tab.fragment.welfare;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanStrategyAddGold;
import com.a3733.gamebox.bean.JBeanWelfare;
import com.a3733.gamebox.tab.adapter.WelfareAdapter;
import com.a3733.gamebox.tab.adapter.WelfareTaskAdapter;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

public class WelfareFragment extends BaseRecyclerFragment {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.header)
    RecyclerViewHeader header;

    @BindView(R.id.tvCoin)
    TextView tvCoin;
    public WelfareAdapter adapter;

    /**
     * Kept so that onDestroyView can dispose the user-change subscription made in initViews.
     */
    public Disposable subscription;
    /**
     * Read from the "trans_status_bar" argument, which defaults to true when the argument is
     * absent.
     */
    public boolean transStatusBar;

    public WelfareFragment() {
    }

    public static WelfareFragment newInstance(boolean transStatusBar) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new WelfareAdapter(activity);
        // After a task grants gold, the page reloads from the start so that the balance and the
        // task states are fetched again.
        adapter.setCallback(new WelfareTaskAdapter.AddGoldCallback() {
            @Override
            public void onGoldAdded(JBeanStrategyAddGold.DataBean dataBean) {
                onRefresh();
            }
        });
        recyclerView.setAdapter(adapter);

        header.attachTo(recyclerView);

        RxBus rxBus = RxBus.getDefault();
        subscription = rxBus.observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull UserManager.UserChangedEvent userChangedEvent) throws Exception {
                        // This only marks the list as stale; no request is made here.
                        needRefresh = true;
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // The subscription is disposed before super so that no user-change event reaches the
        // fragment after its view is gone.
        RxBus.dispose(subscription);
        super.onDestroyView();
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
        GameApi.getInstance().getMainWelfare(activity, new ApiCallback<JBeanWelfare>() {
            @Override
            public void onSuccess(JBeanWelfare jBeanWelfare) {
                JBeanWelfare.Data data = jBeanWelfare.getData();
                // A null data object leaves the balance and the list as they were, and onOk is not
                // called.
                if (data == null) {
                    return;
                }

                // Shows "0" whenever isEmptyText reports the gold text as empty.
                tvCoin.setText(isEmptyText(data.getGold()) ? "0" : data.getGold());

                List<JBeanWelfare.BeanList> list = data.getList();
                if (list != null) {
                    // Page 1 replaces the existing items; any later load appends the returned list
                    // after them.
                    adapter.addItems(list, lastPosition == 1);
                    // Always passes false, whatever the list size. This differs from the video
                    // list, which passes whether the page had items.
                    recyclerView.onOk(false, null);
                    if (lastPosition == 1) {
                        // Only a fresh first page scrolls back to the top; appended loads keep the
                        // user's position.
                        recyclerView.scrollToPosition(0);
                    }
                    lastPosition++;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's own code is passed on, along with the message.
                recyclerView.onNg(code, msg);
            }
        });
    }
}
