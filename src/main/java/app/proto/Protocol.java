/*
 * Defines the paired read and write calls that struct classes use to move their fields through a
 * StreamTransport; a subclass decides the bytes. A writer opens a struct, wraps each field in
 * writeFieldBegin and writeFieldEnd around its value calls, then calls writeFieldStop and
 * writeStructEnd. A reader mirrors this, calling readFieldBegin until it returns a header of type
 * 0. Lists and maps are framed the same way: a header announcing the element types and count, the
 * elements, then the end call.
 */
package app.proto;

import java.nio.ByteBuffer;

/**
 * Reads and writes the parts of a struct: struct and field boundaries, lists, maps and the
 * primitive values. The concrete wire format is in the subclass.
 */
public abstract class Protocol {
    /**
     * The transport every read and write goes through; it is fixed for the life of the protocol.
     */
    public final StreamTransport transport;

    protected Protocol(StreamTransport transport) {
        this.transport = transport;
    }

    /** A map's header: key and value wire types and the entry count. */
    public static final class MapHeader {
        public final byte keyType;
        public final byte valueType;
        public final int size;

        public MapHeader(byte keyType, byte valueType, int size) {
            this.keyType = keyType;
            this.valueType = valueType;
            this.size = size;
        }
    }

    /**
     * Write calls must be made in struct, field, value, field end order; a struct's fields close
     * with writeFieldStop before writeStructEnd.
     */
    public abstract void writeStructBegin(StructHeader struct) throws ProtocolException;
    public abstract void writeStructEnd() throws ProtocolException;
    public abstract void writeFieldBegin(FieldHeader field) throws ProtocolException;
    public abstract void writeFieldEnd() throws ProtocolException;
    public abstract void writeFieldStop() throws ProtocolException;
    public abstract void writeListBegin(ListHeader list) throws ProtocolException;
    public abstract void writeListEnd() throws ProtocolException;
    public abstract void writeMapBegin(MapHeader map) throws ProtocolException;
    public abstract void writeMapEnd() throws ProtocolException;
    public abstract void writeBool(boolean value) throws ProtocolException;
    public abstract void writeByte(byte value) throws ProtocolException;
    public abstract void writeI16(short value) throws ProtocolException;
    public abstract void writeI32(int value) throws ProtocolException;
    public abstract void writeI64(long value) throws ProtocolException;
    public abstract void writeDouble(double value) throws ProtocolException;
    public abstract void writeString(String value) throws ProtocolException;
    public abstract void writeBinary(ByteBuffer value) throws ProtocolException;

    /**
     * Read calls mirror the write calls and must be made in the same order, or later values are
     * read from the wrong bytes.
     */
    public abstract void readStructBegin() throws ProtocolException;
    public abstract void readStructEnd() throws ProtocolException;
    /**
     * Returns the next field's header; a header of type 0 marks the end of the struct's fields.
     */
    public abstract FieldHeader readFieldBegin() throws ProtocolException;
    public abstract void readFieldEnd() throws ProtocolException;
    public abstract ListHeader readListBegin() throws ProtocolException;
    public abstract void readListEnd() throws ProtocolException;
    public abstract MapHeader readMapBegin() throws ProtocolException;
    public abstract void readMapEnd() throws ProtocolException;
    public abstract boolean readBool() throws ProtocolException;
    public abstract byte readByte() throws ProtocolException;
    public abstract short readI16() throws ProtocolException;
    public abstract int readI32() throws ProtocolException;
    public abstract long readI64() throws ProtocolException;
    public abstract double readDouble() throws ProtocolException;
    public abstract String readString() throws ProtocolException;
    public abstract ByteBuffer readBinary() throws ProtocolException;
}
