package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserCommentAdapter;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class MyCommentsReListFragment extends BaseRecyclerFragment {

    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    public UserCommentAdapter replyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        setupEmptyView();

        replyAdapter = new UserCommentAdapter(context, 2);
        recyclerView.setAdapter(replyAdapter);
        recyclerView.setBackgroundColor(0xFFF5F5F6);
    }

    @Override
    public void readArguments() {

    }

    public final void loadReplies(final int pos) {
        GameApi.getInstance().getReplyMe(pos, context, new ApiCallback<JBeanCommentList>() {
            @Override
            public void onFail(int status, String msg) {
                recyclerView.onNg(status, msg);
            }

            @Override
            public void onSuccess(JBeanCommentList t) {
                JBeanCommentList.DataBean data = t.getData();
                if (data == null) {
                    recyclerView.onOk(false, t.getMsg());
                    return;
                }
                replyAdapter.addItems(data.getComments(), pos == 1);
                lastPosition++;
                RxBus.getDefault().post(new MessageCenterActivity.UnreadEvent(0, data.getCmtSum()));
                recyclerView.onOk(replyAdapter.getItemCount() < data.getCmtSum(), null);
            }
        });
    }

    public final void setupEmptyView() {
        View empty = View.inflate(context, R.layout.layout_empty_message, null);
        ((TextView) empty.findViewById(R.id.tvEmpty)).setText(R.string.comment_reply_empty_text);
        emptyLayout.setEmptyView(empty);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        loadReplies(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadReplies(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromClick) {
        super.onShownChanged(shown, fromClick);
    }
}
