/*
 * Shows a list of game categories, where an entry with an empty nav title becomes a header row of
 * action tiles once tab actions have been set through setTabAction, and every other entry is drawn
 * by a TabCategoryItem. setTabAction has to run before the header holder is created, because the
 * HeaderViewHolder constructor reads tabActions at once. The header builds one tile per action,
 * sized from the screen width captured in the constructor. Each tile dispatches its own BeanAction
 * through ActionNavigator when clicked.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.widget.TabCategoryItem;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.ActionNavigator;
import app.image.ImageLoader;
import app.util2.DisplayUtil2;

/**
 * 标签分类适配器
 */
public class TabCategoryAdapter extends HMBaseAdapter<JBeanGameCateNav.GameCateBean> {

    /**
     * Null until setTabAction is called, and while it is null no item is given the header view
     * type.
     */
    public List<BeanAction> tabActions;
    /**
     * Screen width in pixels, read once at construction and used to size the header tiles.
     */
    public int screenWidth;
    /**
     * 10dp in pixels, used both as a tile's top and bottom padding and as its corner radius.
     */
    public int padding;

    public static final int VIEW_TYPE_HEADER = 101;

    public TabCategoryAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        padding = DisplayUtil2.dpToPx(10.0F);
    }

    @Override
    public int getItemViewType(int position, JBeanGameCateNav.GameCateBean item) {
        // an item without a nav title becomes the header, if tab actions were set
        if (isEmptyText(item.getNavTitle()))
            if (tabActions != null)
                return VIEW_TYPE_HEADER;
        return super.getItemViewType(position, item);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER)
            return new HeaderViewHolder(inflateView(parent, R.layout.item_category_header));
        return new TabCategoryItemHolder(new TabCategoryItem(activity));
    }

    public class TabCategoryItemHolder extends HMBaseViewHolder {

        public TabCategoryItem item;

        public TabCategoryItemHolder(TabCategoryItem itemView) {
            super(itemView);
            item = itemView;
        }

        @Override
        public void onBind(int position) {
            // The view is built in code rather than inflated, so init hands it the activity and
            // the bound category on every bind.
            item.init(activity, getItem(position));
        }
    }

    public class HeaderViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tagGroup) TagGroup tagGroup;

        /**
         * The header's content is built once here: the label list fixes the tag count, and getView
         * looks up the action at the same index in tabActions.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            List<String> texts = new ArrayList<>();
            // tabActions is non-null here because getItemViewType returns the header type only
            // while it is set.
            for (BeanAction action : tabActions) texts.add(action.getText1());
            tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
                @Override
                public int getCount() {
                    return texts.size();
                }

                @Override
                public View getView(String tag, int position) {
                    return buildActionView(tabActions.get(position));
                }
            });
        }

        /**
         * Nothing varies by position, because the tiles were already built in the constructor.
         */
        @Override
        public void onBind(int position) {
        }

        public final View buildActionView(BeanAction action) {
            View actionView = View.inflate(activity, R.layout.view_action_tab, null);
            actionView.setTag(action);
            actionView.setPadding(0, padding, 0, padding);
            ImageView imageView = actionView.findViewById(R.id.imageView);
            TextView textView = actionView.findViewById(R.id.textView);
            // Default tiles take about a quarter of the screen, e.g. 1080 / 4.1 = 263.4, cast to
            // 263 px. Style 2 instead takes half (540 px), widens the image to 142dp, drops its
            // padding and loads the background image instead of the icon.
            int width = (int) (screenWidth / 4.1);
            if (action.getStyle() == 2) {
                width = screenWidth / 2;
                imageView.getLayoutParams().width = DisplayUtil2.dpToPx(142.0F);
                imageView.setPadding(0, 0, 0, 0);
                ImageLoader.loadWithCacheStrategy(activity, action.getBgImgUrl(), imageView);
            } else {
                ImageLoader.loadWithCacheStrategy(activity, action.getIconUrl(), imageView);
            }
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the content.
            actionView.setLayoutParams(new ViewGroup.LayoutParams(width, -2));

            // Eight radii are an x and y pair for each of the four corners, all equal to padding,
            // giving uniform rounded corners.
            float[] p = {padding, padding, padding, padding, padding, padding, padding, padding};
            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(p, null, null));
            // Color.parseColor throws IllegalArgumentException if the bgColor string is not a
            // recognised colour.
            drawable.getPaint().setColor(Color.parseColor(action.getBgColor()));
            imageView.setBackgroundDrawable(drawable);
            textView.setText(action.getText1());

            // Subscribes to this tile's own view, so each tile opens its own action.
            RxView.clicks(actionView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The action is read back from the view tag set when the tile was
                            // built; throttleFirst lets only one click through per 500 ms.
                            ActionNavigator.dispatchAction(activity, (BeanAction) actionView.getTag());
                        }
                    });
            return actionView;
        }
    }

    /**
     * Must be called before the header holder is created for a header row to appear.
     */
    public void setTabAction(List<BeanAction> actions) {
        this.tabActions = actions;
    }

}
