/*
 * Shows the games the user follows as a four-column grid of icons and titles, read from AppPrefs
 * rather than the server; tapping an icon opens StrategyGameActivity for that game. initViews
 * builds the grid and sets an empty view that leads to AddStrategyActivity. It also subscribes to
 * RxBus string events and, while AppPrefs records no choice yet, opens ChooseStrategyActivity.
 * Whenever EVENT_REFRESH arrives, onRefresh rereads the stored list and replaces the grid's items.
 * The RxBus subscription made in initViews is disposed in onDestroyView, so the two must stay
 * paired.
 */
package com.a3733.gamebox.tab.fragment.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.tab.activity.AddStrategyActivity;
import com.a3733.gamebox.tab.activity.ChooseStrategyActivity;
import com.a3733.gamebox.tab.activity.StrategyGameActivity;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;
import app.image.ImageLoader;
import app.user.AppPrefs;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

/**
 * Strategy tab in its "my games" style: the games the user follows, kept on the device, each
 * opening that game's strategy page. Until the user has chosen once, the choose screen opens; the
 * empty view leads to adding games. Reloads when a choose or add screen reports a change.
 */
public class StrategyFragment extends BaseRecyclerFragment {

    /**
     * String posted on RxBus by screens that change the followed list; any other string on the bus
     * is ignored by this fragment.
     */
    public static final String EVENT_REFRESH = "code_refresh_strategy_list";

    public boolean transStatusBar;
    public FollowedAdapter adapter;
    public Disposable subscription;

    public static StrategyFragment newInstance(boolean transStatusBar) {
        StrategyFragment fragment = new StrategyFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        // Without the argument the fragment pads for a see-through status bar, since the default
        // here is true.
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        if (transStatusBar) {
            // Top padding equal to the status bar height keeps the grid from sliding under a
            // transparent status bar.
            view.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
        adapter = new FollowedAdapter(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);

        // emptyLayout shows this view when the stored list is empty, and a tap anywhere on it
        // opens the add screen.
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(activity, AddStrategyActivity.class);
            }
        });
        emptyLayout.setEmptyView(emptyView);

        // Listens for the whole lifetime of the view; the disposable is kept in subscription so
        // onDestroyView can end it and no refresh reaches a destroyed view.
        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String event) throws Exception {
                if (EVENT_REFRESH.equals(event)) {
                    onRefresh();
                }
            }
        });

        // Checked on every initViews, so the choose screen keeps opening with each new view until
        // AppPrefs records a selection.
        if (!AppPrefs.getInstance().isStrategySelected()) {
            ActivityUtils.startActivity(activity, ChooseStrategyActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        // The followed games live on the device, so there is a single page.
        List<BeanStrategy> list = AppPrefs.getInstance().getSelectedStrategyList();
        // true replaces the current items instead of appending, so a refresh after adding or
        // removing games leaves no duplicates.
        adapter.addItems(list, true);
        // false reports that no further page exists, which stops load-more.
        recyclerView.onOk(false, null);
    }

    @Override
    public void onLoadMore() {
        // Every game is already shown, so a load-more request ends at once with no further page
        // and the list never waits on a loader.
        recyclerView.onOk(false, null);
    }

    @Override
    public void onDestroyView() {
        RxBus.dispose(subscription);
        super.onDestroyView();
    }

    public static class FollowedAdapter extends HMBaseAdapter<BeanStrategy> {

        public FollowedAdapter(Activity activity) {
            super(activity);
            // No footer row is added, as this list never pages.
            footerEnabled = false;
        }

        @Override
        public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateView(parent, R.layout.item_select_strategy));
        }

        public class ViewHolder extends HMBaseViewHolder {
            @BindView(R.id.ivIcon)
            ImageView ivIcon;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.ivCheck)
            ImageView ivCheck;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The item layout carries a check mark, which this read-only grid always hides.
                ivCheck.setVisibility(View.GONE);
            }

            @Override
            public void onBind(int position) {
                final BeanStrategy item = getItem(position);
                tvTitle.setText(item.getTitle());
                // An item with empty icon text skips the image request.
                if (!isEmptyText(item.getIcon())) {
                    ImageLoader.loadRounded(activity, item.getIcon(), ivIcon, 12, R.drawable.shape_place_holder);
                }
                // throttleFirst lets the first tap through and drops taps in the next 500 ms, so a
                // double tap opens the game page once; item is final, so the listener opens the
                // game bound at this position.
                RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        StrategyGameActivity.startActivity(activity, item);
                    }
                });
            }
        }
    }
}
