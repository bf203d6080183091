/*
 * Shows a game's server openings, one row each with the opening time, the state text and a
 * remind-me button bound to the same server entry. The time uses the localized today pattern for
 * servers opening today and a month-day hour:minute pattern otherwise.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.widget.RemindMeButton;

import calendar.lunar.DateUtil;

public class GameDetailServerAdapter extends HMBaseAdapter<BeanServer> {

    public GameDetailServerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_detail_server));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.btnRemindMe)
        RemindMeButton btnRemindMe;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanServer beanServer = getItem(position);

            String formatStr = activity.getString(R.string.today_format1);
            // Times on other days use the fixed MM-dd HH:mm pattern, so the year is never shown.
            String format = DateUtil.format(beanServer.getNewstime(), beanServer.isToday() ? formatStr : "MM-dd HH:mm");

            tvTime.setText(format);
            tvName.setText(beanServer.getState());

            // The button is reinitialized on every bind so a reused holder tracks the newly bound
            // server; the listener's callback is left empty.
            btnRemindMe.init(activity, beanServer, new RemindMeButton.OnRemindListener() {
                @Override
                public void onRemind() {

                }
            });
        }
    }

}
