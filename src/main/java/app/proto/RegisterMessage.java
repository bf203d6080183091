/*
 * Holds the fields of one registration message and converts it to and from a Protocol stream.
 * Callers fill it through the chained setters. write checks the required id and appId with
 * validate, then emits each set field in id order. read consumes fields in any order until the
 * stop marker, skips unknown ids and mismatched types, and then runs the same validate. String
 * fields count as set when non-null, while the one int field, appVersionCode, is tracked by bit 0
 * of setFields.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registration of the app with the push service.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class RegisterMessage implements MessageBase<RegisterMessage, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("RegisterMessage");
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader TOKEN_DESC = new FieldHeader("token", (byte) 11, (short) 3);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 4);
    public static final FieldHeader APPVERSION_DESC = new FieldHeader("appVersion", (byte) 11, (short) 5);
    public static final FieldHeader APPVERSIONCODE_DESC = new FieldHeader("appVersionCode", (byte) 8, (short) 6);
    public static final FieldHeader DEVICEID_DESC = new FieldHeader("deviceId", (byte) 11, (short) 7);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * Required together with appId: validate rejects a message where either is null, both before
     * writing and after reading.
     */
    public String id;
    public String appId;
    public String token;
    public String packageName;
    public String appVersion;
    public int appVersionCode;
    public String deviceId;

    public RegisterMessage() {
    }

    public String getId() {
        return id;
    }

    /**
     * Passing null clears the field, since isSetId only checks for null; an empty string still
     * counts as set and is written.
     */
    public RegisterMessage setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public RegisterMessage setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getToken() {
        return token;
    }

    public RegisterMessage setToken(String value) {
        this.token = value;
        return this;
    }

    public boolean isSetToken() {
        return token != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public RegisterMessage setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public RegisterMessage setAppVersion(String value) {
        this.appVersion = value;
        return this;
    }

    public boolean isSetAppVersion() {
        return appVersion != null;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Marks bit 0, so even setAppVersionCode(0) makes write emit field 6 with value 0. Nothing
     * here clears the bit again, so once set the code is always emitted.
     */
    public RegisterMessage setAppVersionCode(int value) {
        this.appVersionCode = value;
        setFields.set(0, true);
        return this;
    }

    /**
     * The bit is needed because an int cannot be null; without it an unset field and an explicit 0
     * would look the same.
     */
    public boolean isSetAppVersionCode() {
        return setFields.get(0);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public RegisterMessage setDeviceId(String value) {
        this.deviceId = value;
        return this;
    }

    public boolean isSetDeviceId() {
        return deviceId != null;
    }

    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: RegisterMessage");
        }
        if (!isSetAppId()) {
            throw new StructValidationException("Required field 'appId' was not present! Struct: RegisterMessage");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validation runs before writeStructBegin, so a missing required field throws before any
        // part of this struct is handed to the protocol.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Each field header pairs a wire type with the field id. Here 11 is the type used with
        // writeString and 8 the one used with writeI32, and read checks for the same codes.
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
        if (isSetAppVersion()) {
            protocol.writeFieldBegin(APPVERSION_DESC);
            protocol.writeString(appVersion);
            protocol.writeFieldEnd();
        }
        if (isSetAppVersionCode()) {
            protocol.writeFieldBegin(APPVERSIONCODE_DESC);
            protocol.writeI32(appVersionCode);
            protocol.writeFieldEnd();
        }
        if (isSetDeviceId()) {
            protocol.writeFieldBegin(DEVICEID_DESC);
            protocol.writeString(deviceId);
            protocol.writeFieldEnd();
        }
        // The stop marker ends the field list. read loops until it sees a header whose type is 0,
        // so without the marker a reader would keep consuming whatever follows as fields.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields already on this object are not cleared first, so reading into a reused instance
        // keeps any value the stream does not carry.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop, ending the struct.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // A known id arriving with an unexpected type is skipped rather than read, so
                    // the field keeps its prior value instead of failing the whole read.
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
                        token = protocol.readString();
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
                        appVersion = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        // Goes through the setter rather than assigning directly so that bit 0 of
                        // setFields is marked, which write and isSetAppVersionCode rely on.
                        setAppVersionCode(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        deviceId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Unknown ids are consumed with skip so that messages carrying extra fields still
                // parse; leaving them unread would misalign the stream for the next header.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Checked only after readStructEnd, so the stream is already past this struct even when id
        // or appId is missing and the call throws.
        validate();
    }

    @Override
    public String toString() {
        // Prints every field whether or not it is set: unset strings appear as null and an unset
        // appVersionCode as 0.
        StringBuilder sb = new StringBuilder("RegisterMessage(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", token:").append(token);
        sb.append(", packageName:").append(packageName);
        sb.append(", appVersion:").append(appVersion);
        sb.append(", appVersionCode:").append(appVersionCode);
        sb.append(", deviceId:").append(deviceId);
        return sb.append(")").toString();
    }
}
