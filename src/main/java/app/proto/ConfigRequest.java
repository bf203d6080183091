/*
 * Holds two optional nested NormalConfig structs, miscConfig and pluginConfig, and moves them to
 * and from a Protocol stream. write emits each non-null one under its header and lets the nested
 * struct write itself between field begin and field end. read builds a fresh NormalConfig for each
 * matching header and hands it the stream. No field is required, so validate never throws.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The daily client-config check: the stored misc and plugin config versions.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class ConfigRequest implements MessageBase<ConfigRequest, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("ConfigRequest");
    /**
     * Type code 12 marks a nested struct; read expects it for both ids.
     */
    public static final FieldHeader MISCCONFIG_DESC = new FieldHeader("miscConfig", (byte) 12, (short) 1);
    public static final FieldHeader PLUGINCONFIG_DESC = new FieldHeader("pluginConfig", (byte) 12, (short) 2);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    /**
     * Both fields count as set when non-null, and the setters store the given object itself.
     */
    public NormalConfig miscConfig;
    public NormalConfig pluginConfig;

    public ConfigRequest() {
    }

    public NormalConfig getMiscConfig() {
        return miscConfig;
    }

    public ConfigRequest setMiscConfig(NormalConfig value) {
        this.miscConfig = value;
        return this;
    }

    public boolean isSetMiscConfig() {
        return miscConfig != null;
    }

    public NormalConfig getPluginConfig() {
        return pluginConfig;
    }

    public ConfigRequest setPluginConfig(NormalConfig value) {
        this.pluginConfig = value;
        return this;
    }

    public boolean isSetPluginConfig() {
        return pluginConfig != null;
    }

    /**
     * Empty because no field is required; write and read still call it.
     */
    public void validate() throws ProtocolException {
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        if (isSetMiscConfig()) {
            protocol.writeFieldBegin(MISCCONFIG_DESC);
            // The nested write emits its own struct begin, fields, stop and end, so its bytes sit
            // wholly inside this field.
            miscConfig.write(protocol);
            protocol.writeFieldEnd();
        }
        if (isSetPluginConfig()) {
            protocol.writeFieldBegin(PLUGINCONFIG_DESC);
            pluginConfig.write(protocol);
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
                    if (field.type == 12) {
                        // A new instance each time means a repeated id replaces the earlier struct
                        // instead of merging into it.
                        miscConfig = new NormalConfig();
                        miscConfig.read(protocol);
                    } else {
                        // Skipping a field with the wrong type keeps the stream aligned for the
                        // next header.
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        pluginConfig = new NormalConfig();
                        pluginConfig.read(protocol);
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
        // Nested structs print through their own toString, and unset ones print as null.
        StringBuilder sb = new StringBuilder("ConfigRequest(");
        sb.append("miscConfig:").append(miscConfig);
        sb.append(", pluginConfig:").append(pluginConfig);
        return sb.append(")").toString();
    }
}
