/*
 * Renders a mixed home feed of BeanGame items by turning each item into one row layout: game rows,
 * thumbnail banners, rotating ad and activity banners, horizontal game strips, action grids and
 * tabs, recent downloads, or a headline pager. getItemViewType picks the layout from the item's
 * topic data, its stored type or its thumbnail, and onCreate maps that type to a holder, falling
 * back to the plain game row for any unmatched type. Each holder reads its item through getItem in
 * onBind and routes taps to detail screens, other activities or RxBus events. Some holders also
 * write into adapter fields: the ad banner and the tab action layout are kept so onShownChanged
 * can reach them. setSetAdBanner must supply banner data before an ad banner row is created.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.ImagePager;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanToutiao;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.BtnSubscribeGameActivity;
import com.a3733.gamebox.ui.index.TabJingxuanFragment;
import com.a3733.gamebox.ui.index.TabZhuantiActivity;
import com.a3733.gamebox.ui.index.TabZhuantiGameActivity;
import com.a3733.gamebox.widget.GameSubscribeSjwLayout;
import com.a3733.gamebox.widget.IndexTagView;
import com.a3733.gamebox.widget.RecentDlSwitcher;
import com.a3733.gamebox.widget.action.GridActionLayout;
import com.a3733.gamebox.widget.action.TabActionSjwLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;
import app.core.RxBus;
import app.banner.BannerHolder;
import app.banner.BannerPageFactory;
import banner.OnItemClickListener;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.image.ImageLoader;
import app.util.ActionDispatcher;
import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

/**
 * Holds layout state that holders read when they are created, chiefly the reduced screen size and
 * the banner ratio, plus the topic-mode flag used by the footer.
 */
public class IndexSjwAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Screen size from DisplayUtil2 with 20dp taken off the first entry; GameBannerHolder divides
     * that entry by scale to get its thumbnail height.
     */
    public final int[] itemSizes;
    public TabActionSjwLayout tabActionLayout;
    /**
     * Set by the most recently created AdBannerHolder and null until one exists, which is why
     * onShownChanged checks it.
     */
    public ConvenientBanner<JBeanIndexIndex.BannerBean> banner;
    public boolean isZhuanti;
    /**
     * Ratio used for banner thumbnail height; getItemViewType overwrites it with any nonzero item
     * scale. Example: a 1020px base over 2.66 gives (int) 383.4 = 383px.
     */
    public double scale = 2.66;
    /**
     * AdBannerHolder reads the scale of the first entry, so this must hold at least one banner
     * before that holder is built.
     */
    public List<JBeanIndexIndex.BannerBean> bannerList;

    public IndexSjwAdapter(Activity activity) {
        super(activity);
        // At density 3, dpToPx(20) is 60, so a 1080px first entry becomes 1020px.
        itemSizes = DisplayUtil2.getScreenSize(activity);
        itemSizes[0] -= DisplayUtil2.dpToPx(20);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // Items carrying topic data always become topic grids. The type is stored on the item
        // because GridGameHolder later reads getViewType to choose the header text and the tap
        // target.
        if (item.getBeanZhuanti() != null) {
            item.setViewType(ViewType.ZHUANTI_GRID);
            return ViewType.ZHUANTI_GRID;
        }

        // A nonzero stored type is returned as is. For example, an item typed 7 is shown as a
        // recent downloads row.
        int viewType = item.getViewType();
        // An untyped item becomes a banner when it has a thumbnail, otherwise a plain game row
        if (viewType == 0) {
            // The computed banner or game type is only returned and not stored, so the stored type
            // stays 0 and this check runs again on each call.
            if (!isEmptyText(item.getThumb())) {
                viewType = ViewType.BANNER;
                // A zero item scale leaves the adapter-wide scale untouched. A nonzero one
                // replaces it for every banner holder created afterwards, not only for this item.
                double scale1 = item.getScale();
                if (scale1 != 0) {
                    scale = scale1;
                }
            } else {
                viewType = ViewType.GAME;
            }
        }

        return viewType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Action and tab action holders build their layouts in code, and the other holders inflate
        // XML. The four grid types share one layout, and GridGameHolder tells them apart by the
        // item's stored type.
        switch (viewType) {
            case ViewType.BANNER:
                return new GameBannerHolder(
                        inflateView(parent, R.layout.item_index_sjw_banner));
            case ViewType.TAB_ACTION:
                return new TabActionHolder(new TabActionSjwLayout(activity));
            case ViewType.GRID_ACTION:
                return new GridActionHolder(new GridActionLayout(activity));
            case ViewType.RECOMMEND_GAME:
                return new RecommendGameHolder(
                        inflateView(parent, R.layout.view_index_recommend_game));
            case ViewType.HOT_ACTIVITY:
                return new HotActivityHolder(inflateView(parent,
                        R.layout.view_index_hot_activity));
            case ViewType.RECENT_DL:
                return new RecentDlHolder(inflateView(parent,
                        R.layout.item_index_recent_dl));
            case ViewType.AD_BANNER:
                return new AdBannerHolder(inflateView(parent,
                        R.layout.layout_index_ad_banner));
            case ViewType.GRID_GAME_TAB:
            case ViewType.GRID_GAME:
            case ViewType.ZHUANTI_GRID:
            case ViewType.SUBSCRIBE_GRID:
                return new GridGameHolder(inflateView(parent,
                        R.layout.item_grid_game_sjw_layout));
            case ViewType.TOUTIAO:
                return new ToutiaoHolder(inflateView(parent,
                        R.layout.item_index_toutiao));
        }
        // Any other type, including GAME, RESERVED and APP_TAG, gets the plain game row.
        return new GameHolder(inflateView(parent, R.layout.item_index_game_sjw));
    }

    @Override
    public void onFooterClick() {
        // Footer taps do something only after setIsZhuanti has been called; otherwise they are
        // ignored.
        if (isZhuanti) {
            ActivityUtils.startActivity(activity, TabZhuantiActivity.class);
        }
    }

    /**
     * Passes the shown state to whichever ad banner and tab action layout were created last.
     * Either may be null if its row was never created.
     */
    public void onShownChanged(boolean shown) {
        if (banner != null) {
            banner.onShownChanged(shown);
        }
        if (tabActionLayout != null) {
            tabActionLayout.onShownChanged(shown);
        }
    }

    public void setIsZhuanti() {
        isZhuanti = true;
        // Topic mode also replaces the end-of-list tip with the see-more-topics text that goes
        // with the footer tap.
        setNoMoreTip(activity.getString(R.string.see_more_topics));
    }

    public void setSetAdBanner(List<JBeanIndexIndex.BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Values 11 to 15 are chained from GRID_GAME, so inserting a constant between them shifts
     * every later value. RESERVED and APP_TAG have no holder of their own.
     */
    public interface ViewType {
        int GAME = 1;
        int BANNER = 2;
        int TAB_ACTION = 3;
        int GRID_ACTION = 4;
        int RECOMMEND_GAME = 5;
        int HOT_ACTIVITY = 6;
        int RECENT_DL = 7;
        int AD_BANNER = 8;
        int RESERVED = 9;
        int GRID_GAME = 10;
        int ZHUANTI_GRID = GRID_GAME + 1;
        int SUBSCRIBE_GRID = ZHUANTI_GRID + 1;
        int APP_TAG = SUBSCRIBE_GRID + 1;
        int GRID_GAME_TAB = APP_TAG + 1;
        int TOUTIAO = GRID_GAME_TAB + 1;
    }

    /**
     * Thumbnail banner row for a single game, showing its icon, title and thumbnail.
     */
    public class GameBannerHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.rlBottomIconLayout)
        RelativeLayout rlBottomIconLayout;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        public GameBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The height is fixed once here from the current scale, so a recycled holder keeps the
            // height it was given at creation.
            DisplayUtil2.setViewHeight(ivThumb, (int) (itemSizes[0] / scale));
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            GameInfoBinder.bindTitle(tvTitle, null, game);
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivIcon);
            ImageLoader.loadPlain(activity, game.getThumb(), ivThumb);
            // A throttled click subscription is attached on each bind. throttleFirst passes the
            // first tap and drops further taps within 500ms, so a double tap opens one detail
            // screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivIcon, ivThumb, game.getThumb());
                            // Each banner tap also logs the ad_click_list_banner analytics event.
                            UmengAnalytics.getInstance()
                                    .logEvent(activity, "ad_click_list_banner");
                        }
                    });
        }
    }

    /**
     * Rotating ad banner row. Its pages are built entirely in the constructor from bannerList, so
     * binding only tags the view and does not reload pages.
     */
    public class AdBannerHolder extends HMBaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner<JBeanIndexIndex.BannerBean> convenientBanner;

        public AdBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Publishing this banner to the adapter lets onShownChanged reach it.
            banner = convenientBanner;
            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator,
                    R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // Height comes from the scale of the first banner, and the pages turn every 5000ms.
            convenientBanner.setHeight(activity, bannerList.get(0).getScale())
                    .setPages(new BannerPageFactory<JBeanIndexIndex.BannerBean>() {
                        @Override
                        public TabJingxuanFragment.BannerItemHolder getHolderCreator() {
                            return new TabJingxuanFragment.BannerItemHolder();
                        }
                    }, bannerList)
                    .startTurning(5000);
        }

        @Override
        public void onBind(int position) {
            itemView.setTag("Ad");
        }
    }

    /**
     * Plain game row with an optional section header, rebate tag badges, a discount label and a
     * game tag image.
     */
    public class GameHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.btnMore)
        TextView btnMore;
        @BindView(R.id.tvHeaderTitle)
        TextView tvHeaderTitle;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        public GameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            String headerTitle = game.getHeaderTitle();
            // An empty header title hides the whole header. Otherwise the more button appears only
            // when the title equals the boutique_launch string.
            if (isEmptyText(headerTitle)) {
                layoutHeader.setVisibility(View.GONE);
            } else {
                btnMore.setVisibility(activity.getString(R.string.boutique_launch)
                        .equals(headerTitle) ? View.VISIBLE : View.GONE);
                layoutHeader.setVisibility(View.VISIBLE);
                tvHeaderTag.setText(headerTitle);
                // Without a header color, the tag gets black text in the sjw normal style. With a
                // color, Color.parseColor must accept the string, such as "#FF5722", or it throws
                // IllegalArgumentException.
                if (isEmptyText(game.getHeaderColor())) {
                    tvHeaderTag.setTextColor(Color.BLACK);
                    tvHeaderTag.setNormalBySjwStyle();
                } else {
                    tvHeaderTag.setColor(Color.parseColor(game.getHeaderColor()));
                }
                // The separate header title view is hidden whenever the header shows, because the
                // text goes to the tag view instead.
                tvHeaderTitle.setVisibility(View.GONE);
            }

            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
            // Clearing first is needed because a recycled holder keeps the tag views of its
            // previous item. Each new tag is built at size 13.
            layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> tags = game.getAppTag();
            if (tags != null && tags.size() > 0) {
                for (BeanGame.AppTagBean tag : tags) {
                    View tagView = AppTagUtils.createRebateTagView(
                            activity, tag, 13);
                    layoutTag.addView(tagView);
                }
            }
            String discount = game.getDiscount();
            if (isEmptyText(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space, so the row does not shift
                // between items with and without a discount.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }
            // The game tag image follows the same rule: an empty URL keeps its space but hides it.
            if (isEmptyText(game.getGameTag())) {
                ivTag.setVisibility(View.INVISIBLE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, game.getGameTag(), ivTag);
            }
            GameInfoBinder.bindTitle(tvTitle, ivIconTag, game);

            tvBriefContent.setText(game.getYxftitle());

            // The row has two tap paths. The inner item opens the game detail and passes the
            // discount view only while it is shown. The outer row posts "tab_new_game" on RxBus.
            // Both drop repeat taps within 500ms.
            RxView.clicks(layoutItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            RxBus.getDefault().post("tab_new_game");
                        }
                    });
        }
    }

    /**
     * Banner of hot activities with a caption that follows the current page. The page change
     * listener is added once per holder, while the pages field is replaced on each bind.
     */
    public class HotActivityHolder extends HMBaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner<BeanAction> convenientBanner;
        @BindView(R.id.textView)
        TextView textView;
        private List<BeanAction> pages;
        private boolean pageListenerAdded;

        public HotActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator,
                    R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            final List<BeanAction> hotActivity = game.getHotActivity();
            // A null or empty activity list returns before any banner setup.
            if (hotActivity == null || hotActivity.isEmpty()) {
                return;
            }

            if (convenientBanner != null) {
                // Pages are rebuilt on each bind, with height from the first activity's scale,
                // rotation every 5000ms and taps sent through ActionDispatcher.
                convenientBanner.setHeight(activity, hotActivity.get(0).getScale())
                        .setPages(new BannerPageFactory<BeanAction>() {
                            @Override
                            public BannerImageHolder getHolderCreator() {
                                return new BannerImageHolder();
                            }
                        }, hotActivity)
                        .startTurning(5000)
                        .setOnItemClickListener(new OnItemClickListener<BeanAction>() {
                            @Override
                            public void onItemClick(int position, BeanAction item) {
                                ActionDispatcher.handleAction(activity, item);
                            }
                        });
                pages = hotActivity;
                // The flag keeps rebinds from stacking listeners. The single listener reads the
                // pages field, so it always uses the list from the latest bind. With 3 pages,
                // position 7 shows caption 7 % 3 = 1.
                if (!pageListenerAdded) {
                    pageListenerAdded = true;
                    convenientBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset,
                                                       int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The caption follows the selected page; pages is updated on each
                                // bind, so the caption indexes the same list the pages were
                                // built from. The looping pager repeats the pages, so its
                                // position is taken modulo their count.
                                textView.setText(pages.get(position % pages.size()).getText1());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                }
            }
        }

        /**
         * Creates one full-size, center-cropped image per page and loads the activity icon URL
         * into it. A null page leaves the image unchanged.
         */
        public class BannerImageHolder implements BannerHolder<BeanAction> {

            public ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void updateUI(Context context, int position, BeanAction data) {
                if (data == null) return;
                ImageLoader.loadPlain(activity, data.getIconUrl(), imageView);
            }
        }
    }

    /**
     * Recommended game card. GameViewBinder fills the icon, title, brief, tags and other info, and
     * the download button is set up for the same game.
     */
    public class RecommendGameHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.button)
        FrameLayout button;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        public RecommendGameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            downloadButton.setTextSize(13);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null,
                    tvBriefContent, layoutTag, tvOtherInfo, null, null, null);
            downloadButton.init(activity, game);
            // Only the button area opens the detail screen, with the icon passed in. Repeat taps
            // within 500ms are dropped.
            RxView.clicks(button)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }

    /**
     * Action grid row whose layout is created in code. Each bind reinitializes it from the item's
     * grid action data.
     */
    public class GridActionHolder extends HMBaseViewHolder {

        public GridActionLayout layout;

        public GridActionHolder(GridActionLayout layout) {
            super(layout);
            this.layout = layout;
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            layout.init(activity, game.getGridAction());
        }
    }

    /**
     * Tab action row. The constructor stores its layout in the adapter so that onShownChanged can
     * reach the most recently created one.
     */
    public class TabActionHolder extends HMBaseViewHolder {

        public TabActionSjwLayout layout;

        public TabActionHolder(TabActionSjwLayout layout) {
            super(layout);
            this.layout = layout;
            tabActionLayout = layout;
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            layout.init(activity, game.getTabAction());
        }
    }

    /**
     * Recent downloads row. Each bind passes the item's recent download list to the switcher.
     */
    public class RecentDlHolder extends HMBaseViewHolder {

        @BindView(R.id.recentDlSwitcher)
        RecentDlSwitcher recentDlSwitcher;

        public RecentDlHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            recentDlSwitcher.init(activity, game.getRecentDl());
        }
    }

   /**
    * Horizontal game strip shared by the four grid view types. The item's stored type decides the
    * header, the more button and where a tap goes.
    */
   public class GridGameHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.subscribeLayout)
        GameSubscribeSjwLayout subscribeLayout;
        @BindView(R.id.btnMore)
        View btnMore;

        public GridGameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

           LinearLayoutManager manager = new LinearLayoutManager(activity);
           manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);
            final List<BeanGame> gameList = game.getGameList();
            // A row without games collapses to GONE and zero height. Because holders are recycled,
            // the visible path below must undo both.
            if (gameList == null || gameList.isEmpty()) {
                itemView.setVisibility(View.GONE);
                itemView.getLayoutParams().height = 0;
                return;
            }
           itemView.setVisibility(View.VISIBLE);
           // The cast relies on the row being laid out by a RecyclerView. The top margin is reset
           // to 0 on each bind and set to -1 only for colored headers.
           ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
           lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
           lp.topMargin = 0;
            // Topic grids take their header from the topic info title and always use the plain
            // black style with no divider line.
            if (game.getViewType() == ViewType.ZHUANTI_GRID) {
                tvHeaderTag.setText(game.getBeanZhuanti().getInfo().getTitle());
                tvHeaderTag.setTextColor(Color.BLACK);
                tvHeaderTag.setNormalBySjwStyle();
                line.setVisibility(View.GONE);
            } else {
                if (isEmptyText(game.getHeaderTitle())) {
                    layoutHeader.setVisibility(View.GONE);
                } else {
                    layoutHeader.setVisibility(View.VISIBLE);
                    tvHeaderTag.setText(game.getHeaderTitle());
                    if (isEmptyText(game.getHeaderColor())) {
                        tvHeaderTag.setTextColor(Color.BLACK);
                        tvHeaderTag.setNormalBySjwStyle();
                        line.setVisibility(View.GONE);
                    } else {
                        // A colored header shows the divider line, and the -1 top margin moves the
                        // row up by one pixel.
                        line.setVisibility(View.VISIBLE);
                        tvHeaderTag.setColor(Color.parseColor(game.getHeaderColor()));
                       lp.topMargin = -1;
                    }
                }
            }
           // The adjusted params are set back so the height and margin changes take effect on the
           // view.
           itemView.setLayoutParams(lp);

            subscribeLayout.init(gameList, 4.5f);
            // The tab grid hides the more button but keeps its space. The tap switch below has no
            // case for this type, so tapping such a row does nothing.
            if (game.getViewType() == ViewType.GRID_GAME_TAB) {
                btnMore.setVisibility(View.INVISIBLE);
            } else {
                btnMore.setVisibility(View.VISIBLE);
            }
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Subscribe grids open the subscribe list, plain grids post "tab_rank"
                            // on RxBus, and topic grids open that topic's game page.
                            switch (game.getViewType()) {
                                case ViewType.SUBSCRIBE_GRID:
                                    ActivityUtils.startActivity(activity, BtnSubscribeGameActivity.class);
                                    break;
                                case ViewType.GRID_GAME:
                                    RxBus.getDefault().post("tab_rank");
                                    break;
                                case ViewType.ZHUANTI_GRID:
                                    TabZhuantiGameActivity.start(activity,
                                            game.getBeanZhuanti().getInfo(),
                                            null, null);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Headline pager. Each page is either a full background image or an icon, title and subtitle
     * layout, and tapping a page opens its URL in WebViewActivity.
     */
    public class ToutiaoHolder extends HMBaseViewHolder {

        @BindView(R.id.imagePager)
        ImagePager imagePager;

        public ToutiaoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            List<BeanToutiao> toutiaoList = game.getToutiao();
            // A null or empty headline list leaves the pager's adapter as it was.
            if (toutiaoList != null && !toutiaoList.isEmpty()) {
                imagePager.setAdapter(new ImagePager.ImageAdapter() {
                    @Override
                    public View createView(int position) {
                        BeanToutiao toutiao = toutiaoList.get(position);
                        // Without a background image the item uses the icon/title layout
                        return isEmptyText(toutiao.getBgImg()) ?
                                View.inflate(activity, R.layout.view_index_toutiao, null)
                                : new ImageView(activity);
                    }

                    @Override
                    public int getCount() {
                        // The count comes from the list captured at bind time, so the pages and
                        // the positions used in taps and binds always match.
                        return toutiaoList.size();
                    }

                    @Override
                    public void onItemClick(int position) {
                        WebViewActivity.start(activity, toutiaoList.get(position).getUrl());
                    }

                    @Override
                    public void bindView(View itemView, int position) {
                        BeanToutiao toutiao = toutiaoList.get(position);
                        // Each page overwrites the pager period with its own value as it binds, so
                        // the value from the last bound page is the one in effect.
                        imagePager.setPeriod(toutiao.getPeriod());
                        // This emptiness check must agree with createView; it decides whether the
                        // view holds the three child views or is a bare ImageView.
                        if (isEmptyText(toutiao.getBgImg())) {
                            ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
                            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                            TextView tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
                            ImageLoader.loadPlain(activity, toutiao.getIcon(), ivIcon);
                            tvTitle.setText(toutiao.getTitle());
                            tvSubtitle.setText(toutiao.getSubtitle());
                        } else {
                            // In the background-image case the background image URL is loaded
                            // into the full-size image.
                            ImageLoader.loadPlain(activity, toutiao.getBgImg(), (ImageView) itemView);
                        }
                    }
                });
            }
        }
    }
}
