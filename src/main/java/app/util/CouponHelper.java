package app.util;

import android.app.Activity;

import com.a3733.gamebox.widget.dialog.IndexFirstReceiveCouponDialog;

/**
 * Shows the first-coupon dialog of the home page. The dialog itself opens the coupon page and
 * posts "float_image_first_coupon_show", so the floating entry comes back when it closes.
 */
public class CouponHelper {

    private static CouponHelper instance;

    private CouponHelper() {
    }

    public static CouponHelper getInstance() {
        if (instance == null) {
            synchronized (CouponHelper.class) {
                if (instance == null) {
                    instance = new CouponHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the first-coupon dialog; a finishing or missing activity gets nothing.
     */
    public void showFirstCoupon(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new IndexFirstReceiveCouponDialog(activity).show();
    }

    /** Same dialog as {@link #showFirstCoupon(Activity)}; the home page's floating entry calls this. */
    public void showCoupon(Activity activity) {
        showFirstCoupon(activity);
    }
}
