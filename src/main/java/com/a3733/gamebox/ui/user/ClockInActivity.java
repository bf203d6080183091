/*
 * Runs the daily check-in screen. On creation it sends logged-out users to login and closes;
 * otherwise it builds a collapsible month calendar, reward boxes, a game banner and a
 * recommendation list, then fetches check-in info from the server. loadClockInInfo is the single
 * refresh point: a successful check-in or make-up check-in calls it again to repaint the calendar,
 * boxes and counters. A make-up check-in takes two requests: supplementSign fetches the reward and
 * shows a confirm dialog, and its button calls signAgain. The calendar's expand state lives in
 * expanded, collapsedHeight and expandedHeight, which toggleCalendar and updateCalendarLayout
 * share.
 */
package com.a3733.gamebox.ui.user;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.widget.NoScrollGridView;

import com.a3733.cwbgamebox.adapter.ClockInBannerAdapter;
import com.a3733.cwbgamebox.adapter.ClockInDataListAdapter;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ClockInAdapter;
import com.a3733.gamebox.bean.BeanClockIn;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.UpHomeSelectIndex;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.a3733.gamebox.widget.dialog.ClockInMsgDialog;
import com.a3733.gamebox.widget.dialog.ClockInSuccessDialog;
import com.a3733.gamebox.widget.dialog.ClockInTipDialog;
import com.a3733.gamebox.widget.dialog.Common2Dialog;
import com.a3733.gamebox.widget.dialog.CommonTopImageDialog;
import com.a3733.gamebox.widget.dialog.SignAgainSucessDialog;
import com.ralrazo.CalendarAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.RxBus;

import app.api.ApiCallback;
import api.ApiClient;

import app.user.UmengAnalytics;
import app.user.AppPrefs;
import app.user.UserManager;

import app.util.DialogFactory;
import helper.SpanHelper;
import app.util.ActionNavigator;


import app.util2.ActivityUtils;
import app.util.ViewStyler;
import display.DensityUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class ClockInActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.tvClockInTip)
    TextView tvClockInTip;

    @BindView(R.id.weekLayout)
    View weekLayout;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvClockSum)
    TextView tvClockSum;

    @BindView(R.id.iv_calendar_draw)
    ImageView calendarDrawIv;
    @BindView(R.id.gridCalendarLayout)
    View gridCalendarLayout;
    @BindView(R.id.gridCalendar)
    NoScrollGridView gridCalendar;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvSignAgain)
    TextView tvSignAgain;
    @BindView(R.id.sign_rule_entrance)
    View signRuleEntrance;

    @BindView(R.id.banner_layout)
    View mBannerLayout;
    @BindView(R.id.game_banner)
    AutoHeightBanner mBanner;

    @BindView(R.id.recyclerView)
    RecyclerView clockInRecycleView;
    @BindView(R.id.listRecyclerView)
    RecyclerView listRecyclerView;
    @BindView(R.id.btnClockIn)
    TextView btnClockIn;
    @BindView(R.id.container)
    View container;

    /**
     * Created in setupCalendar before initView runs, because initView and loadClockInInfo read its
     * year and month.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * Recreated on every loadPageData call, so its items are first the placeholder boxes and then
     * the server's box list.
     */
    private ClockInAdapter clockInAdapter;
    private ClockInDataListAdapter dataListAdapter;

    /**
     * Read by updateCalendarLayout to pick margins, arrow icon and week-row visibility, and
     * flipped only in toggleCalendar.
     */
    private boolean expanded = false;
    /**
     * Fixed at 73dp, the height the calendar container is clamped to while collapsed.
     */
    private int collapsedHeight;
    /**
     * Stays zero until the runnable posted in setupCalendar measures the grid, so a toggle before
     * that animates between 0 and a negative end.
     */
    private int expandedHeight;

    //签到
    private JBeanClockIn.DataBean clockInData;
    private ClockInTipDialog clockInTipDialog; //签到提示
    /**
     * Refreshed from each info response; when true, handleSignClick signs in directly and skips
     * the tip dialog.
     */
    private boolean svip;

    private CommonTopImageDialog topImageDialog;

    private CommonTopImageDialog svipImageDialog;
    private ClockInMsgDialog msgDialog;
    private int surplusRepairNum;

    /**
     * Passed when opening the VIP center, but onActivityResult does not check the code: any
     * returning result reloads the page if the user is still logged in.
     */
    public static final int REQUEST_CODE_SVIP = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    public void initToolbar() {

    }

    /**
     * Lets only the first successful info response force the calendar collapsed, so later reloads
     * keep whatever state the user chose.
     */
    boolean firstLoad = true;

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    /**
     * setupCalendar must precede loadPageData because initView formats the date from
     * calendarAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.startForResult(mActivity);
            finish();
        } else {
            ActivityUtils.setStatusBarLightMode(mActivity, true);
            setupCalendar();
            loadPageData();
        }
    }

    /**
     * Rebuilds the adapters and shows five placeholder boxes for 3, 7, 14, 20 and 28 days until
     * loadClockInInfo replaces them with the server list; only the 28-day box passes 1 as its last
     * argument.
     */
    private void loadPageData() {
        initView();

        List<BeanClockIn> beanGoldHistories = new ArrayList<>();
        beanGoldHistories.add(new BeanClockIn("3", "100", "3"+getString(R.string.day), 0,0));
        beanGoldHistories.add(new BeanClockIn("7", "300", "7"+getString(R.string.day), 0,0));
        beanGoldHistories.add(new BeanClockIn("14", "500", "14"+getString(R.string.day), 0,0));
        beanGoldHistories.add(new BeanClockIn("20", "1000", "20"+getString(R.string.day), 0,0));
        beanGoldHistories.add(new BeanClockIn("28", "3733", "28"+getString(R.string.day), 0,1));
        clockInAdapter.addItems(beanGoldHistories, true);

        loadClockInInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (UserManager.getInstance().isLogin()) {
            loadPageData(); // 初始化最开始的数据
        } else {
            finish();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {

        // Three columns, with the item at index 4 spanning two; with five boxes, indexes 0 to 2
        // fill the first row and index 3 plus the wide index 4 fill the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 4) {
                    return 2;
                }
                return 1;
            }
        });
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clockInRecycleView.setLayoutManager(gridLayoutManager);
        clockInAdapter = new ClockInAdapter(mActivity);
        clockInRecycleView.setAdapter(clockInAdapter);

        listRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        dataListAdapter = new ClockInDataListAdapter(mActivity);
        listRecyclerView.setAdapter(dataListAdapter);

        String year = getString(R.string.year);
        String month = getString(R.string.month);
        // Joins year value, year suffix, month value and month suffix with no separators;
        // loadClockInInfo writes the same text again once the server date is set.
        tvDate.setText(String.format("%s%s%s%s", calendarAdapter.getYear(),year, calendarAdapter.getMonth(),month));

        //是否签到
        if (UserManager.getInstance().getUser().getClockedIn()) {
            btnClockIn.setText(R.string.signed_in);
            btnClockIn.setBackgroundResource(R.mipmap.ic_clock_in_gray);
        } else {
            btnClockIn.setText(getString(UserManager.getInstance().getUser().getIsSvip() ? R.string.deluxe_check_in : R.string.sign_in_now));
            btnClockIn.setBackgroundResource(R.mipmap.ic_clock_in_orange);
        }

        loadBanner();
        loadHomeList();
    }

    /**
     * The list starts visible and is hidden on a null response or a failure; a non-null response
     * with no items leaves it visible without adding anything.
     */
    private void loadHomeList() {
        listRecyclerView.setVisibility(View.VISIBLE);
        // Requests page 1 with the fixed argument "15".
        ApiClient.getInstance().requestHomeSelectIndex(mActivity, "15", 1, new ApiCallback<UpHomeSelectIndex>() {
            @Override
            public void onSuccess(UpHomeSelectIndex data) {
                if (data == null) {
                    listRecyclerView.setVisibility(View.GONE);
                    return;
                }
                listRecyclerView.setVisibility(View.VISIBLE);
                if (data.getData() != null && data.getData().size() > 0) {
                    dataListAdapter.addItems(data.getData(), true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called only when the game list is non-empty; the coupon icon is set only when the response
     * carries an icon object.
     */
    private void showBanner(BeanGameList data, List<BeanGame> gameList) {
        mBannerLayout.setVisibility(View.VISIBLE);
        mBanner.addBannerLifecycleObserver(mActivity);
        ClockInBannerAdapter bannerAdapter = new ClockInBannerAdapter(mActivity, gameList);
        if (data.getData().getIcon() != null)
            bannerAdapter.setCouponIconUrl(data.getData().getIcon().getCoupon());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new RectangleIndicator(mActivity));
        mBanner.setIndicatorSelectedColor(Color.parseColor("#68B7FF"));
        mBanner.setIndicatorNormalColor(Color.parseColor("#D8D8D8"));
        // Unselected indicators are 6dp wide and the selected one 16dp, all 6dp high with 6dp
        // gaps.
        mBanner.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(16));
        mBanner.setIndicatorHeight(BannerUtils.dp2px(6));
        mBanner.setIndicatorSpace(BannerUtils.dp2px(6));
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DensityUtils.dp2px(12f)));
        mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        // Pages rotate every 5000 ms.
        mBanner.setLoopTime(5000);
    }

    /**
     * The banner stays visible only when the response, its data and a non-empty game list are all
     * present; every other branch, including failure, hides it.
     */
    private void loadBanner() {
        ApiClient.getInstance().requestClockInBanner(mActivity, new ApiCallback<BeanGameList>() {
            @Override
            public void onSuccess(BeanGameList data) {
                if (null != data) {
                    if (null == data.getData()) {
                        mBannerLayout.setVisibility(View.GONE);
                    } else {
                        List<BeanGame> gameList = data.getData().getList();
                        if (null != gameList && gameList.size() > 0) {
                            showBanner(data, gameList);
                        } else {
                            mBannerLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mBannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mBannerLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The grid is first laid out at full height; the posted runnable runs after layout, records
     * expandedHeight and then clamps the container to collapsedHeight.
     */
    private void setupCalendar() {
        calendarAdapter = new CalendarAdapter(mActivity);
        calendarAdapter.setSelectedDrawable(getResources().getDrawable(R.drawable.bg_calendar_select));
        gridCalendar.setAdapter(calendarAdapter);
        updateCalendarLayout();
        collapsedHeight = DensityUtils.dp2px(73);
        gridCalendar.post(new Runnable() {
            @Override
            public void run() {
                // Skips the measurement if the screen closed before the layout pass.
                if(!ActivityUtils.isFinishing(ClockInActivity.this)) {
                    // For example, a grid measured at 300px with a 219px collapsed height gives
                    // expandedHeight 519.
                    expandedHeight = collapsedHeight + gridCalendar.getHeight();
                    ViewGroup.LayoutParams layoutParams = gridCalendarLayout.getLayoutParams();
                    layoutParams.height = collapsedHeight;
                    gridCalendarLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * The animated value runs between 0 and the grid's height, and each frame clamps it to at
     * least collapsedHeight. With collapsed 219 and expanded 519, expanding animates 0 to 300 and
     * ends at 300px, while collapsing goes 300 to 0 and ends at 219px.
     */
    private void toggleCalendar() {
        int start = 0, end = 0;
        if (expanded) {
            start = expandedHeight - collapsedHeight;
            end = 0;
        } else {
            start = 0;
            end = expandedHeight - collapsedHeight;
        }

        if(calendarAdapter != null) {
            // The adapter is told the new state before the flag flips, so it switches between its
            // collapsed and full-month rendering.
            calendarAdapter.setExpand(!expanded);
        }

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // The duration is read before expanded flips: collapsing has zero duration and snaps shut,
        // while expanding takes 500 ms.
        animator.setDuration(expanded ? 0 : 500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's height change is queued on the main thread before the container's
                // layout params are replaced.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = gridCalendarLayout.getLayoutParams();
                        layoutParams.height = Math.max(((Integer) animation.getAnimatedValue()),
                                collapsedHeight);
                        gridCalendarLayout.setLayoutParams(layoutParams);
                    }
                });
            }
        });
        // The flag must flip before updateCalendarLayout so that margins, arrow and week row match
        // the new state.
        expanded = !expanded;

        updateCalendarLayout();

        animator.start();
    }

    /**
     * When expanded, the grid has no top margin, the arrow points up and the week header shows;
     * when collapsed, it gets an 18dp top margin, the arrow points down and the header is gone.
     * The bottom margin is always 0.
     */
    private void updateCalendarLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridCalendar.getLayoutParams();
        if (expanded) {
            layoutParams.topMargin = 0;
            calendarDrawIv.setImageResource(R.mipmap.ic_today_sign_calendar_draw_up);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(18);
            calendarDrawIv.setImageResource(R.mipmap.ic_today_sign_calendar_draw_down);
        }
        layoutParams.bottomMargin = 0;
        gridCalendar.setLayoutParams(layoutParams);

        weekLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a waiting dialog and, on success, repaints every server-driven part of the page. Both
     * signIn and signAgain call it afterwards so the calendar and counters pick up the new
     * check-in.
     */
    private void loadClockInInfo() {
        ProgressDialogUtils.showWaiting(mActivity);
        ApiClient.getInstance().requestClockInInfo(mActivity, new ApiCallback<JBeanClockIn>() {
            @Override
            public void onSuccess(JBeanClockIn result) {
                clockInData = result.getData();
                ProgressDialogUtils.dismissProgressDialog();

                //  日历控件
                calendarAdapter.setDate(result.getTime() * 1000L);

                List<String> selectedCalendar = result.getData().getClockInDate();
                calendarAdapter.setSelected(selectedCalendar);

                // Days in the repair list get a gray background and a click handler that starts
                // the make-up flow for that day.
                List<String> repairDate = result.getData().getRepairDate();
                calendarAdapter.setCanSignAgainDays(repairDate, getResources().getDrawable(R.drawable.shape_gray_r8), new CalendarAdapter.OnSignListener() {
                    @Override
                    public void onSignClick(String day) {
                        supplementSign(day);
                    }
                });

                // 首次加载时不展开日历
                if (firstLoad) {
                    firstLoad = false;
                    calendarAdapter.setExpand(false);
                }

                //  宝箱列表
                List<JBeanClockIn.DataBean.GoldBoxBean> goldBox = result.getData().getGoldBoxList();
                boolean is_open_new_role = result.getData().isIs_open_new_role();
                List<BeanClockIn> beanGoldHistories = new ArrayList<>();
                String updateMsg = result.getData().getUpdate_msg();
                // Shown on every successful reload whenever the message is non-empty, including
                // the reload after a check-in.
                if (!isEmpty(updateMsg)) {
                    Common2Dialog dialog = new Common2Dialog(ClockInActivity.this);
                    dialog.setMsg(updateMsg);
                    dialog.show();
                }
                // A null or empty box list still replaces the placeholders, with an empty list.
                if (goldBox != null && !goldBox.isEmpty()) {
                    for (JBeanClockIn.DataBean.GoldBoxBean goldBoxBean : goldBox) {
                        beanGoldHistories.add(new BeanClockIn(String.valueOf(goldBoxBean.getBoxNum()), String.valueOf(goldBoxBean.getGold()),
                                String.format(getString(R.string.day_1), goldBoxBean.getBoxNum()), goldBoxBean.getState(), goldBoxBean.getNeed_share()));
                    }
                }
                clockInAdapter.setisNewRole(is_open_new_role);
                clockInAdapter.addItems(beanGoldHistories, true);
                //  月份统计
                tvDate.setText(String.format("%s%s%s%s", calendarAdapter.getYear(), getString(R.string.year), calendarAdapter.getMonth(), getString(R.string.month)));
                // Counts the dates signed this month; for example, 12 dates show 12 in the
                // highlight color, and a null list shows 0.
                String dateTimes = selectedCalendar == null ? "0" : String.valueOf(selectedCalendar.size());
                tvClockSum.setText(Html.fromHtml(String.format("本月签到总天数：<font color=#686EFF>%s</font>", dateTimes)));

                //  连续签到
                int continuousDay = result.getData().getContinuousDay(); // 连续签到天数
                tvDescribe.setText(String.valueOf(continuousDay));

                //  可补签次数
                surplusRepairNum = result.getData().getSurplusRepairNum();
                String repairNum = String.format(getString(R.string.remaining_times_of_re_signing), surplusRepairNum);
                // Only the number inside the formatted sentence is colored.
                SpanHelper.setHighlightText(tvSignAgain, repairNum, String.valueOf(surplusRepairNum), R.color.color_686eff);

                //  签到提示
                String title = result.getData().getTitle();
                if (!TextUtils.isEmpty(title)) {
                    tvClockInTip.setText(Html.fromHtml(title));
                    tvClockInTip.setVisibility(View.GONE);
                } else {
                    tvClockInTip.setVisibility(View.GONE);
                }
                // The rules entrance is shown only when the server sends rule text, the same text
                // the entrance opens.
                signRuleEntrance.setVisibility(isEmpty(result.getData().getText1()) ? View.GONE : View.VISIBLE);
                svip = result.getData().isSvip();
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Dismisses a waiting dialog that may still be up, unless the screen is already finishing. Any
     * exception is swallowed so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (!isDestroyed() && !isFinishing()) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        } catch ( Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Makes up the given day after the user confirms in the dialog from supplementSign. The
     * success dialog highlights the gold amount, then the page reloads.
     */
    private void signAgain(String day) {
        ProgressDialogUtils.showWaiting(mActivity);
        ApiClient.getInstance().requestSignAgain(mActivity, day, new ApiCallback<JBeanClockIn>() {
            @Override
            public void onSuccess(JBeanClockIn result) {
                ProgressDialogUtils.dismissProgressDialog();
                SignAgainSucessDialog dialog = new SignAgainSucessDialog(ClockInActivity.this);
                String gold = result.getData().getGoldNum();
                String msg = String.format(getString(R.string.congratulations_on_getting), gold);
                dialog.setMsg(SpanHelper.getHighlightText(mActivity, msg, gold, R.color.color_FFB400));
                dialog.show();

                loadClockInInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * A logged-out user is sent to login without a result, and a user already signed in today gets
     * a toast. Otherwise SVIP users, or users whose saved tip preference is set, sign in at once;
     * everyone else sees the tip dialog offering the VIP center or a plain check-in.
     */
    private void handleSignClick() {
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        //是否已经签到
        if (UserManager.getInstance().getUser().getClockedIn()) {
            ToastUtil.show(mActivity, getString(R.string.signed_in_today));
        } else {
            // 满足条件时直接签到，否则弹出签到提示
            boolean needShow = svip || AppPrefs.getInstance().isClockInTips();
            if (needShow) {
                signIn();
            } else {
                // One tip dialog is reused across taps; its checkbox and both buttons are reset on
                // each show.
                if (clockInTipDialog == null) {
                    clockInTipDialog = new ClockInTipDialog(mActivity);
                }
                clockInTipDialog.setCheckBox(false);
                clockInTipDialog.setPositiveBtn(getString(R.string.svip_sign_in), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionNavigator.openVipCenterForResult(mActivity, REQUEST_CODE_SVIP);
                    }
                });
                clockInTipDialog.setCancelBtn(getString(R.string.general_sign_in), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signIn();
                    }
                });
                // The extra-gold figure is filled only once info has loaded.
                if (clockInData != null) {
                    clockInTipDialog.setMsgGold(clockInData.getSvipExtraGold());
                }

                if (!clockInTipDialog.isShowing()) {
                    clockInTipDialog.show();
                }
            }
        }
    }

    /**
     * On success the cached gold and clocked-in flag are updated and the button greys out. The
     * success dialog appears only if points were delivered through showPointsDialog; the result is
     * then posted on RxBus and the page reloads.
     */
    private void signIn() {
        ProgressDialogUtils.showWaiting(mActivity);
        ApiClient.getInstance().requestClockIn(mActivity, new ApiCallback<JBeanClockIn>() {

            // Points arrive through showPointsDialog before onSuccess on the same callback, and are kept here
            // so the success dialog can list them.
            private List<BeanPoints> pointsList;

            @Override
            public void showPointsDialog(Activity activity, List<BeanPoints> beanPointsList) {
                pointsList = beanPointsList;
            }

            @Override
            public void onSuccess(JBeanClockIn result) {
                ProgressDialogUtils.dismissProgressDialog();
                int gold = result.getData().getGold();
                UserManager.getInstance().updateGold(gold);

                UserManager.getInstance().getUser().setClockedIn(true);
                btnClockIn.setText(getString(R.string.signed_in));
                btnClockIn.setBackgroundResource(R.mipmap.ic_clock_in_gray);

                // With no points list, no success dialog is shown, though the state still updates.
                if (null != pointsList && !pointsList.isEmpty()) {
                    ClockInSuccessDialog clockInSuccessDialog = new ClockInSuccessDialog(mActivity);
                    clockInSuccessDialog.setMsg(ApiCallback.formatPoints(pointsList), result.getData().isSvip(),
                            clockInData == null ? "" : clockInData.getSvipExtraGold());
                    clockInSuccessDialog.show();
                }

                // Broadcasts the check-in result to other subscribers in the app.
                RxBus.getDefault().post(result);

                loadClockInInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    private void supplementSign(String day) {
        // No loading indicator is shown here, yet both callbacks dismiss one; error toasts are
        // suppressed so onFail can pick its own message.
        ApiClient.getInstance().requestSignAgainInfo(mActivity, day, new ApiCallback<JBeanClockIn>() {

            @Override
            public void onSuccess(JBeanClockIn result) {
                ProgressDialogUtils.dismissProgressDialog();
                // Created only on the first make-up request, so later days reuse the gold number
                // from that first response; only the commit listener is replaced per day.
                if (msgDialog == null) {
                    msgDialog = new ClockInMsgDialog(mActivity, 1, result.getData().getGoldNum(),
                            getString(R.string.supplementary_signature));
                }
                msgDialog.setCommitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signAgain(day);
                    }
                });

                if (!msgDialog.isShowing()) {
                    msgDialog.show();
                }
            }

            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (code == -14) { // 需要购买SVIP
                    if (svipImageDialog == null) {
                        svipImageDialog = new CommonTopImageDialog(ClockInActivity.this, true);
                    }
                    svipImageDialog.setMsg(msg);
                    svipImageDialog.setImage(R.mipmap.ic_clock_tip_svip);
                    svipImageDialog.setPositiveBtn(getString(R.string.activate_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAnalytics.getInstance().logEvent(mActivity, "Sign_in_popup_recharge");   // 签到弹窗充值埋点
                            ActionNavigator.openVipCenterForResult(mActivity, REQUEST_CODE_SVIP);
                        }
                    });
                    if (!svipImageDialog.isShowing())
                        svipImageDialog.show();
                } else {
                    // Any other failure code shows the server's message as a toast.
                    ToastUtil.show(ClockInActivity.this, msg);
                }
            }
        });
    }

    /**
     * A fast-click guard drops rapid repeat taps before dispatching by view id.
     */
    @OnClick({R.id.ivBack, R.id.iv_calendar_draw, R.id.btnClockIn, R.id.sign_rule_entrance})
    public void onClick(View v) {
        if(ViewStyler.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_calendar_draw:
                toggleCalendar();
                break;
            case R.id.btnClockIn:
                handleSignClick();
                break;
            case R.id.sign_rule_entrance://签到规章制度
                DialogFactory.getInstance().showClockInRule(ClockInActivity.this, clockInData.getText1());
                break;
        }
    }

}
