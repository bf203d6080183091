/*
 * Fragment that renders one game's detail page: a horizontal strip of screenshots (optionally led
 * by a video), introduction with tags, welfare, reservation welfare, rebate, VIP price, info,
 * recommended games and hot comments. newInstance packs the data into arguments, readArguments
 * unpacks it and builds the adapters, and initViews wires layout managers and scroll listeners
 * before bindGameDetail fills every section. The fields videoShown and imagesVisible are shared by
 * several listeners and lifecycle hooks, which combine them to tell the screenshot adapter whether
 * the video is fully on screen. Comment data arrives later through RxBus CommentState events
 * subscribed on first show and disposed in onDestroyView.
 */
package com.a3733.gamebox.ui.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.MyNestedScrollView;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameHorizontalAdapter;
import com.a3733.gamebox.adapter.GameScreenshotsAdapter;
import com.a3733.gamebox.adapter.video.CommentDialogAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.CheckRebateActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.index.BtnBtGameListActivity;
import com.a3733.gamebox.ui.index.BtnGMListActivity;
import com.a3733.gamebox.ui.index.BtnSpeedupGameListActivity;
import com.a3733.gamebox.ui.player.RecommendDetailActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.ExpandableLayout;
import com.a3733.gamebox.widget.ExpandableLayout2;
import com.a3733.gamebox.widget.GameDetailWelfareView;
import com.a3733.gamebox.widget.GameInformationLayoutNew;
import com.a3733.gamebox.widget.GameVideoLayout;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.VipPriceLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.image.ImageLoader;

import app.ui.comment.CommentViewHelper;

import app.user.AppPrefs;
import app.user.HomeConfig;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * 游戏详情界面
 */
public class GameDetailFragment extends BaseFragment {

    /**
     * Argument key for the mod flag; readArguments reads it back with a default of false, so a
     * fragment built without it behaves as a normal game.
     */
    public static final String IS_MOD_KEY = "is_mod";

    @BindView(R.id.ll_fuli_fanli_Layout)
    LinearLayout ll_fuli_fanli_Layout;
    @BindView(R.id.llModGameStatementLayout)
    LinearLayout llModGameStatementLayout;
    @BindView(R.id.tvModGameStatement)
    TextView tvModGameStatement;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.layout1)
    MyNestedScrollView scrollView;
    /**
     * Created in readArguments, so any method that can run before that point checks it for null.
     */
    public GameScreenshotsAdapter screenshotsAdapter;
    public GameHorizontalAdapter recommendAdapter;
    public JBeanGameDetail.DataBean gameDetail;
    /**
     * Filled once by the runnable posted in initViews and reused by onLayoutChange and
     * onShownChanged; if that runnable returned early it stays {0, 0}.
     */
    public int[] bottomBarLocation = new int[2];
    /**
     * Reused buffer for the strip's window position, overwritten on each visibility check.
     */
    public int[] imagesLocation = new int[2];
    /**
     * True while the leftmost strip item is the video and at most a third of its width has
     * scrolled off to the left.
     */
    public boolean videoShown;
    /**
     * True while the screenshot strip counts as vertically on screen; recomputed by the vertical
     * scroll listener, the posted layout check, onLayoutChange and onShownChanged.
     */
    public boolean imagesVisible;
    public boolean isMod;
    /**
     * Subscription to CommentState events, created on first show and disposed in onDestroyView.
     */
    public Disposable eventDisposable;

    @BindView(R.id.elJieshao)
    ExpandableLayout2 elJieshao;
    @BindView(R.id.elFanli)
    ExpandableLayout elFanli;
    @BindView(R.id.elFuli)
    GameDetailWelfareView elFuli;
    @BindView(R.id.elSubscribe)
    ExpandableLayout elSubscribe;
    @BindView(R.id.vipPriceLayout)
    VipPriceLayout vipPriceLayout;

    @BindView(R.id.gameVideoLayout)
    GameVideoLayout gameVideoLayout;

    @BindView(R.id.gameInfoView)
    GameInformationLayoutNew gameInfoView;

    @BindView(R.id.rlComments)
    RelativeLayout rlComments;
    @BindView(R.id.tvCommentsMore)
    TextView tvCommentsMore;
    @BindView(R.id.tvGameRecommend)
    TextView tvGameRecommend;
    @BindView(R.id.gameCommentsRecycler)
    HMRecyclerView gameCommentsRecycler;
    public CommentDialogAdapter commentAdapter;
    /**
     * Last fraction handled by onLayoutChange, used to skip repeated calls with the same value.
     */
    public float lastLayoutFraction;

    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;

    /**
     * The detail bean goes in under "item" as a Serializable, so it must be serializable for the
     * fragment to be recreated from its arguments.
     */
    public static GameDetailFragment newInstance(JBeanGameDetail.DataBean data, boolean isMod) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", data);
        bundle.putBoolean(IS_MOD_KEY, isMod);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    public void readArguments() {
        // Must run before initViews, which binds this bean and attaches the adapters created here.
        gameDetail = (JBeanGameDetail.DataBean) getArguments().getSerializable("item");

        screenshotsAdapter = new GameScreenshotsAdapter(activity);
        // 点击截图时记录各图片位置，打开图片浏览
        screenshotsAdapter.setOnItemClickedListener(new GameScreenshotsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records each laid-out screenshot's on-screen rectangle on its PhotoItem so the
                // image viewer can start from those bounds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvImages.getLayoutManager();
                ArrayList<PhotoItem> items = (ArrayList) screenshotsAdapter.getItems();
                // When the adapter shows a video it occupies list position 0, so photos start at
                // position 1; e.g. with a video and 3 photos, positions 1..3 map to items 0..2.
                int firstVisible = screenshotsAdapter.hasVideo() ? 1 : 0;
                int len = items.size() + firstVisible;
                for (int i = firstVisible; i < len; i++) {
                    View v = layoutManager.findViewByPosition(i);
                    Rect rect = new Rect();
                    // Views scrolled out of the strip are not laid out, so their item gets an
                    // empty Rect.
                    if (v != null) {
                        layoutManager.findViewByPosition(i).getGlobalVisibleRect(rect);
                    }
                    items.get(i - firstVisible).setBounds(rect);
                }
                ImageViewerActivity.start(activity, items, position);
            }
        });

        recommendAdapter = new GameHorizontalAdapter(activity);

        isMod = getArguments().getBoolean(IS_MOD_KEY, false);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(layoutManager);
        rvImages.setAdapter(screenshotsAdapter);
        rvImages.setNestedScrollingEnabled(false);
        rvImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Probing at x=1 and half the height finds the leftmost visible child of the
                // strip.
                int x = 1;
                int y = recyclerView.getHeight() / 2;
                View topView = recyclerView.findChildViewUnder(x, y);
                if (topView != null && "video".equals(topView.getTag())) {
                    // With a 300px wide video, a left edge of -90 gives true (above -100) while
                    // -120 gives false; the adapter is only told when the strip is vertically
                    // visible and the fragment is shown.
                    videoShown = topView.getLeft() > -(topView.getWidth() / 3);
                    if (imagesVisible && isShown()) {
                        screenshotsAdapter.setVideoTotalyShow(videoShown);
                    }
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The strip counts as visible until the page scrolls past its top plus a third of
                // its height; e.g. top 400 and height 300 keep it visible up to scrollY 500.
                imagesVisible = scrollY <= rvImages.getTop() + rvImages.getHeight() / 3;
                if (videoShown && isShown()) {
                    screenshotsAdapter.setVideoTotalyShow(imagesVisible);
                }
            }
        });

        // Recommended games are laid out in two rows that scroll horizontally.
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false);
        rvRecommend.setLayoutManager(recommendLayoutManager);
        rvRecommend.setAdapter(recommendAdapter);

        bindGameDetail(gameDetail);

        // Posted so it runs after layout, when window positions and heights are valid; by then the
        // views may be unbound or the activity gone, hence the guards.
        rvImages.post(new Runnable() {
            @Override
            public void run() {
                if (rvImages == null || ActivityUtils.isActivityDead(activity)) {
                    return;
                }

                View bottomBarView = activity.findViewById(R.id.bottomBar);
                if (bottomBarView == null) {
                    return;
                }
                bottomBarView.getLocationInWindow(bottomBarLocation);
                rvImages.getLocationInWindow(imagesLocation);
                // The strip is fully visible when the gap from its top to the bottom bar's top is
                // at least its own height.
                if (bottomBarLocation[1] - imagesLocation[1] >= rvImages.getHeight()) {
                    imagesVisible = true;
                    screenshotsAdapter.setVideoTotalyShow(true);
                }
            }
        });
    }

    /**
     * Null data is ignored; a comment sum of zero hides the section, otherwise hot items are added
     * and the section shows only if the adapter then holds items. Relies on commentAdapter created
     * by bindComments.
     */
    public final void updateComments(JBeanCommentList.DataBean data) {
        if (data == null) {
            return;
        }

        if (data.getCmtSum() == 0) {
            rlComments.setVisibility(View.GONE);
        } else {
            commentAdapter.addHotItems(data, 1);

            if (commentAdapter.getItems().size() > 0) {
                rlComments.setVisibility(View.VISIBLE);
            } else {
                rlComments.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one player-recommendation card sized to the screen width minus 120dp; e.g. a 1080px
     * screen at density 3 gives 720px wide by 390px high.
     */
    public final View createRecommendView(JBeanPlayerRecommendList.DataBean.DataList data, int index, int size) {
        View view = View.inflate(activity, R.layout.item_player_recommend_horizontal, null);

        ImageView ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
        TextView tvUserNickname = view.findViewById(R.id.tvUserNickname);
        TextView tvContent = (EmojiTextView) view.findViewById(R.id.tvContent);

        if (data.getUser() != null) {
            tvUserNickname.setText(data.getUser().getNickname());
            ImageLoader.loadSquareSmall(activity, data.getUser().getAvatar(), ivUserAvatar);
        }
        tvContent.setText(CommentViewHelper.buildEmojiText(activity, data.getContent()));

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int width = screenWidth - DisplayUtil2.dpToPx(120);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, DisplayUtil2.dpToPx(130));
        layoutParams.leftMargin = DisplayUtil2.dpToPx(8);
        layoutParams.rightMargin = DisplayUtil2.dpToPx(8);
        layoutParams.topMargin = DisplayUtil2.dpToPx(19);
        layoutParams.bottomMargin = DisplayUtil2.dpToPx(19);
        view.setLayoutParams(layoutParams);

        // Clicks are throttled to one per second, and each opens the recommendation detail with
        // this game's detail bean.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RecommendDetailActivity.start(activity, data.getId(),
                                data.getUser(), gameDetail.getDetail());
                    }
                });
        return view;
    }

    /**
     * Fills the tag group inside the introduction layout; a null type list is replaced by an empty
     * one, and the tag bar is hidden when the list is empty.
     */
    public final void bindGameTags(BeanGame data) {
        final List<String> types = data.getType() != null ? data.getType() : new ArrayList<String>();
        if (isEmptyCollection(types)) {
            elJieshao.hideLayoutTag();
        } else {
            elJieshao.showLayoutTag();
        }

        elJieshao.getTagGroup().setTagAdapter(new TagGroup.TagAdapter() {

            // Horizontal padding of 8dp, with a third of it used vertically.
            int padding = DisplayUtil2.dpToPx(8);

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public View createTagView(final String title, int position) {
                // The tag text comes from the adapter's list by position, while the title
                // parameter is what gets passed on to the game list screen.
                final String tag = types.get(position);
                RadiusTextView textView = new RadiusTextView(activity);
                textView.setTextColor(getResources().getColor(R.color.color_797979));
                textView.setBackgroundResource(R.drawable.shape_grayf5_radius5);
                textView.setText(tag);
                textView.setTextSize(12);
                textView.setPadding(padding, padding / 3, padding, padding / 3);
                RxView.clicks(textView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The accelerated-version tag opens the speed-up list; classid
                                // "43" opens the GM list; all other tags open a category list.
                                if (getString(R.string.accelerated_version).equals(tag)) {
                                    BtnSpeedupGameListActivity.start(activity);
                                } else {
                                    String classId;
                                    if ("43".equals(gameDetail.getDetail().getClassid())) {
                                        ActivityUtils.startActivity(activity, BtnGMListActivity.class);
                                    } else {
                                        BeanGameCate tGameCates = new BeanGameCate();
                                        tGameCates.setTitle(tag);
                                        BeanGame detail = gameDetail.getDetail();
                                        if (isEmptyText(detail.getH5Url())) {
                                            classId = detail.getClassid();
                                        } else {
                                            classId = "10003"; // H5 游戏使用固定分类
                                        }
                                        BtnBtGameListActivity.start(activity,
                                                classId, title, tGameCates);
                                    }
                                }
                            }
                        });
                return textView;
            }
        });
        // The adapter keeps a reference to this same list, so the appended speed-up tag is part of
        // what getCount reports from here on; it is added after the empty check above.
        if (gameDetail.getDetail().isCanSpeedup()) {
            types.add(getString(R.string.accelerated_version));
        }
    }

    /**
     * Returns without binding anything when the detail is null, which also leaves commentAdapter
     * unset. Elsewhere the method uses the field rather than the parameter; both are the same
     * object when called from initViews.
     */
    public final void bindGameDetail(JBeanGameDetail.DataBean gameDetail) {
        BeanGame data = gameDetail.getDetail();
        if (data == null) return;

        screenshotsAdapter.setData(data);

        bindIntroduction(data);

        bindModStatement(data);

        bindWelfare(data);

        bindSubscribeWelfare(data);

        bindRebateSection(data);

        bindVipPrice(data);

        initVideoLayout();

        bindGameInfo(this.gameDetail.getDetail());

        // 标签
        bindGameTags(data);

        // 推荐游戏
        tvGameRecommend.setText(AppPrefs.getInstance().isCustomRecommend() ? "推荐游戏" : "更多游戏");
        // The recommendation list is always the game's liked list; only the heading changes with
        // the custom-recommend preference.
        recommendAdapter.setItems(this.gameDetail.getLiked());

        bindComments(data);
    }

    /**
     * Skipped without detail, when trade is hidden by home config, or for classids "40" and "43".
     * Requests page 1 of trades for this game and posts the count as a CommentState event;
     * failures are ignored.
     */
    public final void loadTradeCount() {
        if (gameDetail == null) {
            return;
        }
        BeanGame detail = gameDetail.getDetail();
        if (HomeConfig.getInstance().isHideXhTrade() || "40".equals(detail.getClassid()) ||
                "43".equals(detail.getClassid())) {
            return;
        }

        GameApi.getInstance().getTradeList(activity, 1, String.valueOf(0), "0", "0", "0", detail.getId(), "", new ApiCallback<JBeanXiaoHaoTrade>() {
            @Override
            public void onFail(int state, String msg) {

            }

            @Override
            public void onSuccess(JBeanXiaoHaoTrade data) {
                JBeanXiaoHaoTrade.DataBean bean = data.getData();
                if (bean != null) {
                    RxBus.getDefault().post(new GameDetailActivity.CommentState(true, bean.getCount()));
                }
            }
        });
    }

    /**
     * The info view shows only when home config allows it and the data is non-null; otherwise it
     * is gone.
     */
    public final void bindGameInfo(BeanGame data) {
        if (HomeConfig.getInstance().isGameInfoShown()) {
            if (data == null) {
                gameInfoView.setVisibility(View.GONE);
            } else {
                gameInfoView.setVisibility(View.VISIBLE);
                gameInfoView.initData(data);
            }
        } else {
            gameInfoView.setVisibility(View.GONE);
        }
    }

    public final void initVideoLayout() {
        gameVideoLayout.init(activity, gameDetail);
    }

    /**
     * Hidden for classid "40" or when rebates are hidden by home config. The right button is
     * guarded against fast clicks and opens the rebate check for rebate-capable games, otherwise
     * the main rebate screen.
     */
    public final void bindRebateSection(BeanGame data) {
        elFanli.setMarginTop(false);
        elFanli.setShowBottomLine(false);
        if ("40".equals(data.getClassid()) || HomeConfig.getInstance().isRebateHidden()) {
            elFanli.setVisibility(View.GONE);
        } else {
            elFanli.setBackGroundColor(0xF6F6F6);
            elFanli.setTitle(getString(R.string.daily_recharge_rebate_activities));
            elFanli.setNoteText(getString(R.string.reminder2), 0xffffb310, 12);
            Spanned spanned = data.getActivity();
            elFanli.setText(spanned);
            elFanli.setHintText(getString(R.string.view_all_rebate_activities),
                    getString(R.string.put_away_all_rebate_activities));
            elFanli.showRightBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (gameDetail.getDetail().isCanRebate()) {
                        CheckRebateActivity.start(activity, gameDetail.getDetail());
                    } else {
                        ActivityUtils.startActivity(activity, FanliMainActivity.class);
                    }
                }
            });
        }
    }

    /**
     * Hidden when the short text is empty or the classid is "40", "70" or "41"; otherwise that
     * text becomes the benefits body.
     */
    public final void bindWelfare(BeanGame data) {
        if (isEmptyText(data.getSmalltext()) || "40".equals(data.getClassid()) ||
                "70".equals(data.getClassid()) || "41".equals(data.getClassid())) {
            elFuli.setVisibility(View.GONE);
        } else {
            StringBuilder welfare = new StringBuilder();
            welfare.append(data.getSmalltext());
            elFuli.setTitle(getString(R.string.online_benefits));
            elFuli.setText(welfare.toString());
            elFuli.setHintText(getString(R.string.open2), getString(R.string.retract));
        }
    }

    /**
     * Classid "40" drops the section title; the introduction text and expand/collapse hints are
     * set in every case.
     */
    public final void bindIntroduction(BeanGame data) {
        elJieshao.setMarginTop(false);
        elJieshao.setShowBottomLine(false);
        elJieshao.setBackGroundColor(getResources().getColor(R.color.white));
        if ("40".equals(gameDetail.getDetail().getClassid())) {
            elJieshao.setShowTitle(false);
        } else {
            elJieshao.setTitle(getString(R.string.game_introduction));
        }
        elJieshao.setText(data.getNewstext());
        elJieshao.setHintText(getString(R.string.open2), getString(R.string.retract));
        elJieshao.setHintTextColor(getResources().getColor(R.color.colorPrimary));
        elJieshao.setArrowColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Creates a fresh comment adapter on each bind, with the footer disabled. The "more" link
     * posts a CommentState event carrying only true, with throttled clicks.
     */
    public final void bindComments(BeanGame data) {
        commentAdapter = new CommentDialogAdapter(activity, data);
        gameCommentsRecycler.setAdapter(commentAdapter);
        commentAdapter.setRecyclerView(gameCommentsRecycler);
        commentAdapter.setEnableFooter(false);

        RxView.clicks(tvCommentsMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RxBus.getDefault().post(new GameDetailActivity.CommentState(true));
                    }
                });
    }

    /**
     * Mod games swap the welfare and rebate container for the mod statement; other games show the
     * container and hide the statement.
     */
    public final void bindModStatement(BeanGame data) {
        if (isMod) {
            ll_fuli_fanli_Layout.setVisibility(View.GONE);
            llModGameStatementLayout.setVisibility(View.VISIBLE);
            String modGameStatement = data.getModGameStatement();
            tvModGameStatement.setText(modGameStatement);
        } else {
            ll_fuli_fanli_Layout.setVisibility(View.VISIBLE);
            llModGameStatementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when reservation welfare text exists and the game's state is "2".
     */
    public final void bindSubscribeWelfare(BeanGame data) {
        if (isEmptyText(data.getSubscribeWelfare()) || !"2".equals(data.getState())) {
            elSubscribe.setVisibility(View.GONE);
        } else {
            StringBuilder welfare = new StringBuilder();
            welfare.append(data.getSubscribeWelfare());
            elSubscribe.setBackGroundColor(0xF6F6F6);
            elSubscribe.setMarginTop(false);
            elSubscribe.setTitle(getString(R.string.exclusive_benefits_for_reserved_users));
            elSubscribe.setText(welfare.toString());
        }
    }

    /**
     * Uses the same hiding rule as the rebate section: classid "40" or rebates hidden by home
     * config.
     */
    public final void bindVipPrice(BeanGame data) {
        if ("40".equals(data.getClassid()) || HomeConfig.getInstance().isRebateHidden()) {
            vipPriceLayout.setVisibility(View.GONE);
        } else {
            vipPriceLayout.init(data.getVipContent(), data.getVipPrice());
        }
    }

    /**
     * Null-guarded because it can be called before readArguments creates the adapter.
     */
    public void clearFullScreen() {
        if (screenshotsAdapter != null) {
            screenshotsAdapter.clearFullScreen();
        }
    }

    /**
     * Forwards the show state to the adapter, and on show resets the page to the top.
     */
    public void noticeOnShowChange(boolean show) {
        if (screenshotsAdapter != null) {
            screenshotsAdapter.onShowChange(show);
        }
        if (show && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Guarded against fast clicks and missing detail; opens the feedback web page with this game's
     * id and classid as parameters.
     */
    @OnClick(R.id.btnFeedback)
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (gameDetail == null) {
            return;
        } else if (view.getId() == R.id.btnFeedback) {
            Map<String, String> params = new HashMap<>();
            params.put("gameId", gameDetail.getDetail().getId());
            params.put("classid", gameDetail.getDetail().getClassid());
            WebViewActivity.start(activity, ApiEndpoints.HelpPages.feedbackUrl(), params);
        }
    }

    /**
     * Releases the screenshot adapter and ends the CommentState subscription when the view goes
     * away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (screenshotsAdapter != null) {
            screenshotsAdapter.release();
        }
        RxBus.dispose(eventDisposable);
    }

    /**
     * Only acts while the page is scrolled to the top and the fraction has changed. Here the strip
     * counts as visible when the gap to the bottom bar is at least height / 1.3; e.g. a 390px
     * strip needs a 300px gap.
     */
    public void onLayoutChange(float fraction) {
        if (scrollView != null && scrollView.getScrollY() <= 0) {
            if (lastLayoutFraction == fraction) {
                return;
            }
            lastLayoutFraction = fraction;
            rvImages.getLocationInWindow(imagesLocation);
            imagesVisible = bottomBarLocation[1] - imagesLocation[1] >= rvImages.getHeight() / 1.3;
            if (videoShown) {
                screenshotsAdapter.setVideoTotalyShow(imagesVisible);
            }
        }
    }

    /**
     * The first show subscribes to comment events and loads the trade count, so both happen once
     * per fragment.
     */
    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);
        if (firstShown) {
            eventDisposable = RxBus.getDefault().observeEvent(GameDetailActivity.CommentState.class)
                    .subscribe(new Consumer<GameDetailActivity.CommentState>() {
                        @Override
                        public void accept(GameDetailActivity.CommentState event) throws Exception {
                            if (event != null) {
                                JBeanCommentList.DataBean data = event.getCommentData();
                                // Only events carrying comment data whose tag equals this game's
                                // id update the comment list.
                                if (data != null && gameDetail.getDetail().getId().equals(event.getTag())) {
                                    updateComments(data);
                                }
                            }
                        }
                    });

            // 交易数据获取
            loadTradeCount();
        }

        // On every show, visibility is recomputed with the height / 1.3 rule, and a strip whose
        // top sits within 120dp of the window top is treated as not visible; the video is only
        // marked fully shown when both flags hold.
        if (shown) {
            rvImages.getLocationInWindow(imagesLocation);
            imagesVisible = bottomBarLocation[1] - imagesLocation[1] >= rvImages.getHeight() / 1.3;
            if (imagesVisible && imagesLocation[1] < DisplayUtil2.dpToPx(120)) {
                imagesVisible = false;
            }
            if (videoShown && imagesVisible) {
                screenshotsAdapter.setVideoTotalyShow(true);
            }
        } else if (screenshotsAdapter != null) {
            screenshotsAdapter.onShowChange(shown);
        }
    }
}
