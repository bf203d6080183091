/*
 * Holds a typed key whose type selects which fields count for equality and hashing: an int value,
 * a long mask, or one to three strings. initWithInt and initWithStrings set the type and store a
 * hash with the sign bit cleared. The copy constructor duplicates a key under a new index. next
 * lets keys be linked into a chain.
 */
package app.keys;

public final class MatchKey {
    public MatchKey next;
    public int index;
    public int type;
    public int value;
    public long mask;
    public String textA;
    public String textB;
    public String textC;
    public int hash;

    public MatchKey() {}

    /**
     * Only this key's type picks the fields compared, and other is expected to carry the same
     * type. Type 12 compares textA and textB, while the default case compares all three strings
     * and throws if any of them is null.
     */
    public boolean matches(MatchKey other) {
        switch(this.type) {
        case 3:
        case 4:
            return other.value == this.value;
        case 5:
        case 6:
        case 15:
            return other.mask == this.mask;
        case 12:
            return other.textA.equals(this.textA) && other.textB.equals(this.textB);
        case 1:
        case 7:
        case 8:
        case 13:
            return other.textA.equals(this.textA);
        default:
            return other.textA.equals(this.textA) && other.textB.equals(this.textB) && other.textC.equals(this.textC);
        }
    }

    public void initWithInt(int value) {
        this.type = 3;
        this.value = value;
        // Clearing the sign bit keeps the hash non-negative even on overflow. With value
        // Integer.MAX_VALUE, 3 + value wraps to Integer.MIN_VALUE + 2, and the mask turns that
        // into 2.
        this.hash = (3 + value) & Integer.MAX_VALUE;
    }

    public void initWithStrings(int type, String textA, String textB, String textC) {
        this.type = type;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        int k;
        // The string cases match those in matches, so keys that match also get equal hashes.
        // Products of string hashes may overflow, and the final mask keeps the result
        // non-negative.
        switch(type) {
        case 1:
        case 7:
        case 8:
        case 13:
            k = type + textA.hashCode();
            break;
        case 12:
            k = type + (textA.hashCode() * textB.hashCode());
            break;
        default:
            k = type + (textA.hashCode() * textB.hashCode() * textC.hashCode());
            break;
        }
        this.hash = k & Integer.MAX_VALUE;
    }

    /**
     * Copies every field except next and replaces index with the given value.
     */
    public MatchKey(int index, MatchKey another) {
        this.index = index;
        this.type = another.type;
        this.value = another.value;
        this.mask = another.mask;
        this.textA = another.textA;
        this.textB = another.textB;
        this.textC = another.textC;
        this.hash = another.hash;
    }
}
