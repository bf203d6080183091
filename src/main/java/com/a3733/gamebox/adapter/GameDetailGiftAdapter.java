/*
 * Shows a game's gift packs as sections: each row sets its type label and lists that card's
 * entries in a nested UpGiftBagAdapter inside a non-scrolling list. tipXiaoHaoId is held by this
 * adapter and handed to each nested adapter on bind.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.adapter.UpGiftBagAdapter;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCardMulti;
import com.a3733.gamebox.widget.RadiusTextView;

public class GameDetailGiftAdapter extends HMBaseAdapter<BeanCardMulti> {

    private String tipXiaoHaoId = null;

    public GameDetailGiftAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanCardMulti item) {
        // The item's type is passed on, but onCreate builds the same layout for every type.
        return item.getItemType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflateView(viewGroup, R.layout.item_game_detail_gift));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvType)
        RadiusTextView tvType;
        @BindView(R.id.rv)
        RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanCardMulti item = getItem(position);

            tvType.setText(item.getType());

            // A fresh nested adapter is made on every bind, so a recycled row never keeps the
            // previous card's list.
            UpGiftBagAdapter adapter = new UpGiftBagAdapter(activity);
            adapter.setViewType(1);
            // Vertical scrolling is turned off so the inner list does not scroll on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv.setLayoutManager(layoutManager);//不滑动
            rv.setAdapter(adapter);
            adapter.setEnableFooter(false);
            adapter.addItems(item.getCardList(), true);
            // Each row's nested adapter gets the current id on every bind.
            adapter.setTipXiaoHaoId(tipXiaoHaoId);
        }
    }

    public void setTipXiaoHaoId(String id) {
        this.tipXiaoHaoId = id;
        // Rebinds every row so each nested adapter receives the new id.
        notifyDataSetChanged();
    }
}
