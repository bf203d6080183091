package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A message delivered by the service, with its meta data.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class SendMessageBody implements MessageBase<SendMessageBody, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("SendMessageBody");
    public static final FieldHeader ID_DESC = new FieldHeader("id", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 3);
    public static final FieldHeader TOPIC_DESC = new FieldHeader("topic", (byte) 11, (short) 4);
    public static final FieldHeader METAINFO_DESC = new FieldHeader("metaInfo", (byte) 12, (short) 5);
    public static final FieldHeader PAYLOAD_DESC = new FieldHeader("payload", (byte) 11, (short) 6);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(1);
    public String id;
    public String appId;
    public String packageName;
    public String topic;
    public PushMetaInfo metaInfo;
    public String payload;

    public SendMessageBody() {
    }

    public String getId() {
        return id;
    }

    public SendMessageBody setId(String value) {
        this.id = value;
        return this;
    }

    public boolean isSetId() {
        return id != null;
    }

    public String getAppId() {
        return appId;
    }

    public SendMessageBody setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public SendMessageBody setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getTopic() {
        return topic;
    }

    public SendMessageBody setTopic(String value) {
        this.topic = value;
        return this;
    }

    public boolean isSetTopic() {
        return topic != null;
    }

    public PushMetaInfo getMetaInfo() {
        return metaInfo;
    }

    public SendMessageBody setMetaInfo(PushMetaInfo value) {
        this.metaInfo = value;
        return this;
    }

    public boolean isSetMetaInfo() {
        return metaInfo != null;
    }

    public String getPayload() {
        return payload;
    }

    public SendMessageBody setPayload(String value) {
        this.payload = value;
        return this;
    }

    public boolean isSetPayload() {
        return payload != null;
    }

    public void validate() throws ProtocolException {
        if (!isSetId()) {
            throw new StructValidationException("Required field 'id' was not present! Struct: SendMessageBody");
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
        if (isSetTopic()) {
            protocol.writeFieldBegin(TOPIC_DESC);
            protocol.writeString(topic);
            protocol.writeFieldEnd();
        }
        if (isSetMetaInfo()) {
            protocol.writeFieldBegin(METAINFO_DESC);
            metaInfo.write(protocol);
            protocol.writeFieldEnd();
        }
        if (isSetPayload()) {
            protocol.writeFieldBegin(PAYLOAD_DESC);
            protocol.writeString(payload);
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
                        topic = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 12) {
                        metaInfo = new PushMetaInfo();
                        metaInfo.read(protocol);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        payload = protocol.readString();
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
        StringBuilder sb = new StringBuilder("SendMessageBody(");
        sb.append("id:").append(id);
        sb.append(", appId:").append(appId);
        sb.append(", packageName:").append(packageName);
        sb.append(", topic:").append(topic);
        sb.append(", metaInfo:").append(metaInfo);
        sb.append(", payload:").append(payload);
        return sb.append(")").toString();
    }
}
