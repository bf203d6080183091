/*
 * Holds a required list of CacheRecord items and moves it to and from a Protocol stream. write
 * checks that the list is non-null, writes a list header with element code 12, a nested struct,
 * and the count, then lets each record write itself. read builds the list from the header's count,
 * reading one new CacheRecord per slot. An empty list is allowed; only null fails validation.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cached records uploaded together under the data-collection command.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class DataCollectionPayload implements MessageBase<DataCollectionPayload, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("DataCollectionPayload");
    public static final FieldHeader RECORDS_DESC = new FieldHeader("records", (byte) 15, (short) 1);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * Held by reference: setRecords stores the caller's list, and read replaces it with a new
     * ArrayList.
     */
    public List<CacheRecord> records;

    public DataCollectionPayload() {
    }

    public List<CacheRecord> getRecords() {
        return records;
    }

    public DataCollectionPayload setRecords(List<CacheRecord> value) {
        this.records = value;
        return this;
    }

    public boolean isSetRecords() {
        return records != null;
    }

    public void validate() throws ProtocolException {
        if (!isSetRecords()) {
            throw new StructValidationException("Required field 'records' was not present! Struct: DataCollectionPayload");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetRecords()) {
            protocol.writeFieldBegin(RECORDS_DESC);
            // The count comes from records.size() before the loop, so the list must not change
            // while write runs, or the reader would misread the bytes that follow.
            protocol.writeListBegin(new ListHeader((byte) 12, records.size()));
            for (CacheRecord item : records) {
                item.write(protocol);
            }
            protocol.writeListEnd();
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
                    if (field.type == 15) {
                        ListHeader list = protocol.readListBegin();
                        // Sized to the declared count so adding never grows the array.
                        records = new ArrayList<CacheRecord>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            CacheRecord item = new CacheRecord();
                            // Each record reads its own struct from the stream in turn, so list
                            // order is wire order.
                            item.read(protocol);
                            records.add(item);
                        }
                        protocol.readListEnd();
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
        // Input without field 1 leaves records as it was before read, so on a new instance it is
        // still null and this throws.
        validate();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DataCollectionPayload(");
        sb.append("records:").append(records);
        return sb.append(")").toString();
    }
}
