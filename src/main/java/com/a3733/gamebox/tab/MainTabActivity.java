/*
 * Builds the main screen: a bottom row of radio-button tabs generated from the style config held
 * by HomeConfig, each tab bound to a lazily created fragment shown in one container. onCreate runs
 * initTabs, which turns every recognised tab entry into a RadioButton tagged with its BeanTabData
 * and registered by id, then checks and shows the first tab before attaching the check listener.
 * Later checks go through onCheckedChanged, which maps the button's tag to a cached fragment with
 * getFragmentForTab and swaps it in with showFragment, tracked through currentFragment.
 * onPostCreate then refreshes the user, checks for updates and opens a push ad passed in through
 * start.
 */
package com.a3733.gamebox.tab;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanStyleData;
import com.a3733.gamebox.bean.BeanTabData;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.tab.fragment.community.CommunityTabFragment;
import com.a3733.gamebox.tab.fragment.home.HomeBuyXiaoHaoFragment;
import com.a3733.gamebox.tab.fragment.home.HomeSellXiaoHaoFragment;
import com.a3733.gamebox.tab.fragment.home.HomeTabFragment;
import com.a3733.gamebox.tab.fragment.home.HomeTransactionFragment;
import com.a3733.gamebox.tab.fragment.mine.MineTabFragment;
import com.a3733.gamebox.tab.fragment.mine.TransactionMineTabFragment;
import com.a3733.gamebox.tab.fragment.strategy.StrategyFragment;
import com.a3733.gamebox.tab.fragment.strategy.StrategyTabFragment;
import com.a3733.gamebox.tab.fragment.video.VideoTabFragment;
import com.a3733.gamebox.tab.fragment.welfare.WelfareFragment;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.xiaohao.MainXiaoHaoFragment;
import com.a3733.gamebox.widget.ScaleAnimRadioGroup;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiManager;
import app.api.ApiCallback;

import app.push.PushManager;
import app.user.HomeConfig;
import app.user.AppUpdater;
import app.user.TabStyler;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

/**
 * 底部选项卡
 */
public class MainTabActivity extends BaseTabActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.rgTab)
    ScaleAnimRadioGroup rgTab;

    /**
     * The fragment now visible in the container, set only by showFragment, which hides it before
     * showing the next one; null until the first fragment is shown.
     */
    public Fragment currentFragment;
    public HomeTabFragment homeTabFragment;
    public HomeTransactionFragment homeTransactionFragment;
    public MainXiaoHaoFragment xiaoHaoFragment;
    public MineTabFragment mineFragment;
    public TransactionMineTabFragment transactionMineFragment;
    public VideoTabFragment videoFragment;
    public CommunityTabFragment communityFragment;
    public WelfareFragment welfareFragment;
    public StrategyFragment strategyFragment;
    public StrategyTabFragment strategyInfoFragment;
    public HomeSellXiaoHaoFragment homeSellFragment;
    public HomeBuyXiaoHaoFragment homeBuyFragment;
    public StrategyTabFragment strategyTabFragment;
    public BeanStyleData styleData;
    public BeanPushAd pushAd;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starts at 0, so the
     * first press always shows the prompt.
     */
    public long lastBackPressTime;

    /**
     * Keyed by each button's id, which addTabButton sets to the button's hashCode, so
     * onCheckedChanged can map the checkedId it receives back to the button and its BeanTabData
     * tag.
     */
    public Map<Integer, RadioButton> radioButtonsById;

    public static void start(Context context, BeanPushAd pushAd) {
        Intent intent = new Intent(context, MainTabActivity.class);
        if (pushAd != null) {
            // Stored under the same "serializable" key that parseIntentData reads; with a null ad
            // the extra is left out and pushAd stays null.
            intent.putExtra("serializable", pushAd);
        }
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public boolean shouldUseDefaultLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Returns null when the extra is absent, which onPostCreate treats as no ad to open.
            pushAd = (BeanPushAd) intent.getSerializableExtra("serializable");
        }
    }

    /**
     * Fallback label used only when the tab config gives no title; "news" and "glnews" share one
     * string, and an unrecognised name yields an empty label.
     */
    public final String getTabTitle(String name) {
        switch (name) {
            case "video": // 视频
                return getString(R.string.tab_video);
            case "gl": // 攻略
                return getString(R.string.strategy);
            case "dynamic": // 社区
                return getString(R.string.tab_community);
            case "news": // 资讯
                return getString(R.string.tab_infomation);
            case "glnews": // 攻略资讯
                return getString(R.string.tab_infomation);
            case "welfare": // 福利
                return getString(R.string.welfare);
            case "mine": // 我的
                return getString(R.string.tab_mine);
            case "trade": // 小号交易
                return getString(R.string.tab_xiaohao);
            case "trade_buy": // 购买
                return getString(R.string.tab_buy_account);
            case "trade_sell": // 出售
                return getString(R.string.tab_sell_account);
            case "trade_conclude": // 成交公示
                return getString(R.string.tab_transaction);
            default:
                return "";
        }
    }

    /**
     * Checking the first button here runs before onCreate attaches the listener, so this call
     * alone picks and returns the first fragment.
     */
    public final Fragment getDefaultFragment() {
        if (rgTab.getChildCount() > 0) {
            RadioButton radioButton = (RadioButton) rgTab.getChildAt(0);
            radioButton.setChecked(true);
            return getFragmentForTab(radioButton);
        }
        // No button is checked in this case; the returned fragment is shown without any tab being
        // selected.
        return getFragmentForTab(null); // 没有选项卡，默认使用"我的"
    }

    /**
     * 添加一个底部选项卡
     *
     * @param color   颜色
     * @param tabData 数据
     */
    public final void addTabButton(int color, BeanTabData tabData) {
        // Unrecognised names are dropped, so the bar holds only tabs for which getFragmentForTab
        // and getTabIconRes have a case.
        if (!isKnownTab(tabData.getName()))
            return;

        int blue = getResources().getColor(R.color.tab_blue);
        int green_tab = getResources().getColor(R.color.tab_green);
        int black = Color.parseColor("#c6c6c6");
        int gray = Color.parseColor("#999999");
        RadioButton radioButton = new RadioButton(this);
        // Color 1 selects the blue scheme (blue when checked, #c6c6c6 otherwise); any other value
        // selects green with #999999. The checked state is listed first because a ColorStateList
        // uses the first matching entry and the empty set matches every state.
        radioButton.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{color == 1 ? blue : green_tab, color == 1 ? black : gray}));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        radioButton.setButtonDrawable(null);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(getTabIconRes(color, tabData.getName(), true)));
        // Added after the checked state for the same reason: the empty state set matches
        // everything, so adding it first would hide the selected icon.
        stateListDrawable.addState(new int[]{}, getResources().getDrawable(getTabIconRes(color, tabData.getName(), false)));
        // setCompoundDrawables draws using the drawable's own bounds, so without these bounds the
        // icon would have zero size.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, stateListDrawable, null, null);

        // A title from the config wins; the expanded trade tabs built in initTabs carry no title,
        // so they always use getTabTitle.
        radioButton.setText(!TextUtils.isEmpty(tabData.getTitle()) ? tabData.getTitle() : getTabTitle(tabData.getName()));
        radioButton.setGravity(Gravity.CENTER);
        // The id must match the map key on the next line, since RadioGroup reports this id to
        // onCheckedChanged.
        radioButton.setId(radioButton.hashCode());
        radioButton.setTag(tabData);
        radioButton.setPadding(0, DisplayUtil2.dpToPx(5.0F), 0, DisplayUtil2.dpToPx(5.0F));
        radioButtonsById.put(radioButton.hashCode(), radioButton);
        // Zero width with weight 1 makes the buttons share the bar evenly, e.g. four tabs each
        // take a quarter of its width.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        rgTab.addView(radioButton, layoutParams);
    }

    /**
     * Returns the icon pair for the scheme chosen by color, as in addTabButton; an unknown name
     * yields 0, which addTabButton never reaches because it filters with isKnownTab first.
     */
    public final int getTabIconRes(int color, String name, boolean checked) {
        if (color == 1) {
            switch (name) {
                case "video": // 视频
                    return checked ? R.mipmap.tab_blue_video_sel : R.mipmap.tab_blue_video;
                case "gl": // 攻略
                    return checked ? R.mipmap.tab_blue_strategy_sel : R.mipmap.tab_blue_strategy;
                case "dynamic": // 社区
                    return checked ? R.mipmap.tab_blue_community_sel : R.mipmap.tab_blue_community;
                case "news": // 资讯
                    return checked ? R.mipmap.tab_blue_information_sel : R.mipmap.tab_blue_information;
                case "glnews": // 攻略资讯
                    return checked ? R.mipmap.tab_blue_strategy_info_sel : R.mipmap.tab_blue_strategy_info;
                case "welfare": // 福利
                    return checked ? R.mipmap.tab_blue_wealfare_sel : R.mipmap.tab_wealfare;
                case "mine": // 我的
                    return checked ? R.mipmap.tab_blue_mine_sel : R.mipmap.tab_blue_mine;
                case "trade": // 小号交易
                    return checked ? R.mipmap.tab_blue_transaction_sel : R.mipmap.tab_blue_transaction;
                case "trade_buy": // 购买
                    return checked ? R.mipmap.tab_blue_buy_account_sel : R.mipmap.tab_blue_buy_account;
                case "trade_sell": // 出售
                    return checked ? R.mipmap.tab_blue_sell_account_sel : R.mipmap.tab_blue_sell_account;
                case "trade_conclude": // 成交公示
                    return checked ? R.mipmap.tab_blue_conclude_sel : R.mipmap.tab_blue_conclude;
                default:
                    return 0;
            }

        }
        switch (name) {
            case "video": // 视频
                return checked ? R.mipmap.tab_video_sel : R.mipmap.tab_video;
            case "gl": // 攻略
                return checked ? R.mipmap.tab_strategy_sel : R.mipmap.tab_strategy;
            case "dynamic": // 社区
                return checked ? R.mipmap.tab_community_sel : R.mipmap.tab_community;
            case "news": // 资讯
                return checked ? R.mipmap.tab_information_sel : R.mipmap.tab_information;
            case "glnews": // 攻略资讯
                return checked ? R.mipmap.tab_strategy_info_sel : R.mipmap.tab_strategy_info;
            case "mine": // 我的
                return checked ? R.mipmap.tab_mine_sel : R.mipmap.tab_mine;
            case "trade": // 小号交易
                return checked ? R.mipmap.tab_transaction_sel : R.mipmap.tab_transaction;
            case "trade_buy": // 购买
                return checked ? R.mipmap.tab_buy_account_sel : R.mipmap.tab_buy_account;
            case "trade_sell": // 出售
                return checked ? R.mipmap.tab_sell_account_sel : R.mipmap.tab_sell_account;
            case "trade_conclude": // 成交公示
                return checked ? R.mipmap.tab_conclude_sel : R.mipmap.tab_conclude;
            case "welfare": // 福利
                return checked ? R.mipmap.tab_wealfare_sel : R.mipmap.tab_wealfare;
            default:
                return 0;
        }
    }

    /**
     * Each fragment is created once and cached in its field, so switching tabs reuses the same
     * instance and showFragment can just hide and show it; a null button falls back to the mine
     * fragment and an unmatched name returns null.
     */
    public final Fragment getFragmentForTab(RadioButton radioButton) {
        if (radioButton == null) {
            if (mineFragment == null) {
                mineFragment = MineTabFragment.newInstance(transparentStatusBar);
            }
            return mineFragment;
        }

        Fragment fragment = null;
        BeanTabData tabData = (BeanTabData) radioButton.getTag();
        String name = tabData.getName();
        switch (name) {
            case "video":
                if (videoFragment == null) {
                    videoFragment = VideoTabFragment.newInstance(transparentStatusBar);
                }
                fragment = videoFragment;
                break;
            case "gl":
                // Style 1 builds a StrategyTabFragment with false, style 2 a StrategyFragment, and
                // any other style reuses the instance that the "glnews" tab also uses.
                if (tabData.getStyle() == 1) {
                    if (strategyTabFragment == null) {
                        strategyTabFragment = StrategyTabFragment.newInstance(transparentStatusBar, false);
                    }
                    fragment = strategyTabFragment;
                } else if (tabData.getStyle() == 2) {
                    if (strategyFragment == null) {
                        strategyFragment = StrategyFragment.newInstance(transparentStatusBar);
                    }
                    fragment = strategyFragment;
                } else {
                    // 其他样式与攻略资讯共用
                    if (strategyInfoFragment == null) {
                        strategyInfoFragment = StrategyTabFragment.newInstance(transparentStatusBar, true);
                    }
                    fragment = strategyInfoFragment;
                }
                break;
            case "glnews":
                if (strategyInfoFragment == null) {
                    strategyInfoFragment = StrategyTabFragment.newInstance(transparentStatusBar, true);
                }
                fragment = strategyInfoFragment;
                break;
            case "dynamic":
                if (communityFragment == null) {
                    communityFragment = CommunityTabFragment.newInstance(transparentStatusBar);
                }
                fragment = communityFragment;
                break;
            case "news":
                if (homeTabFragment == null) {
                    homeTabFragment = HomeTabFragment.newInstance(transparentStatusBar, tabData.getStyle());
                }
                fragment = homeTabFragment;
                break;
            case "welfare":
                if (welfareFragment == null) {
                    welfareFragment = WelfareFragment.newInstance(transparentStatusBar);
                }
                fragment = welfareFragment;
                break;
            case "mine":
                // Styles 2 and 3 both store into transactionMineFragment, so only the first style
                // to reach this point decides how that instance was created.
                if (tabData.getStyle() == 2) {
                    if (transactionMineFragment == null) {
                        transactionMineFragment = TransactionMineTabFragment.newInstance(transparentStatusBar);
                    }
                    fragment = transactionMineFragment;
                } else if (tabData.getStyle() == 3) {
                    if (transactionMineFragment == null) {
                        transactionMineFragment = TransactionMineTabFragment.newInstance(transparentStatusBar, true);
                    }
                    fragment = transactionMineFragment;
                } else {
                    if (mineFragment == null) {
                        mineFragment = MineTabFragment.newInstance(transparentStatusBar);
                    }
                    fragment = mineFragment;
                }
                break;
            case "trade":
                if (xiaoHaoFragment == null) {
                    xiaoHaoFragment = MainXiaoHaoFragment.newInstance(transparentStatusBar);
                }
                fragment = xiaoHaoFragment;
                break;
            case "trade_buy":
                if (homeBuyFragment == null) {
                    homeBuyFragment = HomeBuyXiaoHaoFragment.newInstance(transparentStatusBar, tabData.getStyle());
                }
                fragment = homeBuyFragment;
                break;
            case "trade_sell":
                if (homeSellFragment == null) {
                    homeSellFragment = HomeSellXiaoHaoFragment.newInstance(transparentStatusBar);
                }
                fragment = homeSellFragment;
                break;
            case "trade_conclude":
                if (homeTransactionFragment == null) {
                    homeTransactionFragment = HomeTransactionFragment.newInstance(transparentStatusBar);
                }
                fragment = homeTransactionFragment;
                break;
        }
        return fragment;
    }

    /**
     * Must list the same names as the switches in getFragmentForTab, getTabTitle and
     * getTabIconRes, since addTabButton relies on it to skip anything those methods cannot handle.
     */
    public final boolean isKnownTab(String name) {
        switch (name) {
            case "video":
            case "gl":
            case "glnews":
            case "dynamic":
            case "news":
            case "welfare":
            case "mine":
            case "trade":
            case "trade_buy":
            case "trade_sell":
            case "trade_conclude":
                return true;
            default:
                return false;
        }
    }

    // 底部选项卡
    public final void initTabs() {
        // Created before the early return so onCheckedChanged can always query it, even when no
        // tabs are configured.
        radioButtonsById = new HashMap<>();
        styleData = HomeConfig.getInstance().getStyleData();
        if (styleData == null) { // 未配置时不添加选项卡
            return;
        }

        int color = styleData.getColor();
        List<BeanTabData> tabData = styleData.getTab();
        if (tabData != null && !tabData.isEmpty()) {
            for (BeanTabData navData : tabData) {
                // A "trade" entry with style 2 or 3 becomes three tabs in this order, buy, sell
                // and conclude, each carrying the entry's style; any other style adds the single
                // trade tab.
                if ("trade".equals(navData.getName()) && (navData.getStyle() == 2 || navData.getStyle() == 3)) {
                    BeanTabData buy = new BeanTabData();
                    buy.setName("trade_buy");
                    buy.setStyle(navData.getStyle());
                    addTabButton(color, buy);

                    BeanTabData sell = new BeanTabData();
                    sell.setName("trade_sell");
                    sell.setStyle(navData.getStyle());
                    addTabButton(color, sell);

                    BeanTabData conclude = new BeanTabData();
                    conclude.setName("trade_conclude");
                    conclude.setStyle(navData.getStyle());
                    addTabButton(color, conclude);
                } else {
                    addTabButton(color, navData);
                    // Records in HomeConfig that the transaction-style mine tab is in use; style 3
                    // reaches the same fragment field but does not set this flag.
                    if (navData.getName().equals("mine") && navData.getStyle() == 2) {
                        HomeConfig.getInstance().setTransactionMineTab(true);
                    }
                }

            }
        }
    }

    /**
     * Hides the previous fragment and either shows the cached one or adds it to the container the
     * first time, all in one transaction.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.layoutContainer, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even if the activity state has
        // already been saved, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Requests the user profile and stores the result through UserManager; on failure null is
     * passed to saveUser instead.
     */
    public final void loadUserInfo() {
        ApiManager.getInstance().getUserInfo(false, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                BeanUser data = jBeanUser.getData();
                UserManager.getInstance().saveUser(activity, data);
            }

            @Override
            public void onFail(int statusCode, String msg) {
                UserManager.getInstance().saveUser(activity, null);
            }
        });
    }

    // 返回键双击退出
    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within 2000 ms: a press at 10000 followed by one at
        // 11500 gives 1500 and exits, while one at 12500 gives 2500 and just shows the prompt
        // again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
            // Ends the whole process after the activity finishes, not just this screen.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(activity, getString(R.string.exit_once_again));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not created by addTabButton returns null and the change is ignored, as is a tab
        // whose fragment lookup returns null.
        RadioButton radioButton = radioButtonsById.get(checkedId);
        if (radioButton != null) {
            Fragment frag = getFragmentForTab(radioButton);
            if (frag != null) {
                showFragment(frag);
                // Releases any playing video so playback does not keep running inside the fragment
                // just hidden.
                JCVideoPlayer.releaseAllVideos();
                ActivityUtils.setStatusBarDarkMode(activity, !TabStyler.getInstance().hasTopBg());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTabs();

        // On a fresh start the first tab is checked and shown. Setting it checked here happens
        // before the listener is attached on line 492, so onCheckedChanged does not fire twice for
        // it. After a state restore the restored tab fragments are removed first, and the first
        // tab is then shown the same way.
        if (savedInstanceState != null) {
            removeRestoredTabFragments();
        }
        Fragment fragment = getDefaultFragment();
        if (fragment != null) {
            showFragment(fragment);
        }
        rgTab.setOnCheckedChangeListener(this);
        ActivityUtils.setStatusBarDarkMode(activity, !TabStyler.getInstance().hasTopBg());
    }

    /**
     * After a state restore the FragmentManager brings back the fragments that were in the
     * container, while the cached fields here start null; removing them keeps fresh instances from
     * being stacked over the restored ones.
     */
    private void removeRestoredTabFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            // A fragment added to a container takes that container's id, which is how only the tab
            // fragments are picked out here.
            if (f != null && f.getId() == R.id.layoutContainer) {
                ft.remove(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        ToastUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once creation is complete, after the first tab is already on screen.
        loadUserInfo();

        AppUpdater appUpdater = new AppUpdater(activity);
        appUpdater.requestUpdateCheck(false, true);

        // Set only when the activity was started with an ad through start.
        if (pushAd != null) {
            AppTagUtils.openPushAd(activity, pushAd);
        }

        // as the main tabs do: a sign-in reports to the push client (UmengAnalytics.onLogin)
        PushManager.getInstance().init(getApplication());
    }

    @Override
    public void onResume() {
        // Analytics are initialised before the base onResume runs, on every resume.
        UmengAnalytics.getInstance().init(activity);
        super.onResume();
    }

}
