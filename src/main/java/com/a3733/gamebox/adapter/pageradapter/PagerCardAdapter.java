/*
 * Splits a flat list of games into pages of itemsPerPage entries and shows them in a ViewPager,
 * each page a vertical stack of game cards. setData does the chunking into pageGames and notifies
 * the pager. instantiateItem then takes a cached or new GameCardPage for the position from
 * pageViews and fills it through setGames, which inflates one card per game. Each card binds its
 * views through GameViewBinder and opens the game detail screen on a throttled click. The activity
 * passed to the constructor is used for inflating, binding and launching.
 */
package com.a3733.gamebox.adapter.pageradapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.GameViewBinder;

import app.util2.DisplayUtil2;

public class PagerCardAdapter extends PagerAdapter {

    public Activity activity;
    /**
     * Page views cached by position; destroyItem only detaches them, so a page that scrolls back
     * in is reused and refilled.
     */
    public SparseArray<GameCardPage> pageViews;
    /**
     * One inner list per page. It stays null until setData gets a non-null list, and while null
     * getCount reports zero.
     */
    public List<List<BeanGame>> pageGames;
    /**
     * Maximum cards per page. Only setData reads it, so a change takes effect at the next setData
     * call.
     */
    public int itemsPerPage = 3;

    public PagerCardAdapter(Activity activity) {
        this.activity = activity;
        pageViews = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return pageGames == null ? 0 : pageGames.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GameCardPage view = pageViews.get(position);
        if (view == null) {
            view = new GameCardPage(activity);
            pageViews.put(position, view);
        }
        // Refilled on every instantiation so that a reused page shows the chunk now at this
        // position after setData.
        view.setGames(pageGames.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = pageViews.get(position);
        if (view != null) {
            container.removeView(view);
        }
    }

    public void setData(List<BeanGame> games) {
        // A null list leaves the previous pages in place but still notifies the pager.
        if (games != null) {
            // split the games into pages of itemsPerPage entries each
            pageGames = new ArrayList<>();
            List<BeanGame> tmpList = null;
            int i = 0;
            int size = games.size();
            for (int j = 0; j < size; j++) {
                // i counts cards on the current page, and at 0 a new page is opened. With
                // itemsPerPage 3 and 7 games, i runs 0, 1, 2 and then wraps, giving pages of 3, 3
                // and 1.
                if (i == 0) {
                    tmpList = new ArrayList<>();
                    pageGames.add(tmpList);
                }
                tmpList.add(games.get(j));
                i++;
                if (i > itemsPerPage - 1) {
                    i = 0;
                }
            }
        }
        notifyDataSetChanged();
    }

    public class GameCardPage extends LinearLayout {

        public GameCardPage(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void setGames(List<BeanGame> list) {
            // Clears the old cards first because the same page view is reused for new data.
            removeAllViews();
            if (list != null) {
                for (BeanGame game : list) {
                    // Each card is full width (-1) and 90dp tall.
                    addView(createCard(game), new LayoutParams(-1, DisplayUtil2.dpToPx(90)));
                }
            }
        }

        public final View createCard(BeanGame beanGame) {
            View view = View.inflate(activity, R.layout.item_view_pager_item, null);
            ImageView ivIcon = view.findViewById(R.id.ivGameIcon);
            TextView tvName = view.findViewById(R.id.tvGameName);
            TextView tvInfo = view.findViewById(R.id.tvGameInfo);
            LinearLayout layoutTag = view.findViewById(R.id.layoutTag);

            GameViewBinder.bindGame(activity, beanGame, ivIcon, tvName, null, tvInfo, layoutTag, null, null,
                    null, null);

            // throttleFirst passes the first tap and drops any further taps within the next 500
            // ms, so a double tap opens one detail screen.
            RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, beanGame, ivIcon, null, null, null);
                        }
                    });
            return view;
        }

    }

}
