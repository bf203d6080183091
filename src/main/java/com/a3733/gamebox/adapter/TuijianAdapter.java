/*
 * Feeds a list of recommended entries in which each BeanGame row is either a single game card or a
 * horizontal strip of zhuanti items. getItemViewType picks the row kind, onCreate inflates the
 * matching holder, and each holder fills itself from getItem in onBind. The cover ratio comes from
 * the first item of each non-empty batch given to addItems. Game holders read it only when they
 * are created, so it has to be set before those holders are built.
 */
package com.a3733.gamebox.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.TabZhuantiActivity;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TuijianAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Row kinds; onCreate builds a ZhuantiViewHolder for TYPE_ZHUANTI and a GameViewHolder for any
     * other value.
     */
    public interface ViewType {
        int TYPE_GAME = 1;
        int TYPE_ZHUANTI = 2;
    }

    /**
     * Width-to-height ratio of game covers, 2.25 until addItems gets a non-empty batch.
     */
    public double scale = 2.25;
    public final int[] coverSize;

    public TuijianAdapter(Activity activity) {
        super(activity);
        coverSize = DisplayUtil2.getScreenSize(activity);
    }

    @Override
    public List<Animator> getItemAnimators(View view, int pos) {
        // The first two positions get no animators; every later row fades in and grows from zero
        // to full size on both axes.
        if (pos < 2)
            return null;

        List<Animator> anims = new ArrayList<>();
        anims.add(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        anims.add(ObjectAnimator.ofFloat(view, "scaleX", 0, 1));
        anims.add(ObjectAnimator.ofFloat(view, "scaleY", 0, 1));
        return anims;
    }

    @Override
    public int getItemViewType(int pos, BeanGame beanGame) {
        int viewType = beanGame.getViewType();
        // Zero means the bean set no type, so it is derived: a null or empty zhuanti list gives a
        // game row, otherwise a zhuanti row; nonzero values pass through unchanged.
        if (viewType == 0) {
            List<BeanZhuanti.InfoBean> list = beanGame.getZhuanti();
            if (list == null || list.isEmpty()) {
                viewType = ViewType.TYPE_GAME;
            } else {
                viewType = ViewType.TYPE_ZHUANTI;
            }
        }
        return viewType;
    }

    @Override
    public void addItems(List<BeanGame> items, boolean clear) {
        // The base class stores the items first; a null or empty batch keeps the previous scale.
        super.addItems(items, clear);
        if (items != null && !items.isEmpty()) {
            scale = items.get(0).getScale();
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == ViewType.TYPE_ZHUANTI) {
            return new ZhuantiViewHolder(inflateView(parent, R.layout.item_tuijian_zhuanti));
        } else {
            return new GameViewHolder(inflateView(parent, R.layout.item_tuijian));
        }
    }

    public class GameViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)      ImageView ivIcon;
        @BindView(R.id.tvTitle)     TextView tvTitle;
        @BindView(R.id.tvFrom)      TextView tvFrom;
        @BindView(R.id.tvAD)        TextView tvAD;
        @BindView(R.id.layoutCover) RelativeLayout layoutCover;
        @BindView(R.id.ivCover)     ImageView ivCover;
        @BindView(R.id.tvSubTitle)  TextView tvSubTitle;

        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Height is fixed once per holder from the scale current at creation, e.g.
            // coverSize[0] 1080 / 2.25 = 480; a recycled holder keeps it even if scale later
            // changes.
            int[] coverSize = TuijianAdapter.this.coverSize;
            int height = (int) (coverSize[0] / scale);
            DisplayUtil2.setViewHeight(layoutCover, height);
        }

        @Override
        public void onBind(int pos) {
            BeanGame item = getItem(pos);
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            tvTitle.setText(item.getTitle());
            tvAD.setVisibility(item.isAd() ? View.VISIBLE : View.GONE);

            ImageLoader.loadPlain(activity, item.getTitleimg(), ivCover);
            tvSubTitle.setText(item.getSmalltext());
            // Clicks within 500 ms of the last handled one are dropped; icon and cover views go to
            // GameDetailActivity.start with the cover URL.
            RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        GameDetailActivity.start(activity, item, ivIcon, ivCover, item.getTitleimg());
                    });
        }
    }

    public class ZhuantiViewHolder extends HMBaseViewHolder {

        @BindView(R.id.recyclerView) RecyclerView recyclerView;
        @BindView(R.id.btnMore) View btnMore;

        public ZhuantiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each zhuanti row owns one horizontal TuijianZhuantiAdapter, made with the holder and
            // reused across binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            TuijianZhuantiAdapter adapter = new TuijianZhuantiAdapter(activity);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onBind(int pos) {
            BeanGame item = getItem(pos);
            // The row's zhuanti list is handed to the inner adapter on every bind, so a recycled
            // row gets the current row's items.
            List<BeanZhuanti.InfoBean> list = item.getZhuanti();
            ((TuijianZhuantiAdapter) recyclerView.getAdapter()).setItems(list);

            // The more button opens TabZhuantiActivity, ignoring repeat clicks inside 500 ms.
            RxView.clicks(btnMore).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, TabZhuantiActivity.class);
                    }
                });
        }
    }

}
