/*
 * Shows recently played games, each cell with the game's icon and title, and opens the game's
 * detail screen when a cell is tapped. The holder's constructor fixes the cell width so that four
 * and a half cells span the screen width minus 50 dp. Items come from the HMBaseAdapter base class
 * through getItem.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

public class RecentlyPlayAdapter extends HMBaseAdapter<BeanGame> {

    public RecentlyPlayAdapter(Activity activity) {
        super(activity);
    }

    /**
     * All three accessors return the same activity that was passed to the constructor.
     */
    public static Activity getResourceActivity(RecentlyPlayAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getImageActivity(RecentlyPlayAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getDetailActivity(RecentlyPlayAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_recently_play));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Example: on a 1080 px wide screen where dpToPx(50) gives 150, the width is 930 px,
            // and 930 / 4.5 = 206.67 is cast down to cells of 206 px.
            int width = getResourceActivity(RecentlyPlayAdapter.this).getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(50.0F);
            itemView.setLayoutParams(new RecyclerView.LayoutParams((int) (width / 4.5), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBind(int position) {
            BeanGame bean = getItem(position);
            ImageLoader.loadPlain(getImageActivity(RecentlyPlayAdapter.this), bean.getTitlepic(), ivIcon);
            tvTitle.setText(bean.getTitle());

            // Only the first tap in each 500 ms opens the detail screen. The icon view is passed
            // along with the bean.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(getDetailActivity(RecentlyPlayAdapter.this), bean, ivIcon);
                        }
                    });
        }

    }

}
