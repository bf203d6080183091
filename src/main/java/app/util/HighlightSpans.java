/*
 * Builds SpannableStrings that colour every non-overlapping occurrence of one or more keywords,
 * with no underline. Each method scans a shrinking copy of the text. A running offset turns each
 * match's local index back into a position in the full string. Each match gets a ClickableSpan
 * whose onClick does nothing and whose updateDrawState sets the colour. highlightKeywords repeats
 * the scan for each keyword with one colour, while highlightKeywordsWithColors takes the colour at
 * the keyword's own list index.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

public class HighlightSpans {

    public static SpannableString highlightKeyword(String text, final String keyword, final int color) {
        SpannableString spannableString = new SpannableString(text);
        // An empty keyword is skipped because contains("") is always true and the advance would be
        // zero, so the loop would never end.
        if (!keyword.isEmpty() && text.contains(keyword)) {
            int offset = 0;

            while (text.contains(keyword)) {
                // indexOf is relative to the shortened text, so offset adds back the characters
                // already cut off. For "abcab" and "ab", the first match spans 0..2 and the text
                // becomes "cab" with offset 2. The second match is at local index 1, which gives
                // 3..5.
                int firstStart = text.indexOf(keyword) + offset;
                int firstEnd = firstStart + keyword.length();

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                };

                spannableString.setSpan(clickableSpan, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Scanning resumes after the whole match, so overlapping hits are not found: "aaa"
                // with "aa" gets one span, 0..2.
                int next = text.indexOf(keyword) + keyword.length();
                offset += next;
                text = text.substring(next);
            }
        }

        return spannableString;
    }

    public static SpannableString highlightKeywords(String text, List<String> keywordList, final int color) {
        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < keywordList.size(); i++) {

            String keyword = keywordList.get(i);
            if (!keyword.isEmpty() && text.contains(keyword)) {
                int offset = 0;

                // Scanning works on a copy so the full text stays intact for the next keyword.
                // Spans of different keywords can therefore land on the same characters.
                String oldText = text;
                while (oldText.contains(keyword)) {
                    int firstStart = oldText.indexOf(keyword) + offset;
                    int firstEnd = firstStart + keyword.length();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    };

                    spannableString.setSpan(clickableSpan, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int next = oldText.indexOf(keyword) + keyword.length();
                    offset += next;
                    oldText = oldText.substring(next);
                }
            }


        }

        return spannableString;
    }

    public static SpannableString highlightKeywordsWithColors(String text, List<String> keywordList, List<Integer> colors) {
        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < keywordList.size(); i++) {
            String keyword = keywordList.get(i);

            if (!keyword.isEmpty() && text.contains(keyword)) {
                int offset = 0;

                String oldText = text;
                while (oldText.contains(keyword)) {
                    // i is not effectively final, so a final copy is captured. colors is read when
                    // the span draws, so it needs an entry at every keyword index, or drawing
                    // throws IndexOutOfBoundsException.
                    final int colorIndex = i;
                    int firstStart = oldText.indexOf(keyword) + offset;
                    int firstEnd = firstStart + keyword.length();

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(colors.get(colorIndex));
                            ds.setUnderlineText(false);
                        }
                    };

                    spannableString.setSpan(clickableSpan, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int next = oldText.indexOf(keyword) + keyword.length();
                    offset += next;
                    oldText = oldText.substring(next);
                }
            }
        }

        return spannableString;
    }


}
