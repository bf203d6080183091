/*
 * Discards one value of any wire type by reading it through the given Protocol, recursing into
 * structs, maps, sets and lists so nested content is consumed in full. Struct readers call it for
 * field ids they do not know or for fields whose type does not match.
 */
package app.proto;

/**
 * Wire types: 2 bool, 3 byte, 4 double, 6 i16, 8 i32, 10 i64, 11 string/binary, 12 struct,
 * 13 map, 14 set, 15 list. skip reads past one value of a type, for fields a struct does not know.
 */
public final class ProtocolUtil {
    private ProtocolUtil() {
    }

    public static void skip(Protocol protocol, byte type) throws ProtocolException {
        switch (type) {
            case 2: protocol.readBool(); break;
            case 3: protocol.readByte(); break;
            case 4: protocol.readDouble(); break;
            case 6: protocol.readI16(); break;
            case 8: protocol.readI32(); break;
            case 10: protocol.readI64(); break;
            case 11: protocol.readBinary(); break;
            case 12:
                protocol.readStructBegin();
                while (true) {
                    FieldHeader field = protocol.readFieldBegin();
                    // Type 0 is the stop marker that ends a struct's fields.
                    if (field.type == 0) {
                        break;
                    }
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 13: {
                Protocol.MapHeader map = protocol.readMapBegin();
                // Each entry skips a key and then a value, using the types from the map header; a
                // size of 0 reads just the header and the end.
                for (int i = 0; i < map.size; i++) {
                    skip(protocol, map.keyType);
                    skip(protocol, map.valueType);
                }
                protocol.readMapEnd();
                break;
            }
            // Sets and lists share the list header shape, so both are skipped the same way.
            case 14:
            case 15: {
                ListHeader list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                protocol.readListEnd();
                break;
            }
            // Any other type code, including 0 passed directly, fails instead of dropping an
            // unknown number of bytes.
            default:
                throw new ProtocolException("Unknown field type " + type);
        }
    }
}
