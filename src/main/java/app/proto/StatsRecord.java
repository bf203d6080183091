/*
 * Holds one stats record and reads or writes it as a ten-field struct. write checks that key is
 * set, always emits chid, type, key, value, count and time, emits the four strings only when they
 * are non-null, then writes the stop byte. read fills fields by id, skips type mismatches and
 * unknown ids, and validates at the end. The setters return this, so a record can be built in one
 * chain.
 */
package app.proto;

/**
 * One channel stats item: its key, value, count and name, with the channel, host and client it
 * belongs to. Written with the binary protocol, every set field as type, id and value, then a
 * stop byte; key is required.
 */
public class StatsRecord implements MessageBase<StatsRecord, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("StatsRecord");
    /**
     * Ids 1 to 10 and their types (3 byte, 8 i32, 10 i64, 11 string) are what peers match on;
     * changing either breaks decoding on the other side.
     */
    public static final FieldHeader CHID_DESC = new FieldHeader("chid", (byte) 3, (short) 1);
    public static final FieldHeader TYPE_DESC = new FieldHeader("type", (byte) 3, (short) 2);
    public static final FieldHeader KEY_DESC = new FieldHeader("key", (byte) 8, (short) 3);
    public static final FieldHeader VALUE_DESC = new FieldHeader("value", (byte) 8, (short) 4);
    public static final FieldHeader COUNT_DESC = new FieldHeader("count", (byte) 8, (short) 5);
    public static final FieldHeader TIME_DESC = new FieldHeader("time", (byte) 10, (short) 6);
    public static final FieldHeader NAME_DESC = new FieldHeader("name", (byte) 11, (short) 7);
    public static final FieldHeader HOST_DESC = new FieldHeader("host", (byte) 11, (short) 8);
    public static final FieldHeader ANNOTATION_DESC = new FieldHeader("annotation", (byte) 11, (short) 9);
    public static final FieldHeader CLIENT_INFO_DESC = new FieldHeader("clientInfo", (byte) 11, (short) 10);

    public byte chid;
    public byte type;
    /**
     * -1 marks key as unset; validate accepts any value of 0 or more, so 0 counts as set.
     */
    public int key = -1;
    public int value;
    public int count;
    public long time;
    public String name;
    public String host;
    public String annotation;
    public String clientInfo;

    public StatsRecord setChannelId(byte chid) {
        this.chid = chid;
        return this;
    }

    public StatsRecord setType(byte type) {
        this.type = type;
        return this;
    }

    public StatsRecord setKey(int key) {
        this.key = key;
        return this;
    }

    public StatsRecord setValue(int value) {
        this.value = value;
        return this;
    }

    public StatsRecord setCount(int count) {
        this.count = count;
        return this;
    }

    public StatsRecord setTime(long time) {
        this.time = time;
        return this;
    }

    public StatsRecord setName(String name) {
        this.name = name;
        return this;
    }

    public StatsRecord setHost(String host) {
        this.host = host;
        return this;
    }

    public StatsRecord setAnnotation(String annotation) {
        this.annotation = annotation;
        return this;
    }

    public StatsRecord setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public void validate() throws ProtocolException {
        if (key < 0) {
            throw new StructValidationException("Required field 'key' was not present! Struct: StatsRecord");
        }
    }

    /**
     * Null means absent: the field header is left out too, so a reader keeps its own default for
     * that field.
     */
    private static void writeString(Protocol protocol, FieldHeader header, String value) throws ProtocolException {
        if (value != null) {
            protocol.writeFieldBegin(header);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // A record still at key -1 throws here before anything is written, so a partly written
        // struct never reaches the protocol.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // These six primitives have no set flag, so they are written even when 0; a record with
        // key 5 and nothing else still carries chid 0, type 0, value 0, count 0 and time 0.
        protocol.writeFieldBegin(CHID_DESC);
        protocol.writeByte(chid);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(TYPE_DESC);
        protocol.writeByte(type);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(KEY_DESC);
        protocol.writeI32(key);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(VALUE_DESC);
        protocol.writeI32(value);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(COUNT_DESC);
        protocol.writeI32(count);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(TIME_DESC);
        protocol.writeI64(time);
        protocol.writeFieldEnd();
        // When name is null, field 7 is left out and the output goes on to the next non-null
        // string, or straight to the stop byte.
        writeString(protocol, NAME_DESC, name);
        writeString(protocol, HOST_DESC, host);
        writeString(protocol, ANNOTATION_DESC, annotation);
        writeString(protocol, CLIENT_INFO_DESC, clientInfo);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // A field of type 0 is the stop marker and ends the loop.
            FieldHeader field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                // A field whose type does not match its id is skipped, and the member keeps its
                // current value, which on a reused object is the previous read's value.
                case 1: if (field.type == 3) { chid = protocol.readByte(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 2: if (field.type == 3) { type = protocol.readByte(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                // A negative key from the wire is stored as it is and then fails the final
                // validate.
                case 3: if (field.type == 8) { key = protocol.readI32(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 4: if (field.type == 8) { value = protocol.readI32(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 5: if (field.type == 8) { count = protocol.readI32(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 6: if (field.type == 10) { time = protocol.readI64(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 7: if (field.type == 11) { name = protocol.readString(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 8: if (field.type == 11) { host = protocol.readString(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 9: if (field.type == 11) { annotation = protocol.readString(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                case 10: if (field.type == 11) { clientInfo = protocol.readString(); } else { ProtocolUtil.skip(protocol, field.type); } break;
                // Ids this class does not know are skipped by type, so extra fields do not break
                // reading.
                default: ProtocolUtil.skip(protocol, field.type); break;
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // A record without field 3 keeps key -1 on a new object and fails here.
        validate();
    }
}
