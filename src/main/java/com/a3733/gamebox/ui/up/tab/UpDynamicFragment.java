/*
 * Shows one user's dynamics as a paged list with a timeline decoration, and picks its empty view
 * from the first usable server response. The user id comes from the arguments through newInstance
 * and readArguments, and serves two purposes: it goes into each request, and it tells whether the
 * viewer owns the list. onRefresh resets lastPosition to 1 and onLoadMore keeps it, and both call
 * loadDynamics. loadDynamics requests page lastPosition and advances it only after a page arrives
 * with data.
 */
package com.a3733.gamebox.ui.up.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.up.UpDynamicAdapter;
import com.a3733.gamebox.bean.BeanUpDynamic;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.widget.TimelineDecoration;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

public class UpDynamicFragment extends BaseRecyclerFragment {

    /**
     * Built once by showDynamic and null until a response with a non-null bean arrives;
     * loadDynamics checks it so that later pages and refreshes do not rebuild it.
     */
    public View emptyView;
    public UpDynamicAdapter adapter;
    public String userId;

    /**
     * The user id travels in the arguments under "id" so it survives re-creation; readArguments reads
     * it back.
     */
    public static UpDynamicFragment newInstance(String userId) {
        UpDynamicFragment fragment = new UpDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null)
            userId = getArguments().getString("id");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new UpDynamicAdapter(activity);
        recyclerView.setAdapter(adapter);

        TimelineDecoration timelineDecoration = new TimelineDecoration();
        timelineDecoration.setColor(Color.parseColor("#E9EDF2")).setRadius(5).setXOffset(26);
        recyclerView.addItemDecoration(timelineDecoration);

    }

    public final void showDynamic(BeanUpDynamic bean) {
        if (bean == null)
            return;

        BeanUpDynamic.BeanData beanData = bean.getData();
        // Hidden dynamics: the owner sees a hint without the lock icon, others see the lock
        if (beanData != null && beanData.getIs_hide() == 1) {
            emptyView = View.inflate(activity, R.layout.layout_up_dynamic_lock, null);
            View ivLock = emptyView.findViewById(R.id.ivLock);
            TextView tvHint = emptyView.findViewById(R.id.tvHint);
            if (userId.equals(UserManager.getInstance().getUserId())) {
                tvHint.setText(getString(R.string.myself_dynamic_hint));
                ivLock.setVisibility(View.GONE);
            } else {
                tvHint.setText(getString(R.string.user_dynamic_hint));
                ivLock.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
            ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.no_data);
        }
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        // Installs the chosen view on the base class's empty layout. A refresh never replaces it,
        // because loadDynamics calls this only while emptyView is null.
        emptyLayout.setEmptyView(emptyView);
    }

    public final void loadDynamics() {
        GameApi.getInstance().getUpComments(getActivity(), userId, lastPosition, new ApiCallback<BeanUpDynamic>() {
            @Override
            public void onSuccess(BeanUpDynamic bean) {
                if (destroyed) return;
                // Only the first usable response picks the empty view. For example, if page 1
                // reports is_hide as 1, the lock view stays even after later refreshes.
                if (emptyView == null) {
                    showDynamic(bean);
                }
                // With no data, the page counter is not advanced and onOk is not called, so the
                // next load asks for the same page again.
                if(bean == null || bean.getData() == null)
                    return;

                List<BeanComment> list = bean.getData().getComment_list();
                // The second argument is true only for page 1. A refresh loads page 1 with true
                // and the counter moves to 2; load-more then asks for page 2 with false.
                adapter.addItems(list, lastPosition == 1);
                recyclerView.onOk(list.size() > 0, null);
                lastPosition++;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failure after the screen is gone is dropped without reporting to the list.
                if (destroyed) return;
                recyclerView.onNg(errorCode, msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadDynamics();
    }

    @Override
    public void onLoadMore() {
        loadDynamics();
    }

}
