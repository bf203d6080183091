/*
 * Holds a reply made of an id, app id, command, error code, reason and a string-to-string extra
 * map, and moves it to and from a Protocol stream. Object fields count as set when non-null;
 * errorCode, a primitive, uses bit 0 of setFields. write requires id and emits set fields in id
 * order, writing the map as a header of key type, value type and count followed by its pairs, then
 * a field stop. read walks the headers until the stop, fills matching fields, skips the others and
 * validates.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A config or command reply of the service.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class ConfigMessage implements MessageBase<ConfigMessage, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("ConfigMessage");
    /**
     * Code 11 is the one write pairs with writeString, 10 with writeI64 and 13 with a map header;
     * read checks the same codes per id.
     */
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader COMMAND_DESC = new FieldHeader("command", (byte) 11, (short) 3);
    public static final FieldHeader ERRORCODE_DESC = new FieldHeader("errorCode", (byte) 10, (short) 4);
    public static final FieldHeader REASON_DESC = new FieldHeader("reason", (byte) 11, (short) 5);
    public static final FieldHeader EXTRA_DESC = new FieldHeader("extra", (byte) 13, (short) 6);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public String id;
    public String appId;
    public String command;
    /**
     * errorCode counts as set only through setErrorCode or read; assigning it directly leaves bit
     * 0 clear, and write then omits it.
     */
    public long errorCode;
    public String reason;
    /**
     * The map is held by reference: setExtra and getExtra share the caller's map, and read
     * replaces it with a new HashMap.
     */
    public Map<String, String> extra;

    public ConfigMessage() {
    }

    public String getId() {
        return id;
    }

    public ConfigMessage setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public ConfigMessage setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getCommand() {
        return command;
    }

    public ConfigMessage setCommand(String value) {
        this.command = value;
        return this;
    }

    public boolean isSetCommand() {
        return command != null;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public ConfigMessage setErrorCode(long value) {
        this.errorCode = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetErrorCode() {
        return setFields.get(0);
    }

    public String getReason() {
        return reason;
    }

    public ConfigMessage setReason(String value) {
        this.reason = value;
        return this;
    }

    public boolean isSetReason() {
        return reason != null;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public ConfigMessage setExtra(Map<String, String> value) {
        this.extra = value;
        return this;
    }

    public boolean isSetExtra() {
        return extra != null;
    }

    /**
     * Creates the map on first use so callers need no null check; a repeated key overwrites the
     * earlier value.
     */
    public void addExtra(String key, String value) {
        if (extra == null) {
            extra = new HashMap<String, String>();
        }
        extra.put(key, value);
    }

    /**
     * Only id is required, and the check is for null alone, so an empty string passes.
     */
    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: ConfigMessage");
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
        if (isSetCommand()) {
            protocol.writeFieldBegin(COMMAND_DESC);
            protocol.writeString(command);
            protocol.writeFieldEnd();
        }
        if (isSetErrorCode()) {
            protocol.writeFieldBegin(ERRORCODE_DESC);
            protocol.writeI64(errorCode);
            protocol.writeFieldEnd();
        }
        if (isSetReason()) {
            protocol.writeFieldBegin(REASON_DESC);
            protocol.writeString(reason);
            protocol.writeFieldEnd();
        }
        if (isSetExtra()) {
            protocol.writeFieldBegin(EXTRA_DESC);
            // The entry count is taken from extra.size() before the pairs are written, so the map
            // must not change while write runs.
            protocol.writeMapBegin(new Protocol.MapHeader((byte) 11, (byte) 11, extra.size()));
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                protocol.writeString(entry.getKey());
                protocol.writeString(entry.getValue());
            }
            protocol.writeMapEnd();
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
            // Type 0 is the stop header written by writeFieldStop.
            if (field.type == 0) {
                break;
            }
            // Ids match the descriptors above; a matching id with another type code, or an unknown
            // id, is skipped with ProtocolUtil.skip so the stream stays aligned.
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
                        command = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        setErrorCode(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        reason = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 13) {
                        Protocol.MapHeader map = protocol.readMapBegin();
                        // A capacity of twice the entry count avoids resizing under HashMap's
                        // default 0.75 load factor; e.g. 3 entries ask for 6, rounded up to 8,
                        // which holds 6 before growing.
                        extra = new HashMap<String, String>(2 * map.size);
                        for (int i = 0; i < map.size; i++) {
                            // The key is read before its value, the order write emits them in; a
                            // duplicate key keeps the later value.
                            String key = protocol.readString();
                            extra.put(key, protocol.readString());
                        }
                        protocol.readMapEnd();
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
        // Fields missing from the input keep their earlier values, and input without id throws
        // only after the whole struct was consumed.
        validate();
    }

    @Override
    public String toString() {
        // Prints every field, so an unset errorCode shows as 0.
        StringBuilder sb = new StringBuilder("ConfigMessage(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", command:").append(command);
        sb.append(", errorCode:").append(errorCode);
        sb.append(", reason:").append(reason);
        sb.append(", extra:").append(extra);
        return sb.append(")").toString();
    }
}
