/*
 * Converts fixed solar dates with LunarSolarConverter and checks the lunar year, month, day and
 * leap flag. The dates are the first day of the 2024 lunar year, and the day before it, which
 * closes a 30-day twelfth month of lunar 2023. They also include the first day of 2023's leap
 * second month and the mid-autumn day of 2024.
 */
package calendar.lunar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-in calendar shows the lunar day under each solar day; these dates are fixed points of
 * the Chinese calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LunarSolarConverterTest {

    /**
     * Builds a SolarDate by setting its public fields. Month and day are 1-based, so February is
     * 2.
     */
    private static LunarDate convert(int year, int month, int day) {
        SolarDate solar = new SolarDate();
        solar.year = year;
        solar.month = month;
        solar.day = day;
        return LunarSolarConverter.solarToLunar(solar);
    }

    @Test
    public void springFestival2024IsFirstDayOfFirstMonth() {
        LunarDate lunar = convert(2024, 2, 10);
        assertEquals(2024, lunar.lunarYear);
        assertEquals(1, lunar.lunarMonth);
        assertEquals(1, lunar.lunarDay);
        assertFalse(lunar.isLeap);
    }

    @Test
    public void dayBeforeSpringFestivalBelongsToPreviousLunarYear() {
        LunarDate lunar = convert(2024, 2, 9);
        // The lunar year turns at the spring festival, not on 1 January, so this February date
        // still counts as lunar 2023.
        assertEquals(2023, lunar.lunarYear);
        assertEquals(12, lunar.lunarMonth);
        assertEquals(30, lunar.lunarDay);
    }

    @Test
    public void leapSecondMonthOf2023IsFlagged() {
        LunarDate lunar = convert(2023, 3, 22);
        assertEquals(2, lunar.lunarMonth);
        assertEquals(1, lunar.lunarDay);
        assertTrue(lunar.isLeap);
    }

    @Test
    public void midAutumn2024() {
        LunarDate lunar = convert(2024, 9, 17);
        assertEquals(8, lunar.lunarMonth);
        assertEquals(15, lunar.lunarDay);
    }
}
