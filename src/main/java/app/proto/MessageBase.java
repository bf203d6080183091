/*
 * Contract for generated structs: read fills this object from a protocol stream and write emits
 * it, both throwing ProtocolException on failure.
 */
package app.proto;

import java.io.Serializable;

/**
 * A struct that writes itself to, and reads itself from, a {@link Protocol}. T is the struct's
 * own type, F the type naming its fields.
 */
public interface MessageBase<T extends MessageBase<T, F>, F> extends Serializable {
    void read(Protocol protocol) throws ProtocolException;

    void write(Protocol protocol) throws ProtocolException;
}
