/*
 * Hosts a PickUpTradeFragment in R.id.flContent under TAG_TRADE. The fragment is added only once
 * per activity instance.
 */
package com.a3733.gamebox.ui.pickup;

import android.os.Bundle;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;

/**
 * The user's pick-up orders: hosts the trade pages (whole, to be paid, purchased). Opened only for
 * a logged-in user.
 */
public class PickUpTradeActivity extends BaseActivity {

    /**
     * Lets onCreate find a fragment that has already been added.
     */
    public static final String TAG_TRADE = "pick_up_trade";

    @Override
    public int getLayoutId() {
        // The bar (back, title) over the container that holds the trade fragment.
        return R.layout.activity_pick_up_trade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager has already put the fragment back.
        if (getSupportFragmentManager().findFragmentByTag(TAG_TRADE) == null) {
            // Adds it only when the manager has none under the tag, so a restore never stacks a
            // second copy.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, PickUpTradeFragment.newInstance(), TAG_TRADE)
                    .commit();
        }
    }
}
