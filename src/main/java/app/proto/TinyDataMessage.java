/*
 * A batch message whose payload is raw bytes, with id required and four optional fields. write
 * checks the id before emitting anything, then writes the set fields in id order and ends with a
 * stop marker. read fills fields by header id until the stop type and checks the id only after the
 * whole struct is consumed. The payload is kept as a ByteBuffer and copied out on demand by
 * getData.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A batch of tiny data items sent as one message.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class TinyDataMessage implements MessageBase<TinyDataMessage, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("TinyDataMessage");
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 3);
    public static final FieldHeader CATEGORY_DESC = new FieldHeader("category", (byte) 11, (short) 4);
    public static final FieldHeader DATA_DESC = new FieldHeader("data", (byte) 11, (short) 5);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public String id;
    public String appId;
    public String packageName;
    public String category;
    public ByteBuffer data;

    public TinyDataMessage() {
    }

    public String getId() {
        return id;
    }

    public TinyDataMessage setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public TinyDataMessage setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public TinyDataMessage setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getCategory() {
        return category;
    }

    public TinyDataMessage setCategory(String value) {
        this.category = value;
        return this;
    }

    public boolean isSetCategory() {
        return category != null;
    }

    /**
     * Copies only the bytes between the buffer's position and limit, through a duplicate so the
     * stored buffer's position is untouched and repeated calls return the same bytes; a buffer
     * wrapping 10 bytes with position 4 gives a 6-byte array.
     */
    public byte[] getData() {
        if (data == null) {
            return null;
        }
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        return bytes;
    }

    public TinyDataMessage setData(byte[] value) {
        // ByteBuffer.wrap shares the array rather than copying it, so changes to the caller's
        // array after this call show up in what write sends.
        this.data = value == null ? null : ByteBuffer.wrap(value);
        return this;
    }

    /**
     * Stores the caller's buffer itself; its position and limit decide which bytes getData
     * returns.
     */
    public TinyDataMessage setData(ByteBuffer value) {
        this.data = value;
        return this;
    }

    public boolean isSetData() {
        return data != null;
    }

    /**
     * Only id is required; a message with just an id passes, and one without it fails in write
     * before any field is emitted and in read after the whole struct is consumed.
     */
    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: TinyDataMessage");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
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
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetCategory()) {
            protocol.writeFieldBegin(CATEGORY_DESC);
            protocol.writeString(category);
            protocol.writeFieldEnd();
        }
        // The payload is the one field written with writeBinary; it shares type code 11 with the
        // strings, and read tells them apart by id alone.
        if (isSetData()) {
            protocol.writeFieldBegin(DATA_DESC);
            protocol.writeBinary(data);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Nothing is cleared before reading, so a reused object keeps values for fields absent
        // from the input, and validate can then pass on an id from an earlier read.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop marker that write puts after the last field; only it ends the
            // loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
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
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        category = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        // The buffer readBinary returns becomes the payload that getData copies
                        // from.
                        data = protocol.readBinary();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Unknown ids are skipped whole so the next header is read from the right place.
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
        StringBuilder sb = new StringBuilder("TinyDataMessage(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", packageName:").append(packageName);
        sb.append(", category:").append(category);
        // Shows the payload as its remaining byte count rather than its contents, for example
        // "data:6 bytes" for the buffer traced in getData.
        sb.append(", data:").append(data == null ? "null" : data.remaining() + " bytes");
        return sb.append(")").toString();
    }
}
