/*
 * Both methods round by adding 0.5 before the int cast: 18 dp at density 2.75 is 49.5 + 0.5 = 50
 * px. They differ only in whose display metrics supply the density.
 */
package density;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px, with a context's display metrics or the system ones.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
