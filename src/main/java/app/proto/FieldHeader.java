/*
 * Immutable header read before each field; the id tells a reader which member the following value
 * belongs to.
 */
package app.proto;

/**
 * A field's header: its wire type (see ProtocolUtil) and its id. A type of 0 is the stop marker
 * that ends a struct.
 */
public final class FieldHeader {
    public final String name;
    public final byte type;
    public final short id;

    public FieldHeader(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
