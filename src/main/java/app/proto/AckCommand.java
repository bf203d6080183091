/*
 * Binary message for an acknowledgement. It has five fields, each with an id and type code in its
 * FieldHeader, and messageId is required. Strings count as set when non-null, the two numbers
 * through setFields. write validates, then emits only the set fields in id order. read takes
 * fields until a stop, keeps those whose id and type match, skips the rest and validates at the
 * end.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acknowledges a delivered hybrid message.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class AckCommand implements MessageBase<AckCommand, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("AckCommand");
    /**
     * The byte is the type code written before the value and checked on read; here 11 is paired
     * with writeString and readString.
     */
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 1);
    public static final FieldHeader MESSAGEID_DESC = new FieldHeader("messageId", (byte) 11, (short) 2);
    public static final FieldHeader TOPIC_DESC = new FieldHeader("topic", (byte) 11, (short) 3);
    /**
     * Type 10 is paired with writeI64 and readI64 for this field.
     */
    public static final FieldHeader TIMESTAMP_DESC = new FieldHeader("timestamp", (byte) 10, (short) 4);
    /**
     * Type 6 is paired with writeI16 and readI16 for this field.
     */
    public static final FieldHeader DEVICESTATUS_DESC = new FieldHeader("deviceStatus", (byte) 6, (short) 5);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(2);
    public String appId;
    public String messageId;
    public String topic;
    public long timestamp;
    public short deviceStatus;

    public AckCommand() {
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Passing null unsets the field, since strings count as set exactly when non-null.
     */
    public AckCommand setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getMessageId() {
        return messageId;
    }

    public AckCommand setMessageId(String value) {
        this.messageId = value;
        return this;
    }

    public boolean isSetMessageId() {
        return messageId != null;
    }

    public String getTopic() {
        return topic;
    }

    public AckCommand setTopic(String value) {
        this.topic = value;
        return this;
    }

    public boolean isSetTopic() {
        return topic != null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Marks bit 0 because a primitive cannot be null to show it is unset. No method here clears
     * the bit, so the field stays set once set.
     */
    public AckCommand setTimestamp(long value) {
        this.timestamp = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetTimestamp() {
        return setFields.get(0);
    }

    public short getDeviceStatus() {
        return deviceStatus;
    }

    public AckCommand setDeviceStatus(short value) {
        this.deviceStatus = value;
        // Bit 1 marks deviceStatus; a value of 0 still counts as set.
        setFields.set(1, true);
        return this;
    }

    public boolean isSetDeviceStatus() {
        return setFields.get(1);
    }

    public void validate() throws ProtocolException {
        // Only messageId is required; the other fields may be missing.
        if (!isSetMessageId()) {
            throw new StructValidationException("Required field 'messageId' was not present! Struct: AckCommand");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validating first means an invalid struct writes nothing at all.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetAppId()) {
            protocol.writeFieldBegin(APPID_DESC);
            protocol.writeString(appId);
            protocol.writeFieldEnd();
        }
        if (isSetMessageId()) {
            protocol.writeFieldBegin(MESSAGEID_DESC);
            protocol.writeString(messageId);
            protocol.writeFieldEnd();
        }
        if (isSetTopic()) {
            protocol.writeFieldBegin(TOPIC_DESC);
            protocol.writeString(topic);
            protocol.writeFieldEnd();
        }
        if (isSetTimestamp()) {
            protocol.writeFieldBegin(TIMESTAMP_DESC);
            protocol.writeI64(timestamp);
            protocol.writeFieldEnd();
        }
        if (isSetDeviceStatus()) {
            protocol.writeFieldBegin(DEVICESTATUS_DESC);
            protocol.writeI16(deviceStatus);
            protocol.writeFieldEnd();
        }
        // Fields go out in id order, 1 to 5, then the stop marker. Example: new
        // AckCommand().setMessageId("m1").setTimestamp(5L) writes field 2, then field 4, then the
        // stop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // A field header of type 0 ends the struct.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // A field whose type does not match what this id expects is skipped, not read
                    // wrongly.
                    if (field.type == 11) {
                        appId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        messageId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        topic = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        // Goes through the setter so the bit is set, just as on write.
                        setTimestamp(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 6) {
                        setDeviceStatus(protocol.readI16());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped, so fields added by a newer sender do not break
                    // reading.
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Fields absent from the input keep whatever this object held before. A message missing
        // messageId throws only after the whole struct has been read.
        validate();
    }

    @Override
    public String toString() {
        // All fields print, set or not: new AckCommand().setMessageId("m1") prints
        // AckCommand(appId:null, messageId:m1, topic:null, timestamp:0, deviceStatus:0).
        StringBuilder sb = new StringBuilder("AckCommand(");
        sb.append("appId:").append(appId);
        sb.append(", messageId:").append(messageId);
        sb.append(", topic:").append(topic);
        sb.append(", timestamp:").append(timestamp);
        sb.append(", deviceStatus:").append(deviceStatus);
        return sb.append(")").toString();
    }
}
