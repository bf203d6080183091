package app.proto;

import java.io.IOException;

/**
 * Base class for the generated messages. The byte-array helpers wrap the abstract reader and
 * writer methods.
 */
public abstract class ProtoMessage {
    public abstract int getCachedSize();

    public int getSerializedSize() { return computeSerializedSize(); }

    public int computeSerializedSize() { return 0; }

    public abstract ProtoMessage mergeFrom(CodedReader codedReader);

    public abstract void writeTo(CodedWriter codedWriter) throws IOException;

    public ProtoMessage mergeFrom(byte[] data) {
        return mergeFrom(data, 0, data.length);
    }

    public ProtoMessage mergeFrom(byte[] data, int offset, int length) {
        try {
            CodedReader reader = CodedReader.newInstance(data, offset, length);
            mergeFrom(reader);
            // Requires the parse to end at end of input (tag 0). A message that stopped on a group
            // end tag fails here.
            reader.checkLastTagWas(0);
            return this;
        } catch (ProtoParseException e) {
            // The checked parse exception is rethrown unchanged, with no wrapping, though it is
            // not declared.
            throw sneakyThrow(e);
        } catch (IOException e2) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    public void writeTo(byte[] data, int offset, int length) {
        try {
            CodedWriter writer = CodedWriter.newInstance(data, offset, length);
            writeTo(writer);
            writer.flush();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public boolean skipField(CodedReader codedReader, int tag) {
        return codedReader.skipField(tag);
    }

    public byte[] toByteArray() {
        // The buffer is sized exactly from getSerializedSize, so writeTo must emit the same fields
        // that the size calculation counts.
        byte[] bytes = new byte[getSerializedSize()];
        writeTo(bytes, 0, bytes.length);
        return bytes;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
