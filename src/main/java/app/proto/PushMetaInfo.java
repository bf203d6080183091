/*
 * Holds the meta data of one delivered message and moves it to and from a Protocol. Strings and
 * the map count as set when non-null, while the three int fields use bits in setFields because 0
 * is a real value. write validates first, then emits the set fields in id order, a stop marker and
 * the struct end. read loops over field headers until type 0, routing each by id and skipping
 * mismatched or unknown ones, then validates. messageId must be set before write, and must arrive
 * on the wire for read to succeed.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Meta data of a delivered message (id, topic, notification fields, extra), sent back with acknowledgements.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class PushMetaInfo implements MessageBase<PushMetaInfo, String> {
    /**
     * The struct header given to writeStructBegin on every write.
     */
    public static final StructHeader STRUCT_DESC = new StructHeader("PushMetaInfo");
    /**
     * Each descriptor fixes a field's name, wire type (11 string, 8 i32, 13 map) and id. read
     * matches the same ids and types, so changing one here changes the wire format on both sides.
     */
    public static final FieldHeader MESSAGEID_DESC = new FieldHeader("messageId", (byte) 11, (short) 1);
    public static final FieldHeader TOPIC_DESC = new FieldHeader("topic", (byte) 11, (short) 2);
    public static final FieldHeader TITLE_DESC = new FieldHeader("title", (byte) 11, (short) 3);
    public static final FieldHeader DESCRIPTION_DESC = new FieldHeader("description", (byte) 11, (short) 4);
    public static final FieldHeader NOTIFYTYPE_DESC = new FieldHeader("notifyType", (byte) 8, (short) 5);
    public static final FieldHeader NOTIFYID_DESC = new FieldHeader("notifyId", (byte) 8, (short) 6);
    public static final FieldHeader PASSTHROUGH_DESC = new FieldHeader("passThrough", (byte) 8, (short) 7);
    public static final FieldHeader EXTRA_DESC = new FieldHeader("extra", (byte) 13, (short) 8);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(3);
    public String messageId;
    public String topic;
    public String title;
    public String description;
    /**
     * These three start at 0 and count as unset until their setters run, so an explicit 0 goes on
     * the wire while the default value does not.
     */
    public int notifyType;
    public int notifyId;
    public int passThrough;
    /**
     * Null means unset and is left out of write; an empty map is still written, as a map of zero
     * entries.
     */
    public Map<String, String> extra;

    public PushMetaInfo() {
    }

    public String getMessageId() {
        return messageId;
    }

    public PushMetaInfo setMessageId(String value) {
        this.messageId = value;
        return this;
    }

    public boolean isSetMessageId() {
        return messageId != null;
    }

    public String getTopic() {
        return topic;
    }

    public PushMetaInfo setTopic(String value) {
        this.topic = value;
        return this;
    }

    public boolean isSetTopic() {
        return topic != null;
    }

    public String getTitle() {
        return title;
    }

    public PushMetaInfo setTitle(String value) {
        this.title = value;
        return this;
    }

    public boolean isSetTitle() {
        return title != null;
    }

    public String getDescription() {
        return description;
    }

    public PushMetaInfo setDescription(String value) {
        this.description = value;
        return this;
    }

    public boolean isSetDescription() {
        return description != null;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public PushMetaInfo setNotifyType(int value) {
        this.notifyType = value;
        // Bit 0 belongs to notifyType, bit 1 to notifyId and bit 2 to passThrough. Only the
        // setters set these bits, and nothing here clears them. For example, setNotifyType(0)
        // makes isSetNotifyType true, so write emits field 5 with value 0.
        setFields.set(0, true);
        return this;
    }

    public boolean isSetNotifyType() {
        return setFields.get(0);
    }

    public int getNotifyId() {
        return notifyId;
    }

    public PushMetaInfo setNotifyId(int value) {
        this.notifyId = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetNotifyId() {
        return setFields.get(1);
    }

    public int getPassThrough() {
        return passThrough;
    }

    public PushMetaInfo setPassThrough(int value) {
        this.passThrough = value;
        setFields.set(2, true);
        return this;
    }

    public boolean isSetPassThrough() {
        return setFields.get(2);
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public PushMetaInfo setExtra(Map<String, String> value) {
        this.extra = value;
        return this;
    }

    public boolean isSetExtra() {
        return extra != null;
    }

    /**
     * Creates the map on first use, and a repeated key replaces the earlier value. After setExtra,
     * puts go into the very map the caller passed, because setExtra stores that reference.
     */
    public void addExtra(String key, String value) {
        if (extra == null) {
            extra = new HashMap<String, String>();
        }
        extra.put(key, value);
    }

    /**
     * Checks messageId and nothing else; every other field is optional.
     */
    public void validate() throws ProtocolException {
        if (!isSetMessageId()) {
            throw new StructValidationException("Required field 'messageId' was not present! Struct: PushMetaInfo");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validating before writing anything means a struct without messageId leaves no partial
        // bytes behind.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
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
        if (isSetTitle()) {
            protocol.writeFieldBegin(TITLE_DESC);
            protocol.writeString(title);
            protocol.writeFieldEnd();
        }
        if (isSetDescription()) {
            protocol.writeFieldBegin(DESCRIPTION_DESC);
            protocol.writeString(description);
            protocol.writeFieldEnd();
        }
        if (isSetNotifyType()) {
            protocol.writeFieldBegin(NOTIFYTYPE_DESC);
            protocol.writeI32(notifyType);
            protocol.writeFieldEnd();
        }
        if (isSetNotifyId()) {
            protocol.writeFieldBegin(NOTIFYID_DESC);
            protocol.writeI32(notifyId);
            protocol.writeFieldEnd();
        }
        if (isSetPassThrough()) {
            protocol.writeFieldBegin(PASSTHROUGH_DESC);
            protocol.writeI32(passThrough);
            protocol.writeFieldEnd();
        }
        if (isSetExtra()) {
            protocol.writeFieldBegin(EXTRA_DESC);
            // The header announces string keys and values plus extra.size(), and the reader loops
            // exactly that many times. The map must therefore not change while it is being
            // written.
            protocol.writeMapBegin(new Protocol.MapHeader((byte) 11, (byte) 11, extra.size()));
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                protocol.writeString(entry.getKey());
                protocol.writeString(entry.getValue());
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }
        // The stop marker is what ends the reader's field loop; without it the reader would take
        // the struct end as another field header.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields absent from the input keep their current values and bits, so reading into a
        // reused object can mix old and new data.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // A field 1 that arrives with a non-string type is skipped, leaving messageId
                    // null, and the validate at the end then fails.
                    if (field.type == 11) {
                        messageId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        topic = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        title = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        description = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 8) {
                        // Goes through the setter so bit 0 is marked, and the value is written
                        // again if the object is re-sent.
                        setNotifyType(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        setNotifyId(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        setPassThrough(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 13) {
                        Protocol.MapHeader map = protocol.readMapBegin();
                        // Sized at twice the announced count: 3 entries start a map with capacity
                        // 6. Duplicate keys on the wire keep the last value.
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
                // Ids this class does not know are skipped by their wire type, so extra fields
                // from a sender do not break the read.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Called for every field, including skipped ones, to keep the read calls paired with
            // the writer's.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Runs after the whole struct is consumed, so the transport is already past it when a
        // missing messageId throws.
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PushMetaInfo(");
        sb.append("messageId:").append(messageId);
        sb.append(", topic:").append(topic);
        sb.append(", title:").append(title);
        sb.append(", description:").append(description);
        sb.append(", notifyType:").append(notifyType);
        sb.append(", notifyId:").append(notifyId);
        sb.append(", passThrough:").append(passThrough);
        sb.append(", extra:").append(extra);
        return sb.append(")").toString();
    }
}
