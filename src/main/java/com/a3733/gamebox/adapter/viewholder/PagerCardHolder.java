/*
 * Binds one list item that shows a header and a ViewPager of game cards. onBind gives the item's
 * game list to PagerCardAdapter2, which splits it into pages of itemsPerPage games. The adapter is
 * then set again, so the pager rebuilds and returns to the first page. For each page index the
 * adapter reuses a cached PagerCardPage, which clears itself and inflates one 90 dp row per game.
 * Tapping a row opens the game detail screen.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.GameInfoBinder;

import app.util2.DisplayUtil2;

public class PagerCardHolder extends CommonBaseHolder {

    @BindView(R.id.tvHeaderTag)
    IndexTagView tvHeaderTag;
    @BindView(R.id.pager)
    ViewPager pager;

    public PagerCardAdapter2 cardAdapter;
    /**
     * Used for the pager height in the constructor and for splitting games in setData. Changing it
     * after construction changes the split but not the height.
     */
    public int itemsPerPage = 2;

    public PagerCardHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(activity, adapter, LayoutInflater.from(activity).inflate(R.layout.holder_pager_card, parent, false));
        cardAdapter = new PagerCardAdapter2();

        // Keeps up to five pages on each side of the current one attached instead of destroying
        // them.
        pager.setOffscreenPageLimit(5);
        // The height fits exactly itemsPerPage rows of 90 dp, matching the row height in
        // fillGames; with 2 per page the pager is 180 dp tall.
        pager.getLayoutParams().height = itemsPerPage * DisplayUtil2.dpToPx(90.0F);

        tvHeaderTag.setPadding(tvHeaderTag.getPaddingLeft(),
                tvHeaderTag.getPaddingTop(),
                tvHeaderTag.getPaddingRight(), 0);
    }

    @Override
    public void onBind(int position) {
        final BeanCommon common = adapter.getItem(position);

        tvHeaderTag.setText(common.getHeaderTitle());
        if (TextUtils.isEmpty(common.getHeaderColor())) {
            tvHeaderTag.setTextColor(Color.BLACK);
            tvHeaderTag.setNormalStyle();
        } else {
            tvHeaderTag.setColor(Color.parseColor(common.getHeaderColor()));
        }

        // Setting the adapter again makes the pager discard its current pages and instantiate them
        // from the new split. setCurrentItem(0) then shows the first page.
        cardAdapter.setData(common.getGameList());
        pager.setAdapter(cardAdapter);
        pager.setCurrentItem(0);
    }

    public class PagerCardPage extends LinearLayout {

        public PagerCardPage(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
        }

        public void fillGames(List<BeanGame> modelList) {
            // Clears rows from an earlier fill, because pages are cached and refilled on each
            // instantiateItem.
            removeAllViews();
            if (modelList != null) {
                for (final BeanGame game : modelList) {
                    addView(createItemView(game), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(90.0F)));
                }
            }
        }

        public final View createItemView(final BeanGame game) {
            View view = View.inflate(activity, R.layout.holder_pager_card_item, null);
            // 标题图
            final ImageView ivIcon = view.findViewById(R.id.ivIcon);
            final TextView tvDiscount = view.findViewById(R.id.tvDiscount);
            final TextView tvTitle = view.findViewById(R.id.tvTitle);
            final ImageView ivIconTag = view.findViewById(R.id.ivIconTag);
            final TextView tvDesc = view.findViewById(R.id.tvDesc);
            final DownloadButton downloadButton = view.findViewById(R.id.downloadButton);

            ImageLoader.loadPlain(activity, game.getTitlepic(), ivIcon);

            GameInfoBinder.bind(tvTitle, ivIconTag, game);

            tvDesc.setText(game.getYxftitle());

            downloadButton.init(activity, game);

            String discount = game.getDiscount();
            if (TextUtils.isEmpty(discount)) {
                // INVISIBLE keeps the discount slot's space in the row.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            // Taps within 500 ms of an accepted one are dropped. The discount view is passed on
            // only when it is shown.
            RxView.clicks(view)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game,
                                    ivIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            return view;
        }

    }

    public class PagerCardAdapter2 extends PagerAdapter {

        /**
         * Cache of page views keyed by page index. Entries stay after destroyItem, so a returning
         * page is reused rather than recreated.
         */
        public SparseArray<PagerCardPage> pageViews;
        public List<List<BeanGame>> pages;

        public PagerCardAdapter2() {
            pageViews = new SparseArray<>();
        }

        /**
         * A null list leaves the previous pages in place, and an empty list leaves no pages. Games
         * are cut into runs of itemsPerPage. With 5 games and 2 per page, itemCount goes 1, 2→0,
         * 1, 2→0, 1, giving pages [g0,g1], [g2,g3], [g4].
         */
        public void setData(List<BeanGame> list) {
            if (list != null) {
                pages = new ArrayList<>();

                List<BeanGame> modelList = null;
                int itemCount = 0;
                int index = 0;
                int len = list.size();
                while (index < len) {
                    if (itemCount == 0) {
                        modelList = new ArrayList<>();
                        pages.add(modelList);
                    }
                    modelList.add(list.get(index));
                    ++ itemCount;
                    // Reset to 0 once the current page holds itemsPerPage games, so the next game
                    // starts a new page.
                    if (itemCount > itemsPerPage - 1) {
                        itemCount = 0;
                    }
                    ++ index;
                }
            }

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PagerCardPage pageView = pageViews.get(position);
            if (pageView == null) {
                pageView = new PagerCardPage(activity);
                pageViews.put(position, pageView);
            }
            // Refilled on every instantiation because a cached page may still hold games from an
            // earlier list. The page is its own key object, which isViewFromObject compares by
            // identity.
            pageView.fillGames(pages.get(position));
            container.addView(pageView);
            return pageView;
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object obj) {
            return v == obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            PagerCardPage pageView = pageViews.get(position);
            if (pageView != null) {
                container.removeView(pageView);
            }
        }
    }
}
