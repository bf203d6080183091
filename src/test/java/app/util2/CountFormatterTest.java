/*
 * Checks count shortening: from 10,000 counts use 万 (ten thousand), and from 100,000,000 they use
 * 亿. One decimal is kept by cutting, and a whole result drops the ".0". Count text that is not all
 * digits, such as "10w+", is returned as given, and null gives an empty string. The long overload
 * format and formatSize give byte sizes in B, KB and MB with two decimals.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountFormatterTest {

    @Test
    public void countsAreShortenedInWanAndYiWithOneDecimalCut() {
        assertEquals("9999", CountFormatter.formatCount(9999));
        // 12999 is 1.2999 万. The expected 1.2 means the extra digits are cut off, not rounded up
        // to 1.3.
        assertEquals("1.2万", CountFormatter.formatCount(12999));
        assertEquals("2万", CountFormatter.formatCount(20000));
        assertEquals("1.2亿", CountFormatter.formatCount(123456789L));
    }

    @Test
    public void countTextKeepsNonDigitsAndFormatsDigits() {
        assertEquals("3.4万", CountFormatter.formatCountText("34567"));
        assertEquals("10w+", CountFormatter.formatCountText("10w+"));
        assertEquals("", CountFormatter.formatCountText(null));
    }

    @Test
    public void longValuesAreSizes() {
        assertEquals("512B", CountFormatter.format(512L));
        assertEquals("1.50KB", CountFormatter.format(1536L));
        assertEquals("2.00MB", CountFormatter.formatSize(2L * 1024 * 1024));
    }
}
