/*
 * Holds a registration answer and moves it through a Protocol. It has no required fields, so
 * validate never throws, and write and read accept any combination of set fields. With no fields
 * set, only the stop marker is written. The two 64-bit codes errorCode and resultCode are tracked
 * by bits 0 and 1 of setFields; the four strings count as set when non-null.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The service's answer to a RegisterRequest: the package (key), the outcome and the new registration id and secret.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class RegisterResult implements MessageBase<RegisterResult, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("RegisterResult");
    public static final FieldHeader KEY_DESC = new FieldHeader("key", (byte) 11, (short) 1);
    public static final FieldHeader ERRORCODE_DESC = new FieldHeader("errorCode", (byte) 10, (short) 2);
    public static final FieldHeader REGID_DESC = new FieldHeader("regId", (byte) 11, (short) 3);
    public static final FieldHeader REGSECRET_DESC = new FieldHeader("regSecret", (byte) 11, (short) 4);
    public static final FieldHeader RESULTCODE_DESC = new FieldHeader("resultCode", (byte) 10, (short) 5);
    public static final FieldHeader REASON_DESC = new FieldHeader("reason", (byte) 11, (short) 6);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(2);
    public String key;
    /**
     * Written and read with type 10, the 64-bit type used with writeI64, unlike the 32-bit int
     * fields of the request structs.
     */
    public long errorCode;
    public String regId;
    public String regSecret;
    public long resultCode;
    public String reason;

    public RegisterResult() {
    }

    public String getKey() {
        return key;
    }

    public RegisterResult setKey(String value) {
        this.key = value;
        return this;
    }

    public boolean isSetKey() {
        return key != null;
    }

    public long getErrorCode() {
        return errorCode;
    }

    /**
     * Marks bit 0 so that write emits field 2 even when the value is 0; an unset code is left off
     * the wire rather than sent as 0.
     */
    public RegisterResult setErrorCode(long value) {
        this.errorCode = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetErrorCode() {
        return setFields.get(0);
    }

    public String getRegId() {
        return regId;
    }

    public RegisterResult setRegId(String value) {
        this.regId = value;
        return this;
    }

    public boolean isSetRegId() {
        return regId != null;
    }

    public String getRegSecret() {
        return regSecret;
    }

    public RegisterResult setRegSecret(String value) {
        this.regSecret = value;
        return this;
    }

    public boolean isSetRegSecret() {
        return regSecret != null;
    }

    public long getResultCode() {
        return resultCode;
    }

    /**
     * Uses bit 1; the two codes must keep separate bits so that setting one does not make the
     * other look present.
     */
    public RegisterResult setResultCode(long value) {
        this.resultCode = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetResultCode() {
        return setFields.get(1);
    }

    public String getReason() {
        return reason;
    }

    public RegisterResult setReason(String value) {
        this.reason = value;
        return this;
    }

    public boolean isSetReason() {
        return reason != null;
    }

    /**
     * Has no checks, so a result with every field unset passes, and write then emits just the stop
     * marker.
     */
    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Fields go out in ascending id order from 1 to 6, each only when set. For example, a
        // result with key "p" and resultCode 0 writes field 1 as a string and field 5 as a 64-bit
        // int.
        if (isSetKey()) {
            protocol.writeFieldBegin(KEY_DESC);
            protocol.writeString(key);
            protocol.writeFieldEnd();
        }
        if (isSetErrorCode()) {
            protocol.writeFieldBegin(ERRORCODE_DESC);
            protocol.writeI64(errorCode);
            protocol.writeFieldEnd();
        }
        if (isSetRegId()) {
            protocol.writeFieldBegin(REGID_DESC);
            protocol.writeString(regId);
            protocol.writeFieldEnd();
        }
        if (isSetRegSecret()) {
            protocol.writeFieldBegin(REGSECRET_DESC);
            protocol.writeString(regSecret);
            protocol.writeFieldEnd();
        }
        if (isSetResultCode()) {
            protocol.writeFieldBegin(RESULTCODE_DESC);
            protocol.writeI64(resultCode);
            protocol.writeFieldEnd();
        }
        if (isSetReason()) {
            protocol.writeFieldBegin(REASON_DESC);
            protocol.writeString(reason);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Nothing is cleared before reading, so a reused instance keeps values the stream does not
        // include.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Stop marker written by writeFieldStop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        key = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    // Only type 10 is read here; a code sent as any other type is skipped and
                    // errorCode stays unset.
                    if (field.type == 10) {
                        setErrorCode(protocol.readI64());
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
                        regSecret = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        // The setter marks bit 1, so a code read from the stream is written again
                        // if this object is serialized.
                        setResultCode(protocol.readI64());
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
                // Unknown ids are skipped so that extra fields from the sender do not break
                // parsing.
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
        // Prints all six fields without consulting setFields, showing unset strings as null and
        // unset codes as 0.
        StringBuilder sb = new StringBuilder("RegisterResult(");
        sb.append("key:").append(key);
        sb.append(", errorCode:").append(errorCode);
        sb.append(", regId:").append(regId);
        sb.append(", regSecret:").append(regSecret);
        sb.append(", resultCode:").append(resultCode);
        sb.append(", reason:").append(reason);
        return sb.append(")").toString();
    }
}
