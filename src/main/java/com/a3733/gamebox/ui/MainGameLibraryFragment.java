package com.a3733.gamebox.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MainGameLibraryAdapter;
import com.a3733.gamebox.bean.BeanGameLibraryIndex;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.rxbus.LogoutEvent;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UnreadCountCache;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class MainGameLibraryFragment extends BaseRecyclerFragment {

    public static MainGameLibraryFragment newInstance(boolean immersiveStatusBar) {
        MainGameLibraryFragment fragment = new MainGameLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", immersiveStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.btnSearch)
    AppCompatTextView btnSearch;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.ivMessageCenter)
    ImageView ivMessageCenter;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_redMessagePoint)
    TextView tvRedMessagePoint;
    @BindView(R.id.redMessagePoint)
    View redMessagePoint;

    public boolean transStatusBar;
    public Disposable logoutSubscription;
    public Disposable unreadCountSubscription;
    public MainGameLibraryAdapter libraryAdapter;

    public static MainGameLibraryAdapter getLibraryAdapter(MainGameLibraryFragment fragment) {
        return fragment.libraryAdapter;
    }

    public static Activity getDownloadActivity(MainGameLibraryFragment fragment) {
        return fragment.activity;
    }

    public static Activity getSearchActivity(MainGameLibraryFragment fragment) {
        return fragment.activity;
    }

    public static Activity getLoginActivity(MainGameLibraryFragment fragment) {
        return fragment.activity;
    }

    public static Activity getMessageActivity(MainGameLibraryFragment fragment) {
        return fragment.activity;
    }

    public static HMRecyclerView getListViewForError(MainGameLibraryFragment fragment) {
        return fragment.recyclerView;
    }

    public static HMRecyclerView getListView(MainGameLibraryFragment fragment) {
        return fragment.recyclerView;
    }

    public static HMRecyclerView getListViewForStatus(MainGameLibraryFragment fragment) {
        return fragment.recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_game_library;
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            transStatusBar = arguments.getBoolean("trans_status_bar", false);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        if (transStatusBar) {
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            rootLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        applyTopBarStyle();

        initSearchAndMessageClicks();

        initRecyclerAdapter();

        logoutSubscription = RxBus.getDefault().observeEvent(LogoutEvent.class).subscribe(this::hideRedPointOnLogout);
        unreadCountSubscription = RxBus.getDefault().observeEvent(BeanUnReadCount.DataBean.class).subscribe(this::updateUnreadBadge);
    }

    public final void initRecyclerAdapter() {
        libraryAdapter = new MainGameLibraryAdapter(getActivity());
        libraryAdapter.setNoMoreTip("");
        libraryAdapter.setCallback(new MainGameLibraryAdapter.OnSwipeStateListener() {
            @Override
            public void onSwipeStateChanged(boolean refreshEnabled) {
                setRefreshEnable(refreshEnabled);
            }
        });
        recyclerView.setAutoScrollToTop(false);
        recyclerView.setAdapter(libraryAdapter);
    }

    public final void initSearchAndMessageClicks() {
        setThrottledClick(btnSearch, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SearchActivity.start(getSearchActivity(MainGameLibraryFragment.this), btnSearch);
            }
        });
        RxView.clicks(downloadBadgeView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(getDownloadActivity(MainGameLibraryFragment.this), AppManagerActivity.class);
                    }
                });
        RxView.clicks(ivMessageCenter)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(getLoginActivity(MainGameLibraryFragment.this));
                            return;
                        }
                        MessageCenterActivity.start(getMessageActivity(MainGameLibraryFragment.this), true);
                    }
                });
    }

    private void hideRedPointOnLogout(LogoutEvent logoutEvent) throws Exception {
        redMessagePoint.setVisibility(View.INVISIBLE);
    }

    private void updateUnreadBadge(BeanUnReadCount.DataBean messageCountData) throws Exception {
        if (messageCountData != null && isShown()) {
            String tip;
            if (messageCountData.getSum() > 99) {
                tip = "…";
            } else {
                tip = String.valueOf(messageCountData.getSum());
            }
            if (messageCountData.getSum() == 0) {
                redMessagePoint.setVisibility(View.INVISIBLE);
            } else {
                redMessagePoint.setVisibility(View.VISIBLE);
                tvRedMessagePoint.setText(tip);
            }
        }
    }

    public final void applyTopBarStyle() {
        ivQrCode.setVisibility(View.GONE);

        btnSearch.setBackgroundResource(R.drawable.shape_gray_radius20);
        btnSearch.setTextColor(getResources().getColor(R.color.cccccc));
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_home_page_search_gray);
        drawableLeft.setBounds(0, 0, DisplayUtil2.dpToPx(16), DisplayUtil2.dpToPx(16));
        btnSearch.setCompoundDrawables(drawableLeft, null, null, null);

        downloadBadgeView.setIcon(R.mipmap.ic_toolbar_download_black);
        ivMessageCenter.setImageResource(R.mipmap.ic_home_page_notification_black);
    }

    public final void loadLibraryIndex() {
        GameApi.getInstance().getGameLibraryIndex(getActivity(), new ApiCallback<BeanGameLibraryIndex>() {
            @Override
            public void onFail(int code, String msg) {
                getListView(MainGameLibraryFragment.this).onNg(code, msg);
            }

            @Override
            public void onSuccess(BeanGameLibraryIndex bean) {
                if (bean.getData() == null) {
                    getListViewForError(MainGameLibraryFragment.this).onNg(0, "");
                } else {
                    getLibraryAdapter(MainGameLibraryFragment.this).setItems(bean.getData());
                    getListViewForStatus(MainGameLibraryFragment.this).onOk(false, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onShownChanged(boolean isShown, boolean isLazyInit) {
        super.onShownChanged(isShown, isLazyInit);
        UnreadCountCache.getInstance().fetchUnreadCount(activity);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadLibraryIndex();
    }

    @Override
    public void onLoadMore() {
        loadLibraryIndex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(logoutSubscription);
        RxBus.dispose(unreadCountSubscription);
    }
}
