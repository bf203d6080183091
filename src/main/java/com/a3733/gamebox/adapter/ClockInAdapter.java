/*
 * Binds daily check-in reward cells, each with a title, an icon and a reward label styled by one
 * of three states, and turns a tap into the matching action. A cell in the finished state calls
 * the gold box API through requestCheckIn, and the reply may open a points dialog and a
 * help-or-gold dialog. The cell then moves to the got state, either at once or, when sharing is
 * required and neither flag is set, after that dialog reports a reward. State changes are written
 * into the bean itself, and the whole list is redrawn with notifyDataSetChanged.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanClockIn;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.JBeanClockInHelpOrGold;
import com.a3733.gamebox.widget.dialog.ClockInHelpOrGoldDialog;
import com.a3733.gamebox.widget.dialog.CopyUrlDialog;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.HomeConfig;

import app.util.ShareHelper;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

import app.share.model.ShareRequest;

public class ClockInAdapter extends HMBaseAdapter<BeanClockIn> {

    /**
     * These values are compared with BeanClockIn.getState(). Because the switch in onBind has no
     * default, a state outside these three leaves the reward label styled as a recycled row last
     * set it.
     */
    public static final int STATE_NONE = 0;//无状态
    public static final int STATE_FINISH = 1;//完成签到
    public static final int STATE_GOT = 2;//领取奖励

    /**
     * Cell width in pixels, applied when a holder is created; zero keeps the width from the item
     * layout. Set it before the list creates holders, since rows already built are not resized.
     */
    public int itemWidth;
    /**
     * When true, tapping a cell still in the none state shows no toast.
     */
    public boolean newRole = false;

    public ClockInAdapter(Activity context) {
        super(context);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_clock_in);
        return new ViewHolder(view);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setisNewRole(boolean isNewRole) {
        this.newRole = isNewRole;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvReward)
        TextView tvReward;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The width is fixed here rather than in onBind, so it applies once per holder and
            // uses the value current when the holder is created.
            if (itemWidth != 0) {
                ViewGroup.LayoutParams lps = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(lps);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            BeanClockIn item = getItem(position);

            switch (item.getState()) {
                case STATE_NONE:
                    tvReward.setText(String.format(ClockInAdapter.this.activity.getString(R.string.gold_coins_unit), item.getReward()));
                    tvReward.setBackgroundResource(R.drawable.shape_reward_white);
                    tvReward.setTextColor(ClockInAdapter.this.activity.getResources().getColor(R.color.color_ff8819));
                    if (newRole) {
                        ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_small);
                    } else {
                        ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_small);
                    }
                    break;
                case STATE_FINISH:
                    tvReward.setText(R.string.available);
                    tvReward.setBackgroundResource(R.drawable.shape_reward_orange);
                    tvReward.setTextColor(ClockInAdapter.this.activity.getResources().getColor(R.color.color_ff8819));
                    ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_small);
                    break;
                case STATE_GOT:
                    tvReward.setText(R.string.received);
                    tvReward.setBackgroundResource(R.drawable.shape_reward_gray);
                    tvReward.setTextColor(ClockInAdapter.this.activity.getResources().getColor(R.color.color_797979));
                    ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_small);
                    break;
            }
            tvTitle.setText(item.getTitle());

            //重构布局参数
            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rewardParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The fifth cell (index 4) uses a wide layout, with the icon on the right and
            // vertically centred and the title and reward stacked at the left. It also swaps in
            // the big coin icon, overriding the icon chosen by the state switch above.
            if (position == 4) {
                ivParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ivParams.addRule(RelativeLayout.CENTER_VERTICAL);
                ivParams.rightMargin = DisplayUtil2.dpToPx(19);

                titleParams.topMargin = DisplayUtil2.dpToPx(22);
                titleParams.leftMargin = DisplayUtil2.dpToPx(28);

                rewardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rewardParams.bottomMargin = DisplayUtil2.dpToPx(22);
                rewardParams.leftMargin = DisplayUtil2.dpToPx(18);
                ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_big);
            } else {
                ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ivParams.topMargin = DisplayUtil2.dpToPx(33);

                titleParams.topMargin = DisplayUtil2.dpToPx(5);
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                rewardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rewardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rewardParams.bottomMargin = DisplayUtil2.dpToPx(7);
                ivIcon.setImageResource(R.mipmap.ic_today_sign_coin_small);
            }
            ivIcon.setLayoutParams(ivParams);
            tvTitle.setLayoutParams(titleParams);
            tvReward.setLayoutParams(rewardParams);
            // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
            // cannot send two check-in requests for the same cell.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The state is read at tap time, not bind time, so the tap acts on whatever
                    // state the bean holds right now.
                    switch (item.getState()) {
                        case STATE_NONE:
                            if (!newRole) {
                                // The streak-days template is filled with the item's id.
                                ToastUtil.showToast(ClockInAdapter.this.activity, String.format(ClockInAdapter.this.activity.getString(R.string.get_it_after_checking_in_for_days_in_a_row), item.getId()));
                            }
                            break;
                        case STATE_FINISH:
                            requestCheckIn(item);
                            break;
                        case STATE_GOT:
                            ToastUtil.showToast(ClockInAdapter.this.activity, ClockInAdapter.this.activity.getString(R.string.received_reward));
                            break;
                    }
                }
            });
        }

        /**
         * Opens the help-or-gold dialog for one cell using the data returned by the gold box
         * request. Its invite action shares or copies the link, and its reward action marks the
         * cell as got.
         */
        public final void showHelpOrGold(BeanClockIn bean, JBeanClockInHelpOrGold beans) {
            ClockInHelpOrGoldDialog dialog = new ClockInHelpOrGoldDialog(ClockInAdapter.this.activity, bean, beans.getData());
            dialog.setOnHelpOrGoldListener(new ClockInHelpOrGoldDialog.HelpOrGoldListener() {
                @Override
                public void onInvite() {
                    // With sharing enabled, the share sheet gets its title, text, link and image
                    // from share_info. Otherwise the dialog is closed, the link is copied to the
                    // clipboard and a dialog confirming the copy is shown.
                    if (HomeConfig.getInstance().isShareEnabled()) {
                        ShareRequest shareRequest = new ShareRequest();
                        shareRequest.setTitle(beans.getData().getShare_info().getTitle());
                        shareRequest.setText(beans.getData().getShare_info().getText());
                        shareRequest.setUrl(beans.getData().getShare_info().getUrl());
                        shareRequest.setImageUrl(beans.getData().getShare_info().getImage());
                        ShareHelper.share(ClockInAdapter.this.activity, shareRequest);
                    } else {
                        dialog.dismiss();
                        SystemUtils.copyText(ClockInAdapter.this.activity, beans.getData().getShare_info().getUrl());
                        new CopyUrlDialog(ClockInAdapter.this.activity).show();
                    }
                }

                @Override
                public void onReward() {
                    // This is the path that marks a cell got when the server asked for sharing and
                    // set neither is_svip nor get_box.
                    bean.setState(STATE_GOT);
                    notifyDataSetChanged();
                }
            });
            dialog.show();
        }

        /**
         * Sends the gold box request for this cell's id behind a waiting dialog, which is closed
         * on both success and failure.
         */
        public final void requestCheckIn(BeanClockIn item) {
            ProgressDialogUtils.showWaiting(ClockInAdapter.this.activity);
            GameApi.getInstance().getGoldBox(ClockInAdapter.this.activity, item.getId(), new ApiCallback<JBeanClockInHelpOrGold>() {
                @Override
                public void onSuccess(JBeanClockInHelpOrGold beans) {
                    if (beans != null) {
                        List<BeanPoints> list = beans.getPoints();
                        if (list != null && !list.isEmpty())
                            showPointsDialog(list, beans.getData());
                    }
                    ProgressDialogUtils.dismissProgressDialog();

                    // When need_share is true, the dialog opens, and the cell becomes got at once
                    // only if is_svip or get_box is set; otherwise it waits for onReward. When
                    // need_share is false, the dialog opens only for svip or box, and the cell
                    // becomes got either way.
                    if (beans.getData().getNeed_share()) {
                        showHelpOrGold(item, beans);
                        if (beans.getData().isIs_svip() || beans.getData().isGet_box()) {
                            item.setState(STATE_GOT);
                            notifyDataSetChanged();
                        }
                    } else {
                        if (beans.getData().isIs_svip() || beans.getData().isGet_box()) {
                            showHelpOrGold(item, beans);
                        }
                        item.setState(STATE_GOT);
                        notifyDataSetChanged();
                    }
                }

                public void showPointsDialog(List<BeanPoints> list, JBeanClockInHelpOrGold.DataBean analytics) {
                    // Skips the dialog when the activity is finishing or gone, since the dialog
                    // needs a live activity window.
                    if (ActivityUtils.isActivityDead(ClockInAdapter.this.activity))
                        return;
                    GetGoldCoinsDialog dialog = new GetGoldCoinsDialog(ClockInAdapter.this.activity);
                    dialog.setMsg(ApiCallback.buildPointsText(list).toString());
                    dialog.setBgColor(Color.parseColor("#FFF3FC"));
                    if (analytics != null) dialog.setTip(analytics.getSvip_text());
                    // The svip open button appears only when svip_text is non-empty, while the tip
                    // is set whenever data is present, even to an empty text.
                    if (analytics != null && !TextUtils.isEmpty(analytics.getSvip_text())) {
                        dialog.showSvipOpen();
                    }
                    dialog.show();
                }

                // Points are shown by showPointsDialog instead of the default handling
                @Override
                public void showPointsDialog(Activity activity, List<BeanPoints> list) {
                }

                @Override
                public void onFail(int code, String msg) {
                    // The cell's state is left unchanged, so it stays in the finished state and
                    // can be tapped again.
                    ProgressDialogUtils.dismissProgressDialog();
                }
            });
        }
    }
}
