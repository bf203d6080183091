/*
 * Binary encoding entry point: serialize runs ThriftSerializer with a BinaryProtocol factory, and
 * deserialize reads back through a BinaryProtocol over a StreamTransport on the byte array.
 */
package app.proto;

import java.io.ByteArrayInputStream;

import app.log.LogUtil;

/**
 * Turns a struct into the bytes of the binary protocol and back.
 */
public final class MessageSerializer {
    private MessageSerializer() {
    }

    /** The struct's bytes, or null (logged) when it cannot be written, e.g. a required field is unset. */
    public static byte[] serialize(MessageBase message) {
        if (message == null) {
            return null;
        }
        try {
            // A new serializer and factory are built on every call; none is kept between calls.
            return new ThriftSerializer(new BinaryProtocol.Factory()).serialize(message);
        } catch (ProtocolException e) {
            LogUtil.logErrorWithThrowable("serialize failed", e);
            return null;
        }
    }

    /** Fills the struct from the bytes. */
    public static void deserialize(MessageBase message, byte[] bytes) throws ProtocolException {
        if (bytes == null) {
            // Null bytes fail with ProtocolException rather than being read as an empty stream.
            throw new ProtocolException("the message byte is empty.");
        }
        message.read(new BinaryProtocol.Factory().getProtocol(new StreamTransport(new ByteArrayInputStream(bytes))));
    }
}
