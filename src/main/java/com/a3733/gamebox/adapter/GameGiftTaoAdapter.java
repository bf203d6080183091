/*
 * Lists gift codes as numbered rows showing each code's date, name and value. When a code is
 * present, the button reads "copy" on the primary colour and copies the code to the clipboard with
 * a toast. When the code is empty, the code text is hidden, the button reads "unpublished" in
 * gray, and clicks do nothing.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanCardTaoList;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import calendar.lunar.DateUtil;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class GameGiftTaoAdapter extends HMBaseAdapter<JBeanCardTaoList.DataBean> {

    /**
     * Instance field initializers run after super(activity) returns, so these colour lookups can
     * read activity. Each is read once per adapter.
     */
    public final int primaryColor = activity.getResources().getColor(R.color.colorPrimary);
    public final int grayColor = activity.getResources().getColor(R.color.gray120);

    public GameGiftTaoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_gift_tao));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.tvCarddate)
        TextView tvCarddate;
        @BindView(R.id.tvCardname)
        TextView tvCardname;
        @BindView(R.id.tvCardpass)
        TextView tvCardpass;
        @BindView(R.id.btnGetCode)
        TextView btnGetCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            JBeanCardTaoList.DataBean item = getItem(position);

            // Numbers are 1-based: position 0 shows "1".
            tvIndex.setText(String.valueOf(position + 1));
            tvCarddate.setText(DateUtil.formatDate(item.getCarddate(), DateUtil.DATE_FORMAT));
            tvCardname.setText(item.getCardname());
            final String cardPass = item.getCardpass();
            tvCardpass.setText(cardPass);
            // An empty or null code counts as not yet released.
            if (TextUtils.isEmpty(cardPass)) {
                tvCardpass.setVisibility(View.GONE);
                btnGetCode.setText(R.string.unpublished);
                btnGetCode.setBackgroundColor(grayColor);
            } else {
                tvCardpass.setVisibility(View.VISIBLE);
                btnGetCode.setText(R.string.copy);
                btnGetCode.setBackgroundColor(primaryColor);
            }

            RxView.clicks(btnGetCode).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The click handler is attached in both states, so the empty check is
                            // repeated here to keep the "unpublished" button from copying
                            // anything.
                            if (!TextUtils.isEmpty(cardPass)) {
                                SystemUtils.copyText(activity, cardPass);
                                ToastUtil.show(activity, activity.getString(R.string.copy_succeeded_Please_paste_it_to_the_designated_place));
                            }
                        }
                    });

        }
    }

}
