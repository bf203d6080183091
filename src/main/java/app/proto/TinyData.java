/*
 * One uploadable data item with six optional fields and its binary read and write. write emits the
 * set fields in id order between struct begin and a stop marker, and read loops over field headers
 * until the stop type, filling fields by id. A string counts as set when it is non-null, while the
 * one long, timestamp, is tracked in setFields because a primitive has no null. validate checks
 * nothing, so no field is required in either direction.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One tiny data item queued for upload, grouped by topic when the cache is uploaded.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class TinyData implements MessageBase<TinyData, String> {
    /**
     * Name passed to writeStructBegin; read does not use it.
     */
    public static final StructHeader STRUCT_DESC = new StructHeader("TinyData");
    /**
     * Each header pairs a field name with its type code and id; code 11 is the type read matches
     * before readString, 10 the one it matches before readI64, and the ids are what read switches
     * on.
     */
    public static final FieldHeader CHANNEL_DESC = new FieldHeader("channel", (byte) 11, (short) 1);
    public static final FieldHeader DEVICEID_DESC = new FieldHeader("deviceId", (byte) 11, (short) 2);
    public static final FieldHeader TIMESTAMP_DESC = new FieldHeader("timestamp", (byte) 10, (short) 3);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 4);
    public static final FieldHeader TOPIC_DESC = new FieldHeader("topic", (byte) 11, (short) 5);
    public static final FieldHeader DATA_DESC = new FieldHeader("data", (byte) 11, (short) 6);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public String channel;
    public String deviceId;
    public long timestamp;
    public String packageName;
    public String topic;
    public String data;
    /** Set for items that get the push channel name filled in; not sent. */
    public transient boolean needChannel;

    public TinyData() {
    }

    public String getChannel() {
        return channel;
    }

    public TinyData setChannel(String value) {
        this.channel = value;
        return this;
    }

    public boolean isSetChannel() {
        return channel != null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public TinyData setDeviceId(String value) {
        this.deviceId = value;
        return this;
    }

    public boolean isSetDeviceId() {
        return deviceId != null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Setting bit 0 is what makes the timestamp count as set, so setTimestamp(0) is still written
     * while an untouched object sends no timestamp field.
     */
    public TinyData setTimestamp(long value) {
        this.timestamp = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetTimestamp() {
        return setFields.get(0);
    }

    public String getPackageName() {
        return packageName;
    }

    public TinyData setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getTopic() {
        return topic;
    }

    public TinyData setTopic(String value) {
        this.topic = value;
        return this;
    }

    public boolean isSetTopic() {
        return topic != null;
    }

    public String getData() {
        return data;
    }

    public TinyData setData(String value) {
        this.data = value;
        return this;
    }

    public boolean isSetData() {
        return data != null;
    }

    /**
     * Empty, so write and read never fail for a missing field, and an item with nothing set writes
     * as only struct begin, stop and struct end.
     */
    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Each optional field is written only when set, so a null string is left out rather than
        // written as empty.
        if (isSetChannel()) {
            protocol.writeFieldBegin(CHANNEL_DESC);
            protocol.writeString(channel);
            protocol.writeFieldEnd();
        }
        if (isSetDeviceId()) {
            protocol.writeFieldBegin(DEVICEID_DESC);
            protocol.writeString(deviceId);
            protocol.writeFieldEnd();
        }
        if (isSetTimestamp()) {
            protocol.writeFieldBegin(TIMESTAMP_DESC);
            protocol.writeI64(timestamp);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetTopic()) {
            protocol.writeFieldBegin(TOPIC_DESC);
            protocol.writeString(topic);
            protocol.writeFieldEnd();
        }
        if (isSetData()) {
            protocol.writeFieldBegin(DATA_DESC);
            protocol.writeString(data);
            protocol.writeFieldEnd();
        }
        // The stop field ends the struct; read depends on it, since its loop only ends on a header
        // of type 0.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields are not reset first, so on a reused object any field missing from the input keeps
        // its earlier value.
        protocol.readStructBegin();
        while (true) {
            // Fields may arrive in any order; each header's id picks the target, and its type must
            // match or the value is skipped.
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // A type mismatch on a known id skips the value so the stream stays aligned,
                    // leaving channel as it was.
                    if (field.type == 11) {
                        channel = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        deviceId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Goes through setTimestamp rather than the field so the set bit is recorded and a
                // later write sends the timestamp again.
                case 3:
                    if (field.type == 10) {
                        setTimestamp(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        topic = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        data = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Ids this class does not know are skipped whole so parsing continues with the
                // next header.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TinyData(");
        sb.append("channel:").append(channel);
        sb.append(", deviceId:").append(deviceId);
        // Prints 0 when the timestamp was never set, since toString does not check isSetTimestamp.
        sb.append(", timestamp:").append(timestamp);
        sb.append(", packageName:").append(packageName);
        sb.append(", topic:").append(topic);
        sb.append(", data:").append(data);
        return sb.append(")").toString();
    }
}
