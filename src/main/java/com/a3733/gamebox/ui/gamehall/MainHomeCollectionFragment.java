/*
 * Shows a paged list of collections inside a NestedScrollView and reports a header alpha derived
 * from how far that view has scrolled. initViews looks up the home tab fragment from MainActivity,
 * hooks the scroll listener, and builds the adapter, empty view and add button, then measures the
 * background image once layout is done. Refresh requests page 1 and load-more requests
 * lastPosition, which each successful load advances. The alpha goes to whichever listener
 * setOnScrollListener stored, and only once bgHeight has been measured.
 */
package com.a3733.gamebox.ui.gamehall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HomeCollectionAdapter;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.collect.AddCollectionActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import app.util.ViewStyler;

import display.DensityUtils;
import screen.ScreenUtils;

/**
 * 主界面 收藏夹 首页
 */
public class MainHomeCollectionFragment extends BaseRecyclerFragment implements HeaderScrollController {

    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.rootLayout)
    NestedScrollView rootLayout;
    @BindView(R.id.rvContainer)
    View rvContainer;

    /**
     * Tab fragment's top height, captured on the first successful load while still 0; after that
     * the recycler's top padding is not recalculated.
     */
    public int topOffset;
    public HomeCollectionAdapter collectionAdapter;
    public MainHomeTabFragment tabFragment;
    public OnScrollAlphaListener scrollListener;
    /**
     * Measured height of ivBg; it stays 0 until the posted measurement runs, and while 0 no alpha
     * is computed, avoiding a division by zero.
     */
    public int bgHeight;

    public static MainHomeCollectionFragment newInstance() {
        return new MainHomeCollectionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_collection;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        tabFragment = findTabFragment();
        initScrollListener();
        setMainHeaderViewAlpha();

        initRecyclerView();
        initEmptyView();
        initAddButton();

        // 布局完成后获取背景高度
        ivBg.post(this::updateBgHeight);
    }

    /**
     * Runs from a post after layout, because getHeight returns 0 before the view has been laid
     * out.
     */
    private void updateBgHeight() {
        bgHeight = ivBg.getHeight();
    }

    public final void initEmptyView() {
        // A screen-high minimum lets the transparent empty view fill the page.
        emptyLayout.setMinimumHeight(ScreenUtils.getScreenHeight());

        View emptyView = View.inflate(activity, R.layout.layout_empty, null);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_data);
        emptyLayout.setEmptyView(emptyView);
    }

    public final void initScrollListener() {
        rootLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only a visible fragment updates the header alpha, so a hidden one does not drive
                // the header.
                if (isShown()) {
                    setMainHeaderViewAlpha();
                }
            }
        });
    }

    public final void loadCollectIndex(int page) {
        GameApi.getInstance().getUpCollectList(activity, page, "0",
                new ApiCallback<BeanHomeCollectIndex>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(BeanHomeCollectIndex beanGameIndex) {
                        // Requires a tab fragment and an uncaptured offset, so the padding is set
                        // at most once while topOffset stays non-zero.
                        if (tabFragment != null && topOffset == 0) {
                            topOffset = tabFragment.getTopHeight();
                            recyclerView.setPaddingTop(DensityUtils.px2dp(topOffset) + 30);
                        }
                        List<BeanHomeCollect> list = beanGameIndex.getData().getList();
                        // The flag is true only for page 1, so the adapter can tell a refreshed
                        // list from an appended page.
                        collectionAdapter.addItems(list, page == 1);
                        recyclerView.onOk(!isEmptyCollection(list), null);
                        // Advances the next page to request: refresh sets 1, success makes it 2,
                        // so load-more asks for page 2; a failure leaves it unchanged and the same
                        // page is retried.
                        lastPosition++;
                    }
                });
    }

    public final MainHomeTabFragment findTabFragment() {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = ((MainActivity) activity);
            // Returns null when the activity is not MainActivity or its home fragment is another
            // type; callers check tabFragment for null.
            if (mainActivity.homeFragment != null && mainActivity.homeFragment instanceof MainHomeTabFragment) {
                return (MainHomeTabFragment) mainActivity.homeFragment;
            }
        }
        return null;
    }

    public final void initRecyclerView() {
        // With nested scrolling off, the NestedScrollView does the scrolling, and its scrollY is
        // what drives the alpha.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMinimumHeight(ScreenUtils.getScreenHeight());

        collectionAdapter = new HomeCollectionAdapter(getActivity());
        recyclerView.setAdapter(collectionAdapter);

        // Starts with 7dp top and bottom padding; the first successful load then replaces the top
        // padding using topOffset.
        recyclerView.setPadding(0, DensityUtils.dp2px(7.0F), 0, DensityUtils.dp2px(7.0F));
    }

    @Override
    public void readArguments() {
    }

    public final void initAddButton() {
        // throttleFirst keeps the first tap and ignores further taps for 500 ms, so a double tap
        // opens one screen.
        RxView.clicks(ivAdd).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 先判断登录
                        if (!checkLogin(true))
                            return;

                        AddCollectionActivity.start(getContext());
                    }
                });
    }

    /**
     * Returns the login state; when logged out and isRedirect is true, it also launches the login
     * screen for a result.
     */
    public final boolean checkLogin(boolean isRedirect) {
        final boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            if (isRedirect) {
                LoginActivity.startForResult(activity);
            }
        }
        return isLoggedIn;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes the alpha when the fragment is shown or hidden so the header matches the
        // current scroll.
        setMainHeaderViewAlpha();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadCollectIndex(1);
    }

    @Override
    public void onLoadMore() {
        loadCollectIndex(lastPosition);
    }

    @Override
    public void setMainHeaderViewAlpha() {
        if (rootLayout != null && bgHeight > 0) {
            // For example, scrollY 150 with bgHeight 300 gives 0.5; the value is not clamped, so
            // scrolling past 300 gives more than 1.
            float alpha = rootLayout.getScrollY() * 1.0f / bgHeight;
            if (scrollListener != null) {
                scrollListener.onScrolled(alpha);
            }
        }
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener listener) {
        this.scrollListener = listener;
    }
}
