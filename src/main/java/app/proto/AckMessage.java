/*
 * Holds the service's answer to one message, an id plus optional app id, message id, topic, error
 * code and reason, and moves it to and from a Protocol. Setters return the same object so calls
 * chain. String fields count as set when they are non-null. The long errorCode has no null, so
 * setErrorCode records its presence in bit 0 of setFields. write validates first and then emits
 * only the set fields in id order. read accepts fields in any order until the stop header, skips
 * unknown or mistyped ones and validates last.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The service's acknowledgement of a message.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class AckMessage implements MessageBase<AckMessage, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("AckMessage");
    /**
     * Wire types and ids: 11 is read back with readString and 10 with readI64, and read dispatches
     * on these ids, so changing one breaks exchange with existing peers.
     */
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader MESSAGEID_DESC = new FieldHeader("messageId", (byte) 11, (short) 3);
    public static final FieldHeader TOPIC_DESC = new FieldHeader("topic", (byte) 11, (short) 4);
    public static final FieldHeader ERRORCODE_DESC = new FieldHeader("errorCode", (byte) 10, (short) 5);
    public static final FieldHeader REASON_DESC = new FieldHeader("reason", (byte) 11, (short) 6);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * Only id is required; a null id makes both write and read throw from validate.
     */
    public String id;
    public String appId;
    public String messageId;
    public String topic;
    /**
     * A value of 0 does not mean absent; only isSetErrorCode, backed by bit 0 of setFields, tells
     * whether the code was given.
     */
    public long errorCode;
    public String reason;

    public AckMessage() {
    }

    public String getId() {
        return id;
    }

    public AckMessage setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public AckMessage setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getMessageId() {
        return messageId;
    }

    public AckMessage setMessageId(String value) {
        this.messageId = value;
        return this;
    }

    public boolean isSetMessageId() {
        return messageId != null;
    }

    public String getTopic() {
        return topic;
    }

    public AckMessage setTopic(String value) {
        this.topic = value;
        return this;
    }

    public boolean isSetTopic() {
        return topic != null;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public AckMessage setErrorCode(long value) {
        this.errorCode = value;
        // Setting the bit makes write emit the code even when it is 0; nothing in this class
        // clears the bit again.
        setFields.set(0, true);
        return this;
    }

    public boolean isSetErrorCode() {
        return setFields.get(0);
    }

    public String getReason() {
        return reason;
    }

    public AckMessage setReason(String value) {
        this.reason = value;
        return this;
    }

    public boolean isSetReason() {
        return reason != null;
    }

    /**
     * Example: an ack built with only setTopic("t") throws here because id is null; an ack with id
     * "a" and every other field null passes.
     */
    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: AckMessage");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validation runs before anything is written, so a missing id throws without leaving a
        // partial struct on the transport.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetId()) {
            protocol.writeFieldBegin(ID_DESC);
            protocol.writeString(id);
            protocol.writeFieldEnd();
        }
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
        if (isSetErrorCode()) {
            protocol.writeFieldBegin(ERRORCODE_DESC);
            protocol.writeI64(errorCode);
            protocol.writeFieldEnd();
        }
        if (isSetReason()) {
            protocol.writeFieldBegin(REASON_DESC);
            protocol.writeString(reason);
            protocol.writeFieldEnd();
        }
        // The stop byte ends the field list; read loops until it meets type 0, so without it a
        // reader would consume whatever bytes follow.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop header; BinaryProtocol reads no id after it.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // A known id arriving with an unexpected type is skipped rather than misread,
                    // so that field stays at its previous value instead of failing the whole read.
                    if (field.type == 11) {
                        id = protocol.readString();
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
                        messageId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        topic = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        // Goes through the setter so the presence bit is set, as write and
                        // isSetErrorCode rely on it.
                        setErrorCode(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        reason = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Unknown ids are skipped by their type, so a peer may send fields this class does
                // not know.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Field end is read after every field, including skipped ones, to keep begin and end
            // calls paired for protocols that need them.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Validation runs only after the stop byte, so the fields may arrive in any order; a
        // struct without id is fully consumed and then rejected.
        validate();
    }

    @Override
    public String toString() {
        // Prints every field even when unset: nulls appear as "null" and errorCode as 0, e.g.
        // "AckMessage(id:a, appId:null, messageId:null, topic:null, errorCode:0, reason:null)".
        StringBuilder sb = new StringBuilder("AckMessage(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", messageId:").append(messageId);
        sb.append(", topic:").append(topic);
        sb.append(", errorCode:").append(errorCode);
        sb.append(", reason:").append(reason);
        return sb.append(")").toString();
    }
}
