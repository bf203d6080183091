/*
 * Shows the strategy picker as a three-column grid with pull-to-refresh turned off, and loads
 * pages through the same API as the add screen. Here it sends no ids, and items are added without
 * any saved selection merged in. The follow button needs at least four picks once more than three
 * items have loaded; with three or fewer loaded, one pick is enough. Back must be pressed twice
 * within two seconds, and the second press ends the process. Submitting saves the selection to
 * AppPrefs, posts the refresh event and closes the screen, as on the add screen.
 */
package com.a3733.gamebox.tab.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.bean.JBeanSelectStrategy;
import com.a3733.gamebox.tab.adapter.SelectStrategyAdapter;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AppPrefs;

import app.util.ViewStyler;
import app.util.ListUtils;

import app.util2.ToastUtil;

public class ChooseStrategyActivity extends BaseVestActivity {

    @BindView(R.id.tvFollow)
    TextView tvFollow;

    public SelectStrategyAdapter adapter;

    /**
     * The time of the last back press that only showed the toast. It starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_strategy;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SelectStrategyAdapter(activity);
        adapter.setOnClickCallback(new SelectStrategyAdapter.SelectCallback() {
            @Override
            public void onSelected(List<BeanStrategy> selectedList) {
                updateFollowState(selectedList);
            }

            public final void updateFollowState(List<BeanStrategy> selectedList) {
                if (ListUtils.isEmpty(selectedList)) {
                    tvFollow.setEnabled(false);
                    tvFollow.setTextColor(getResources().getColor(R.color.text_999));
                    tvFollow.setBackgroundResource(R.drawable.shape_gray_radius_25);
                    // The prompt text is restored whenever the button turns off, and set back to
                    // the follow label whenever it turns on.
                    tvFollow.setText(R.string.focus_on_at_least_4_game_strategies);
                } else {
                    // getItemCount counts the items loaded so far. With 10 loaded, 3 picks keep
                    // the button off and 4 turn it on; with 3 loaded, 1 pick is enough.
                    if (adapter.getItemCount() > 3) {
                        // 列表多于3项时，至少选中4项才可点击
                        if (selectedList.size() > 3) {
                            tvFollow.setEnabled(true);
                            tvFollow.setTextColor(getResources().getColor(R.color.white));
                            if (styleData != null && styleData.getColor() == 1){
                                tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25_blue);
                            }else {
                                tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25);
                            }
                            tvFollow.setText(R.string.follow);
                        } else {
                            tvFollow.setEnabled(false);
                            tvFollow.setTextColor(getResources().getColor(R.color.text_999));
                            tvFollow.setBackgroundResource(R.drawable.shape_gray_radius_25);
                            tvFollow.setText(R.string.focus_on_at_least_4_game_strategies);
                        }
                    } else {
                        tvFollow.setEnabled(true);
                        tvFollow.setTextColor(getResources().getColor(R.color.white));
                        if (styleData != null && styleData.getColor() == 1){
                            tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25_blue);
                        }else {
                            tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25);
                        }
                        tvFollow.setText(R.string.follow);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onRefresh() {
        // Refresh is turned off for this screen, but resetting to page 1 still makes a call here
        // replace the list rather than append to it.
        lastPosition = 1;
        loadStrategies();
    }

    @Override
    public void onLoadMore() {
        loadStrategies();
    }


    public final void loadStrategies() {
        // Unlike the add screen, this sends an empty id string and false for the flag.
        GameApi.getInstance().getSelectStrategy(activity, lastPosition, "", false, new ApiCallback<JBeanSelectStrategy>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanSelectStrategy data) {
                JBeanSelectStrategy.Data body = data.getData();
                if (body == null) {
                    return;
                }
                List<BeanStrategy> list = body.getList();
                if (list != null) {
                    // Page one (lastPosition 1) replaces the items and later pages are appended;
                    // lastPosition advances only after a non-null list.
                    adapter.addItems(list, lastPosition == 1);
                    recyclerView.onOk(list.size() > 0, null);

                    if (lastPosition == 1) {
                        recyclerView.scrollToPosition(0);
                    }
                    lastPosition++;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 shows the toast and stores 0; a press at 1500 ms is under 2000,
        // so the activity finishes and the process is killed; a press at 2500 ms instead shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(activity, getString(R.string.exit_once_again));
        }
    }

    @OnClick(R.id.tvFollow)
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the selection is not submitted twice.
        if (ViewStyler.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tvFollow) {
            submitSelection();
        }
    }

    // 提交选择的攻略
    public final void submitSelection() {
        if (adapter != null) {
            List<BeanStrategy> selectedList = adapter.getSelectManager().getSelectedList();
            // The selection is saved before the event is posted, so the refreshed list can read it
            // from AppPrefs.
            AppPrefs.getInstance().saveSelectedStrategyList(selectedList);
            AppPrefs.getInstance().setStrategySelected(true);
            // 发送通知刷新攻略列表
            RxBus.getDefault().post("code_refresh_strategy_list");
            finish();
        }
    }
}
