package app.util;

import android.app.Activity;

import com.a3733.gamebox.widget.dialog.IndexFirstReceiveCouponDialog;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import app.util2.ActivityUtils;

/**
 * The first-coupon offer: the dialog that leads to the first-coupon page (one at a time), and the
 * place of a sandboxed package's files for a sandbox user.
 */
public class CouponHelper {
    private static volatile CouponHelper instance;

    public IndexFirstReceiveCouponDialog dialog;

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

    /** The start-up promo chain's first-coupon step. */
    public void showFirstCoupon(Activity activity) {
        showCoupon(activity);
    }

    /** Shows the first-coupon dialog unless the activity is gone or the dialog is already up. */
    public void showCoupon(Activity activity) {
        if (activity == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new IndexFirstReceiveCouponDialog(activity);
        dialog.setOnDismissListener(d -> dialog = null);
        dialog.show();
    }

    /**
     * The package's files of a sandbox user: "app_foza_data/user/<userId>/<packageName>" in the
     * app's data directory. ApkInstaller moves the split files there and back.
     */
    public static File getPackageFile(String packageName, int userId) {
        File dataDir = new File(Utils.getApp().getFilesDir().getParent());
        return new File(dataDir, String.format("app_foza_data/user/%d/%s", userId, packageName));
    }
}
