/*
 * Holds one cached record, made of report type, data, collection time and package name, and
 * converts it to and from a Protocol. category and data are required, and validate checks them on
 * both write and read. time is a long, so its presence is tracked in bit 0 of setFields by
 * setTime; the other fields count as set when they are non-null. write emits only set fields in id
 * order and then a stop byte. read accepts fields in any order until the stop byte and skips
 * unknown ids or mismatched types.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One collected record in the local cache (push_cdata.data): its report type, its data and when it was collected.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class CacheRecord implements MessageBase<CacheRecord, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("CacheRecord");
    /**
     * Type 8 is a 32-bit integer: category travels as the number from getValue, not as its name,
     * so that number must stay stable for stored records.
     */
    public static final FieldHeader CATEGORY_DESC = new FieldHeader("category", (byte) 8, (short) 1);
    public static final FieldHeader DATA_DESC = new FieldHeader("data", (byte) 11, (short) 2);
    public static final FieldHeader TIME_DESC = new FieldHeader("time", (byte) 10, (short) 3);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 4);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * Required; validate throws when it is null.
     */
    public ReportType category;
    public String data;
    /**
     * 0 does not mean absent; isSetTime reads the presence bit.
     */
    public long time;
    public String packageName;

    public CacheRecord() {
    }

    public ReportType getCategory() {
        return category;
    }

    public CacheRecord setCategory(ReportType value) {
        this.category = value;
        return this;
    }

    public boolean isSetCategory() {
        return category != null;
    }

    public String getData() {
        return data;
    }

    public CacheRecord setData(String value) {
        this.data = value;
        return this;
    }

    public boolean isSetData() {
        return data != null;
    }

    public long getTime() {
        return time;
    }

    public CacheRecord setTime(long value) {
        this.time = value;
        // The bit makes write emit the time even when it is 0.
        setFields.set(0, true);
        return this;
    }

    public boolean isSetTime() {
        return setFields.get(0);
    }

    public String getPackageName() {
        return packageName;
    }

    public CacheRecord setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public void validate() throws ProtocolException {
        // Example: a record with data but no category throws here, and so does one with a category
        // but null data.
        if (!isSetCategory()) {
            throw new StructValidationException("Required field 'category' was not present! Struct: CacheRecord");
        }
        if (!isSetData()) {
            throw new StructValidationException("Required field 'data' was not present! Struct: CacheRecord");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Checked before any byte is written, so an incomplete record leaves nothing partial on
        // the transport.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetCategory()) {
            protocol.writeFieldBegin(CATEGORY_DESC);
            // Only the enum's number is written.
            protocol.writeI32(category.getValue());
            protocol.writeFieldEnd();
        }
        if (isSetData()) {
            protocol.writeFieldBegin(DATA_DESC);
            protocol.writeString(data);
            protocol.writeFieldEnd();
        }
        if (isSetTime()) {
            protocol.writeFieldBegin(TIME_DESC);
            protocol.writeI64(time);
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
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        // category takes whatever ReportType.findByValue returns for the number;
                        // if that is null, the validate call at the end of read throws.
                        category = ReportType.findByValue(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        data = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        // Goes through the setter so the presence bit is set for write and
                        // isSetTime.
                        setTime(protocol.readI64());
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
                // Unknown ids are skipped by their type, so records holding extra fields still
                // load.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Validation runs after the stop byte, so field order does not matter; a record missing
        // category or data is consumed and then rejected.
        validate();
    }

    @Override
    public String toString() {
        // Prints every field even when unset: nulls appear as "null" and time as 0.
        StringBuilder sb = new StringBuilder("CacheRecord(");
        sb.append("category:").append(category);
        sb.append(", data:").append(data);
        sb.append(", time:").append(time);
        sb.append(", packageName:").append(packageName);
        return sb.append(")").toString();
    }
}
