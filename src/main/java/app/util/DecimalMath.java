package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums and ratios without floating-point drift. Amounts come as strings from the server; an
 * empty or unparsable amount counts as 0.
 */
public class DecimalMath {

    public static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal add(String a, String b) {
        return toDecimal(a).add(toDecimal(b));
    }

    public static BigDecimal add2(String a, String b) {
        return add(a, b);
    }

    /**
     * True when the amount is greater than 0.
     */
    public static boolean isPositive(String value) {
        return toDecimal(value).signum() > 0;
    }

    /**
     * a / b rounded half-up to the given number of decimals; 0 when b is 0.
     */
    public static double divideDouble(double a, double b, int scale) {
        if (b == 0) return 0;
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double a, double b, int scale) {
        return divideDouble(a, b, scale);
    }
}
