package com.a3733.gamebox.ui.etc;

import com.a3733.gamebox.R;

/**
 * The settings screen of the classic "mine" tab (MainMineOldFragment): the same entries as
 * SettingsActivity on the classic layout.
 */
public class SettingsOldActivity extends SettingsActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_old;
    }
}
