/*
 * Shows the detail screen for one account listing, built from either an order bean or a trade bean
 * carried in the starting Intent; when both are present the order is used first. onCreate fills
 * the header, the image/video pager and the text fields, then asks GameApi for the live trade
 * status. Only after that status arrives do applyStatus, the related-trade list and the favorite
 * state run. The status code together with the ownership flags that getTradeId sets then decides
 * which bottom buttons show. Clicks on those buttons post a new status string to the server and
 * close the screen. Page changes, scrolling and lifecycle callbacks pause or resume the shared
 * JCMediaManager player.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.annotation.SuppressLint;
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

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.ActivityStack;
import app.core.RxBus;
import app.image.ImageLoader;
import app.user.UserManager;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util.ShareHelper;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import calendar.lunar.DateUtil;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.adapter.pageradapter.TradeImageViewPagerAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanTradeSnapShot;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanXiaoHaoCreateOrder;
import com.a3733.gamebox.bean.JBeanXiaoHaoStatus;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.download.DownloadButton;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

public class XiaoHaoDetailActivity extends BaseActivity {

    /**
     * Intent extra keys; readIntentExtras reads the ORDER_BEAN and TRADE_BEAN extras that the
     * static start methods put in.
     */
    public static final String TRADE_BEAN = "trade_bean";
    public static final String GAME_BEAN = "game_bean";
    public static final String ORDER_BEAN = "order_bean";
    /**
     * Hex strings passed to Color.parseColor in createRoundedBackground to tint the two bottom
     * buttons.
     */
    public static final String COLOR_RED = "#FF2424";
    public static final String COLOR_ORANGE = "#FF9205";
    public static final String COLOR_AMBER = "#FF9000";
    public static final String COLOR_GRAY = "#A0A0A0";
    public static final String COLOR_BLUE = "#249BFF";
    public static final String COLOR_GREEN = "#47A83A";

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivKefu)
    ImageView ivKefu;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.flViewPagerLayout)
    FrameLayout flViewPagerLayout;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvShowTime)
    TextView tvShowTime;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.tvGoldNum)
    RadiusTextView tvGoldNum;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDesignatedUser)
    TextView tvDesignatedUser;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.layoutItem)
    FrameLayout layoutItem;
    @BindView(R.id.layoutBtn)
    LinearLayout layoutBtn;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.tvXiaoHaoID)
    TextView tvXiaoHaoID;
    @BindView(R.id.tvGameContent)
    TextView tvGameContent;
    @BindView(R.id.tvXhDays)
    TextView tvXhDays;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvGameArea)
    TextView tvGameArea;
    @BindView(R.id.tvTwoLevelPwd)
    TextView tvTwoLevelPwd;
    @BindView(R.id.ivTuijian)
    ImageView ivTuijian;
    @BindView(R.id.ivCollection)
    TextView ivCollection;
    @BindView(R.id.platformContainer)
    LinearLayout platformContainer;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.llMoreConsumer)
    LinearLayout llMoreConsumer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvMoreConsumer)
    TextView tvMoreConsumer;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.btnBuySell)
    TextView btnBuySell;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * Order and trade are the two possible data sources. initView, getTradeId, buy and setupImages
     * all test order before trade.
     */
    private BeanXiaoHaoOrder order;
    private BeanXiaoHaoTrade trade;
    private BeanGame game;

    private BuyXiaoHaoAdapter adapter;
    private TradeBuyToKnowDialog buyToKnowDialog;

    /**
     * Last status code given to applyStatus. It stays 0 until the status request succeeds, and
     * code 0 matches no click branch, so both buttons do nothing before then.
     */
    private int statusCode;

    /**
     * Slash-joined platform names, handed to TradeBuyToKnowDialog when buying.
     */
    private String platformNames;
    /**
     * Set from the bound game in initView; loadRelatedTrades stops with a toast while it is empty.
     */
    private String gameId;

    /**
     * Written only by changeIndicator and read in onPageSelected, where it hides the dots only
     * while page 0 is showing and the listing has a video.
     */
    private boolean isIndicatorHidden;

    /**
     * Filled as a side effect of getTradeId by comparing the logged-in user id with the bean's
     * memId. applyStatus and onClick rely on them, so getTradeId must run before the status is
     * applied.
     */
    private boolean isTradeOwner;
    private boolean isOrderOwner;
    /**
     * Set to true in applyStatus when a status-3 trade is reserved for a different member; it then
     * stops the buy dialog from opening.
     */
    private boolean isDesignatedOnly;


    /**
     * Created in onCreate before initView, because setupImages hands it data and controlVideo
     * reads its player.
     */
    private TradeImageViewPagerAdapter imagePagerAdapter;
    private boolean hasVideo;
    /**
     * Changes margins only when the view's layout params are MarginLayoutParams; any other view is
     * left as is. requestLayout makes the new margins take effect.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * A null order only shows the missing-parameter toast and starts nothing; startByTrade does
     * the same for a null trade.
     */
    public static void startByOrder(Context context, BeanXiaoHaoOrder order) {
        if (order == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
        } else {
            Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
            intent.putExtra(ORDER_BEAN, order);
            ActivityUtils.startIntent(context, intent);
        }
    }

    public static void startByTrade(Context context, BeanXiaoHaoTrade trade) {
        if (trade == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
        } else {
            Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
            intent.putExtra(TRADE_BEAN, trade);
            ActivityUtils.startIntent(context, intent);
        }
    }

    /**
     * Starts through the fragment so the result returns there; updateTradeStatus sets result code
     * 4 on success before finishing.
     */
    public static void startByTradeForRequestCode(Fragment fragment, BeanXiaoHaoTrade trade, int requestCode) {
        Context context = fragment.getContext();
        if (trade == null) {
            ToastUtil.showToast(context, fragment.getString(R.string.missing_parameter));
        } else {
            Intent intent = new Intent(context, XiaoHaoDetailActivity.class);
            intent.putExtra(TRADE_BEAN, trade);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_detail;
    }

    /**
     * Either extra may be missing and stay null; initView and getTradeId cope with both being
     * null.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();

        order = (BeanXiaoHaoOrder) intent.getSerializableExtra(ORDER_BEAN);
        trade = (BeanXiaoHaoTrade) intent.getSerializableExtra(TRADE_BEAN);
    }

    /**
     * On confirmation, posts order status "2" through deleteTrade; the id is the order id turned
     * into a string.
     */
    private void confirmDeleteOrder() {
        DialogUtil.showPositiveDialog(activity, null, getString(R.string.it_cannot_be_restored_after_deletion), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String id = order.getOrderId()+"";
                if (!isEmpty(id)) {
                    deleteTrade(id, "2");
                }
            }
        });
    }

    /**
     * TradeCancelSellDialog reports a boolean, and only true posts trade status "5" through
     * updateTradeStatus.
     */
    private void confirmCancelSell(){
        new TradeCancelSellDialog(activity)
                .setUserCancelSell(new TradeCancelSellDialog.CancelSellListener() {
                    @Override
                    public void confirm(boolean flag) {
                        if (flag) {
                            String id = trade.getId()+"";
                            if (!isEmpty(id)) {
                                updateTradeStatus(id, "5");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Sends the new order status with changeOrderStatus2. Both outcomes dismiss the waiting
     * dialog. Success shows the server message and finishes; failure shows the error and keeps the
     * screen open.
     */
    private void deleteTrade(String orderID, String status) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().changeOrderStatus2(activity, orderID, status, new ApiCallback<JBeanBase>() {

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onSuccess(JBeanBase baseBean) {
                ProgressDialogUtils.dismissProgressDialog();

                ToastUtil.showToast(activity, baseBean.getMsg());
                finish();
            }
        });
    }

    /**
     * Same flow as deleteTrade but through changeTradeStatus. Success sets result code 4 with an
     * empty Intent so a caller started by startByTradeForRequestCode can react.
     */
    private void updateTradeStatus(String tradeId, String status) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().changeTradeStatus(activity, tradeId, status, new ApiCallback<JBeanBase>() {

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, msg);
            }

            @Override
            public void onSuccess(JBeanBase baseBean) {
                ProgressDialogUtils.dismissProgressDialog();

                ToastUtil.showToast(activity, baseBean.getMsg());
                Intent intent = new Intent();
                activity.setResult(4, intent);
                finish();
            }
        });
    }

    /**
     * Failure hides the action bar with INVISIBLE, which keeps its space. Success with status info
     * shows the bar, applies the status, then loads related trades and the favorite state. Those
     * two loads happen only on this path.
     */
    private void loadTradeStatus(int tradeId) {
        GameApi.getInstance().getTradeStatus(activity, tradeId + "", new ApiCallback<JBeanXiaoHaoStatus>() {

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showToast(activity, msg);
                if (llAction != null) {
                    llAction.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(JBeanXiaoHaoStatus jBean) {
                JBeanXiaoHaoStatus.DataBean data = jBean.getData();
                if (data != null) {
                    BeanStatus beanStatus = data.getStatusInfo();
                    if (beanStatus != null) {
                        llAction.setVisibility(View.VISIBLE);
                        applyStatus(beanStatus);

                        // Bottom margin equal to the action bar height keeps the scroll content
                        // from ending under the bar; loadRelatedTrades later sets it back to 0
                        // once the card or list carries that spacing.
                        setMargins(scrollView, 0, 0, 0, llAction.getHeight());
                        loadRelatedTrades(tradeId);
                        loadFavoriteStatus();
                    }
                }

            }
        });
    }

    /**
     * Both callbacks dismiss buyToKnowDialog, which is always set because buy is reached only from
     * that dialog's confirm listener. Success with a non-empty pay URL opens it in WebViewActivity
     * and finishes; otherwise the screen stays.
     */
    private void createOrder(String ssId, String price) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().createXiaoHaoOrder(activity, ssId, price, new ApiCallback<JBeanXiaoHaoCreateOrder>() {

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();
            }

            @Override
            public void onSuccess(JBeanXiaoHaoCreateOrder jBean) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();
                if (jBean != null) {
                    JBeanXiaoHaoCreateOrder.OrderBean orderBean = jBean.getData();
                    if (orderBean != null) {
                        String url = orderBean.getPayUrl();
                        if (!isEmpty(url)) {
                            WebViewActivity.startByXiaoHaoDetail(activity, url, true);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Like confirmDeleteOrder but posts order status "100"; onClick uses it for status 5 when the
     * user owns the order.
     */
    private void confirmRemoveOrder() {
        DialogUtil.showPositiveDialog(activity, null, getString(R.string.it_cannot_be_restored_after_deletion), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String id = order.getOrderId()+"";
                if (!isEmpty(id)) {
                    deleteTrade(id, "100");
                }
            }
        });
    }

    /**
     * For a trade owner at status 5: after confirmation, posts trade status "100" through
     * updateTradeStatus.
     */
    private void confirmDeleteTrade() {
        DialogUtil.showPositiveDialog(activity, null, getString(R.string.it_cannot_be_restored_after_deletion), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String id = trade.getId()+"";
                if (!isEmpty(id) && !isEmpty("100")) {
                    updateTradeStatus(id, "100");

                }
            }
        });
    }

    /**
     * Builds a fresh 5dp rounded rectangle per call. The color must be parseable by
     * Color.parseColor, which throws IllegalArgumentException otherwise; server colors from
     * BeanStatus also pass through here.
     */
    private GradientDrawable createRoundedBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(color));  // 设置背景颜色
        drawable.setCornerRadius(DisplayUtil2.dpToPx(5));  // 设置圆角半径
        return drawable;
    }

    /**
     * Asks for share info with type "3" and the current trade id, then hands it to ShareHelper; a
     * failure does nothing.
     */
    private void shareTrade() {
        GameApi.getInstance().loadShareInfo(activity, "3", getTradeId()+"", new ApiCallback<JBeanShareInfo>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanShareInfo jBean) {
                ShareHelper.share(activity, jBean.getData().getShareInfo());
            }
        });
    }

    /**
     * Null or empty list gives "". Null entries are skipped and the trailing slash is removed,
     * e.g. names A and B build "A/B/" and return "A/B".
     */
    private String joinPlatformNames(List<BeanPlatform> platforms) {
        if (platforms == null || platforms.isEmpty()) {
            return "";
        }

        StringBuilder platformNameBuilder = new StringBuilder();
        int length = platforms.size();
        for (int i = 0; i < length; i++) {
            BeanPlatform platform = platforms.get(i);
            if (platform == null) continue;

            platformNameBuilder.append(platform.getName()).append("/");
        }
        platformNameBuilder.deleteCharAt(platformNameBuilder.length() - 1);
        return platformNameBuilder.toString();
    }

    /**
     * Runs only for a logged-in user, with subject type "5". ivCollection becomes selected when
     * the returned collection status is 1.
     */
    private void loadFavoriteStatus() {
        if(UserManager.getInstance().isLoggedIn()){
            String subjectType = "5";
            GameApi.getInstance().getCollectStatus(subjectType, getTradeId()+"", activity, new ApiCallback<JBeanGameStars>() {
                @Override
                public void onFail(int code, String msg) {
                }

                @Override
                public void onSuccess(JBeanGameStars jBean) {
                    ivCollection.setSelected(jBean.getData().getCollectionStatus() == 1);
                }
            });
        }
    }

    /**
     * Returns the snapshot's trade id for an order, or the trade's own id, and -1 when there is no
     * snapshot or no bean. It also sets the matching owner flag, e.g. user "42" with trade memId
     * 42 sets isTradeOwner true. With no user id the flags keep their previous value.
     */
    private int getTradeId() {
        int id = -1;

        String userId = UserManager.getInstance().getUserId();
        if (order != null) {
            if (!isEmpty(userId)) {
                isOrderOwner = userId.equals(String.valueOf(order.getMemId()));
            }

            BeanTradeSnapShot tradeSnapshot = order.getTradeSnapshot();
            if (tradeSnapshot != null) {
                id = tradeSnapshot.getTradeId();
            }
        } else if (trade != null) {
            if (!isEmpty(userId)) {
                isTradeOwner = userId.equals(String.valueOf(trade.getMemId()));
            }

            id = trade.getId();
        }

        return id;
    }

    /**
     * Public entry that records the hidden state and applies it to the dot row at once.
     */
    public void changeIndicator(boolean isHidden) {
        isIndicatorHidden = isHidden;
        if (indicator != null) {
            indicator.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uses half the screen width in pixels as the threshold. On a 1080px-wide screen, scrolling to
     * 540 or more pauses the video and scrolling back above resumes it; nothing happens without a
     * video.
     */
    private void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = activity.getResources().getDisplayMetrics().widthPixels;
                if (hasVideo) {
                    controlVideo(scrollY >= height / 2);
                }
            }
        });
    }

    /**
     * The order branch reads most fields from the trade snapshot and ends the screen if the
     * snapshot is missing. The trade branch reads the bean directly and also fills the
     * designated-user, days, status-text and remark views.
     */
    @SuppressLint("DefaultLocale")
    private void initView() {
        if (order != null) {
            int xhId = order.getXhId();
            BeanTradeSnapShot tradeSnapshot = order.getTradeSnapshot();
            if (tradeSnapshot == null) {
                finish();
                return;
            }
            String desc = tradeSnapshot.getDesc();
            String gameArea = tradeSnapshot.getGameArea();
            String title = tradeSnapshot.getTitle();
            String secret = tradeSnapshot.getSecret();

            // The secret line is shown only when there is text; otherwise its view is removed from
            // the layout.
            if (isEmpty(secret)) {
                tvTwoLevelPwd.setVisibility(View.GONE);
            } else {
                tvTwoLevelPwd.setVisibility(View.VISIBLE);
                tvTwoLevelPwd.setText(secret);
            }
            // The order branch builds these labels from fixed prefixes, while the trade branch
            // formats string resources.
            tvXiaoHaoID.setText("小号ID: " + xhId);
            tvGameArea.setText("区服: " + gameArea);
            tvGameContent.setText(title);
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            game = order.getGame();
            if (game != null) {
                gameId = game.getId();
                GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo,
                        tvDiscount, ivTuijian, null);
                downloadButton.init(activity, game);
            }

            // A show time of 0 displays the not-on-the-shelf text instead of a formatted date; the
            // trade branch always formats the time.
            long showTimeTemp = tradeSnapshot.getShowTime();
            String priceString = tradeSnapshot.getPrice();
            int goldNum = order.getGoldNum();
            String paySum = tradeSnapshot.getPaySum();

            String showTime = DateUtil.formatTime(showTimeTemp, DateUtil.DATE_TIME_PATTERN);

            // The snapshot price is already a string; the trade branch below joins a float, e.g.
            // 12.5f shows as "￥12.5".
            tvPrice.setText(String.format("￥%s", priceString));
            tvGoldNum.setText(String.format(getString(R.string.return_gold_coins), goldNum));
            // The gold text is filled but the view is hidden in both branches.
            tvGoldNum.setVisibility(View.GONE);

            tvRecharge.setText(String.format(getString(R.string.total_value), paySum));
            tvShowTime.setText(String.format(getString(R.string.shelf_time_placeholder), showTimeTemp == 0 ? getString(R.string.not_on_the_shelf) : showTime));

            setupImages(tradeSnapshot.getImages());

            // The same list feeds both the slash-joined name used by the buy dialog and the
            // platform icons in platformContainer.
            List<BeanPlatform> platforms = order.getPlatforms();
            platformNames = joinPlatformNames(platforms);
            GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);
        } else if (trade != null) {
            int xhId = trade.getXhId();
            String desc = trade.getDesc();
            String gameArea = trade.getGameArea();
            String title = trade.getTitle();
            String secret = trade.getSecret();

            if (isEmpty(secret)) {
                tvTwoLevelPwd.setVisibility(View.GONE);
            } else {
                tvTwoLevelPwd.setVisibility(View.VISIBLE);
                tvTwoLevelPwd.setText(secret);
            }
            tvXiaoHaoID.setText(String.format("%s%d", getString(R.string.trumpet_id), xhId));
            tvGameArea.setText(String.format(getString(R.string.regional_service), gameArea));
            tvGameContent.setText(title);
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            game = trade.getGame();
            if (game != null) {
                gameId = game.getId();
                GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo,
                        tvDiscount, ivTuijian, null);
                downloadButton.init(activity, game);
            }

            long showTimeTemp = trade.getShowTime();
            float priceString = trade.getPrice();
            int goldNum = trade.getGoldNum();
            String paySum = trade.getPaySum();
            String showTime = DateUtil.formatTime(showTimeTemp, DateUtil.DATE_TIME_PATTERN);
            tvPrice.setText("￥" + priceString);
            tvGoldNum.setText(String.format(getString(R.string.return_gold_coins), goldNum));
            tvGoldNum.setVisibility(View.GONE);
            // Any non-zero specifyMemId shows the designated-user label; applyStatus applies the
            // stricter check for buying.
            boolean designated = trade.getSpecifyMemId() != 0;
            tvDesignatedUser.setVisibility(designated? View.VISIBLE:View.GONE);

            tvRecharge.setText(String.format(getString(R.string.total_value), paySum));
            tvShowTime.setText(String.format(getString(R.string.shelf_time_placeholder), showTime));

            // The days line is shown only for a non-zero value; for 0 the view keeps whatever
            // visibility the layout gives it.
            int xhDays = trade.getXhDays();
            if (xhDays != 0) {
                tvXhDays.setText(String.format(getString(R.string.the_trumpet_has_been_created2), xhDays));
                tvXhDays.setVisibility(View.VISIBLE);
            }

            setupImages(trade.getImages());

            List<BeanPlatform> platforms = trade.getPlatforms();
            platformNames = joinPlatformNames(platforms);
            GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);

            // Status text and color from the trade bean itself, shown before and apart from the
            // status that loadTradeStatus fetches.
            BeanStatus statusInfo = trade.getStatusInfo();
            if (statusInfo != null) {
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setTextColor(Color.parseColor(statusInfo.getColor()));
                tvResult.setText(statusInfo.getStr());
            } else {
                tvResult.setVisibility(View.GONE);
            }

            String remark = trade.getRemark();
            if(isEmpty(remark)){
                tvRemark.setVisibility(View.GONE);
            }else{
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);
            }
        }

        setMoreDrawables();
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so setBounds to an 8dp
     * square is needed first. One drawable instance is shared by both "more" labels.
     */
    private void setMoreDrawables() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
        drawable.setBounds(0, 0, DisplayUtil2.dpToPx(8), DisplayUtil2.dpToPx(8));
        tvMore.setCompoundDrawables(null, null, drawable, null);
        tvMoreConsumer.setCompoundDrawables(null, null, drawable, null);
    }

    private void initImagePagerAdapter() {
        imagePagerAdapter = new TradeImageViewPagerAdapter();
    }

    /**
     * Stores the code for onClick, shows the status image when there is one, and then sets the
     * text, color and visibility of the two bottom buttons from the code and the ownership flags.
     */
    private void applyStatus(BeanStatus bean) {
        statusCode = bean.getCodeX();
        String color = bean.getColor();

        if (TextUtils.isEmpty(bean.getImage())) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(this, bean.getImage(), ivCheck);
        }

        // Codes 0 and 9 show a single label in the server color. Code 6 does the same with the
        // trading text. Code 7 shows only a gray sold label. Unknown codes hide the whole action
        // bar and the related list.
        switch (statusCode) {
            case 0:
            case 9:
                btnBuySell.setText(R.string.the_trumpet_is_under_review);
                btnBuySell.setBackgroundDrawable(createRoundedBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            // An owner at code 1 sees only a gray cancel-sale button; anyone else sees a red
            // audit-failed label and no delete button.
            case 1:
                if (isTradeOwner) {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_failed);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_RED));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            // At code 2 an owner gets an orange put-on-shelf button plus cancel-sale, which
            // onClick maps to status "3" and to confirmCancelSell.
            case 2:
                if (isTradeOwner) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_ORANGE));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_successful);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_GREEN));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            // At code 3 an owner can take the listing off the shelf or cancel the sale; other
            // users get the buy path and the favorite toggle.
            case 3:
                if (isTradeOwner) {
                    btnBuySell.setText(R.string.off_the_shelf);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_ORANGE));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    // A listing reserved for one member blocks only logged-in users with another
                    // id, e.g. specifyMemId 7 and user "8". A logged-out user, or user "7", still
                    // sees buy now, and onClick then asks a logged-out user to log in.
                    if (trade != null && trade.getSpecifyMemId() > 0) {
                        BeanUser user = UserManager.getInstance().getCurrentUser();
                        // 已登录并且不等于指定会员
                        if (user != null && !user.getUserId().equals(String.valueOf(trade.getSpecifyMemId()))) {
                            btnBuySell.setText(R.string.sold_to_designated_players_only);
                            btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                            isDesignatedOnly = true;
                        } else {
                            btnBuySell.setText(R.string.buy_now);
                            btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_AMBER));
                        }
                    } else {
                        btnBuySell.setText(R.string.buy_now);
                        btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_AMBER));
                    }
                    btnDelete.setVisibility(View.GONE);
                    ivCollection.setVisibility(View.VISIBLE);
                }
                break;
            // Code 4 offers an owner the same put-on-shelf and cancel buttons as code 2; other
            // users see only a gray removed label.
            case 4:
                if (isTradeOwner) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_ORANGE));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.removed_from_the_shelf);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                }
                break;
            // At code 5 either kind of owner gets a delete button, which onClick sends to
            // confirmRemoveOrder or confirmDeleteTrade. Others see the cancelled label in the
            // server color.
            case 5:
                if (isOrderOwner || isTradeOwner) {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.delete);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.trumpet_has_been_cancelled);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(color));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            case 6:
                btnBuySell.setText(R.string.the_trumpet_is_trading);
                btnBuySell.setBackgroundDrawable(createRoundedBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            case 7:
                btnBuySell.setVisibility(View.GONE);
                btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                btnDelete.setText(R.string.role_sold);

                ivCollection.setVisibility(View.VISIBLE);
                break;
            default:
                llAction.setVisibility(View.INVISIBLE);
                llMoreConsumer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the check icon for codes 0, 1 and 9 and shows it for every other code.
     */
    private void updateCheckIcon(int statusCode) {
        if (statusCode == 0 || statusCode == 1 || statusCode == 9) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paused state that onPause and onResume pass to JCMediaManager.setVideoPause and store back.
     */
    private boolean isVideoPaused = false;
    /**
     * true pauses the shared media player if it is playing. false restarts it unless the pager's
     * player reports a user pause. Any exception from the player is caught and the call has no
     * effect.
     */
    private void controlVideo(boolean isStopped) {
        if (isStopped) {
            try {
                if (!JCMediaManager.instance().isReleased() && JCMediaManager.instance().mediaPlayer != null && JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.pause();
                }
            } catch (Exception e) {
            }
        } else {
            if (imagePagerAdapter.getVideoPlayer() != null && imagePagerAdapter.getVideoPlayer().isUserPause()) return;

            try {
                if (!JCMediaManager.instance().isReleased() && JCMediaManager.instance().mediaPlayer != null && !JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.start();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * ClickGuard drops rapid repeat taps. Buying, deleting and favoriting first require login and
     * otherwise open LoginActivity for a result that onActivityResult handles.
     */
    @OnClick({R.id.ivBack, R.id.btnBuySell, R.id.btnDelete, R.id.cardView, R.id.tvMore, R.id.tvMoreConsumer, R.id.ivCollection, R.id.ivShare, R.id.ivKefu, R.id.ivQuestion})
    public void onClick(View v) {
        if(ClickGuard.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                shareTrade();
                break;
            case R.id.btnBuySell:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                // Codes 2 and 4 let an owner confirm putting the listing on the shelf. Code 3
                // opens the sold-out dialog for an owner, or the buy-notice dialog for others
                // unless the listing is designated-only. Other codes do nothing.
                switch (statusCode) {
                    case 2:
                    case 4:
                        if (isTradeOwner) {
                            DialogUtil.showConfirm(activity, getString(R.string.are_you_sure_to_go_on_the_shelf), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String id = trade.getId() + "";
                                    if (!isEmpty(id)) {
                                        updateTradeStatus(id, "3");
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        if (isTradeOwner) {
                            new TradeSoldOutDialog(activity)
                                    .setUserSoldOut(new TradeSoldOutDialog.SoldOutListener() {
                                        @Override
                                        public void confirm(boolean flag) {
                                            if (flag) {
                                                String id = trade.getId()+"";
                                                if (!isEmpty(id)) {
                                                    updateTradeStatus(id, "4");
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (!isDesignatedOnly) {
                            // Kept in a field so createOrder can dismiss it once the order request
                            // returns.
                            buyToKnowDialog = new TradeBuyToKnowDialog(activity, platformNames);
                            buyToKnowDialog
                                    .setUserConfirmListener(new TradeBuyToKnowDialog.ConfirmListener() {
                                        @Override
                                        public void confirm(boolean flag) {
                                            if (flag) {
                                                buy();
                                            }
                                        }
                                    }).show();
                        }
                        break;
                }
                break;
            case R.id.btnDelete:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                // The order owner is checked before the trade owner. Codes 1 to 4 delete the order
                // or cancel the sale, code 5 posts status "100" for either, and other codes do
                // nothing.
                switch (statusCode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (isOrderOwner) {
                            confirmDeleteOrder();
                        } else if (isTradeOwner) {
                            confirmCancelSell();
                        }
                        break;
                    case 5:
                        if (isOrderOwner) {
                            confirmRemoveOrder();
                        } else if (isTradeOwner) {
                            confirmDeleteTrade();
                        }
                        break;
                }
                break;
            // Opens the game detail with ivGameIcon as the shared view; with no game a parameter
            // toast is shown.
            case R.id.cardView:
                BeanGame gameBean = null;
                if (order != null) {
                    gameBean = order.getGame();
                } else if (trade != null) {
                    gameBean = trade.getGame();
                }
                if (gameBean != null) {
                    GameDetailActivity.start(activity, gameBean, ivGameIcon);
                } else {
                    ToastUtil.showToast(activity, getString(R.string.parameter_is_null));
                }
                break;
            case R.id.ivKefu:
                ServiceCenterActivity.start(activity);
                break;
            // If GameTradeMainActivity is already on the stack, it is started by class and the
            // game is posted as an RxBus event; otherwise a new one is started with the game.
            case R.id.tvMore:
            case R.id.tvMoreConsumer:
                if (ActivityStack.getInstance().hasActivity(GameTradeMainActivity.class)) {
                    ActivityUtils.startActivity(activity, GameTradeMainActivity.class);
                    RxBus.getDefault().post(new GameTradeMainActivity.GameEvent(game));
                } else {
                    GameTradeMainActivity.startByGameDetail(activity, game);
                }
                break;
            case R.id.ivQuestion:
                DialogUtil.showMessage(activity, getString(R.string.total_recharge_of_all_current_small_area_services));
                break;
            case R.id.ivCollection:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                toggleFavorite();
                break;
        }
    }

    /**
     * The order matters: the pager adapter must exist before initView calls setupImages, and the
     * list adapter before refreshStatus can lead to loadRelatedTrades adding items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent status bar, the root gets top padding equal to the status bar height
        // so content starts below it.
        if(transparentStatusBar){
            rootView.setPadding(rootView.getPaddingLeft(),
                    DisplayUtil2.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }

        initImagePagerAdapter();
        initRecyclerView();
        initView();
        refreshStatus();
        initListener();
    }

    @Override
    public void onDestroy() {
        // Releases every JCVideoPlayer so playback does not outlive the screen.
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause passes false and onResume passes true, each storing the returned state for the
        // next call.
        isVideoPaused = JCMediaManager.instance().setVideoPause(false, isVideoPaused);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVideoPaused = JCMediaManager.instance().setVideoPause(true, isVideoPaused);
    }

    /**
     * An order uses its ssId and the snapshot price, and the price stays null without a snapshot.
     * A trade uses its ssId and its float price as a string, e.g. "12.5". With neither bean, both
     * values passed on are null.
     */
    private void buy() {
        String id = null, price = null;
        if (order != null) {
            id = String.valueOf(order.getSsId());
            BeanTradeSnapShot tradeSnapshot = order.getTradeSnapshot();
            if (tradeSnapshot != null)
                price = String.valueOf(tradeSnapshot.getPrice());
        } else if (trade != null) {
            id = String.valueOf(trade.getSsId());
            price = String.valueOf(trade.getPrice());
        }
        createOrder(id, price);
    }

    /**
     * Recomputes the trade id, and with it the ownership flags, before fetching status; it runs on
     * create and again after a login result.
     */
    private void refreshStatus() {
        loadTradeStatus(getTradeId());
    }

    /**
     * Asks for page 1 of trades with fixed filter arguments, this game id and the current trade
     * id. At most three are shown, e.g. five results keep the first three.
     */
    private void loadRelatedTrades(int tradeId) {
        if (isEmpty(gameId)) {
            ToastUtil.showToast(activity, getString(R.string.missing_game_id_parameter));
            return;
        }

        GameApi.getInstance().getTradeList(activity, 1, "0", "1", "0", "0", gameId, String.valueOf(tradeId),
                new ApiCallback<JBeanXiaoHaoTrade>() {

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showToast(activity, msg);
                    }

                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade jBean) {
                        JBeanXiaoHaoTrade.DataBean data = jBean.getData();

                        if (data != null) {
                            List<BeanXiaoHaoTrade> items = data.getList();

                            if (items.isEmpty()) {
                                llMoreConsumer.setVisibility(View.GONE);
                            } else {
                                llMoreConsumer.setVisibility(View.VISIBLE);
                                adapter.addItems(items.size() > 3 ? items.subList(0, 3) : items, true);

                                // With fewer than three items the "more" link is hidden and the
                                // list gets a bottom margin: the action bar height plus 10dp when
                                // the bar is shown, otherwise 60dp. Exactly three items keep the
                                // link and change no margin.
                                if (items.size() < 3) {
                                    tvMoreConsumer.setVisibility(View.GONE);
                                    setMargins(recyclerView, 0, 0, 0, llAction.isShown() ? llAction.getHeight() + DisplayUtil2.dpToPx(10) : DisplayUtil2.dpToPx(60));
                                }
                            }
                            // When the related section is hidden, the game card takes that bottom
                            // spacing instead. Either way the scroll view margin set in
                            // loadTradeStatus is reset to 0.
                            if (llMoreConsumer.getVisibility() == View.GONE) {
                                setMargins(cardView, DisplayUtil2.dpToPx(10), 0, DisplayUtil2.dpToPx(10), llAction.isShown() ? llAction.getHeight() + DisplayUtil2.dpToPx(10) : DisplayUtil2.dpToPx(60));
                            }
                            setMargins(scrollView, 0, 0, 0, 0);
                        }
                    }
                });
    }

    /**
     * Hides the pager area when there are no images, and the first image decides the pager height
     * through loadCoverImage. The adapter gets the order or the trade, and the offscreen limit is
     * the image count, or 1 when the list is null.
     */
    private void setupImages(List<String> imageUrls) {
        flViewPagerLayout.setVisibility(imageUrls == null || imageUrls.isEmpty() ? View.GONE : View.VISIBLE);

        if (imageUrls != null && !imageUrls.isEmpty()) {
            loadCoverImage(imageUrls.get(0));
        }

        String videoUrl = "";
        if (order != null) {
            hasVideo = !isEmpty(order.getVideoUrl());
            imagePagerAdapter.setOrderData(activity, order);
            videoUrl = order.getVideoUrl();
        } else if (trade != null) {
            hasVideo = !isEmpty(trade.getVideoUrl());
            imagePagerAdapter.setTradeData(activity, trade);
            videoUrl = trade.getVideoUrl();
        }

        int size = 1;
        if (imageUrls != null) {
            size = imageUrls.size();
        }
        viewPager.setOffscreenPageLimit(size);
        viewPager.setAdapter(imagePagerAdapter);


        if (imageUrls != null && !imageUrls.isEmpty()) {
            indicator.removeAllViews();

            // One dot per image, plus one when a video URL exists, with the first dot green, e.g.
            // three images and a video give four dots.
            int i = imageUrls.size();
            if (!TextUtils.isEmpty(videoUrl)) {
                i++;
            }
            for (int j = 0; j < i; j++) {
                ImageView imageView = new ImageView(activity);

                LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(15));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundResource(j == 0 ? R.mipmap.ic_green : R.mipmap.ic_white);
                imageView.setLayoutParams(layoutParamsLL);

                indicator.addView(imageView);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e("--->", "i:" + i + ",v:" + v + ",i1:" + i1);

            }

            // Turns the dot at the new position green and the rest white. With a video, page 0 is
            // treated as the video page: leaving it pauses playback and returning resumes it,
            // subject to a user pause.
            @Override
            public void onPageSelected(int position) {
                int count = indicator.getChildCount();
                for (int i = 0; i < count; i++) {
                    indicator.getChildAt(i).setBackgroundResource(i == position ? R.mipmap.ic_green : R.mipmap.ic_white);
                }

                if (hasVideo) {
                    controlVideo(viewPager.getCurrentItem() != 0);
                    indicator.setVisibility(isIndicatorHidden && viewPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Asks the server for the opposite of the current selected state. The result's status 1 marks
     * the star selected, and the server message is shown.
     */
    private void toggleFavorite() {
        if(!UserManager.getInstance().isLoggedIn()){
            LoginActivity.startForResult(activity);
            return;
        }

        String subjectType = "5";
        boolean flag = !ivCollection.isSelected();
        GameApi.getInstance().collectResource(subjectType, getTradeId()+"", flag, activity, new ApiCallback<JBeanGameStars>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanGameStars jBean) {
                ivCollection.setSelected(jBean.getData().getStatus() == 1);
                ToastUtil.showToast(activity, jBean.getMsg());
            }
        });
    }

    /**
     * After a login result the status is fetched again, so the buttons and ownership flags match
     * the new user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginActivity.REQUEST_LOGIN) {
            refreshStatus();
        }
    }

    /**
     * In landscape fullscreen, turns back to portrait and clears the translucent navigation flag.
     * If the fullscreen player view is found, it is removed and JCVideoPlayer handles the back
     * press; otherwise the normal back runs.
     */
    @Override
    public void onBackPressed() {
        //全屏状态下自动返回竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup contentView = findViewById(android.R.id.content);
            // 全屏播放器视图的 id
            View subView = findViewById(33797);
            if (subView != null) {
                contentView.removeView(subView);
                JCVideoPlayer.backPress();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Sizes the pager from the cover's aspect ratio at full screen width. A 1080px screen with an
     * 800x1000 image (ratio 0.8) gets height 1080/0.79 ≈ 1367 and calls setViewLandMode(true). A
     * 1600x900 image gets 1080/1.4 ≈ 771.
     */
    private void loadCoverImage(String imageUrl) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .asBitmap().load(imageUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = activity.getResources().getDisplayMetrics().widthPixels;
                        double ratio = resource.getWidth() / (double) resource.getHeight();
                        imagePagerAdapter.setViewLandMode(ratio < 1);
                        double height = width / (ratio < 1 ? 0.79 : 1.4);
                        flViewPagerLayout.getLayoutParams().width = width;
                        flViewPagerLayout.getLayoutParams().height = (int) height;
                        flViewPagerLayout.requestLayout();
                    }
                });
    }

    /**
     * Vertical linear list for the related trades; loadRelatedTrades fills the adapter.
     */
    private void initRecyclerView() {
        adapter = new BuyXiaoHaoAdapter(activity, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        recyclerView.setAdapter(adapter);
    }

}
