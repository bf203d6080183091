/*
 * Shows one account-sale listing and lets the viewer act on it, based on its server status and on
 * whether the viewer is its seller or a buyer. The listing arrives as an order bean, a trade bean
 * or a bare trade id. getCurrentTradeId resolves these to one id and, as a side effect, sets the
 * seller flags. Every load is chained: refreshCurrentStatus fetches the trade detail and binds
 * game, price, media, servers, bargains and history, then always fetches the status. A successful
 * status drives applyStatus, the related-listings request and the collection state. The bottom
 * buttons then dispatch on the saved statusCode, and a status change accepted by the server
 * finishes the activity.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.MyNestedScrollView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BargainAdapter;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.adapter.accountsale.AccountSaleDetailPicAdapter;
import com.a3733.gamebox.bean.BeanBargain;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanTradeHistory;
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
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeDetail;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.xiaohao.trade.AccountTransactionActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.a3733.gamebox.widget.dialog.BargainBottomDialog;
import com.a3733.gamebox.widget.dialog.TradeBuyToKnowDialog;
import com.a3733.gamebox.widget.dialog.TradeCancelSellDialog;
import com.a3733.gamebox.widget.dialog.TradeHistoryDialog;
import com.a3733.gamebox.widget.dialog.TradeSoldOutDialog;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityStack;
import app.core.RxBus;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.AppNavigator;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util.ListUtils;
import app.util.ShareHelper;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Fields hold both the intent inputs and the state built up by the chained requests, so most
 * methods assume refreshCurrentStatus has run at least once.
 */
public class AccountSaleDetailActivity extends BaseActivity {

    // 用于跳转页面时区分订单头来判断是哪种模式，传递不同的参数数据
    public static final String ORDER_BEAN = "order_bean";
    /**
     * Keys for the intent extras read by readIntentExtras; getCurrentTradeId gives the order extra
     * priority, then the trade extra, then the plain id.
     */
    public static final String TRADE_BEAN = "trade_bean";
    public static final String GAME_BEAN = "game_bean";
    public static final String TRADE_ID = "trade_id";

    /**
     * Hex colors go through Color.parseColor in createRoundedBackground, so each must stay in a
     * form that method accepts, such as #RRGGBB.
     */
    public static final String COLOR_RED = "#FF2424";
    public static final String COLOR_GREEN = "#47A83A";
    public static final String COLOR_ORANGE = "#FE6600";
    public static final String COLOR_AMBER = "#FF9205";
    public static final String COLOR_BLUE = "#249BFF";
    public static final String COLOR_GRAY = "#A0A0A0";

    /**
     * Trade id from the TRADE_ID extra. It is 0 when the extra is absent, and getCurrentTradeId
     * only uses it when it is greater than 0.
     */
    public int tradeId;
    /**
     * Order bean from the ORDER_BEAN extra; when non-null it wins over trade in getCurrentTradeId,
     * bindImages, createPayOrder and the card click.
     */
    public BeanXiaoHaoOrder order;
    /**
     * True when the logged-in user's id equals the order's member id; set only inside
     * getCurrentTradeId when an order is present, and read by applyStatus and the delete button.
     */
    public boolean isOrderSeller;
    /**
     * True when the logged-in user's id equals the trade's member id. It is set by
     * getCurrentTradeId and bindTradeDetail, so it only reflects the user after one of them has
     * run, and it stays false while nobody is logged in.
     */
    public boolean isSeller;

    // =============== view ===============
    @BindView(R.id.rootView)
    LinearLayout rootView;

    // card view
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.layoutItem)
    FrameLayout layoutItem;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.ivTuijian)
    ImageView ivTuijian;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;
    @BindView(R.id.tvDesignatedUser)
    TextView tvDesignatedUser;
    @BindView(R.id.platformContainer)
    LinearLayout platformContainer;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;

    // 视频播放器
    @BindView(R.id.videoPlayer)
    JCVideoPlayerInner videoPlayer;

    // 帖子描述
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    // 图片集合
    @BindView(R.id.rvPic)
    RecyclerView rvPic;

    // 游戏标题内容
    @BindView(R.id.tvGameContent)
    TextView tvGameContent;

    // 区服数据
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    // ------------ 划价相关 --------------
    @BindView(R.id.llBargain)
    LinearLayout llBargain;
    @BindView(R.id.tvBargainMore)
    TextView tvBargainMore; // 下面有2个地方需要设置其显示或隐藏，记得同步！
    @BindView(R.id.rvBargain)
    RecyclerView rvBargain;

    // 没有划价记录的view
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    // ------------ 划价列表数据 --------------
    public BargainAdapter bargainAdapter;

    // ------------ 更多相关 --------------
    @BindView(R.id.llMoreConsumer)
    LinearLayout llMoreConsumer;
    @BindView(R.id.tvMoreConsumer)
    TextView tvMoreConsumer;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvMore)
    TextView tvMore;

    // ------------ 买到了解 ------------
    public TradeBuyToKnowDialog buyToKnowDialog;

    @BindView(R.id.tvTradeHistory)
    TextView tvTradeHistory;
    @BindView(R.id.btnDelete)
    TextView btnDelete;

    //================== data =====================
    public List<BeanTradeHistory> tradeHistoryList, consumeHistoryList;
    /**
     * Adapter for the other listings of the same game, filled by loadMoreConsumerTrades with at
     * most three entries.
     */
    public BuyXiaoHaoAdapter buyAdapter;
    /**
     * Trade bean from the extra, replaced in bindTradeDetail by the copy from the detail response;
     * the seller dialogs read its id when confirmed, so they rely on it being non-null.
     */
    public BeanXiaoHaoTrade trade;

    @BindView(R.id.btnBuySell)
    TextView btnBuySell;
    @BindView(R.id.ivBargain)
    TextView ivBargain;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivKefu)
    ImageView ivKefu;
    @BindView(R.id.ivCollection)
    TextView ivCollection;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    public BeanGame game;
    /**
     * Platform names joined with '/' by joinPlatformNames and handed to the buy dialog; null until
     * a detail response has been bound.
     */
    public String platformNames;
    /**
     * Set by bindGame from the detail response; loadMoreConsumerTrades shows a toast instead of
     * requesting while it is still empty.
     */
    public String gameId;

    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.layoutBtn)
    LinearLayout layoutBtn;
    @BindView(R.id.ivGameIconMini)
    ImageView ivGameIconMini;
    @BindView(R.id.tvTitleMini)
    TextView tvTitleMini;
    @BindView(R.id.tvSubTitleMini)
    TextView tvSubTitleMini;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    /**
     * Flag passed to and returned from JCMediaManager.setVideoPause in onPause and onResume, so
     * the two calls share the state between them.
     */
    public boolean videoPaused = false;

    /**
     * Set by bindImages when the order or trade carries a video URL; the scroll listener only
     * pauses or resumes playback while it is true.
     */
    public boolean hasVideo;

    /**
     * Set in applyStatus for status 3; once true, the buy button returns before the purchase
     * dialog is shown.
     */
    public boolean isDesignatedBlocked;    // 指定账号，但非指定账号，不能购买
    /**
     * Status code from the last successful status response. It stays 0 before that, and both
     * bottom buttons switch on it.
     */
    public int statusCode;

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_detail;
    }

    /**
     * Reads the three possible inputs. Beans come from Serializable extras, so each is null when
     * the caller used a different start method.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        order = (BeanXiaoHaoOrder) intent.getSerializableExtra(ORDER_BEAN);
        trade = (BeanXiaoHaoTrade) intent.getSerializableExtra(TRADE_BEAN);
        tradeId = intent.getIntExtra(TRADE_ID, 0);
    }

    /**
     * Applies margins only when the view's layout params support them, then requests a new layout;
     * views with other params are left untouched.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Starts in order mode; a null order shows a missing-parameter toast and starts nothing.
     */
    public static void startByOrder(Context context, BeanXiaoHaoOrder order) {
        if (order == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, AccountSaleDetailActivity.class);
        intent.putExtra(AccountSaleDetailActivity.ORDER_BEAN, order);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Starts in trade mode with the same null guard as startByOrder.
     */
    public static void startByTrade(Context context, BeanXiaoHaoTrade trade) {
        if (trade == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, AccountSaleDetailActivity.class);
        intent.putExtra(AccountSaleDetailActivity.TRADE_BEAN, trade);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Fragment variant that starts for a result. changeTradeStatus sets result code 4 before
     * finishing, which the fragment receives under this request code. getContext returns null for
     * a detached fragment, so call this while it is attached.
     */
    public static void startByTradeForRequestCode(Fragment fragment, BeanXiaoHaoTrade trade, int code) {
        Context context = fragment.getContext();
        if (trade == null) {
            ToastUtil.showToast(context, fragment.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, AccountSaleDetailActivity.class);
        intent.putExtra(AccountSaleDetailActivity.TRADE_BEAN, trade);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * Starts with only an id and no guard; getCurrentTradeId ignores ids of 0 or less, so such a
     * call loads with -1.
     */
    public static void startByTradeId(Context context, int id) {
        Intent intent = new Intent(context, AccountSaleDetailActivity.class);
        intent.putExtra(AccountSaleDetailActivity.TRADE_ID, id);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Hides the container for a null or empty list. Otherwise it clears the container first, so a
     * refresh does not stack duplicate rows, then adds one inflated row per server in list order.
     */
    public final void bindServers(LinearLayout layoutContainer, List<JBeanXiaoHaoTradeDetail.ServerBean> serverList) {
        if (serverList == null || serverList.size() == 0) {
            layoutContainer.setVisibility(View.GONE);
            return;
        }

        layoutContainer.setVisibility(View.VISIBLE);
        layoutContainer.removeAllViews();

        for (int i = 0; i < serverList.size(); i++) {
            layoutContainer.addView(createServerView(serverList.get(i)));
        }
    }

    /**
     * Asks for confirmation, then sends order status "2" through changeOrderStatus, which finishes
     * the activity on success; reached from the delete button for an order seller in statuses 1 to
     * 4.
     */
    public final void confirmDeleteOrder() {
        DialogUtil.showPositiveDialog(basicActivity, null, getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 状态 存储为已删除
                        String id = String.valueOf(order.getOrderId());
                        if (isEmpty(id)) {
                            return;
                        }
                        changeOrderStatus(id, "2");
                    }
        });
    }

    /**
     * Shows the cancel-sale dialog; only a positive choice sends trade status 5 through
     * changeTradeStatus.
     */
    public final void confirmCancelSell() {
        // 卖家商品取消出售二次确认框
        TradeCancelSellDialog dialog = new TradeCancelSellDialog(basicActivity);
        dialog.setUserCancelSell(new TradeCancelSellDialog.CancelSellListener() {
            @Override
            public void confirm(boolean choice) {
                if (!choice) return;

                // 取消该宝贝出售
                String id = String.valueOf(trade.getId());
                if (isEmpty(id)) {
                    return;
                }
                changeTradeStatus(id, String.valueOf(5));
            }
        });
        dialog.show();
    }

    /**
     * Shows a waiting dialog that both callbacks dismiss. On success the server message is toasted
     * and the activity finishes without setting a result; on failure the error is toasted and the
     * screen stays open.
     */
    public final void changeOrderStatus(final String orderId, final String statusCode) {
        ProgressDialogUtils.showWaiting(basicActivity);
        GameApi.getInstance().changeOrderStatus2(basicActivity, orderId, statusCode, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(basicActivity, msg);
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(basicActivity, bean.getMsg());
                finish();
            }
        });
    }

    public final void changeTradeStatus(final String tradeId, final String statusCode) {
        // 0待审核1审核未通过2审核通过3上架4下架5交易取消6发布中100删除
        ProgressDialogUtils.showWaiting(basicActivity);
        GameApi.getInstance().changeTradeStatus(basicActivity, tradeId, statusCode, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(basicActivity, msg);
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(basicActivity, bean.getMsg());
                Intent intent = new Intent();
                // Result code 4 tells a fragment that started this screen through
                // startByTradeForRequestCode that the trade changed; it must be set before finish
                // to reach the caller.
                basicActivity.setResult(4, intent);
                finish();
            }
        });
    }

    /**
     * Asks the server whether the user may bargain on the current trade. The bottom dialog opens
     * only on success; a failure just closes the waiting dialog without a message.
     */
    public final void clearBargain() {
        ProgressDialogUtils.showWaiting(basicActivity);
        GameApi.getInstance().checkBargain(basicActivity, String.valueOf(getCurrentTradeId()), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                showBargainDialog();
            }
        });
    }

    /**
     * Creates a pay order for the snapshot id and price. Both callbacks dismiss buyToKnowDialog,
     * so this must only be reached after that dialog was created. On success with a non-empty pay
     * URL, the URL opens in a web view and this screen finishes; an empty URL leaves the screen as
     * it is.
     */
    public final void createOrder(String ssId, String price) {
        ProgressDialogUtils.showWaiting(basicActivity);
        GameApi.getInstance().createXiaoHaoOrder(basicActivity, ssId, price, new ApiCallback<JBeanXiaoHaoCreateOrder>() {
            @Override
            public void onFail(int state, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();
            }

            @Override
            public void onSuccess(JBeanXiaoHaoCreateOrder bean) {
                ProgressDialogUtils.dismissProgressDialog();
                buyToKnowDialog.dismiss();

                if (bean != null) {
                    JBeanXiaoHaoCreateOrder.OrderBean data = bean.getData();
                    if (data != null) {
                        String url = data.getPayUrl();
                        if (isEmpty(url)) {
                            return;
                        }
                        WebViewActivity.startByXiaoHaoDetail(basicActivity, url, true);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Second step of every refresh. Failure toasts and makes the action bar invisible while
     * keeping its space. Success with status info shows the bar, applies the status, then starts
     * the related-listings and collection requests, which rely on gameId and login state from
     * earlier steps.
     */
    public final void loadStatus(final int id) {
        GameApi.getInstance().getTradeStatus(basicActivity, String.valueOf(id), new ApiCallback<JBeanXiaoHaoStatus>() {
            @Override
            public void onFail(int state, String msg) {
                ToastUtil.showToast(basicActivity, msg);
                if (llAction != null) {
                    llAction.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(JBeanXiaoHaoStatus bean) {
                JBeanXiaoHaoStatus.DataBean data = bean.getData();
                if (data != null) {
                    BeanStatus statusInfo = data.getStatusInfo();
                    if (statusInfo != null) {
                        llAction.setVisibility(View.VISIBLE);
                        applyStatus(statusInfo);
                        loadMoreConsumerTrades(id);
                        loadCollectionState();
                    }
                }
            }
        });
    }

    /**
     * Same confirmation as confirmDeleteOrder but sends order status "100"; reached from the
     * delete button for an order seller when the status is 5.
     */
    public final void confirmDeleteTradeOrder() {
        DialogUtil.showPositiveDialog(basicActivity, null, getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 状态 存储为已删除
                        String id = String.valueOf(order.getOrderId());
                        if (isEmpty(id)) {
                            return;
                        }
                        changeOrderStatus(id, "100");
                    }
                });
    }

    /**
     * Confirmation for a seller deleting their own trade; sends trade status 100 through
     * changeTradeStatus, which finishes the screen on success.
     */
    public final void confirmDeleteTrade() {
        DialogUtil.showPositiveDialog(basicActivity, null,
                getString(R.string.it_cannot_be_restored_after_deletion),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 状态 存储为已删除
                        String id = String.valueOf(trade.getId());
                        if (isEmpty(id)) return;
                        if (isEmpty("100")) {
                            return;
                        }
                        changeTradeStatus(id, "100");
                    }
                });
    }

    /**
     * Hooks the scroll view so video playback follows the scroll position; the screen width is
     * read on every event, so a new width after rotation is used at once.
     */
    public final void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int widthPixels = basicActivity.getResources().getDisplayMetrics().widthPixels;

                // Example: on a screen 1080 pixels wide, playback pauses once scrollY reaches 540
                // and resumes below it, unless the user paused it.
                if (hasVideo) {
                    // 视频滑出一半屏宽后暂停
                    toggleVideoPlayback(scrollY >= widthPixels / 2);
                }
            }
        });
    }

    /**
     * Only sets up the arrow icon of the more-listings link; onCreate runs it before the adapters
     * are built.
     */
    public final void initView() {
        initMoreConsumerIcon();
    }

    /**
     * Hands both lists saved by bindTradeHistory to a new dialog; they stay null until a detail
     * response has been bound.
     */
    public final void showTradeHistory() {
        TradeHistoryDialog tradeHistoryDialog = new TradeHistoryDialog(basicActivity);
        tradeHistoryDialog.getTradeHistory(tradeHistoryList, consumeHistoryList);
    }

    /**
     * Binds every part of the detail response, and closes the screen when it has no trade. The
     * fresh trade replaces the field before anything else, so later steps, bindImages in
     * particular, read the server copy.
     */
    public final void bindTradeDetail(JBeanXiaoHaoTradeDetail.DataBean dataBean) {
        BeanXiaoHaoTrade trade = dataBean.getTrade();
        if (trade == null) {
            finish();
            return;
        }
        this.trade = trade;

        // 自己的交易
        String userId = UserManager.getInstance().getUserId();
        if (!isEmpty(userId)) {
            // The user id is compared as a string with the member id; with no logged-in user,
            // isSeller keeps its previous value.
            isSeller = userId.equals(String.valueOf(this.trade.getMemId()));
        }

        String gameDesc = trade.getDesc();
        String gameContent = trade.getTitle();
        tvGameContent.setText(gameContent);
        // 没有描述则隐藏
        if (!TextUtils.isEmpty(gameDesc)) {
            tvDesc.setText(gameDesc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        bindGame(trade.getGame());

        float price = trade.getPrice(); // 售价
        int goldNum = trade.getGoldNumNormal();

        // The currency sign gets a 12sp size span over its single character, while the number
        // keeps the view's text size. Example: a price of 9.9 shows as ￥9.9, and 10 shows as
        // ￥10.0, because the float is appended with Float.toString.
        SpannableString spText = new SpannableString("￥" + price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0F));
        spText.setSpan(sizeSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spText);

        int payUserMem = this.trade.getGoldNumVip();

        if (payUserMem != 0) {
            this.trade.getSpecifyMemId(); // 是否有设置指定专属用户
        }
        tvGoldNum.setText(String.format(getString(R.string.foldback_gold_coin_1), this.trade.getGoldNumNormal(), ""));
        tvGoldNum.setVisibility(View.GONE);
        // 指定买家查看
        int specifyMemId = trade.getSpecifyMemId();
        // A non-zero specified member id reserves the trade for one buyer; applyStatus enforces
        // that for status 3.
        if (specifyMemId == 0) {
            tvDesignatedUser.setVisibility(View.GONE);
        } else {
            tvDesignatedUser.setVisibility(View.VISIBLE);
        }

        // 图片集合
        List<String> images = trade.getImages();
        bindImages(images);

        // 平台
        List<BeanPlatform> platforms = trade.getPlatforms();
        // Saved for the buy dialog before the platform status row is bound.
        platformNames = joinPlatformNames(platforms);
        GameInfoBinder.bindGameStatus(basicActivity, platformContainer, platforms);

        // 基本信息
        String infoDetail = dataBean.getInfoDetail();
        // The basic info is HTML from the server, rendered through Html.fromHtml with 5dp of extra
        // line spacing.
        if (!isEmpty(infoDetail)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setLineSpacing(DisplayUtil2.dpToPx(5.0F), 1.0F);
            tvInfo.setText(Html.fromHtml(infoDetail));
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        // 区服
        bindServers(layoutContainer, dataBean.getServers());

        // 划价记录
        List<BeanBargain> bargainList = dataBean.getBargainList();
        bindBargains(bargainList);

        // 交易与消费记录
        bindTradeHistory(dataBean);
    }

    /**
     * Decides whether the video header is shown, taking the order's URL over the trade's, then
     * fills a three-column image grid when the list is non-empty. A null or empty list leaves the
     * grid as it was.
     */
    public final void bindImages(final List<String> images) {
        String videoUrl = "";
        if (order != null) {
            hasVideo = !isEmpty(order.getVideoUrl());
            videoUrl = order.getVideoUrl();
        } else if (trade != null) {
            hasVideo = !isEmpty(trade.getVideoUrl());
            videoUrl = trade.getVideoUrl();
        }
        // 视频
        if (hasVideo) {
            videoPlayer.setVisibility(View.VISIBLE);
            // Posted so the width is read after layout. The height is then set to half of it,
            // giving a 2:1 player; for example, 1000 px wide becomes 500 px high.
            videoPlayer.post(new Runnable() {
                @Override
                public void run() {
                    int width = videoPlayer.getWidth();
                    int height = width / 2;
                    ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                    layoutParams.height = height;
                    videoPlayer.requestLayout();
                }
            });
            videoPlayer.setUp(videoUrl, 2);
            videoPlayer.setThumb(videoUrl);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // 帖子图片
        if (images != null && !images.isEmpty()) {
            // The three columns here must match the modulo 3 in SpaceItemDecoration.
            rvPic.setLayoutManager(new GridLayoutManager(basicActivity, 3));
            AccountSaleDetailPicAdapter adapter = new AccountSaleDetailPicAdapter(basicActivity, images);
            adapter.setOnItemClickedListener(new AccountSaleDetailPicAdapter.OnItemClickedListener() {
                @Override
                public void onItemClicked(View view, int pos) {
                    // A tap opens the full-screen viewer at the tapped position, with all URLs.
                    showImageViewer(view, pos, images);
                }
            });
            rvPic.setAdapter(adapter);
            // 重新加载详情时不重复叠加间距
            if (rvPic.getItemDecorationCount() == 0) {
                rvPic.addItemDecoration(new SpaceItemDecoration(DisplayUtil2.dpToPx(5.0F)));
            }
        }
    }

    /**
     * Binds the game to both the small header and the full card through the same binders. A null
     * game leaves gameId unset, and loadMoreConsumerTrades then stops with a toast.
     */
    public final void bindGame(BeanGame game) {
        this.game = game;
        if (game != null) {
            gameId = game.getId();
            GameViewBinder.bindGame(basicActivity, this.game, ivGameIconMini, tvTitleMini, null,
                    null, null, null, null, null, null);
            GameInfoBinder.bindGameInfo(tvTitleMini, tvSubTitleMini, this.game);
            GameViewBinder.bindGame(basicActivity, this.game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo,
                    tvDiscount, ivTuijian, null);
            GameInfoBinder.bindGameInfo(tvTitle, tvSubTitle, this.game);
            downloadButton.init(basicActivity, this.game);
        }
    }

    /**
     * Requests the opposite of the star's current selected state, then follows the returned
     * status: 1 selects the star, anything else clears it. Logged-out users are sent to login,
     * whose result triggers a refresh.
     */
    public final void toggleCollection() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(basicActivity);
            return;
        }

        GameApi.getInstance().collectResource(String.valueOf(5),
                String.valueOf(getCurrentTradeId()), !ivCollection.isSelected(), basicActivity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onFail(int state, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JBeanGameStars bean) {
                        // 1：收藏
                        ivCollection.setSelected(bean.getData().getStatus() == 1);
                        ToastUtil.showToast(basicActivity, bean.getMsg());
                    }
                });
    }

    /**
     * Keeps both lists for the history dialog and shows the entry when at least one has items.
     * listNum counts the non-empty lists: one trade record and no consumption records gives 1, so
     * the entry is shown.
     */
    public final void bindTradeHistory(JBeanXiaoHaoTradeDetail.DataBean dataBean) {
        tradeHistoryList = dataBean.getTradeList();
        consumeHistoryList = dataBean.getJlList();

        int listNum = 0;
        if (tradeHistoryList != null && tradeHistoryList.size() > 0) {
            listNum++;
        }
        if (consumeHistoryList != null && consumeHistoryList.size() > 0) {
            listNum++;
        }

        if (listNum > 0) {
            tvTradeHistory.setVisibility(View.VISIBLE);
        } else {
            tvTradeHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the first three bargains, taken with subList over the response list; a null or
     * empty list switches to the empty prompt instead.
     */
    public final void bindBargains(List<BeanBargain> bargainList) {
        if (!ListUtils.isEmpty(bargainList)) {
            if (bargainList.size() > 3) { // 划价超过3个就只显示3个
                bargainAdapter.addItems(bargainList.subList(0, 3), true);
            } else {
                bargainAdapter.addItems(bargainList, true);
            }
            showBargainList();
        } else {
            showEmptyBargain();
        }
    }

    /**
     * Joins the non-null platform names with '/' and drops the final separator; two platforms
     * named A and B give "A/B". Null or empty input gives an empty string.
     */
    public final String joinPlatformNames(List<BeanPlatform> platformLists) {
        if (platformLists == null || platformLists.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = platformLists.size();
        for (int i = 0; i < length; i++) {
            BeanPlatform platform = platformLists.get(i);
            if (platform != null) {
                sb.append(platform.getName())
                        .append("/");
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Fetches share data for the current trade under type "3" and opens the share sheet with it;
     * failures are ignored.
     */
    public final void shareTrade() {
        GameApi.getInstance().loadShareInfo(basicActivity, "3",
                String.valueOf(getCurrentTradeId()), new ApiCallback<JBeanShareInfo>() {
                    @Override
                    public void onFail(int state, String msg) {

                    }

                    @Override
                    public void onSuccess(JBeanShareInfo bean) {
                        ShareHelper.share(basicActivity, bean.getData().getShareInfo());
                    }
                });
    }

    /**
     * First step of every refresh. loadStatus runs after both success and failure, so the buttons
     * still update when the detail fails; a missing data body skips binding but not the status.
     */
    public final void loadTradeDetail(int id) {
        GameApi.getInstance().getTradeDetail(basicActivity, String.valueOf(id), new ApiCallback<JBeanXiaoHaoTradeDetail>() {
            @Override
            public void onFail(int state, String msg) {
                loadStatus(getCurrentTradeId());
            }

            @Override
            public void onSuccess(JBeanXiaoHaoTradeDetail bean) {
                JBeanXiaoHaoTradeDetail.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    bindTradeDetail(dataBean);
                }

                loadStatus(getCurrentTradeId());
            }
        });
    }

    /**
     * Resolves the trade id from whichever input is present and, as a side effect, sets
     * isOrderSeller or isSeller for the logged-in user. Example: opened through startByTradeId
     * with 42, it returns 42 until a detail response stores a trade, then that trade's id. An
     * order without a snapshot gives -1.
     */
    public final int getCurrentTradeId() {
        String userId = UserManager.getInstance().getUserId();
        int currentTradeId = -1;
        if (order != null) {
            if (!isEmpty(userId)) {
                isOrderSeller = userId.equals(String.valueOf(order.getMemId()));
            }
            BeanTradeSnapShot tradeSnapShot = order.getTradeSnapshot();
            if (tradeSnapShot == null) {
                return currentTradeId;
            }
            currentTradeId = tradeSnapShot.getTradeId();
        } else if (trade != null) {
            if (!isEmpty(userId)) {
                isSeller = userId.equals(String.valueOf(trade.getMemId()));
            }
            currentTradeId = trade.getId();
        } else if (tradeId > 0) {
            currentTradeId = tradeId;
        }
        return currentTradeId;
    }

    /**
     * Bounds must be set before setCompoundDrawables, which draws the drawable at the bounds it
     * already has; here they are an 8dp square.
     */
    public final void initMoreConsumerIcon() {
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_arrow_right);
        rightDrawable.setBounds(0, 0, DisplayUtil2.dpToPx(8.0F), DisplayUtil2.dpToPx(8.0F));
        tvMoreConsumer.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Builds both adapters once. The bargain adapter keeps the trade id as a string taken at this
     * moment, before any detail load, so it comes from the intent inputs. Appointing a bargain, or
     * cancelling that appointment, triggers a full refresh.
     */
    public final void initRecyclerViews() {
        // recycler view
        buyAdapter = new BuyXiaoHaoAdapter(basicActivity, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(basicActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(buyAdapter);

        // recycler view
        bargainAdapter = new BargainAdapter(basicActivity, String.valueOf(getCurrentTradeId()), false);
        bargainAdapter.setCallback(new BargainAdapter.BargainCallback() {
            @Override
            public void onAppointSuccess(BeanBargain bargain) {
                refreshCurrentStatus();
            }

            @Override
            public void onCancelAppointSuccess(BeanBargain bargain) {
                refreshCurrentStatus();
            }
        });

        // recycler view
        LinearLayoutManager manager = new LinearLayoutManager(basicActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBargain.setLayoutManager(manager);
        rvBargain.setAdapter(bargainAdapter);
    }

    /**
     * Runs only when logged in. It reads getCollectionStatus, where 1 selects the star; a failure
     * keeps the current state.
     */
    public final void loadCollectionState() {
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().getCollectStatus(String.valueOf(5), String.valueOf(getCurrentTradeId()), basicActivity,
                    new ApiCallback<JBeanGameStars>() {
                        @Override
                        public void onFail(int state, String msg) {

                        }

                        @Override
                        public void onSuccess(JBeanGameStars bean) {
                            ivCollection.setSelected(bean.getData().getCollectionStatus() == 1);
                        }
                    });
        }
    }

    /**
     * Switches from the empty prompt to the list and shows the link to the full bargain list.
     */
    public final void showBargainList() {
        llEmptyView.setVisibility(View.GONE);
        rvBargain.setVisibility(View.VISIBLE);
        tvBargainMore.setVisibility(View.VISIBLE);
    }

    /**
     * Opened only after the check in clearBargain succeeds. A successful bargain refreshes the
     * whole screen, so the new record and status appear.
     */
    public final void showBargainDialog() {
        BargainBottomDialog dialog = new BargainBottomDialog(basicActivity, String.valueOf(getCurrentTradeId()));
        dialog.setCallback(new BargainBottomDialog.Callback() {
            @Override
            public void onSuccess() {
                refreshCurrentStatus();
            }
        });
        dialog.show();
    }

    /**
     * Takes the snapshot id and price from the order, or from the trade when no order is set. The
     * order's price comes from its snapshot, so a missing snapshot leaves the price null. Both
     * values go to createOrder as strings.
     */
    public final void createPayOrder() {
        String price = null;
        String ssId = null;
        if (order != null) {
            ssId = String.valueOf(order.getSsId());
            BeanTradeSnapShot tradeSnapShot = order.getTradeSnapshot();
            if (tradeSnapShot != null) {
                price = String.valueOf(tradeSnapShot.getPrice());
            }
        } else if (trade != null) {
            ssId = String.valueOf(trade.getSsId());
            price = String.valueOf(trade.getPrice());
        }
        createOrder(ssId, price);
    }

    /**
     * Drives the shared JCMediaManager player directly. It pauses only when the player is playing,
     * starts only when it is not, and acts only when the manager is not released. Resume is
     * skipped when the user paused the player. Player state exceptions are caught, so a scroll
     * cannot crash on them.
     */
    public final void toggleVideoPlayback(boolean pause) {
        if (pause) {
            try {
                if (!JCMediaManager.instance().isReleased() &&
                        JCMediaManager.instance().mediaPlayer != null &&
                        JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.pause();
                }
            } catch (Exception e) {
                // 忽略播放器状态异常
            }
        } else {
            if (videoPlayer.isUserPause()) {    // 暂停说明是用户手动暂停，则不自动播放
                return;
            }
            try {
                if (!JCMediaManager.instance().isReleased() &&
                        JCMediaManager.instance().mediaPlayer != null &&
                        !JCMediaManager.instance().mediaPlayer.isPlaying()) {
                    JCMediaManager.instance().mediaPlayer.start();
                }
            } catch (Exception e) {
                // 忽略播放器状态异常
            }
        }
    }

    /**
     * 绘制圆角背景
     */
    public final GradientDrawable createRoundedBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws on strings it cannot parse, so the server colors passed from
        // applyStatus must be valid as well.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DisplayUtil2.dpToPx(8.0F));
        return drawable;
    }

    /**
     * Maps the server status code to the two bottom buttons, the check badge and the collect and
     * bargain actions, split by whether the user is the seller. The server color is used for codes
     * 0, 9, 6 and, for non-sellers, 5; other cases use the class constants. The code is saved for
     * onClick.
     */
    public final void applyStatus(BeanStatus status) {
        statusCode = status.getCodeX();
        String color = status.getColor();
        if (TextUtils.isEmpty(status.getImage())) {
            ivCheck.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.VISIBLE);
            ImageLoader.load(this, status.getImage(), ivCheck);
        }
        switch (statusCode) {
            case 0:
            case 9:
                btnBuySell.setText(R.string.the_trumpet_is_under_review);
                btnBuySell.setBackgroundDrawable(createRoundedBackground(color));
                btnDelete.setVisibility(View.GONE);
                break;
            case 1:
                // For code 1, a seller sees only the cancel-sale button, and others see the failed
                // label.
                if (isSeller) {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_failed);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_RED));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (isSeller) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_AMBER));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setText(R.string.audit_successful);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_GREEN));
                    btnDelete.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (isSeller) {
                    btnBuySell.setText(R.string.off_the_shelf);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_AMBER));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                    ivCollection.setVisibility(View.GONE);
                    ivBargain.setVisibility(View.GONE);
                    break;
                }
                // Code 3 for a buyer on a reserved trade. A logged-in user with another id is
                // blocked and sees a gray button. A null user falls through to buy now, and
                // onClick later asks for login. Bargaining is hidden in both reserved branches.
                if (trade != null && trade.getSpecifyMemId() > 0) {
                    // 指定买家：非指定用户不能购买
                    BeanUser user = UserManager.getInstance().getUser();
                    if (user != null && !user.getUserId().equals(String.valueOf(trade.getSpecifyMemId()))) {
                        btnBuySell.setText(R.string.sold_to_designated_players_only);
                        btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                        isDesignatedBlocked = true;
                        ivBargain.setVisibility(View.GONE);
                    } else {
                        btnBuySell.setText(R.string.buy_now);
                        btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_ORANGE));
                        ivBargain.setVisibility(View.GONE);
                    }
                } else {
                    btnBuySell.setText(R.string.buy_now);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_ORANGE));
                }
                btnDelete.setVisibility(View.GONE);
                ivCollection.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (isSeller) {
                    btnBuySell.setText(R.string.grounding);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(COLOR_AMBER));
                    btnDelete.setText(R.string.cancel_a_sale);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                } else {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.removed_from_the_shelf);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
                }
                break;
            case 5:
                // Code 5: the order seller or the trade seller gets the delete button, and anyone
                // else sees the cancelled label.
                if (!isOrderSeller && !isSeller) {
                    btnBuySell.setText(R.string.trumpet_has_been_cancelled);
                    btnBuySell.setBackgroundDrawable(createRoundedBackground(color));
                    btnDelete.setVisibility(View.GONE);
                } else {
                    btnBuySell.setVisibility(View.GONE);
                    btnDelete.setText(R.string.delete);
                    btnDelete.setBackgroundDrawable(createRoundedBackground(COLOR_GRAY));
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
            // Unknown codes hide the action bar while keeping its space, and hide the related
            // listings.
            default:
                llAction.setVisibility(View.INVISIBLE);
                llMoreConsumer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reloads the detail and then the status for the current id; used on create, after login and
     * after bargain changes.
     */
    public final void refreshCurrentStatus() {
        loadTradeDetail(getCurrentTradeId());
    }

    /**
     * Builds one PhotoItem per URL, using the on-screen rectangle of its grid cell as its bounds;
     * cells not currently laid out keep an empty rect. The grid manager is cast to
     * LinearLayoutManager, its parent class. With no manager, the viewer gets an empty list.
     */
    public final void showImageViewer(View view, int position, List<String> images) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvPic.getLayoutManager();
        if (layoutManager != null) {
            for (int i = 0; i < images.size(); i++) {
                View itemView = layoutManager.findViewByPosition(i);
                Rect rect = new Rect();
                if (itemView != null) {
                    itemView.getGlobalVisibleRect(rect);
                }
                PhotoItem photoItem = new PhotoItem();
                photoItem.setBounds(rect);
                photoItem.setImgUrl(images.get(i));
                items.add(photoItem);
            }
        }

        ImageViewerActivity.start(basicActivity, items, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from login refreshes, so the seller flags, status buttons and collection state
        // are recomputed for the new user.
        if (requestCode == LoginActivity.REQUEST_LOGIN) {
            refreshCurrentStatus();
        }
    }

    /**
     * During landscape full-screen playback, back first restores portrait and removes the
     * full-screen player view, then lets the player library handle back and consumes the event. If
     * that view is absent, the orientation is still reset and normal back runs.
     */
    @Override
    public void onBackPressed() {
        // 横屏全屏播放时先退出全屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            ViewGroup content = findViewById(android.R.id.content);
            View oldF = findViewById(33797); // 全屏播放器的 view id
            if (oldF != null) {
                content.removeView(oldF);
                JCVideoPlayer.backPress();
                return;
            }
        }
        super.onBackPressed();
    }

    @OnClick({R.id.cardView, R.id.btnBuySell, R.id.btnDelete, R.id.tvMore, R.id.tvMoreConsumer, R.id.ivBack,
            R.id.ivKefu, R.id.ivShare, R.id.ivCollection, R.id.tvTradeHistory, R.id.tvBargainMore, R.id.ivBargain})
    public void onClick(View view) {
        // Drops taps that follow the previous one too quickly, for every button at once.
        if (ClickGuard.isFastClick()) return;

        switch (view.getId()) {
            // The card opens the game from the order if one is set, else from the trade; with
            // neither, a toast is shown.
            case R.id.cardView: {
                BeanGame game = null;
                if (order != null) {
                    game = order.getGame();
                } else if (trade != null) {
                    game = trade.getGame();
                }
                // 跳转到游戏详情
                if (game != null) {
                    GameDetailActivity.start(basicActivity, game, ivGameIcon);
                } else {
                    ToastUtil.showToast(basicActivity, getString(R.string.parameter_is_null));
                }
                break;
            }
            case R.id.ivShare:
                // 帖子分享
                shareTrade();
                break;
            case R.id.tvTradeHistory:
                showTradeHistory();
                break;
            // The delete button depends on the status: codes 1 to 4 cancel the sale, or delete the
            // order for its seller, and code 5 deletes. Other codes do nothing, and the
            // order-seller check comes first.
            case R.id.btnDelete:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(basicActivity);
                    return;
                }

                switch (statusCode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (isOrderSeller) {
                            confirmDeleteOrder();
                        } else if (isSeller) {
                            confirmCancelSell();
                        }
                        break;
                    case 5:
                        if (isOrderSeller) {
                            confirmDeleteTradeOrder();
                        } else if (isSeller) {
                            confirmDeleteTrade();
                        }
                        break;
                }
                break;
            case R.id.btnBuySell:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(basicActivity);
                    return;
                }

                // Buy/sell button: codes 2 and 4 let the seller relist with status 3. Code 3 lets
                // the seller delist with status 4 and lets anyone else buy. Other codes do
                // nothing.
                switch (statusCode) {
                    case 2:
                    case 4:
                        // 卖家本人可将商品上架
                        if (isSeller) {
                            DialogUtil.showConfirm(basicActivity,
                                    getString(R.string.are_you_sure_to_go_on_the_shelf),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 设置商品上架的交易状态
                                            String tradeIdStr = String.valueOf(trade.getId());
                                            if (isEmpty(tradeIdStr)) {
                                                return;
                                            }
                                            changeTradeStatus(tradeIdStr, String.valueOf(3));
                                        }
                                    });
                        }
                        break;
                    case 3:
                        if (isSeller) {
                            // 已上架 下架二次确认框
                            TradeSoldOutDialog dialog = new TradeSoldOutDialog(basicActivity);
                            dialog.setUserSoldOut(new TradeSoldOutDialog.SoldOutListener() {
                                @Override
                                public void confirm(boolean choice) {
                                    if (!choice) return;

                                    // 设置商品下架的交易状态
                                    String tradeIdStr = String.valueOf(trade.getId());
                                    if (isEmpty(tradeIdStr)) {
                                        return;
                                    }
                                    changeTradeStatus(tradeIdStr, String.valueOf(4));
                                }
                            });
                            dialog.show();
                        } else {
                            // 检测当前用户是否属于指定买家
                            if (isDesignatedBlocked) return;

                            // 说明：用户属于普通用户，点击立即购买按钮，展示给用户阅读交易说明弹窗
                            buyToKnowDialog = new TradeBuyToKnowDialog(basicActivity, platformNames);
                            // The dialog is kept in a field because createOrder dismisses it from
                            // its callbacks; a positive choice starts the pay flow.
                            buyToKnowDialog.setUserConfirmListener(new TradeBuyToKnowDialog.ConfirmListener() {
                                @Override
                                public void confirm(boolean choice) {
                                    if (!choice) return;
                                    createPayOrder();
                                }
                            });
                            buyToKnowDialog.show();
                        }
                        break;
                }
                break;

            case R.id.ivCollection:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(basicActivity);
                    return;
                }

                toggleCollection();
                break;
            case R.id.tvMore:
            case R.id.tvMoreConsumer:
                // If the listing page is already in the activity stack, it is started again and
                // the game is posted over RxBus; otherwise a new one is started for this game.
                if (ActivityStack.getInstance().hasActivity(AccountTransactionActivity.class)) {
                    ActivityUtils.startActivity(basicActivity, AccountTransactionActivity.class);
                    RxBus.getDefault().post(new AccountTransactionActivity.EventPostGame(game));
                } else {
                    AccountTransactionActivity.startByGameDetail(basicActivity, game);
                }
                break;
            case R.id.tvBargainMore:
                AppNavigator.openBargainList(basicActivity, String.valueOf(getCurrentTradeId()));
                break;
            case R.id.ivBargain:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(basicActivity);
                    return;
                }
                // Bargaining first goes through the server check in clearBargain.
                this.clearBargain();
                break;

            case R.id.ivKefu:
                ServiceCenterActivity.start(basicActivity);
                break;

            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pads the root by the status-bar height when the status bar is transparent, so content starts
     * below it. The order matters: the adapters must exist before refreshCurrentStatus, because
     * the responses fill them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(basicActivity, true);
        if (transparentStatusBar) {
            rootView.setPadding(rootView.getPaddingLeft(),
                    DisplayUtil2.getStatusBarHeight(getResources()), rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }

        // 初始化view
        initView();
        // 初始化recyclerView
        initRecyclerViews();
        refreshCurrentStatus();

        // listener
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player so video stops when the screen is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * activity的onPause与onResume，也带上它
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player and stores the flag it returns; onResume passes that flag back.
        videoPaused = JCMediaManager.instance().setVideoPause(false, videoPaused);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPaused = JCMediaManager.instance().setVideoPause(true, videoPaused);
    }

    /**
     * Requests page 1 of listings for the same game, with the current trade id and fixed filter
     * values. Up to three are shown, and the more link is hidden below three. Example: two results
     * show both with no link; five show the first three and keep the link. An empty list hides the
     * whole section.
     */
    public final void loadMoreConsumerTrades(int tradeId) {
        if (isEmpty(gameId)) {
            ToastUtil.showToast(basicActivity, getString(R.string.missing_game_id_parameter));
            return;
        }

        GameApi.getInstance().getTradeList(basicActivity, 1, "0", "1", "0", "0",
                gameId, String.valueOf(tradeId), new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onFail(int state, String msg) {
                        ToastUtil.showToast(basicActivity, msg);
                    }

                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade bean) {
                        JBeanXiaoHaoTrade.DataBean dataBean = bean.getData();

                        if (dataBean != null) {
                            List<BeanXiaoHaoTrade> list = dataBean.getList();

                            // 当销售列表为空时不显示"更多"组件
                            if (list.isEmpty()) {
                                llMoreConsumer.setVisibility(View.GONE);
                            } else {
                                // 限制只允许显示三条更多的交易
                                llMoreConsumer.setVisibility(View.VISIBLE);
                                if (list.size() > 3) {
                                    buyAdapter.addItems(list.subList(0, 3), true);
                                } else {
                                    buyAdapter.addItems(list, true);
                                }

                                if (list.size() < 3) {
                                    tvMoreConsumer.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    public final void showEmptyBargain() {
        rvBargain.setVisibility(View.GONE);
        llEmptyView.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.come_and_bargain); // 这里写死为 划价
        tvBargainMore.setVisibility(View.GONE);
    }

    /**
     * Inflates one row per server, filling the formatted server label and the price text as the
     * server sent it.
     */
    public final View createServerView(JBeanXiaoHaoTradeDetail.ServerBean serverBean) {
        View child = View.inflate(basicActivity, R.layout.item_pick_up_detail_server_child, null);
        TextView tvServer = child.findViewById(R.id.tvServer);
        TextView tvPrice = child.findViewById(R.id.tvPrice);
        tvServer.setText(String.format(getString(R.string.regional_service_id_1), serverBean.getServer()));
        tvPrice.setText(serverBean.getMoney());
        return child;
    }

    /**
     * Spacing for the three-column image grid: each cell gets the full spacing below it, and the
     * horizontal gap is split so every column gives up the same width.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
            int position = parent.getChildAdapterPosition(view);
            // Positions are made 1-based, so remainder 1 is the left column, 0 the right and 2 the
            // middle. With spacing 15, the left column gets 10 on its right, the right column 10
            // on its left, and the middle 5 on each side. Integer division rounds first: 14 gives
            // 8, 8 and 4+4.
            int realPosition = position + 1;
            int remainder = realPosition % 3;
            if (remainder == 1) {
                outRect.right = spacing / 3 * 2;
            } else if (remainder == 0) {
                outRect.left = spacing / 3 * 2;
            } else {
                outRect.right = spacing / 3;
                outRect.left = spacing / 3;
            }
        }
    }
}
