/*
 * Lists quick search suggestions for one of three host screens, with the list footer turned off.
 * The row at position 0 shows the game's icon and title, while each later row shows a search glyph
 * and the title. Each constructor sets exactly one host field. The click handlers choose their
 * action by checking the hosts in a fixed order: search screen, then publish search, then order
 * tab.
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
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.player.PublishSearchActivity;
import com.a3733.gamebox.ui.user.MyOrderTabActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiEndpoints;

import util.GameIconBinder;

public class QuickSearchAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Only position 0 uses this type; every other row takes the base adapter's type.
     */
    public static final int TYPE_HEADER = 1;

    public SearchActivity searchActivity;
    public PublishSearchActivity publishSearchActivity;
    public boolean fromPublishSearch;
    public MyOrderTabActivity myOrderActivity;

    public QuickSearchAdapter(SearchActivity activity) {
        super(activity);
        // Each constructor turns off the footer and fills only its own host field, leaving the
        // others null.
        footerEnabled = false;
        searchActivity = activity;
    }

    public QuickSearchAdapter(MyOrderTabActivity activity) {
        super(activity);
        footerEnabled = false;
        myOrderActivity = activity;
    }

    public QuickSearchAdapter(PublishSearchActivity activity, boolean fromPublishSearch) {
        super(activity);
        footerEnabled = false;
        publishSearchActivity = activity;
        this.fromPublishSearch = fromPublishSearch;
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
            // Both holder kinds inflate the same layout and differ only in which views they show
            // and what a tap does.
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
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // Title and subtitle are filled from the item by GameIconBinder; the later rows set
            // only the title.
            GameIconBinder.setTitleAndSubTitle(tvTitle, tvSubTitle, item);

            // Taps are throttled to one per 500 ms. On the search screen, a tap opens the game's
            // detail, passing the icon view, and then adds the title to the search history.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (searchActivity != null) {
                                GameDetailActivity.start(activity, item, ivIcon);
                                searchActivity.updateSearchHistory(item.getTitle());
                            } else if (publishSearchActivity != null) {
                                // The publish search host opens the player recommendation page
                                // with the game id appended as the game_id query parameter, and
                                // both row kinds build the URL the same way.
                                WebViewActivity.startByPlayerRecommend(activity, ApiEndpoints.Urls.getPlayerRecommendUrl() + "?game_id=" + item.getId(), -1, true, true);
                            } else if (myOrderActivity != null) {
                                myOrderActivity.searchKeyword(item.getTitle());
                            }
                        }
                    });

            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            // Visibility is set on every bind: the icon is shown and the search glyph is hidden in
            // this row.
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
            // The reverse of the first row: the search glyph is shown and the icon is hidden.
            icSearch.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tvTitle.setText(item.getTitle());

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Here the search screen runs a keyword search with the title instead
                            // of opening the game's detail; the other two hosts act as they do in
                            // the first row.
                            if (searchActivity != null) {
                                searchActivity.searchKeyword(item.getTitle());
                            } else if (publishSearchActivity != null) {
                                WebViewActivity.startByPlayerRecommend(activity, ApiEndpoints.Urls.getPlayerRecommendUrl() + "?game_id=" + item.getId(), -1, true, true);
                            } else if (myOrderActivity != null) {
                                myOrderActivity.searchKeyword(item.getTitle());
                            }
                        }
                    });
        }
    }
}
