package com.a3733.gamebox.zyb.mine;

import com.a3733.gamebox.sjw.tabfragment.MainMineSjwFragment;

/**
 * Mine tab of the zyb shell: the same account page as the sjw shell's mine tab (profile, sign-in,
 * coupons, records, games, gifts, settings).
 */
public class MineZybTabFragment extends MainMineSjwFragment {
}
