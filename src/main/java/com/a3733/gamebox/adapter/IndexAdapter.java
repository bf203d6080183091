/*
 * Feeds the home index list, turning each BeanGame row into one of several layouts: single game,
 * banner game, horizontal game grid, ad carousel, hot-activity carousel, headline pager, recent
 * downloads or action layouts. getItemViewType picks a type from the item's topic, stored type or
 * thumbnail, onCreate builds the matching holder, and each holder's onBind reads its row through
 * getItem(position). The adapter shares some state with its holders: getItemViewType records a
 * banner scale that GameBannerHolder reads when it is built. The tab and ad holders hand their
 * layouts back so onShownChanged can reach them. setSetAdBanner has to run before any ad banner
 * row is created.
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
import android.widget.TextView;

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
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.a3733.gamebox.widget.IndexTagView;
import com.a3733.gamebox.widget.RecentDlSwitcher;
import com.a3733.gamebox.widget.action.GridActionLayout;
import com.a3733.gamebox.widget.action.TabActionLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;
import app.banner.BannerPageFactory;
import banner.OnItemClickListener;
import app.banner.HolderCreator;
import app.core.RxBus;
import app.image.ImageLoader;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util.ActionNavigator;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

public class IndexAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Width-to-height ratio used to size banner thumbnails. getItemViewType overwrites it with any
     * non-zero scale found on a banner item, and each GameBannerHolder reads it once, when it is
     * built.
     */
    public double scale = 2.66;
    /**
     * Taken from DisplayUtil2.getScreenSize. The constructor then reduces the first entry by 20dp,
     * and that reduced value is used as the banner width.
     */
    public final int[] widths;
    /**
     * Set by the most recently created TabActionHolder so onShownChanged can forward visibility
     * changes to it. It stays null until such a row exists.
     */
    public TabActionLayout tabLayout;
    /**
     * Set by the most recently created AdBannerHolder. onShownChanged forwards to it, and it stays
     * null until an ad banner row is built.
     */
    public ConvenientBanner<JBeanIndexIndex.BannerBean> banner;
    /**
     * Pages for the ad carousel, supplied through setSetAdBanner. AdBannerHolder reads its first
     * entry in its constructor, so the list must already be set and non-empty then.
     */
    public List<JBeanIndexIndex.BannerBean> adBanners;
    /**
     * When true, a footer click opens the topic list. It is set only through setIsZhuanti.
     */
    public boolean isZhuanti;

    public IndexAdapter(Activity activity) {
        super(activity);
        // With a 1080px first entry and a density of 3, 20dp is 60px, leaving 1020px for the
        // banner width.
        widths = DisplayUtil2.getScreenSize(activity);
        widths[0] = widths[0] - DisplayUtil2.dpToPx(20.0f);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // A topic row always becomes a topic grid. The type is written back onto the item because
        // GridGameHolder later reads item.getViewType() to choose its header and its "more"
        // action.
        if (item.getBeanZhuanti() != null) {
            item.setViewType(ViewType.TYPE_GRID_GAME_ZHUANTI);
            return ViewType.TYPE_GRID_GAME_ZHUANTI;
        }
        // No ViewType constant is 0, so 0 can only mean the item carries no type of its own.
        int viewType = item.getViewType();
        // Items without a type show as a banner when they have a thumbnail
        if (viewType == 0) {
            if (!isEmptyText(item.getThumb())) {
                viewType = ViewType.TYPE_BANNER;
                // This local scale shadows the field. A value of 0 means none was given, and in
                // that case the field keeps its earlier value (2.66 at first).
                double scale = item.getScale();
                if (scale != 0) {
                    this.scale = scale;
                }
            } else {
                viewType = ViewType.TYPE_GAME;
            }
        }
        return viewType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        HMBaseViewHolder holder;
        // Each type gets its own holder class. Types without a case here (TYPE_GAME, TYPE_EXTRA,
        // TYPE_OTHER and any unknown value) fall through to GameHolder.
        switch (viewType) {
            case ViewType.TYPE_AD_BANNER:
                holder = new AdBannerHolder(inflateView(parent, R.layout.layout_index_ad_banner));
                break;
            case ViewType.TYPE_BANNER:
                holder = new GameBannerHolder(inflateView(parent, R.layout.item_index_banner));
                break;
            case ViewType.TYPE_RECENT_DL:
                holder = new RecentDlHolder(inflateView(parent, R.layout.item_index_recent_dl));
                break;
            case ViewType.TYPE_HOT_ACTIVITY:
                holder = new HotActivityHolder(inflateView(parent, R.layout.view_index_hot_activity));
                break;
            case ViewType.TYPE_RECOMMEND_GAME:
                holder = new RecommendGameHolder(inflateView(parent, R.layout.view_index_recommend_game));
                break;
            case ViewType.TYPE_TAB_ACTION:
                // The tab and grid action layouts are built in code rather than inflated, and are
                // passed straight to the holder as its item view.
                holder = new TabActionHolder(new TabActionLayout(activity));
                break;
            case ViewType.TYPE_GRID_ACTION:
                holder = new GridActionHolder(new GridActionLayout(activity));
                break;
            case ViewType.TYPE_GRID_GAME_RANK:
                // Rank grids are the only grid type that hides download buttons. Topic, subscribe
                // and tag grids share the same layout with the buttons shown.
                holder = new GridGameHolder(inflateView(parent, R.layout.item_grid_game_layout), false);
                break;
            case ViewType.TYPE_GRID_GAME_ZHUANTI:
            case ViewType.TYPE_GRID_GAME_SUBSCRIBE:
            case ViewType.TYPE_GRID_GAME_TAG:
                holder = new GridGameHolder(inflateView(parent, R.layout.item_grid_game_layout), true);
                break;
            case ViewType.TYPE_TOUTIAO:
                holder = new ToutiaoHolder(inflateView(parent, R.layout.item_index_toutiao));
                break;
            default:
                holder = new GameHolder(inflateView(parent, R.layout.item_index_game_new));
                break;
        }
        return holder;
    }

    /**
     * A single game row. It has an optional group header, the shared game info views and a
     * download button, and tapping the row opens the game detail screen.
     */
    public class GameHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.btnMore)
        TextView btnMore;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.tvHeaderTitle)
        TextView tvHeaderTitle;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layoutItem)
        View layoutItem;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);

            // 分组名称处理
            String headerTitle = item.getHeaderTitle();
            // With no header title the whole header is hidden. The "more" button and colour
            // settings are then left as they were.
            if (isEmptyText(headerTitle)) {
                layoutHeader.setVisibility(View.GONE);
            } else {
                String recommend = activity.getString(R.string.boutique_launch);
                // The "more" button shows only when the header text exactly matches the
                // boutique_launch string resource.
                btnMore.setVisibility(recommend.equals(headerTitle)
                        ? View.VISIBLE : View.GONE);

                layoutHeader.setVisibility(View.VISIBLE);
                tvHeaderTag.setText(headerTitle);
                String headerColor = item.getHeaderColor();
                // A missing colour means a plain black tag with no divider line. Otherwise the
                // colour string goes through Color.parseColor, which throws on text it cannot
                // parse.
                if (isEmptyText(headerColor)) {
                    line.setVisibility(View.GONE);
                    tvHeaderTag.setTextColor(Color.BLACK);
                    tvHeaderTag.setNormalStyle();
                } else {
                    line.setVisibility(View.VISIBLE);
                    tvHeaderTag.setColor(Color.parseColor(headerColor));
                }

                // The separate header title view is always hidden. All header text goes through
                // tvHeaderTag.
                tvHeaderTitle.setVisibility(View.GONE);
            }

            // Nulls in this call leave out the game info views this row does not have.
            GameViewBinder.bindGame(activity, item,
                    ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                    layoutTag, tvOtherInfo, tvDiscount, null, ivTag);

            downloadButton.init(activity, item);

            // throttleFirst passes the first tap and drops any others within the next 500ms, so a
            // quick double tap opens the detail screen only once.
            RxView.clicks(layoutItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The discount view is passed only while it is shown on screen;
                            // otherwise null is passed in its place.
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            RxView.clicks(btnMore)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Rather than opening a screen, the tap posts "tab_new_game" on the
                            // RxBus for whoever listens for it.
                            RxBus.getDefault().post("tab_new_game");
                        }
                    });
        }
    }

    /**
     * A horizontal row of games under a header, with a "more" button whose action depends on the
     * row's view type.
     */
    public class GridGameHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.btnMore)
        View btnMore;
        @BindView(R.id.subscribeLayout)
        GameSubscribeLayout subscribeLayout;
        /**
         * Fixed when the holder is created: false for rank grids, true for topic, subscribe and
         * tag grids.
         */
        public boolean showDownloadButton;

        public GridGameHolder(View itemView, boolean showDownloadButton) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.showDownloadButton = showDownloadButton;
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);

            List<BeanGame> gameList = item.getGameList();
            // An empty grid row is collapsed to zero height instead of being removed, so the
            // adapter positions stay as they are. The visibility and, through new layout params,
            // the height are restored below on the next bind with data.
            if (gameList == null || gameList.isEmpty()) {
                itemView.setVisibility(View.GONE);
                itemView.getLayoutParams().height = 0;
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // The cast assumes the item view's parent is a RecyclerView. The top margin is reset
            // to 0 on every bind.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = 0;

            // Topic rows take their header text from the topic info and always use plain black
            // styling with no line. getItemViewType guarantees a topic is present for this type.
            if (item.getViewType() == ViewType.TYPE_GRID_GAME_ZHUANTI) {
                tvHeaderTag.setText(item.getBeanZhuanti().getInfo().getTitle());
                tvHeaderTag.setTextColor(Color.BLACK);
                tvHeaderTag.setNormalStyle();
                line.setVisibility(View.GONE);
            } else {
                String headerTitle = item.getHeaderTitle();
                if (isEmptyText(headerTitle)) {
                    layoutHeader.setVisibility(View.GONE);
                } else {
                    layoutHeader.setVisibility(View.VISIBLE);

                    tvHeaderTag.setText(headerTitle);
                    String headerColor = item.getHeaderColor();
                    if (isEmptyText(headerColor)) {
                        tvHeaderTag.setTextColor(Color.BLACK);
                        tvHeaderTag.setNormalStyle();
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        tvHeaderTag.setColor(Color.parseColor(headerColor));
                    }
                }
            }

            // Setting the params again after changing them makes the view lay out again, which is
            // how a row collapsed by an empty bind comes back to full height.
            itemView.setLayoutParams(layoutParams);

            subscribeLayout.showDownLoadButton(showDownloadButton);
            // The game list is handed to the subscribe layout, which builds the row's game cells.
            subscribeLayout.init(gameList, 4.5f);

            if (item.getViewType() == ViewType.TYPE_GRID_GAME_TAG) {
                // INVISIBLE rather than GONE, so tag rows keep the button's space and the header
                // lines up with the other grids.
                btnMore.setVisibility(View.INVISIBLE);
            } else {
                btnMore.setVisibility(View.VISIBLE);
            }
            RxView.clicks(btnMore)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The view type is read when the tap happens, and the branch follows
                            // from it. For example, a rank row posts "tab_rank", a topic row opens
                            // that topic's game list, and a subscribe row opens the subscribe
                            // screen. Tag rows do nothing.
                            switch (item.getViewType()) {
                                case ViewType.TYPE_GRID_GAME_RANK:
                                    RxBus.getDefault().post("tab_rank"); //发送广播
                                    break;

                                case ViewType.TYPE_GRID_GAME_ZHUANTI:
                                    TabZhuantiGameActivity.start(activity, item.getBeanZhuanti().getInfo(), null, null);
                                    break;

                                case ViewType.TYPE_GRID_GAME_SUBSCRIBE:
                                    ActivityUtils.startActivity(activity, BtnSubscribeGameActivity.class);
                                    break;

                                case ViewType.TYPE_GRID_GAME_TAG:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Passes the item's recent downloads to the switcher view on every bind.
     */
    public class RecentDlHolder extends HMBaseViewHolder {

        @BindView(R.id.recentDlSwitcher)
        RecentDlSwitcher recentDlSwitcher;

        public RecentDlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            recentDlSwitcher.init(activity, item.getRecentDl());
        }
    }

    public class TabActionHolder extends HMBaseViewHolder {

        public TabActionLayout layout;

        public TabActionHolder(TabActionLayout layout) {
            super(layout);
            this.layout = layout;
            // Hands the layout to the adapter, so onShownChanged reaches only the layout of the
            // last holder built.
            tabLayout = layout;
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // The layout is initialised again on every bind with the item's tab action data.
            layout.init(activity, item.getTabAction());
        }
    }

    public class GridActionHolder extends HMBaseViewHolder {

        public GridActionLayout layout;

        public GridActionHolder(GridActionLayout layout) {
            super(layout);
            this.layout = layout;
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // The grid action data is passed to the layout on every bind, the same way as the tab
            // actions.
            layout.init(activity, item.getGridAction());
        }
    }

    /**
     * A game shown as a wide thumbnail with icon, title, tag and discount. Tapping it opens the
     * detail screen and logs an analytics event.
     */
    public class GameBannerHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.layoutItem)
        View layoutItem;

        public GameBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The thumbnail height is fixed here from the scale current at creation. For example,
            // 1020px / 2.66 is about 383.5, which the int cast truncates to 383. A later scale
            // change does not resize holders that already exist.
            DisplayUtil2.setViewHeight(ivThumb, (int) (widths[0] / scale));
        }

        @Override
        public void onBind(final int position) {
            final BeanGame item = getItem(position);
            GameInfoBinder.bindTitleAndTag(tvTitle, ivIconTag, item);

            String discount = item.getDiscount();
            if (isEmptyText(discount)) {
                // INVISIBLE keeps the discount's space, so the layout does not shift between games
                // with and without a discount.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            ImageLoader.loadPlain(activity, item.getThumb(), ivThumb);
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Here the thumbnail view and its URL are passed as well as the icon,
                            // unlike in GameHolder.
                            GameDetailActivity.start(activity, item, ivIcon,
                                    ivThumb, tvDiscount.isShown() ? tvDiscount : null, item.getThumb());

                            // Logs "ad_click_list_banner" after the detail screen has been
                            // started.
                            UmengAnalytics.getInstance().logEvent(activity,
                                    "ad_click_list_banner");
                        }
                    });
        }
    }

    /**
     * The ad carousel is fully configured in the constructor from adBanners. Binding only tags the
     * view, so later changes to adBanners do not reach a holder that already exists.
     */
    public class AdBannerHolder extends HMBaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner<JBeanIndexIndex.BannerBean> convenientBanner;

        public AdBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            banner = convenientBanner;
            // The page indicator uses the two indicator images and sits at the right.
            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // The carousel height comes from the first banner's scale. Its pages are built by
            // TabJingxuanFragment's BannerItemHolder, and it turns every 5000ms.
            convenientBanner.setHeight(activity, adBanners.get(0).getScale())
                    .setPages(new BannerPageFactory<JBeanIndexIndex.BannerBean>() {
                        @Override
                        public TabJingxuanFragment.BannerItemHolder getHolderCreator() {
                            return new TabJingxuanFragment.BannerItemHolder();
                        }
                    }, adBanners)
                    .startTurning(5000);
        }

        @Override
        public void onBind(int position) {
            // Each bind marks the item view with the "Ad" tag.
            itemView.setTag("Ad");
        }
    }

    /**
     * A carousel of hot activities whose caption shows the text of the page currently selected.
     */
    public class HotActivityHolder extends HMBaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner<BeanAction> convenientBanner;
        @BindView(R.id.textView)
        TextView textView;
        // The page listener is added on the first bind only; it reads the pages the banner shows
        // now, so a rebind with a longer list does not leave listeners on an older, shorter one.
        public boolean pageListenerAdded;

        public HotActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);
            final List<BeanAction> list = item.getHotActivity();
            // An empty or missing list returns early. Whatever pages the banner showed before stay
            // in place.
            if (list == null || list.isEmpty())
                return;

            if (convenientBanner != null) {
                convenientBanner
                        .setHeight(activity, list.get(0).getScale())
                        .setPages(new BannerPageFactory<BeanAction>() {
                            @Override
                            public HotActivityImageHolder getHolderCreator() {
                                return new HotActivityImageHolder();
                            }
                        }, list)
                        .startTurning(5000)
                        .setOnItemClickListener(new OnItemClickListener<BeanAction>() {
                            @Override
                            public void onItemClick(int index, BeanAction bean) {
                                // A tapped page is handed to ActionNavigator, which decides where
                                // its action leads.
                                ActionNavigator.dispatchAction(activity, bean);
                            }
                        });
                if (!pageListenerAdded) {
                    pageListenerAdded = true;
                    convenientBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // The caption is updated only when a page is selected, so it stays as
                            // it was until the banner first changes page.
                            textView.setText(convenientBanner.data.get(i).getText1());
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }
        }

        /**
         * Creates one full-size, centre-cropped ImageView and keeps it in a field, so each creator
         * instance serves exactly one page. The factory above returns a new instance on each call.
         */
        public class HotActivityImageHolder implements HolderCreator<BeanAction> {

            public ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void bindView(Context context, int position, BeanAction data) {
                // A null page item is skipped and its image is left unset.
                if (data == null)
                    return;
                ImageLoader.loadPlain(activity, data.getIconUrl(), imageView);
            }
        }
    }

    /**
     * A highlighted game with the shared info views and a download button. Only the button frame,
     * not the whole row, opens the detail screen.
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
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.button)
        FrameLayout button;

        public RecommendGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The download button's text size is set to 13 once, when the holder is built, and is
            // not changed on bind.
            downloadButton.setTextSize(13);
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);

            // Icon tag, discount and the last two views are passed as null because this layout
            // does not have them.
            GameViewBinder.bindGame(activity, item,
                    ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo,
                    null, null, null);

            downloadButton.init(activity, item);

            RxView.clicks(button)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon);
                        }
                    });
        }
    }

    /**
     * A pager of headlines. Each page is either a full background image or an icon with title and
     * subtitle, and tapping a page opens its URL in a web view.
     */
    public class ToutiaoHolder extends HMBaseViewHolder {

        @BindView(R.id.imagePager)
        ImagePager imagePager;

        public ToutiaoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The pager is set up once, at holder creation, with 500 passed to initImagePager.
            GameInfoBinder.initImagePager(activity, imagePager, 500);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            List<BeanToutiao> list = item.getToutiao();
            // A missing or empty list leaves the adapter from the earlier bind in place.
            if (list == null || list.isEmpty())
                return;

            // A new pager adapter is created on every bind, and it reads the list from this bind.
            imagePager.setAdapter(new ImagePager.PagerAdapter() {
                @Override
                public View getView(int position) {
                    BeanToutiao beanToutiao = list.get(position);
                    String bgImg = beanToutiao.getBgImg();
                    // An empty background image selects the text layout. onPageBind makes the same
                    // test on the same entry, which keeps its cast to ImageView and its
                    // findViewById lookups consistent with the view built here.
                    if (isEmptyText(bgImg)) {
                        return View.inflate(activity, R.layout.view_index_toutiao, null);
                    } else {
                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return imageView;
                    }
                }

                @Override
                public void onPageBind(View view, int position) {
                    BeanToutiao beanToutiao = list.get(position);

                    // Each page sets the pager period when it is bound, so the period follows the
                    // page shown most recently.
                    imagePager.setPeriod(beanToutiao.getPeriod());
                    String bgImg = beanToutiao.getBgImg();
                    if (isEmptyText(bgImg)) {
                        ImageView ivIcon = view.findViewById(R.id.ivIcon);
                        TextView tvTitle = view.findViewById(R.id.tvTitle);
                        TextView tvSubtitle = view.findViewById(R.id.tvSubtitle);
                        ImageLoader.loadPlain(activity, beanToutiao.getIcon(), ivIcon);
                        tvTitle.setText(beanToutiao.getTitle());
                        tvSubtitle.setText(beanToutiao.getSubtitle());
                    } else {
                        ImageView imageView = (ImageView) view;
                        ImageLoader.loadPlain(activity, bgImg, imageView);
                    }
                }

                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public void onItemClick(int position) {
                    // A tap that comes too soon after the last one is ignored.
                    if (isClickTooFast())
                        return;
                    WebViewActivity.start(activity, list.get(position).getUrl());
                }
            });
        }
    }

    @Override
    public void onFooterClick() {
        if (isZhuanti) {
            ActivityUtils.startActivity(activity, TabZhuantiActivity.class);
        }
    }

    /**
     * Constants start at 1, which leaves 0 free to mean "no type" in getItemViewType. TYPE_EXTRA
     * and TYPE_OTHER have no case of their own in onCreate and are shown as plain game rows.
     */
    public interface ViewType {
        int TYPE_GAME = 0x1;
        int TYPE_BANNER = 0x2;
        int TYPE_TAB_ACTION = 0x3;
        int TYPE_GRID_ACTION = 0x4;
        int TYPE_RECOMMEND_GAME = 0x5;
        int TYPE_HOT_ACTIVITY = 0x6;
        int TYPE_RECENT_DL = 0x7;
        int TYPE_AD_BANNER = 0x8;
        int TYPE_EXTRA = 0x9;
        int TYPE_GRID_GAME_RANK = 0xa;
        int TYPE_GRID_GAME_ZHUANTI = 0xb;
        int TYPE_GRID_GAME_SUBSCRIBE = 0xc;
        int TYPE_OTHER = 0xd;
        int TYPE_GRID_GAME_TAG = 0xe;
        int TYPE_TOUTIAO = 0xf;
    }

    /**
     * Passes the shown state to the ad carousel and the tab action layout. Either one is skipped
     * until a row of that kind has been created.
     */
    public void onShownChanged(boolean shown) {
        if (banner != null) {
            banner.onShownChanged(shown);
        }
        if (tabLayout != null) {
            tabLayout.onShownChanged(shown);
        }
    }

    /**
     * Switches on topic mode and sets the footer's no-more text to the see_more_topics string.
     */
    public void setIsZhuanti() {
        isZhuanti = true;
        setNoMoreTip(activity.getString(R.string.see_more_topics));
    }

    /**
     * Must be called with a non-empty list before the first ad banner row is created, because
     * AdBannerHolder reads the list and its first entry in its constructor.
     */
    public void setSetAdBanner(List<JBeanIndexIndex.BannerBean> adBanners) {
        this.adBanners = adBanners;
    }
}
