/*
 * Lets the user add strategies to a selection that was already saved, shown as a three-column
 * grid. Each page request sends the comma-joined ids of the saved selection, and the first page
 * puts that saved list ahead of the fetched items. On the first page, items whose id matches the
 * adapter's current selection are marked as selected. Taps in the adapter report the selection
 * back, which turns the follow button on or off. Submitting writes the selection and a flag to
 * AppPrefs, posts a refresh event on RxBus and closes the screen; lastPosition is the page counter
 * shared by every loading step.
 */
package com.a3733.gamebox.tab.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.bean.JBeanSelectStrategy;
import com.a3733.gamebox.tab.adapter.SelectStrategyAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AppPrefs;

import app.util.ViewStyler;
import app.util.ListUtils;

import app.util2.LogUtils;

public class AddStrategyActivity extends BaseVestActivity {

    @BindView(R.id.tvFollow)
    TextView tvFollow;

    /**
     * Created in initView; its select manager holds the live selection that both the first-page
     * marking and submitSelection read.
     */
    public SelectStrategyAdapter adapter;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.add_strategy);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_strategy;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    @Override
    public void onRefresh() {
        LogUtils.info("onRefresh");
        // Setting the page back to 1 makes the next load replace the list, put the saved selection
        // first and scroll to the top, instead of appending.
        lastPosition = 1;
        loadStrategies();
    }

    @Override
    public void onLoadMore() {
        loadStrategies();
    }

    public final void initView() {
        adapter = new SelectStrategyAdapter(activity);
        // The adapter calls this with its current selection after each tap, so the button state
        // always follows what is selected in the grid.
        adapter.setOnClickCallback(new SelectStrategyAdapter.SelectCallback() {
            @Override
            public void onSelected(List<BeanStrategy> selectedList) {
                updateFollowState(selectedList);
            }

            public final void updateFollowState(List<BeanStrategy> selectedList) {
                // A null or empty selection turns the button off and greys it out; any non-empty
                // one turns it on, with the blue drawable when styleData's color is 1 and the
                // default primary drawable otherwise.
                if (ListUtils.isEmpty(selectedList)) {
                    // 没有选中 - 不可点击
                    tvFollow.setEnabled(false);
                    tvFollow.setTextColor(getResources().getColor(R.color.text_999));
                    tvFollow.setBackgroundResource(R.drawable.shape_gray_radius_25);
                } else {
                    if (selectedList.size() > 0) {
                        // 有选中 - 可以点击
                        tvFollow.setEnabled(true);
                        tvFollow.setTextColor(getResources().getColor(R.color.white));
                        if (styleData != null && styleData.getColor() == 1){
                            tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25_blue);
                        }else {
                            tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25);
                        }
                    } else {
                        // 没有选中 - 不可点击
                        tvFollow.setEnabled(false);
                        tvFollow.setTextColor(getResources().getColor(R.color.text_999));
                        tvFollow.setBackgroundResource(R.drawable.shape_gray_radius_25);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in that type; three
        // columns in vertical orientation gives rows of three items that scroll down.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public final void loadStrategies() {
        // The saved selection is read once per request, and this same list is used later in the
        // callback to build page one.
        List<BeanStrategy> selectedList = AppPrefs.getInstance().getSelectedStrategyList();
        StringBuilder selectedIds = new StringBuilder();
        // The ids are joined with commas and no trailing comma: saved ids 5, 9 and 12 give
        // "5,9,12", a single id 5 gives "5", and an empty list sends "".
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == selectedList.size() - 1) {
                selectedIds.append(selectedList.get(i).getId());
            } else {
                selectedIds.append(selectedList.get(i).getId());
                selectedIds.append(",");
            }
        }
        // lastPosition is the page number being asked for, so the first load after a refresh asks
        // for page 1.
        GameApi.getInstance().getSelectStrategy(activity, lastPosition, selectedIds.toString(), true, new ApiCallback<JBeanSelectStrategy>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanSelectStrategy data) {
                JBeanSelectStrategy.Data body = data.getData();
                // With no body the method returns before onOk or onNg, and lastPosition does not
                // advance, so a later load asks for the same page again.
                if (body == null) {
                    return;
                }
                List<BeanStrategy> list = body.getList();
                if (list != null) {
                    // On page one the saved selection comes first, followed by the fetched items;
                    // later pages are passed on unchanged.
                    if (lastPosition == 1) {
                        List<BeanStrategy> beanList = new ArrayList<>();
                        beanList.addAll(selectedList);
                        beanList.addAll(list);
                        displayStrategies(beanList);
                        // The button is turned on here because saved items are already present.
                        // With nothing saved, its state is left as it was.
                        if (selectedList.size() > 0) {
                            tvFollow.setEnabled(true);
                            tvFollow.setTextColor(getResources().getColor(R.color.white));
                            if (styleData != null){
                                if (styleData.getColor() == 1){
                                    tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25_blue);
                                }else {
                                    tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25);
                                }
                            }else {
                                tvFollow.setBackgroundResource(R.drawable.shape_primary_radius_25);
                            }
                        }
                    } else {
                        displayStrategies(list);
                    }
                }
            }
        });
    }


    public final void displayStrategies(List<BeanStrategy> list) {
        if (lastPosition == 1) {
            // This is the selection the adapter holds before addItems runs. Items are matched with
            // equals on getId, and each match has its selected flag set on the bean itself.
            List<BeanStrategy> selectedList = adapter.getSelectManager().getSelectedList();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < selectedList.size(); j++) {
                    BeanStrategy strategy = list.get(i);
                    if (strategy.getId().equals(selectedList.get(j).getId())) {
                        strategy.setSelected(true);
                    }
                }
            }
        }

        // The second argument is true only for page one, the case that builds a fresh list, and
        // false when a page is appended.
        adapter.addItems(list, lastPosition == 1);

        // The first argument tells the list whether this page returned any items; an empty page
        // passes false.
        recyclerView.onOk(list.size() > 0, null);

        if (lastPosition == 1) {
            recyclerView.scrollToPosition(0);
        }
        // The page counter advances only after a page has been shown, so a failed or empty-bodied
        // response leaves it unchanged.
        lastPosition++;
    }

    @OnClick(R.id.tvFollow)
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the selection is not saved and posted twice in a row.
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
            // The list and flag are saved before the event is posted, so a listener that reads
            // AppPrefs when the event arrives already finds the new selection.
            AppPrefs.getInstance().saveSelectedStrategyList(selectedList);
            AppPrefs.getInstance().setStrategySelected(true);
            // 发送通知刷新攻略列表
            RxBus.getDefault().post("code_refresh_strategy_list");
            finish();
        }
    }
}
