/*
 * initData asks GameApi for page 1 of the game's news of type NEWS_TYPE_ACTIVITY, with a page size
 * of MAX_ACTIVITY_COUNT. show rebuilds the block from the list that comes back. The block starts
 * hidden, and only show makes it visible, once there is at least one entry. A failed request, a
 * response without data or an empty list leave it hidden.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.ui.game.GameDetailNewsFragment;
import com.a3733.gamebox.ui.game.GameDetailStrategyActivity;
import com.a3733.gamebox.ui.game.NewsDetailActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;

/**
 * The activities block of the game detail: the game's first activity news (type 1 of the game news
 * list), a tap on one opens it, the title row opens all activities and strategies of the game.
 * The block stays hidden while the game has no activity.
 */
public class GameActivityLayout extends LinearLayout {

    /** How many activities the block lists at most. */
    public static final int MAX_ACTIVITY_COUNT = 3;

    public GameActivityLayout(Context context) {
        this(context, null);
    }

    public GameActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Hidden from the start so nothing shows before the request answers.
        setVisibility(GONE);
    }

    public void initData(final Activity activity, final BeanGame game) {
        // Without an activity or a game no request is made.
        if (activity == null || game == null) {
            setVisibility(GONE);
            return;
        }
        GameApi.getInstance().getGameNewsListWithSize(activity, game.getId(), GameDetailNewsFragment.NEWS_TYPE_ACTIVITY, 1,
                String.valueOf(MAX_ACTIVITY_COUNT), new ApiCallback<JBeanNewsList>() {
                    @Override
                    public void onSuccess(JBeanNewsList bean) {
                        // A missing data object is treated like an empty list.
                        List<BeanNews> list = bean.getData() == null ? null : bean.getData().getList();
                        show(activity, game, list);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        setVisibility(GONE);
                    }
                });
    }

    public final void show(final Activity activity, final BeanGame game, List<BeanNews> list) {
        // Old rows are dropped first, so a second call replaces the rows instead of adding to
        // them.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, DisplayUtil2.dpToPx(10), padding, DisplayUtil2.dpToPx(10));

        TextView tvTitle = new TextView(getContext());
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText(R.string.sb_game_activities);
        // A tap on the title passes the same activity and game to GameDetailStrategyActivity.
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailStrategyActivity.start(activity, game);
            }
        });
        addView(tvTitle);

        // Bounded by both the list and MAX_ACTIVITY_COUNT: five entries give three rows, two give
        // two.
        for (int i = 0; i < list.size() && i < MAX_ACTIVITY_COUNT; i++) {
            // Final so the click listener below can capture this row's news.
            final BeanNews news = list.get(i);
            TextView tvNews = new TextView(getContext());
            tvNews.setTextSize(13);
            tvNews.setTextColor(getResources().getColor(R.color.color_797979));
            tvNews.setSingleLine();
            // A long title is cut to one line with a trailing ellipsis.
            tvNews.setEllipsize(TextUtils.TruncateAt.END);
            tvNews.setGravity(Gravity.CENTER_VERTICAL);
            // The 8 dp top padding spaces the rows from the title and from each other.
            tvNews.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);
            tvNews.setText(news.getTitle());
            tvNews.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailActivity.start(activity, news.getId());
                }
            });
            addView(tvNews);
        }
    }
}
