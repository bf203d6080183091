/*
 * Loads and lists a game's new servers in two steps that the caller drives. getServer resets the
 * state, asks GameApi for the server list and, in its callback, keeps at most MAX_SERVER_COUNT
 * servers and sets ready. show rebuilds all child views from the kept servers. The servers list
 * and the ready flag are the shared state between these steps: show must not be called before
 * isReady returns true, or it sees an empty list and hides the block.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.JBeanServerList;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util.AppTagUtils;
import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;

/**
 * The "new servers" block of the game detail: the first servers of the game, each with its
 * opening time and name. The detail screen asks for the servers first (getServer) and waits until
 * the answer is in (isReady, a failure counts too) before it binds the rest, then calls show(),
 * which shows the block only when the game has servers.
 */
public class GameNewOpenServerLayout extends LinearLayout {

    /** How many servers the block lists at most. */
    public static final int MAX_SERVER_COUNT = 3;

    /**
     * Filled only by the success callback and cleared at each getServer, so it always holds the
     * servers of the last request.
     */
    public final List<BeanServer> servers = new ArrayList<>();
    /**
     * Reset to false before each request and set to true by either callback, so a failed request
     * still lets the caller go on.
     */
    public boolean ready;
    /**
     * Kept from the last getServer call; show itself does not use it.
     */
    public Activity activity;

    public GameNewOpenServerLayout(Context context) {
        this(context, null);
    }

    public GameNewOpenServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /** True once the server list has been answered, whether it succeeded or failed. */
    public boolean isReady() {
        return ready;
    }

    /**
     * Clears the previous result first, so isReady and the list never mix an old answer with a new
     * request.
     */
    public void getServer(Activity activity, BeanGame game) {
        this.activity = activity;
        ready = false;
        servers.clear();
        GameApi.getInstance().getServerList(null, game.getId(), null, 1, activity, new ApiCallback<JBeanServerList>() {
            @Override
            public void onFail(int code, String msg) {
                ready = true;
            }

            @Override
            public void onSuccess(JBeanServerList bean) {
                List<BeanServer> data = bean.getData();
                if (data != null) {
                    // Prepares the times of the whole list before it is cut, so the kept servers
                    // carry the prepared values.
                    AppTagUtils.initServerTime(data);
                    // Keeps only the head of the answer: five servers keep the first three, two
                    // servers keep both, an empty list keeps none. addAll copies the elements, so
                    // later changes to the answer list do not reach servers.
                    servers.addAll(data.subList(0, Math.min(MAX_SERVER_COUNT, data.size())));
                }
                ready = true;
            }
        });
    }

    /** Lists the servers loaded by getServer; the block stays hidden when there are none. */
    public void show() {
        // Removes all earlier rows and the title, so calling show twice does not duplicate them.
        removeAllViews();
        // With no servers, for example after a failed request, the block stays hidden and no
        // padding or title is set.
        if (servers.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, DisplayUtil2.dpToPx(10), padding, DisplayUtil2.dpToPx(10));

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText(R.string.game_open_server_title);
        addView(tvTitle);

        // Read once before the loop, because every row formatted for today uses the same pattern.
        String todayFormat = getContext().getString(R.string.today_format1);
        for (BeanServer server : servers) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);

            TextView tvTime = new TextView(getContext());
            tvTime.setTextSize(13);
            tvTime.setTextColor(getResources().getColor(R.color.gray120));
            // Today's servers use the localized today pattern, other days month-day and time.
            tvTime.setText(DateUtil.format(server.getNewstime(), server.isToday() ? todayFormat : "MM-dd HH:mm"));
            row.addView(tvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView tvName = new TextView(getContext());
            tvName.setTextSize(13);
            tvName.setTextColor(getResources().getColor(R.color.black));
            tvName.setSingleLine();
            tvName.setText(server.getState());
            // The name gets the rest of the row after the time, with 15dp between them;
            // setSingleLine keeps each row one line high.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = DisplayUtil2.dpToPx(15);
            row.addView(tvName, lp);

            addView(row);
        }
    }
}
