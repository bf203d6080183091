/*
 * Lists a game's servers, each row showing the server state, a formatted open time and a remind-me
 * button. The button drives a countdown whose callback rewrites the time text, except while the
 * hosting BasicActivity reports a drag in progress. The button is hidden when the adapter's type
 * is 3.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.BasicActivity;
import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.widget.RemindMeButton;

import calendar.lunar.DateUtil;

public class GameServerListAdapter extends HMBaseAdapter<BeanServer> {

    /**
     * Stays null when the activity is not a BasicActivity; the drag check is then skipped and the
     * text is always refreshed.
     */
    public BasicActivity basicActivity;
    public int type;

    public GameServerListAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
        if (activity instanceof BasicActivity) {
            basicActivity = (BasicActivity) activity;
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_server_list));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvServer)
        TextView tvServer;
        @BindView(R.id.btnRemindMe)
        RemindMeButton btnRemindMe;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(final int position) {
            BeanServer item = getItem(position);

            tvServer.setText(item.getState());
            btnRemindMe.setVisibility(type == 3 ?
                    View.GONE : View.VISIBLE);

            updateTimeText(item, item.getRealCountdownSecond());

            btnRemindMe.init(activity, item, new RemindMeButton.OnCountdownListener() {
                @Override
                public void onCountdown() {
                    // Skips the refresh during a drag so rows do not update while the list is
                    // being dragged.
                    if (basicActivity != null && basicActivity.isDragging()) {
                        return;
                    }
                    updateTimeText(item, item.getRealCountdownSecond());
                }
            });
        }

        public final void updateTimeText(BeanServer item, long countdownSecond){
            // Items for today use the localised today pattern from resources; all others use a
            // month-day hour:minute pattern.
            tvTime.setText(DateUtil.formatTime(item.getNewstime(), item.isToday() ?
                    activity.getString(R.string.today_format1) : "MM-dd HH:mm"));
        }
    }
}
