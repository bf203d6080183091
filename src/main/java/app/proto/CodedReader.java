/*
 * Decodes protocol buffer wire data from a fixed byte range, or from a stream read 4096 bytes at a
 * time. All reads go through readRawByte, which checks the current message limit and refills the
 * buffer from the stream when it runs dry. Positions are always compared to limits as absolute
 * offsets, totalBytesRetired plus position. readMessage narrows currentLimit around a nested
 * message so the message's own readTag loop stops at its end, and lastTag lets the caller verify
 * how a parse ended. Failures surface as undeclared ProtoParseException or IOException.
 */
package app.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads the wire format that {@link CodedWriter} writes: tags, varints, length-delimited strings
 * and nested messages. A tag of 0 means the end of the input (or of the current nested message).
 */
public final class CodedReader {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private int position;
    private int bufferEnd;
    private final InputStream input;
    /** End of the message being read: the buffer end, or the end of the current nested message. */
    private int currentLimit = Integer.MAX_VALUE;
    /** Bytes consumed from the stream before the current buffer. */
    private int totalBytesRetired;
    private int lastTag;

    private CodedReader(byte[] buffer, int offset, int length, InputStream input) {
        this.buffer = buffer;
        this.position = offset;
        this.bufferEnd = offset + length;
        this.input = input;
        // Starting at -offset makes totalBytesRetired + position count from the start of the given
        // range: offset 10 at position 10 gives 0.
        this.totalBytesRetired = -offset;
    }

    public static CodedReader newInstance(byte[] buffer, int offset, int length) {
        return new CodedReader(buffer, offset, length, null);
    }

    public static CodedReader newInstance(InputStream inputStream) {
        // The buffer starts empty, so the first read triggers a refill.
        return new CodedReader(new byte[4096], 0, 0, inputStream);
    }

    /** Reads the next tag, or 0 at the end of the input or of the current nested message. */
    public int readTag() {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // A real tag always has a field number of at least 1, so a 0 read from the data is
        // malformed; 0 is reserved for the end signal above.
        if (lastTag == 0) {
            throw sneakyThrow(new ProtoParseException("Protocol message contained an invalid tag (zero)."));
        }
        return lastTag;
    }

    public void checkLastTagWas(int tag) throws ProtoParseException {
        if (lastTag != tag) {
            throw (new ProtoParseException("Protocol message end-group tag did not match expected tag."));
        }
    }

    /** Skips the field of the given tag; false when the tag ends a group. */
    public boolean skipField(int tag) {
        // The low three bits of a tag are the wire type.
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                int t;
                do {
                    // Skips nested fields until the input ends or an end-group tag makes skipField
                    // return false.
                    t = readTag();
                } while (t != 0 && skipField(t));
                // The closing tag must belong to the same field: start tag 19 (field 2, type 3)
                // expects 20 (field 2, type 4).
                checkTag(((tag >>> 3) << 3) | WIRETYPE_END_GROUP);
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw sneakyThrow(new ProtoParseException("Protocol message tag had invalid wire type."));
        }
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public int readUInt32() {
        return readRawVarint32();
    }

    public long readUInt64() {
        return readRawVarint64();
    }

    public boolean readBool() {
        return readRawVarint32() != 0;
    }

    public String readString() {
        int size = readRawVarint32();
        return new String(readRawBytes(size), UTF_8);
    }

    /** A mode is stored by name; an unknown name reads as the default. */
    public Mode readMode() {
        String name = readString();
        for (Mode mode : Mode.values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return Mode.DEFAULT;
    }

    /** Reads a length-prefixed nested message into the given instance. */
    public void readMessage(ProtoMessage message) {
        int length = readRawVarint32();
        int oldLimit = currentLimit;
        // The absolute end of the nested message; it may not pass the enclosing limit, so a nested
        // length never reaches beyond its parent.
        int newLimit = totalBytesRetired + position + length;
        if (length < 0 || newLimit > oldLimit) {
            throw sneakyThrow(new ProtoParseException("While parsing a protocol message, the input ended unexpectedly."));
        }
        currentLimit = newLimit;
        // Afterwards the last tag read must be the 0 end signal, which readTag gives on reaching
        // this limit.
        message.mergeFrom(this);
        checkTag(0);
        // Restoring the outer limit lets the parent continue after the nested bytes.
        currentLimit = oldLimit;
    }

    public int readRawVarint32() {
        // Values wider than 32 bits are cut by the cast to their low 32 bits.
        return (int) readRawVarint64();
    }

    public long readRawVarint64() {
        int shift = 0;
        long result = 0;
        // Reads at most ten bytes of seven bits each, for example 0xAC 0x02 gives 0x2C + (2 << 7)
        // = 300. If the tenth byte still has its high bit set, the varint is malformed.
        while (shift < 64) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw sneakyThrow(new ProtoParseException("CodedReader encountered a malformed varint."));
    }

    public byte readRawByte() {
        // Fails at the message limit, or when the buffer is used up and a refill brings no more
        // bytes.
        if (totalBytesRetired + position >= currentLimit || (position == bufferEnd && !refill())) {
            throw sneakyThrow(new ProtoParseException("While parsing a protocol message, the input ended unexpectedly."));
        }
        return buffer[position++];
    }

    public byte[] readRawBytes(int size) {
        if (size < 0) {
            throw sneakyThrow(new ProtoParseException("CodedReader encountered an embedded string or message which claimed to have negative size."));
        }
        // Rejects sizes past the current limit, and for an array reader sizes past the bytes left
        // in the range, before any allocation.
        if (size > currentLimit - (totalBytesRetired + position)
                || (input == null && size > bufferEnd - position)) {
            throw sneakyThrow(new ProtoParseException("While parsing a protocol message, the input ended unexpectedly."));
        }
        // For a stream, a size beyond the buffer is gathered in a growing stream, so memory grows
        // with the bytes that actually arrive rather than with the claimed size.
        if (input != null && size > buffer.length) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
            for (int i = 0; i < size; i++) {
                out.write(readRawByte());
            }
            return out.toByteArray();
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = readRawByte();
        }
        return bytes;
    }

    public void skipRawBytes(int size) {
        readRawBytes(size);
    }

    private boolean isAtEnd() {
        if (totalBytesRetired + position >= currentLimit) {
            return true;
        }
        // Reaching the buffer end is only the end of input when a refill yields nothing.
        return position == bufferEnd && !refill();
    }

    private boolean refill() {
        if (input == null) {
            return false;
        }
        // The used buffer's length moves into totalBytesRetired so absolute positions stay
        // continuous across refills.
        totalBytesRetired += bufferEnd;
        position = 0;
        int n;
        try {
            n = input.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // read returns -1 at end of stream, and the clamp keeps bufferEnd at 0 then.
        bufferEnd = Math.max(n, 0);
        return n > 0;
    }

    /** Like checkLastTagWas, for callers that do not declare the parse exception. */
    private void checkTag(int tag) {
        if (lastTag != tag) {
            throw sneakyThrow(new ProtoParseException("Protocol message end-group tag did not match expected tag."));
        }
    }

    // The message readers declare no exceptions: a parse or stream failure is rethrown unchanged,
    // undeclared, as ProtoMessage expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
