/*
 * Shows the clock-in reward popup in one of three states chosen from the help data. An SVIP user
 * gets the coins directly, a non-SVIP user who has not yet unlocked the box must invite friends,
 * and a non-SVIP user who has unlocked it can collect. The constructor inflates and binds the
 * layout, stores the help data and calls updateView to style the views. onClick then branches on
 * the same stored data, either asking the owner to invite or handing over the reward through
 * HelpOrGoldListener. The dialog is not cancelable, so it leaves the screen only through ivClose,
 * tvSVip or a tvShare tap that has a listener behind it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanClockIn;
import com.a3733.gamebox.bean.JBeanClockInHelpOrGold;
import com.a3733.gamebox.widget.HelpShareUserList;

import app.util.ActionNavigator;
import app.util.ViewStyler;

import app.util2.ClickGuard;

public class ClockInHelpOrGoldDialog extends Dialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvSVip)
    TextView tvSVip;
    @BindView(R.id.tvSVipGold)
    TextView tvSVipGold;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHelpTip)
    TextView tvHelpTip;
    @BindView(R.id.tvHelpTip2)
    TextView tvHelpTip2;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.helpShareUserList)
    HelpShareUserList helpShareUserList;
    @BindView(R.id.tvTop)
    TextView tvTop;

    public Activity activity;
    /**
     * Help data that onClick reads to choose the tvShare action. It is set only in the
     * constructor, so a later updateView call with another bean changes the views but not what
     * tvShare does.
     */
    public JBeanClockInHelpOrGold.DataBean helpBean;

    public ClockInHelpOrGoldDialog(@NonNull Activity context, BeanClockIn bean, JBeanClockInHelpOrGold.DataBean helpBean) {
        super(context);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated into a local view so the same view can be passed to both setContentView and
        // ButterKnife.bind.
        View view = View.inflate(context, R.layout.dialog_clock_in_help_share, null);
        // A fully transparent color (0) as the window background lets the layout's own shapes show
        // without a dialog backdrop.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        // Stored before updateView so the click handler and the views start from the same data.
        this.helpBean = helpBean;
        updateView(bean, helpBean);
    }

    /**
     * Returns without changes when helpBean is null, leaving the layout's defaults in place. Every
     * branch reads bean.getReward(), so bean must be non-null whenever helpBean is.
     */
    public final void updateView(BeanClockIn bean, JBeanClockInHelpOrGold.DataBean helpBean) {
        if (helpBean == null) return;
        // SVIP branch: the title is filled but hidden, and the reward appears as a coin amount in
        // tvSVipGold instead. The friend list, the second tip and the SVIP button are hidden.
        if (helpBean.isIs_svip()) {
            tvShare.setBackgroundResource(R.drawable.shape_orange_radius5);
            tvShare.setTextColor(Color.WHITE);
            tvHelpTip2.setVisibility(View.GONE);
            tvTop.setTextColor(0xFFFF763A);
            String title = String.format(activity.getString(R.string.get_gold_coins_1), bean.getReward());
            tvTitle.setText(title);
            tvTitle.setTextColor(activity.getResources().getColor(R.color.color_ff641d));
            tvTitle.setTextSize(26);
            tvTitle.setVisibility(View.GONE);
            tvHelpTip.setText(R.string.you_can_get_it_without_the_help_of_friends);
            tvHelpTip.setTextColor(activity.getResources().getColor(R.color.text_333));
            tvHelpTip.setTextSize(20);
            tvShare.setText(R.string.i_got_it);
            helpShareUserList.setVisibility(View.GONE);
            tvSVip.setVisibility(View.GONE);
            tvSVipGold.setVisibility(View.VISIBLE);
            String gold = String.format(activity.getString(R.string.gold_coins_unit), bean.getReward());
            tvSVipGold.setText(gold);
        } else {
            // Box not yet unlocked: ViewStyler highlights the reward inside the title, the tip
            // shows the server text from getShow_text, and the button asks the user to invite.
            if (!helpBean.isGet_box()) {
                tvTop.setTextColor(activity.getResources().getColor(R.color.text_333));
                String title = String.format(activity.getString(R.string.about_to_obtain_gold_coins), bean.getReward());
                tvTitle.setTextColor(activity.getResources().getColor(R.color.black));
                ViewStyler.highlightText(tvTitle, title, bean.getReward(), R.color.color_ff641d);
                tvTitle.setTextSize(23);
                tvHelpTip.setText(helpBean.getShow_text());
                tvHelpTip.setTextColor(0xFFFF8549);
                tvShare.setText(R.string.invite_now);
            } else {
                // Box unlocked: the button and title take the same style as the SVIP branch, but
                // the title stays visible and the tip shows the help_friends string.
                tvShare.setBackgroundResource(R.drawable.shape_orange_radius5);
                tvShare.setTextColor(Color.WHITE);
                tvHelpTip2.setVisibility(View.GONE);
                tvTop.setTextColor(0xFFFF763A);
                String title = String.format(activity.getString(R.string.get_gold_coins_1), bean.getReward());
                tvTitle.setText(title);
                tvTitle.setTextColor(activity.getResources().getColor(R.color.color_ff641d));
                tvTitle.setTextSize(26);
                tvHelpTip.setText(R.string.help_friends);
                tvHelpTip.setTextColor(activity.getResources().getColor(R.color.text_333));
                tvShare.setText(R.string.i_got_it);
                tvSVip.setVisibility(View.GONE);
            }
            // Both non-SVIP states fill the helper list only when the server sent one, and pass
            // the total help count along with it.
            if (helpBean.getList() != null) {
                helpShareUserList.initData(activity, helpBean.getList(), helpBean.getTotal_help_count());
            }
        }
    }

    @OnClick({R.id.ivClose, R.id.tvSVip, R.id.tvShare})
    public void onClick(View view) {
        // After the fast-click guard, ivClose only dismisses. tvSVip dismisses and then opens the
        // VIP center with request code 101.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvSVip: { // 开通SVIP
                dismiss();
                ActionNavigator.openVipCenterForResult(activity, 101);
                break;
            }
            case R.id.tvShare: { // 立即邀请、我知道了 按钮
                // tvShare mirrors updateView's three states. In the SVIP or box-unlocked state it
                // dismisses and calls onReward. In the box-locked state it calls onInvite and
                // leaves the dialog open. If no listener is set, tapping tvShare does nothing in
                // any state.
                if (helpBean == null) break;
                if (helpBean.isIs_svip()) {
                    if (helpOrGoldListener != null) {
                        dismiss();
                        helpOrGoldListener.onReward();
                    }
                } else {
                    if (!helpBean.isGet_box()) {
                        if (helpOrGoldListener != null) {
                            helpOrGoldListener.onInvite();
                        }
                    } else {
                        if (helpOrGoldListener != null) {
                            dismiss();
                            helpOrGoldListener.onReward();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Receiver for the tvShare actions. It may stay null, and then tvShare taps are ignored.
     */
    public HelpOrGoldListener helpOrGoldListener;

    public void setOnHelpOrGoldListener(HelpOrGoldListener helpOrGoldListener) {
        this.helpOrGoldListener = helpOrGoldListener;
    }

    /**
     * Callbacks the owner implements: onInvite when friends still need to help, and onReward when
     * the coins can be collected.
     */
    public interface HelpOrGoldListener {
        void onInvite();

        void onReward();
    }
}
