/*
 * Lists bargain offers, each made by a user. A row shows the bidder's circular avatar, nickname,
 * experience and wealth icons, and offered amount, and marks the logged-in user's own offer. The
 * appoint button opens a confirm dialog: it asks to cancel when the status is 1, and otherwise
 * asks to designate the sale. Confirming calls GameApi.appointUser or cancelBargain with
 * sourceType and the bargain id. On success the server message is toasted, local flags are
 * rewritten if notifyItemChanged is set, and then BargainCallback is told. Set the callback and
 * flag before users can tap.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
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
import com.a3733.gamebox.bean.BeanBargain;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.a3733.gamebox.widget.dialog.ConfirmDialog2;
import com.bumptech.glide.Glide;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.user.UserManager;
import app.util.ViewStyler;
import model.ImageUrl;
import transform.CircleCropTransform;
import options.GlideOptions;

public class BargainAdapter extends HMBaseAdapter<BeanBargain> {

    /**
     * Optional; both success paths null-check it.
     */
    public BargainCallback callback;

    /**
     * Passed unchanged as the first argument to both appointUser and cancelBargain.
     */
    public String sourceType;

    /**
     * False by default. When true, a successful appoint or cancel rewrites item flags locally and
     * refreshes the whole list through updateItemsAppoint.
     */
    public boolean notifyItemChanged;

    public BargainAdapter(Activity activity, String sourceType) {
        super(activity);
        notifyItemChanged = false;
        this.sourceType = sourceType;
    }

    public BargainAdapter(Activity activity, String sourceType, boolean footerEnabled) {
        super(activity);
        // footerEnabled is inherited from HMBaseAdapter; the other constructor leaves it at the
        // base default.
        this.footerEnabled = footerEnabled;
        notifyItemChanged = false;
        this.sourceType = sourceType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_bargaining));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvAppoint)
        TextView tvAppoint;
        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.llExpIcon)
        LinearLayout llExpIcon;

        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.llRichIcon)
        LinearLayout llRichIcon;
        @BindView(R.id.ivBargainMyself)
        ImageView ivBargainMyself;

        public GlideOptions glideOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Built once per holder and reused on every bind. It shows a gray oval while loading
            // and the default user image on error, and crops to a circle.
            glideOptions = new GlideOptions()
                    .placeholder(R.drawable.shape_oval_gray)
                    .error(R.mipmap.img_user_default)
                    .transform(new CircleCropTransform());
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onBind(int position) {
            BeanBargain bargain = getItem(position);
            if (bargain != null) {
                BeanUser user = bargain.getUser();
                if (user != null) {
                    // Adds the square_middle image-processing style to the avatar URL before
                    // loading.
                    ImageUrl imageUrl = ImageLoader.buildUrlWithSuffix(user.getAvatar(), "?x-oss-process=style/square_middle");
                    Glide.with(activity)
                            .load(imageUrl)
                            .apply(glideOptions)
                            .into(ivAvatar);

                    tvTitle.setText(user.getNickname());

                    // 显示经验值
                    expIcon.setData(activity, user);
                    expIcon.setTextSize(10);
                    // 显示富贵
                    richIcon.setData(activity, user);
                    richIcon.setTextSize(10);
                    // 显示我自己
                    String localUserId = UserManager.getInstance().getUserId();
                    // The self marker is shown only when the bidder's id equals the logged-in
                    // user's id; otherwise it is hidden so recycled rows lose it.
                    ivBargainMyself.setVisibility(user.getUserId().equals(localUserId) ? View.VISIBLE :
                            View.GONE);
                }
                tvPrice.setText(String.format(activity.getString(R.string.offer_placeholder1),
                        bargain.getAmount()));

                // setMaxWidth takes pixels, so the title is capped at 260 px.
                tvTitle.setMaxWidth(260);

                tvAppoint.setVisibility(bargain.isShow() ? View.VISIBLE : View.GONE);

                // Enabled when status is 1, so the designation can be cancelled, or when isAppoint
                // is true. The label depends only on status. For example, status 2 with isAppoint
                // false gives a disabled button reading "specified".
                boolean enabled = bargain.getStatus() == 1 || bargain.isAppoint();
                tvAppoint.setEnabled(enabled);
                if (bargain.getStatus() == 1 || bargain.getStatus() == 2) {
                    tvAppoint.setText(R.string.specified);
                } else {
                    tvAppoint.setText(R.string.appoint_him_to_sell);
                }
                tvAppoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ViewStyler.isFastClick filters rapid repeat taps so one tap cannot open
                        // two dialogs.
                        if (!ViewStyler.isFastClick()) {
                            if (bargain.getStatus() == 1) {
                                showCancelAppointDialog(bargain);
                            } else {
                                showAppointDialog(bargain);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only onConfirm triggers the request; cancelling just closes the dialog.
     */
    public final void showAppointDialog(final BeanBargain bargain) {
        ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        dialog.setContent(activity.getString(R.string.are_you_sure_you_want_to_make_a_designated_sale));
        dialog.setOnClickCallback(new ConfirmDialog2.ConfirmDialog2Listener() {
            @Override
            public void onConfirm() {
                appoint(bargain);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public final void showCancelAppointDialog(final BeanBargain bargain) {
        ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        dialog.setContent(activity.getString(R.string.are_you_sure_you_want_to_cancel_the_designated_sale));
        dialog.setOnClickCallback(new ConfirmDialog2.ConfirmDialog2Listener() {
            @Override
            public void onConfirm() {
                cancelAppoint(bargain);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public final void appoint(BeanBargain bargain) {
        // The amount is sent as its String.valueOf text.
        GameApi.getInstance().appointUser(activity, sourceType, bargain.getId(),
                String.valueOf(bargain.getAmount()), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String msg) {
                // Failures with state -10 are not toasted; every other failure message is shown.
                if (state != -10) {
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(JBeanBase data) {
                String msg = data.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                // The local flags are rewritten before the callback runs, so a callback that reads
                // the adapter sees the updated items.
                if (notifyItemChanged) {
                    updateItemsAppoint(bargain, true);
                }
                if (callback != null) {
                    callback.onAppointSuccess(bargain);
                }
            }
        });
    }

    public final void cancelAppoint(BeanBargain bargain) {
        GameApi.getInstance().cancelBargain(activity, sourceType, bargain.getId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int state, String msg) {
                // Unlike appoint, every cancel failure is toasted regardless of state.
                showToast(msg);
            }

            @Override
            public void onSuccess(JBeanBase data) {
                String msg = data.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
                if (notifyItemChanged) {
                    updateItemsAppoint(bargain, false);
                }
                if (callback != null) {
                    callback.onCancelAppointSuccess(bargain);
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateItemsAppoint(BeanBargain bargain, boolean appoint) {
        List<BeanBargain> items = getItems();
        for (int i=0; i<items.size(); i++) {
            BeanBargain item = items.get(i);
            item.setAppoint(!appoint);
            if (bargain.getId().equals(item.getId())) {
                item.setStatus(appoint ? 1 : 0);
            }
        }

        // A full refresh is needed because every row's enabled state may change, not just the one
        // tapped.
        notifyDataSetChanged();
    }

    public interface BargainCallback {
        void onAppointSuccess(BeanBargain bargain);
        void onCancelAppointSuccess(BeanBargain bargain);
    }

    /**
     * Can be set at any time; it is read only when a request succeeds.
     */
    public void setCallback(BargainCallback callback) {
        this.callback = callback;
    }

    public void setNotifyItemChanged(boolean notifyItemChanged) {
        this.notifyItemChanged = notifyItemChanged;
    }

}
