/*
 * Holds two mutable strings plus an optional tag. The two-string constructor leaves tag null, and
 * the tag-only constructor leaves both strings null.
 */
package app.pair;

public class TextPair {
    public String first;
    public String second;
    public String tag;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getTag() {
        return this.tag;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public TextPair(String tag) {
        this.tag = tag;
    }
}
