/*
 * Binds server-opening entries either as grid cells with a date header (type 1) or as list rows
 * with a countdown, a remind-me button and an optional download button. The type given at
 * construction picks the row layout and decides whether addItems goes through the accumulating
 * path in addItemsGrouped. serverTimeMillis, set by the caller, is compared with each entry's
 * newstime to tell opened from upcoming entries, so it should be set before items are bound. Both
 * holders open the game detail page on a throttled tap, building a minimal BeanGame from the
 * entry's game.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.BasicActivity;
import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RemindMeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.AppTagUtils;
import app.util.GameInfoBinder;

import app.util2.CountFormatter;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

public class ServerListAdapter extends HMBaseAdapter<BeanServer> {

    /**
     * Reference time for the opened/upcoming split: an entry counts as opened when its newstime is
     * at most this value. Until the setter is called it stays 0, so every entry with a positive
     * newstime is treated as upcoming.
     */
    public long serverTimeMillis;
    /**
     * 1 selects grid cells and accumulated paging; 2 hides the download button in list rows; 3
     * hides the remind-me button; any other value gives list rows with both buttons.
     */
    public int type;
    public boolean showDownloadButton = true;
    /**
     * Every page received so far in type 1 mode; it is emptied only when addItemsGrouped is called
     * with clear=true.
     */
    public List<BeanServer> allServers = new ArrayList<>();
    /**
     * Stays null when the host activity is not a BasicActivity, in which case the countdown
     * listener refreshes on every tick, even while scrolling.
     */
    public BasicActivity basicActivity;

    public ServerListAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
        if (activity instanceof BasicActivity) {
            basicActivity = (BasicActivity) activity;
        }
    }

    @Override
    public int getItemViewType(int position, BeanServer item) {
        return super.getItemViewType(position, item);
    }

    /**
     * Keeps the raw accumulated server list in allServers and hands the adapter a fresh copy on every
     * call, always replacing the adapter's list. With clear=false, new items are appended to
     * allServers and the whole list is re-submitted, so earlier pages survive paging.
     */
    public final void addItemsGrouped(List<BeanServer> items, boolean clear) {
        if (clear) {
            this.allServers.clear();
        }
        this.allServers.addAll(items);
        // The adapter receives a separate list object, so allServers and the adapter's list are
        // distinct lists.
        List<BeanServer> copy = new ArrayList<>(this.allServers);

        int totalTimes = copy.size();
        // 已满足偶数个、前后时间是否相同，则待插入空数据的位置们
        List<Integer> times = new ArrayList<>();
        long curServerTime = 0;
        int groupSize = 0;
        for (int i = 0; i < totalTimes; i++) {
            // 以客户端服务器时间，来判定是否已开服，从而归并已开服数据于同一天
            if (copy.get(i).getNewstime() > serverTimeMillis) { // 是否已开服的数据
                // 未开服，则取前后日期
                long nextServerTime = copy.get(i).getNewstime();
                if (i == 0) {
                    groupSize = 1;
                } else {
                    if (curServerTime == nextServerTime) { // 当前日期同前天日期，为同一天
                        groupSize++;
                    } else {
                        if (groupSize % 2 != 0) {
                            times.add(i + times.size());
                        }
                        groupSize = 1;
                    }
                }
                curServerTime = nextServerTime;
            } else { // 已开服数据，都同一天归并
                // 如果已满足偶数个，则什么都不用再干。否则，记下待插入空数据的位置
                if (i != 0 && (i + times.size()) % 2 != 0) {
                    times.add(i + times.size());
                }
                break;
            }
        }

        // clear is forced to true because copy already holds the earlier pages; appending it would
        // show them twice. Example: a 10-item page, then another 10 items with clear=false, leaves
        // 20 in allServers and exactly 20 in the adapter.
        super.addItems(copy, true);
    }

    @Override
    public void addItems(List<BeanServer> items, boolean clear) {
        // In grid mode paging goes through addItemsGrouped so the whole accumulated list is
        // rebuilt; other types use the base class paging unchanged.
        if (type == 1) {
            addItemsGrouped(items, clear);
        } else {
            super.addItems(items, clear);
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int layoutId) {
        // The layoutId argument is ignored; only type decides which layout and holder are used.
        if (type == 1) {
            return new GridViewHolder(inflateView(parent, R.layout.item_server_gride));
        } else {
            return new ViewHolder(inflateView(parent, R.layout.item_server_list));
        }
    }

    public void setServerTimeMillis(long serverTimeMillis) {
        this.serverTimeMillis = serverTimeMillis;
    }

    public void setShowDownloadButton(boolean showDownloadButton) {
        this.showDownloadButton = showDownloadButton;
    }

    /**
     * One grid cell; tvTime acts as a date header shown only on the first cell of a run of entries
     * with the same time, or on the first opened cell.
     */
    public class GridViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvServerName)
        TextView tvServerName;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        public Drawable timeIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            timeIcon = activity.getResources().getDrawable(R.mipmap.ic_time);
            // setCompoundDrawables draws a drawable at its own bounds, so the icon gets an
            // explicit 18dp square here once per holder.
            timeIcon.setBounds(0, 0, DisplayUtil2.dpToPx(18.0F), DisplayUtil2.dpToPx(18.0F));
        }

        @Override
        public void onBind(int position) {
            BeanServer bean = getItem(position);
            BeanGame game = bean.getGame();

            // An entry with neither a title nor a game becomes an invisible cell, and the early
            // return skips all further binding for it.
            if (isTextEmpty(bean.getTitle()) && game == null) {
                tvTime.setVisibility(View.GONE);
                itemView.setVisibility(View.GONE);
                return;
            }
            // Holders are recycled, so a cell hidden for an empty entry must be made visible
            // again.
            itemView.setVisibility(View.VISIBLE);

            // Tags from the previous entry bound to this recycled holder are removed before new
            // ones are added.
            layoutTag.removeAllViews();
            if (game != null) {
                tvGameName.setText(game.getTitle());
                GameInfoBinder.bind(tvGameName, tvSubTitle, game);
                ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
                List<BeanGame.AppTagBean> appTag = game.getAppTag();
                if (appTag != null && appTag.size() > 0) {
                    layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, appTag, 10));
                }

                String discount = game.getDiscount();
                if (isTextEmpty(discount)) {
                    tvDiscount.setVisibility(View.INVISIBLE);
                } else {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(discount);
                }
            } else {
                tvDiscount.setVisibility(View.INVISIBLE);

                tvGameName.setText(bean.getTitle());
                ImageLoader.loadPlain(activity, "", ivGameIcon);
            }

            // Example: with serverTimeMillis 1000 an entry with newstime 1000 is opened and shows
            // the open-today text without the clock icon, while newstime 1001 shows its formatted
            // time with the icon.
            boolean isOpenToday = bean.getNewstime() <= serverTimeMillis;
            if (isOpenToday) {
                tvTime.setCompoundDrawables(null, null, null, null);
                tvTime.setText(R.string.it_is_open_today);
            } else {
                tvTime.setCompoundDrawables(timeIcon, null, null, null);
                String dateStr = DateUtil.format(bean.getNewstime(), DateUtil.FORMAT_TIME);
                tvTime.setText(dateStr);
            }
            // Header rule: position 0 always shows it; an opened cell shows it only when the
            // previous entry is upcoming; an upcoming cell shows it only when its newstime differs
            // from the previous one. Example: opened, opened, T, T, U gives visible, gone,
            // visible, gone, visible.
            if (position == 0) {
                tvTime.setVisibility(View.VISIBLE);
            } else if (isOpenToday) {
                Log.d("opened >>> ", "opened");
                final BeanServer previous = getItem(position - 1);
                if (previous.getNewstime() <= serverTimeMillis) {
                    if (position % 2 == 0) {
                        Log.d("position >>> ", "position");
                        tvTime.setVisibility(View.GONE);
                    } else {
                        if (position == 1) {
                            tvTime.setVisibility(View.GONE);
                        } else {
                            final BeanServer twoBack = getItem(position - 2);
                            if (twoBack.getNewstime() <= serverTimeMillis) {
                                tvTime.setVisibility(View.GONE);
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                }
            } else {
                // Times are compared as exact millisecond values, so two servers opening at
                // different minutes of the same day each get a header.
                long lastTime = getItem(position - 1).getNewstime();
                if (bean.getNewstime() == lastTime) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                }
            }

            tvServerName.setText(bean.getState());

            // throttleFirst passes only the first tap within each 500 ms window, so a double tap
            // opens the detail page once.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Entries without a game do nothing on tap.
                            if (game == null) {
                                return;
                            }
                            String gameId = game.getId();
                            if (TextUtils.isEmpty(gameId)) {
                                ToastUtil.show(activity, activity.getString(R.string.the_correct_game_id_was_not_obtained));
                                return;
                            }
                            // The detail page receives a new BeanGame carrying only id, icon URL
                            // and title; the icon view, and the discount view while shown, are
                            // passed along with it.
                            BeanGame beanGame1 = new BeanGame();
                            beanGame1.setId(gameId);
                            beanGame1.setTitlepic(game.getTitlepic());
                            beanGame1.setTitle(game.getTitle());
                            GameDetailActivity.start(activity, beanGame1,
                                    ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null,
                                    null);
                        }
                    });
        }

    }

    /**
     * One list row showing the server state, a start time with a live countdown, tags, the
     * discount and optional remind-me and download buttons.
     */
    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.btnRemindMe)
        RemindMeButton btnRemindMe;

        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;

        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvInfo1)
        TextView tvInfo1;
        @BindView(R.id.tvInfo2)
        TextView tvInfo2;

        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanServer bean = getItem(position);
            final BeanGame game = bean.getGame();

            tvOtherInfo.setVisibility(View.GONE);

            layoutTag.removeAllViews();
            if (game != null) {
                tvGameName.setText(game.getTitle());

                ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
                tvOtherInfo.setText(String.format(activity.getString(R.string.playing_people_num), CountFormatter.format(game.getTotaldown())));

                // 应用标签
                List<BeanGame.AppTagBean> appTag = game.getAppTag();
                if (appTag != null && appTag.size() > 0) {
                    layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, appTag, 10));
                }

                String discount = game.getDiscount();
                if (ServerListAdapter.this.isTextEmpty(discount)) {
                    tvDiscount.setVisibility(View.INVISIBLE);
                } else {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(discount);
                }
            } else {
                tvDiscount.setVisibility(View.INVISIBLE);

                tvGameName.setText(bean.getTitle());
                ImageLoader.loadPlain(activity, "", ivGameIcon);
                tvOtherInfo.setText("");
            }

            // tvInfo1 shows the server state string for both game and title-only entries.
            tvInfo1.setText(bean.getState());

            // The countdown text is written once at bind time; later updates come from the
            // remind-me button's tick callback below.
            setCountdownText(bean, bean.getRealCountdownSecond());

            // The download button needs a game to initialise, so it is hidden for title-only
            // entries as well as when the flag is off or type is 2.
            if (showDownloadButton && game != null && type != 2) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.init(activity, game);
                downloadButton.setMode(DownloadButton.MODE_SERVER_LIST);
            } else {
                downloadButton.setVisibility(View.GONE);
            }

            btnRemindMe.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
            // Each tick re-reads getRealCountdownSecond from the captured bean; ticks arriving
            // while the list is being dragged are dropped, and the text catches up on the first
            // tick after dragging stops.
            btnRemindMe.init(activity, bean, new RemindMeButton.OnCountdownListener() {
                @Override
                public void onCountdownTick() {
                    if (basicActivity != null && basicActivity.isDragging()) {  // 正在滚动时，不刷新倒计时
                        return;
                    }
                    ViewHolder.this.setCountdownText(bean, bean.getRealCountdownSecond());
                }
            });

            // The row tap is wired only when showDownloadButton is true, with the same 500 ms
            // throttle and game checks as the grid cell.
            if (showDownloadButton) {
                RxView.clicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (game == null) {
                                    return;
                                }
                                String gameId = game.getId();
                                if (TextUtils.isEmpty(gameId)) {
                                    ToastUtil.show(activity, activity.getString(R.string.the_correct_game_id_was_not_obtained));
                                    return;
                                }
                                BeanGame beanGame = new BeanGame();
                                beanGame.setId(gameId);
                                beanGame.setTitlepic(game.getTitlepic());
                                beanGame.setTitle(game.getTitle());
                                GameDetailActivity.start(activity, beanGame,
                                        ivGameIcon, null,
                                        tvDiscount.isShown() ? tvDiscount : null,
                                        null);
                            }
                        });
            }
        }

        /**
         * Writes the entry's start date-time followed by the countdown in parentheses into
         * tvInfo2; countdown is in the units getRealCountdownSecond returns and is formatted by
         * DateUtil.
         */
        public final void setCountdownText(BeanServer bean, long countdown) {
            String startTime = DateUtil.format(bean.getNewstime(), DateUtil.FORMAT_DATE_TIME);
            String strCountdown = DateUtil.formatCountdown(activity, countdown);
            strCountdown = startTime + " (" + strCountdown + ")";
            tvInfo2.setText(strCountdown);
        }

    }

}
