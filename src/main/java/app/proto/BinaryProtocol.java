/*
 * Turns the values that generated structs are made of into bytes on a StreamTransport and back.
 * Every number passes through one 8-byte scratch buffer, so one instance must not serve two
 * threads at once. Reads pull exact byte counts with readAll. Lengths and counts taken from the
 * stream are range-checked before anything is allocated. Factory creates a new protocol for each
 * transport.
 */
package app.proto;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * The binary wire format: big-endian fixed-width numbers; a field is its type byte and its
 * 16-bit id, and a struct ends with a single stop byte (type 0); a list is its element type and
 * 32-bit count, a map its key type, value type and count; strings and binaries are a 32-bit
 * length and the bytes (strings in UTF-8). Struct and list ends write nothing.
 */
public class BinaryProtocol extends Protocol {
    /** Longest string or binary accepted when reading, so a corrupt length cannot exhaust memory. */
    private static final int MAX_LENGTH = 10 * 1024 * 1024;

    /**
     * Sized for the widest fixed value, an i64; the narrower writes and reads use its leading
     * bytes.
     */
    private final byte[] buffer = new byte[8];

    public static class Factory implements ProtocolFactory {
        @Override
        public Protocol getProtocol(StreamTransport transport) {
            return new BinaryProtocol(transport);
        }
    }

    public BinaryProtocol(StreamTransport transport) {
        super(transport);
    }

    /**
     * Struct names and struct bounds take no bytes; only the stop byte marks where a struct ends.
     */
    @Override public void writeStructBegin(StructHeader struct) { }
    @Override public void writeStructEnd() { }

    @Override
    public void writeFieldBegin(FieldHeader field) throws ProtocolException {
        // The field name is never written; a reader sees only the type and the id.
        writeByte(field.type);
        writeI16(field.id);
    }

    @Override public void writeFieldEnd() { }

    @Override
    public void writeFieldStop() throws ProtocolException {
        // A lone 0 byte; readFieldBegin reads no id after it.
        writeByte((byte) 0);
    }

    @Override
    public void writeListBegin(ListHeader list) throws ProtocolException {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    @Override public void writeListEnd() { }

    @Override
    public void writeMapBegin(MapHeader map) throws ProtocolException {
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    @Override public void writeMapEnd() { }

    @Override
    public void writeBool(boolean value) throws ProtocolException {
        // true is written as 1; readBool treats every byte other than 1 as false.
        writeByte(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public void writeByte(byte value) throws ProtocolException {
        buffer[0] = value;
        transport.write(buffer, 0, 1);
    }

    @Override
    public void writeI16(short value) throws ProtocolException {
        // High byte first: 0x0102 is written as 01 02.
        buffer[0] = (byte) (value >> 8);
        buffer[1] = (byte) value;
        transport.write(buffer, 0, 2);
    }

    @Override
    public void writeI32(int value) throws ProtocolException {
        for (int i = 0; i < 4; i++) {
            // Shifts of 24, 16, 8 and 0 put the high byte first: 300 becomes 00 00 01 2C.
            buffer[i] = (byte) (value >> (24 - 8 * i));
        }
        transport.write(buffer, 0, 4);
    }

    @Override
    public void writeI64(long value) throws ProtocolException {
        for (int i = 0; i < 8; i++) {
            buffer[i] = (byte) (value >> (56 - 8 * i));
        }
        transport.write(buffer, 0, 8);
    }

    @Override
    public void writeDouble(double value) throws ProtocolException {
        // Sent as the IEEE bits from doubleToLongBits, which maps every NaN to one bit pattern.
        writeI64(Double.doubleToLongBits(value));
    }

    @Override
    public void writeString(String value) throws ProtocolException {
        try {
            // The length prefix counts UTF-8 bytes, not characters: "é" is written as length 2. A
            // null string throws here.
            byte[] bytes = value.getBytes("UTF-8");
            writeI32(bytes.length);
            transport.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolException("JVM DOES NOT SUPPORT UTF-8");
        }
    }

    @Override
    public void writeBinary(ByteBuffer value) throws ProtocolException {
        // Only the bytes between position and limit are sent, and the position is not moved, so
        // the same buffer can be written again. array throws for buffers without an accessible
        // array.
        int length = value.limit() - value.position();
        writeI32(length);
        transport.write(value.array(), value.position() + value.arrayOffset(), length);
    }

    @Override public void readStructBegin() { }
    @Override public void readStructEnd() { }

    @Override
    public FieldHeader readFieldBegin() throws ProtocolException {
        byte type = readByte();
        // A stop byte carries no id, so reading it takes a single byte and the id is returned as
        // 0.
        short id = type == 0 ? 0 : readI16();
        // The name is empty; structs match fields by id and type only.
        return new FieldHeader("", type, id);
    }

    @Override public void readFieldEnd() { }

    @Override
    public ListHeader readListBegin() throws ProtocolException {
        byte elemType = readByte();
        // Element counts share the 10 MiB limit used for byte lengths.
        return new ListHeader(elemType, checkLength(readI32()));
    }

    @Override public void readListEnd() { }

    @Override
    public MapHeader readMapBegin() throws ProtocolException {
        byte keyType = readByte();
        byte valueType = readByte();
        return new MapHeader(keyType, valueType, checkLength(readI32()));
    }

    @Override public void readMapEnd() { }

    @Override
    public boolean readBool() throws ProtocolException {
        // Any byte other than 1 reads as false, the inverse of writeBool.
        return readByte() == 1;
    }

    @Override
    public byte readByte() throws ProtocolException {
        transport.readAll(buffer, 0, 1);
        return buffer[0];
    }

    @Override
    public short readI16() throws ProtocolException {
        transport.readAll(buffer, 0, 2);
        // The & 0xff masks stop sign extension: bytes FF 10 give 0xFF10, which as a short is -240.
        return (short) (((buffer[0] & 0xff) << 8) | (buffer[1] & 0xff));
    }

    @Override
    public int readI32() throws ProtocolException {
        transport.readAll(buffer, 0, 4);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Bytes 00 00 01 2C accumulate to 300; a leading byte of 80 or above gives a negative
            // int.
            value = (value << 8) | (buffer[i] & 0xff);
        }
        return value;
    }

    @Override
    public long readI64() throws ProtocolException {
        transport.readAll(buffer, 0, 8);
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buffer[i] & 0xff);
        }
        return value;
    }

    @Override
    public double readDouble() throws ProtocolException {
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public String readString() throws ProtocolException {
        byte[] bytes = readBytes();
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ProtocolException("JVM DOES NOT SUPPORT UTF-8");
        }
    }

    @Override
    public ByteBuffer readBinary() throws ProtocolException {
        return ByteBuffer.wrap(readBytes());
    }

    private byte[] readBytes() throws ProtocolException {
        // The length is checked before the array is allocated, so a negative or huge value from
        // corrupt input fails here instead of throwing on allocation.
        int length = checkLength(readI32());
        byte[] bytes = new byte[length];
        transport.readAll(bytes, 0, length);
        return bytes;
    }

    private static int checkLength(int length) throws ProtocolException {
        // The limit is 10,485,760: that length is accepted and 10,485,761 or -1 is rejected.
        if (length < 0 || length > MAX_LENGTH) {
            throw new ProtocolException("Invalid length: " + length);
        }
        return length;
    }
}
