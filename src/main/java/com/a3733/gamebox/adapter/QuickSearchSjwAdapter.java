/*
 * Lists quick search suggestions for the SearchSjwActivity screen, with no list footer. The row at
 * position 0 shows the game's icon and title and opens the game's detail page on tap. Each later
 * row shows a search glyph with the title and hands that title to the screen's keyword search.
 * Both row kinds share one layout and set on each bind which icon is visible.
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
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.sjw.tabfragment.childfragment.SearchSjwActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class QuickSearchSjwAdapter extends HMBaseAdapter<BeanGame> {

    public static final int TYPE_HEADER = 1;

    /**
     * The only host; the later rows call searchKeyword on it, and the single constructor always
     * sets it.
     */
    public SearchSjwActivity searchActivity;

    public QuickSearchSjwAdapter(SearchSjwActivity activity) {
        super(activity);
        footerEnabled = false;
        searchActivity = activity;
    }

    // 第一项显示游戏图标，其余只显示搜索词
    @Override
    public int getItemViewType(int position, BeanGame item) {
        if (position == 0)
            return TYPE_HEADER;
        return super.getItemViewType(position, item);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (TYPE_HEADER == viewType) {
            // Both holders inflate the same layout; only the views shown and the tap action
            // differ.
            return new ViewHolder(inflateView(parent, R.layout.item_quick_search_result));
        } else {
            return new SimpleViewHolder(inflateView(parent, R.layout.item_quick_search_result));
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.icSearch)
        ImageView icSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // Only the title is set here; this adapter binds no subtitle view.
            tvTitle.setText(item.getTitle());

            // Taps are throttled to one per 500 ms and open the game's detail, passing the icon
            // view along with the item.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivIcon);
                        }
                    });

            // The icon is loaded from the item's title picture and made visible, and the search
            // glyph is hidden.
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
            icSearch.setVisibility(View.GONE);
        }
    }

    public class SimpleViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.icSearch)
        ImageView icSearch;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            icSearch.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tvTitle.setText(item.getTitle());

            // Each throttled tap runs a keyword search on the host with this row's title.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            searchActivity.searchKeyword(item.getTitle());
                        }
                    });
        }
    }
}
