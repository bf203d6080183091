/*
 * Drives the gold screen: it shows the user's gold, clock-in streak, streak reward and task red
 * dots, and sends taps to other screens or web pages. Each time onShownChanged reports the
 * fragment fully shown, refreshUserInfo fetches a fresh user and the task status, and clockIn
 * tries an automatic daily check-in. loadRedPointStatus fills the three task URL fields, and the
 * mission click handlers read them later. clockIn also runs again when ClockInActivity returns
 * with REQUEST_CODE_SVIP.
 */
package com.a3733.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanReadPointStatus;
import com.a3733.gamebox.ui.etc.GoldTurnTableActivity;
import com.a3733.gamebox.ui.etc.LimitTimeWelfareActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.index.BtnMakeGoldActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.widget.dialog.ClockInSuccessDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;
import app.user.AppPrefs;
import app.user.UserManager;

import app.util.AppNavigator;
import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;

public class MainGoldFragment extends BaseFragment {

    /**
     * Filled only by readArguments from the "trans_status_bar" argument written in newInstance.
     */
    public boolean transStatusBar;
    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;
    @BindView(R.id.ivFirstReceiveCoupon)
    ImageView ivFirstReceiveCoupon;
    @BindView(R.id.rlClockIn)
    RelativeLayout rlClockIn;
    @BindView(R.id.llGoldTurnTable)
    View llGoldTurnTable;
    @BindView(R.id.llInviteFriend)
    View llInviteFriend;
    @BindView(R.id.llEveryDayMission)
    View llEveryDayMission;
    @BindView(R.id.llNewPeopleMission)
    View llNewPeopleMission;
    @BindView(R.id.llSuccessMission)
    View llSuccessMission;
    @BindView(R.id.rlPtbLayout)
    View rlPtbLayout;
    @BindView(R.id.llLimitTimeWelfare)
    View llLimitTimeWelfare;
    @BindView(R.id.redPointEveryDay)
    View redPointEveryDay;
    @BindView(R.id.redPointNewPeople)
    View redPointNewPeople;
    @BindView(R.id.redPointSuccess)
    View redPointSuccess;
    @BindView(R.id.llDownLoadTask)
    View llDownLoadTask;
    @BindView(R.id.rlTopLayout)
    View rlTopLayout;
    @BindView(R.id.tvClockInReward)
    TextView tvClockInReward;
    @BindView(R.id.tvClockIn)
    TextView tvClockIn;
    // 任务链接
    public String dailyUrl;
    /**
     * These three task URLs stay unset until loadRedPointStatus succeeds. Until then, the mission
     * handlers fall back to the ApiEndpoints.HelpPages defaults.
     */
    public String achievementUrl;
    public String newcomerUrl;

    /**
     * Keeps the flag in the arguments bundle rather than a field, because Android restores a
     * fragment's arguments when it recreates the fragment. readArguments reads the same key back.
     */
    public static MainGoldFragment newInstance(boolean transStatusBar) {
        MainGoldFragment fragment = new MainGoldFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_gold;
    }

    @Override
    public void readArguments() {
        // Expects the fragment to be built through newInstance. Without an arguments bundle,
        // getArguments() returns null and this line throws.
        transStatusBar = getArguments().getBoolean("trans_status_bar");
    }

    @Override
    public void initViews(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Posted so the padding is applied once the view is attached. The top padding equals the
        // status bar height, which keeps the header content below the status bar.
        rlTopLayout.post(new Runnable() {
            @Override
            public void run() {
                rlTopLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
                rlTopLayout.requestLayout();
            }
        });
        setupClickListeners();
    }


    /**
     * Returns early when nobody is signed in or the user is already clocked in. Because of this,
     * calling it on every show or activity result sends at most one request per clocked-in state.
     * Both callbacks dismiss the waiting dialog opened here.
     */
    public final void clockIn() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if(user == null || user.getClockedIn()) return;

        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().clockIn(activity, new ApiCallback<JBeanClockIn>() {

            // Set by showPointsDialog. onSuccess shows the success dialog only if a non-empty list
            // is stored by then; otherwise the clock-in completes without a dialog.
            public List<BeanPoints> pointsList;

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void showPointsDialog(Activity activity, List<BeanPoints> pointsList) {
                this.pointsList = pointsList;
            }

            @Override
            public void onSuccess(JBeanClockIn jo) {
                ProgressDialogUtils.dismissProgressDialog();
                int gold = jo.getData().getGold();
                // Updates both the stored gold and the local user's flag. The flag makes the next
                // clockIn call stop at its early return.
                UserManager.getInstance().setGoldAndClockedIn(gold);
                user.setClockedIn(true);


                if (pointsList!=null && !pointsList.isEmpty()){
                    ClockInSuccessDialog dialog = new ClockInSuccessDialog(MainGoldFragment.this.activity);
                    dialog.setMsg(buildPointsText(pointsList),jo.getData().isSvip(),jo.getData().getSvipExtraGold());
                    dialog.show();
                }
            }
        });
    }
    /**
     * Called once from initViews. Every handler uses throttleFirst(1000 ms): the first tap in each
     * one-second window passes and the rest are dropped. For example, taps at 0 ms and 400 ms open
     * one screen, and a tap at 1200 ms opens another.
     */
    public final void setupClickListeners() {
        RxView.clicks(rlPtbLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().getGoldUrl());
                        // Records that the gold page was visited through this entry.
                        AppPrefs.getInstance().setShowMakeGold(true);
                    }
                });
        RxView.clicks(rlClockIn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, ClockInActivity.class);
                    }
                });
        RxView.clicks(llInviteFriend)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, InviteFriendsActivity.class);
                    }
                });
        RxView.clicks(llLimitTimeWelfare)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, LimitTimeWelfareActivity.class);
                    }
                });
        RxView.clicks(llDownLoadTask)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, BtnMakeGoldActivity.class);
                    }
                });
        RxView.clicks(llGoldTurnTable)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, GoldTurnTableActivity.class);
                    }
                });
        RxView.clicks(llEveryDayMission)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Uses the server-supplied daily URL when loadRedPointStatus has stored a
                        // non-empty one, and the built-in help page otherwise. The newcomer and
                        // achievement handlers below follow the same rule.
                        String url = isEmptyText(dailyUrl) ? ApiEndpoints.HelpPages.dailyMissionUrl() : dailyUrl;
                        WebViewActivity.start(activity, url);
                    }
                });
        RxView.clicks(llNewPeopleMission)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String url = isEmptyText(newcomerUrl) ? ApiEndpoints.HelpPages.newcomerMissionUrl() : newcomerUrl;
                        WebViewActivity.start(activity, url);
                        // Once this flag is true, refreshUserInfo hides ivFirstReceiveCoupon on
                        // its next run, so the badge disappears after the first visit.
                        AppPrefs.getInstance().setShowMakeTask(true);
                    }
                });
        RxView.clicks(llSuccessMission)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String url = isEmptyText(achievementUrl) ? ApiEndpoints.HelpPages.achievementUrl() : achievementUrl;
                        WebViewActivity.start(activity, url);
                    }
                });
    }

    /**
     * The coupon badge and invite entry are updated whether or not a user is signed in. The
     * network work runs only when logged in. The login request and the red-point request start one
     * after the other without waiting for each other, so their results can arrive in either order.
     */
    public final void refreshUserInfo() {
        ivFirstReceiveCoupon.setVisibility(AppPrefs.getInstance().isShowMakeTask() ? View.GONE : View.VISIBLE);
        llInviteFriend.setVisibility(HomeConfig.getInstance().isInviteEnabled() ? View.VISIBLE : View.GONE);

        if (UserManager.getInstance().isLoggedIn()) {
            // Logs in again with the stored token to get an up-to-date user object. The cached
            // user may hold stale gold or streak values.
            UserManager.getInstance().loginByOneTimeCode(activity, UserManager.getInstance().getDecryptedToken(), new UserManager.LoginListener() {
                @Override
                public void onSuccess(BeanUser user) {
                    // The response can arrive after the fragment is destroyed. Writing to the
                    // bound views at that point would touch views that no longer exist, so the
                    // callback stops here.
                    if (destroyed) return;
                    if (user != null) {
                        int gold = user.getGold();
                        int totalDays = user.getTotalClockDays();
                        int rewardGold = user.getExtraGetGold();
                        tvGoldNum.setText(String.valueOf(gold));
                        // With totalDays = 7, the string resource is formatted with 7. The text
                        // "7" is then passed to ViewStyler.highlightText as the part to show in
                        // color_ff303e.
                        String clockInStr = String.format(getString(R.string.bonus_for_continuous_check_in_2), totalDays);
                        ViewStyler.highlightText(tvClockIn, clockInStr, String.valueOf(totalDays), R.color.color_ff303e);
                        tvClockInReward.setText(String.format(getString(R.string.bonus_for_continuous_check_in), rewardGold));
                    }
                }

                // Leaves the previously shown gold and streak text unchanged when the login fails.
                @Override
                public void onFailure(String message) {
                }
            });
            loadRedPointStatus();
        }
    }
    /**
     * Only the first three visibility lines depend on the response flags. For example,
     * isDailyTask() false hides redPointEveryDay even if an earlier call showed it.
     */
    public final void loadRedPointStatus() {
        GameApi.getInstance().getGoldTaskStatus(activity, new ApiCallback<JBeanReadPointStatus>() {
            @Override
            public void onFail(int code, String msg) {
            }
            @Override
            public void onSuccess(JBeanReadPointStatus jo) {
                // Guards against a late response after destruction and against a response without
                // a data object. Either case would otherwise fail on the view or getter calls
                // below.
                if (destroyed || jo.getData() == null) {
                    return;
                }
                JBeanReadPointStatus.DataBean pointStatus = jo.getData();
                redPointEveryDay.setVisibility(pointStatus.isDailyTask() ? View.VISIBLE : View.GONE);
                redPointNewPeople.setVisibility(pointStatus.isNewcomerTask() ? View.VISIBLE : View.GONE);
                redPointSuccess.setVisibility(pointStatus.isAchievementTask() ? View.VISIBLE : View.GONE);

                // Overwrites any earlier URLs with the server values, even empty ones. In that
                // case the click handlers fall back to the default pages.
                dailyUrl = pointStatus.getDailyUrl();
                newcomerUrl = pointStatus.getNewcomerUrl();
                achievementUrl = pointStatus.getAchievementUrl();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the clock-in whatever the resultCode is. clockIn's own early return prevents a
        // second request if the user is already clocked in.
        if (requestCode == ClockInActivity.REQUEST_CODE_SVIP) {
            clockIn();
        }
    }

    @Override
    public void onShownChanged(boolean shownInAll, boolean shownInSelectedGroup) {
        super.onShownChanged(shownInAll, shownInSelectedGroup);
        // Runs only when the fragment is visible in every enclosing group. Each time that happens,
        // the data is refreshed and a clock-in is attempted automatically, without any tap.
        if (shownInAll) {
            refreshUserInfo();
            clockIn();
        }
    }
}
