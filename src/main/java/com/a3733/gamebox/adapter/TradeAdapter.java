/*
 * Binds a list of account trades: each row shows the game, server area, xhId, ptb gain and status,
 * and the status decides which edit, shelf, cancel/delete and polish buttons appear and what their
 * clicks do. Button clicks go to EditClickHandler, SoldOutClickHandler and
 * CancelDeleteClickHandler. These reach back into this adapter through the holder's adapter field
 * and getActivity to show dialogs and call requestTradeStatus. Each successful server change
 * (status, polish, price) shows a toast and calls the fragment's onRefresh to reload the list. A
 * successful polish also posts a refresh event on RxBus.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanPolishSaleAccount;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.ui.xiaohao.TabMyTradeChildFragment;
import com.a3733.gamebox.widget.dialog.TradeChangePriceDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.RxBus;

import app.image.ImageLoader;

import app.util.GameInfoBinder;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class TradeAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {

    /**
     * Checked for null before each refresh, so requests still finish without a fragment; it is
     * also the launcher passed when opening the detail and edit screens.
     */
    public TabMyTradeChildFragment fragment;

    public TradeAdapter(Activity activity, TabMyTradeChildFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    // 供外部点击处理类取得所属页面
    public static Activity getActivity(TradeAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Sends the new status string for the trade id. The handlers pass 5 after a confirmed cancel
     * and 4 after a confirmed sale.
     */
    public final void requestTradeStatus(String id, String status) {
        GameApi.getInstance().changeTradeStatus(activity, id, status, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int code, String msg) {
                // On failure only the server message is shown and the list is not reloaded.
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ToastUtil.show(activity, bean.getMsg());
                if (fragment != null) {
                    fragment.onRefresh();
                }
            }
        });
    }

    /**
     * Returns the raw status, which onBind uses as actionType to choose the buttons. The label and
     * colour come only from statusInfo; when it is null, the view keeps what it showed before.
     * Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
     */
    public final int bindStatus(BeanXiaoHaoTrade bean, TextView tvStatus) {
        int status = bean.getStatus();
        BeanStatus beanStatus = bean.getStatusInfo();
        if (beanStatus != null) {
            tvStatus.setTextColor(Color.parseColor(beanStatus.getColor()));
            tvStatus.setText(beanStatus.getStr());
        }
        return status;
    }

    /**
     * Fills the row fields that every status shares. onBind calls it after its status switch, so
     * the remark check here has the last word on whether tvCheckFailTips is shown.
     */
    public final void bindItem(BeanXiaoHaoTrade bean,
                          ImageView ivImg,
                          TextView tvTitle,
                          TextView tvSubTitle,
                          TextView tvServerArea,
                          TextView tvContent,
                          TextView tvPrice,
                          TextView tvPtb,
                          TextView tvPtbTips,
                          TextView tvCheckFailTips,
                          LinearLayout platformContainer,
                          TextView tvSpecifyUsername) {
        if (bean == null) return;

        BeanGame game = bean.getGame();
        // Without a game, the image and title views are left as they were.
        if (game != null) {
            String titlepic = game.getTitlepic();
            if (titlepic != null) {
                // Draws the cover with a 6.0 corner radius and the placeholder shape; a null
                // titlepic skips loading entirely.
                ImageLoader.loadRounded(activity, titlepic, ivImg, 6.0F,
                        R.drawable.shape_place_holder);
            }
            tvTitle.setText(game.getTitle());

            GameInfoBinder.bindTitle(tvTitle, tvSubTitle, game);
        }
        tvServerArea.setText(String.format(activity.getString(R.string.regional_service), bean.getGameArea()));
        tvContent.setText(String.format(activity.getString(R.string.trumpet_id_lowercase), bean.getXhId()));

        tvPtb.setVisibility(View.VISIBLE);
        tvPtb.setText(String.valueOf(bean.getGainPtb()));

        tvPtbTips.setVisibility(View.VISIBLE);

        // 显示审核失败原因
        String remark = bean.getRemark();
        // A non-empty remark shows the tips view even for statuses whose switch branch hid it. For
        // example, status 2 hides it in onBind, and then any remark makes it visible again here.
        if (isEmptyText(remark)) {
            tvCheckFailTips.setVisibility(View.GONE);
        } else {
            tvCheckFailTips.setVisibility(View.VISIBLE);
            tvCheckFailTips.setText(remark);
        }
        List<BeanPlatform> platforms = bean.getPlatforms();
        GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);

        // The designated-player line appears only when a specify username is set, and is
        // explicitly hidden otherwise because rows are reused.
        if (!isEmptyText(bean.getSpecifyUsername())) {
            tvSpecifyUsername.setVisibility(View.VISIBLE);
            tvSpecifyUsername.setText(String.format(activity.getString(R.string.designated_player), bean.getSpecifyUsername()));
        } else {
            tvSpecifyUsername.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a blocking wait dialog while the polish request runs, and both callbacks close it.
     */
    public final void polishAccount(String id, String xhId) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().polishSaleAccount(activity, id, xhId, new ApiCallback<JBeanPolishSaleAccount>() {
            @Override
            public void onFail(int code, String msg) {
                // A failure closes the wait dialog with no toast.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanPolishSaleAccount bean) {
                ProgressDialogUtils.dismissProgressDialog();

                String msg = bean.getMsg();
                // Falls back to the polished-today text when the server message is empty.
                ToastUtil.show(activity, isEmptyText(msg) ?
                        activity.getString(R.string.the_trumpet_was_polished_successfully_today) : msg);

                if (fragment != null) {
                    fragment.onRefresh();
                }

                // Also broadcasts "refresh_buy_list" on RxBus, so any subscriber to that event can
                // reload its own list.
                RxBus.getDefault().post("refresh_buy_list");
            }
        });
    }

    public static final int DEFAULT_VIEW_TYPE = 6;

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same layout.
        return new MyTradeHolder(inflateView(parent, R.layout.item_xiao_hao_my_new_trade));
    }

    /**
     * Binds one trade row and wires its five click targets. It holds the views that the external
     * click handlers read through this holder.
     */
    public class MyTradeHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.rlGame)
        RelativeLayout rlGame;
        @BindView(R.id.llGameDetail)
        RelativeLayout llGameDetail;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvServerArea)
        TextView tvServerArea;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvPtb)
        TextView tvPtb;
        @BindView(R.id.tvPtbTips)
        TextView tvPtbTips;
        @BindView(R.id.tvCheckFailTips)
        TextView tvCheckFailTips;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvAction)
        TextView tvAction;
        @BindView(R.id.tvChange)
        TextView tvChange;
        @BindView(R.id.tvPolish)
        TextView tvPolish;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvSpecifyUsername)
        TextView tvSpecifyUsername;

        /**
         * Receives the status label and colour from bindStatus.
         */
        @BindView(R.id.tvResult)
        TextView tvResult;

        // 供外部点击处理类访问所属适配器
        final TradeAdapter adapter = TradeAdapter.this;

        public MyTradeHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, so they are null until this call
            // returns.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanXiaoHaoTrade bean = TradeAdapter.this.getItem(position);
            if (bean == null) return;

            // This status drives both the switch below and every click handler. For example,
            // status 2 shows a blue edit button, a yellow grounding button and a grey cancel
            // button, while statuses 5 and 7 leave only a grey delete button.
            int actionType = bindStatus(bean, tvResult);

            tvTime.setVisibility(View.GONE);
            // setActionButton only ever shows a view and never hides it, and rows are recycled, so
            // each case must hide every button it does not set. A status outside 0 to 7 matches no
            // case, and the buttons keep their previous state.
            switch (actionType) {
                case 0:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    tvChange.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    break;
                case 1:
                    tvCheckFailTips.setVisibility(View.VISIBLE);
                    tvAction.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    setActionButton(tvEdit, activity.getString(R.string.edit), 3);
                    setActionButton(tvChange, activity.getString(R.string.cancel), 5);
                    break;
                case 2:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    setActionButton(tvEdit, activity.getString(R.string.edit), 3);
                    setActionButton(tvAction, activity.getString(R.string.grounding), 2);
                    setActionButton(tvChange, activity.getString(R.string.cancel), 5);
                    break;
                case 3:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);

                    setActionButton(tvAction, activity.getString(R.string.off_the_shelf), 2);
                    setActionButton(tvChange, activity.getString(R.string.cancel), 5);

                    // Sets a yellow polish button first, so a polishStatus outside 0 to 3 still
                    // gets a visible label.
                    setActionButton(tvPolish, activity.getString(R.string.polish_the_trumpet), 2);
                    int polishStatus = bean.getPolishStatus();
                    // Statuses 0 and 2 leave the button enabled in yellow with different labels.
                    // Statuses 1 and 3 show the already-polished text in grey and disable the
                    // button, and a disabled view delivers no clicks.
                    if (polishStatus == 0) {
                        setActionButton(tvPolish, activity.getString(R.string.polish_the_trumpet), 2);
                        tvPolish.setEnabled(true);
                    } else if (polishStatus == 1) {
                        setActionButton(tvPolish, activity.getString(R.string.it_has_been_polished_today), 5);
                        tvPolish.setEnabled(false);
                    } else if (polishStatus == 2) {
                        setActionButton(tvPolish, activity.getString(R.string.svip_secondary_polishing), 2);
                        tvPolish.setEnabled(true);
                    } else if (polishStatus == 3) {
                        setActionButton(tvPolish, activity.getString(R.string.it_has_been_polished_today), 5);
                        tvPolish.setEnabled(false);
                    }

                    break;
                case 4:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    setActionButton(tvEdit, activity.getString(R.string.edit), 3);
                    setActionButton(tvAction, activity.getString(R.string.grounding), 2);
                    setActionButton(tvChange, activity.getString(R.string.cancel), 5);
                    break;
                case 5:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    setActionButton(tvChange, activity.getString(R.string.delete), 5);
                    break;
                case 6:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    tvChange.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    break;
                case 7:
                    tvCheckFailTips.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    tvPolish.setVisibility(View.GONE);
                    setActionButton(tvChange, activity.getString(R.string.delete), 5);
                    break;
            }
            bindItem(bean, ivImg, tvTitle, tvSubTitle, tvServerArea, tvContent,
                    tvPrice, tvPtb, tvPtbTips, tvCheckFailTips, platformContainer, tvSpecifyUsername);



            // throttleFirst passes the first click and drops any others within the next 500 ms, so
            // a double tap cannot open two screens or send two requests.
            RxView.clicks(rlGame).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    AccountSaleDetailActivity.startByTradeForRequestCode(fragment, bean, 2);
                }
            });

            // Each handler gets this holder to reach the adapter and activity, plus the status and
            // bean as they were at this bind.
            RxView.clicks(tvEdit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new EditClickHandler(this, actionType, bean));

            RxView.clicks(tvAction).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SoldOutClickHandler(this, actionType, bean));

            RxView.clicks(tvChange).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new CancelDeleteClickHandler(this, actionType, bean));

            RxView.clicks(tvPolish).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The polish button is shown only for status 3, and this check also ignores
                    // any click captured under another status. The request sends the bean's id and
                    // xhId as strings.
                    if (actionType == 3) {
                        polishAccount(String.valueOf(bean.getId()),
                                String.valueOf(bean.getXhId()));
                    }
                }
            });

        }
    }

    /**
     * <p>样式；1 红，2黄，3蓝，4绿，5灰</p>
     */
    public final void setActionButton(TextView tv, String text, int style) {

        // An empty text leaves both visibility and text unchanged, so callers that want the view
        // hidden must hide it themselves.
        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }

        // Style 6 changes only the text colour and keeps the current background, and a number
        // outside 1 to 6 changes nothing. This adapter passes only styles 2, 3 and 5.
        switch (style) {
            case 6:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_grey888));
                break;
            case 1:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_red));
                tv.setBackgroundResource(R.drawable.shape_trade_red);
                break;
            case 2:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_yellow));
                tv.setBackgroundResource(R.drawable.shape_trade_yellow);
                break;
            case 3:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_blue));
                tv.setBackgroundResource(R.drawable.shape_trade_blue);
                break;
            case 4:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_green));
                tv.setBackgroundResource(R.drawable.shape_trade_green);
                break;
            case 5:
                tv.setTextColor(activity.getResources().getColor(R.color.trade_grey888));
                tv.setBackgroundResource(R.drawable.shape_trade_grey);
                break;
        }
    }

    /**
     * 修改价格弹窗框
     */
    public final void openChangePriceDialog(BeanXiaoHaoTrade bean) {
        // The dialog is built from the trade and stays open until the price change succeeds.
        TradeChangePriceDialog dialog = new TradeChangePriceDialog(activity, bean);
        dialog.setUserChangePrice(new TradeChangePriceDialog.ChangePriceListener() {
            @Override
            public void submit(String money, String ptb) {
                // The price edit is keyed by getSsId, not by the getId value that status and
                // polish requests use.
                int id = bean.getSsId();
                ProgressDialogUtils.showWaiting(activity);

                GameApi.getInstance().editTradePrice(activity, String.valueOf(id),
                        money, ptb, new ApiCallback<JBeanBase>() {
                            @Override
                            public void onFail(int code, String msg) {
                                // On failure only the wait dialog closes; the price dialog stays
                                // open, so the user can submit again.
                                ProgressDialogUtils.dismissProgressDialog();
                            }

                            @Override
                            public void onSuccess(JBeanBase bean) {
                                ProgressDialogUtils.dismissProgressDialog();
                                // Closes the price dialog only after the server accepts the
                                // change, then shows a toast with the message or the default
                                // modified text and reloads the list.
                                dialog.dismiss();

                                String msg = bean.getMsg();
                                ToastUtil.show(activity, isEmptyText(msg) ?
                                        activity.getString(R.string.modified_successfully) : msg);

                                if (fragment != null) {
                                    fragment.onRefresh();
                                }

                            }
                        });
            }
        }).show();
    }
}
