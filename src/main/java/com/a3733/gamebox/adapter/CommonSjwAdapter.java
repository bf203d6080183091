/*
 * Maps BeanCommon items to one of three row layouts. getItemViewType turns an untyped item whose
 * game has a thumbnail into type 2. onCreate then builds a banner holder for type 2, a horizontal
 * grid holder for type 10, and a game holder for everything else. The game and grid holders
 * forward their 'more' button hooks to notifyBtnMoreClicked and notifyInitBtnMore, which pass them
 * to the single OnBtnMoreListener if one is set.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.adapter.viewholder.GameBannerHolder;
import com.a3733.gamebox.adapter.viewholder.GameHolder;
import com.a3733.gamebox.adapter.viewholder.HorizontalGridHolder;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;

public class CommonSjwAdapter extends HMBaseAdapter<BeanCommon> {

    /**
     * The only receiver of 'more' button events. It is null until setOnCommonAdapterListener is
     * called, and events are dropped while it is null.
     */
    public OnBtnMoreListener listener;
    /**
     * Read only in createHorizontalGridHolder, so it must be set before those holders are created.
     */
    public float visibleItemNum = 4.0f;

    public CommonSjwAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Only types 2 and 10 have dedicated holders here; types such as 8 or 16 fall through to a
        // game holder.
        switch (viewType) {
            case ViewType.VIEW_TYPE_2:
                return new GameBannerHolder(activity, this, viewGroup);
            case ViewType.VIEW_TYPE_10:
                return createHorizontalGridHolder(viewGroup);
        }
        return createGameHolder(viewGroup);
    }

    public final HMBaseViewHolder createGameHolder(ViewGroup viewGroup) {
        return new GameHolder(activity, this, viewGroup) {
            @Override
            public void onBtnMoreClicked(BeanCommon bean, View view) {
                notifyBtnMoreClicked(bean, view);
            }

            @Override
            public void onInitBtnMore(BeanCommon bean, TextView view) {
                notifyInitBtnMore(bean, view);
            }
        };
    }

    // 横向GRID-调出更多游戏信息
    public final HMBaseViewHolder createHorizontalGridHolder(ViewGroup viewGroup) {
        HorizontalGridHolder holder = new HorizontalGridHolder(activity, this, viewGroup) {
            @Override
            public void onBtnMoreClicked(BeanCommon bean, View view) {
                notifyBtnMoreClicked(bean, view);
            }

            @Override
            public void onInitBtnMore(BeanCommon bean, TextView view) {
                notifyInitBtnMore(bean, view);
            }
        };
        // The count is copied into the holder when it is built; later calls to
        // setGridVisibleItemNum do not reach it.
        holder.setVisibleItemNum(visibleItemNum);
        return holder;
    }

    public void setGridVisibleItemNum(float visibleItemNum) {
        this.visibleItemNum  = visibleItemNum;
    }

    @Override
    public int getItemViewType(int position, BeanCommon data) {
        // Example: an item of type 0 whose game has a non-empty thumb yields 2, a banner. Type 0
        // with no game or an empty thumb yields 0, which onCreate renders with a game holder.
        int viewType = data.getViewType();
        if (viewType == 0) {
            BeanGame bean = data.getGame();
            if (bean != null) {
                // a game with a thumbnail is shown as a banner
                if (!isEmptyText(bean.getThumb())) {
                    return ViewType.VIEW_TYPE_2;
                }
            }
        }
        return viewType;
    }

    public final void notifyBtnMoreClicked(BeanCommon bean, View view) {
        if (listener != null) {
            listener.onBtnMoreClicked(bean, view);
        }
    }

    public final void notifyInitBtnMore(BeanCommon bean, View view) {
        if (listener != null) {
            // Views that are not TextViews are skipped, because the listener hook needs a
            // TextView.
            if (view instanceof TextView) {
                listener.onInitBtnMore(bean, (TextView) view);
            }
        }
    }

    public void setOnCommonAdapterListener(OnBtnMoreListener listener) {
        this.listener = listener;
    }

    public interface BtnMoreCallback {
        void onBtnMoreClicked(BeanCommon bean, View view);
        void onInitBtnMore(BeanCommon bean, TextView view);
    }

    public interface OnBtnMoreListener {
        void onBtnMoreClicked(BeanCommon bean, View view);
        void onInitBtnMore(BeanCommon bean, TextView view);
    }

    /**
     * These values are what getItemViewType returns; only 2 and 10 are treated specially in
     * onCreate.
     */
    public interface ViewType {
        int VIEW_TYPE_1 = 1;
        int VIEW_TYPE_2 = 2;
        int VIEW_TYPE_3 = 3;
        int VIEW_TYPE_4 = 4;
        int VIEW_TYPE_6 = 6;
        int VIEW_TYPE_5 = 5;
        int VIEW_TYPE_7 = 7;
        int VIEW_TYPE_8 = 8;
        int VIEW_TYPE_10 = 10;
        int VIEW_TYPE_11 = 11;
        int VIEW_TYPE_12 = 12;
        int VIEW_TYPE_14 = 14;
        int VIEW_TYPE_13 = 13;
        int VIEW_TYPE_15 = 15;
        int VIEW_TYPE_9 = 9;
    }

}
