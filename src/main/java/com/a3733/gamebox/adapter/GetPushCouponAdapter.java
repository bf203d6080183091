/*
 * Shows coupons as rows with the amount, the spending threshold, the title and the expiry date,
 * each text built from a BeanCoupon and a string resource. The constructor turns off the base
 * adapter's footer. onBind fills the four views that the holder's constructor bound.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCoupon;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;

public class GetPushCouponAdapter extends HMBaseAdapter<BeanCoupon> {

    public GetPushCouponAdapter(Activity activity) {
        super(activity);
        // Switches off the base adapter's footer option for this list.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_get_coupon));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanCoupon bean = getItem(position);

            String money = String.valueOf(bean.getMoney());
            SpannableString ssMsg = new SpannableString(money + activity.getString(R.string.yuan));
            // Only the text from the yuan string is set to 12sp, and the number keeps the view's
            // own size. For example, money 10 gives a number of length 2, so a suffix of length L
            // is spanned from index 2 to 2+L.
            ssMsg.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0F)), money.length(), ssMsg.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAmount.setText(ssMsg);

            tvReachMoney.setText(String.format(activity.getString(R.string.full_yuan_available), bean.getReachMoney()));

            tvTitle.setText(bean.getTitle());

            // The expiry time is formatted with DateUtil.DATE_PATTERN before it is put into the
            // valid_until_placeholder string.
            tvTime.setText(String.format(activity.getString(R.string.valid_until_placeholder), DateUtil.formatDate(bean.getExpireTime(), DateUtil.DATE_PATTERN)));
        }
    }

}
