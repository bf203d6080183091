/*
 * Carries one uploaded statistic record and converts it to and from a Protocol stream. Fields are
 * set through chaining setters. write emits each present field in id order, 1 to 9, with its
 * FieldHeader. read loops over incoming field headers until the stop type 0, storing matching ones
 * by id and skipping any with an unknown id or an unexpected type. validate brackets both
 * directions. String fields count as present when non-null, while timestamp and fromSdk rely on
 * bits in setFields, because their primitive defaults cannot signal absence.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One statistic the app uploads through the push channel: what (category, name, value), when, and from which package.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class ClientUploadDataItem implements MessageBase<ClientUploadDataItem, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("ClientUploadDataItem");
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader CATEGORY_DESC = new FieldHeader("category", (byte) 11, (short) 2);
    public static final FieldHeader NAME_DESC = new FieldHeader("name", (byte) 11, (short) 3);
    public static final FieldHeader VALUE_DESC = new FieldHeader("value", (byte) 11, (short) 4);
    public static final FieldHeader TIMESTAMP_DESC = new FieldHeader("timestamp", (byte) 10, (short) 5);
    public static final FieldHeader FROMSDK_DESC = new FieldHeader("fromSdk", (byte) 2, (short) 6);
    public static final FieldHeader CHANNEL_DESC = new FieldHeader("channel", (byte) 11, (short) 7);
    public static final FieldHeader SOURCEPACKAGE_DESC = new FieldHeader("sourcePackage", (byte) 11, (short) 8);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 9);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(2);
    /**
     * Null means unset for this and every other String field, so setting null drops the field from
     * the next write.
     */
    public String id;
    public String category;
    public String name;
    public String value;
    /**
     * Presence is bit 0 of setFields, not the value: after setTimestamp(0) the field is still
     * written, as 0.
     */
    public long timestamp;
    /**
     * Presence is bit 1 of setFields; no setter here clears either bit once it is set.
     */
    public boolean fromSdk;
    public String channel;
    public String sourcePackage;
    public String packageName;

    public ClientUploadDataItem() {
    }

    public String getId() {
        return id;
    }

    /**
     * Every setter returns this so calls can be chained.
     */
    public ClientUploadDataItem setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getCategory() {
        return category;
    }

    public ClientUploadDataItem setCategory(String value) {
        this.category = value;
        return this;
    }

    public boolean isSetCategory() {
        return category != null;
    }

    public String getName() {
        return name;
    }

    public ClientUploadDataItem setName(String value) {
        this.name = value;
        return this;
    }

    public boolean isSetName() {
        return name != null;
    }

    public String getValue() {
        return value;
    }

    public ClientUploadDataItem setValue(String value) {
        this.value = value;
        return this;
    }

    public boolean isSetValue() {
        return value != null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ClientUploadDataItem setTimestamp(long value) {
        this.timestamp = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetTimestamp() {
        return setFields.get(0);
    }

    public boolean isFromSdk() {
        return fromSdk;
    }

    public ClientUploadDataItem setFromSdk(boolean value) {
        this.fromSdk = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetFromSdk() {
        return setFields.get(1);
    }

    public String getChannel() {
        return channel;
    }

    public ClientUploadDataItem setChannel(String value) {
        this.channel = value;
        return this;
    }

    public boolean isSetChannel() {
        return channel != null;
    }

    public String getSourcePackage() {
        return sourcePackage;
    }

    public ClientUploadDataItem setSourcePackage(String value) {
        this.sourcePackage = value;
        return this;
    }

    public boolean isSetSourcePackage() {
        return sourcePackage != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public ClientUploadDataItem setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    /**
     * Called before write and after read; as written it accepts every combination of present and
     * absent fields.
     */
    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        // The struct header goes out before any field, and the fields then follow in ascending id
        // order.
        protocol.writeStructBegin(STRUCT_DESC);
        // Each field is framed by writeFieldBegin with its descriptor, which carries name, type
        // code and id, then the value, then writeFieldEnd.
        if (isSetId()) {
            protocol.writeFieldBegin(ID_DESC);
            protocol.writeString(id);
            protocol.writeFieldEnd();
        }
        if (isSetCategory()) {
            protocol.writeFieldBegin(CATEGORY_DESC);
            protocol.writeString(category);
            protocol.writeFieldEnd();
        }
        if (isSetName()) {
            protocol.writeFieldBegin(NAME_DESC);
            protocol.writeString(name);
            protocol.writeFieldEnd();
        }
        if (isSetValue()) {
            protocol.writeFieldBegin(VALUE_DESC);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }
        if (isSetTimestamp()) {
            protocol.writeFieldBegin(TIMESTAMP_DESC);
            // Type code 10 in TIMESTAMP_DESC pairs with writeI64 here and with readI64 in read.
            protocol.writeI64(timestamp);
            protocol.writeFieldEnd();
        }
        if (isSetFromSdk()) {
            protocol.writeFieldBegin(FROMSDK_DESC);
            protocol.writeBool(fromSdk);
            protocol.writeFieldEnd();
        }
        if (isSetChannel()) {
            protocol.writeFieldBegin(CHANNEL_DESC);
            protocol.writeString(channel);
            protocol.writeFieldEnd();
        }
        if (isSetSourcePackage()) {
            protocol.writeFieldBegin(SOURCEPACKAGE_DESC);
            protocol.writeString(sourcePackage);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        // The stop marker is what read detects as a header of type 0, ending its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Fields may arrive in any order and may repeat; a repeated id overwrites the earlier
        // value.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop written by writeFieldStop, so the loop ends only there or on a
            // protocol exception.
            if (field.type == 0) {
                break;
            }
            // Dispatch uses only the numeric id and type code from the header.
            switch (field.id) {
                case 1:
                    // 11 is the string type, as the readString call and the descriptors show; a
                    // field with a known id but another type is skipped whole rather than misread.
                    if (field.type == 11) {
                        id = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        category = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        name = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        value = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        // Going through the setter sets bit 0, so a timestamp that was read counts
                        // as present and is written back out.
                        setTimestamp(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 2) {
                        // Likewise sets bit 1 for fromSdk.
                        setFromSdk(protocol.readBool());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 11) {
                        channel = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        sourcePackage = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 11) {
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // Ids outside 1 to 9 are skipped by their type, so extra fields in the input
                    // do not break parsing.
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // readFieldEnd follows every field, skipped or stored, keeping begin and end calls
            // paired.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        validate();
    }

    @Override
    public String toString() {
        // Primitive fields print their value even when unset, showing 0 or false; absent strings
        // print as null.
        StringBuilder sb = new StringBuilder("ClientUploadDataItem(");
        sb.append("id:").append(id);
        sb.append(", category:").append(category);
        sb.append(", name:").append(name);
        sb.append(", value:").append(value);
        sb.append(", timestamp:").append(timestamp);
        sb.append(", fromSdk:").append(fromSdk);
        sb.append(", channel:").append(channel);
        sb.append(", sourcePackage:").append(sourcePackage);
        sb.append(", packageName:").append(packageName);
        return sb.append(")").toString();
    }
}
