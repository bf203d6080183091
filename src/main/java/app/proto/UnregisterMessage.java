/*
 * The app's unregistration request, with a required id and appId and an optional regId, token and
 * package name, all strings. write validates, then emits the set fields in id order closed by a
 * stop marker. read takes fields in any order by header id until the stop type, then validates.
 * Each field's presence is its non-null value.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unregistration of the app.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class UnregisterMessage implements MessageBase<UnregisterMessage, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("UnregisterMessage");
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader REGID_DESC = new FieldHeader("regId", (byte) 11, (short) 3);
    /**
     * All five headers use type code 11, which read matches before readString; the ids are what
     * read switches on.
     */
    public static final FieldHeader TOKEN_DESC = new FieldHeader("token", (byte) 11, (short) 4);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 5);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public String id;
    public String appId;
    public String regId;
    public String token;
    public String packageName;

    public UnregisterMessage() {
    }

    public String getId() {
        return id;
    }

    public UnregisterMessage setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public UnregisterMessage setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getRegId() {
        return regId;
    }

    public UnregisterMessage setRegId(String value) {
        this.regId = value;
        return this;
    }

    public boolean isSetRegId() {
        return regId != null;
    }

    public String getToken() {
        return token;
    }

    public UnregisterMessage setToken(String value) {
        this.token = value;
        return this;
    }

    public boolean isSetToken() {
        return token != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public UnregisterMessage setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    /**
     * id is checked before appId, so an object missing both reports id, and an object with
     * setId("1") alone still fails on appId.
     */
    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: UnregisterMessage");
        }
        if (!isSetAppId()) {
            throw new StructValidationException("Required field 'appId' was not present! Struct: UnregisterMessage");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Because both required fields are checked here first, the id and appId blocks below
        // always write, and an object that fails emits nothing for this struct.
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
        // regId, token and packageName are optional and left out when null; a fresh object reading
        // the result sees them as null.
        if (isSetRegId()) {
            protocol.writeFieldBegin(REGID_DESC);
            protocol.writeString(regId);
            protocol.writeFieldEnd();
        }
        if (isSetToken()) {
            protocol.writeFieldBegin(TOKEN_DESC);
            protocol.writeString(token);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields are not cleared first, so on a reused object an absent field keeps its earlier
        // value and can satisfy validate.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // A header of type 0 is the stop marker from write and the only way out of the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // On a fresh object, a non-string value under id 1 is skipped, so id stays
                    // null and validate at the end throws.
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
                        regId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        // The token under id 4 is taken only when its type is 11; other types are
                        // skipped and token keeps its prior value.
                        token = protocol.readString();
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
                // Unknown ids are skipped whole so the stream stays aligned for the next header.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Validation after readStructEnd leaves the stream past this struct even when a required
        // field is missing.
        validate();
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, since each value goes through StringBuilder.append.
        StringBuilder sb = new StringBuilder("UnregisterMessage(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", regId:").append(regId);
        sb.append(", token:").append(token);
        sb.append(", packageName:").append(packageName);
        return sb.append(")").toString();
    }
}
