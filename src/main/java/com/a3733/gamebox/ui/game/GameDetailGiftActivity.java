/*
 * Tab activity with a single tab that hosts the gift fragment for the game passed under
 * AppNavigator's game extra, titled with the game name or the gift label.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;

import app.util.AppNavigator;

/**
 * The gift cards of one game on a page of their own (AppNavigator.openGameGift), the same list as
 * the gift tab of the game detail.
 */
public class GameDetailGiftActivity extends BaseTabActivity {

    public BeanGame game;

    @Override
    public void readIntentExtras() {
        game = (BeanGame) getIntent().getSerializableExtra(AppNavigator.IntentExtras.extraGame);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // Falls back to the gift label when no game or no title came with the intent.
        toolbar.setTitle(game == null || game.getTitle() == null ? getString(R.string.tab_gift) : game.getTitle());
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter exists only after super.onCreate, so tabs are added afterwards and
        // setupTabs binds them.
        pagerAdapter.addItem(CwbGameDetailGiftFragment.newInstance(game), getString(R.string.tab_gift));
        setupTabs();
    }
}
