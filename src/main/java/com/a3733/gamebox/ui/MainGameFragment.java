package com.a3733.gamebox.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanCouponFisrtReceive;
import com.a3733.gamebox.bean.JBeanFirstCoupon;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.etc.LimitTimeWelfareActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.index.TabCategoryFragment;
import com.a3733.gamebox.ui.index.TabJingxuanFragment;
import com.a3733.gamebox.ui.index.TabNewGameFragment;
import com.a3733.gamebox.ui.index.TabRankFragment;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.dialog.CertificationCheckDialog;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;
import app.api.ServerConfig;

import app.user.HomeConfig;
import app.user.TabStyler;
import app.user.UserManager;

import app.util.CouponHelper;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;

@Deprecated
public class MainGameFragment extends BaseTabFragment {

    public static MainGameFragment newInstance(boolean immersiveStatusBar) {
        MainGameFragment fragment = new MainGameFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", immersiveStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;


    @BindView(R.id.ivLimitWelfareCertification)
    ImageView ivLimitWelfareCertification;

    @BindView(R.id.tvTimeLimitWelfare)
    TextView tvTimeLimitWelfare;
    @BindView(R.id.llWelfareEnter)
    LinearLayout llWelfareEnter;

    @BindView(R.id.ivFirstReceiveCoupon)
    ImageView ivFirstReceiveCoupon;

    public Disposable subscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rank;
    }

    @Override
    public void readArguments() {

    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addItem(new TabJingxuanFragment(), getString(R.string.carefully_chosen));
        pagerAdapter.addItem(new TabNewGameFragment(), getString(R.string.new_game));
        tabCategoryFragment = new TabCategoryFragment();
        pagerAdapter.addItem(tabCategoryFragment, getString(R.string.tab_category));
        pagerAdapter.addItem(TabRankFragment.newInstance(), getString(R.string.tab_rank));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);


        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(currentPageIndex);

        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);

        ivTopBarBg.post(new Runnable() {
            @Override
            public void run() {
                if (ivTopBarBg != null) {
                    ViewGroup.LayoutParams lp = ivTopBarBg.getLayoutParams();
                    if (lp == null) {
                        return;
                    }
                    lp.height += DisplayUtil2.getStatusBarHeight(getResources());
                    ivTopBarBg.setLayoutParams(lp);
                }
            }
        });


        adjustWelfareEnterMargin();
    }

    public final void fetchFirstCoupon() {
        // 首次领取优惠券
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().getFirstCoupon(activity, new ApiCallback<JBeanFirstCoupon>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanFirstCoupon bean) {
                ProgressDialogUtils.dismissProgressDialog();
                JBeanFirstCoupon.DataBean dataBean = bean.getData();
                if (null != dataBean) {
                    forwardCoupons(MainGameFragment.this, dataBean.getCoupon());
                }
            }
        });
    }

    public static void forwardCoupons(MainGameFragment context, List<JBeanFirstCoupon.CouponBean> couponBeans) {
        context.showCouponDialog(couponBeans);
    }

    public static Activity getHostActivity(MainGameFragment fragment) {
        return fragment.activity;
    }

    public static Activity getParentActivity(MainGameFragment fragment) {
        return fragment.activity;
    }


    public final void checkFirstReceiveCoupon() {
        // 判断是否领取过优惠券
        GameApi.getInstance().isFirstCouponReceivable(activity, new ApiCallback<JBeanCouponFisrtReceive>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanCouponFisrtReceive bean) {
                if (destroyed) return;
                if (bean.getData().isIsReceive()) {
                    ivFirstReceiveCoupon.setVisibility(View.GONE);
                } else {
                    ivFirstReceiveCoupon.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public final void adjustWelfareEnterMargin() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llWelfareEnter.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        lp.setMargins(0, 0, DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(60));

        llWelfareEnter.setLayoutParams(lp);
    }


    public final void showCouponDialog(List<JBeanFirstCoupon.CouponBean> couponlist) {

        CouponHelper.getInstance().showCoupon(activity);
    }

    public int currentPageIndex = 0;

    public TabCategoryFragment tabCategoryFragment;

    public boolean onBackPressed() {
        // 当前页是分类页时，交给 TabCategoryFragment 处理后退
        if (null == this.viewPager) {
            return false;
        } else if (this.viewPager.getCurrentItem() == 2) {
            return null == this.tabCategoryFragment ? false : this.tabCategoryFragment.onBackPressed();
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(subscription);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (viewPager.getCurrentItem() != currentPageIndex) {
                viewPager.setCurrentItem(currentPageIndex, true);
            }
        }
    }

    @Override
    public void onShownChanged(boolean shown, boolean isLazyInit) {
        super.onShownChanged(shown, isLazyInit);

        if (isLazyInit) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());

            subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(@NonNull String subjectData) throws Exception {
                    if ("tab_rank".equals(subjectData)) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(3);
                        }
                    } else if ("float_image_certification_show".equals(subjectData)) {
                        // 显示实名认证悬浮图标
                        if (ivLimitWelfareCertification != null) {
                            ivLimitWelfareCertification.setVisibility(View.VISIBLE);

                        }
                    } else if ("float_image_certification_hide".equals(subjectData)) {
                        if (ivLimitWelfareCertification != null) {
                            ivLimitWelfareCertification.setVisibility(View.GONE);
                        }
                    } else if ("float_image_first_coupon_show".equals(subjectData)) {
                        // 显示首次领券悬浮图标
                        if (ivFirstReceiveCoupon != null) {
                            ivFirstReceiveCoupon.setVisibility(View.VISIBLE);

                        }
                    } else if ("float_image_first_coupon_hide".equals(subjectData)) {
                        if (ivFirstReceiveCoupon != null) {
                            ivFirstReceiveCoupon.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

        if (shown) {
            if (ServerConfig.getInstance().isPlatformA()) {
                btnSearch.setTextColor(Color.RED);
            } else if (ServerConfig.getInstance().isPlatformC()) {
                btnSearch.setTextColor(Color.GREEN);
            } else {
                btnSearch.setTextColor(activity.getResources().getColor(R.color.gray120));
            }

            downloadBadgeView.register(activity);

            // 是否可以领取首次优惠券
            checkFirstReceiveCoupon();

        } else {
            downloadBadgeView.unregister();
        }


    }

    public void setPagerCurrentItem(int i) {
        if (null != viewPager) {
            viewPager.setCurrentItem(i, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (HomeConfig.getInstance().isWelfareEnabled()) {
            if (HomeConfig.getInstance().isWelfareAnimated()) {

                downloadBadgeView.setVisibility(View.GONE);  //下载位置上的图标都不显示了
                tvTimeLimitWelfare.setVisibility(View.VISIBLE);
                Animation translateAnimation = new TranslateAnimation(0,
                        10, 0, 0);  //x坐标的范围0到10
                translateAnimation.setDuration(200);  // 用时200毫秒
                translateAnimation.setRepeatCount(-1);  // 永远无限重复
                translateAnimation.setRepeatMode(Animation.REVERSE);
                tvTimeLimitWelfare.setAnimation(translateAnimation);
                translateAnimation.start();
            } else {

                downloadBadgeView.setVisibility(View.VISIBLE);
                tvTimeLimitWelfare.clearAnimation();
                tvTimeLimitWelfare.setVisibility(View.GONE);
            }

        } else {
            downloadBadgeView.setVisibility(View.VISIBLE);
            tvTimeLimitWelfare.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.btnSearch, R.id.ivQrCode, R.id.tvTimeLimitWelfare, R.id.downloadBadgeView, R.id.ivLimitWelfareCertification, R.id.ivFirstReceiveCoupon})
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnSearch:
                SearchActivity.start(activity, v);
                break;

            case R.id.ivQrCode:
                QRCodeActivity.start(activity);
                break;

            case R.id.tvTimeLimitWelfare:
                ActivityUtils.startActivity(activity, LimitTimeWelfareActivity.class);
                HomeConfig.getInstance().setWelfareVisible(false);
                break;

            case R.id.downloadBadgeView:
                ActivityUtils.startActivity(activity, AppManagerActivity.class);
                break;

            case R.id.ivLimitWelfareCertification:

                if (UserManager.getInstance().isLoggedIn()) {  //登录才弹这些
                    GameApi.getInstance().getUserInfoEx(activity, new ApiCallback<JBeanUserEx>() {
                        @Override
                        public void onFail(int code, String msg) {
                        }

                        @Override
                        public void onSuccess(JBeanUserEx bean) {
                            if (destroyed) return;
                            BeanUserEx beanUserEx = bean.getData();
                            if (beanUserEx == null) {
                                beanUserEx = new BeanUserEx();
                            }
                            if (beanUserEx.getAuthStatus() == 2) {
                                ToastUtil.show(getHostActivity(MainGameFragment.this),
                                        getString(R.string.authenticated_users_cannot_participate_in_activities));
                            } else {
                                CertificationCheckDialog certificationCheckDialog = new CertificationCheckDialog(getParentActivity(MainGameFragment.this));
                                certificationCheckDialog.show();
                            }
                        }
                    });

                }

                ivLimitWelfareCertification.setVisibility(View.GONE);

                break;
            case R.id.ivFirstReceiveCoupon:
                fetchFirstCoupon();
                ivFirstReceiveCoupon.setVisibility(View.GONE);
                break;
        }
    }

}
