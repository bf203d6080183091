/*
 * Holds the answer to an unregister call and moves it to and from a Protocol in the same layout as
 * UnregisterRequest: field headers in id order, a stop marker, then the struct end. The two string
 * fields count as set when non-null. The two long fields cannot be null, so bits 0 and 1 of
 * setFields track whether they are set. validate checks nothing here, so read and write never fail
 * for a missing field.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The service's answer to an UnregisterRequest.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class UnregisterResult implements MessageBase<UnregisterResult, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("UnregisterResult");
    /**
     * key and reason carry type byte 11 and are moved as strings; the two codes carry type byte 10
     * and are moved with writeI64 and readI64.
     */
    public static final FieldHeader KEY_DESC = new FieldHeader("key", (byte) 11, (short) 1);
    public static final FieldHeader ERRORCODE_DESC = new FieldHeader("errorCode", (byte) 10, (short) 2);
    public static final FieldHeader RESULTCODE_DESC = new FieldHeader("resultCode", (byte) 10, (short) 3);
    public static final FieldHeader REASON_DESC = new FieldHeader("reason", (byte) 11, (short) 4);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(2);
    public String key;
    /**
     * Assigning errorCode or resultCode directly leaves its bit clear, and write then leaves it
     * out; use the setters.
     */
    public long errorCode;
    public long resultCode;
    public String reason;

    public UnregisterResult() {
    }

    public String getKey() {
        return key;
    }

    public UnregisterResult setKey(String value) {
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
     * Sets bit 0 along with the value, so a code of 0 still counts as set and is written.
     */
    public UnregisterResult setErrorCode(long value) {
        this.errorCode = value;
        setFields.set(0, true);
        return this;
    }

    /**
     * Reads the bit rather than the value, since 0 is both the default and a value that can be
     * set.
     */
    public boolean isSetErrorCode() {
        return setFields.get(0);
    }

    public long getResultCode() {
        return resultCode;
    }

    public UnregisterResult setResultCode(long value) {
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

    public UnregisterResult setReason(String value) {
        this.reason = value;
        return this;
    }

    public boolean isSetReason() {
        return reason != null;
    }

    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetKey()) {
            protocol.writeFieldBegin(KEY_DESC);
            protocol.writeString(key);
            protocol.writeFieldEnd();
        }
        // A code is written only when its bit is set, so a default 0 never reaches the output.
        if (isSetErrorCode()) {
            protocol.writeFieldBegin(ERRORCODE_DESC);
            protocol.writeI64(errorCode);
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
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop marker and ends the field loop.
            if (field.type == 0) {
                break;
            }
            // A mismatched type byte or an unknown id is skipped so the next header lines up; a
            // repeated field keeps its last value.
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        key = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        // Going through the setter marks bit 0, so a result that is read and then
                        // written again keeps errorCode in the output.
                        setErrorCode(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        setResultCode(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        reason = protocol.readString();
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
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UnregisterResult(");
        sb.append("key:").append(key);
        // The codes print even when unset, as 0, so this text cannot tell an unset code from a 0
        // one.
        sb.append(", errorCode:").append(errorCode);
        sb.append(", resultCode:").append(resultCode);
        sb.append(", reason:").append(reason);
        return sb.append(")").toString();
    }
}
