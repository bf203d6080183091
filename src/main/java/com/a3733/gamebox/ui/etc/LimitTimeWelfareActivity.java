package com.a3733.gamebox.ui.etc;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.LimitTimeWelfareAdapter;
import com.a3733.gamebox.bean.BeanLimitWelfare;
import com.a3733.gamebox.bean.JBeanLimitWelfare;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Limited-time welfare: goods exchangeable for gold in time slots. The list (gold_exchange/exchangeList) comes in one piece, grouped by time slot; the
 * adapter exchanges an item for gold (login required) and calls onRefresh afterwards so the
 * remaining stock is current.
 */
public class LimitTimeWelfareActivity extends BaseRecyclerActivity {

    public LimitTimeWelfareAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.limit_time_welfare);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LimitTimeWelfareAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        GameApi.getInstance().getLimitWelfareExchangeList(activity, new ApiCallback<JBeanLimitWelfare>() {
            @Override
            public void onSuccess(JBeanLimitWelfare result) {
                List<BeanLimitWelfare.ListBean> list = result.getData() == null ? null : result.getData().getList();
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                adapter.addItems(list, true);
                // Everything arrives at once; there is no further page.
                recyclerView.onOk(false, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
    }
}
