/*
 * Binds each account record into a card showing a title, an optional subtitle, a rounded game
 * icon, the nickname, whether it can be sold, the creation date, the id, the recharge sum and a
 * trading badge. Tapping a card opens XiaoHaoManageDialog, unless the record's status is 2, in
 * which case a toast is shown instead. Taps are throttled to one per 500 ms. When the dialog
 * reports a new nickname, the bean is changed in place and the whole list is redrawn, so the new
 * nickname shows without reloading data.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.widget.dialog.XiaoHaoManageDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.ViewStyler;

import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

public class XiaoHaoManageAdapter extends HMBaseAdapter<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> {

    public XiaoHaoManageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflateView = inflateView(parent, R.layout.item_xiao_hao_manage);
        return new ViewHolder(inflateView);
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvSell)
        TextView tvSell;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvXiaoHaoID)
        TextView tvXiaoHaoID;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The dialog gets the same bean object the list holds, so setting the nickname on it and
         * calling notifyDataSetChanged is enough for onBind to show the new value.
         */
        private void openManageDialog(JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean bean) {
            XiaoHaoManageDialog dialog = new XiaoHaoManageDialog(activity, bean);
            dialog.setOnManageListener(new XiaoHaoManageDialog.NicknameChangeListener() {
                @Override
                public void onNicknameChanged(String nickname) {
                    bean.setNickname(nickname);
                    notifyDataSetChanged();
                }
            });
            dialog.show();
        }

        @Override
        public void onBind(final int position) {
            final JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean bean = getItem(position);
            // A null item returns before any view is touched, so those views keep whatever an
            // earlier bind set.
            if (bean == null) return;
            // The main title wins when it is present. With mainTitle "" the plain title is shown
            // and the subtitle hidden. The subtitle only appears when both mainTitle and subtitle
            // are non-empty.
            if (TextUtils.isEmpty(bean.getMainTitle())) {
                tvTitle.setText(bean.getTitle());
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getMainTitle());
                if (TextUtils.isEmpty(bean.getSubtitle())) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(bean.getSubtitle());
                }
            }
            ImageLoader.loadRounded(activity, bean.getTitlepic(),
                    ivGameIcon, 6.0F, R.drawable.shape_place_holder);

            tvNickname.setText(String.format(activity.getString(R.string.trumpet_nickname), bean.getNickname()));
            String sellStatusStr = bean.getSellStatusStr();
            // Only sellStatus 1 with non-empty text gets the status word coloured red. Every other
            // case uses the plain resource string, even when the text is empty.
            if (!TextUtils.isEmpty(sellStatusStr)
                    && bean.getSellStatus() == 1) {
                String value = "是否可出售：" + sellStatusStr;
                ViewStyler.highlightText(tvSell, value, sellStatusStr, R.color.color_FF2323);
            }else {
                tvSell.setText(String.format(activity.getString(R.string.is_it_available_for_sale), sellStatusStr));
            }
            tvTime.setText(String.format(activity.getString(R.string.creation_date), DateUtil.formatDate(bean.getCreateTime(), DateUtil.PATTERN)));
            tvXiaoHaoID.setText(String.format(activity.getString(R.string.trumpet_id_placeholder1), bean.getId()));
            String paySum = bean.getPaySum();
            tvMoney.setText(String.format(activity.getString(R.string.my_recharge), paySum));
            // The badge uses the same status 2 test as the click handler below, so a card with the
            // badge always answers a tap with the toast.
            ivStatus.setVisibility(bean.getStatus() == 2 ? View.VISIBLE : View.GONE);
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // status 2: the account is currently being traded
                            if (bean.getStatus() == 2) {
                                ToastUtil.show(activity, activity.getString(R.string.the_trumpet_is_in_trading_status));
                            } else {
                                openManageDialog(bean);
                            }
                        }
                    });
        }
    }
}
