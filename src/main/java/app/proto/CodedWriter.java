/*
 * Encodes values in protocol buffer wire format, either into a fixed byte range, where running out
 * of room throws, or into a 4096-byte buffer that is written to a stream each time it fills. Every
 * write ends in writeRawByte. The compute*Size methods return the exact byte counts the matching
 * writers produce, which writeMessage needs for its length prefix. A stream writer holds its last
 * bytes until flush.
 */
package app.proto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes the protocol buffer wire format: a tag (field number shifted left by three, or'ed with
 * the wire type) before each value, varints for the integers and booleans, and a varint length
 * before strings and nested messages. Writes into a fixed array, or through a buffer to a stream.
 */
public final class CodedWriter {
    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int BUFFER_SIZE = 4096;

    private final byte[] buffer;
    private final int limit;
    private int position;
    private final OutputStream output;

    private CodedWriter(byte[] buffer, int offset, int length, OutputStream output) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
        this.output = output;
    }

    public static CodedWriter newInstance(byte[] buffer, int offset, int length) {
        return new CodedWriter(buffer, offset, length, null);
    }

    public static CodedWriter newInstance(OutputStream outputStream) {
        return new CodedWriter(new byte[BUFFER_SIZE], 0, BUFFER_SIZE, outputStream);
    }

    // ---- writers ----

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeRawVarint32(value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, WIRETYPE_VARINT);
        // One byte, 1 or 0, the same as a varint of those values and matching computeBoolSize.
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int field, String value) throws IOException {
        writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        writeStringNoTag(value);
    }

    /** A mode travels by its name, as a length-delimited string. */
    public void writeMode(int field, Mode mode) throws IOException {
        writeString(field, mode.name());
    }

    public void writeMessage(int field, ProtoMessage message) throws IOException {
        writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        // The length prefix comes from getCachedSize, so it must equal the bytes writeTo then
        // produces, or a reader's nested limit lands in the wrong place.
        writeRawVarint32(message.getCachedSize());
        message.writeTo(this);
    }

    public void writeStringNoTag(String value) throws IOException {
        // Encoded first so the prefix holds the byte length, which differs from the char count: a
        // two-byte character such as é counts 2.
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Negative int32 values are sign-extended to ten bytes, as int64.
            writeRawVarint64(value);
        }
    }

    public void writeTag(int field, int wireType) throws IOException {
        // Example: field 3 with wire type 2 gives (3 << 3) | 2 = 26, one byte.
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set on all but the last: 300
        // becomes 0xAC 0x02.
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            // The unsigned shift makes a negative int end after five bytes instead of looping on
            // the sign bit.
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeRawBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    public void writeRawByte(int value) throws IOException {
        // A full buffer is emptied first, written to the stream or, for an array writer, failing
        // with an IOException, so the store below stays in range.
        if (position == limit) {
            refreshBuffer();
        }
        buffer[position++] = (byte) value;
    }

    private void refreshBuffer() throws IOException {
        if (output == null) {
            throw new IOException("CodedWriter was writing to a flat byte array and ran out of space.");
        }
        // Writes only the filled prefix, then reuses the whole buffer from 0.
        output.write(buffer, 0, position);
        position = 0;
    }

    public void flush() throws IOException {
        if (output != null) {
            // Without this call the tail still in the buffer never reaches the stream; for an
            // array writer flush does nothing.
            refreshBuffer();
            output.flush();
        }
    }

    // ---- sizes ----

    public static int computeTagSize(int field) {
        // The wire type sits in the low three bits and never changes the varint length, so the
        // shift alone is enough: field 16 gives 128, two bytes.
        return computeRawVarint32Size(field << 3);
    }

    public static int computeInt32Size(int field, int value) {
        return computeTagSize(field) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeUInt32Size(int field, int value) {
        return computeTagSize(field) + computeRawVarint32Size(value);
    }

    public static int computeUInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeBoolSize(int field, boolean value) {
        return computeTagSize(field) + 1;
    }

    public static int computeStringSize(int field, String value) {
        return computeTagSize(field) + computeStringSizeNoTag(value);
    }

    public static int computeModeSize(int field, Mode mode) {
        return computeStringSize(field, mode.name());
    }

    public static int computeMessageSize(int field, ProtoMessage message) {
        // Unlike writeMessage, this asks for the serialized size rather than the cached one.
        int size = message.getSerializedSize();
        return computeTagSize(field) + computeRawVarint32Size(size) + size;
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(UTF_8).length;
        return computeRawVarint32Size(length) + length;
    }

    public static int computeInt32SizeNoTag(int value) {
        // Ten, matching the sign-extended form writeInt32NoTag uses for negatives: -1 is nine 0xFF
        // bytes, then 0x01.
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeRawVarint32Size(int value) {
        // Each test asks whether any bit above the first 7, 14, 21 or 28 is set; a negative value
        // has the sign bit set and takes 5.
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        // Counts seven-bit groups with an unsigned shift, so negative longs take 10.
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
