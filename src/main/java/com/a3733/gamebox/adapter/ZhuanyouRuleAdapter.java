/*
 * Shows a game's conversion rules as a list, with an optional header row for the user's
 * conversion-point balance. The adapter shares three fields across all rows: points (the balance
 * as a decimal string), describe and game, which the caller sets through the setters before rows
 * bind. Rule rows compare their required points with the parsed balance to enable or grey out
 * applying. A tap checks that the game is installed or has an H5 URL, then checks the balance
 * again before confirming. The header's refresh button fetches a new balance, stores it in points
 * and rebinds every row.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanZhuanyouMyBalance;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.zhuanyou.ZhuanyouSubmitActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.util2.DialogUtil;
import app.util.PackageUtils;
import app.util2.ToastUtil;

/**
 * Items are rule entries from the server plus, when requested, one blank placeholder entry that
 * stands for the header.
 */
public class ZhuanyouRuleAdapter extends HMBaseAdapter<JBeanZhuanyouRule.DataBean.ListBean> {
    /**
     * Balance as text, written by setData and by a header refresh; rule rows parse it with
     * Integer.parseInt, so it must hold an integer string whenever a rule row binds.
     */
    public String points;
    /**
     * Custom header tip text; when empty, the default travel tips string is shown instead.
     */
    public String describe;
    /**
     * Game the rules belong to; the click handler reads its H5 URL and package name, so setSubmit
     * must run before any rule row is tapped.
     */
    public BeanGame game;
    /**
     * View type of the placeholder header entry; every other view type value is bound as a rule
     * row.
     */
    public static final int TYPE_POINT = 1;

    public ZhuanyouRuleAdapter(Activity activity) {
        super(activity);
        // Clears the base adapter's footerEnabled flag.
        footerEnabled = false;
    }

    @Override
    public int getItemViewType(int position, JBeanZhuanyouRule.DataBean.ListBean item) {
        // The type is read from each entry, so the header placeholder gets 1 because addItem sets
        // it explicitly.
        return item.getViewType();
    }

    /**
     * With type 1 the list is replaced, not extended: three rules give [header, r1, r2, r3]. Any
     * other type appends mData to the current items with no new header.
     */
    public void addItem(List<JBeanZhuanyouRule.DataBean.ListBean> mData, int type) {
        if (type == TYPE_POINT) {
            items.clear();
            JBeanZhuanyouRule.DataBean.ListBean listBean = new JBeanZhuanyouRule.DataBean.ListBean();
            listBean.setViewType(TYPE_POINT);
            items.add(listBean);
        }
        items.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only the value 1 inflates the point header; every other view type falls through to the
        // rule-row layout.
        if (viewType == TYPE_POINT) {
            return new PointHolder(inflateView(parent, R.layout.item_trans_game_select_point));
        } else {
            return new SelectHolder(inflateView(parent, R.layout.item_trans_game_select_mode_way));
        }
    }

    public class SelectHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTransFormPoint)
        TextView tvTransFormPoint;
        @BindView(R.id.tvEncourageMent)
        TextView tvEncourageMent;
        @BindView(R.id.tvCondition)
        TextView tvCondition;
        @BindView(R.id.tvApplyFor)
        TextView tvApplyFor;

        public SelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanZhuanyouRule.DataBean.ListBean item =
                    ZhuanyouRuleAdapter.this.getItem(position);
            if (item != null) {
                // Each label is formatted into its string resource only when the matching field is
                // non-null.
                String remark = item.getZydStr();
                String rewardText = item.getContent();
                String condition = item.getRmbStr();
                if (remark != null) {
                    tvTransFormPoint.setText(String.format(
                            activity.getString(R.string.consume_transit_points), remark));
                }
                if (rewardText != null) {
                    tvEncourageMent.setText(String.format(
                            activity.getString(R.string.reward), rewardText));
                }
                if (condition != null) {
                    tvCondition.setText(String.format(
                            activity.getString(R.string.condition), condition));
                }
                // 转游点够与不够的设置
                int balance = Integer.parseInt(points);
                // Example: with points "120", a rule needing 100 gets the active background and a
                // clickable row, while a rule needing 150 gets the greyed background and a
                // non-clickable row.
                if (balance >= item.getZyd()) {
                    tvApplyFor.setBackgroundResource(R.drawable.shape_game_way_mode_point_appley_for);
                    itemView.setClickable(true);
                } else {
                    tvApplyFor.setBackgroundResource(R.drawable.shape_game_way_mode_point_appley_for_unclick);
                    itemView.setClickable(false);
                }

                // throttleFirst passes the first tap and drops further taps within the next 500
                // ms.
                RxView.clicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Install is checked before balance. With no H5 URL and the
                                // package not installed, the dialog's action opens the game's
                                // detail page.
                                if (TextUtils.isEmpty(game.getH5Url()) && !PackageUtils.isPackageInstalled(activity, game.getPackageName())) {
                                    DialogUtil.showDialogWithLabels(activity, null, activity.getString(R.string.the_game_is_not_currently_installed), activity.getString(R.string.go_to_download), (dialog, which) -> {
                                        GameDetailActivity.start(activity, game);
                                    }, null, null, true);
                                } else {
                                    // 然后才判断够与不够
                                    int balance = Integer.parseInt(points);
                                    if (balance >= item.getZyd()) {  // 够了,可以申请
                                        // Opens the submit screen with this game and rule only
                                        // after the user confirms the one-application notice.
                                        DialogUtil.showPositiveDialog(activity, null, activity.getString(R.string.each_game_can_only_apply_for_one_tour), (dialog, which) -> {
                                            ZhuanyouSubmitActivity.start(activity, game, item);
                                        });
                                    } else {        // 不够
                                        // An insufficient balance only shows a toast; no dialog
                                        // opens.
                                        ToastUtil.show(activity, activity.getString(R.string.insufficient_travel_points));
                                    }
                                }
                            }
                        });
            }
        }
    }

    public class PointHolder extends HMBaseViewHolder {
        @BindView(R.id.tvPoint)
        TextView tvPoint;
        @BindView(R.id.tvTips)
        TextView tvTips;
        @BindView(R.id.tvPointDetail)
        TextView tvPointDetail;
        @BindView(R.id.tvRefreshZYD)
        View tvRefreshZYD;

        public PointHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Until setData supplies a balance, the header binds nothing and its labels and
            // buttons stay unset.
            if (points != null) {
                String tips = activity.getString(R.string.travel_tips);
                tvPoint.setText(points);
                tvTips.setText((isEmpty(describe)) ? tips : describe);
                RxView.clicks(tvPointDetail)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Opens the conversion-points explanation page from the API help
                                // endpoints in the in-app web view.
                                WebViewActivity.start(activity, ApiEndpoints.HelpPages.zyExplainUrl());
                            }
                        });
                RxView.clicks(tvRefreshZYD)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Any spin already running is cleared first, so a new tap restarts
                                // the spin instead of stacking a second animation.
                                tvRefreshZYD.clearAnimation();
                                // Rotates the refresh icon about its own centre, one linear turn
                                // every 500 ms, repeating until the request ends.
                                RotateAnimation refreshAnimation = new RotateAnimation(0.0f, 360.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                refreshAnimation.setDuration(500);
                                refreshAnimation.setRepeatCount(Animation.INFINITE);
                                refreshAnimation.setRepeatMode(Animation.RESTART);
                                refreshAnimation.setInterpolator(new LinearInterpolator());
                                tvRefreshZYD.startAnimation(refreshAnimation);
                                //请求接口获取转游点余额
                                GameApi.getInstance().getZhuanyouBalance(activity, true, new ApiCallback<JBeanZhuanyouMyBalance>() {
                                    @Override
                                    public void onFail(int code, String msg) {
                                        // On failure the spin stops and points keeps its old
                                        // value.
                                        tvRefreshZYD.clearAnimation();
                                    }

                                    @Override
                                    public void onSuccess(JBeanZhuanyouMyBalance bean) {
                                        // The spin stops on success even when the response has no
                                        // data.
                                        tvRefreshZYD.clearAnimation();
                                        JBeanZhuanyouMyBalance.DataBean data = bean.getData();
                                        if (data != null) {
                                            int balance = data.getBal();
                                            // Stores the new balance in the shared field that
                                            // every rule row parses.
                                            points = String.valueOf(balance);
                                            tvPoint.setText((points == null) ? "" : points);
                                            ToastUtil.show(activity, activity.getString(R.string.refreshed));
                                            // Rebinds all rows, so each rule row recomputes its
                                            // enabled state against the new balance.
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Stores the balance string that the header shows and that rule rows parse.
     */
    public void setData(String points) {
        this.points = points;
    }

    /**
     * Sets the header tip text; an empty value brings back the default tip.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Sets the game used for the install check and passed to the submit screen.
     */
    public void setSubmit(BeanGame game) {
        this.game = game;
    }
}
