/*
 * Lists experience-point records under a header row that shows the current user's avatar, total
 * experience and experience still needed for the next level. The header is chosen purely by
 * position, so whatever record sits at position 0 is drawn as the header and none of its own
 * fields are read. Record rows reuse the gold-record layout and hide the two views that experience
 * records have no data for.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanExpRecord;

import app.image.ImageLoader;

import app.user.UserManager;

import calendar.lunar.DateUtil;

public class UserExpRecordAdapter extends HMBaseAdapter<JBeanExpRecord.RecordBean> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    public UserExpRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position, JBeanExpRecord.RecordBean item) {
        // Position alone decides the type: index 0 is always the header, whatever item it holds,
        // and every other index is a record row.
        return position == 0?TYPE_HEADER:TYPE_ITEM;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Record rows use the gold-record layout rather than a layout of their own, which is why
        // the holder hides part of it.
        return viewType == TYPE_HEADER?new HeaderViewHolder(inflateView(parent, R.layout.item_user_exp_header))
                :new ViewHolder(inflateView(parent, R.layout.item_user_gold_record));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvRuleName)
        TextView tvRuleName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvResult)
        TextView tvResult;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The order-id and balance views are hidden once, at creation, because onBind never
            // sets or shows them again.
            tvOrderId.setVisibility(View.GONE);
            tvResult.setVisibility(View.GONE);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBind(int position) {
            JBeanExpRecord.RecordBean item = getItem(position);
            tvCreateTime.setText(DateUtil.formatTime(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN));
            tvRuleName.setText(item.getRuleName());
            int num = item.getNum();
            // The sign is added only for positive values; %d already prints the minus. For
            // example, 5 shows "+5", -3 shows "-3" and 0 shows "0".
            tvNum.setText(String.format("%s%d", num > 0?"+":"", num));
        }
    }

    public class HeaderViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvNext)
        TextView tvNext;
        @BindView(R.id.tvExp)
        TextView tvExp;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanUser user = UserManager.getInstance().getCurrentUser();
            // With no logged-in user the header views are left untouched, not cleared.
            if (user == null)
                return;
            ImageLoader.loadSquareSmall(activity, user.getAvatar(), ivAvatar);
            // The current_experience and next_level strings are format patterns that receive the
            // user's totals.
            tvExp.setText(String.format(activity.getString(R.string.current_experience), user.getExpSum()));
            tvNext.setText(String.format(activity.getString(R.string.next_level), user.getExpNext()));
        }
    }

}
