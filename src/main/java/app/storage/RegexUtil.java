/*
 * Wraps Pattern.matches, which compiles the pattern on each call and needs the whole input to
 * match: "a+" matches "aaa" but not "aab". A bad pattern is caught and gives false instead of
 * throwing.
 */
package app.storage;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexUtil {

    /**
     * True when the whole input matches the pattern; false for null input or an invalid pattern.
     */
    public static boolean matches(String regex, CharSequence input) {
        if (regex == null || input == null) return false;
        try {
            return Pattern.matches(regex, input);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
