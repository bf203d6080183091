/*
 * Holds the envelope that carries one action's serialized body to the push service, together with
 * who sends it, flags, an optional nested header and a callback struct. Action and body are
 * required. The three booleans are optional and tracked by bits in setFields; the object fields
 * count as present when non-null. write validates, then emits the present fields in id order,
 * writing nested structs through their own write. read fills fields by id and type, builds nested
 * structs in place, skips anything unexpected and validates at the end.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The envelope that goes to the push service: the action, the (maybe encrypted) serialized body, and who sends it.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class Packet implements MessageBase<Packet, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("Packet");
    public static final FieldHeader ACTION_DESC = new FieldHeader("action", (byte) 8, (short) 1);
    public static final FieldHeader ENCRYPTED_DESC = new FieldHeader("encrypted", (byte) 2, (short) 2);
    public static final FieldHeader SECRETREQUIRED_DESC = new FieldHeader("secretRequired", (byte) 2, (short) 3);
    public static final FieldHeader BODY_DESC = new FieldHeader("body", (byte) 11, (short) 4);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 5);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 6);
    public static final FieldHeader HEADER_DESC = new FieldHeader("header", (byte) 12, (short) 7);
    public static final FieldHeader CALLBACK_DESC = new FieldHeader("callback", (byte) 12, (short) 8);
    public static final FieldHeader USEPUSHREQUEST_DESC = new FieldHeader("usePushRequest", (byte) 2, (short) 9);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(3);
    public ActionType action;
    public boolean encrypted;
    public boolean secretRequired;
    /**
     * The serialized body. A body that is present but has 0 bytes still passes validation, because
     * only null counts as missing.
     */
    public ByteBuffer body;
    public String packageName;
    public String appId;
    public RequestHeader header;
    public PushMetaInfo callback;
    public boolean usePushRequest;

    public Packet() {
    }

    public ActionType getAction() {
        return action;
    }

    public Packet setAction(ActionType value) {
        this.action = value;
        return this;
    }

    public boolean isSetAction() {
        return action != null;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public Packet setEncrypted(boolean value) {
        this.encrypted = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetEncrypted() {
        return setFields.get(0);
    }

    public boolean isSecretRequired() {
        return secretRequired;
    }

    public Packet setSecretRequired(boolean value) {
        this.secretRequired = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetSecretRequired() {
        return setFields.get(1);
    }

    /**
     * Copies the bytes from the current position to the limit through a duplicate, so the stored
     * buffer's position never moves. Each call returns a fresh array holding the same bytes.
     */
    public byte[] getBody() {
        if (body == null) {
            return null;
        }
        byte[] bytes = new byte[body.remaining()];
        body.duplicate().get(bytes);
        return bytes;
    }

    public Packet setBody(byte[] value) {
        // ByteBuffer.wrap does not copy, so later changes to the array show in the packet's body.
        this.body = value == null ? null : ByteBuffer.wrap(value);
        return this;
    }

    /**
     * The buffer is kept as given, with its current position and limit. getBody copies from that
     * position to the limit.
     */
    public Packet setBody(ByteBuffer value) {
        this.body = value;
        return this;
    }

    public boolean isSetBody() {
        return body != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public Packet setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getAppId() {
        return appId;
    }

    public Packet setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public Packet setHeader(RequestHeader value) {
        this.header = value;
        return this;
    }

    public boolean isSetHeader() {
        return header != null;
    }

    public PushMetaInfo getCallback() {
        return callback;
    }

    public Packet setCallback(PushMetaInfo value) {
        this.callback = value;
        return this;
    }

    public boolean isSetCallback() {
        return callback != null;
    }

    public boolean isUsePushRequest() {
        return usePushRequest;
    }

    public Packet setUsePushRequest(boolean value) {
        this.usePushRequest = value;
        setFields.set(2, true);
        return this;
    }

    public boolean isSetUsePushRequest() {
        return setFields.get(2);
    }

    /**
     * Only action and body are required. Every other field may be absent on the wire.
     */
    public void validate() throws ProtocolException {
        if (!isSetAction()) {
            throw new StructValidationException("Required field 'action' was not present! Struct: Packet");
        }
        if (!isSetBody()) {
            throw new StructValidationException("Required field 'body' was not present! Struct: Packet");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetAction()) {
            protocol.writeFieldBegin(ACTION_DESC);
            // The action goes out as its int value. read maps it back with findByValue, so both
            // sides depend on the same numbering.
            protocol.writeI32(action.getValue());
            protocol.writeFieldEnd();
        }
        if (isSetEncrypted()) {
            protocol.writeFieldBegin(ENCRYPTED_DESC);
            protocol.writeBool(encrypted);
            protocol.writeFieldEnd();
        }
        if (isSetSecretRequired()) {
            protocol.writeFieldBegin(SECRETREQUIRED_DESC);
            protocol.writeBool(secretRequired);
            protocol.writeFieldEnd();
        }
        if (isSetBody()) {
            protocol.writeFieldBegin(BODY_DESC);
            protocol.writeBinary(body);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetAppId()) {
            protocol.writeFieldBegin(APPID_DESC);
            protocol.writeString(appId);
            protocol.writeFieldEnd();
        }
        if (isSetHeader()) {
            protocol.writeFieldBegin(HEADER_DESC);
            // The nested header writes its own begin, fields and stop between this field's begin
            // and end.
            header.write(protocol);
            protocol.writeFieldEnd();
        }
        if (isSetCallback()) {
            protocol.writeFieldBegin(CALLBACK_DESC);
            callback.write(protocol);
            protocol.writeFieldEnd();
        }
        if (isSetUsePushRequest()) {
            protocol.writeFieldBegin(USEPUSHREQUEST_DESC);
            protocol.writeBool(usePushRequest);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        // If findByValue gives null for an int it does not know, the final
                        // validate rejects the packet for a missing action.
                        action = ActionType.findByValue(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        // The setters record the presence bits for booleans that were read, so a
                        // received false is written out again as false and not dropped.
                        setEncrypted(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        setSecretRequired(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        body = protocol.readBinary();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        appId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 12) {
                        // Type 12 is a nested struct. A new object is filled from the same
                        // protocol, so its fields are read up to its own stop header before this
                        // loop continues.
                        header = new RequestHeader();
                        header.read(protocol);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 12) {
                        callback = new PushMetaInfo();
                        callback.read(protocol);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 2) {
                        setUsePushRequest(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Validation runs after all fields are read, so a packet without action or body fails even
        // if everything else parsed.
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Packet(");
        sb.append("action:").append(action);
        sb.append(", encrypted:").append(encrypted);
        sb.append(", secretRequired:").append(secretRequired);
        // Logs only the body length, never its contents. remaining() counts from the buffer's
        // current position.
        sb.append(", body:").append(body == null ? "null" : body.remaining() + " bytes");
        sb.append(", packageName:").append(packageName);
        sb.append(", appId:").append(appId);
        sb.append(", header:").append(header);
        sb.append(", callback:").append(callback);
        sb.append(", usePushRequest:").append(usePushRequest);
        return sb.append(")").toString();
    }
}
