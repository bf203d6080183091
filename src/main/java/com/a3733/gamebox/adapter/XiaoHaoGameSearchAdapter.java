/*
 * Lists the search texts stored in the local database for the game picker of
 * XiaoHaoChooseGameActivity. Each row's taps are routed back to that activity. The delete icon
 * removes the stored record through its DAO and asks the activity to reload. A tap on the rest of
 * the row hands the saved text to startSearchByHistory. Both taps are throttled to one per 500 ms.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearch;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoChooseGameActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.DbManager;

/**
 * Shows saved search history for the small-account game picker; each row can delete its entry or
 * rerun the search.
 */
public class XiaoHaoGameSearchAdapter extends HMBaseAdapter<LBeanXiaoHaoGameSearch> {
    /**
     * Typed to the concrete activity because the row handlers call its refreshHistoryData and
     * startSearchByHistory.
     */
    public XiaoHaoChooseGameActivity chooseGameActivity;
    public XiaoHaoGameSearchAdapter(XiaoHaoChooseGameActivity activity) {
        super(activity);
        // History rows are a fixed local list, so the load-more footer is turned off.
        footerEnabled = false;
        this.chooseGameActivity = activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_search_xiaohao_game_history));
    }


    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item leaves the row's text as it was and attaches no click handlers.
            LBeanXiaoHaoGameSearch bean = getItem(position);
            if(bean == null)
                return;
            tvTitle.setText(bean.getSearchXiaoHaoGame());

            //点击删除
            RxView.clicks(ivDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    // The entry is removed from the local database first; the activity then
                    // reloads the list, so the adapter never edits its own items here.
                    DbManager.getInstance().getSession().getLBeanXiaoHaoGameSearchDao().delete(bean);
                    // Reloading through the activity keeps the shown list equal to the stored
                    // table after each delete.
                    chooseGameActivity.refreshHistoryData();

                }
            });

            //顺便绑定个点击事件，方便走搜索
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    // Tapping anywhere else on the row repeats the search with the saved text.
                    chooseGameActivity.startSearchByHistory(bean.getSearchXiaoHaoGame());
                }
            });
        }
    }
}
