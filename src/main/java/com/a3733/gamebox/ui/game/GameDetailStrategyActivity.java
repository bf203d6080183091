/*
 * Tab activity for one game's news: the game arrives under "item" through start, the toolbar shows
 * its title or nothing, and onCreate adds two GameDetailNewsFragment tabs, activities then
 * strategy.
 */
package com.a3733.gamebox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * News of one game in two tabs: its activities and its strategy guides.
 */
public class GameDetailStrategyActivity extends BaseTabActivity {

    public static final String EXTRA_GAME = "item";

    public BeanGame game;

    public static void start(Activity activity, BeanGame game) {
        Intent intent = new Intent(activity, GameDetailStrategyActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        activity.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        game = (BeanGame) getIntent().getSerializableExtra(EXTRA_GAME);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(game == null || game.getTitle() == null ? "" : game.getTitle());
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each label serves both as tab text and as the fragment title, which then reappears on
        // that tab's more page.
        String activities = getString(R.string.sb_game_activities);
        String strategy = getString(R.string.strategy);
        // Tab order follows the addItem calls; setupTabs runs after both, so both tabs are bound.
        pagerAdapter.addItem(GameDetailNewsFragment.newInstance(game, GameDetailNewsFragment.NEWS_TYPE_ACTIVITY, activities), activities);
        pagerAdapter.addItem(GameDetailNewsFragment.newInstance(game, GameDetailNewsFragment.NEWS_TYPE_STRATEGY, strategy), strategy);
        setupTabs();
    }
}
