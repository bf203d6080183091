/*
 * An immutable holder of two possibly null strings; without equals or hashCode, two pairs holding
 * the same text are still unequal.
 */
package util.pair;

/**
 * Two strings kept together, e.g. a prize name and its icon url.
 */
public class StringPair {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
