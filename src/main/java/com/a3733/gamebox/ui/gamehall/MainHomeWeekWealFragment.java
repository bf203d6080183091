/*
 * Shows a pull-to-refresh page with a top banner, a grid of week-day entries and a vertical list
 * of items for the chosen entry. initViews binds both lists to lists this class owns, sizes the
 * banner, hooks up refresh and scroll handling, then calls refresh. refresh loads the day index
 * and selects the entry that matches today's weekday, and showWeekItem then fetches that entry's
 * item list. A user-changed event on RxBus starts the same refresh until onDestroyView disposes
 * the subscription, and scrolling reports a fraction of the banner height to the registered
 * OnScrollAlphaListener.
 */
package com.a3733.gamebox.ui.gamehall;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealIndex;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealItem;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.gamehall.adapter.WeekWealAdapter;
import com.a3733.gamebox.ui.gamehall.adapter.WeekWealDayAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class MainHomeWeekWealFragment extends BaseFragment implements HeaderScrollController {

    /**
     * Shared with weekDayAdapter and cleared and refilled in place, so the adapter keeps the same
     * reference.
     */
    public List<JBeanHomeWeekWealIndex.DataBean.WeekItemBean> weekItems;
    /**
     * Shared with wealAdapter and also refilled in place, never reassigned after initViews.
     */
    public List<JBeanHomeWeekWealItem.DataBean.WeekWealItemBean> wealItems;

    public WeekWealDayAdapter weekDayAdapter;
    public WeekWealAdapter wealAdapter;

    /**
     * Opened in initViews and disposed in onDestroyView.
     */
    public Disposable refreshSubscription;
    @BindView(R.id.rootLayout)
    ScrollView rootLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvTop)
    RelativeLayout rvTop;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rvWeekDay)
    RecyclerView rvWeekDay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.rvWeal)
    RecyclerView rvWeal;

    public static MainHomeWeekWealFragment newInstance() {
        return newInstance(0);
    }

    /**
     * The height is only a fallback top offset: readArguments reads it back, and getTopHeight uses
     * it when no tab fragment is found.
     */
    public static MainHomeWeekWealFragment newInstance(int height) {
        MainHomeWeekWealFragment fragment = new MainHomeWeekWealFragment();
        Bundle args = new Bundle();
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null unless the host is MainActivity and its homeFragment is a MainHomeTabFragment.
     */
    public MainHomeTabFragment tabFragment;
    /**
     * Starts as the argument; adjustTopLayout then overwrites it with getTopHeight() plus 20dp and
     * uses it as the banner's top margin.
     */
    public int height;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_week_weal;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            height = getArguments().getInt("height");
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        ActivityUtils.setStatusBarDark(hostActivity, true);
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        ViewGroup.LayoutParams hostFtLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hostFtLp.height = statusBarHeight;

        tabFragment = findTabFragment();

        // Week-day entries are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(hostActivity, 4);
        rvWeekDay.setLayoutManager(manager);
        weekItems = new ArrayList<>();
        weekDayAdapter = new WeekWealDayAdapter(weekItems, hostActivity);
        // A tap shows the tapped entry's texts and reloads its item list.
        weekDayAdapter.setOnItemClickListener(new WeekWealDayAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(int position) {
                showWeekItem(position);
            }
        });
        rvWeekDay.setAdapter(weekDayAdapter);

        LinearLayoutManager wealManager = new LinearLayoutManager(hostActivity);
        rvWeal.setLayoutManager(wealManager);
        wealItems = new ArrayList<>();
        wealAdapter = new WeekWealAdapter(wealItems, hostActivity);
        rvWeal.setAdapter(wealAdapter);
        // The list sits inside the ScrollView, so its own nested scrolling is off and the outer
        // view does the scrolling that drives the header fraction.
        rvWeal.setNestedScrollingEnabled(false);

        // Runs after the views and adapters are set up, so refresh goes last, once the refresh
        // listener and both backing lists exist.
        adjustTopLayout();
        setupRefresh();
        bindScrollListener();
        refresh();

        // Each user-changed event reloads the index the same way a pull does.
        refreshSubscription = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@NonNull UserManager.UserChangedEvent userChangedEvent) throws Exception {
                        refresh();
                    }
                });
    }

    public final void bindScrollListener() {
        rootLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                // Only a visible page reports its scroll fraction.
                if (isShown()) {
                    setMainHeaderViewAlpha();
                }
            }
        });
    }

    public final void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Returns the host's homeFragment only when it is a MainHomeTabFragment, otherwise null, and
     * null makes getTopHeight fall back to the height field.
     */
    public final MainHomeTabFragment findTabFragment() {
        if (hostActivity instanceof MainActivity) {
            if (((MainActivity) hostActivity).homeFragment != null
                    && ((MainActivity) hostActivity).homeFragment instanceof MainHomeTabFragment) {
                return (MainHomeTabFragment) ((MainActivity) hostActivity).homeFragment;
            }
        }
        return null;
    }

    /**
     * An out-of-range position does nothing. The texts change at once from the cached entry, but
     * the item list is replaced only when the request for the entry's type returns non-null info,
     * so a failed or empty reply leaves the previous entry's items on screen.
     */
    public final void showWeekItem(int position) {
        if (position < weekItems.size()) {
            JBeanHomeWeekWealIndex.DataBean.WeekItemBean weekItemBean = weekItems.get(position);
            tvExplain.setText(Html.fromHtml(weekItemBean.getContent()));
            tvTitle.setText(Html.fromHtml(weekItemBean.getDesc()));
            GameApi.getInstance().getHomeWeekWealItem(hostActivity, weekItemBean.getType(),
                    new ApiCallback<JBeanHomeWeekWealItem>() {
                        @Override
                        public void onSuccess(JBeanHomeWeekWealItem jBeanHomeWeekWealItem) {
                            if (jBeanHomeWeekWealItem != null && jBeanHomeWeekWealItem.getData() != null
                                    && jBeanHomeWeekWealItem.getData().getInfo() != null) {
                                wealItems.clear();
                                wealItems.addAll(jBeanHomeWeekWealItem.getData().getInfo());
                                wealAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
        }
    }

    public final void loadWeekIndex() {
        GameApi.getInstance().getHomeWeekWealIndex(hostActivity,
                new ApiCallback<JBeanHomeWeekWealIndex>() {
                    @Override
                    public void onSuccess(JBeanHomeWeekWealIndex jBeanHomeWeekWealIndex) {
                        // The spinner stops on both success and failure, even when the reply
                        // carries no list.
                        swipeRefreshLayout.setRefreshing(false);
                        if (jBeanHomeWeekWealIndex != null && jBeanHomeWeekWealIndex.getData() != null
                                && jBeanHomeWeekWealIndex.getData().getWeeekList() != null) {
                            weekItems.clear();
                            weekItems.addAll(jBeanHomeWeekWealIndex.getData().getWeeekList());
                            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                            // day is 0 through 6; on a Wednesday it is 4 - 1 = 3.
                            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                            // The first entry whose default-check values contain today's number
                            // becomes selected, and if none match, the adapter keeps its previous
                            // selection.
                            for (int i = 0; i < weekItems.size(); i++) {
                                if (weekItems.get(i).getDefaultCheck().contains(day)) {
                                    weekDayAdapter.setSelectedPosition(i);
                                    break;
                                }
                            }
                            weekDayAdapter.notifyDataSetChanged();
                            // Loads the item list for whatever position ended up selected.
                            showWeekItem(weekDayAdapter.getSelectedPosition());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    public final void adjustTopLayout() {
        if (this.ivTop != null) {
            // Posted so the sizing runs later on the main thread instead of inside initViews.
            this.ivTop.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = MainHomeWeekWealFragment.this.hostActivity;
                    // On a 1080-pixel-wide screen the banner height is 1080 / 375 * 308 = 887.04,
                    // truncated to 887.
                    int screenWidth = DisplayUtil2.getScreenSize(activity)[0];
                    // top banner keeps a 375:308 width-to-height ratio
                    int height = (int) (screenWidth * 1.0 / 375.0 * 308.0);
                    // The local height shadows the field. The field becomes the top margin: the
                    // tab fragment's top height plus 20dp, or, with no tab fragment, the current
                    // field value plus 20dp.
                    MainHomeWeekWealFragment.this.height = MainHomeWeekWealFragment.this.getTopHeight() + DisplayUtil2.dpToPx(20.0F);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) MainHomeWeekWealFragment.this.rvTop.getLayoutParams();
                    layoutParams.setMargins(0, MainHomeWeekWealFragment.this.height, 0, 0);
                    layoutParams.height = height;
                    MainHomeWeekWealFragment.this.rvTop.setLayoutParams(layoutParams);

                    // The image gets the same height as its container.
                    RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) MainHomeWeekWealFragment.this.ivTop.getLayoutParams();
                    ivLp.height = height;
                    MainHomeWeekWealFragment.this.ivTop.setLayoutParams(ivLp);
                }
            });
        }
    }

    /**
     * Prefers the tab fragment's current top height and falls back to the height field.
     */
    public final int getTopHeight() {
        if (tabFragment != null) {
            return tabFragment.getTopHeight();
        }

        return height;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super, so no later event calls refresh on views that are being torn
        // down.
        RxBus.dispose(refreshSubscription);
        super.onDestroyView();
    }

    @Override
    public void onShownChanged(boolean isViewCreated, boolean isShown) {
        super.onShownChanged(isViewCreated, isShown);
        // Reports the fraction as soon as the page becomes visible, so the header reflects this
        // page's scroll position without waiting for a scroll.
        if (isShown) {
            setMainHeaderViewAlpha();
        }
    }

    public void refresh() {
        // Each load shows the spinner first, and both loadWeekIndex callbacks clear it.
        swipeRefreshLayout.setRefreshing(true);
        loadWeekIndex();
    }

    public OnScrollAlphaListener scrollListener;

    /**
     * 设置头部隐藏效果
     */
    @Override
    public void setMainHeaderViewAlpha() {
        // Before layout the banner height is 0, which would divide by zero, so nothing is
        // reported.
        if (rootLayout == null || rvTop == null || rvTop.getHeight() <= 0) {
            return;
        }

        int scrollY = rootLayout.getScrollY();
        // Not clamped: scrollY 200 over an 800-pixel banner gives 0.25, and scrolling past the
        // banner gives values above 1.
        float alphaFraction = 1.0f * scrollY / rvTop.getHeight();
        if (scrollListener != null) {
            scrollListener.onScrolled(alphaFraction);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener listener) {
        // Only one listener is kept: a new call replaces the old one, and null stops reporting.
        this.scrollListener = listener;
    }

}
