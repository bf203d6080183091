/*
 * Turns numbers into short display strings. Counts go through oneDecimal into 万 and 亿, byte sizes
 * go through formatSize, and the aliases format, formatFileSize and formatCount route onto those
 * two. It also picks the Html.fromHtml form by API level and sets the strike-through paint flag on
 * a TextView.
 */
package app.util2;

import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Short texts for counts and sizes, plus two small text helpers.
 * <ul>
 * <li>Counts (int or digit strings): below 10000 as they are; from 10000 in 万 and from 100000000
 * in 亿, with one decimal cut (not rounded) and a trailing ".0" dropped: 12345 gives "1.2万",
 * 20000 gives "2万".</li>
 * <li>Sizes (long bytes): B, KB, MB, GB with two decimals above bytes: 1536 gives "1.50KB".</li>
 * </ul>
 * format(int) and format(String) are counts; format(long) is a size, as the callers pass file
 * lengths and speeds as long.
 */
public class CountFormatter {

    public static final long TEN_THOUSAND = 10000L;
    public static final long HUNDRED_MILLION = 100000000L;

    public static String formatCount(long count) {
        // Negative counts fall below TEN_THOUSAND and come back as plain digits, e.g. -20000 gives
        // "-20000".
        if (count < TEN_THOUSAND) return String.valueOf(count);
        // Example: 99999999 gives "9999.9万" rather than "10000万", because oneDecimal cuts and does
        // not round.
        if (count < HUNDRED_MILLION) return oneDecimal(count, TEN_THOUSAND) + "万";
        return oneDecimal(count, HUNDRED_MILLION) + "亿";
    }

    public static String formatCount(int count) {
        return formatCount((long) count);
    }

    /**
     * A digits-only text is formatted as a count; any other text is returned as it is, and null
     * as "".
     */
    public static String formatCount(String count) {
        return formatCountText(count);
    }

    public static String formatCountText(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // Eighteen digits always fit in a long, so parseLong cannot overflow here; longer digit
        // strings are passed through unchanged.
        if (!TextUtils.isDigitsOnly(text) || text.length() > 18) return text;
        return formatCount(Long.parseLong(text));
    }

    public static String format(int count) {
        return formatCount((long) count);
    }

    public static String format(String count) {
        return formatCountText(count);
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    public static String formatSize(long bytes) {
        // Negative sizes print as "0B".
        if (bytes < 1024) return Math.max(bytes, 0) + "B";
        double kb = bytes / 1024.0;
        // Locale.US keeps the dot as the decimal separator whatever the device language. Example:
        // 1048575 bytes is 1023.999 KB and prints "1024.00KB", since the unit switch tests the
        // unrounded value.
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        // Everything from 1024 MB upward stays in GB; there is no larger unit.
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /**
     * HTML text from the server as a Spanned; null gives an empty text.
     */
    public static Spanned toSpanned(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY matches the behaviour of the single-argument form used below
            // API 24.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * Draws a line through the text (old prices), keeping the other paint flags.
     */
    public static void setStrikeThrough(TextView textView) {
        if (textView == null) return;
        // The flags are OR-ed into the existing ones together with anti-aliasing, so calling this
        // twice changes nothing.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.invalidate();
    }

    public static void applyStrikeThrough(TextView textView) {
        setStrikeThrough(textView);
    }

    public static String oneDecimal(long count, long unit) {
        // Scale 1 with RoundingMode.DOWN truncates toward zero, and stripTrailingZeros drops a
        // ".0". toPlainString avoids exponent form: 10^12 counts give 10000.0 亿, which strips to
        // 1E+4 but prints as "10000".
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}
