/*
 * Carries one request as a set of fields that are written to and read from a Protocol. requestId
 * is required. The other strings, the payload and the map count as set when non-null, and the two
 * booleans use bits in setFields so that a false value can still be written. write validates,
 * emits the set fields in id order (1 to 8) and closes with a stop marker. read accepts fields in
 * any order, skips unknown ids and wrong types, then validates. setMessageId and setRegId are
 * alternate names for setRequestId.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request from the app to the push service: a command with its payload and extra values, sent under a request id.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class PushRequest implements MessageBase<PushRequest, String> {
    /**
     * The struct header passed to writeStructBegin on every write.
     */
    public static final StructHeader STRUCT_DESC = new StructHeader("PushRequest");
    /**
     * Wire types here are 11 for strings and the payload, 2 for the two booleans and 13 for the
     * string map. read checks each id against the same type, so these values must match on both
     * sides.
     */
    public static final FieldHeader REQUESTID_DESC = new FieldHeader("requestId", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader COMMAND_DESC = new FieldHeader("command", (byte) 11, (short) 3);
    public static final FieldHeader REQUIREACK_DESC = new FieldHeader("requireAck", (byte) 2, (short) 4);
    public static final FieldHeader PAYLOAD_DESC = new FieldHeader("payload", (byte) 11, (short) 5);
    public static final FieldHeader EXTRA_DESC = new FieldHeader("extra", (byte) 13, (short) 6);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 7);
    public static final FieldHeader NEEDRESPONSE_DESC = new FieldHeader("needResponse", (byte) 2, (short) 8);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(2);
    /**
     * The one required field: write throws before emitting anything without it, and read throws
     * when the input lacks it.
     */
    public String requestId;
    public String appId;
    public String command;
    /**
     * requireAck uses bit 0 and needResponse bit 1 of setFields; a false value is written just
     * when its setter has run.
     */
    public boolean requireAck;
    /**
     * The bytes between the buffer's position and limit are the payload; write and getPayload both
     * use that window.
     */
    public ByteBuffer payload;
    public Map<String, String> extra;
    public String packageName;
    public boolean needResponse;

    public PushRequest() {
    }

    /**
     * Sets both values through their setters, so new PushRequest(id, false) marks requireAck as
     * set and writes field 4 as false.
     */
    public PushRequest(String requestId, boolean requireAck) {
        setRequestId(requestId);
        setRequireAck(requireAck);
    }

    public String getRequestId() {
        return requestId;
    }

    public PushRequest setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public boolean isSetRequestId() {
        return requestId != null;
    }

    public String getAppId() {
        return appId;
    }

    public PushRequest setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getCommand() {
        return command;
    }

    public PushRequest setCommand(String value) {
        this.command = value;
        return this;
    }

    public boolean isSetCommand() {
        return command != null;
    }

    public boolean isRequireAck() {
        return requireAck;
    }

    public PushRequest setRequireAck(boolean value) {
        this.requireAck = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetRequireAck() {
        return setFields.get(0);
    }

    /**
     * Copies the remaining bytes through a duplicate, so the stored buffer's position does not
     * move and every call returns the same bytes. Each call returns a new array: a 16-byte payload
     * gives a fresh 16-byte array each time.
     */
    public byte[] getPayload() {
        if (payload == null) {
            return null;
        }
        byte[] bytes = new byte[payload.remaining()];
        payload.duplicate().get(bytes);
        return bytes;
    }

    public PushRequest setPayload(byte[] value) {
        // ByteBuffer.wrap shares the array instead of copying it, so later changes to the array
        // show up in the payload. Null clears the field.
        this.payload = value == null ? null : ByteBuffer.wrap(value);
        return this;
    }

    public PushRequest setPayload(ByteBuffer value) {
        // The buffer is kept as given, so its position and limit at write time decide which bytes
        // are sent.
        this.payload = value;
        return this;
    }

    public boolean isSetPayload() {
        return payload != null;
    }

    /**
     * Returns the extra map itself, not a copy, and null when no extra has been set.
     */
    public Map<String, String> getParams() {
        return extra;
    }

    public PushRequest setExtra(Map<String, String> value) {
        this.extra = value;
        return this;
    }

    public boolean isSetExtra() {
        return extra != null;
    }

    /**
     * Creates the map on first use, and a repeated key overwrites the earlier value. A map passed
     * to setExtra is the one that receives these puts.
     */
    public void addExtra(String key, String value) {
        if (extra == null) {
            extra = new HashMap<String, String>();
        }
        extra.put(key, value);
    }

    public String getPackageName() {
        return packageName;
    }

    public PushRequest setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public PushRequest setNeedResponse(boolean value) {
        this.needResponse = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetNeedResponse() {
        return setFields.get(1);
    }

    /** Each run of a callback task sends under a fresh id. */
    public PushRequest setMessageId(String messageId) {
        // Writes the same requestId field as setRegId and setRequestId, so whichever of them is
        // called last decides the id.
        return setRequestId(messageId);
    }

    /** Command requests carry their (generated) id under this name; it is the request id. */
    public PushRequest setRegId(String id) {
        return setRequestId(id);
    }

    /**
     * appId, command, payload and the rest are optional; only a null requestId is rejected.
     */
    public void validate() throws ProtocolException {
        if (!isSetRequestId()) {
            throw new StructValidationException("Required field 'requestId' was not present! Struct: PushRequest");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validation comes first, so nothing reaches the protocol for a request without an id.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetRequestId()) {
            protocol.writeFieldBegin(REQUESTID_DESC);
            protocol.writeString(requestId);
            protocol.writeFieldEnd();
        }
        if (isSetAppId()) {
            protocol.writeFieldBegin(APPID_DESC);
            protocol.writeString(appId);
            protocol.writeFieldEnd();
        }
        if (isSetCommand()) {
            protocol.writeFieldBegin(COMMAND_DESC);
            protocol.writeString(command);
            protocol.writeFieldEnd();
        }
        if (isSetRequireAck()) {
            protocol.writeFieldBegin(REQUIREACK_DESC);
            protocol.writeBool(requireAck);
            protocol.writeFieldEnd();
        }
        if (isSetPayload()) {
            protocol.writeFieldBegin(PAYLOAD_DESC);
            // The payload goes out as one binary value of wire type 11, the same code used for
            // strings.
            protocol.writeBinary(payload);
            protocol.writeFieldEnd();
        }
        if (isSetExtra()) {
            protocol.writeFieldBegin(EXTRA_DESC);
            // The header declares string keys and values and the current entry count, and exactly
            // that many pairs follow. The map must not change during the loop.
            protocol.writeMapBegin(new Protocol.MapHeader((byte) 11, (byte) 11, extra.size()));
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                protocol.writeString(entry.getKey());
                protocol.writeString(entry.getValue());
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetNeedResponse()) {
            protocol.writeFieldBegin(NEEDRESPONSE_DESC);
            protocol.writeBool(needResponse);
            protocol.writeFieldEnd();
        }
        // The stop marker lets readers end their field loop before the struct end.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields missing from the input keep whatever the object held before, bits included.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        requestId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        appId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        command = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 2) {
                        // Set through the setter so bit 0 records that requireAck arrived, even
                        // when it is false.
                        setRequireAck(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        // Stored as the protocol returns it; getPayload later copies the bytes out
                        // of this buffer.
                        payload = protocol.readBinary();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 13) {
                        Protocol.MapHeader map = protocol.readMapBegin();
                        // Capacity is twice the announced size, so 4 pairs start a map with
                        // capacity 8. A repeated key keeps the last value read.
                        extra = new HashMap<String, String>(2 * map.size);
                        for (int i = 0; i < map.size; i++) {
                            String key = protocol.readString();
                            extra.put(key, protocol.readString());
                        }
                        protocol.readMapEnd();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 2) {
                        // Uses the setter so bit 1 is marked and a received false is written back
                        // if the request is re-sent.
                        setNeedResponse(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by their wire type, so the read stays in step with
                    // the bytes.
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Checked after the loop, so a request missing field 1 throws after the transport has
        // moved past the whole struct.
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PushRequest(");
        sb.append("requestId:").append(requestId);
        sb.append(", appId:").append(appId);
        sb.append(", command:").append(command);
        sb.append(", requireAck:").append(requireAck);
        // Shows the payload size rather than its bytes, for example "payload:16 bytes", or "null"
        // when unset.
        sb.append(", payload:").append(payload == null ? "null" : payload.remaining() + " bytes");
        sb.append(", extra:").append(extra);
        sb.append(", packageName:").append(packageName);
        sb.append(", needResponse:").append(needResponse);
        return sb.append(")").toString();
    }
}
