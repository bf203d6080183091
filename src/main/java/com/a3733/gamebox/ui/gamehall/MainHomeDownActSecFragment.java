/*
 * Shows the download-activity page for one game, built from one server response: a banner, a row
 * of daily coupons, a single staged task card and an invite list. refresh() runs on view creation,
 * on pull-to-refresh and on every UserChangedEvent, and calls loadPageInfo. That method's callback
 * rebuilds each section and hides any section the response leaves out. Each claim button goes
 * through openAccountChooser, which requires login, loads the user's XiaoHao accounts and opens a
 * selection dialog; picking an account calls requestCardDetail, which claims the prize, reloads
 * the page and shows the code or coupon. The background comes from a parsed colour or from a
 * gradient taken from the banner's palette, and scrolling reports a header alpha to a registered
 * listener.
 */
package com.a3733.gamebox.ui.gamehall;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct2Info;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.gamehall.adapter.Down2CouponAdapter;
import com.a3733.gamebox.ui.gamehall.adapter.Down2InviteAdapter;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.a3733.gamebox.widget.dialog.Down2GetCouponDialog;
import com.a3733.gamebox.widget.dialog.Down2GetExpandDialog;
import com.a3733.gamebox.widget.dialog.GiftCodeClipDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoGiftSelectDialog;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.user.ChannelManager;
import app.user.HomeConfig;
import app.user.UserManager;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import app.util.ShareHelper;

import cache.CacheStrategy;

import transition.ImageTransition;

import options.GlideOptions;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

import app.image.ImageLoader;
import target.BitmapTarget;
import app.share.model.ShareRequest;

public class MainHomeDownActSecFragment extends BaseFragment implements HeaderScrollController {

    /**
     * Card types are compared in requestCardDetail against the cardType carried from the response
     * through openAccountChooser and showGiftSelect. Any other value still claims the prize and
     * reloads the page, but shows no result dialog.
     */
    public static final int CARD_TYPE_GIFT = 1;
    public static final int CARD_TYPE_COUPON = 2;

    @BindView(R.id.rootLayout)
    View rootLayout;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvHeader)
    RelativeLayout rvHeader;
    @BindView(R.id.edgeTransparentView)
    View edgeTransparentView;
    @BindView(R.id.item1)
    View item1;
    @BindView(R.id.item2)
    View item2;
    @BindView(R.id.item3)
    View item3;

    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.ivDownload)
    View ivDownload;

    @BindView(R.id.rvCouponEachDay) // 每日签到券
    RecyclerView rvCouponEachDay;
    @BindView(R.id.btnCj) // 点击抽奖
    Button btnCj;

    @BindView(R.id.tvTaskNum)
    TextView tvTaskNum;
    @BindView(R.id.tvTaskTitle)
    TextView tvTaskTitle;
    @BindView(R.id.tvTaskTip)
    TextView tvTaskTip;
    @BindView(R.id.ivGift)
    ImageView ivGift; // 任务入口图标
    @BindView(R.id.btnGet)
    Button btnGet;

    @BindView(R.id.btnGetExpand)
    Button btnGetExpand;
    @BindView(R.id.ivGiftExpand)
    ImageView ivGiftExpand; // 任务入口图标

    @BindView(R.id.rvInvite) // 任务列表
    RecyclerView rvInvite;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    @BindView(R.id.tvInviteTip)
    TextView tvInviteTip;

    /**
     * Maps a banner image URL to the gradient built from it. Written only by applyBackground.
     */
    public Map<String, Drawable> drawableCache = new HashMap<>();
    /**
     * Kept across dialogs so that the next chooser opens with the last pick preselected, as long
     * as the server still returns an account with the same id.
     */
    public JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount; // 已选择的小号

    /**
     * Starts as the "height" argument, which is 0 from the one-argument factory. applyEdgeLayout
     * overwrites it with getTopHeight() once layout has run.
     */
    public int height;

    /**
     * Delegates with height 0, so getTopHeight falls back to 0 unless the home tab fragment can be
     * found.
     */
    public static MainHomeDownActSecFragment newInstance(JBeanHomeDownAct.DataBean.GameListBean item) {
        return newInstance(item, 0);
    }

    /**
     * The item must be Serializable, because it travels in the argument bundle that readArguments
     * reads back.
     */
    public static MainHomeDownActSecFragment newInstance(JBeanHomeDownAct.DataBean.GameListBean item, int height) {
        MainHomeDownActSecFragment fragment = new MainHomeDownActSecFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putInt("height", height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_down_act2;
    }

    public JBeanHomeDownAct.DataBean.GameListBean gameBean;

    /**
     * Assumes the fragment was built by newInstance. Without arguments getArguments() is null and
     * this throws.
     */
    @Override
    public void readArguments() {
        gameBean = (JBeanHomeDownAct.DataBean.GameListBean) getArguments().getSerializable("item");
        height = getArguments().getInt("height");
    }

    /**
     * The lists and adapters must exist before refresh() runs, because the loadPageInfo callback
     * clears and refills couponList and taskList and notifies their adapters.
     */
    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        ActivityUtils.setStatusBarDark(activity, true);

        homeTabFragment = findHomeTabFragment();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // 签到券
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Coupons scroll sideways inside their own row, separate from the page ScrollView.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCouponEachDay.setLayoutManager(layoutManager);

        couponList = new ArrayList<>();
        couponAdapter = new Down2CouponAdapter(couponList, activity);
        rvCouponEachDay.setAdapter(couponAdapter);

        // 任务列表
        LinearLayoutManager inviteLayoutManager = new LinearLayoutManager(activity);
        inviteLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvInvite.setLayoutManager(inviteLayoutManager);
        // Turning off nested scrolling lets the task list scroll together with the outer
        // ScrollView instead of taking the gesture.
        rvInvite.setNestedScrollingEnabled(false);

        taskList = new ArrayList<>();
        inviteAdapter = new Down2InviteAdapter(taskList, activity);
        rvInvite.setAdapter(inviteAdapter);

        // applyEdgeLayout and bindClicks read gameBean, so readArguments must already have run.
        // refresh() comes last so that every view and listener is in place before the response
        // arrives.
        applyEdgeLayout();
        bindClicks();
        setupScrollListener();
        refresh();

        // Any login, logout or account switch reloads the page, so the claimed flags and buttons
        // match the current user. The subscription is released in onDestroyView.
        refreshDisposable = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@NonNull UserManager.UserChangedEvent user) throws Exception {
                        refresh();
                    }
                });
    }

    /**
     * Every scroll change recomputes the header alpha from the current scrollY. The listener's old
     * and new offsets are not used.
     */
    public final void setupScrollListener() {
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setMainHeaderViewAlpha();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super tears down the views means a late UserChangedEvent cannot call
        // refresh() on views that are gone.
        RxBus.dispose(refreshDisposable);
        super.onDestroyView();
    }

    /**
     * The spinner is shown first. Both loadPageInfo callbacks turn it off, but if gameBean is null
     * no request is sent and the spinner stays on.
     */
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadPageInfo();
    }

    public Disposable refreshDisposable;

    public List<JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean> couponList;
    public Down2CouponAdapter couponAdapter;

    /**
     * Does one request for the current game and redraws three independent sections from data.list:
     * login coupons (item1), the staged task (item2) and invites (item3). A section whose data is
     * missing is set to GONE. A null data or list returns early and leaves every section as it
     * was.
     */
    public final void loadPageInfo() {
        if (gameBean == null) {
            return;
        }
        GameApi.getInstance().getDownActivityInfo(activity, gameBean.getId(), new ApiCallback<JBeanHomeDownAct2Info>() {
            @Override
            public void onSuccess(JBeanHomeDownAct2Info jBean) {
                // The spinner is stopped before the null checks, so an empty response still ends
                // the refresh.
                swipeRefreshLayout.setRefreshing(false);

                if (jBean.getData() == null) {
                    return;
                }

                JBeanHomeDownAct2Info.DataBean.ListBean listBean = jBean.getData().getList();
                if (listBean == null) {
                    return;
                }
                // 登录任务（签到券）
                if (listBean.getLogin() != null && listBean.getLogin().getInfo() != null && listBean.getLogin().getInfo().getCouponList() != null) {
                    // The shared list is cleared and refilled, not replaced, because couponAdapter
                    // holds a reference to this same list object.
                    couponList.clear();
                    couponList.addAll(listBean.getLogin().getInfo().getCouponList());
                    couponAdapter.notifyDataSetChanged();

                    // Once the coupon is received the button is disabled, so its click handler can
                    // only fire while the reward is still claimable.
                    boolean isReceive = listBean.getLogin().getInfo().isReceive();
                    btnCj.setEnabled(!isReceive);
                    if (isReceive) {
                        btnCj.setText("已领取");
                    } else {
                        btnCj.setText("抽奖");
                    }

                    // throttleFirst lets only the first click in each 1000 ms window through,
                    // which stops a double tap from opening two choosers. The handler reads the
                    // login info ids when it fires, from the listBean captured by this response.
                    RxView.clicks(btnCj)
                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    openAccountChooser(gameBean.getGameId(), gameBean.getClassId(),
                                            listBean.getLogin().getInfo().getId(),
                                            listBean.getLogin().getInfo().getCardType());
                                }
                            });
                    item1.setVisibility(View.VISIBLE);
                } else {
                    item1.setVisibility(View.GONE);
                }

                // 任务设置
                if (listBean.getTask() != null && listBean.getTask().getInfo() != null) {
                    // Picks one task to show. The scan stops at the first task not yet received.
                    // If all are received, the last task is shown, because the skip rule spares
                    // index size-1. For example, with three tasks where only the first is
                    // received, the task at index 1 is shown.
                    final List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> info = listBean.getTask().getInfo();
                    for (int i = 0; i < info.size(); i++) {
                        JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean bean = info.get(i);

                        // Received tasks are skipped unless this is the last one, so the card
                        // never ends up empty when every stage is done.
                        if (bean.getIsReceive() && i != info.size() - 1) {
                            continue;
                        }

                        // 当前任务
                        tvTaskNum.setText("任务" + bean.getLevel() + "/" + info.size());
                        // The level plus a space is the prefix that gets the larger span. For
                        // level 2 and control "abc", the text "2 abc" gets 20sp over characters 0
                        // to 2.
                        String start = bean.getLevel() + " ";
                        SpannableString spannableString = new SpannableString(start + bean.getControl());
                        // The span end is start.length(), which covers the level number and its
                        // trailing space, and INCLUSIVE_EXCLUSIVE keeps later text outside the
                        // span.
                        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(20.0f)), 0, start.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvTaskTitle.setText(spannableString);

                        tvTaskTip.setText(listBean.getTask().getText());
                        // Both images load with 6dp-style rounding and a placeholder shape. ivGift
                        // shows the plain reward and ivGiftExpand shows the expanded (up) reward.
                        ImageLoader.loadRounded(activity, bean.getImg(), ivGift, 6.0f, R.drawable.shape_place_holder);

                        ImageLoader.loadRounded(activity, bean.getUpImg(), ivGiftExpand, 6.0f, R.drawable.shape_place_holder);

                        // The selected state, rather than enabled, marks a received task, so both
                        // buttons stay clickable and can show the received code again.
                        final boolean isReceive = bean.getIsReceive();
                        btnGet.setSelected(isReceive);
                        btnGetExpand.setSelected(isReceive);
                        if (isReceive) {
                            btnGet.setText("已领取");
                            btnGetExpand.setText("已领取");
                        } else {
                            btnGet.setText("直接领取");
                            btnGetExpand.setText("膨胀奖励");
                        }

                        // When received, a click shows the stored card code if there is one.
                        // Otherwise it claims the plain reward using the task's own id.
                        RxView.clicks(btnGet)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                        if (bean.getIsReceive()) {
                                            if (!TextUtils.isEmpty(bean.getGetCard())) {
                                                GiftCodeClipDialog clipDialog = new GiftCodeClipDialog(activity);
                                                clipDialog.setTip(null);
                                                clipDialog.setCode(bean.getGetCard());
                                                clipDialog.show();
                                            }
                                        } else {
                                            openAccountChooser(gameBean.getGameId(), gameBean.getClassId(),
                                                    bean.getId(),
                                                    bean.getCardType());
                                        }
                                    }
                                });

                        // When received, a click behaves like btnGet. Otherwise it first shows the
                        // expand dialog with both images and the extra gold, and only its confirm
                        // button claims, using getUpId() instead of getId().
                        RxView.clicks(btnGetExpand)
                                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                        if (bean.getIsReceive()) {
                                            if (!TextUtils.isEmpty(bean.getGetCard())) {
                                                GiftCodeClipDialog clipDialog = new GiftCodeClipDialog(activity);
                                                clipDialog.setTip(null);
                                                clipDialog.setCode(bean.getGetCard());
                                                clipDialog.show();
                                            }
                                        } else {
                                            Down2GetExpandDialog dialog = new Down2GetExpandDialog(activity);
                                            dialog.setContent(bean.getImg(), bean.getUpImg(), bean.getUpGold(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    openAccountChooser(gameBean.getGameId(), gameBean.getClassId(),
                                                            bean.getUpId(),
                                                            bean.getCardType());
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                        // Only one staged task is shown, so the loop ends after the first task
                        // that passes the skip rule.
                        break; // 大任务只有一个
                    }
                    // item2 is shown whenever task info exists, even when the list is empty and no
                    // task was drawn.
                    item2.setVisibility(View.VISIBLE);
                } else {
                    item2.setVisibility(View.GONE);
                }

                // 推荐邀请好友
                if (listBean.getInvite() != null && listBean.getInvite().getInfo() != null) {
                    // Like couponList, taskList is refilled in place because inviteAdapter shares
                    // the same list object.
                    taskList.clear();
                    taskList.addAll(listBean.getInvite().getInfo());
                    inviteAdapter.notifyDataSetChanged();
                    tvInviteTip.setText(listBean.getInvite().getText());

                    // The listener is replaced on each load. It reads taskList at click time, so
                    // it always sees the latest data from the last response.
                    inviteAdapter.setOnItemBtnClickListener(new Down2InviteAdapter.OnItemBtnClickListener() {
                        @Override
                        public void onItemBtnClick(int position) {

                            // The position comes from the adapter and indexes the same taskList,
                            // which keeps the two in step as long as both are only changed here.
                            final JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean curBean = taskList.get(position);

                            final boolean isReceive = curBean.getIsReceive();
                            if (isReceive) {
                                if (!TextUtils.isEmpty(curBean.getGetCard())) {
                                    GiftCodeClipDialog clipDialog = new GiftCodeClipDialog(activity);
                                    clipDialog.setTip(null);
                                    clipDialog.setCode(curBean.getGetCard());
                                    clipDialog.show();
                                }
                            } else {
                                openAccountChooser(gameBean.getGameId(), gameBean.getClassId(),
                                        curBean.getId(),
                                        curBean.getCardType());
                            }
                        }
                    });
                    item3.setVisibility(View.VISIBLE);
                } else {
                    item3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failure only stops the spinner, and every section keeps what the last
                // successful load showed.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 领取 礼包、代金券
     *
     * @param holeId id
     * @param cardType 卡券类型
     * @param oauth 小号
     */
    public final void requestCardDetail(Activity activity, int holeId, int cardType, String oauth) {
        // The waiting dialog opened here is dismissed in both callbacks, so it never outlives the
        // request.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().receiveCardPrize(activity, holeId, oauth, new ApiCallback<JBeanCardDetail>() {
            @Override
            public void onSuccess(JBeanCardDetail jBeanCardDetail) {
                ProgressDialogUtils.dismissProgressDialog();
                // The page is reloaded before any result dialog, so the claimed flags and buttons
                // update even when the dialog branch returns early with a toast.
                loadPageInfo();
                // For a gift, a missing or empty card code means the server only returned a
                // message, and that message is shown as a toast instead of a dialog.
                if (cardType == CARD_TYPE_GIFT) {
                    if (jBeanCardDetail.getData() == null || TextUtils.isEmpty(jBeanCardDetail.getData().getCardpass())) {
                        ToastUtil.show(activity, jBeanCardDetail.getMsg());
                        return;
                    }

                    Spanned cardtext = jBeanCardDetail.getData().getCardtext();

                    // The usage instructions are added as a tip only when card text exists.
                    // Otherwise setTip gets null.
                    String tip = null;
                    if (!TextUtils.isEmpty(cardtext)) {
                        tip = activity.getString(R.string.instructions) + ":" + cardtext;
                    }

                    GiftCodeClipDialog giftCodeDialog = new GiftCodeClipDialog(activity);
                    giftCodeDialog.setTip(tip);
                    giftCodeDialog.setCode(jBeanCardDetail.getData().getCardpass());
                    giftCodeDialog.show();

                } else if (cardType == CARD_TYPE_COUPON) {
                    // For a coupon, an empty money value falls back to the server message. On
                    // success the coupon is recorded in HomeConfig before the amount dialog is
                    // shown.
                    if (jBeanCardDetail.getData() == null || TextUtils.isEmpty(jBeanCardDetail.getData().getMoney())) {
                        ToastUtil.show(activity, jBeanCardDetail.getMsg());
                        return;
                    }
                    // 标记已领取代金券
                    HomeConfig.getInstance().setCouponReceived(true);
                    // 显示代金券领取成功弹窗
                    Down2GetCouponDialog couponDialog = new Down2GetCouponDialog(activity);
                    couponDialog.setCouponMoney(jBeanCardDetail.getData().getMoney());
                    couponDialog.show();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    public MainHomeTabFragment homeTabFragment;
    /**
     * Prefers the live top height from the home tab fragment. It falls back to the height argument
     * when this fragment is not inside MainActivity's home tab.
     */
    public final int getTopHeight() {
        if (homeTabFragment != null) {
            return homeTabFragment.getTopHeight();
        }
        return height;
    }

    /**
     * Returns the activity's homeFragment only when the activity is a MainActivity and that
     * fragment is a MainHomeTabFragment. Otherwise it returns null, which makes getTopHeight use
     * the stored height.
     */
    public final MainHomeTabFragment findHomeTabFragment() {
        if (activity instanceof MainActivity && ((MainActivity) activity).homeFragment != null
                && ((MainActivity) activity).homeFragment instanceof MainHomeTabFragment) {
            return (MainHomeTabFragment) ((MainActivity) activity).homeFragment;
        }
        return null;
    }

    public Down2InviteAdapter inviteAdapter;
    public List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> taskList;

    /**
     * Wires the clicks that do not depend on the response. Each one is throttled to one event per
     * 1000 ms.
     */
    public final void bindClicks() {
        // 下载游戏
        RxView.clicks(ivDownload)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The download icon and the banner both open the game's detail page rather
                        // than starting a download here.
                        GameDetailActivity.start(activity, gameBean.getGameId(), gameBean.getClassId());
                    }
                });

        // banner 点击
        RxView.clicks(mBanner)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(activity, gameBean.getGameId(), gameBean.getClassId());
                    }
                });

        // 邀请好友
        RxView.clicks(btnInvite)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A logged-out user is sent to login and nothing is shared. After login
                        // the UserChangedEvent reloads the page.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(activity);
                            return;
                        }
                        String userId = UserManager.getInstance().getUserId();
                        String channel = ChannelManager.getInstance().getChannel();
                        ShareRequest shareRequest = new ShareRequest();
                        String title = getString(R.string.come_and_play_games_with_me);
                        String content = getString(R.string.share_text);

                        shareRequest.setTitle(title);
                        shareRequest.setContent(content);
                        shareRequest.setImageUrl("http://pic.share.example/d/file/game/2016-11-21/35d4b6185ea9a5ab08e0d9dd22d95f8a.jpg");
                        // The invite link carries the current user id and channel as referrer
                        // query parameters, so a registration through it can be credited to this
                        // user.
                        shareRequest.setUrl(ApiEndpoints.FloatPages.appInviteRegisterUrl() + "?referrer_user_id=" + userId + "&referrer_channel=" + channel);
                        ShareHelper.share(activity, shareRequest);
                    }
                });
    }

    /**
     * Runs after layout through post(), so getTopHeight and the view's layout params are ready.
     * The edge view is pushed down by the top height and sized by gameBean's scale.
     */
    public final void applyEdgeLayout() {
        if (edgeTransparentView != null) {
            edgeTransparentView.post(new Runnable() {
                @Override
                public void run() {
                    height = getTopHeight();
                    // Integer division of the first value returned by getScreenSize by the game's
                    // scale. For example, 1080 / 2 gives 540 px. A scale of 0 would throw
                    // ArithmeticException here.
                    int edgeHeight = DisplayUtil2.getScreenSize(activity)[0] / gameBean.getScale();
                    // Checked again inside the Runnable because the view can be unbound between
                    // post() and run().
                    if (edgeTransparentView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edgeTransparentView.getLayoutParams();
                        layoutParams.setMargins(0, height, 0, 0);
                        layoutParams.height = edgeHeight;
                        edgeTransparentView.setLayoutParams(layoutParams);
                    }

                    JBeanHomeDownAct.DataBean.GameListBean bean = gameBean;
                    // The banner always loads. The background uses bgColor when it is set and
                    // parses, and otherwise uses the palette gradient.
                    if (bean != null) {

                        ImageLoader.loadPlain(activity, bean.getBgImg(), mBanner);

                        if (!isEmptyText(bean.getBgColor())) {
                            // A malformed value falls back to the banner palette, as no colour
                            // does.
                            try {
                                rootLayout.setBackgroundColor(Color.parseColor(bean.getBgColor()));
                            } catch (IllegalArgumentException e) {
                                loadPalette();
                            }
                        } else {
                            loadPalette();
                        }
                    }
                }
            });
        }
    }

    /**
     * Claim entry point for every reward button. Login is required first. Then the game's XiaoHao
     * accounts are loaded: a non-empty list opens the selector, while a null body, null data or
     * empty list opens the not-ready dialog instead.
     */
    public final void openAccountChooser(final String gameId, final String classId, final int holeId, final int cardType) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().loadXiaoHaoAccounts(activity, gameId, new ApiCallback<JBeanXiaoHaoChooseAccount>() {
            @Override
            public void onSuccess(JBeanXiaoHaoChooseAccount jBean) {
                ProgressDialogUtils.dismissProgressDialog();
                if (jBean != null) {
                    JBeanXiaoHaoChooseAccount.DataBean data = jBean.getData();
                    if (data != null) {
                        List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> listData = data.getList();
                        if (listData != null && !listData.isEmpty()) {
                            // Accounts are matched by id. A previous pick that is no longer
                            // returned is replaced by the first account, so the selector always
                            // opens with a valid preselection.
                            if (selectedAccount != null) {
                                boolean unSelect = true;
                                for (JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account : listData) {
                                    if (account.getId() == selectedAccount.getId()) {
                                        unSelect = false;
                                        break;
                                    }
                                }
                                if (unSelect) {
                                    selectedAccount = listData.get(0);
                                }
                            } else {
                                selectedAccount = listData.get(0);
                            }
                            // holeId and cardType are passed on unchanged, so whatever account is
                            // picked is sent with the reward that started this chooser.
                            showGiftSelect(listData, holeId, cardType);
                        } else {
                            showNotReadyDialog(gameId, classId);
                        }
                    } else {
                        showNotReadyDialog(gameId, classId);
                    }
                } else {
                    showNotReadyDialog(gameId, classId);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Shown when the user has no XiaoHao account for this game. Confirm opens the game detail page
     * and cancel only closes the dialog.
     */
    public final void showNotReadyDialog(final String gameId, final String classId) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContent("请进入游戏创建小号后再领取")
                .setConfirmText(activity.getString(R.string.download_game))
                .setCancelText(activity.getString(R.string.download_later));
        dialog.setOnClickCallback(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                GameDetailActivity.start(activity, gameId, classId);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Created once and reused, so later opens show the same dialog instance with fresh data and a
     * fresh listener.
     */
    public XiaohaoGiftSelectDialog giftSelectDialog;

    public final void showGiftSelect(final List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> list, final int holeId, final int cardType) {
        if (giftSelectDialog == null) {
            giftSelectDialog = new XiaohaoGiftSelectDialog(activity);
        }
        // selectedAccount must already be set by openAccountChooser, so the dialog can mark it.
        giftSelectDialog.initData(list, selectedAccount);
        // The listener is replaced on every open, so it always claims for the holeId and cardType
        // of the latest click.
        giftSelectDialog.setOnSelectListener(new XiaohaoGiftSelectDialog.AccountSelectListener() {
            @Override
            public void onAccountSelected(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account) {
                if (account != null) {
                    selectedAccount = account;
                    requestCardDetail(activity, holeId, cardType, String.valueOf(selectedAccount.getId()));
                }
            }
        });
        giftSelectDialog.show();
    }

    /**
     * Builds a top-to-bottom gradient from the given colours and stores it under the current
     * banner URL. It is applied only while the root view is still bound.
     */
    public final void applyBackground(int[] colors) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawableCache.put(gameBean.getBgImg(), gd);
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(gd);
        }
    }

    public final void loadPalette() {
        // The banner is loaded again as a Bitmap, with the disk cache strategy set to ALL, so its
        // colours can be sampled.
        GlideOptions options = new GlideOptions().diskCacheStrategy(CacheStrategy.ALL);
        Glide.with(activity).asBitmap()
                .load(gameBean.getBgImg())
                .apply(options)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                        Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                // The muted swatch is used first, then the vibrant one, then the
                                // first swatch of any kind. If there are no swatches, the
                                // background is left unchanged.
                                Palette.Swatch swatch = palette.getMutedSwatch();
                                if (swatch == null) {
                                    swatch = palette.getVibrantSwatch();
                                }
                                if (swatch == null) {
                                    List<Palette.Swatch> swatches = palette.getSwatches();
                                    if (swatches != null && swatches.size() > 0) {
                                        swatch = swatches.get(0);
                                    }
                                }
                                // 用图片的主色做渐变背景
                                if (swatch != null) {
                                    // The gradient runs from the chosen colour at the top to
                                    // transparent at the bottom, so the page fades out below the
                                    // banner.
                                    int[] colors = new int[]{swatch.getRgb(), Color.TRANSPARENT};
                                    applyBackground(colors);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void setMainHeaderViewAlpha() {
        // Returns while the views are unbound or the header has not been measured yet, which also
        // avoids dividing by zero.
        if (null == scrollview || null == rvHeader || rvHeader.getHeight() <= 0) {
            return;
        }

        // The alpha is not clamped. For example, with a 300 px header, scrollY 150 gives 0.5 and
        // scrollY 600 gives 2.0, and the listener receives whatever value results.
        float alpha = scrollview.getScrollY() * 1.0f / rvHeader.getHeight();
        if (scrollListener != null) {
            scrollListener.onScrolled(alpha);
        }
    }

    /**
     * Set by the host through setOnScrollListener. While it is null, scroll changes are computed
     * but not reported.
     */
    public OnScrollAlphaListener scrollListener;

    @Override
    public void setOnScrollListener(OnScrollAlphaListener onScrollAlphaListener) {
        this.scrollListener = onScrollAlphaListener;
    }

}
