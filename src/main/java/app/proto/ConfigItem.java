/*
 * Holds one config setting and moves it to and from a Protocol stream. Setters store a value and,
 * for primitive fields, mark its bit in setFields, because a primitive cannot be null; stringValue
 * instead counts as set when it is non-null. write checks that key is set, emits each set field
 * under its static descriptor in id order and ends with a field stop. read loops over field
 * headers until the stop, matches them by id and type code, skips the rest, then validates. Each
 * descriptor's type code is the one write pairs it with: 8 with writeI32, 10 with writeI64, 11
 * with writeString and 2 with writeBool.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One setting of a server config: its key, the kind of value and the value of that kind, or a request to clear it.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class ConfigItem implements MessageBase<ConfigItem, String> {
    /**
     * Struct name handed to writeStructBegin; read never compares it.
     */
    public static final StructHeader STRUCT_DESC = new StructHeader("ConfigItem");
    /**
     * Each descriptor gives the field name, wire type code and id; read checks the same id and
     * code in its switch, so a change here must be made there too.
     */
    public static final FieldHeader KEY_DESC = new FieldHeader("key", (byte) 8, (short) 1);
    public static final FieldHeader TYPE_DESC = new FieldHeader("type", (byte) 8, (short) 2);
    public static final FieldHeader CLEAR_DESC = new FieldHeader("clear", (byte) 2, (short) 3);
    public static final FieldHeader INTVALUE_DESC = new FieldHeader("intValue", (byte) 8, (short) 4);
    public static final FieldHeader LONGVALUE_DESC = new FieldHeader("longValue", (byte) 10, (short) 5);
    public static final FieldHeader STRINGVALUE_DESC = new FieldHeader("stringValue", (byte) 11, (short) 6);
    public static final FieldHeader BOOLVALUE_DESC = new FieldHeader("boolValue", (byte) 2, (short) 7);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(6);
    /**
     * key is the only required field, and validate tests bit 0 rather than the value, so assigning
     * this public field directly without setKey still fails validation.
     */
    public int key;
    public int type;
    public boolean clear;
    public int intValue;
    public long longValue;
    /**
     * stringValue has no bit: null means unset, so setStringValue(null) unsets it.
     */
    public String stringValue;
    public boolean boolValue;

    public ConfigItem() {
    }

    public int getKey() {
        return key;
    }

    /**
     * Setters return this so calls chain, e.g. new ConfigItem().setKey(3).setIntValue(5); they
     * mark bits 0 to 5 in the order key, type, clear, intValue, longValue, boolValue, and nothing
     * in this class ever clears a bit again.
     */
    public ConfigItem setKey(int value) {
        this.key = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetKey() {
        return setFields.get(0);
    }

    public int getType() {
        return type;
    }

    public ConfigItem setType(int value) {
        this.type = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetType() {
        return setFields.get(1);
    }

    public boolean isClear() {
        return clear;
    }

    public ConfigItem setClear(boolean value) {
        this.clear = value;
        setFields.set(2, true);
        return this;
    }

    public boolean isSetClear() {
        return setFields.get(2);
    }

    public int getIntValue() {
        return intValue;
    }

    public ConfigItem setIntValue(int value) {
        this.intValue = value;
        setFields.set(3, true);
        return this;
    }

    public boolean isSetIntValue() {
        return setFields.get(3);
    }

    public long getLongValue() {
        return longValue;
    }

    public ConfigItem setLongValue(long value) {
        this.longValue = value;
        setFields.set(4, true);
        return this;
    }

    public boolean isSetLongValue() {
        return setFields.get(4);
    }

    public String getStringValue() {
        return stringValue;
    }

    public ConfigItem setStringValue(String value) {
        this.stringValue = value;
        return this;
    }

    public boolean isSetStringValue() {
        return stringValue != null;
    }

    public boolean isBoolValue() {
        return boolValue;
    }

    public ConfigItem setBoolValue(boolean value) {
        this.boolValue = value;
        setFields.set(5, true);
        return this;
    }

    public boolean isSetBoolValue() {
        return setFields.get(5);
    }

    /**
     * write calls this before emitting anything, and read calls it after the whole struct, so a
     * failed read has already consumed the struct from the stream.
     */
    public void validate() throws ProtocolException {
        if (!isSetKey()) {
            throw new StructValidationException("Required field 'key' was not present! Struct: ConfigItem");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Output follows id order, 1 to 7; an unset field writes no header at all, so the reader
        // never sees it.
        if (isSetKey()) {
            protocol.writeFieldBegin(KEY_DESC);
            protocol.writeI32(key);
            protocol.writeFieldEnd();
        }
        if (isSetType()) {
            protocol.writeFieldBegin(TYPE_DESC);
            protocol.writeI32(type);
            protocol.writeFieldEnd();
        }
        if (isSetClear()) {
            protocol.writeFieldBegin(CLEAR_DESC);
            protocol.writeBool(clear);
            protocol.writeFieldEnd();
        }
        if (isSetIntValue()) {
            protocol.writeFieldBegin(INTVALUE_DESC);
            protocol.writeI32(intValue);
            protocol.writeFieldEnd();
        }
        if (isSetLongValue()) {
            protocol.writeFieldBegin(LONGVALUE_DESC);
            protocol.writeI64(longValue);
            protocol.writeFieldEnd();
        }
        if (isSetStringValue()) {
            protocol.writeFieldBegin(STRINGVALUE_DESC);
            protocol.writeString(stringValue);
            protocol.writeFieldEnd();
        }
        if (isSetBoolValue()) {
            protocol.writeFieldBegin(BOOLVALUE_DESC);
            protocol.writeBool(boolValue);
            protocol.writeFieldEnd();
        }
        // The stop header ends the loop in read; without it the reader would take the next bytes
        // for another field.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        // Each pass reads one header; type 0 is the stop written by writeFieldStop.
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A known id with the expected code goes through its setter so the bit is marked; a
            // known id with another code, or an unknown id, is skipped with ProtocolUtil.skip so
            // the stream stays aligned for the next header.
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        setKey(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 8) {
                        setType(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        setClear(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        setIntValue(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        setLongValue(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        // Assigned directly, because a non-null string is what marks this field as
                        // set.
                        stringValue = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 2) {
                        setBoolValue(protocol.readBool());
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
        // Fields missing from the input keep whatever this instance held before read.
        validate();
    }

    @Override
    public String toString() {
        // Prints every field whether set or not, so unset primitives show as 0 or false and an
        // unset string as null.
        StringBuilder sb = new StringBuilder("ConfigItem(");
        sb.append("key:").append(key);
        sb.append(", type:").append(type);
        sb.append(", clear:").append(clear);
        sb.append(", intValue:").append(intValue);
        sb.append(", longValue:").append(longValue);
        sb.append(", stringValue:").append(stringValue);
        sb.append(", boolValue:").append(boolValue);
        return sb.append(")").toString();
    }
}
