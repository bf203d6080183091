/*
 * Builds a game library page inside one RecyclerView adapter, choosing a holder for each DataBean
 * by its view type: a banner carousel, a paged category menu, horizontal game lists and a
 * horizontal collection list. Each holder reads its own list from the DataBean and hides its row
 * when that list is null or empty; otherwise it fills the nested views or builds a nested adapter.
 * Types with no matching case get a blank view that is hidden on every bind. The category menu
 * reports its paging state through the OnSwipeStateListener given to setCallback. Category taps
 * and the collection "more" tap post messages on RxBus instead of opening a screen directly.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.BeanGameLibraryIndex;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.up.GameLibraryMoreActivity;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.jakewharton.rxbinding2.view.RxView;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.BannerUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.util.ViewStyler;

import display.DensityUtils;

import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import app.util2.DisplayUtil2;

public class MainGameLibraryAdapter extends HMBaseAdapter<BeanGameLibraryIndex.DataBean> {

    /**
     * Null until setCallback is called; the category page listener checks for null before each
     * call, so leaving it unset only drops the swipe notifications.
     */
    public OnSwipeStateListener callback;

    public MainGameLibraryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGameLibraryIndex.DataBean item) {
        // The item decides its own row type; values matching the ViewType constants select a
        // holder in onCreate, and anything else gets the hidden fallback.
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // TYPE_GAME_LIST and TYPE_GAME_LIST_ALT share one holder and layout; the type is passed on
        // to the nested adapter so the two can still render differently. Collections reuse the
        // same layout but bind it with a different holder.
        switch (viewType) {
            case ViewType.TYPE_BANNER:
                return new BannerHolder(inflateView(parent, R.layout.item_up_game_library_banner));
            case ViewType.TYPE_CATEGORY:
                return new CategoryHolder(inflateView(parent, R.layout.item_up_library_category));
            case ViewType.TYPE_GAME_LIST:
            case ViewType.TYPE_GAME_LIST_ALT:
                return new GameListHolder(inflateView(parent, R.layout.item_up_library_index1));
            case ViewType.TYPE_COLLECTION:
                return new CollectionHolder(inflateView(parent, R.layout.item_up_library_index1));
        }
        // Fallback for unmatched types, for example 0 or 6: a bare View that is set to GONE on
        // each bind, so the row shows nothing.
        return new HMBaseViewHolder(new View(activity)) {
            @Override
            public void onBind(int position) {
                itemView.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Constants compared with DataBean.getViewType() in onCreate.
     */
    public interface ViewType {
        int TYPE_BANNER = 1; // 轮播图
        int TYPE_CATEGORY = 2; // 分类
        int TYPE_GAME_LIST = 3; // 游戏列表类型1
        int TYPE_GAME_LIST_ALT = 4; // 游戏列表类型2
        int TYPE_COLLECTION = 5; // 合集
    }

    public class BannerHolder extends HMBaseViewHolder {
        @BindView(R.id.banner)
        AutoHeightBanner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so it registers the lifecycle observer again and builds a new
         * BannerImageAdapter each time. The cast needs the activity to implement LifecycleOwner,
         * or a ClassCastException is thrown. The list must not be empty because of get(0); onBind
         * returns early before that can happen.
         */
        public final void bindBanners(List<JBeanIndexIndex.BannerBean> banners) {
            mBanner.addBannerLifecycleObserver((LifecycleOwner) activity);

            BannerImageAdapter adapter = new BannerImageAdapter(activity, banners);
            mBanner.setAdapter(adapter);
            // ***** 计算轮播图大小 开始 *****
            int screenSize[] = DisplayUtil2.getScreenSize(activity);
            // The banner is 36dp narrower than the screen, and its height comes from the first
            // banner's scale. For example, a 1080px screen at density 3 gives 1080 - 108 = 972px.
            int width = screenSize[0] - DisplayUtil2.dpToPx(36);
            mBanner.setHeight(width, banners.get(0).getScale());
            mBanner.addPageTransformer(new AlphaPageTransformer()); // 设置透明度
            // ***** 计算轮播图大小 结束 *****

            // ///// ***** 设置指示点 开始 ***** /////
            RectangleIndicator indicator = new RectangleIndicator(activity);
            mBanner.setIndicator(indicator);
            mBanner.setIndicatorSelectedColor(Color.parseColor("#FE6600"));
            mBanner.setIndicatorNormalColor(Color.WHITE);
            mBanner.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(10));
            mBanner.setIndicatorHeight(BannerUtils.dp2px(6));
            mBanner.setBannerRound(BannerUtils.dp2px(10));
            mBanner.setIndicatorSpace(BannerUtils.dp2px(6));
            // The banner advances on its own every 5000 ms.
            mBanner.setLoopTime(5000);
            ///// ***** 设置指示点 结束 ***** /////
        }

        @Override
        public void onBind(int position) {
            final BeanGameLibraryIndex.DataBean item = getItem(position);
            // A null item returns without touching visibility, so a recycled row keeps whatever it
            // showed before.
            if (item == null) {
                return;
            }

            List<JBeanIndexIndex.BannerBean> banners = item.getBannerList();
            if (banners == null || banners.isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Visibility has to be set back here because a recycled holder may have been hidden
            // for an earlier empty item.
            itemView.setVisibility(View.VISIBLE);

            bindBanners(banners);
        }
    }

    public class CategoryHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.menu)
        PageMenuLayout menu;
        @BindView(R.id.indicator)
        RectangleIndicator indicator;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGameLibraryIndex.DataBean item = getItem(position);
            if (item == null) {
                return;
            }

            List<BeanGameCate> cateList = item.getCateList();
            if (cateList == null || cateList.isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            tvTitle.setText(item.getHeaderTitle());
            // Insets the menu 12dp on the left and right and 2dp at the top.
            ViewStyler.setMargins(menu, DensityUtils.dpToPx(12), DensityUtils.dpToPx(2), DensityUtils.dpToPx(12), 0);

            ///// ***** 设置分类 开始 ***** /////
            menu.setPageDatas(cateList, new PageMenuViewHolderCreator() {
                @Override
                public AbstractHolder createHolder(View itemView) {
                    return new AbstractHolder<BeanGameCate>(itemView) {

                        public TextView categoryText;

                        @Override
                        public void initView(View itemView) {
                            categoryText = itemView.findViewById(R.id.tvCategory);
                            // Each category cell takes the full width its parent gives it instead
                            // of wrapping its text.
                            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        @Override
                        public void bindView(RecyclerView.ViewHolder holder, BeanGameCate bean, int position) {
                            categoryText.setText(bean.getTitle());
                            categoryText.setSelected(false);
                            // Only the first tap in any 500 ms window is handled. A tap posts two
                            // sticky messages in order: a classify message with "40", then a base
                            // message with code 10004 that carries this category's id.
                            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            RxBus.getDefault().postSticky(new RxBusClassifyMessage("40"));
                                            RxBus.getDefault()
                                                    .postSticky(new RxBusBaseMessage(10004, bean.getId()));
                                        }
                                    });
                        }
                    };
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_up_game_library_category_list;
                }
            });
            // Forwards every paging event to the indicator so the dots follow the menu. The
            // callback receives true when a page is selected or scrolling is idle, and false while
            // the pages are being dragged or are settling.
            menu.setOnPageListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.onPageSelected(position);
                    if (callback != null) {
                        callback.onSwipeStateChanged(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                    if (callback != null) {
                        callback.onSwipeStateChanged(state == ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            });

            // The dots show only when there is more than one page; with a single page the
            // indicator is GONE. Its size is set to the page count, so there is one dot per page.
            indicator.setVisibility(menu.getPageCount() > 1 ? View.VISIBLE : View.GONE);
            indicator.getIndicatorConfig().setIndicatorSize(menu.getPageCount());
            indicator.getIndicatorConfig().setNormalWidth(BannerUtils.dp2px(6));
            indicator.getIndicatorConfig().setSelectedWidth(BannerUtils.dp2px(10));
            indicator.getIndicatorConfig().setHeight(BannerUtils.dp2px(6));
            indicator.getIndicatorConfig().setRadius(BannerUtils.dp2px(10));
            indicator.getIndicatorConfig().setIndicatorSpace(BannerUtils.dp2px(6));
            indicator.getIndicatorConfig().setSelectedColor(Color.parseColor("#FE6600"));
            indicator.getIndicatorConfig().setNormalColor(Color.parseColor("#EBEBEB"));
            // Moves a rebound row back to the first dot, but only when there is at least one dot.
            if (indicator.getIndicatorConfig().getIndicatorSize() > 0) {
                indicator.getIndicatorConfig().setCurrentPosition(0);
            }
            ///// ***** 设置分类 结束 ***** /////
        }
    }

    public class GameListHolder extends HMBaseViewHolder {
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvMore)
        TextView tvMore;

        public GameListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGameLibraryIndex.DataBean item = getItem(position);
            if (item == null) {
                return;
            }

            List<BeanGame> gameList = item.getGameList();
            if (gameList == null || gameList.isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // ///// ***** more 开始 ***** /////
            tvMore.setVisibility(View.GONE);
            // Clears any listener left from the previous item, so a recycled row whose action code
            // is 0 shows no "more" link and does nothing when tapped. A nonzero code shows the
            // link and opens GameLibraryMoreActivity with this item's id, at most once per 500 ms.
            llMore.setOnClickListener(null);
            if (item.getActionCode() != 0) {
                tvMore.setVisibility(View.VISIBLE);
                RxView.clicks(llMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                GameLibraryMoreActivity.start(activity, item.getId());
                            }
                        });
            }
            // ///// ***** more 结束 ***** /////

            // ///// ***** 标题 和 游戏 开始 ***** /////
            tvTitle.setText(item.getHeaderTitle());
            // Keeps the horizontal list out of nested scrolling with the outer list.
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            ViewStyler.setMargins(rv, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
            // A new nested adapter is built on each bind and given the row's view type, which
            // separates the two game-list types. The footer is turned off before the games are
            // added.
            HMBaseAdapter<BeanGame> rvAdapter = new UpGameLibraryGameListAdapter(activity, item.getViewType());
            rvAdapter.setEnableFooter(false);
            rv.setAdapter(rvAdapter);
            rvAdapter.addItems(gameList, true);
            // ///// ***** 标题 和 游戏 结束 ***** /////
        }
    }

    public class CollectionHolder extends HMBaseViewHolder {
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvMore)
        TextView tvMore;

        public CollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGameLibraryIndex.DataBean item = getItem(position);
            if (item == null) {
                return;
            }

            final List<BeanHomeCollect> heJiList = item.getHejiList();
            if (heJiList == null || heJiList.isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // ///// ***** 更多 开始 ***** /////
            tvMore.setVisibility(View.GONE);
            llMore.setOnClickListener(null);
            // With a nonzero action code, "more" posts the string "home_tab_collect" on RxBus
            // instead of opening an activity.
            if (item.getActionCode() != 0) {
                tvMore.setVisibility(View.VISIBLE);
                RxView.clicks(llMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                RxBus.getDefault().post("home_tab_collect");
                            }
                        });
            }
            // ///// ***** 更多 结束 ***** /////

            // ///// ***** 标题 和 合集 开始 ***** /////
            tvTitle.setText(item.getHeaderTitle());
            ViewStyler.setMargins(rv, DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
            // The row gets a 30dp top margin and a -5dp bottom margin; the negative value pulls
            // the next row up by 5dp.
            ViewStyler.setMargins(itemView, 0, DensityUtils.dpToPx(30), 0, -DensityUtils.dpToPx(5));
            HMBaseAdapter<BeanHomeCollect> rvAdapter = new HomeCollectionAdapter(activity, true);
            rvAdapter.setEnableFooter(false);

            rv.setNestedScrollingEnabled(false);
            // 横向布局
            rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            rv.setAdapter(rvAdapter);
            rvAdapter.addItems(heJiList, true);
            // ///// ***** 标题 和 合集 结束 ***** /////
        }
    }

    public void setCallback(OnSwipeStateListener callback) {
        this.callback = callback;
    }

    /**
     * Receives true when the category pages are idle or a page has just been selected, and false
     * while they are scrolling.
     */
    public interface OnSwipeStateListener{
        void onSwipeStateChanged(boolean isEnable);
    }
}
