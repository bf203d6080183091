/*
 * A struct's name, fixed at construction and passed to writeStructBegin by each message's write.
 */
package app.proto;

/**
 * Describes a struct on the wire. The binary protocol writes nothing for it; the name is kept for
 * logs and for protocols that do write it.
 */
public final class StructHeader {
    public final String name;

    public StructHeader(String name) {
        this.name = name;
    }
}
