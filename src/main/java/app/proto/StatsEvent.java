/*
 * Sends eventType as the record key, copied in just before the base write validates it.
 */
package app.proto;

/**
 * A stats record that reports an event: its eventType is sent as the key.
 */
public class StatsEvent extends StatsRecord {
    public int eventType;

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        setKey(eventType);
        super.write(protocol);
    }
}
