/*
 * Groups strategy-page sections into nested lists, picking a row type from each section's content.
 * getItemViewType decides from the section's article list, and onCreate hands that type to the
 * ViewHolder, which fixes the inner layout manager once. onBind then builds a fresh child adapter
 * of the matching kind on every bind. The strategy passed to the constructor is shared with every
 * tag adapter this class creates.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.bean.BeanStrategy;

import java.util.List;

/**
 * Sections of the strategy game page. A section with articles lists them (each opens the article
 * detail); a section without articles shows its tags, each opening the more-strategies list for
 * the game given in the constructor.
 */
public class GameIntroduceAdapter extends HMBaseAdapter<BeanIntroduceList> {

    /**
     * A row is TYPE_ARTICLES only when its new list is non-null and non-empty; any other section,
     * including one with a null list, is TYPE_TAGS.
     */
    public static final int TYPE_ARTICLES = 0;
    public static final int TYPE_TAGS = 1;

    /**
     * Handed unchanged to each StrategyTagAdapter built in onBind, so every tag opens lists for
     * this same game.
     */
    public BeanStrategy strategy;

    public GameIntroduceAdapter(Activity activity, BeanStrategy strategy) {
        super(activity);
        this.strategy = strategy;
    }

    @Override
    public int getItemViewType(int position, BeanIntroduceList item) {
        List<BeanIntroduceList.NewList> list = item.getNewList();
        // Example: a section with an empty new list and three tags gives TYPE_TAGS and is shown as
        // a grid.
        return list != null && !list.isEmpty() ? TYPE_ARTICLES : TYPE_TAGS;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_introduce), viewType);
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        /**
         * Kept because the layout manager is chosen only in the constructor, so onBind must branch
         * the same way for the adapter to match the layout.
         */
        public int viewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
            // The inner list does not take part in nested scrolling and moves with the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            if (viewType == TYPE_ARTICLES) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            } else {
                // Tags are laid out four per row.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            }
        }

        @Override
        public void onBind(int position) {
            BeanIntroduceList item = getItem(position);
            tvTitle.setText(item.getTitle());
            if (viewType == TYPE_ARTICLES) {
                // A new child adapter is made on every bind, and addItems with true replaces its
                // contents, so a recycled holder never shows the previous section's items.
                StrategyArticleAdapter articleAdapter = new StrategyArticleAdapter(activity);
                articleAdapter.footerEnabled = false;
                recyclerView.setAdapter(articleAdapter);
                articleAdapter.addItems(item.getNewList(), true);
            } else {
                StrategyTagAdapter tagAdapter = new StrategyTagAdapter(activity, strategy);
                recyclerView.setAdapter(tagAdapter);
                tagAdapter.addItems(item.getTagList(), true);
            }
        }
    }
}
