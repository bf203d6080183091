/*
 * Shows the prizes of a gold raffle result as rows of a goods icon and a goods name, taken from
 * BeanGoldRaffle.ListBean items. Each holder binds its two views once in its constructor, and
 * onBind fills them for the row's position.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGoldRaffle;

import app.image.ImageLoader;

public class GoldRaffleResultAdapter extends HMBaseAdapter<BeanGoldRaffle.ListBean> {

    public GoldRaffleResultAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GoldRaffleHolder(inflateView(parent, R.layout.item_gold_raffle_result));
    }

    public class GoldRaffleHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGoldResultImage)
        ImageView ivGoldResultImage;
        @BindView(R.id.tvGoldResultText)
        TextView tvGoldResultText;

        public GoldRaffleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int pos) {
            BeanGoldRaffle.ListBean listBean = getItem(pos);
            // Returning on a null item leaves the row showing the icon and name it had before,
            // because the holder may have been used for another position.
            if (listBean == null) {
                return;
            }
            String goodsIconUrl = listBean.getGoodsIconUrl();
            String goodsName = listBean.getGoodsName();
            // The icon is loaded plainly, with no rounding and no drawable argument passed.
            ImageLoader.loadPlain(activity, goodsIconUrl, ivGoldResultImage);
            tvGoldResultText.setText(goodsName);
        }
    }
}
