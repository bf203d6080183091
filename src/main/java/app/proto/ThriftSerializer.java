/*
 * Turns a MessageBase into bytes. The protocol writes into a StreamTransport over one in-memory
 * buffer, and serialize resets that buffer first, so each result holds only that message.
 */
package app.proto;

import java.io.ByteArrayOutputStream;

public class ThriftSerializer
{

    public Protocol protocol;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final StreamTransport writer;

    public ThriftSerializer()
    {
        // With no factory given, BinaryProtocol is used.
        this(new BinaryProtocol.Factory());
    }

    public ThriftSerializer(ProtocolFactory factory)
    {
        writer = new StreamTransport(buffer);
        protocol = factory.getProtocol(writer);
    }

    public byte[] serialize(MessageBase messagebase)
        throws ProtocolException
    {
        buffer.reset();
        messagebase.write(protocol);
        return buffer.toByteArray();
    }
}
