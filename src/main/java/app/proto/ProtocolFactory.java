/*
 * A single factory method pairing a protocol with a given stream transport.
 */
package app.proto;

/**
 * Makes a protocol that reads and writes through the given transport.
 */
public interface ProtocolFactory {
    Protocol getProtocol(StreamTransport transport);
}
