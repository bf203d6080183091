/*
 * Binds each recycle-record bean to one list row and wires the row's redeem and delete actions to
 * server calls. For each item, onBind fills in the text and the game image, then shows one status
 * view per status code. The redeem click opens a TradeRedeemDialog, and the delete click opens a
 * confirmation dialog. When either server call succeeds, the owning activity's onRefresh is called
 * to reload the list. The text1 field is shared by every row and is passed into each redeem
 * dialog, so setText1 should be called before the user can tap redeem.
 */
package com.a3733.gamebox.adapter;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoMyRecycle;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleRecordActivity;
import com.a3733.gamebox.widget.dialog.TradeRedeemDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.GameApi;

import calendar.lunar.DateUtil;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;
import app.util2.DialogUtil;

/**
 *
 * 我回收的小号
 */
public class BuyXiaoHaoRecycleRecordAdapter extends HMBaseAdapter<JBeanXiaoHaoMyRecycle.DataBean.XiaoHaoRecycleRecordBean> {

    /**
     * These constants are compared against the bean's getStatus() in onBind; any other code
     * matches none of the cases.
     */
    public static final int STATUS_REDEEMABLE = 1;//可赎回
    public static final int STATUS_REDEEMED = 2;//已赎回
    public static final int STATUS_NO_REDEEM = 13;//禁止赎回
    /**
     * Passed unchanged as the second argument of every TradeRedeemDialog this adapter opens; it
     * stays null until setText1 is called.
     */
    public String text1;
    /**
     * Kept with its concrete type, so the click handlers can call onRefresh after a successful
     * redeem or delete.
     */
    public XiaoHaoRecycleRecordActivity recordActivity;

    public BuyXiaoHaoRecycleRecordAdapter(XiaoHaoRecycleRecordActivity activity) {
        super(activity);
        this.recordActivity = activity;
    }

    /**
     * A static accessor that the inner ViewHolder uses for every Context lookup, string resource
     * and refresh call.
     */
    public static XiaoHaoRecycleRecordActivity getActivity(BuyXiaoHaoRecycleRecordAdapter adapter) {
        return adapter.recordActivity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new BuyXiaoHaoRecycleRecordAdapter.ViewHolder(inflateView(parent, R.layout.item_xiaohao_recycle_record));
    }


    public void setText1(String text1) {
        this.text1 = text1;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvPtbNum)
        TextView tvPtbNum;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvPaySum)
        TextView tvPaySum;
        @BindView(R.id.tvRecycleTime)
        TextView tvRecycleTime;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.tvRedeem)
        TextView tvRedeem;
        @BindView(R.id.tvPtb)
        TextView tvPtb;
        @BindView(R.id.tvNoWayRedeem)
        TextView tvNoWayRedeem;
        @BindView(R.id.tvHaveRedeem)
        TextView tvHaveRedeem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs for each visible position; it reads every displayed value from the bean once and
         * captures it in final locals for the click callbacks below.
         */
        @Override
        public void onBind(final int position) {
            final JBeanXiaoHaoMyRecycle.DataBean.XiaoHaoRecycleRecordBean receivedBean = getItem(position);
            // A null item returns before any view is touched, so the row keeps whatever it showed
            // before.
            if (receivedBean == null)
                return;
            int status = receivedBean.getStatus();
            final float paySum = receivedBean.getPaySum();
            final String nickname = receivedBean.getNickname();
            final long updateTime = receivedBean.getUpdateTime();
            final int recycleGold = receivedBean.getRecycleGold();
            final float redeemPriceGold = receivedBean.getRedeemPriceGold();
            final float redeemPrice = receivedBean.getRedeemPrice();
            tvPtbNum.setText(String.valueOf(recycleGold));
            // The role_placeholder format string receives the nickname as its single argument.
            tvNickname.setText(String.format(getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.role_placeholder), nickname));
            String recharge = getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.recharge);
            // The recharge label is grey and the amount is orange; paySum is a float joined as
            // text, so a sum of 6 shows as "6.0".
            String html = "<font color=#757575>" + recharge + "</font><font color=#FE6600>" + paySum + "</font>";
            tvPaySum.setText(Html.fromHtml(html));
            // updateTime is handed straight to DateUtil.format with the date-time pattern, and the
            // result fills the recovery-time placeholder.
            tvRecycleTime.setText(String.format(getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.recovery_time_placeholder), DateUtil.format(updateTime, DateUtil.PATTERN_DATE_TIME)));
            //获取游戏信息
            BeanGame game = receivedBean.getGame();
            // Without a game object, the title and image are not set at all, so they keep their
            // previous contents.
            if (game != null) {
                String img = game.getTitlepic();
                String title = game.getTitle();
                tvTitle.setText(title);
                // The title is set even when the picture URL is null; only the image load is
                // skipped.
                if (img != null)
                    ImageLoader.loadPlain(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), img, ivImg);
            }
            /**
             * 回收记录列表的状态
             *   1=可赎回
             *   2=已赎回
             *   13=禁止赎回
             */
            switch (status) {
                // The switch has no default branch, so an unlisted status leaves all four status
                // views at their previous visibility; delete is shown only for status 2.
                case STATUS_REDEEMABLE://可赎回
                    tvRedeem.setVisibility(View.VISIBLE);
                    tvNoWayRedeem.setVisibility(View.GONE);
                    tvHaveRedeem.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    break;
                case STATUS_REDEEMED://已赎回
                    tvRedeem.setVisibility(View.GONE);
                    tvHaveRedeem.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvNoWayRedeem.setVisibility(View.GONE);
                    break;

                case STATUS_NO_REDEEM://禁止赎回
                    tvRedeem.setVisibility(View.GONE);
                    tvNoWayRedeem.setVisibility(View.VISIBLE);
                    tvHaveRedeem.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    break;
            }
            /**
             * 如果是可赎回状态（即status=1），则显示赎回按钮，用户点击后，弹出赎回价格；
             * 用户确认赎回则调用赎回接口，成功后提示并刷新记录；
             * 如果是已赎回状态，则显示删除记录按钮，点击确认后删除这条回收记录；
             */
            //赎回
            RxView.clicks(tvRedeem).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The dialog receives redeemPriceGold, while the server call below
                            // sends redeemPrice, so the two fields feed different steps.
                            new TradeRedeemDialog(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), text1, redeemPriceGold)
                                    .setUserRedeem(new TradeRedeemDialog.OnRedeemListener() {
                                        @Override
                                        public void onRedeem(boolean canAfford) {
                                            // When the dialog reports that the user cannot afford
                                            // the price, nothing is sent and no progress dialog
                                            // appears.
                                            if (!canAfford)
                                                return;
                                            ProgressDialogUtils.showWaiting(getActivity(BuyXiaoHaoRecycleRecordAdapter.this));
                                            // The record id and the price are both converted to
                                            // strings before the request is sent.
                                            GameApi.getInstance().redeemXiaoHao(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), String.valueOf(receivedBean.getId()), String.valueOf(redeemPrice), new ApiCallback<JBeanBase>() {
                                                @Override
                                                public void onFail(int code, String msg) {
                                                    // The progress dialog is dismissed on both outcomes
                                                    // before the toast, so a failed call does not leave
                                                    // the waiting spinner up.
                                                    ProgressDialogUtils.dismissProgressDialog();
                                                    ToastUtil.showMessage(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), msg);
                                                }

                                                @Override
                                                public void onSuccess(JBeanBase data) {
                                                    ProgressDialogUtils.dismissProgressDialog();
                                                    // A non-empty message from the server takes
                                                    // priority; the built-in success string is used only
                                                    // when that message is empty.
                                                    if(!isEmptyText(data.getMsg())){
                                                        ToastUtil.showMessage(getActivity(BuyXiaoHaoRecycleRecordAdapter.this),data.getMsg());
                                                    } else {
                                                        ToastUtil.showMessage(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.successful_repurchase_of_trumpet));
                                                    }
                                                    // Reloads through the activity instead of editing
                                                    // this row, so the new status comes back from the
                                                    // server.
                                                    getActivity(BuyXiaoHaoRecycleRecordAdapter.this).onRefresh();
                                                }
                                            });
                                        }
                                    }).show();
                        }
                    });

            //删除
            RxView.clicks(tvDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The empty title is passed as null; the request is sent only from the
                            // positive-button callback.
                            DialogUtil.showPositiveDialog(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), null, getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.confirm_deletion),new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ProgressDialogUtils.showWaiting(getActivity(BuyXiaoHaoRecycleRecordAdapter.this));
                                    // Deletion is done through a status change with the fixed
                                    // value "100", not a separate delete call, and uses the same
                                    // record id as redeem.
                                    GameApi.getInstance().changeRecycleStatus(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), String.valueOf(receivedBean.getId()), "100",new ApiCallback<JBeanBase>() {
                                        @Override
                                        public void onFail(int code, String msg) {
                                            ProgressDialogUtils.dismissProgressDialog();
                                            ToastUtil.showMessage(getActivity(BuyXiaoHaoRecycleRecordAdapter.this),msg);
                                        }

                                        @Override
                                        public void onSuccess(JBeanBase data) {
                                            ProgressDialogUtils.dismissProgressDialog();
                                            // Unlike redeem, the server's message is ignored here
                                            // and the fixed deleted_successfully string is always
                                            // shown.
                                            ToastUtil.showMessage(getActivity(BuyXiaoHaoRecycleRecordAdapter.this), getActivity(BuyXiaoHaoRecycleRecordAdapter.this).getString(R.string.deleted_successfully));
                                            // The list is reloaded from the server, which is how
                                            // the deleted row leaves the adapter; nothing is
                                            // removed from it locally.
                                            getActivity(BuyXiaoHaoRecycleRecordAdapter.this).onRefresh();
                                        }
                                    });
                                }
                            });

                        }
                    });
        }

    }
}
