package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Header of every packet: protocol version and the sender's id.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class RequestHeader implements MessageBase<RequestHeader, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("RequestHeader");
    public static final FieldHeader VERSION_DESC = new FieldHeader("version", (byte) 10, (short) 1);
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 2);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public Long version;
    public String id;

    public RequestHeader() {
    }

    public Long getVersion() {
        return version;
    }

    public RequestHeader setVersion(Long value) {
        this.version = value;
        return this;
    }

    public boolean isSetVersion() {
        return version != null;
    }

    public String getId() {
        return id;
    }

    public RequestHeader setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetVersion()) {
            protocol.writeFieldBegin(VERSION_DESC);
            protocol.writeI64(version);
            protocol.writeFieldEnd();
        }
        if (isSetId()) {
            protocol.writeFieldBegin(ID_DESC);
            protocol.writeString(id);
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
                    if (field.type == 10) {
                        version = protocol.readI64();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        id = protocol.readString();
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
        StringBuilder sb = new StringBuilder("RequestHeader(");
        sb.append("version:").append(version);
        sb.append(", id:").append(id);
        return sb.append(")").toString();
    }
}
