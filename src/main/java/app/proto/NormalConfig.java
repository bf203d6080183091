/*
 * Holds a versioned list of ConfigItem entries plus an optional ConfigType. It reads and writes
 * them as a struct through Protocol, with field ids 1 (i32 version), 2 (list of structs) and 3
 * (i32 type). read loops over field headers until the stop field and skips unknown ids or
 * mismatched wire types, then requires version and configItems. write validates first and emits
 * the fields in id order. compareToTyped and deepEquals compare field by field, and a BitSet
 * tracks whether version was assigned, because an int cannot be null.
 */
package app.proto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class NormalConfig
    implements MessageBase, Serializable, Cloneable
{

    public static final StructHeader STRUCT_DESC = new StructHeader("NormalConfig");
    /**
     * Wire type codes used here are 8 for the i32 fields and 15 for the list, and read checks for
     * the same codes.
     */
    public static final FieldHeader FIELD_VERSION_DESC = new FieldHeader("", (byte)8, (short)1);
    public static final FieldHeader FIELD_ITEMS_DESC = new FieldHeader("", (byte)15, (short)2);
    public static final FieldHeader FIELD_TYPE_DESC = new FieldHeader("", (byte)8, (short)3);
    // bit 0 records whether version has been assigned
    public BitSet setFields;
    /**
     * Counts as present only after setVersionSet(true) runs; otherwise the default 0 can't be told
     * apart from a real zero.
     */
    public int version;
    /**
     * Required: validate rejects null, so both write and read fail without it.
     */
    public List<ConfigItem> configItems;
    public ConfigType type;

    public NormalConfig()
    {
        setFields = new BitSet(1);
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersionSet(boolean flag)
    {
        setFields.set(0, flag);
    }

    public boolean isSetVersion()
    {
        return setFields.get(0);
    }

    public int compareTo(Object obj)
    {
        return compareToTyped((NormalConfig)obj);
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj instanceof NormalConfig)
        {
            return deepEquals((NormalConfig)obj);
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // A constant hash keeps equal objects hashing equally, but every instance lands in the
        // same bucket.
        return 0;
    }

    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("NormalConfig(");
        stringbuilder.append("version:");
        stringbuilder.append(version);
        stringbuilder.append(", ");
        stringbuilder.append("configItems:");
        if (configItems == null)
        {
            stringbuilder.append("null");
        } else
        {
            stringbuilder.append(configItems);
        }
        // Type is printed only when present, while version is printed even if it was never set.
        if (hasType())
        {
            stringbuilder.append(", ");
            stringbuilder.append("type:");
            if (type == null)
            {
                stringbuilder.append("null");
            } else
            {
                stringbuilder.append(type);
            }
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    public int compareToTyped(NormalConfig normalconfig)
    {
        // Objects of different classes are ordered by class name. Otherwise each field compares
        // presence first (absent sorts before present), then value, and stops at the first
        // difference.
        if (!getClass().equals(normalconfig.getClass()))
        {
            return getClass().getName().compareTo(normalconfig.getClass().getName());
        }
        int i = Boolean.valueOf(isSetVersion()).compareTo(Boolean.valueOf(normalconfig.isSetVersion()));
        if (i != 0)
        {
            return i;
        }
        if (isSetVersion())
        {
            // Example: with both versions set, 3 against 5 returns a negative value before the
            // lists are compared.
            i = CompareUtil.compareInts(version, normalconfig.version);
            if (i != 0)
            {
                return i;
            }
        }
        i = Boolean.valueOf(isSetConfigItems()).compareTo(Boolean.valueOf(normalconfig.isSetConfigItems()));
        if (i != 0)
        {
            return i;
        }
        if (isSetConfigItems())
        {
            i = CompareUtil.compareLists(configItems, normalconfig.configItems);
            if (i != 0)
            {
                return i;
            }
        }
        i = Boolean.valueOf(hasType()).compareTo(Boolean.valueOf(normalconfig.hasType()));
        if (i != 0)
        {
            return i;
        }
        if (hasType())
        {
            i = CompareUtil.compareObjects(type, normalconfig.type);
            if (i != 0)
            {
                return i;
            }
        }
        return 0;
    }

    public boolean isSetConfigItems()
    {
        return configItems != null;
    }

    public ConfigType getType()
    {
        return type;
    }

    public boolean hasType()
    {
        return type != null;
    }

    public void validate()
        throws StructValidationException
    {
        if (configItems == null)
        {
            // Only configItems is checked here; version presence is enforced separately in read.
            throw new StructValidationException((new StringBuilder("Required field 'configItems' was not present! Struct: ")).append(toString()).toString());
        } else
        {
            return;
        }
    }

    public void read(Protocol protocol)
        throws ProtocolException
    {
        protocol.readStructBegin();
        while (true)
        {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 marks the stop field, and only then are required fields checked, so a stream
            // missing version fails after the whole struct has been consumed.
            if (field.type == 0)
            {
                protocol.readStructEnd();
                if (isSetVersion())
                {
                    validate();
                    return;
                } else
                {
                    throw new StructValidationException((new StringBuilder("Required field 'version' was not found in serialized data! Struct: ")).append(toString()).toString());
                }
            }
            switch (field.id)
            {
            case 1:
                if (field.type == 8)
                {
                    version = protocol.readI32();
                    setVersionSet(true);
                } else
                {
                    // A known id with the wrong wire type is skipped rather than rejected, which
                    // leaves version unset.
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 15)
                {
                    ListHeader listheader = protocol.readListBegin();
                    // A new list sized from the header replaces any earlier one, and each element
                    // reads itself from the same protocol.
                    configItems = new ArrayList(listheader.size);
                    for (int i = 0; i < listheader.size; i++)
                    {
                        ConfigItem configitem = new ConfigItem();
                        configitem.read(protocol);
                        configItems.add(configitem);
                    }

                    protocol.readListEnd();
                } else
                {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 8)
                {
                    // The value is mapped through ConfigType.findByValue; no presence bit is kept,
                    // so hasType just tests for null.
                    type = ConfigType.findByValue(protocol.readI32());
                } else
                {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                ProtocolUtil.skip(protocol, field.type);
                break;
            }
            protocol.readFieldEnd();
        }
    }

    public void write(Protocol protocol)
        throws ProtocolException
    {
        // Validation comes before any output, so a missing configItems throws before a partial
        // struct is written.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        protocol.writeFieldBegin(FIELD_VERSION_DESC);
        // Version is always written, whether or not its set bit is on.
        protocol.writeI32(version);
        protocol.writeFieldEnd();
        if (configItems != null)
        {
            protocol.writeFieldBegin(FIELD_ITEMS_DESC);
            // The header carries element code 12 and the size, which read uses as its loop count.
            protocol.writeListBegin(new ListHeader((byte)12, configItems.size()));
            for (ConfigItem configitem : configItems)
            {
                configitem.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (type != null && hasType())
        {
            protocol.writeFieldBegin(FIELD_TYPE_DESC);
            protocol.writeI32(type.getValue());
            protocol.writeFieldEnd();
        }
        // The stop field ends the struct; read depends on it to leave its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public boolean deepEquals(NormalConfig normalconfig)
    {
        if (normalconfig != null)
        {
            // Compares version values directly and ignores whether the set bit is on.
            if (version != normalconfig.version)
            {
                return false;
            }
            boolean flag = isSetConfigItems();
            boolean flag1 = normalconfig.isSetConfigItems();
            // Lists match when both are null, or both are present and equal element by element;
            // type follows the same rule.
            if (!flag && !flag1 || flag && flag1 && configItems.equals(normalconfig.configItems))
            {
                flag = hasType();
                flag1 = normalconfig.hasType();
                if (!flag && !flag1 || flag && flag1 && type.equals(normalconfig.type))
                {
                    return true;
                }
            }
        }
        return false;
    }


}
