/*
 * Shows up to two history sections, one for trades and one for pick-ups, each built from a list of
 * entries. The caller constructs the dialog and then calls getTradeHistory, which fills the
 * sections and decides whether to show the dialog at all. Each entry becomes its own inflated row
 * with an avatar, a name, an amount and a time. The close icon dismisses the dialog and is guarded
 * against fast repeat clicks.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanTradeHistory;

import java.util.List;

import app.image.ImageLoader;

import calendar.lunar.DateUtil;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

public class TradeHistoryDialog extends Dialog {

    @BindView(R.id.layoutContainerTrade)
    LinearLayout layoutContainerTrade;
    @BindView(R.id.layoutContainerPickUp)
    LinearLayout layoutContainerPickUp;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llTrade)
    LinearLayout llTrade;
    @BindView(R.id.llPickUp)
    LinearLayout llPickUp;
    public Activity activity;

    public TradeHistoryDialog(@NonNull Activity context) {
        super(context);
        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = View.inflate(activity, R.layout.trade_dialog_history, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // Allows the back key to cancel the dialog.
        setCancelable(true);
    }

    /**
     * A null or empty list hides the container. Otherwise the old rows are removed before new ones
     * are added, so calling this again does not duplicate entries.
     */
    public final void initLayoutHistory(LinearLayout layout, List<BeanTradeHistory> list) {
        if (list == null || list.size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = createTradeHistoryItemView(list.get(i));
                layout.addView(view);
            }
        }
    }

    /**
     * Inflates a fresh row for each entry with no parent. The amount is shown with a ¥ prefix, and
     * the time is formatted with DateUtil.DATE_FORMAT.
     */
    public final View createTradeHistoryItemView(final BeanTradeHistory history) {
        View view = View.inflate(activity, R.layout.item_trade_dialog_history_child, null);
        ImageView ivAvatar = view.findViewById(R.id.ivUserAvatar);
        TextView tvUserName = view.findViewById(R.id.tvUsername);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvUpdateTime = view.findViewById(R.id.tvUpdateTime);

        ImageLoader.loadSquareSmall(activity, history.getAvatar(), ivAvatar);
        tvUserName.setText(history.getNickname());
        tvMoney.setText("¥" + history.getRmb());
        tvUpdateTime.setText(DateUtil.formatDate(history.getUpdateTime(), DateUtil.DATE_FORMAT));

        return view;
    }

    /**
     * Each non-empty list makes its section visible and adds 1 to counter, so counter ends between
     * 0 and 2.
     */
    public void getTradeHistory(List<BeanTradeHistory> tradeHistoryList, List<BeanTradeHistory> addressHistoryList) {
        int counter = 0;//有内容的列表
        if (tradeHistoryList != null && tradeHistoryList.size() > 0) {
            llTrade.setVisibility(View.VISIBLE);
            initLayoutHistory(layoutContainerTrade, tradeHistoryList);
            counter++;
        } else {
            llTrade.setVisibility(View.GONE);
        }
        if (addressHistoryList != null && addressHistoryList.size() > 0) {
            llPickUp.setVisibility(View.VISIBLE);
            initLayoutHistory(layoutContainerPickUp, addressHistoryList);
            counter++;
        } else {
            llPickUp.setVisibility(View.GONE);
        }

        // The divider appears only when both sections are shown. With one list, counter is 1 and
        // the line is hidden.
        line.setVisibility(counter > 1 ? View.VISIBLE : View.GONE);
        // With at least one list, the dialog shows itself. With none, it only shows a toast and
        // stays hidden, so the caller should not call show() itself.
        if(counter > 0){
           this.show();
        }else{
            ToastUtil.showToast(activity, activity.getString(R.string.no_trumpet_history));
        }
    }

    @OnClick(R.id.ivClose)
    public void onClick(View v) {
        // ClickGuard.isFastClick drops rapid repeated taps before the switch runs.
        if(ClickGuard.isFastClick()){
            return;
        }
        switch (v.getId()){

            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
