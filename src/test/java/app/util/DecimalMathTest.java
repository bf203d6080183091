/*
 * Checks DecimalMath on amounts given as strings. add sums exactly as decimals and treats an
 * unparseable amount as zero. isPositive is false for zero and null. divideDouble keeps the given
 * number of decimals and returns 0.0 for a zero divisor.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalMathTest {

    @Test
    public void sumsAreExactAndBadAmountsCountAsZero() {
        // 0.1 + 0.2 in doubles is not exactly 0.3. compareTo is used because BigDecimal.equals
        // would also compare scale.
        assertEquals(0, new BigDecimal("0.3").compareTo(DecimalMath.add("0.1", "0.2")));
        assertEquals(0, new BigDecimal("5").compareTo(DecimalMath.add("5", "abc")));
    }

    @Test
    public void positiveAndDivision() {
        assertTrue(DecimalMath.isPositive("0.01"));
        assertFalse(DecimalMath.isPositive("0"));
        assertFalse(DecimalMath.isPositive(null));
        assertEquals(1.2, DecimalMath.divideDouble(12345, 10000.0, 1), 0.0);
        assertEquals(0.0, DecimalMath.divideDouble(1, 0, 2), 0.0);
    }
}
