/*
 * Immutable header read before a list's elements; size tells a reader how many follow.
 */
package app.proto;

/**
 * A list's header: the wire type of its elements and their count.
 */
public final class ListHeader {
    public final byte elemType;
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
