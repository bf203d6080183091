/*
 * Holds the fields of an unregister request and moves them to and from a Protocol. write validates
 * first, then emits the struct header, each non-null string field with its descriptor, a field
 * stop and the struct end. read walks field headers until one of type 0, fills fields by id, skips
 * anything it does not expect, and validates last. For every field here, set means non-null, so
 * passing null to a setter unsets that field.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unregistration of an app (hybrid unregister).
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class UnregisterRequest implements MessageBase<UnregisterRequest, String> {
    /**
     * Passed to writeStructBegin; only the struct name is given.
     */
    public static final StructHeader STRUCT_DESC = new StructHeader("UnregisterRequest");
    /**
     * Each descriptor gives the type byte and id written before the value, and read matches
     * incoming headers by these same ids, so changing an id breaks agreement with peers that use
     * the old one.
     */
    public static final FieldHeader REQUESTID_DESC = new FieldHeader("requestId", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader APPTOKEN_DESC = new FieldHeader("appToken", (byte) 11, (short) 3);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 4);
    public static final FieldHeader REGID_DESC = new FieldHeader("regId", (byte) 11, (short) 5);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * requestId and appId are required by validate; appToken, packageName and regId are optional.
     */
    public String requestId;
    public String appId;
    public String appToken;
    public String packageName;
    public String regId;

    public UnregisterRequest() {
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * UnregisterRequest().setRequestId(r).setAppId(a).
     */
    public UnregisterRequest setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    /**
     * An empty string still counts as set and is written as a field.
     */
    public boolean isSetRequestId() {
        return requestId != null;
    }

    public String getAppId() {
        return appId;
    }

    public UnregisterRequest setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getAppToken() {
        return appToken;
    }

    public UnregisterRequest setAppToken(String value) {
        this.appToken = value;
        return this;
    }

    public boolean isSetAppToken() {
        return appToken != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public UnregisterRequest setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getRegId() {
        return regId;
    }

    public UnregisterRequest setRegId(String value) {
        this.regId = value;
        return this;
    }

    public boolean isSetRegId() {
        return regId != null;
    }

    /**
     * Checks only requestId and then appId, so when both are missing the message names requestId.
     * write calls it before any output and read after the whole struct is consumed.
     */
    public void validate() throws ProtocolException {
        if (!isSetRequestId()) {
            throw new StructValidationException("Required field 'requestId' was not present! Struct: UnregisterRequest");
        }
        if (!isSetAppId()) {
            throw new StructValidationException("Required field 'appId' was not present! Struct: UnregisterRequest");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validating first means a missing required field throws before writeStructBegin, so
        // nothing partial is written to the protocol.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Fields go out in id order, and a null field is left out entirely rather than written
        // empty.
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
        if (isSetAppToken()) {
            protocol.writeFieldBegin(APPTOKEN_DESC);
            protocol.writeString(appToken);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetRegId()) {
            protocol.writeFieldBegin(REGID_DESC);
            protocol.writeString(regId);
            protocol.writeFieldEnd();
        }
        // The stop marker ends the field list; read's loop only ends when it meets it.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // A header of type 0 is the marker written by writeFieldStop.
            if (field.type == 0) {
                break;
            }
            // A known id whose type byte differs from its descriptor, or an unknown id, is skipped
            // with ProtocolUtil.skip so the stream stays aligned on the next header; a field that
            // appears twice keeps its last value.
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
                        appToken = protocol.readString();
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
                        regId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Runs after every field, read or skipped, to match the writeFieldEnd the writer
            // emitted.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // A stream lacking requestId or appId throws here, but the fields already read stay
        // assigned on this object.
        validate();
    }

    @Override
    public String toString() {
        // Null fields print as null, e.g. UnregisterRequest(requestId:r1, appId:a1, appToken:null,
        // packageName:null, regId:null).
        StringBuilder sb = new StringBuilder("UnregisterRequest(");
        sb.append("requestId:").append(requestId);
        sb.append(", appId:").append(appId);
        sb.append(", appToken:").append(appToken);
        sb.append(", packageName:").append(packageName);
        sb.append(", regId:").append(regId);
        return sb.append(")").toString();
    }
}
