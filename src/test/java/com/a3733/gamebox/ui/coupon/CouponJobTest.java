/*
 * Walks the coupon path through the welfare tab. The coupon centre lists the games that have
 * coupons, and one game's coupon list is opened. A coupon is taken, then refused when taken again,
 * and the Mine tab then counts it and shows it in my coupons. The assertions read both the screens
 * and player()'s coupons array on the server, so each step is checked at both ends. The idle
 * pauses before repeated taps give each tap a second since the last one.
 */
package com.a3733.gamebox.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;
import com.bayuol.qqss.WelfareJobBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 30: coupons from the coupon centre, taken for a sub-account, then in my coupons (coupons.json). */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends WelfareJobBase {

    @Test
    public void takingACouponMovesItToMyCouponsAndTakingItAgainIsRefused() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "领券中心", R.id.tvBtn).performClick();
        Activity centre = next(main, UpCouponCenterActivity.class);
        assertTrue(waitForText(centre, "星海远征", 5000));
        assertTrue(all(centre).contains("剑影江湖"));
        assertFalse(all(centre).contains("萌宠小镇"));   // its only coupon is an SVIP one

        inRowOf(centre, "剑影江湖", R.id.tvGetCoupon).performClick();
        Activity list = next(centre, CouponListActivity.class);
        assertTrue(waitForText(list, "剑影江湖满50减8", 5000));
        assertTrue(waitForText(list, "剑影小号一", 5000));   // the sub-accounts come in their own answer

        inRowOf(list, "剑影江湖满50减8", R.id.tvAction).performClick();
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The taken coupon is found by its id 503 in the JSON text of the player's coupons.
        assertTrue(player().getAsJsonArray("coupons").toString().contains("\"id\":503"));

        // again: refused (by the app when its row knows it was taken, else by the stand-in)
        idle(1200);
        inRowOf(list, "剑影江湖满50减8", R.id.tvAction).performClick();
        assertTrue(waitFor(() -> "已领取".equals(ShadowToast.getTextOfLatestToast())
                || "您已领取过该代金券".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Whichever side refused the second tap, the player still holds exactly one coupon.
        assertEquals(1, player().getAsJsonArray("coupons").size());
        // and the stand-in refuses taking the game's coupons once more
        idle(1200);
        // tvAllReceive asks for all of the game's coupons at once; with the only one already
        // taken, the server reports that none are left.
        list.findViewById(R.id.tvAllReceive).performClick();
        assertTrue(waitFor(() -> "没有可领取的代金券".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused take-all leaves the player's coupons at one.
        assertEquals(1, player().getAsJsonArray("coupons").size());

        // Two backs leave the coupon list and the centre, returning to main.
        back(back(list));
        main.findViewById(R.id.rbTab5).performClick();
        idle(500);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.layoutCoupon).getVisibility());   // the config shows coupons
        // the count of the user's coupons, from the balance
        assertTrue(waitFor(() -> "1".contentEquals(((android.widget.TextView) main.findViewById(R.id.tvCouponSum)).getText()), 5000));
        // The coupon layout opens MyCouponActivity, where the taken coupon must be listed.
        main.findViewById(R.id.layoutCoupon).performClick();
        Activity mine = next(main, MyCouponActivity.class);
        assertTrue(waitForText(mine, "剑影江湖满50减8", 5000));
    }
}
