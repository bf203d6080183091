/*
 * Wraps one stream for the protocol, either output or input, and turns IOException and end of
 * stream into ProtocolException.
 */
package app.proto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the protocol's bytes to an output stream, or takes them from an input stream.
 */
public class StreamTransport {
    public final InputStream input;
    public final OutputStream output;

    /**
     * Each constructor fills one direction and leaves the other null, which the methods check
     * before use.
     */
    public StreamTransport(OutputStream output) {
        this.input = null;
        this.output = output;
    }

    public StreamTransport(InputStream input) {
        this.input = input;
        this.output = null;
    }

    public void write(byte[] bytes, int offset, int length) throws ProtocolException {
        if (output == null) {
            throw new ProtocolException("Cannot write to a read-only transport");
        }
        try {
            output.write(bytes, offset, length);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    /** Reads exactly length bytes, or fails when the stream ends first. */
    public void readAll(byte[] bytes, int offset, int length) throws ProtocolException {
        if (input == null) {
            throw new ProtocolException("Cannot read from a write-only transport");
        }
        int done = 0;
        try {
            // InputStream.read may return fewer bytes than asked for: with length 8, a first read
            // of 5 makes the loop run once more for the last 3.
            while (done < length) {
                int n = input.read(bytes, offset + done, length - done);
                // A negative count means end of stream; the message says how many bytes arrived
                // before it.
                if (n < 0) {
                    throw new ProtocolException("Cannot read. Remote side has closed. Tried to read " + length + " bytes, but only got " + done + " bytes.");
                }
                done += n;
            }
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }
}
