/*
 * Shows one of four personal trade lists, chosen by an int extra that start() puts on the Intent
 * and getIntentData() reads into listType. For the buy and sell lists, initView() hides the
 * inherited swipe list and puts a TabMyTradeChildFragment into flContent. For the collection and
 * xiao hao lists, initView() attaches one adapter to the inherited recyclerView, and
 * onRefresh/onLoadMore go through loadList() to a paged GameApi request. Each success callback
 * fills the adapter and advances the shared page counter, so onRefresh must reset page to 1 before
 * it loads.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.tab.adapter.TransactionCollectXiaohaoAdapter;
import com.a3733.gamebox.tab.adapter.TransactionXiaoHaoAdapter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.xiaohao.TabMyTradeChildFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class TransactionMineListActivity extends BaseRecyclerActivity {

    /**
     * Intent extra key; when it is missing, getIntExtra falls back to 0, which matches no
     * LIST_TYPE_* code, so no title is set and no list is loaded.
     */
    public static String LIST_TYPE = "list_type";

    public static int LIST_TYPE_MY_COLLECT = 1;//我收藏的商品
    public static int LIST_TYPE_MY_ACCOUNT_SELL = 2;//我的售账号
    public static int LIST_TYPE_MY_ACCOUNT_BUY = 3;//我的购账号
    public static int LIST_TYPE_MY_XIAO_HAO = 4;//游戏小号管理

    /**
     * Holds one LIST_TYPE_* code and decides the title, the content view and which loader runs.
     */
    public int listType = 0;

    public TextView titleView;
    public FrameLayout contentLayout;

    /**
     * initView creates only the adapter that matches listType, so the other one stays null.
     */
    public TransactionCollectXiaohaoAdapter collectAdapter;
    public TransactionXiaoHaoAdapter xiaoHaoAdapter;

    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, TransactionMineListActivity.class);
        intent.putExtra(LIST_TYPE, listType);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // The title is a centered custom TextView, so it must exist before the branches below call
        // setText; an unknown listType leaves it empty.
        addTitleView(toolbar);
        if(listType == LIST_TYPE_MY_ACCOUNT_BUY) {
            titleView.setText(R.string.my_buying_number);
        }else if(listType == LIST_TYPE_MY_ACCOUNT_SELL) {
            titleView.setText(R.string.my_selling_number);
        }else if(listType == LIST_TYPE_MY_COLLECT) {
            titleView.setText(R.string.my_collection);
        }else if(listType == LIST_TYPE_MY_XIAO_HAO) {
            titleView.setText(R.string.my_trumpet);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_222222));
        toolbar.setBackgroundColor(Color.WHITE);
        // Clearing the built-in title keeps it from showing next to the centered titleView.
        toolbar.setTitle("");
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_activity_list;
    }

    @Override
    public void getIntentData() {
        if(getIntent() != null) {
            listType = getIntent().getIntExtra(LIST_TYPE, 0);
        }
    }

    @Override
    public void onRefresh() {
        // With page at 1, the callbacks pass true as the second addItems argument (page == 1), so
        // they replace the adapter's items instead of adding to them.
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // page keeps the value the last success left, so this fetches the next page.
        loadList();
    }

    public final void loadList() {
        // The buy and sell lists are filled by the fragment added in initView, so there is nothing
        // to fetch here.
        if(listType == LIST_TYPE_MY_ACCOUNT_BUY || listType == LIST_TYPE_MY_ACCOUNT_SELL) {
            return;
        }else if(listType == LIST_TYPE_MY_COLLECT) {
            loadCollectList();
        }else if(listType == LIST_TYPE_MY_XIAO_HAO) {
            loadXiaoHaoList();
        }
    }

    /**
     * Puts a generic no-data view into the inherited emptyLayout.
     */
    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_comment_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_data);
        emptyLayout.setEmptyView(emptyView);
    }

    /**
     * 获取我收藏的商品列表
     */
    public final void loadCollectList() {
        // Requests page number page; only onSuccess increments it, so a failure retries the same
        // page next time.
        GameApi.getInstance().getCollectionTrades(String.valueOf(5), page, activity, new ApiCallback<JBeanXiaoHaoTrade>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
            @Override
            public void onSuccess(JBeanXiaoHaoTrade jBeanXiaoHaoTrade) {
                List<BeanXiaoHaoTrade> list = jBeanXiaoHaoTrade.getData().getList();
                List<BeanXiaoHaoTrade> result = new ArrayList<>();
                // Every item is kept, and only its view type differs: status 7 gives view type 2
                // and any other status gives 1. For example, statuses [3, 7] give view types [1,
                // 2].
                for(int i = 0; i < list.size(); i++){
                    BeanXiaoHaoTrade beanXiaoHaoTrade = list.get(i);
                    if(beanXiaoHaoTrade.getStatus() == 7) {
                        beanXiaoHaoTrade.setViewType(2);
                        result.add(beanXiaoHaoTrade);
                    }else{
                        beanXiaoHaoTrade.setViewType(1);
                        result.add(beanXiaoHaoTrade);
                    }
                }
                collectAdapter.addItems(result, page == 1);
                page++;
                // Passes whether this page brought any items, together with the server message.
                recyclerView.onOk(result.size() > 0, jBeanXiaoHaoTrade.getMsg());
            }
        });
    }

    /**
     * 获取游戏小号列表
     */
    public final void loadXiaoHaoList() {

        // Requests page number page with "0" and an empty keyword.
        GameApi.getInstance().getAllPlayers(activity, page, String.valueOf(0), "", new ApiCallback<JBeanXiaoHaoAllPlayer>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoAllPlayer jBeanXiaoHaoAllPlayer) {
                // A null response or null data returns without touching the adapter, page or
                // recyclerView.
                if (jBeanXiaoHaoAllPlayer == null) return;
                JBeanXiaoHaoAllPlayer.DataBean data = jBeanXiaoHaoAllPlayer.getData();
                if (data == null) return;
                List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list = data.getList();
                if (list == null) list = new ArrayList<>();
                // The header is cleared on every success, so an empty-state header from an earlier
                // first page disappears once items arrive.
                xiaoHaoAdapter.setHeaderViewHolder(null);
                if (page == 1) {
                    if (list == null || list.isEmpty()) {
                        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
                        // -1 is MATCH_PARENT for the width, and the height is fixed at 300 dp
                        // converted to pixels.
                        emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, DisplayUtil2.dpToPx(300.0F)));
                        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
                        tvEmpty.setText(R.string.no_recyclable_trumpet);
                        // The header's content is set once above, so onBind has nothing to update.
                        xiaoHaoAdapter.setHeaderViewHolder(new HMBaseViewHolder(emptyView) {
                            @Override
                            public void onBind(int position) {

                            }
                        });
                    }
                }

                xiaoHaoAdapter.addItems(list, page == 1);
                // A null list is treated as empty, so on a later page it ends load-more.
                recyclerView.onOk(list.size() > 0, null);
                // Incremented after the adapter is filled, so the next onLoadMore asks for the
                // following page.
                page++;
            }
        });
    }

    /**
     * Builds an 18sp, fake-bold, centered title, held in titleView for initToolbar to set its
     * text.
     */
    public final void addTitleView(Toolbar toolbar) {
        titleView = new TextView(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        titleView.setLayoutParams(lp);
        toolbar.addView(titleView);
    }

    /**
     * Needs listType and the inherited swipeRefreshLayout and recyclerView to be set, and each
     * branch shows either flContent or the swipe list, never both.
     */
    public final void initView() {
        contentLayout = findViewById(R.id.flContent);
        if(listType == LIST_TYPE_MY_ACCOUNT_BUY) {
            contentLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            // The fragment is added only when the container does not already hold a restored one.
            if (getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
                // The buy list passes 1 to the fragment and the sell list passes 4.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.flContent, TabMyTradeChildFragment.newInstance(1))
                        .commit();
            }
        }else if(listType == LIST_TYPE_MY_ACCOUNT_SELL) {
            contentLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            if (getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.flContent, TabMyTradeChildFragment.newInstance(4))
                        .commit();
            }
        }else if(listType == LIST_TYPE_MY_COLLECT) {
            contentLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            collectAdapter = new TransactionCollectXiaohaoAdapter(activity);
            recyclerView.setAdapter(collectAdapter);
        }else if(listType == LIST_TYPE_MY_XIAO_HAO) {
            contentLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            xiaoHaoAdapter = new TransactionXiaoHaoAdapter(activity);
            recyclerView.setAdapter(xiaoHaoAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);
        // Runs after super.onCreate, which the view lookups and inherited views used here depend
        // on.
        initView();
        // The xiao hao list also shows its own header view when its first page is empty.
        showEmptyView();
    }

}
