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

    public ProtoMessage mergeFrom(byte[] bArr) {
        return mergeFrom(bArr, 0, bArr.length);
    }

    public ProtoMessage mergeFrom(byte[] bArr, int i, int i2) {
        try {
            CodedReader codedReaderNewInstance = CodedReader.newInstance(bArr, i, i2);
            mergeFrom(codedReaderNewInstance);
            // Requires the parse to end at end of input (tag 0). A message that stopped on a group
            // end tag fails here.
            codedReaderNewInstance.checkLastTagWas(0);
            return this;
        } catch (ProtoParseException e) {
            // The checked parse exception is rethrown unchanged, with no wrapping, though it is
            // not declared.
            throw sneakyThrow(e);
        } catch (IOException e2) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    public void writeTo(byte[] bArr, int i, int i2) {
        try {
            CodedWriter codedWriterNewInstance = CodedWriter.newInstance(bArr, i, i2);
            writeTo(codedWriterNewInstance);
            codedWriterNewInstance.flush();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public boolean skipField(CodedReader codedReader, int i) {
        return codedReader.skipField(i);
    }

    public byte[] toByteArray() {
        // The buffer is sized exactly from getSerializedSize, so writeTo must emit the same fields
        // that the size calculation counts.
        byte[] bArr = new byte[getSerializedSize()];
        writeTo(bArr, 0, bArr.length);
        return bArr;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
