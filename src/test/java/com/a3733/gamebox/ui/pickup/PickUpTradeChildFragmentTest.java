/*
 * Checks that each pick-up order page reports the status filter its order list is asked with.
 * statusOf builds a page with newInstance, reads its arguments, then asks for the filter, once per
 * page type.
 */
package com.a3733.gamebox.ui.pickup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The three pick-up order pages must ask the order list for the matching status: whole -> all
 * (-1), to be paid -> 0, purchased -> 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickUpTradeChildFragmentTest {

    private static String statusOf(int type) {
        PickUpTradeChildFragment fragment = PickUpTradeChildFragment.newInstance(type);
        // This runs before getStatusFilter, so the filter reflects the type that was passed to
        // newInstance.
        fragment.readArguments();
        return fragment.getStatusFilter();
    }

    @Test
    public void eachPageAsksForItsStatus() {
        assertEquals("-1", statusOf(PickUpTradeChildFragment.TYPE_WHOLE));
        assertEquals("0", statusOf(PickUpTradeChildFragment.TYPE_TO_BE_PAID));
        assertEquals("1", statusOf(PickUpTradeChildFragment.TYPE_PURCHASED));
    }
}
