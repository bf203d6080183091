/*
 * Renders the home page feed as a RecyclerView adapter over BeanCommon sections. getItemViewType
 * reads each section's own view type, and onCreate maps that type to a holder. Each holder's
 * onBind fetches the section at its position and shows or hides its parts depending on which lists
 * the bean carries. Game rows, video rows, accelerator tiles and recommendation cards are built by
 * shared create methods, and their clicks pass through throttled RxView streams to detail,
 * collection, coupon or list screens. Floating buttons registered through setFloatingBtn are
 * resized after layout. Their visibility sets the bottom margin of the footer once the load state
 * reports no more data.
 */
package com.a3733.gamebox.adapter.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.TagGroup;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.pageradapter.PagerCardAdapter;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanCouponGame;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanToutiao;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.bean.homepage.BeanHomeFoot;
import com.a3733.gamebox.bean.homepage.BeanHomeGameCate;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.collect.GameCollectMainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.BtnGameMoreListActivity;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.a3733.gamebox.widget.GameRebateSwitcher;
import com.a3733.gamebox.widget.HomePageFootLayout;
import com.a3733.gamebox.widget.HomePageGameCateLayout;
import com.a3733.gamebox.widget.HomePagePlayerRecommendLayout;
import com.a3733.gamebox.widget.HomePageRoleTradingLayout;
import com.a3733.gamebox.widget.HomePageUpLayout;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.a3733.gamebox.widget.UperPlayLayout;
import com.a3733.gamebox.widget.action.LabelActionLayout;
import com.a3733.gamebox.widget.action.TabActionLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.BannerUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.image.ImageLoader;
import app.user.UmengAnalytics;
import app.util.AppNavigator;
import app.util.AppTagUtils;
import app.util.DecimalMath;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util2.DisplayUtil2;

import app.banner.BannerPageFactory;
import app.banner.HolderCreator;

import screen.OrientationHelper;

/**
 * The activity, darkMode, state, getItem, inflateView, isFooterPosition and isEmptyText used
 * throughout are inherited from HMBaseAdapter, since this class declares none of them.
 */
public class MainHomeAdapter extends HMBaseAdapter<BeanCommon> {

    /**
     * Number of 90dp rows a ViewPagerHolder page is sized for: the pager height is spanCount ×
     * 90dp, so the default 3 gives 270dp.
     */
    public int spanCount = 3;
    /**
     * Height-to-width ratio of the video area built in createVideoItemView; 0.5625 is 9/16, so a
     * 1000px wide area becomes 562px high after the int cast.
     */
    public float aspectRatio = 0.5625F;

    public MainHomeAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Values returned by BeanCommon.getViewType and matched in onCreate; any value without a case
     * falls to a placeholder holder that hides itself. Types 1 to 4 share GameListHolder, and only
     * type 4 switches its rows to video rows.
     */
    public interface HomeViewTypes {
        int VIEW_TYPE_GAME_LIST_1 = 1; // 普通的
        int VIEW_TYPE_GAME_LIST_2 = 2;
        int VIEW_TYPE_GAME_LIST_3 = 3;
        int VIEW_TYPE_GAME_LIST_4 = 4;

        int VIEW_TYPE_ACCELERATOR = 5; // 加速器

        int VIEW_TYPE_SWITCHER_TIP = 6;
        int VIEW_TYPE_TAB_ACTION = 7;
        int VIEW_TYPE_HOME_FOOT = 8; // 底部
        int VIEW_TYPE_GAME_CATE = 9; // 游戏分类
        int VIEW_TYPE_ROLE_TRADING = 10; // 号商推荐
        int VIEW_TYPE_PLAYER_RECOMMEND = 11; // 打金大佬推荐
        int VIEW_TYPE_BANNER = 13;
        int VIEW_TYPE_UPER_PLAY = 15;//主播

        int VIEW_TYPE_HOME_UP = 14;

        int VIEW_TYPE_HOT_ACTIVITY = 1005;
    }

    /**
     * Shows the section's rebate data in a GameRebateSwitcher whose entries slide in from below
     * and out upward.
     */
    public class RebateHolder extends HMBaseViewHolder {

        public GameRebateSwitcher rebateSwitcher;

        public RebateHolder(View itemView) {
            super(itemView);
            // Needed because onCreate inflates this layout with a null parent, so the inflated
            // root carries no RecyclerView layout params; this makes the row fill the width and
            // wrap its height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rebateSwitcher = itemView.findViewById(R.id.textSwitcher);
            // The animations are loaded once per holder in the constructor rather than per bind,
            // since the same switcher is reused each time the holder is rebound.
            rebateSwitcher.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_up));
            rebateSwitcher.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_up));
        }

        @Override
        public void onBind(int position) {
            BeanCommon item = getItem(position);
            // Expects a non-null section at this position; the switcher is re-initialised with the
            // current section's rebate data on every bind.
            rebateSwitcher.init(activity, item.getRebate());
        }

    }

    /**
     * 列表项
     */
    public class GameListHolder extends HMBaseViewHolder {

        /**
         * Height-to-width ratio of the collection cover and the collection banner. If dpToPx(30)
         * is 90px on a 1080px screen, the width is 990px and the height is (int)(990 × 0.5635) =
         * 557px.
         */
        public float coverRatio = 0.5635F;
        /**
         * The view type handed over by onCreate; only the value 4 changes behaviour, making the
         * tag adapter build video rows instead of plain game rows.
         */
        public int itemType;

        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tagGroup)
        TagGroup tagGroup;
        @BindView(R.id.rvRoot)
        RelativeLayout rvRoot;
        @BindView(R.id.banner)
        AutoHeightBanner mBanner;
        @BindView(R.id.indicator)
        RectangleIndicator indicator;
        @BindView(R.id.llCollectLayout)
        LinearLayout llCollectLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;


        public GameListHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemType = type;
        }

        @Override
        public void onBind(int position) {
            BeanCommon item = getItem(position);
            // A null section returns without touching any view, so the holder keeps whatever it
            // showed for its previous position.
            if (item == null) {
                return;
            }

            tvTitle.setText(item.getHeaderTitle());
            // The subtitle line is removed from layout with GONE when the text is null or empty,
            // so the title row does not keep a blank gap.
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(item.getSubTitle());
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            List<BeanGame> gameList = item.getGameList();
            if (gameList != null && !gameList.isEmpty()) {
                tagGroup.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.VISIBLE);

                // Caps the section at five rows. subList returns a view over the bean's list, so
                // the cap removes nothing from the stored data; 8 games show as the first 5.
                if (gameList.size() > 5) {
                    gameList = gameList.subList(0, 5);
                }

                // Copied into a final local so the anonymous TagAdapter can capture the capped
                // list.
                final List<BeanGame> finalGameList = gameList;
                // TagGroup pulls one child view per index from this adapter; the data string
                // argument is ignored and every row is built fresh from the game at that index.
                tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
                    @Override
                    public int getCount() {
                        return finalGameList.size();
                    }

                    @Override
                    public View getView(String data, int index) {
                        if (itemType == 4) {
                            return createVideoItemView(finalGameList.get(index));
                        } else {
                            return createGameItemView(finalGameList.get(index));
                        }
                    }
                });

                // throttleFirst keeps only the first click in each 1000ms window, so a double tap
                // opens the list screen once; the screen receives this section's view type and
                // header title.
                RxView.clicks(llMore)
                          .throttleFirst(1000, TimeUnit.MILLISECONDS)
                          .subscribe(new Consumer<Object>() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  BtnGameMoreListActivity.start(activity, item.getViewType(), item.getHeaderTitle());
                              }
                          });

            } else {
                tagGroup.setVisibility(View.GONE);
                llMore.setVisibility(View.GONE);
            }

            List<BeanHomeCollect> collectList = item.getCollectList();
            if (collectList != null && !collectList.isEmpty()) {
                // The collection banner and its indicator are shown and hidden together, so the
                // indicator never appears without pages.
                mBanner.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                // The banner follows the activity's lifecycle, so the activity must implement
                // LifecycleOwner or this cast throws ClassCastException.
                mBanner.addBannerLifecycleObserver((LifecycleOwner) activity);
                BannerCollectAdapter adapter = new BannerCollectAdapter(activity, collectList);
                mBanner.setAdapter(adapter);
                // Banner width is the screen width less 30dp of side margins; setHeight then
                // derives the height from coverRatio as traced on that field.
                int width = DisplayUtil2.getScreenSize(activity)[0] - DisplayUtil2.dpToPx(30);
                mBanner.setHeight(width, coverRatio);

                // The indicator is the one declared in the item layout rather than one created in
                // code, unlike the banner holders further down.
                mBanner.setIndicator(indicator, false);
                mBanner.setIndicatorGravity(1);
                mBanner.setIndicatorSelectedColor(Color.parseColor("#FE6600"));
                mBanner.setIndicatorNormalColor(Color.parseColor("#EBEBEB"));
                mBanner.setIndicatorSpace(BannerUtils.dp2px(3));
                mBanner.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(13));
                mBanner.setIndicatorHeight(BannerUtils.dp2px(5));
                mBanner.setBannerRound(BannerUtils.dp2px(10));
                // Pages advance automatically every 5000ms.
                mBanner.setLoopTime(5000);
            } else {
                mBanner.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }

            BeanHomeCollect gameCollect = item.getCollect();
            if (gameCollect != null) {
                llCollectLayout.setVisibility(View.VISIBLE);
                String banner = gameCollect.getBanner();
                // The cover is sized in code: the width is the display width minus 30dp, the
                // height is the width × coverRatio truncated by the int cast, and requestLayout
                // applies both.
                ivGameIcon.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(30);
                ivGameIcon.getLayoutParams().height = (int) (ivGameIcon.getLayoutParams().width * coverRatio);
                ivGameIcon.requestLayout();

                ImageLoader.loadRounded(activity, banner, ivGameIcon, 10, R.drawable.shape_place_holder);
                tvGameTitle.setText(gameCollect.getTitle());


                RxView.clicks(llCollectLayout)
                          .throttleFirst(1000, TimeUnit.MILLISECONDS)
                          .subscribe(new Consumer<Object>() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  // Opens the collection screen with the collection, the cover
                                  // ImageView and the banner URL that was loaded into that cover.
                                  GameCollectMainActivity.start(activity, gameCollect, ivGameIcon, gameCollect.getBanner());

                              }
                          });

            } else {

                llCollectLayout.setVisibility(View.GONE);
            }

            // The whole section hides only when all three sources are empty. gameList here may be
            // the capped sublist, but that is non-empty exactly when the original list was.
            if ((gameList == null || gameList.isEmpty()) && (collectList == null || collectList.isEmpty()) && gameCollect == null) {
                rvRoot.setVisibility(View.GONE);
            } else {
                rvRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Accelerator section: up to four games built by createAcceleratorView, each tile half the
     * available width, followed by an optional collection cover with the same sizing as
     * GameListHolder.
     */
    public class GameAcceleratorHolder extends HMBaseViewHolder {

        public float coverRatio = 0.5635F;


        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tagGroup)
        TagGroup tagGroup;
        @BindView(R.id.rvRoot)
        RelativeLayout rvRoot;
        @BindView(R.id.llCollectLayout)
        LinearLayout llCollectLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;

        public GameAcceleratorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }

            tvTitle.setText(item.getHeaderTitle());
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(item.getSubTitle());
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            List<BeanGame> gameList = item.getGameList();
            if (gameList != null && !gameList.isEmpty()) {
                tagGroup.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.VISIBLE);

                // Caps the tiles at four, taken from the front of the list; the bean's own list is
                // left unchanged.
                if (gameList.size() > 4) {
                    gameList = gameList.subList(0, 4);
                }
                // Tile width comes from the display width minus the TagGroup's horizontal padding,
                // less 1px and halved with integer division: a 1080px display with 30px of padding
                // gives (1050 − 1) / 2 = 524px per tile.
                int subSpace = tagGroup.getPaddingLeft() + tagGroup.getPaddingRight();
                int width = activity.getResources().getDisplayMetrics().widthPixels - subSpace;
                int itemWidth = (width - 1) / 2;
                final List<BeanGame> finalGameList = gameList;
                tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
                    @Override
                    public int getCount() {
                        return finalGameList.size();
                    }

                    @Override
                    public View getView(String data, int index) {
                        return createAcceleratorView(finalGameList.get(index), itemWidth);
                    }
                });

                RxView.clicks(llMore)
                          .throttleFirst(1000, TimeUnit.MILLISECONDS)
                          .subscribe(new Consumer<Object>() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  BtnGameMoreListActivity.start(activity, item.getViewType(), item.getHeaderTitle());
                              }
                          });

            } else {
                tagGroup.setVisibility(View.GONE);
                llMore.setVisibility(View.GONE);
            }

            BeanHomeCollect gameCollect = item.getCollect();
            if (gameCollect != null) {
                llCollectLayout.setVisibility(View.VISIBLE);
                String banner = gameCollect.getBanner();
                ivGameIcon.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(30);
                ivGameIcon.getLayoutParams().height = (int) (ivGameIcon.getLayoutParams().width * coverRatio);
                ivGameIcon.requestLayout();

                ImageLoader.loadRounded(activity, banner, ivGameIcon, 10, R.drawable.shape_place_holder);
                tvGameTitle.setText(gameCollect.getTitle());

            } else {

                llCollectLayout.setVisibility(View.GONE);
            }

            // Unlike GameListHolder, this section has no collection banner, so only the game list
            // and the single collection decide whether the root is shown.
            if ((gameList == null || gameList.isEmpty()) && gameCollect == null) {
                rvRoot.setVisibility(View.GONE);
            } else {
                rvRoot.setVisibility(View.VISIBLE);
            }

            // Subscribed after the visibility decision. When gameCollect is null the layout is
            // GONE and receives no clicks, so the handler only runs while a collection is shown.
            RxView.clicks(llCollectLayout)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {
                              GameCollectMainActivity.start(activity, gameCollect, ivGameIcon, gameCollect.getBanner());

                          }
                      });

        }
    }

    /**
     * Horizontal strip of game images backed by HomePageImageAdapter under a title and optional
     * subtitle.
     */
    public class ImageHolder extends HMBaseViewHolder {

        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.rvRoot)
        RelativeLayout rvRoot;


        @SuppressLint("CheckResult")
        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            // Wired before the null check, so the More link is set on every bind; it always opens
            // the new-game list with the argument 3, whatever the section holds.
            RxView.clicks(llMore)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {
                              AppNavigator.openNewGameList(activity, 3);
                          }
                      });

            BeanCommon item = getItem(position);
            // Unlike most holders, a null section hides the root instead of leaving the previous
            // content visible.
            if (item == null) {
                rvRoot.setVisibility(View.GONE);
                return;
            }

            tvTitle.setText(item.getHeaderTitle());
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(item.getSubTitle());
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            List<BeanGame> homeGameList = item.getGameList();

            // A new adapter and a horizontal layout manager are created on every bind, so no
            // scroll position or data carries over from the section this holder showed before.
            HomePageImageAdapter adapter = new HomePageImageAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            adapter.setItems(homeGameList);

            // The root visibility is decided after the adapter has received the list, so an empty
            // or null list still reaches the adapter while the strip stays hidden.
            if (homeGameList == null || homeGameList.isEmpty()) {
                rvRoot.setVisibility(View.GONE);
            } else {
                rvRoot.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Pages of game cards in a ViewPager fed by PagerCardAdapter, with a row of dot images as the
     * page indicator and an optional collection cover below.
     */
    public class ViewPagerHolder extends HMBaseViewHolder {

        public PagerCardAdapter pagerAdapter;
        public float coverRatio = 0.5635F;

        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.indicator)
        LinearLayout indicator;
        @BindView(R.id.llViewPagerLayout)
        LinearLayout llViewPagerLayout;
        @BindView(R.id.llCollectLayout)
        LinearLayout llCollectLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;


        public ViewPagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The pager adapter is created once per holder; each bind hands it the current list
            // and reattaches it.
            pagerAdapter = new PagerCardAdapter(activity);
            // Keeps up to five pages on each side of the current page alive instead of destroying
            // them while swiping.
            viewPager.setOffscreenPageLimit(5);
            // The pager height is fixed at spanCount × 90dp; with spanCount 3 that is 270dp.
            viewPager.getLayoutParams().height = spanCount * DisplayUtil2.dpToPx(90);

            viewPager.requestLayout();
        }

        @Override
        public void onBind(int position) {
            // The More link is hidden on every bind, before the null check, so it never shows for
            // this section.
            llMore.setVisibility(View.GONE);

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }

            tvTitle.setText(item.getHeaderTitle());

            List<BeanGame> homeGameList = item.getGameList();
            if (homeGameList != null && !homeGameList.isEmpty()) {
                llViewPagerLayout.setVisibility(View.VISIBLE);

                pagerAdapter.setData(homeGameList);
                // The adapter is set again after setData so the pager rebuilds its pages from the
                // new list.
                viewPager.setAdapter(pagerAdapter);

                // Dots are rebuilt from scratch with one dot per page, pages = ceil(size / 3): 7
                // games give 7 / 3 = 2 plus 1 for the remainder, so 3 dots, while 6 games give
                // exactly 2. Only the first dot starts green.
                indicator.removeAllViews();
                int size = homeGameList.size();
                int pages = size / 3;
                if (size % 3 != 0) {
                    pages++;
                }
                for (int i = 0; i < pages; i++) {
                    ImageView iv = new ImageView(activity);
                    // Each dot is a fixed 15dp square whose image is set as its background.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(15));
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setBackgroundResource(i == 0 ? R.mipmap.ic_green : R.mipmap.ic_gray);
                    iv.setLayoutParams(params);
                    indicator.addView(iv);
                }

            } else {

                llViewPagerLayout.setVisibility(View.GONE);
            }

            // Returns to the first page so the displayed page matches the first dot, which was
            // drawn green above.
            viewPager.setCurrentItem(0);
            // A listener is added on each bind. onPageSelected recolours every dot, green at the
            // selected index and gray elsewhere, so every added listener produces the same
            // colouring.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Logs the page index, the offset fraction and the pixel offset on each scroll
                    // callback.
                    Log.e("--->", "i:" + i + ",v:" + v + ",i1:" + i1);
                }

                @Override
                public void onPageSelected(int i) {
                    int count = indicator.getChildCount();
                    for (int j = 0; j < count; j++) {
                        indicator.getChildAt(j).setBackgroundResource(j == i ? R.mipmap.ic_green : R.mipmap.ic_gray);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // Same collection cover as GameListHolder: width is the display width minus 30dp and
            // height is the width × coverRatio.
            BeanHomeCollect gameCollect = item.getCollect();
            if (gameCollect != null) {
                llCollectLayout.setVisibility(View.VISIBLE);
                String banner = gameCollect.getBanner();
                ivGameIcon.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(30);
                ivGameIcon.getLayoutParams().height = (int) (ivGameIcon.getLayoutParams().width * coverRatio);
                ivGameIcon.requestLayout();

                ImageLoader.loadRounded(activity, banner, ivGameIcon, 10, R.drawable.shape_place_holder);
                tvGameTitle.setText(gameCollect.getTitle());
            } else {

                llCollectLayout.setVisibility(View.GONE);
            }


            // The layout is GONE when gameCollect is null, so this handler only runs while a
            // collection is actually shown.
            RxView.clicks(llCollectLayout)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {
                              GameCollectMainActivity.start(activity, gameCollect, ivGameIcon, gameCollect.getBanner());

                          }
                      });


        }
    }

    /**
     * The item view is itself the HomePageFootLayout created in onCreate, so the cast in the
     * constructor holds only for views made there.
     */
    public class HomeFootHolder extends HMBaseViewHolder {

        public HomePageFootLayout footLayout;

        public HomeFootHolder(View itemView) {
            super(itemView);
            footLayout = (HomePageFootLayout) itemView;
        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            List<BeanHomeFoot> list = item.getFootList();
            // The foot list is passed on as the bean returns it, including null; the layout
            // rebuilds itself from it on every bind.
            footLayout.initData(activity, list);
        }
    }


    /**
     * Wraps a HomePageGameCateLayout created in onCreate and hands it the section's game category
     * bean on each bind.
     */
    public class HomeCateHolder extends HMBaseViewHolder {

        public HomePageGameCateLayout cateLayout;

        public HomeCateHolder(View itemView) {
            super(itemView);
            cateLayout = (HomePageGameCateLayout) itemView;

        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            BeanHomeGameCate homeGameCate = item.getGameCate();
            cateLayout.initData(activity, homeGameCate);
        }
    }

    /**
     * Wraps a HomePageRoleTradingLayout and passes it the whole section bean, leaving it to pick
     * the fields it needs.
     */
    public class RoleTradingHolder extends HMBaseViewHolder {

        public HomePageRoleTradingLayout roleTradingLayout;

        public RoleTradingHolder(View itemView) {
            super(itemView);
            roleTradingLayout = (HomePageRoleTradingLayout) itemView;

        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            roleTradingLayout.initData(activity, item);
        }
    }

    /**
     * Wraps a HomePagePlayerRecommendLayout and, like RoleTradingHolder, passes it the whole
     * section bean.
     */
    public class PlayerRecommendHolder extends HMBaseViewHolder {

        public HomePagePlayerRecommendLayout recommendLayout;

        public PlayerRecommendHolder(View itemView) {
            super(itemView);
            recommendLayout = (HomePagePlayerRecommendLayout) itemView;

        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            recommendLayout.initData(activity, item);
        }
    }

    /**
     * Wraps a HomePageUpLayout created in onCreate for the home-up view type and passes it the
     * whole section.
     */
    public class HomeUpHolder extends HMBaseViewHolder {

        public HomePageUpLayout upLayout;

        public HomeUpHolder(View itemView) {
            super(itemView);
            upLayout = (HomePageUpLayout) itemView;

        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            upLayout.initData(activity, item);
        }
    }

    /**
     * Wraps an UperPlayLayout created in onCreate for the uper-play view type and passes it the
     * whole section.
     */
    public class UperPlayHolder extends HMBaseViewHolder {

        public UperPlayLayout uperPlayLayout;

        public UperPlayHolder(View itemView) {
            super(itemView);
            uperPlayLayout = (UperPlayLayout) itemView;

        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            uperPlayLayout.initData(activity, item);
        }
    }


    /**
     * Recommendation section: a horizontal row of game cards in layoutContainer, an auto-turning
     * ConvenientBanner of headline items, and a LabelActionLayout. A game with coupon data becomes
     * a coupon card, and any other game becomes a compact card.
     */
    public class GridRecommendHolder extends HMBaseViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.flViewPagerLayout)
        LinearLayout flViewPagerLayout;
        @BindView(R.id.labelActionLayout)
        LabelActionLayout labelActionLayout;

        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.rvRoot)
        RelativeLayout rvRoot;
        @BindView(R.id.layoutContainer)
        LinearLayout layoutContainer;

        public GridRecommendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Builds a compact card for one game at a quarter of the usable width; position and count
         * only decide the outer margins.
         */
        public final View createTuijianView(final BeanGame game, int position, int count) {
            View itemView;
            itemView = View.inflate(activity, R.layout.item_tuijian_horizontal, null);
            ImageView icon = (ImageView) itemView.findViewById(R.id.ivGameIcon);
            TextView tvGameTag = (TextView) itemView.findViewById(R.id.tvGameTag);
            TextView tvGameName = (TextView) itemView.findViewById(R.id.tvGameName);
            TextView tvGameType = (TextView) itemView.findViewById(R.id.tvGameType);
            TextView tvGameFeature = (TextView) itemView.findViewById(R.id.tvGameFeature);

            ImageLoader.loadRounded(activity, game.getTitlepic(), icon, 6, R.drawable.shape_place_holder);
            tvGameName.setText(game.getTitle());

            String tagName = game.getTagName();
            // The tag label is removed with GONE when the tag name is empty, so the card keeps no
            // gap for it.
            if (isEmptyText(tagName)) {
                tvGameTag.setVisibility(View.GONE);
            } else {
                tvGameTag.setVisibility(View.VISIBLE);
                tvGameTag.setText(tagName);
            }

            // Joins the non-empty type names with dots, skipping blanks without doubling a
            // separator, because first turns false only after a name is written: ["RPG", "",
            // "Card"] gives "RPG.Card", and a null or empty list gives "".
            List<String> typeList = game.getType();
            StringBuilder typeBuilder = new StringBuilder();
            if (typeList != null && !typeList.isEmpty()) {
                boolean first = true;
                for(String type : typeList) {
                    if (isEmptyText(type)) {
                        continue;
                    }

                    if (!first) {
                        typeBuilder.append(".");
                    }
                    typeBuilder.append(type);
                    first = false;
                }
            }
            tvGameType.setText(typeBuilder.toString());

            // Display width minus 30dp, divided by 4 with integer division: with 1080px and 90px
            // of margin, each card is 990 / 4 = 247px wide.
            int width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(30);
            int itemWidth = width / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card gets a 15dp left margin and the last a 15dp right margin, so the row
            // is inset at both ends. With a single game, position 0 wins and no right margin is
            // set.
            if (position == 0) {
                params.leftMargin = DisplayUtil2.dpToPx(15);
                params.rightMargin = DisplayUtil2.dpToPx(0);
            } else if (position == count - 1) {
                params.leftMargin = DisplayUtil2.dpToPx(0);
                params.rightMargin = DisplayUtil2.dpToPx(15);
            } else {
                params.leftMargin = DisplayUtil2.dpToPx(0);
                params.rightMargin = DisplayUtil2.dpToPx(0);
            }
            itemView.setLayoutParams(params);

            RxView.clicks(itemView)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {
                              // The whole card opens game detail and passes the icon view along
                              // with the game.
                              GameDetailActivity.start(activity, game, icon, null, null);

                          }
                      });

            return itemView;
        }

        /**
         * Builds a wider coupon card showing the voucher sum, an action label chosen by the coupon
         * count, extra tags, and either a scrollable coupon strip or the game's yxftitle text.
         */
        public final View createCouponView(final BeanGame game, int position, int count) {
            View itemView = View.inflate(activity, R.layout.item_tuijian_horizontal_new, null);
            TextView tvCouponSum = (TextView) itemView.findViewById(R.id.tvCouponSum);
            TextView tvAction = (TextView) itemView.findViewById(R.id.tvAction);
            ImageView ivGameIcon = (ImageView) itemView.findViewById(R.id.ivGameIcon);
            TextView tvGameName = (TextView) itemView.findViewById(R.id.tvGameName);
            LinearLayout layoutTag = (LinearLayout) itemView.findViewById(R.id.layoutTag);
            HorizontalScrollView scrollViewCoupon = (HorizontalScrollView) itemView.findViewById(R.id.scrollViewCoupon);
            LinearLayout layoutCoupon = (LinearLayout) itemView.findViewById(R.id.layoutCoupon);
            TextView tvYxfTitle = (TextView) itemView.findViewById(R.id.tvYxfTitle);

            // Without coupon data the inflated card is returned unfilled, with no layout params
            // and no click handlers; onBind only calls this method when getCouponGame is non-null.
            BeanCouponGame couponGame = game.getCouponGame();
            if (couponGame == null) {
                return itemView;
            }

            final List<BeanCouponGame.CouponGameItem> couponList = couponGame.getList();

            List<BeanGame.AppTagBean> extraTag = game.getExtraTag();

            // The sum text is always set, but it is shown only when DecimalMath.isPositive reports
            // a positive sum; INVISIBLE rather than GONE keeps its space in the layout.
            tvCouponSum.setText(String.format(activity.getString(R.string.give_voucher_placeholder), couponGame.getSum()));
            tvCouponSum.setVisibility(DecimalMath.isPositive(couponGame.getSum()) ? View.VISIBLE : View.INVISIBLE);

            // A count of 0 labels the button for download, and the click below then opens game
            // detail; any other count labels it for claiming and opens the coupon list.
            if (couponGame.getCount() == 0) {
                tvAction.setText(activity.getString(R.string.download_now));
            } else {
                tvAction.setText(activity.getString(R.string.get_it_now));
            }

            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 6, R.drawable.shape_place_holder);
            tvGameName.setText(game.getTitle());

            // Tags are cleared before adding, so a card holds at most one tag row built from the
            // game's extra tags.
            layoutTag.removeAllViews();
            if (extraTag != null && extraTag.size() > 0) {
                layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, extraTag, 10));
            }

            // The coupon strip appears only when the sum is positive and the count is non-zero,
            // with null entries in the list skipped; otherwise the yxftitle text takes its place.
            if (DecimalMath.isPositive(couponGame.getSum()) && (couponGame.getCount() != 0)) {
                scrollViewCoupon.setVisibility(View.VISIBLE);
                tvYxfTitle.setVisibility(View.GONE);
                layoutCoupon.removeAllViews();
                if (couponList != null && !couponList.isEmpty()) {
                    for (final BeanCouponGame.CouponGameItem couponGameItem : couponList) {
                        if (couponGameItem == null) {
                            continue;
                        }
                        View viewItem = AppTagUtils.createCouponView(activity, couponGameItem);
                        layoutCoupon.addView(viewItem);
                    }
                }
            } else {
                scrollViewCoupon.setVisibility(View.GONE);
                tvYxfTitle.setVisibility(View.VISIBLE);
                tvYxfTitle.setText(game.getYxftitle());
            }


            // Each card is the display width minus 90dp, about 810px on a 1080px screen at 3x
            // density. The first card has a 15dp left margin, middle cards 20dp, and the last 20dp
            // left and 15dp right.
            int width = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(90);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (position == 0) {
                params.leftMargin = DisplayUtil2.dpToPx(15);
                params.rightMargin = DisplayUtil2.dpToPx(0);
            } else if (position == count - 1) {
                params.leftMargin = DisplayUtil2.dpToPx(20);
                params.rightMargin = DisplayUtil2.dpToPx(15);
            } else {
                params.leftMargin = DisplayUtil2.dpToPx(20);
                params.rightMargin = DisplayUtil2.dpToPx(0);
            }
            itemView.setLayoutParams(params);


            // tvAction has its own click listener, so taps on it are handled here and do not reach
            // the listener on the whole card below.
            RxView.clicks(tvAction)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {

                              if (couponGame.getCount() == 0) {
                                  GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                              } else {
                                  AppNavigator.openCouponList(activity, game);
                              }

                          }
                      });

            // Taps anywhere else on the card open game detail with the icon view, whatever the
            // coupon count.
            RxView.clicks(itemView)
                      .throttleFirst(1000, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Object>() {
                          @Override
                          public void accept(Object o) throws Exception {

                              GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                          }
                      });
            return itemView;
        }

        /**
         * Rebuilds the game row from scratch on each bind by clearing layoutContainer first, then
         * sets up the headline banner and label actions from the same section.
         */
        @Override
        public void onBind(int position) {
            // The More link is always hidden for this section.
            llMore.setVisibility(View.GONE);
            BeanCommon item = getItem(position);

            if (item != null) {
                List<BeanGame> gameList = item.getGameList();

                layoutContainer.removeAllViews();

                if (gameList != null && !gameList.isEmpty()) {
                    rvRoot.setVisibility(View.VISIBLE);

                    tvTitle.setText(item.getHeaderTitle());
                    if (!TextUtils.isEmpty(item.getSubTitle())) {
                        tvSubTitle.setVisibility(View.VISIBLE);
                        tvSubTitle.setText(item.getSubTitle());
                    } else {
                        tvSubTitle.setVisibility(View.GONE);
                    }

                    int size = gameList.size();
                    for (int i = 0; i < size; i++) {
                        BeanGame game = gameList.get(i);
                        // Null games are skipped, but i still counts them, so margins use the
                        // original indexes: if the last entry is null, no card gets the 15dp right
                        // margin.
                        if (game == null) {
                            continue;
                        }
                        if (game.getCouponGame() != null) {
                            layoutContainer.addView(createCouponView(game, i, size));
                        } else {
                            layoutContainer.addView(createTuijianView(game, i, size));
                        }
                    }

                } else {
                    rvRoot.setVisibility(View.GONE);
                }
            } else {
                rvRoot.setVisibility(View.GONE);
            }

            // Headlines fill a banner whose pages come from ToutiaoViewCreator; the banner turns
            // pages every 5000ms and keeps up to five pages alive on each side.
            List<BeanToutiao> toutiaoList = item.getToutiaoList();
            if (toutiaoList == null || toutiaoList.isEmpty()) {
                flViewPagerLayout.setVisibility(View.GONE);
            } else {
                flViewPagerLayout.setVisibility(View.VISIBLE);

                convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)
                          .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                convenientBanner.setOffscreenPageLimit(5);

                convenientBanner.setPages(new BannerPageFactory<BeanToutiao>() {
                    @Override
                    public ToutiaoViewCreator getHolderCreator() {
                        return new ToutiaoViewCreator();
                    }
                }, toutiaoList).startTurning(5000);

                 // The height is taken from the first headline's scale only when that scale is
                 // positive; otherwise the banner keeps the height from its layout.
                 if (toutiaoList.get(0).getScale() > 0) {
                    convenientBanner.setHeight(activity, toutiaoList.get(0).getScale());
                 }

                // A single headline turns off both the indicator and looping, so it shows as one
                // static page.
                if (toutiaoList.size() > 1) {
                    convenientBanner.setIndicatorVisible(true);
                    convenientBanner.setCanLoop(true);
                } else {
                    convenientBanner.setIndicatorVisible(false);
                    convenientBanner.setCanLoop(false);
                }
            }


            List<BeanAction> labelAction = item.getLabelAction();
            // A null or empty label list hides the label row; otherwise the layout is
            // re-initialised with the current actions.
            if (labelAction == null || labelAction.size() <= 0) {
                labelActionLayout.setVisibility(View.GONE);
            } else {
                labelActionLayout.setVisibility(View.VISIBLE);
                labelActionLayout.init(activity, labelAction);
            }
        }

        /**
         * Creates and binds headline pages. bindView binds the view stored by the most recent
         * createView call, so the two calls must come in pairs for each page.
         */
        public class ToutiaoViewCreator implements HolderCreator<BeanToutiao> {
            public ToutiaoItemView itemView;
            @Override
            public View createView(Context context) {
                itemView = new ToutiaoItemView(context);
                return itemView;
            }

            @Override
            public void bindView(Context context, int position, BeanToutiao data) {
                // Null data leaves the page as created, with no image and no click handler.
                if (data == null) {
                    return;
                }

                itemView.bindToutiao(data);
            }
        }

        /**
         * Vertical LinearLayout wrapping the inflated headline layout; clicks are taken on the
         * inflated container, and the image is loaded into thumb.
         */
        public class ToutiaoItemView extends LinearLayout {

            public View container;
            public ImageView thumb;

            public ToutiaoItemView(Context context) {
                super(context);

                setOrientation(VERTICAL);

                container = View.inflate(activity, R.layout.item_view_pager_tou_tiao, null);
                thumb = container.findViewById(R.id.ivThumb);

                // The inflated layout is added to fill this wrapper in both directions.
                addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            /**
             * This records a stat for the headline id and loads no image. It
             * does nothing for an empty id.
             */
            public final void recordStat(String id) {
                if (TextUtils.isEmpty(id)) {
                    return;
                }

                GameApi.getInstance().recordToutiaoStat(activity, id, null);
            }

            /**
             * Loads the banner at quality 95 into thumb and wires a click that opens either game
             * detail or a push-ad target, then records a stat for the headline id.
             */
            public void bindToutiao(final BeanToutiao item) {
                final String banner = item.getBanner();

                ImageLoader.loadWithQuality(activity, banner, 95, thumb);

                // Clicks are throttled to the first one in each 500ms window.
                RxView.clicks(container)
                          .throttleFirst(500, TimeUnit.MILLISECONDS)
                          .subscribe(new Consumer<Object>() {
                              @Override
                              public void accept(Object o) throws Exception {

                                  // An empty type means the headline points at a game by id: the
                                  // click logs the banner click event and opens detail for a
                                  // BeanGame that carries only that id. If the id is also empty,
                                  // the click does nothing, not even the stat.
                                  if (TextUtils.isEmpty(item.getType())) {
                                      if (TextUtils.isEmpty(item.getId())) {
                                          return;
                                      }

                                      UmengAnalytics.getInstance().logEvent(activity, "ad_click_banner");
                                      BeanGame gameDetail = new BeanGame();
                                      gameDetail.setId(item.getId());
                                      GameDetailActivity.start(activity, gameDetail, null, thumb, banner);
                                  } else {
                                      // With a type set, a BeanPushAd is built from the headline,
                                      // using the title for both title and description, the type
                                      // as tui type and extra as tui type id. It is then opened
                                      // with the thumb view and banner URL.
                                      BeanPushAd push = new BeanPushAd();
                                      push.setTitle(item.getTitle());
                                      push.setDesc(item.getTitle());
                                      push.setTuiType(item.getType());
                                      push.setTuiTypeId(item.getExtra());
                                      push.setUrl(item.getUrl());

                                      AppTagUtils.openPushAdWithViews(activity, push, null, null, thumb, banner);
                                  }


                                  // Reached in every case except an empty type with an empty id;
                                  // recordStat itself also returns early on an empty id.
                                  recordStat(item.getId());

                              }
                          });

            }
        }
    }

    /**
     * The item view is the TabActionLayout built in onCreate; each bind re-initialises it with the
     * section's tab actions and expects a non-null section.
     */
    public class TabActionHolder extends HMBaseViewHolder {

        public TabActionLayout tabLayout;

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            tabLayout.init(activity, item.getTabAction());
        }

        public TabActionHolder(TabActionLayout itemView) {
            super(itemView);
            tabLayout = itemView;
        }
    }

    /**
     * Activity banner section with a title and optional subtitle; the whole root hides when there
     * are no activity banners.
     */
    public class HotActivityHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.banner)
        AutoHeightBanner mBanner;
        @BindView(R.id.rvRoot)
        RelativeLayout rvRoot;

        public HotActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }

            tvTitle.setText(item.getHeaderTitle());
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(item.getSubTitle());
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            List<JBeanIndexIndex.BannerBean> bannerList = item.getActivityList();
            if (bannerList != null && !bannerList.isEmpty()) {
                mBanner.setVisibility(View.VISIBLE);
                bindBanners(bannerList);
            } else {
                mBanner.setVisibility(View.GONE);
            }

            // Uses the same emptiness test as the banner branch above, so the banner and the root
            // are always shown or hidden together.
            if (bannerList == null || bannerList.isEmpty()) {
                rvRoot.setVisibility(View.GONE);
            } else {
                rvRoot.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Expects a non-empty list, because the height comes from the first banner's scale; the
         * width is the screen width less 36dp.
         */
        public final void bindBanners(List<JBeanIndexIndex.BannerBean> bannerList) {
            // The activity must implement LifecycleOwner, or this cast throws ClassCastException.
            mBanner.addBannerLifecycleObserver((LifecycleOwner) activity);//添加生命周期观察者
            BannerImageAdapter adapter = new BannerImageAdapter(activity, bannerList);
            mBanner.setAdapter(adapter);
            int width = DisplayUtil2.getScreenSize(activity)[0] - DisplayUtil2.dpToPx(36);
            mBanner.setHeight(width, bannerList.get(0).getScale());
            // Pages fade through AlphaPageTransformer as they change.
            mBanner.addPageTransformer(new AlphaPageTransformer());
            // The indicator is created in code here rather than taken from the layout, with
            // rectangular 5dp-high marks 3dp apart.
            mBanner.setIndicator(new RectangleIndicator(activity));
            mBanner.setIndicatorSelectedColor(Color.parseColor("#FAAE86"));
            mBanner.setIndicatorNormalColor(Color.WHITE);
            mBanner.setIndicatorSpace(BannerUtils.dp2px(3));
            mBanner.setIndicatorWidth(BannerUtils.dp2px(5), BannerUtils.dp2px(13));
            mBanner.setIndicatorHeight(BannerUtils.dp2px(5));
            mBanner.setBannerRound(BannerUtils.dp2px(10));
            mBanner.setLoopTime(5000);
        }
    }

    /**
     * Top banner section. Only the banner view changes visibility; this holder has no separate
     * root to hide.
     */
    public class BannerHolder extends HMBaseViewHolder {

        @BindView(R.id.banner)
        AutoHeightBanner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanCommon item = getItem(position);
            if (item == null) {
                return;
            }
            // An empty or null banner list hides the banner and skips bindBanners, which needs at
            // least one entry to read its scale.
            List<JBeanIndexIndex.BannerBean> bannerList = item.getBannerList();
            if (bannerList != null && !bannerList.isEmpty()) {
                mBanner.setVisibility(View.VISIBLE);
                bindBanners(bannerList);
            } else {
                mBanner.setVisibility(View.GONE );
            }
        }

        /**
         * Same setup as HotActivityHolder.bindBanners, but with a different selected colour,
         * indicator widths of 6dp and 10dp, a height of 6dp and 6dp spacing.
         */
        public final void bindBanners(List<JBeanIndexIndex.BannerBean> bannerList) {
            mBanner.addBannerLifecycleObserver((LifecycleOwner) activity);//添加生命周期观察者
            BannerImageAdapter adapter = new BannerImageAdapter(activity, bannerList);
            mBanner.setAdapter(adapter);
            int width = DisplayUtil2.getScreenSize(activity)[0] - DisplayUtil2.dpToPx(36);
            mBanner.setHeight(width, bannerList.get(0).getScale());
            mBanner.addPageTransformer(new AlphaPageTransformer());
			mBanner.setIndicator(new RectangleIndicator(activity));
            mBanner.setIndicatorSelectedColor(Color.parseColor("#FE6600"));
            mBanner.setIndicatorNormalColor(Color.WHITE);
            mBanner.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(10));
            mBanner.setIndicatorHeight(BannerUtils.dp2px(6));
            mBanner.setBannerRound(BannerUtils.dp2px(10));
            mBanner.setIndicatorSpace(BannerUtils.dp2px(6));
            mBanner.setLoopTime(5000);
        }
    }
    /**
     * Builds a row with a video or thumbnail area above the game's details, and returns null for a
     * null game.
     */
    public final View createVideoItemView(final BeanGame game) {
        if (game == null) {
            return null;
        }
        View itemView = View.inflate(activity, R.layout.item_game_list_video, null);
        final JCVideoPlayerInner videoPlayer = (JCVideoPlayerInner) itemView.findViewById(R.id.videoPlayer);
        ImageView imgThumb = (ImageView) itemView.findViewById(R.id.imgThumb);
        final FrameLayout layoutContainer = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
        final ImageView ivGameIcon = (ImageView) itemView.findViewById(R.id.ivGameIcon);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
        LinearLayout llTopLayout = (LinearLayout) itemView.findViewById(R.id.llTopLayout);
        ImageView ivTuijian = (ImageView) itemView.findViewById(R.id.ivTuijian);
        TextView tvBriefContent = (TextView) itemView.findViewById(R.id.tvBriefContent);
        TextView tvServer = (TextView) itemView.findViewById(R.id.tvServer);
        TextView tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
        // Video area height is (screen width − 70dp) × aspectRatio: with a 1080px screen and 210px
        // for 70dp, 870 × 0.5625 = 489px after the int cast.
        int width = OrientationHelper.getScreenWidth() - DisplayUtil2.dpToPx(70);
        int height = (int) (width * aspectRatio);
        params.height = height;
        layoutContainer.setLayoutParams(params);
        imgThumb.setAdjustViewBounds(true);

        // Static setting on JCVideoPlayer, applied again each time a video row is built.
        JCVideoPlayer.setSaveProgress(false);

        final String thumb = game.getVideoThumb();
        final String url = game.getVideoUrl();
        // Three cases, each posted to the container so it runs after the current pass: a video URL
        // sets up the player with the thumb; a thumb alone shows a rounded still image and hides
        // the player; neither hides the whole media area.
        if (!isEmptyText(url)) {
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    layoutContainer.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    imgThumb.setImageDrawable(null);
                    imgThumb.setVisibility(View.VISIBLE);
                    videoPlayer.setUp(url, 1, game.getTitle());
                    videoPlayer.setThumb(thumb);
                }
            });
        } else if (!isEmptyText(thumb)){
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    layoutContainer.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                    imgThumb.setVisibility(View.VISIBLE);
                    ImageLoader.loadRoundedWithQuality(activity, thumb, imgThumb, 8, R.drawable.shape_place_holder, 95);
                }
            });
        } else {
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    layoutContainer.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.GONE);
                    imgThumb.setVisibility(View.GONE);
                }
            });
        }

        // Tapping the thumbnail opens game detail only when there is no video URL; with a URL this
        // handler does nothing.
        RxView.clicks(imgThumb)
                  .throttleFirst(500, TimeUnit.MILLISECONDS)
                  .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                          if (isEmptyText(url)) {
                              GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                          }
                      }
                  });


        // Game icon, title, brief and recommend mark come from GameViewBinder; the null arguments
        // leave the remaining slots unbound.
        GameViewBinder.bindGameDetails(activity, game, ivGameIcon, tvTitle, null,
                  tvBriefContent, null, null, null, ivTuijian, null, false);

        GameInfoBinder.bindTitles(tvTitle, tvSubTitle, game);

        // The server date and yxftitle lines are each hidden when their text is empty, so the row
        // shrinks to the details it has.
        String serviceDate = game.getServiceDate();
        if (!TextUtils.isEmpty(serviceDate)) {
            tvServer.setVisibility(View.VISIBLE);
            tvServer.setText(serviceDate);
        } else {
            tvServer.setVisibility(View.GONE);
        }

        String yxftitle = game.getYxftitle();
        if (!TextUtils.isEmpty(yxftitle)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(yxftitle);
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        // The top block opens game detail with the icon view whether or not a video is present.
        RxView.clicks(llTopLayout)
                  .throttleFirst(500, TimeUnit.MILLISECONDS)
                  .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                          GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                      }
                  });

        return itemView;
    }

    /**
     * 创建游戏列表单个item
     */
    public final View createGameItemView(final BeanGame game) {
        View itemView;
        // Inflated without a parent; the row receives its layout params from the TagGroup it is
        // added to.
        itemView = View.inflate(activity, R.layout.item_game_list, null);
        View layoutItem = itemView.findViewById(R.id.layoutItem);
        View layoutAddDate = itemView.findViewById(R.id.layoutAddDate);
        final View layoutBtn = itemView.findViewById(R.id.layoutBtn);
        final ImageView ivGameIcon = (ImageView) itemView.findViewById(R.id.ivGameIcon);
        ImageView ivTuijian = (ImageView) itemView.findViewById(R.id.ivTuijian);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
        TextView tvDiscount = (TextView) itemView.findViewById(R.id.tvDiscount);
        LinearLayout layoutTag = (LinearLayout) itemView.findViewById(R.id.layoutTag);
        TextView tvOtherInfo = (TextView) itemView.findViewById(R.id.tvOtherInfo);
        TextView tvBriefContent = (TextView) itemView.findViewById(R.id.tvBriefContent);

        DownloadButton downloadButton = (DownloadButton) itemView.findViewById(R.id.downloadButton);

        // In dark mode the row background becomes transparent and the title, other-info and brief
        // texts turn white; the subtitle and tags keep their colours.
        if (darkMode) {
            layoutItem.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setTextColor(Color.WHITE);
            tvOtherInfo.setTextColor(Color.WHITE);
            tvBriefContent.setTextColor(Color.WHITE);
        }
        // The add-date row is always hidden in home page rows.
        layoutAddDate.setVisibility(View.GONE);
        GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null,
                  tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, null);
        GameInfoBinder.bindTitles(tvTitle, tvSubTitle, game);
        downloadButton.init(activity, game);

        // The download button area is hidden when AppTagUtils.isUptPackage reports true, and shown
        // otherwise.
        if (AppTagUtils.isUptPackage(activity)) {
            layoutBtn.setVisibility(View.GONE);
        } else {
            layoutBtn.setVisibility(View.VISIBLE);
        }

        // The whole row opens game detail with the icon view, throttled to one click per 500ms.
        RxView.clicks(itemView)
                  .throttleFirst(500, TimeUnit.MILLISECONDS)
                  .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                          GameDetailActivity.start(activity, game, ivGameIcon);
                      }
                  });

        return itemView;
    }

    /**
     * Builds one accelerator tile of the given width with the game's title image, rounded, and its
     * title; the whole tile opens game detail.
     */
    public final View createAcceleratorView(final BeanGame game, int itemWidth) {
        View itemView;
        itemView = View.inflate(activity, R.layout.view_home_game_accelerator, null);
        ImageView ivIcon = itemView.findViewById(R.id.iv);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        View layoutItem = itemView.findViewById(R.id.layoutItem);
        // Dark mode makes the tile background transparent and the title white.
        if (darkMode) {
            layoutItem.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setTextColor(Color.WHITE);
        }

        ImageLoader.loadRoundedWithQuality(activity, game.getTitleimg(), ivIcon, 5, R.drawable.shape_place_holder, 95);
        tvTitle.setText(game.getTitle());

        // Plain ViewGroup params fix the width computed by GameAcceleratorHolder and let the
        // height wrap its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

        RxView.clicks(itemView)
                  .throttleFirst(500, TimeUnit.MILLISECONDS)
                  .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                          GameDetailActivity.start(activity, game);
                      }
                  });

        return itemView;
    }

    @Override
    public int getItemViewType(int position, BeanCommon data) {
        // Each bean chooses its own holder through its view type; data must not be null here.
        return data.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every path assigns a holder: known types get their dedicated holder, and anything else
        // gets the placeholder in the default case.
        HMBaseViewHolder viewHolder = null;
        switch (viewType) {
            case HomeViewTypes.VIEW_TYPE_GAME_LIST_1:
            case HomeViewTypes.VIEW_TYPE_GAME_LIST_2:
            case HomeViewTypes.VIEW_TYPE_GAME_LIST_3:
            case HomeViewTypes.VIEW_TYPE_GAME_LIST_4:
                // All four game-list types share one layout, and the type is passed on so that
                // GameListHolder can switch to video rows for type 4.
                viewHolder = new GameListHolder(inflateView(parent, R.layout.item_game_list_home_page), viewType);
                break;
            case HomeViewTypes.VIEW_TYPE_ACCELERATOR: //游戏加速器
                viewHolder = new GameAcceleratorHolder(inflateView(parent, R.layout.item_game_list_accelerator));
                break;
            case HomeViewTypes.VIEW_TYPE_SWITCHER_TIP:
                // Inflated with a null parent, which is why RebateHolder sets its own RecyclerView
                // layout params in its constructor.
                viewHolder = new RebateHolder(LayoutInflater.from(activity).inflate(R.layout.switcher_home_page_tip, null));
                break;
            case HomeViewTypes.VIEW_TYPE_TAB_ACTION:
                // These holders take layouts built in code, and each holder casts its item view
                // back to that layout type.
                viewHolder = new TabActionHolder(new TabActionLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_HOME_FOOT:
                viewHolder = new HomeFootHolder(new HomePageFootLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_GAME_CATE: //游戏分类
                viewHolder = new HomeCateHolder(new HomePageGameCateLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_ROLE_TRADING:
                viewHolder = new RoleTradingHolder(new HomePageRoleTradingLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_PLAYER_RECOMMEND:
                viewHolder = new PlayerRecommendHolder(new HomePagePlayerRecommendLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_HOME_UP:
                viewHolder = new HomeUpHolder(new HomePageUpLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_UPER_PLAY:
                viewHolder = new UperPlayHolder(new UperPlayLayout(activity));
                break;
            case HomeViewTypes.VIEW_TYPE_HOT_ACTIVITY:
                viewHolder = new HotActivityHolder(inflateView(parent, R.layout.item_game_list_hot_activity));
                break;
            case HomeViewTypes.VIEW_TYPE_BANNER:
                viewHolder = new BannerHolder(inflateView(parent, R.layout.item_home_banner));
                break;
            default:
                // Any unknown type gets an empty View that hides itself on bind, so unexpected
                // sections take no space in the list.
                viewHolder = new HMBaseViewHolder(new View(activity)) {
                    @Override
                    public void onBind(int position) {
                        itemView.setVisibility(View.GONE);
                    }
                };

                break;
        }

        return viewHolder;
    }

    @Override
    public void onFooterClick() {
        // Tapping the list footer clears the game hall fragment class index on MainActivity; in
        // any other activity it does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setGameHallFragmentClassIndex("");
        }
    }


    /**
     * Buttons owned by the hosting screen; onBindViewHolder reads their visibility to size the
     * footer's bottom margin.
     */
    public View floatingBtn1, floatingBtn2, floatingBtn3, floatingBtn4;

    /**
     * Posts the resize so it runs after the view is attached and has layout params, setting them
     * to 60dp square; the new size applies when the view is next laid out.
     */
    public final void resizeFloatingButton(final View view) {
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.getLayoutParams().width = DisplayUtil2.dpToPx(60);
                    view.getLayoutParams().height = DisplayUtil2.dpToPx(60);
                }
            });
        }
    }

    /**
     * Null buttons are stored as given and skipped by resizeFloatingButton.
     */
    public void setFloatingBtn(View floatingBtn1, View floatingBtn2, View floatingBtn3, View floatingBtn4) {
        this.floatingBtn1 = floatingBtn1;
        this.floatingBtn2 = floatingBtn2;
        this.floatingBtn3 = floatingBtn3;
        this.floatingBtn4 = floatingBtn4;

        resizeFloatingButton(floatingBtn1);
        resizeFloatingButton(this.floatingBtn2);
        resizeFloatingButton(this.floatingBtn3);
        resizeFloatingButton(this.floatingBtn4);
    }

    @Override
    public void onBindViewHolder(HMBaseViewHolder holder, int position) {
        // The base bind runs first, and the footer margin is adjusted only after it.
        super.onBindViewHolder(holder, position);

        // Only the footer shown in the no-more state gets this margin, which keeps the last
        // content clear of the floating buttons.
        if (state == LoadState.NO_MORE && isFooterPosition(position)) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int space = 0;
            // Each visible button adds 60dp, then 10dp is added and 42dp taken away, with a floor
            // of 0. Two visible buttons give 120 + 10 − 42 = 88dp, one gives 28dp, and none gives
            // max(10 − 42, 0) = 0.
            if (floatingBtn1 != null && floatingBtn1.getVisibility() == View.VISIBLE) {
                space = 60;
            }
            if (floatingBtn2 != null && floatingBtn2.getVisibility() == View.VISIBLE) {
                space += 60;
            }
            if (floatingBtn3 != null && floatingBtn3.getVisibility() == View.VISIBLE) {
                space += 60;
            }
            if (floatingBtn4 != null && floatingBtn4.getVisibility() == View.VISIBLE) {
                space += 60;
            }

            space = space + 10;
            space = Math.max(space - 42, 0);
            // The value is in dp until here and converted to pixels once, so the 60, 10 and 42
            // above are all dp.
            layoutParams.bottomMargin = DisplayUtil2.dpToPx(space);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

}
