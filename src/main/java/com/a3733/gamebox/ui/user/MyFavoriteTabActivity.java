package com.a3733.gamebox.ui.user;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

@Deprecated
public class MyFavoriteTabActivity extends BaseTabActivity {

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.my_collection));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter.addItem(new FavoriteGameFragment(), getString(R.string.tab_game));
        setupTabs();
    }

}
