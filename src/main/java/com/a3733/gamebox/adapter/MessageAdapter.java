/*
 * Backs the message list, which has two modes. In normal mode, tapping an unread message marks it
 * read on the spot and reports its id. In edit mode, each row shows a checkbox. Checked rows are
 * kept in checkedStates, keyed by adapter position. Every change to them is followed by a call to
 * OnCheckChangeListener with the result of isCheckedAll, so a select-all control can follow the
 * rows. setShowCheckBox switches modes and setCheckAll fills all the states at once.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanInform;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import calendar.lunar.DateUtil;

/**
 * 消息列表：站内消息，编辑模式下可勾选；点开一条未读的推送消息时标记为已读。
 */
public class MessageAdapter extends HMBaseAdapter<JBeanInform.Data> {

    /**
     * Keys are adapter positions; a position never put reads as false, so rows start unchecked.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();  // 存放选中的item
    public boolean showCheckBox;    // 标识checkbox是否显示
    public OnCheckChangeListener checkChangeListener;
    public OnPushMsgReadListener pushMsgReadListener;

    public MessageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void addItems(List<JBeanInform.Data> items, boolean clear) {
        // New rows come in unchecked, so the all-checked state is reported again.
        if (clear) {
            checkedStates.clear();
        }
        // When clear is false, the earlier states stay on their positions and the appended
        // positions read false. So after appending to a fully checked list, the listener gets
        // false.
        super.addItems(items, clear);
        if (checkChangeListener != null) {
            checkChangeListener.onCheckedAllChanged(isCheckedAll());
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_message));
    }

    /**
     * With no data rows the loop does not run and the result is true.
     */
    public boolean isCheckedAll() {
        // The footer row holds no data and is left out.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        // Stops at the first unchecked position; for example, with two rows and states {0:true,
        // 1:false} it returns false at i = 1.
        for (int i = 0; i < count; i++) {
            if (!checkedStates.get(i)) {
                return false;
            }
        }
        return true;
    }

    public void setCheckAll(boolean checkedAll) {
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            checkedStates.put(i, checkedAll);
        }
        // Redraws every row so the checkboxes take the new states.
        notifyDataSetChanged();
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        if (!showCheckBox) {
            // Leaving edit mode drops the selection.
            checkedStates.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public void setOnPushMsgReadListener(OnPushMsgReadListener listener) {
        this.pushMsgReadListener = listener;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.vUnread)
        View vUnread;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final JBeanInform.Data item = getItem(position);
            if (item == null) {
                return;
            }
            if (showCheckBox) {
                cbCheck.setVisibility(View.VISIBLE);
                // Refreshed from checkedStates on every bind, because a recycled holder still
                // shows the state of the row it held before.
                cbCheck.setChecked(checkedStates.get(position));
                RxView.clicks(cbCheck).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A CheckBox has already toggled itself when the click is delivered, so
                        // isChecked is the new state.
                        checkedStates.put(position, cbCheck.isChecked());
                        if (checkChangeListener != null) {
                            checkChangeListener.onCheckedAllChanged(isCheckedAll());
                        }
                    }
                });
            } else {
                cbCheck.setVisibility(View.GONE);
            }

            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
            tvTime.setText(isEmptyText(item.getCreateTime()) ? "" : DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_DATE_TIME));
            // Type "0" messages are never counted as unread, so they show no dot.
            vUnread.setVisibility(!"0".equals(item.getType()) && !item.isRead() ? View.VISIBLE : View.GONE);

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (showCheckBox) {
                        // In edit mode, a tap on the row goes through the checkbox's own click, so
                        // it toggles and reports the state the same way.
                        cbCheck.performClick();
                        return;
                    }
                    // Outside edit mode, only an unread message of a type other than "0" reacts.
                    // The flag is set and the row redrawn to hide the dot before the listener
                    // hears the id, so later taps on the same row do nothing.
                    if (!"0".equals(item.getType()) && !item.isRead()) {
                        item.setRead(true);
                        notifyItemChanged(position);
                        if (pushMsgReadListener != null) {
                            pushMsgReadListener.onPushMsgRead(item.getId());
                        }
                    }
                }
            });
        }
    }

    public interface OnCheckChangeListener {
        void onCheckedAllChanged(boolean checked);
    }

    public interface OnPushMsgReadListener {
        void onPushMsgRead(String id);
    }
}
