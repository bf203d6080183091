package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MessageAdapter;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanInform;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;

/**
 * 消息列表界面
 */
public class MessageListFragment extends BaseRecyclerFragment {

    private static final int TYPE_UNREAD_MESSAGE = 3;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    public MessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        messageAdapter = new MessageAdapter(context);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setPaddingTop(5);
        recyclerView.setBackgroundColor(0xFFF5F5F6);

        RxView.clicks(cbAll).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                messageAdapter.setCheckAll(cbAll.isChecked());
            }
        });

        messageAdapter.setOnCheckChangeListener(new MessageAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckedAllChanged(boolean checked) {
                cbAll.setChecked(checked);
            }
        });

        messageAdapter.setOnPushMsgReadListener(new MessageAdapter.OnPushMsgReadListener() {
            @Override
            public void onPushMsgRead(String id) {
                markPushRead(id);
                updateUnreadCount(messageAdapter.getItems());
            }
        });
    }

    @Override
    public void readArguments() {

    }

    public final void loadInform(final int page) {
        GameApi.getInstance().getInform(page, context, new ApiCallback<JBeanInform>() {
            @Override
            public void onFail(int state, String message) {
                recyclerView.onNg(state, message);
            }

            @Override
            public void navigateToLogin(Activity activity) {
                super.navigateToLogin(activity);
                messageAdapter.clear();
            }

            @Override
            public void onSuccess(JBeanInform t) {
                List<JBeanInform.Data> items = t.getDataList();
                if (items == null) {
                    recyclerView.onNg(t.getCode(), t.getMsg());
                    return;
                }
                messageAdapter.addItems(items, page == 1);
                lastPosition++;
                recyclerView.onOk(items.size() > 0, t.getMsg());
                updateUnreadCount(messageAdapter.getItems());
            }
        });
    }

    public final void updateUnreadCount(List<JBeanInform.Data> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int unreadCount = 0;
        for (JBeanInform.Data data : list) {
            if (!"0".equals(data.getType()) && !data.isRead()) {
                unreadCount++;
            }
        }
        RxBus.getDefault().post(new MessageCenterActivity.UnreadEvent(TYPE_UNREAD_MESSAGE, unreadCount));
    }

    public final void markPushRead(String id) {
        GameApi.getInstance().markPushMsgRead(context, id, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String message) {
            }

            @Override
            public void navigateToLogin(Activity activity) {
                super.navigateToLogin(activity);
            }

            @Override
            public void onSuccess(JBeanBase t) {

            }
        });
    }

    @Override
    public void onLoadMore() {
        loadInform(lastPosition);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadInform(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromClick) {
        super.onShownChanged(shown, fromClick);
        if (!shown)
            return;
        HomeConfig.getInstance().setUnreadVisible(false);

        boolean isEdit = ((MessageCenterActivity) context).isEditMode();
        if (!isEdit) {
            cbAll.setChecked(false);
        }
        messageAdapter.setShowCheckBox(isEdit);
        itemEdt.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        ((MessageCenterActivity) context).setOnEditListener(new MessageCenterActivity.OnEditListener() {
            @Override
            public void callback(boolean isEdit) {
                cbAll.setChecked(false);
                messageAdapter.setShowCheckBox(isEdit);
                itemEdt.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void readAll() {
        if (messageAdapter == null
                || messageAdapter.getItems() == null) {
            return;
        }
        for (int i = 0; i < messageAdapter.getItemCount(); i++) {
            JBeanInform.Data item = messageAdapter.getItem(i);
            if (item != null && !item.isRead()) {
                item.setRead(true);
                messageAdapter.notifyItemChanged(i);
            }
        }
    }
}
