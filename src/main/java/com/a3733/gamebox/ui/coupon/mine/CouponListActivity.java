/*
 * Shows the coupons offered for one game and lets the user claim all of them for a chosen game
 * sub-account (小号). Each onResume may first reload the user profile, then always loads the game's
 * sub-accounts. Choosing an account stores it and calls onRefresh, which requests the coupon list
 * for gameId and that account id. If no accounts come back, a tip replaces the account row and the
 * list is loaded with the current id, which is null until an account is chosen. Claiming all
 * reloads the list and tells other screens through RxBus and an optional broadcast.
 */
package com.a3733.gamebox.ui.coupon.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CouponGameDetailNewAdapter;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util.ActionNavigator;

import com.blankj.utilcode.util.BarUtils;
import display.DensityUtils;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;

public class CouponListActivity extends BaseRecyclerActivity {

    public static final String EXTRA_GAME_ID = "gameId";
    public static final String EXTRA_REFRESH_ACTION = "refreshAction";
    public static final String EXTRA_IS_SHOW_DESC = "isShowDesc";
    public static final String EXTRA_IS_COUPON_CENTER = "isCouponCenter";

    /**
     * String form of the chosen account's id, sent with both the coupon-list and claim-all
     * requests; it stays null until setSelectedAccount runs.
     */
    public String selectedAccountId = null;
    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList;
    /**
     * Static, so one selection is shared by every instance of this activity in the process;
     * loadXiaoHaoAccounts keeps it only if its id is still in the newly loaded list.
     */
    public static JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount;
    public boolean isCouponCenter;
    public String gameId;
    public CouponGameDetailNewAdapter adapter;
    public boolean isShowDesc;
    public String refreshAction;
    /**
     * Raised by refreshWhenResume and cleared by either outcome of the user-info request in
     * onResume.
     */
    public boolean needRefresh;
    // Set at the end of onCreate, once the adapter exists.
    public boolean initialized;
    public XiaohaoCouponSelectDialog selectDialog;// 小号选择弹窗

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.ivClose)
    View ivClose;

    @BindView(R.id.clWeekMonth)
    View clWeekMonth;
    @BindView(R.id.rlXiaoHao)
    RelativeLayout rlXiaoHao;
    @BindView(R.id.llAllReceive)
    LinearLayout llAllReceive;
    @BindView(R.id.tvTip)
    TextView tvTip;           // 需要创建后领取提示
    @BindView(R.id.tvXiaoHao)
    TextView tvXiaoHao;       // 当前选中的小号
    @BindView(R.id.btnDesc)
    View btnDesc;             // 券说明
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.rvContainer)
    View rvContainer;
    @BindView(R.id.layoutContainer)
    View layoutContainer;
    @BindView(R.id.tvAllReceive)
    RadiusTextView tvAllReceive;

    /**
     * The null goes to the String overload, so no refresh action is attached; isShowDesc and
     * isCouponCenter then fall back to true in initIntentData.
     */
    public static void start(Activity activity, String gameId) {
        start(activity, gameId, null);
    }

    /**
     * A null or empty gameId starts nothing; the zero transition arguments turn off the open
     * animation.
     */
    public static void start(Activity activity, String gameId, boolean isShowDesc) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_IS_SHOW_DESC, isShowDesc);
        ActivityUtils.startIntent(activity, intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The refresh action is attached only when non-empty, so initIntentData reads null otherwise
     * and no broadcast follows a claim.
     */
    public static void start(Activity activity, String gameId, String refreshAction) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        if (!TextUtils.isEmpty(refreshAction)) {
            intent.putExtra(EXTRA_REFRESH_ACTION, refreshAction);
        }
        ActivityUtils.startIntent(activity, intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void startWithCoupon(Activity activity, String gameId, boolean isCouponCenter) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_IS_COUPON_CENTER, isCouponCenter);
        ActivityUtils.startIntent(activity, intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initIntentData() {
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        refreshAction = getIntent().getStringExtra(EXTRA_REFRESH_ACTION);
        // Both flags default to true when their extra is absent; for example, a launch through
        // start(activity, id) shows the description button and runs in coupon-center mode.
        isShowDesc = getIntent().getBooleanExtra(EXTRA_IS_SHOW_DESC, true);
        isCouponCenter = getIntent().getBooleanExtra(EXTRA_IS_COUPON_CENTER, true);
    }
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    // 显示需要创建小号的弹窗
    public final void showNeedAccountDialog() {
        ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setContent("请进入游戏创建小号再领取代金券")
                .setConfirmText(getString(R.string.download_game))
                .setCancelText(getString(R.string.download_later));
        dialog.setOnClickCallback(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // In coupon-center mode, confirming opens the game's detail page; otherwise it
                // only closes this page.
                if (isCouponCenter) {
                    GameDetailActivity.start(mActivity, gameId + "", "");
                } else {
                    finish();
                }
            }
        });
        dialog.show();
    }

    // 领取全部代金券
    public final void receiveAllCoupons() {
        // A logged-out user goes to the login screen and no claim request is sent.
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.startForResult(mActivity);
            return;
        }

        ProgressDialogUtils.showWaiting(mActivity);
        // selectedAccountId may be null here when the game returned no sub-accounts.
        GameApi.getInstance().takeCouponByGame(mActivity, gameId, selectedAccountId, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                // Raises the new-coupon flag that MyCouponActivity clears when it opens.
                HomeConfig.getInstance().setHasNewCoupon(true);
                // Posts a message with code 10000 and empty text on RxBus for any subscribers; a
                // failed claim posts nothing.
                RxBus.getDefault().post(new RxBusBaseMessage(10000, ""));
                ToastUtil.show(mActivity, bean.getMsg());
                if (!TextUtils.isEmpty(refreshAction)) {
                    Intent intent = new Intent();
                    intent.setAction(refreshAction);
                    mActivity.sendBroadcast(intent);
                }
                // Reloads the list so the claimed coupons show their new state.
                onRefresh();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    // 加载小号列表
    public final void loadXiaoHaoAccounts() {
        GameApi.getInstance().loadXiaoHaoAccounts(mActivity, gameId, new ApiCallback<JBeanXiaoHaoChooseAccount>() {
            @Override
            public void onSuccess(JBeanXiaoHaoChooseAccount bean) {
                // Closes the waiting dialog that onResume opens when needRefresh is set.
                ProgressDialogUtils.dismissProgressDialog();
                if (bean == null) {
                    onRefresh();
                    return;
                }

                JBeanXiaoHaoChooseAccount.DataBean data = bean.getData();
                if (data == null) {
                    onRefresh();
                    return;
                }
                accountList = data.getList();
                // A null or empty list is handled alike: the account row is hidden, the tip is
                // shown, and the list is loaded without choosing an account.
                if (accountList == null || accountList.isEmpty()) {
                    // 没有小号数据
                    rlXiaoHao.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);

                    // The server's text takes priority; the built-in message is used only when
                    // that text is empty.
                    if (!isEmptyText(data.getText())) {
                        tvTip.setText(data.getText());
                    } else {
                        tvTip.setText("请先创建游戏账号，再领代金券哦");
                    }

                    onRefresh();
                } else {
                    tvTip.setVisibility(View.GONE);
                    rlXiaoHao.setVisibility(View.VISIBLE);

                    // This branch never calls onRefresh itself; setSelectedAccount reloads the
                    // list after it stores the choice.
                    if (selectedAccount == null) {
                        // 首次选择第一个小号数据
                        setSelectedAccount(accountList.get(0));
                    } else {
                        // A selection carried over from an earlier visit stays only if its id is
                        // in the new list. For example, a stored id of 7 against accounts with ids
                        // 3 and 9 falls back to 3, the first entry.
                        if (hasSelectedAccount()) {
                            setSelectedAccount(selectedAccount);
                        } else {
                            setSelectedAccount(accountList.get(0));
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                onRefresh();
            }
        });
    }

    /**
     * Linear scan that needs both accountList and selectedAccount to be non-null. It returns true
     * on the first matching id and false after the loop.
     */
    public final boolean hasSelectedAccount() {
        boolean b = false;
        for (int i = 0; i < accountList.size(); i++) {
            if (selectedAccount.getId() == accountList.get(i).getId()) {
                return true;
            }
        }
        return b;
    }

    // 显示空缺页
    public final void showEmptyView() {
        // Builds the "no vouchers" empty view and hands it to the base class's emptyLayout.
        View emptyView = View.inflate(mActivity, R.layout.layout_xiao_hao_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.ivEmpty);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        ivEmpty.setImageResource(R.mipmap.ic_coupon_empty);
        tvEmpty.setText(R.string.there_are_no_vouchers_for_this_game);

        emptyLayout.setEmptyView(emptyView);

        // The claim-all bar and its divider start hidden; onRefresh shows them only when a
        // non-empty list arrives.
        llAllReceive.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
    }

    // 显示小号选择弹窗
    public final void showAccountSelectDialog() {
        // One dialog is reused, but initData runs on every call, so it always shows the current
        // list and selection.
        if (selectDialog == null) {
            selectDialog = new XiaohaoCouponSelectDialog(mActivity);
        }

        selectDialog.initData(accountList, selectedAccount);
        selectDialog.setOnSelectListener(new XiaohaoCouponSelectDialog.OnAccountSelectListener() {
                    @Override
                    public void onSelect(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account) {
                        // A null pick from the dialog is ignored and the current selection stays.
                        if (account != null) {
                            setSelectedAccount(account);
                        }
                    }
                });
        selectDialog.show();
    }

    /**
     * The account must be non-null. For an account with id 42, selectedAccountId becomes "42", the
     * adapter is given that id, and the list is requested again for it.
     */
    public final void setSelectedAccount(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account) {
        selectedAccount = account;
        selectedAccountId = String.valueOf(selectedAccount.getId());
        tvXiaoHao.setText(selectedAccount.getNickname());
        if (adapter != null) {
            adapter.setTipXiaoHaoId(selectedAccountId);
        }
        onRefresh();
    }

    // 初始化点击事件
    public final void bindClickListeners() {
        // 返回
        RxView.clicks(ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // 券说明
        RxView.clicks(btnDesc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.start(mActivity, ApiEndpoints.HelpPages.couponExplainUrl());
            }
        });

        // The week/month card area opens the card page through ActionNavigator.
        RxView.clicks(clWeekMonth).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActionNavigator.openCardPage(mActivity);
            }
        });

        // 领取所有可用优惠券
        RxView.clicks(tvAllReceive).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                receiveAllCoupons();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定点击事件
        bindClickListeners();

        // The toolbar is disabled, so this spacer view is sized to the status bar height to keep
        // content below it. The cast expects the spacer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = BarUtils.getStatusBarHeight();
        }
        ActivityUtils.setStatusBarDark(this, true);
        // The adapter is built before any list is loaded; setSelectedAccount checks it for null
        // because it may run before this point.
        adapter = new CouponGameDetailNewAdapter(mActivity);
        adapter.setFromCouponList(true);
        adapter.setCouponCenter(isCouponCenter);
        adapter.setRefreshAction(refreshAction);
        // Item spacing values are given in dp and converted to pixels for the current screen.
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(18.0f), true));
        recyclerView.setAdapter(adapter);
        btnDesc.setVisibility(isShowDesc ? View.VISIBLE : View.GONE);
        // The empty view is set up at creation, so the claim-all bar stays hidden until coupons
        // arrive.
        showEmptyView();
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is refreshed in parallel with the account load below; its result only
        // updates the stored user.
        if (needRefresh) {
            ProgressDialogUtils.showWaiting(mActivity);
            GameApi.getInstance().getUserInfo(true, mActivity, new ApiCallback<JBeanUser>() {
                @Override
                public void onSuccess(JBeanUser bean) {
                    needRefresh = false;
                    ProgressDialogUtils.dismissProgressDialog();
                    BeanUser user = bean.getData();
                    UserManager.getInstance().saveUser(mActivity, user);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ProgressDialogUtils.dismissProgressDialog();
                    needRefresh = false;
                }
            });
        }
        // Runs on every resume, including the first, so the coupon list is first loaded from here
        // rather than from onCreate.
        loadXiaoHaoAccounts();
    }

    public void refreshWhenResume() {
        needRefresh = true;
    }

    @OnClick({R.id.rlXiaoHao, R.id.tvTip})
    public void onClick(View view) {
        // Rapid repeat taps are ignored through ClickGuard.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rlXiaoHao: {
                showAccountSelectDialog();
                break;
            }
            case R.id.tvTip: {     // 需要创建小号的提示
                showNeedAccountDialog();
                break;
            }
        }
    }

    /**
     * Left empty because the whole list arrives in one request and there is no paging.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // selectedAccountId may be null, for example when no sub-account exists.
        GameApi.getInstance().loadCouponByGame(mActivity, gameId, selectedAccountId, new ApiCallback<JBeanAllCoupon>() {
            @Override
            public void onSuccess(JBeanAllCoupon bean) {
                JBeanAllCoupon.DataBean data = bean.getData();
                // With no data nothing changes; neither the adapter nor the recycler view is
                // updated.
                if (data == null) {
                    return;
                }
                List<JBeanAllCoupon.DataBean.BeanAllCoupon> list = data.getList();
                // The list is passed to the adapter with true on every refresh.
                adapter.addItems(list, true);
                recyclerView.onOk(false, "");

                // Only a non-empty list shows the claim-all bar; an empty or null one leaves it as
                // it was.
                if (list != null && list.size() > 0) {
                    llAllReceive.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The error code and message go to the recycler view so it can show the failure
                // state.
                recyclerView.onNg(errCode, errMsg);
            }
        });
    }
}
