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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;


import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class MyCommentsListFragment extends BaseRecyclerFragment {

    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    public UserCommentAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        setupEmptyView();

        commentAdapter = new UserCommentAdapter(context, 1);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setBackgroundColor(0xFFF5F5F6);

        RxView.clicks(cbAll).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                commentAdapter.setCheckAll(cbAll.isChecked());
            }
        });

        commentAdapter.setOnCheckChangeListener(new UserCommentAdapter.CheckChangeListener() {
            @Override
            public void onCheckedAllChanged(boolean checked) {
                cbAll.setChecked(checked);
            }
        });
    }

    @Override
    public void readArguments() {

    }

    public final void loadComments(final int pos) {
        GameApi.getInstance().getMyComments(pos, context, new ApiCallback<JBeanCommentList>() {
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
                commentAdapter.addItems(data.getComments(), pos == 1);
                lastPosition++;
                RxBus.getDefault().post(new MessageCenterActivity.UnreadEvent(1, data.getCmtSum()));
                recyclerView.onOk(commentAdapter.getItemCount() < data.getCmtSum(), null);
            }
        });
    }

    public final void setupEmptyView() {
        View empty = View.inflate(context, R.layout.layout_empty_message, null);
        ((TextView) empty.findViewById(R.id.tvEmpty)).setText(R.string.comment_empty_text);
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
        loadComments(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadComments(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromClick) {
        super.onShownChanged(shown, fromClick);
        if (!shown)
            return;

        boolean isEdit = ((MessageCenterActivity) context).isEditMode();
        if (!isEdit) {
            cbAll.setChecked(false);
        }
        commentAdapter.setShowCheckBox(isEdit);
        itemEdt.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        ((MessageCenterActivity) context).setOnEditListener(new MessageCenterActivity.OnEditListener() {
            @Override
            public void callback(boolean isEdit) {
                cbAll.setChecked(false);
                commentAdapter.setShowCheckBox(isEdit);
                itemEdt.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            }
        });
    }
}
