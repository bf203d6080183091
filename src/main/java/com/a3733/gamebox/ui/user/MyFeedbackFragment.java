package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MessageFeedBackAdapter;
import com.a3733.gamebox.bean.JBeanFeedBackList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * @Description: 我的反馈列表
 */
public class MyFeedbackFragment extends BaseRecyclerFragment {

    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    public MessageFeedBackAdapter feedbackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        setupEmptyView();

        feedbackAdapter = new MessageFeedBackAdapter(context);
        recyclerView.setAdapter(feedbackAdapter);
        recyclerView.setBackgroundColor(0xFFF5F5F6);
    }

    @Override
    public void readArguments() {

    }

    public final void loadFeedback(final int pos) {
        GameApi.getInstance().loadFeedbackList(pos, context, new ApiCallback<JBeanFeedBackList>() {
            @Override
            public void onFail(int status, String msg) {
                recyclerView.onNg(status, msg);
            }

            @Override
            public void onSuccess(JBeanFeedBackList t) {
                JBeanFeedBackList.DataBean dataBean = t.getData();
                if (dataBean == null) {
                    recyclerView.onOk(false, t.getMsg());
                    return;
                }

                feedbackAdapter.addItems(dataBean.getFeedbackList(), pos == 1);
                lastPosition++;

                RxBus.getDefault().post(new MessageCenterActivity.UnreadEvent(2, dataBean.getCmtSum()));

                recyclerView.onOk(feedbackAdapter.getItemCount() < dataBean.getCmtSum(), null);
            }
        });
    }

    public final void setupEmptyView() {
        View empty = View.inflate(context, R.layout.layout_empty_message, null);
        ((TextView) empty.findViewById(R.id.tvEmpty)).setText(R.string.no_feedback);
        emptyLayout.setEmptyView(empty);
    }

    @Override
    public boolean isAutoRefreshFirstTime() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        loadFeedback(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadFeedback(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromClick) {
        super.onShownChanged(shown, fromClick);
    }
}
