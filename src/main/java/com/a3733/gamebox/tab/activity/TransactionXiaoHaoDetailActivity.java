/*
 * Shows the detail page of one XiaoHao trade. The page is opened with either an order bean, which
 * carries a trade snapshot, or a trade bean. initView fills the header, price, images and game
 * card from that bean. refreshStatus then fetches the live trade status, and applyStatus turns the
 * returned code into the two bottom buttons. Button taps in onClick switch on the stored
 * statusCode and on the role flags isMine and isSeller. They open confirmation dialogs whose
 * confirm handlers call the trade or order status APIs and then close the page. A shared JC video
 * player is paused and resumed as the user scrolls, switches pager pages, or pauses and resumes
 * the activity.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.widget.MyNestedScrollView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.adapter.pageradapter.TradeImageViewPagerAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanTradeSnapShot;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoStatus;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.xiaohao.trade.GameTradeMainActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.TradeBuyToKnowDialog;
import com.a3733.gamebox.widget.dialog.TradeCancelSellDialog;
import com.a3733.gamebox.widget.dialog.TradeSoldOutDialog;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.ActivityStack;
import app.core.RxBus;

import app.image.ImageLoader;

import app.user.UserManager;

import app.util.ShareHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.RequestOptions;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import calendar.lunar.DateUtil;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Wherever the code tests which bean it has, it tests orderBean first, so when both extras are
 * present the order drives the page.
 */
public class TransactionXiaoHaoDetailActivity extends BaseActivity {

    /**
     * Extra key under which startByOrder stores the order and readIntentData reads it back.
     */
    public static final String ORDER_BEAN = "order_bean";
    /**
     * Extra key used by both trade start methods; readIntentData casts it back to
     * BeanXiaoHaoTrade.
     */
    public static final String TRADE_BEAN = "trade_bean";
    public static final String GAME_BEAN = "game_bean";

    /**
     * These strings reach Color.parseColor through createRoundBackground, so they must stay in a
     * form that parseColor accepts or it throws.
     */
    public static final String COLOR_GRAY = "#A0A0A0";
    public static final String COLOR_AMBER = "#FF9000";
    public static final String COLOR_BLUE = "#249BFF";
    public static final String COLOR_ORANGE = "#FF9205";
    public static final String COLOR_RED = "#FF2424";
    public static final String COLOR_GREEN = "#47A83A";

    /**
     * Collect toggle. Its selected state mirrors the server's collection flag, and
     * toggleCollection sends the inverse of it.
     */
    @BindView(R.id.ivCollection)
    TextView ivCollection;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.ivKefu)
    ImageView ivKefu;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * After a status loads, its bottom margin is set to the action bar's height. loadMoreConsumer
     * resets that margin to zero.
     */
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivImgPic)
    ImageView ivImgPic;
    @BindView(R.id.tvGameTitle)
    TextView tvGameTitle;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvGameArea)
    TextView tvGameArea;
    @BindView(R.id.tvGameContent)
    TextView tvGameContent;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvXiaoHaoID)
    TextView tvXiaoHaoID;
    @BindView(R.id.tvTwoLevelPwd)
    TextView tvTwoLevelPwd;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvGoldNum)
    RadiusTextView tvGoldNum;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvShowTime)
    TextView tvShowTime;
    @BindView(R.id.btnBuySell)
    TextView btnBuySell;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.llMoreConsumer)
    LinearLayout llMoreConsumer;
    @BindView(R.id.tvMoreConsumer)
    TextView tvMoreConsumer;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    /**
     * Holds one dot per pager page and is rebuilt by setupImages. Only the dot of the selected
     * page uses the green drawable.
     */
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.flViewPagerLayout)
    FrameLayout flViewPagerLayout;
    @BindView(R.id.tvXhDays)
    TextView tvXhDays;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * Non-null only when the page was started from an order. isMine can only become true while
     * this is set.
     */
    public BeanXiaoHaoOrder orderBean;
    /**
     * Non-null only when the page was started from a trade and no order extra is present. isSeller
     * can only become true while this is set.
     */
    public BeanXiaoHaoTrade tradeBean;
    public BeanGame gameBean;
    /**
     * Filled only when the bean carries a game. loadMoreConsumer refuses to query without it.
     */
    public String gameId;
    /**
     * Platform names joined with slashes, shown in the purchase notice dialog.
     */
    public String platformNames;
    /**
     * Last status code applied from the server. Until a status arrives it is 0, and neither button
     * switch in onClick has a branch for 0, so taps do nothing.
     */
    public int statusCode;
    /**
     * Set by getTradeId only in its order branch, and isSeller only in its trade branch, so at
     * most one of the two can be true on a page.
     */
    public boolean isMine;
    public boolean isSeller;
    /**
     * Set by setupImages from the bean's video URL. It gates the scroll and page listeners so they
     * touch the player only when a video exists.
     */
    public boolean hasVideo;

    public TradeImageViewPagerAdapter imageAdapter;
    public BuyXiaoHaoAdapter buyAdapter;

    /**
     * Set through changeIndicator. While it is true on a video page set, the indicator stays
     * hidden on page 0.
     */
    public boolean indicatorHidden;
    /**
     * Passed into JCMediaManager.setVideoPause and replaced by its return value in onPause and
     * onResume.
     */
    public boolean videoPaused = false;
    /**
     * Kept as a field so createPayOrder can dismiss it when the order request finishes, whether it
     * succeeds or fails.
     */
    public TradeBuyToKnowDialog buyToKnowDialog;

    /**
     * A null bean only shows a toast and starts nothing. Otherwise the order travels as a
     * Serializable extra that readIntentData casts back.
     */
    public static void startByOrder(Context context, BeanXiaoHaoOrder bean) {
        if (bean == null) {
            ToastUtil.show(context, "缺少参数");
            return;
        }
        Intent intent = new Intent(context, TransactionXiaoHaoDetailActivity.class);
        intent.putExtra(ORDER_BEAN, bean);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Same null guard as startByOrder, but the bean goes under TRADE_BEAN, so initView takes its
     * trade branch.
     */
    public static void startByTrade(Context context, BeanXiaoHaoTrade bean) {
        if (bean == null) {
            ToastUtil.show(context, "缺少参数");
            return;
        }
        Intent intent = new Intent(context, TransactionXiaoHaoDetailActivity.class);
        intent.putExtra(TRADE_BEAN, bean);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * Launches from the fragment so that fragment's onActivityResult receives result code 4 when
     * requestOffShelfOrder succeeds.
     */
    public static void startByTradeForRequestCode(Fragment fragment, BeanXiaoHaoTrade bean, int requestCode) {
        Context context = fragment.getContext();
        if (bean == null) {
            ToastUtil.show(context, "缺少参数");
            return;
        }
        Intent intent = new Intent(context, TransactionXiaoHaoDetailActivity.class);
        intent.putExtra(TRADE_BEAN, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_xiao_hao_detail;
    }

    @Override
    public void readIntentData() {
        // A missing extra reads back as null. Every later method branches on which of the two
        // beans is non-null.
        Intent intent = getIntent();
        orderBean = (BeanXiaoHaoOrder) intent.getSerializableExtra(ORDER_BEAN);
        tradeBean = (BeanXiaoHaoTrade) intent.getSerializableExtra(TRADE_BEAN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. imageAdapter must exist before initView, because setupImages
        // hands data to it and sets it on the pager. refreshStatus runs after initView so the
        // buttons are styled on filled views.
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarMode(mActivity, true);
        // With a transparent status bar the content would sit under the bar, so the root gets top
        // padding equal to the status bar height.
        if (transparentStatusBar)
            rootView.setPadding(rootView.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());

        initImageAdapter();
        initRecycler();
        initView();

        refreshStatus();

        initListener();
    }

    public final void initImageAdapter() {
        imageAdapter = new TradeImageViewPagerAdapter();
    }

    public final void initRecycler() {
        // The adapter starts empty. loadMoreConsumer fills it with at most three trades.
        buyAdapter = new BuyXiaoHaoAdapter(mActivity, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(buyAdapter);
    }

    public final void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is half the screen width in pixels. On a 1080-pixel-wide screen
                // the video pauses once scrollY reaches 540 and resumes below that.
                int height = mActivity.getResources().getDisplayMetrics().widthPixels;
                if (hasVideo)
                    controlVideo(scrollY >= height / 2);
            }
        });
    }

    /**
     * Fills the page from one source: either the order's snapshot plus its game, or the trade
     * itself. The branches run in parallel but differ. Only the trade branch shows the account-day
     * line and the discount badge. Only the order branch shows a not-on-shelf text when the show
     * time is 0.
     */
    public final void initView() {
        ivKefu.setVisibility(View.INVISIBLE);
        llMoreConsumer.setVisibility(View.GONE);

        if (orderBean != null) { // 来自订单
            int xoId = orderBean.getXhId();
            BeanTradeSnapShot snapShotBean = orderBean.getTradeSnapshot();
            if (snapShotBean == null) {
                // An order without a snapshot has nothing to show, so the page finishes. onCreate
                // still goes on to refreshStatus and initListener after this return.
                finish();
                return;
            }

            String desc = snapShotBean.getDesc();
            String gameAreaName = snapShotBean.getGameArea();
            String title = snapShotBean.getTitle();
            String twoLevelPwd = snapShotBean.getSecret();

            // An empty secret hides its line instead of showing a blank label.
            if (isEmpty(twoLevelPwd)) {
                tvTwoLevelPwd.setVisibility(View.GONE);
            } else {
                tvTwoLevelPwd.setVisibility(View.VISIBLE);
                tvTwoLevelPwd.setText(twoLevelPwd);
            }

            tvXiaoHaoID.setText(String.format(getString(R.string.trumpet_id2), xoId));
            tvGameArea.setText(String.format(getString(R.string.regional_service), gameAreaName));
            tvGameContent.setText(title);

            // An empty description removes the view entirely, so no empty gap is left.
            if (!TextUtils.isEmpty(desc))
                tvDesc.setText(desc);
            else
                tvDesc.setVisibility(View.GONE);

            gameBean = orderBean.getGame();
            if (gameBean != null) {
                gameId = gameBean.getId();
                String titlepic = gameBean.getTitlepic();
                String titleGameName = gameBean.getTitle();
                tvGameTitle.setText(titleGameName);
                if (titlepic != null) {
                    // The game icon loads with 6-unit rounded corners and a placeholder while it
                    // loads. A null icon URL leaves the view as laid out.
                    ImageLoader.loadRound(mActivity, titlepic, ivImgPic, 6.0F, R.drawable.shape_place_holder);
                }
            }

            long showTime = snapShotBean.getShowTime();
            String price = snapShotBean.getPrice();
            int goldNum = orderBean.getGoldNum();
            String paySum = snapShotBean.getPaySum();
            String timeStr = DateUtil.format(showTime, DateUtil.DEFAULT_PATTERN);

            // The snapshot price is a String and is appended as it is, whereas the trade branch
            // formats a float.
            tvPrice.setText("￥" + price);
            tvGoldNum.setText(String.format(getString(R.string.return_gold_coins), goldNum));
            // The coin text is filled and then hidden straight away, as in the trade branch.
            tvGoldNum.setVisibility(View.GONE);
            tvRecharge.setText(String.format(getString(R.string.total_value), paySum));
            // A show time of 0 means the item was not listed, so the placeholder gets that text
            // instead of a date formatted from 0.
            tvShowTime.setText(String.format(getString(R.string.shelf_time_placeholder), showTime == 0 ? getString(R.string.not_on_the_shelf) : timeStr));
            setupImages(snapShotBean.getImages());
            platformNames = joinPlatformNames(orderBean.getPlatforms());
        } else if (tradeBean != null) {
            int xoId = tradeBean.getXhId();
            String desc = tradeBean.getDesc();
            String gameAreaName = tradeBean.getGameArea();
            String title = tradeBean.getTitle();
            String twoLevelPwd = tradeBean.getSecret();

            if (isEmpty(twoLevelPwd)) {
                tvTwoLevelPwd.setVisibility(View.GONE);
            } else {
                tvTwoLevelPwd.setVisibility(View.VISIBLE);
                tvTwoLevelPwd.setText(twoLevelPwd);
            }

            tvXiaoHaoID.setText(String.format(getString(R.string.trumpet_id2), xoId));
            tvGameArea.setText(String.format(getString(R.string.regional_service), gameAreaName));
            tvGameContent.setText(title);

            if (!TextUtils.isEmpty(desc))
                tvDesc.setText(desc);
            else
                tvDesc.setVisibility(View.GONE);

            gameBean = tradeBean.getGame();
            if (gameBean != null) {
                gameId = gameBean.getId();
                String titlepic = gameBean.getTitlepic();
                String titleGameName = gameBean.getTitle();
                tvGameTitle.setText(titleGameName);
                if (titlepic != null) {
                    ImageLoader.loadRound(mActivity, titlepic, ivImgPic, 6.0F, R.drawable.shape_place_holder);
                }
            }

            long showTime = tradeBean.getShowTime();
            float price = tradeBean.getPrice();
            int goldNum = tradeBean.getGoldNum();
            String paySum = tradeBean.getPaySum();
            String timeStr = DateUtil.format(showTime, DateUtil.DEFAULT_PATTERN);

            // %s on a float prints Java's float text, so 12.5 shows as ￥12.5 and 30 shows as
            // ￥30.0.
            tvPrice.setText(String.format("￥%s", price));
            tvGoldNum.setText(String.format(getString(R.string.return_gold_coins), goldNum));
            tvGoldNum.setVisibility(View.GONE);
            tvRecharge.setText(String.format(getString(R.string.total_value), paySum));
            tvShowTime.setText(String.format(getString(R.string.shelf_time_placeholder), timeStr));

            int xhDays = tradeBean.getXhDays();
            // When the day count is 0, tvXhDays keeps whatever visibility the layout gave it.
            if (xhDays != 0) {
                tvXhDays.setText(String.format(getString(R.string.the_trumpet_has_been_created2), xhDays));
                tvXhDays.setVisibility(View.VISIBLE);
            }

            // gameBean comes from tradeBean.getGame() and may be null, as with the title above; the
            // discount is then hidden.
            String discountAmount = gameBean == null ? "" : gameBean.getDiscount();
            // INVISIBLE rather than GONE keeps the badge's space, so the row keeps its layout
            // without a discount.
            if (isEmpty(discountAmount)) {
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setText(discountAmount);
                tvDiscount.setVisibility(View.VISIBLE);
            }

            setupImages(tradeBean.getImages());
            platformNames = joinPlatformNames(tradeBean.getPlatforms());
        }

        // Runs after either branch, and also when neither bean was supplied.
        initMoreArrows();
    }

    public final void initMoreArrows() {
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is sized to 8dp square
        // first. The same Drawable instance is then shared by both text views.
        Drawable moreIcon = getResources().getDrawable(R.mipmap.ic_arrow_right);
        moreIcon.setBounds(0, 0, DisplayUtil2.dpToPx(8), DisplayUtil2.dpToPx(8));
        tvMore.setCompoundDrawables(null, null, moreIcon, null);
        tvMoreConsumer.setCompoundDrawables(null, null, moreIcon, null);
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params carry margins are changed; any other view is left as it
        // is. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public final void refreshStatus() {
        // getTradeId runs before the request is sent. As a side effect it sets isMine or isSeller,
        // which applyStatus reads once the response arrives.
        loadStatus(getTradeId());
    }

    /**
     * A response without data or status info changes nothing, so the action bar keeps its layout
     * visibility. A failure shows the server message and makes the bar invisible.
     */
    public final void loadStatus(int tradeId) {
        GameApi.getInstance().getTradeStatus(mActivity, String.valueOf(tradeId), new ApiCallback<JBeanXiaoHaoStatus>() {
            @Override
            public void onSuccess(JBeanXiaoHaoStatus bean) {
                JBeanXiaoHaoStatus.DataBean data = bean.getData();
                if (data != null) {
                    BeanStatus statusInfo = data.getStatusInfo();
                    if (statusInfo != null) {
                        llAction.setVisibility(View.VISIBLE);
                        applyStatus(statusInfo);
                        // The scroll view's bottom margin takes the bar's current height so the
                        // last content can scroll clear of the fixed bar.
                        setMargins(scrollView, 0, 0, 0, llAction.getHeight());
                        // The collect state is requested only after a response that carries status
                        // info.
                        loadCollectionStatus();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.show(mActivity, errMsg);
                if (llAction != null)
                    llAction.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Maps the server code onto the two buttons. btnBuySell holds the main action or a status
     * label, and btnDelete holds cancel or delete, or a grey label. For codes 1 to 4, isSeller
     * decides between owner actions and buyer labels. Code 5 also accepts isMine. Codes 6, 7, 9
     * and 0 ignore the role, and any other code hides the action bar.
     */
    public final void applyStatus(BeanStatus statusInfo) {
        statusCode = statusInfo.getCodeX();
        String color = statusInfo.getColor();
        String image = statusInfo.getImage();
        // The badge is first shown, then removed again when the server sends no image, or filled
        // with that image.
        ivCheck.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(image))
            ivCheck.setVisibility(View.GONE);
        else
            ImageLoader.load(this, image, ivCheck);

        // The server's colour is used only for code 5 when the viewer is neither owner nor seller,
        // and for codes 6, 9 and 0. Every other case uses one of the fixed colours above.
        switch (statusCode) {
            case 1: // 审核拒绝
                if (isSeller) {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_failed);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_RED));
                    btnDelete.setVisibility(View.GONE);
                }

                break;
            case 2: // 审核通过
                if (isSeller) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_ORANGE));

                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_successful);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_GREEN));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            case 3: // 上架中
                if (isSeller) {
                    btnBuySell.setText(R.string.off_the_shelf);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_ORANGE));

                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.buy_now);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_AMBER));
                    btnDelete.setVisibility(View.GONE);
                    // The collect toggle is shown only here, for a non-seller viewing a listed
                    // trade, and in the sold case below.
                    ivCollection.setVisibility(View.VISIBLE);
                }

                break;
            case 4: // 已下架
                if (isSeller) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(COLOR_ORANGE));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.removed_from_the_shelf);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                }
                break;
            case 5: // 已撤销
                if (isMine || isSeller) {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.delete);
                    btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.trumpet_has_been_cancelled);
                    btnBuySell.setBackgroundDrawable(createRoundBackground(color));
                    btnDelete.setVisibility(View.GONE);
                }

                break;
            case 6: // 交易中
                btnBuySell.setText(R.string.the_trumpet_is_trading);
                btnBuySell.setBackgroundDrawable(createRoundBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            case 7: // 已卖出
                btnBuySell.setVisibility(View.GONE);

                btnDelete.setBackgroundDrawable(createRoundBackground(COLOR_GRAY));
                btnDelete.setText(R.string.role_sold);

                ivCollection.setVisibility(View.VISIBLE);
                break;
            case 9: // 审核中
                btnBuySell.setText(R.string.the_trumpet_is_under_review);
                btnBuySell.setBackgroundDrawable(createRoundBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            case 0:
                btnBuySell.setText(R.string.the_trumpet_is_under_review);
                btnBuySell.setBackgroundDrawable(createRoundBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            // Unknown codes hide both the action bar and the related-trades block.
            default:
                llAction.setVisibility(View.INVISIBLE);
                llMoreConsumer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the badge for codes 0, 1 and 9 and shows it for every other code.
     */
    public final void updateCheckIcon(int statusCode) {
        if (statusCode == 0 || statusCode == 1 || statusCode == 9)
            ivCheck.setVisibility(View.GONE);
        else
            ivCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new filled rectangle with 5dp corners on each call, so no two buttons share one
     * drawable. The colour string goes through Color.parseColor, which throws on text it cannot
     * parse.
     */
    public final GradientDrawable createRoundBackground(String colorValue) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(colorValue));
        drawable.setCornerRadius(DisplayUtil2.dpToPx(5));
        return drawable;
    }

    /**
     * With no images the whole pager block is hidden. Otherwise the first image sets the pager
     * height through loadCoverImage. The adapter receives the whole bean, not this list, so the
     * pages it builds come from its own reading of that bean.
     */
    public final void setupImages(List<String> images) {
        flViewPagerLayout.setVisibility(images == null || images.isEmpty() ? View.GONE : View.VISIBLE);
        if (images != null && !images.isEmpty()) {
            loadCoverImage(images.get(0));
        }

        String videoUrl = "";
        // hasVideo is worked out here rather than in initView so that the indicator and listeners
        // below see it.
        if (orderBean != null) {
            videoUrl = orderBean.getVideoUrl();
            hasVideo = !isEmpty(videoUrl);
            imageAdapter.setOrderData(mActivity, orderBean);
        } else if (tradeBean != null) {
            videoUrl = tradeBean.getVideoUrl();
            hasVideo = !isEmpty(videoUrl);
            imageAdapter.setTradeData(mActivity, tradeBean);
        }
        // Keeps up to the image count of pages alive on each side of the current one, so swiping
        // does not destroy and rebuild them.
        if (images != null)
            viewPager.setOffscreenPageLimit(images.size());
        viewPager.setAdapter(imageAdapter);

        if (images != null && !images.isEmpty()) {
            indicator.removeAllViews();
            int size = images.size();
            // One extra dot is counted for the video. For example, 3 images plus a video URL give
            // 4 dots, with dot 0 green.
            if (!TextUtils.isEmpty(videoUrl))
                size += 1;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(15));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundResource(i == 0 ? R.mipmap.ic_green : R.mipmap.ic_white);
                imageView.setLayoutParams(layoutParams);
                indicator.addView(imageView);
            }
        }

        // 轮播监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("--->", "i:" + i + ",v:" + v + ",i1:" + i1);
            }

            // Recolours every dot so only the selected index is green. With a video, it pauses
            // playback on any page but 0 and resumes it on page 0. On page 0 the indicator is
            // hidden only while indicatorHidden is set.
            @Override
            public void onPageSelected(int i) {
                int childCount = indicator.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = indicator.getChildAt(j);
                    childAt.setBackgroundResource(j == i ? R.mipmap.ic_green : R.mipmap.ic_white);
                }

                if (hasVideo) {
                    controlVideo(viewPager.getCurrentItem() != 0);
                    indicator.setVisibility(indicatorHidden && viewPager.getCurrentItem() == 0
                            ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Works on the shared JCMediaManager player. Each path first checks that the manager is not
     * released and that a player exists, and it swallows any exception from the player. Pausing
     * acts only while playing and starting only while stopped, so repeated calls with the same
     * flag do nothing more.
     */
    public final void controlVideo(boolean pause) {
        if (pause) {
            try {
                if (!JCMediaManager.instance().isReleased() &&
                        JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying())
                    JCMediaManager.instance().mediaPlayer.pause();
            } catch (Exception e) {
            }
        } else {
            // A video the user paused is not restarted by scrolling back up or by returning to
            // page 0.
            if (imageAdapter.getVideoPlayer() != null && imageAdapter.getVideoPlayer().isUserPause())
                return;
            try {
                if (!JCMediaManager.instance().isReleased() &&
                        JCMediaManager.instance().mediaPlayer != null && !JCMediaManager.instance().mediaPlayer.isPlaying())
                    JCMediaManager.instance().mediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sizes the pager block from the first image's aspect ratio on a 1080-pixel-wide screen. An
     * 800x1000 image has a ratio of 0.8, so the height is 1080 / 0.79 = 1367 pixels. A 1400x1000
     * image has a ratio of 1.4, so the height is 1080 / 1.4 = 771 pixels. The bitmap comes through
     * Glide with all disk caching enabled.
     */
    public final void loadCoverImage(String imageUrl) {
        RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mActivity)
                .asBitmap()
                .load(imageUrl)
                .apply(mRequestOptions)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
                        double imageWidth = resource.getWidth();
                        double imageHeight = resource.getHeight();
                        double ratio = imageWidth / imageHeight;

                        // The adapter's land mode is set to true for images taller than they are
                        // wide, which is exactly when ratio < 1.
                        imageAdapter.setViewLandMode(ratio < 1);
                        double imageViewHeight = screenWidth / (ratio < 1 ? 0.79d : 1.4d);
                        flViewPagerLayout.getLayoutParams().width = screenWidth;
                        flViewPagerLayout.getLayoutParams().height = (int) imageViewHeight;
                        flViewPagerLayout.requestLayout();
                    }
                });
    }

    /**
     * Empty or null input gives an empty string. Null entries are skipped, and the trailing slash
     * after the last name is removed, so names A and B give A/B.
     */
    public final String joinPlatformNames(List<BeanPlatform> platforms) {
        if (platforms == null || platforms.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        int size = platforms.size();
        for (int i = 0; i < size; i++) {
            BeanPlatform bean = platforms.get(i);
            if (bean == null)
                continue;
            sb.append(bean.getName()).append("/");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Stores the flag for onPageSelected and, if the indicator view is bound, applies it at once.
     */
    public void changeIndicator(boolean indicatorHidden) {
        this.indicatorHidden = indicatorHidden;
        if (indicator != null)
            indicator.setVisibility(indicatorHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the inverse of the current selected state and then takes the server's returned status,
     * where 1 means collected, instead of flipping the toggle locally. Resource type 5 is the same
     * type that loadCollectionStatus queries.
     */
    public final void toggleCollection() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(mActivity);
            return;
        }
        GameApi.getInstance().collectResource(String.valueOf(5), String.valueOf(getTradeId()), !ivCollection.isSelected(),
                mActivity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onSuccess(JBeanGameStars result) {
                        boolean isSelected = result.getData().getStatus() == 1;
                        ivCollection.setSelected(isSelected);
                        ToastUtil.show(mActivity, result.getMsg());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure only the progress dialog is dismissed, and the toggle keeps
                        // its state.
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Skipped for guests. A failed request leaves the toggle as it is.
     */
    public final void loadCollectionStatus() {
        if (!UserManager.getInstance().isLoggedIn())
            return;
        GameApi.getInstance().getCollectStatus(String.valueOf(5), String.valueOf(getTradeId()),
                mActivity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onSuccess(JBeanGameStars result) {
                        ivCollection.setSelected(result.getData().getCollectionStatus() == 1);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Requests share data of type "3" for this trade id. The share sheet opens only on success,
     * and failures do nothing.
     */
    public final void loadShareInfo() {
        GameApi.getInstance().loadShareInfo(mActivity, "3", String.valueOf(getTradeId()),
                new ApiCallback<JBeanShareInfo>() {
                    @Override
                    public void onSuccess(JBeanShareInfo result) {
                        ShareHelper.share(mActivity, result.getData().getShareInfo());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Returns -1 when no id can be found, that is, with no bean or with an order that has no
     * snapshot. It also recomputes isMine for an order or isSeller for a trade by comparing the
     * logged-in user id with the bean's member id as strings. For a guest the flag keeps its
     * previous value.
     */
    public final int getTradeId() {
        int tradeId = -1;
        String userId = UserManager.getInstance().getUserId();
        if (orderBean != null) { // 来自订单
            if (!isEmpty(userId))
                isMine = userId.equals(String.valueOf(orderBean.getMemId()));
            BeanTradeSnapShot snapShotBean = orderBean.getTradeSnapshot();
            if (snapShotBean != null) {
                tradeId = snapShotBean.getTradeId();
            }
        } else if (tradeBean != null) {
            if (!isEmpty(userId))
                isSeller = userId.equals(String.valueOf(tradeBean.getMemId()));
            tradeId = tradeBean.getId();
        }
        return tradeId;
    }

    /**
     * Queries trades for the same game, passing this trade id and fixed paging and filter
     * arguments, and shows at most three of them. With 5 results, 3 are shown and the more link
     * stays. With 2 results, both are shown and the more link hides.
     */
    public final void loadMoreConsumer(int tradeId) {
        if (isEmpty(gameId)) {
            ToastUtil.show(mActivity, getString(R.string.missing_game_id_parameter));
            return;
        }

        GameApi.getInstance().getTradeList(mActivity, 1, "0",
                "1", "0", "0", gameId, String.valueOf(tradeId),
                new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade result) {
                        JBeanXiaoHaoTrade.DataBean data = result.getData();
                        if (data != null) {
                            List<BeanXiaoHaoTrade> list = data.getList();
                            if (!list.isEmpty()) {
                                llMoreConsumer.setVisibility(View.VISIBLE);
                                buyAdapter.addItems(list.size() > 3 ? list.subList(0, 3) : list, true);
                                if (list.size() < 3) {
                                    tvMoreConsumer.setVisibility(View.GONE);
                                    // With fewer than 3 items the list itself takes the bottom
                                    // spacing: the bar height plus 10dp while the bar is shown,
                                    // otherwise 60dp.
                                    setMargins(recyclerView, 0, 0, 0, llAction.isShown() ?
                                            (llAction.getHeight() + DisplayUtil2.dpToPx(10)) : DisplayUtil2.dpToPx(60));
                                }
                            } else {
                                llMoreConsumer.setVisibility(View.GONE);
                            }
                            // When the block is hidden, the game card takes that same bottom
                            // spacing instead, with 10dp side margins.
                            if (llMoreConsumer.getVisibility() == View.GONE) {
                                setMargins(cardView,
                                        DisplayUtil2.dpToPx(10), 0,
                                        DisplayUtil2.dpToPx(10),
                                        llAction.isShown() ? (llAction.getHeight() + DisplayUtil2.dpToPx(10)) : DisplayUtil2.dpToPx(60));
                            }
                            // The scroll view's margin is cleared because the list or the card now
                            // carries the spacing for the action bar.
                            setMargins(scrollView, 0, 0, 0, 0);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.show(mActivity, errMsg);
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.btnDelete, R.id.btnBuySell, R.id.cardView,
            R.id.ivShare, R.id.ivCollection, R.id.ivQuestion, R.id.ivKefu,
            R.id.tvMoreConsumer, R.id.tvMore})
    public void onClick(View view) {
        // ClickGuard drops rapid repeat taps before any branch runs.
        if (ClickGuard.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnDelete: { // 删除订单 or 取消出售
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }
                // For codes 1 to 4 an order owner deletes the order and a seller cancels the sale.
                // For code 5 the owner deletes the cancelled order and the seller deletes the
                // trade. Other codes, and users who are neither owner nor seller, do nothing.
                switch (statusCode) {
                    case 1: // 审核拒绝
                    case 2: // 审核通过
                    case 3: // 上架
                    case 4: // 下架
                        if (isMine) {
                            showDeleteOrderDialog();
                        } else if (isSeller) {
                            showCancelSellDialog();
                        }
                        break;
                    case 5: // 已撤销
                        if (isMine) {
                            showRecycleDialog();
                        } else if (isSeller) {
                            showWithdrawDialog();
                        }
                        break;
                }
            }
            break;
            case R.id.btnBuySell: { // 上下架 or 立即购买
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }
                // For codes 2 and 4 the seller relists after confirming, which sends status 3. For
                // code 3 the seller delists through the sold-out dialog, which sends status 4, and
                // anyone else buys after the notice dialog.
                switch (statusCode) {
                    case 2: // 审核通过
                    case 4: // 下架
                        if (isSeller) {
                            DialogUtil.showConfirm(mActivity,
                                    getString(R.string.are_you_sure_to_go_on_the_shelf),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // isSeller can only be true when the page has a
                                            // tradeBean, so tradeBean is set here.
                                            String tradeId = String.valueOf(tradeBean.getId());
                                            if (!isEmpty(tradeId))
                                                requestOffShelfOrder(tradeId, String.valueOf(3));
                                        }
                                    });
                        }
                        break;
                    case 3: // 上架
                        if (isSeller) {
                            TradeSoldOutDialog dialog = new TradeSoldOutDialog(mActivity);
                            dialog.setUserSoldOut(new TradeSoldOutDialog.SoldOutListener() {
                                @Override
                                public void confirm(boolean confirm) {
                                    if (confirm) {
                                        String tradeId = String.valueOf(tradeBean.getId());
                                        if (!isEmpty(tradeId))
                                            requestOffShelfOrder(tradeId, String.valueOf(4));
                                    }
                                }
                            }).show();
                        } else {
                            // The notice shows platformNames from initView. Only a confirmed
                            // notice reaches startPurchase.
                            buyToKnowDialog = new TradeBuyToKnowDialog(mActivity, platformNames);
                            buyToKnowDialog.setUserConfirmListener(new TradeBuyToKnowDialog.ConfirmListener() {
                                @Override
                                public void confirm(boolean confirm) {
                                    if (confirm) {
                                        startPurchase();
                                    }
                                }
                            }).show();
                        }
                        break;
                }
            }
            break;
            case R.id.cardView: {
                // Opens the game of whichever bean exists and passes ivImgPic along. Without a
                // game only a toast is shown.
                BeanGame bean = null;
                if (orderBean != null) {
                    bean = orderBean.getGame();
                } else if (tradeBean != null) {
                    bean = tradeBean.getGame();
                }
                if (bean != null) {
                    GameDetailActivity.start(mActivity, bean, ivImgPic);
                } else {
                    ToastUtil.show(mActivity, getString(R.string.parameter_is_null));
                }
            }
            break;
            case R.id.ivShare:
                loadShareInfo();
                break;
            case R.id.ivCollection:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(mActivity);
                    return;
                }
                toggleCollection();
                break;
            case R.id.ivQuestion: {
                String content = getString(R.string.total_recharge_of_all_current_small_area_services);
                DialogUtil.showMessage(mActivity, content);
            }
            break;
            case R.id.ivKefu:
                ServiceCenterActivity.start(mActivity);
                break;
            case R.id.tvMoreConsumer:
            case R.id.tvMore:
                // If the trade main screen is already in the activity stack, this returns to it
                // and posts a GameEvent with gameBean. Otherwise it starts that screen for the
                // game.
                if (ActivityStack.getInstance().hasActivity(GameTradeMainActivity.class)) {
                    ActivityUtils.backToActivity(mActivity, GameTradeMainActivity.class);
                    RxBus.getDefault().post(new GameTradeMainActivity.GameEvent(gameBean));
                } else {
                    GameTradeMainActivity.startByGameDetail(mActivity, gameBean);
                }
                break;
        }
    }

    /**
     * @param status 交易状态：3 上架，4 下架，5 取消出售，100 删除
     */
    public final void requestOffShelfOrder(String orderId, String status) {
        // A waiting dialog covers the request and is dismissed in both callbacks.
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().changeTradeStatus(mActivity, orderId, status, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase result) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(mActivity, result.getMsg());

                Intent intent = new Intent();
                // After any successful status change, result code 4 goes back to a caller started
                // through startByTradeForRequestCode. The page then closes.
                mActivity.setResult(4, intent);

                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(mActivity, errMsg);
            }
        });
    }

    /**
     * Same flow as requestOffShelfOrder but for orders. It sets no result before finishing.
     */
    public final void requestDeleteOrder(String tradeId, String status) {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().changeOrderStatus2(mActivity, tradeId, status, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase result) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(mActivity, result.getMsg());
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(mActivity, errMsg);
            }
        });
    }

    /**
     * buyToKnowDialog is always set here, because startPurchase is reached only from that dialog's
     * confirm listener. On success, an empty pay URL leaves the page open. Otherwise the URL opens
     * in the web view and this page closes.
     */
    public final void createPayOrder(String tradeId, String price) {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().createXiaoHaoOrder(mActivity, tradeId, price, new ApiCallback<JBeanXiaoHaoCreateOrder>() {
            @Override
            public void onSuccess(JBeanXiaoHaoCreateOrder result) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();
                if (result != null) {
                    JBeanXiaoHaoCreateOrder.OrderBean orderBean = result.getData();
                    if (orderBean != null) {
                        String tMallUrl = orderBean.getPayUrl();
                        if (isEmpty(tMallUrl))
                            return;
                        WebViewActivity.startByXiaoHaoDetail(mActivity, tMallUrl, true);
                        finish();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();
            }
        });
    }

    /**
     * Sends the bean's SsId, not the id used by the other requests. For an order without a
     * snapshot the price stays null. A trade's float price is sent as its text, for example 30.0.
     */
    public final void startPurchase() {
        String tradeId = null, price = null;
        if (orderBean != null) {
            tradeId = String.valueOf(orderBean.getSsId());
            BeanTradeSnapShot snapShot = orderBean.getTradeSnapshot();
            if (snapShot != null) {
                price = String.valueOf(snapShot.getPrice());
            }
        } else if (tradeBean != null) {
            tradeId = String.valueOf(tradeBean.getSsId());
            price = String.valueOf(tradeBean.getPrice());
        }
        createPayOrder(tradeId, price);
    }

    /**
     * 删除订单
     */
    public final void showDeleteOrderDialog() {
        DialogUtil.showPositiveDialog(mActivity, null,
                getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isMine can only be true with an orderBean, so orderBean is set here.
                        // Status "2" goes to the order status API.
                        String orderId = String.valueOf(orderBean.getOrderId());
                        if (!isEmpty(orderId))
                            requestDeleteOrder(orderId, "2");
                    }
                });
    }

    /**
     * 取消出售（状态为1、2、3、4时点击按钮后）
     */
    public final void showCancelSellDialog() {
        // A confirmed dialog sends status 5 through the trade status API, so the page ends with
        // result code 4 and closes.
        TradeCancelSellDialog dialog = new TradeCancelSellDialog(mActivity);
        dialog.setUserCancelSell(new TradeCancelSellDialog.CancelSellListener() {
            @Override
            public void confirm(boolean confirm) {
                if (confirm) {
                    String tradeId = String.valueOf(tradeBean.getId());
                    if (!isEmpty(tradeId))
                        requestOffShelfOrder(tradeId, String.valueOf(5));
                }
            }
        }).show();
    }

    /**
     * 删除已撤销的订单
     */
    public final void showRecycleDialog() {
        DialogUtil.showPositiveDialog(mActivity, null,
                getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same as deleting an order, but it sends status "100".
                        String orderId = String.valueOf(orderBean.getOrderId());
                        if (!isEmpty(orderId))
                            requestDeleteOrder(orderId, "100");
                    }
                });
    }

    /**
     * 删除已撤销的交易
     */
    public final void showWithdrawDialog() {
        DialogUtil.showPositiveDialog(mActivity, null,
                getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isSeller implies a tradeBean. Status "100" goes through the trade status
                        // API, which ends with result code 4 and finish.
                        String tradeId = String.valueOf(tradeBean.getId());
                        String status = "100";
                        if (!isEmpty(tradeId) && !isEmpty(status))
                            requestOffShelfOrder(tradeId, status);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 triggers a new status load. Other results only reach the base class.
        if (requestCode == 1001) {
            refreshStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // In sensor landscape, back first restores portrait and clears the translucent navigation
        // flag. If a view with id 33797 is attached, it is removed from the content root and
        // JCVideoPlayer takes the back press instead of the page closing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup vg = (ViewGroup) this.findViewById(android.R.id.content);
            View playView = findViewById(33797);
            if (playView != null) {
                vg.removeView(playView);
                JCVideoPlayer.backPress();
                return;
            }
        }
        // This runs in portrait, or in landscape when that view is absent. In the landscape case
        // the orientation and flag changes above have already been applied.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every JC player once the base destroy has run, so playback does not outlive the
        // page.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes false with the stored flag to the media manager and keeps whatever state it
        // returns for onResume.
        videoPaused = JCMediaManager.instance().setVideoPause(false, videoPaused);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true with the flag saved in onPause, so the manager can decide whether to resume
        // playback.
        videoPaused = JCMediaManager.instance().setVideoPause(true, videoPaused);
    }

}
