/*
 * Binds each BeanMyFanli record into one list row: an optional game header, the activity title, a
 * coloured status, the condition, the role id, the role name and area, and a result block whose
 * content depends on the status. Status 3 shows the give mode and, when one is present, a card
 * code; status 4 shows the rejection reason; any other status hides the result block. Tapping the
 * code row copies the card to the clipboard through SystemUtils and shows a toast.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanMyFanli;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class MyFanliAdapter extends HMBaseAdapter<BeanMyFanli> {

    public MyFanliAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(inflateView(parent, R.layout.item_my_fanli));
    }

    public class Holder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCondition)
        TextView tvCondition;
        @BindView(R.id.tvRoleId)
        TextView tvRoleId;
        @BindView(R.id.tvRoleName)
        TextView tvRoleName;
        @BindView(R.id.tvService)
        TextView tvService;
        @BindView(R.id.llResult)
        LinearLayout llResult;
        @BindView(R.id.tvGiveType)
        TextView tvGiveType;
        @BindView(R.id.tvReject)
        TextView tvReject;
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvCopy)
        TextView tvCopy;
        @BindView(R.id.llCode)
        LinearLayout llCode;
        @BindView(R.id.llGame)
        LinearLayout llGame;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanMyFanli item = getItem(position);
            // A null item returns early, leaving the recycled row's previous contents in place.
            if (item == null) return;

            // The game header shows only when game info exists and both its title and picture are
            // non-empty; otherwise the whole llGame block is hidden.
            if (item.getGameInfo() != null && !isEmptyText(item.getGameInfo().getTitle())
                    && !isEmptyText(item.getGameInfo().getTitlepic())) {
                llGame.setVisibility(View.VISIBLE);
                tvGameName.setText(item.getGameInfo().getTitle());
                ImageLoader.loadRounded(activity,
                        item.getGameInfo().getTitlepic(), ivGameIcon, 6.0f, R.drawable.shape_place_holder);
            } else {
                llGame.setVisibility(View.GONE);
            }

            tvTitle.setText(item.getActivityTitle());
            tvStatus.setText(item.getStatusStr());
            // getStatusColor must return a string Color.parseColor accepts, such as "#FF0000"; any
            // other text makes parseColor throw.
            tvStatus.setTextColor(Color.parseColor(item.getStatusColor()));

            tvCondition.setText("申请条件：" + item.getThresholdText());
            tvRoleId.setText("角色ID：" + item.getRoleId());

            // The role labels are reset to their bare prefixes first, so a recycled row never
            // keeps an earlier record's name or area when this record has none.
            tvRoleName.setText("角色名称：");
            tvService.setText("角色区服：");
            if (item.getRoleInfo() != null) {
                if (!isEmptyText(item.getRoleInfo().getName())) {
                    tvRoleName.setText("角色名称：" + item.getRoleInfo().getName());
                }

                if (!isEmptyText(item.getRoleInfo().getRoleAreaName())) {
                    tvService.setText("角色区服：" + item.getRoleInfo().getRoleAreaName());
                }
            }

            // For example, status 3 with an empty card shows the give mode and hides llCode,
            // status 4 always hides llCode, and any other status hides llResult while its inner
            // views keep their last settings.
            switch (item.getStatus()) {
                case 3:
                    llResult.setVisibility(View.VISIBLE);
                    tvGiveType.setVisibility(View.VISIBLE);
                    tvGiveType.setText("发放模式：" + item.getSendStr());
                    tvReject.setVisibility(View.GONE);

                    if (!isEmptyText(item.getCard())) {
                        llCode.setVisibility(View.VISIBLE);
                        tvCode.setText("礼包码：" + item.getCard());
                    } else {
                        llCode.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    llResult.setVisibility(View.VISIBLE);
                    tvGiveType.setVisibility(View.GONE);
                    tvReject.setVisibility(View.VISIBLE);
                    tvReject.setText("驳回理由：" + item.getRejection());

                    llCode.setVisibility(View.GONE);
                    break;
                default:
                    llResult.setVisibility(View.GONE);
                    break;
            }

            // RxView passes only the first click in each 1000 ms window, and the handler also
            // checks isClickTooFast before copying.
            RxView.clicks(llCode).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    if (isClickTooFast() || item == null)
                        return;
                    // Copies the card of the record bound in this call; llCode is visible only for
                    // status 3 with a non-empty card.
                    SystemUtils.copyText(activity, item.getCard());
                    ToastUtil.show(activity, "礼包码已复制");
                }
            });
        }
    }
}
