/*
 * Maps each BeanCommon item to one of several row layouts. getItemViewType picks a numeric type
 * for each item, onCreate builds the holder for that type, and any type it does not list gets a
 * plain game holder. The game, grid and horizontal-grid holders are anonymous subclasses that send
 * their 'more' button hooks back to notifyBtnMoreClicked and notifyInitBtnMore, which pass them to
 * the one registered CommonAdapterListener. The adapter also keeps a list of ShownChangedListener
 * callbacks and relays each show/hide change to all of them.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.adapter.viewholder.AdBannerHolder;
import com.a3733.gamebox.adapter.viewholder.GameBannerHolder;
import com.a3733.gamebox.adapter.viewholder.GameHolder;
import com.a3733.gamebox.adapter.viewholder.GridViewHolder;
import com.a3733.gamebox.adapter.viewholder.HorizontalGridHolder;
import com.a3733.gamebox.adapter.viewholder.PagerCardHolder;
import com.a3733.gamebox.adapter.viewholder.TopicHolder;
import com.a3733.gamebox.adapter.viewholder.VideoBannerHolder;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends HMBaseAdapter<BeanCommon> {

    /**
     * The only receiver of 'more' button events. setOnCommonAdapterListener replaces it, and while
     * it is null those events are dropped.
     */
    public CommonAdapterListener listener;
    /**
     * Handed to each horizontal grid holder only when that holder is created. A change made
     * through setGridVisibleItemNum affects holders built afterwards, not ones that already exist.
     */
    public float visibleItemNum = 4.0f;

    /**
     * Filled through addCommonAdapterCallback, which keeps the list in registration order and free
     * of duplicates.
     */
    public List<ShownChangedListener> callbacks = new ArrayList<>();

    public CommonAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Types 2, 8, 10, 16, 17, 18 and 19 get their own holders. Any other value, including 0
        // for an item whose game has no thumbnail, reaches the game holder below.
        switch (viewType) {
            case ViewType.VIEW_TYPE_2:;
                return  new GameBannerHolder(activity, this, viewGroup);
            case ViewType.VIEW_TYPE_18:
                return createGridHolder(viewGroup);
            case ViewType.VIEW_TYPE_10:
                return createHorizontalGridHolder(viewGroup);
            case ViewType.VIEW_TYPE_16:
                return new TopicHolder(activity, this, viewGroup);
            case ViewType.VIEW_TYPE_8:
                return new AdBannerHolder(activity, this, viewGroup);
            case ViewType.VIEW_TYPE_17:
                return new VideoBannerHolder(activity, this, viewGroup);
            case ViewType.VIEW_TYPE_19:
                return new PagerCardHolder(activity, this, viewGroup);
        }
        return createGameHolder(viewGroup);
    }

    public final HMBaseViewHolder createGameHolder(ViewGroup viewGroup) {
        // Overriding the two hooks lets the holder report its button without knowing about the
        // listener; the adapter decides whether anyone receives the event.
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

    public final HMBaseViewHolder createGridHolder(ViewGroup viewGroup) {
        return new GridViewHolder(activity, this, viewGroup) {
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
        // The count is copied into the holder at creation time; the holder is not told about later
        // changes.
        holder.setVisibleItemNum(visibleItemNum);
        return holder;
    }

    public void setGridVisibleItemNum(float visibleItemNum) {
        this.visibleItemNum  = visibleItemNum;
    }

    @Override
    public int getItemViewType(int position, BeanCommon data) {
        // data must be non-null here. Example: type 0 with a thumb of "a.jpg" returns 2 and gets a
        // banner holder. Type 0 with an empty thumb or no game stays 0 and gets a game holder.
        // Type 10 is returned unchanged.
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
            // The listener's hook takes a TextView, so any other kind of view is ignored and the
            // listener is not called.
            if (view instanceof TextView) {
                listener.onInitBtnMore(bean, (TextView) view);
            }
        }
    }

    public void setOnCommonAdapterListener(CommonAdapterListener listener) {
        this.listener = listener;
    }

    public interface BtnMoreCallback {
        void onBtnMoreClicked(BeanCommon bean, View view);
        void onInitBtnMore(BeanCommon bean, TextView view);
    }

    public interface CommonAdapterListener {
        void onBtnMoreClicked(BeanCommon bean, View view);
        void onInitBtnMore(BeanCommon bean, TextView view);
    }

    /**
     * These values are what getItemViewType returns and what onCreate switches on. Numbers not
     * handled in onCreate still produce a game holder.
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
        int VIEW_TYPE_16 = 16;
        int VIEW_TYPE_18 = 18;
        int VIEW_TYPE_17 = 17;
        int VIEW_TYPE_9 = 9;
        int VIEW_TYPE_19 = 19;
    }


    public interface ShownChangedListener {
        void onShownChanged(boolean isHidden, boolean isVisibleToUser);
    }

    public void addCommonAdapterCallback(ShownChangedListener callback) {
        if (callback == null) {
            return;
        }
        // contains compares with equals, so a callback equal to one already registered is stored
        // once and notified once.
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    public void removeCommentAdapterCallback(ShownChangedListener callback) {
        if (callback == null) {
            return;
        }
        // Removes only the first match, which is enough because add never stores duplicates.
        callbacks.remove(callback);
    }

    public void onShownChanged(boolean hidden, boolean isVisible) {
        // Callbacks run in registration order. A callback that adds or removes callbacks while
        // being notified makes the ArrayList iterator throw ConcurrentModificationException.
        for (ShownChangedListener callback : callbacks) {
            callback.onShownChanged(hidden, isVisible);
        }
    }

}
