/*
 * Builds the tabs in onCreate from HomeConfig's ranking-tab list, one fragment per entry in list
 * order, and then picks the starting page. start writes the ranking type as an extra,
 * readIntentExtras reads it back, and onCreate matches it against each tab's order.
 */
package com.a3733.gamebox.ui.game.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.index.RankListFragment;

import java.util.List;

import app.user.HomeConfig;

/**
 * Ranking screen: one RankListFragment per configured ranking tab. A ranking type passed to start
 * opens the tab with that order; without one, or with an unknown one, the first tab shows.
 */
public class GameRankMainActivity extends BaseTabActivity {

    public static final String EXTRA_RANKING_TYPE = "ranking_type";

    public String rankingType;

    /**
     * Callers pass the order value of the tab to open; a null or empty value keeps the first tab.
     */
    public static void start(Activity activity, String rankingType) {
        Intent intent = new Intent(activity, GameRankMainActivity.class);
        intent.putExtra(EXTRA_RANKING_TYPE, rankingType);
        activity.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        rankingType = getIntent().getStringExtra(EXTRA_RANKING_TYPE);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.ranking_list);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<BeanConfigRankingTab> tabs = HomeConfig.getInstance().getRankingTabs(this);
        int selected = 0;
        for (int i = 0; i < tabs.size(); i++) {
            BeanConfigRankingTab tab = tabs.get(i);
            pagerAdapter.addItem(RankListFragment.newInstance(tab.getOrder(), tab.getTitle()), tab.getTitle());
            // This is a plain string match. If two tabs share an order, the later one wins because
            // the loop keeps overwriting selected. For example, rankingType "2" with tabs of order
            // "1" and "2" selects index 1.
            if (!TextUtils.isEmpty(rankingType) && rankingType.equals(tab.getOrder())) {
                selected = i;
            }
        }
        // All pages are added before setupTabs, and the current item is set only afterwards, so
        // the pager already holds the page being selected.
        setupTabs();
        viewPager.setCurrentItem(selected);
    }
}
