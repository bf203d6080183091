/*
 * Finds the characters that isEmojiCodePoint treats as emoji, which are a set of BMP symbol, space
 * and format ranges plus every supplementary code point, and either drops them or rewrites them as
 * ASCII escapes that unescapeEmoji turns back into characters. removeEmoji and escapeEmoji walk
 * the string one code point at a time, stepping two chars for supplementary code points.
 * escapeEmoji writes each matched code point as '&', its hex length, 'u', ':' and the lowercase
 * hex. unescapeEmoji reverses that form, also decodes '&u' followed by four hex digits, and copies
 * everything else unchanged.
 */
package app.util2;

public class EmojiEscaper {

    /**
     * Together these form escapes such as &5u:1f600 for U+1F600.
     */
    public static final char ESCAPE_PREFIX = '&';
    public static final char UNICODE_MARKER = 'u';
    public static final char SEPARATOR = ':';

    public static String removeEmoji(String content) {

        if (content == null || content.isEmpty()) return content;

        // An empty string returns above, since length 0 would make end offsetByCodePoints(0, -1), which throws.
        final int length = content.codePointCount(0, content.length());

        final int start = content.offsetByCodePoints(0, 0);
        // end is the char index where the last code point begins, so the loop condition uses <=;
        // for "a" followed by U+1F600, end is 1, and the step of 2 taken there ends the loop at 3.
        final int end = content.offsetByCodePoints(0, length - 1);

        StringBuilder sb = new StringBuilder(content.length());

        int inc = 0;

        for (int index = start; index <= end; index += inc) {
            int codepoint = content.codePointAt(index);

            // The step is set before the emoji check so that a skipped code point still advances
            // past both of its surrogates.
            inc = (Character.isSupplementaryCodePoint(codepoint)) ? 2 : 1;
            if (isEmojiCodePoint(codepoint)) {
                continue;
            }


            System.err.println("codepoint:" + Integer.toHexString(codepoint));
            // Only BMP code points reach this cast, because every supplementary one counts as
            // emoji and is skipped, so no bits are lost.
            sb.append((char) codepoint);


        }

        return sb.toString();

    }


    public static String escapeEmoji(String content) {
        if (content == null || content.isEmpty()) return content;

        final int length = content.codePointCount(0, content.length());

        final int start = content.offsetByCodePoints(0, 0);
        final int end = content.offsetByCodePoints(0, length - 1);

        StringBuilder sb = new StringBuilder(content.length());

        int inc = 0;

        for (int index = start; index <= end; index += inc) {
            int codepoint = content.codePointAt(index);

            inc = (Character.isSupplementaryCodePoint(codepoint)) ? 2 : 1;

            if (isEmojiCodePoint(codepoint)) {
                // The hex is lowercase with no leading zeros, so its length is 4 for the BMP
                // ranges matched here and 5 or 6 for supplementary code points; that matches the 4
                // to 6 digits unescapeEmoji accepts. For example, U+2600 becomes &4u:2600.
                String codepointHex = Integer.toHexString(codepoint);
                sb.append(ESCAPE_PREFIX);
                sb.append(codepointHex.length());
                sb.append(UNICODE_MARKER);
                sb.append(SEPARATOR);
                sb.append(codepointHex);
                continue;
            }

            // Every non-emoji code point is in the BMP, so this cast keeps it intact.
            sb.append((char) codepoint);
        }

        return sb.toString();
    }

    /**
     * The last test makes every code point from 0x10000 up count as emoji, and the 0xD800 to
     * 0xDFFF range catches lone surrogates, which codePointAt returns unpaired.
     */
    public static boolean isEmojiCodePoint(int codepoint) {
        return (codepoint >= 0x2600 && codepoint <= 0x27BF)
                || codepoint == 0x303D
                || codepoint == 0x2049
                || codepoint == 0x203C
                || (codepoint >= 0x2000 && codepoint <= 0x200F)//NQSP+好几个空格
                || (codepoint >= 0x2028 && codepoint <= 0x202F)//换行符等好几个
                || codepoint == 0x205F
                || (codepoint >= 0x2065 && codepoint <= 0x206F)//unassigned and format characters
                || (codepoint >= 0x2100 && codepoint <= 0x214F)//类字母符号
                || (codepoint >= 0x2300 && codepoint <= 0x23FF)//技术符号
                || (codepoint >= 0x2B00 && codepoint <= 0x2BFF)//箭头等和没分配
                || (codepoint >= 0x2900 && codepoint <= 0x297F)//箭头等
                || (codepoint >= 0x3200 && codepoint <= 0x32FF)//带字母和数字的包围和原始象形文字。
                || (codepoint >= 0xD800 && codepoint <= 0xDFFF)//高低替代代理
                || (codepoint >= 0xE000 && codepoint <= 0xF8FF)//本地用 没分配
                || (codepoint >= 0xFE00 && codepoint <= 0xFE0F)//变化选择器
                || codepoint >= 0x10000;//增补码点
    }

    // Decodes "&<n>u:<n hex digits>" and "&u<4 hex digits>" sequences
    public static String unescapeEmoji(String content) {
        // A null input returns null, and an empty string returns empty because the loop never
        // runs.
        if (content == null) return null;

        StringBuilder sb = new StringBuilder(content.length());

        char[] scans = content.toCharArray();

        int i = 0;
        while (i < scans.length) {
            char ch = scans[i];

            // An escape is tried only when at least seven chars remain from i onward; otherwise
            // the '&' is copied as plain text below.
            if (ch == ESCAPE_PREFIX && i + 6 < scans.length) {
                char marker = scans[i + 1];
                // In the digit-count form, the marker must be 4, 5 or 6, and all of its digits
                // must fit in the array before the 'u' and ':' checks are applied.
                if (marker >= '4' && marker <= '6' && i + 4 + (marker - '0') <= scans.length
                        && scans[i + 2] == UNICODE_MARKER && scans[i + 3] == SEPARATOR) {

                    int digit = Integer.parseInt(String.valueOf(marker));
                    char[] buffer = new char[digit];

                    boolean hexFlag = true;

                    for (int a = 0; a < buffer.length; a++) {

                        // Reads up to i+9; the length check above keeps this within the array.
                        char c = scans[i + 4 + a];
                        // Accepts only 0-9 and lowercase a-f, matching what escapeEmoji writes; on
                        // any other char only the '&' is copied and scanning resumes at the next
                        // char, so the rest is read as plain text.
                        if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                            hexFlag = false;
                            sb.append(scans[i]);
                            i++;
                            break;

                        }

                        buffer[a] = c;
                    }

                    if (!hexFlag) continue;

                    // Every digit has been checked, so parseInt cannot fail; toChars yields a
                    // surrogate pair above 0xFFFF, so &5u:1f600 gives two chars and i advances by
                    // 9.
                    int codepoint = Integer.parseInt(new String(buffer), 16);

                    sb.append(Character.toChars(codepoint));
                    i += buffer.length + 4;
                    continue;
                } else if (marker == UNICODE_MARKER) {
                    boolean hexFlag = true;
                    char[] buffer = new char[4];
                    for (int a = 0; a < buffer.length; a++) {
                        char c = scans[i + 2 + a];
                        if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                            hexFlag = false;
                            break;
                        }
                        buffer[a] = c;
                    }
                    if (hexFlag) {
                        int codepoint = Integer.parseInt(String.valueOf(buffer), 16);
                        sb.append(Character.toChars(codepoint));
                        i += 6;
                        continue;
                    }
                }
            }

            sb.append(ch);
            i++;
        }


        return sb.toString();
    }
}
