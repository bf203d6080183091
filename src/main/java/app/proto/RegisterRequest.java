/*
 * Carries a registration request's twelve fields and reads and writes them through a Protocol.
 * write first calls validate, which insists on requestId and appId, then emits every set field in
 * ascending id from 1 to 12, followed by the stop marker. read accepts fields in any order, skips
 * unknown ids and wrong types, and validates once the struct end is read. Strings and the
 * registerType enum count as set when non-null. The three int fields appVersionCode, sdkCode and
 * miuiVersionCode use bits 0, 1 and 2 of setFields.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registration of an app (hybrid register) with its credentials and versions.
 * <p>Written with the binary protocol: each set field as its type, id and value, then a stop
 * byte. Unset optional fields are left out; a missing required field fails read and write.
 */
public class RegisterRequest implements MessageBase<RegisterRequest, String> {
    public static final StructHeader STRUCT_DESC = new StructHeader("RegisterRequest");
    public static final FieldHeader REQUESTID_DESC = new FieldHeader("requestId", (byte) 11, (short) 1);
    public static final FieldHeader APPID_DESC = new FieldHeader("appId", (byte) 11, (short) 2);
    public static final FieldHeader APPKEY_DESC = new FieldHeader("appKey", (byte) 11, (short) 3);
    public static final FieldHeader PACKAGENAME_DESC = new FieldHeader("packageName", (byte) 11, (short) 4);
    public static final FieldHeader NONCE_DESC = new FieldHeader("nonce", (byte) 11, (short) 5);
    public static final FieldHeader APPVERSIONNAME_DESC = new FieldHeader("appVersionName", (byte) 11, (short) 6);
    public static final FieldHeader APPVERSIONCODE_DESC = new FieldHeader("appVersionCode", (byte) 8, (short) 7);
    public static final FieldHeader SDKVERSION_DESC = new FieldHeader("sdkVersion", (byte) 11, (short) 8);
    public static final FieldHeader SDKCODE_DESC = new FieldHeader("sdkCode", (byte) 8, (short) 9);
    public static final FieldHeader REGISTERTYPE_DESC = new FieldHeader("registerType", (byte) 8, (short) 10);
    public static final FieldHeader DEVICEID_DESC = new FieldHeader("deviceId", (byte) 11, (short) 11);
    public static final FieldHeader MIUIVERSIONCODE_DESC = new FieldHeader("miuiVersionCode", (byte) 8, (short) 12);

    /** Which primitive fields are set, by position in the field list. */
    public BitSet setFields = new BitSet(3);
    /**
     * Required: validate throws a StructValidationException when this or appId is null, whether
     * writing or after reading.
     */
    public String requestId;
    public String appId;
    public String appKey;
    public String packageName;
    public String nonce;
    public String appVersionName;
    public int appVersionCode;
    public String sdkVersion;
    public int sdkCode;
    /**
     * Sent as an int through getValue and turned back into the enum with findByValue on read; a
     * null here leaves the field off the wire.
     */
    public RegisterType registerType;
    public String deviceId;
    public int miuiVersionCode;

    public RegisterRequest() {
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Setters return this so a request can be built in one chained expression. Passing null to a
     * string setter makes that field unset again.
     */
    public RegisterRequest setRequestId(String value) {
        this.requestId = value;
        return this;
    }

    public boolean isSetRequestId() {
        return requestId != null;
    }

    public String getAppId() {
        return appId;
    }

    public RegisterRequest setAppId(String value) {
        this.appId = value;
        return this;
    }

    public boolean isSetAppId() {
        return appId != null;
    }

    public String getAppKey() {
        return appKey;
    }

    public RegisterRequest setAppKey(String value) {
        this.appKey = value;
        return this;
    }

    public boolean isSetAppKey() {
        return appKey != null;
    }

    public String getPackageName() {
        return packageName;
    }

    public RegisterRequest setPackageName(String value) {
        this.packageName = value;
        return this;
    }

    public boolean isSetPackageName() {
        return packageName != null;
    }

    public String getNonce() {
        return nonce;
    }

    public RegisterRequest setNonce(String value) {
        this.nonce = value;
        return this;
    }

    public boolean isSetNonce() {
        return nonce != null;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public RegisterRequest setAppVersionName(String value) {
        this.appVersionName = value;
        return this;
    }

    public boolean isSetAppVersionName() {
        return appVersionName != null;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Setting the bit is what makes write emit field 7. The bit is never cleared here, so a value
     * once set, even 0, is always sent.
     */
    public RegisterRequest setAppVersionCode(int value) {
        this.appVersionCode = value;
        setFields.set(0, true);
        return this;
    }

    public boolean isSetAppVersionCode() {
        return setFields.get(0);
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public RegisterRequest setSdkVersion(String value) {
        this.sdkVersion = value;
        return this;
    }

    public boolean isSetSdkVersion() {
        return sdkVersion != null;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    /**
     * Example: setSdkCode(0) sets bit 1, so isSetSdkCode becomes true and write emits field 9 as a
     * 32-bit int holding 0. A fresh request writes no field 9 at all.
     */
    public RegisterRequest setSdkCode(int value) {
        this.sdkCode = value;
        setFields.set(1, true);
        return this;
    }

    public boolean isSetSdkCode() {
        return setFields.get(1);
    }

    public RegisterType getRegisterType() {
        return registerType;
    }

    public RegisterRequest setRegisterType(RegisterType value) {
        this.registerType = value;
        return this;
    }

    public boolean isSetRegisterType() {
        return registerType != null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public RegisterRequest setDeviceId(String value) {
        this.deviceId = value;
        return this;
    }

    public boolean isSetDeviceId() {
        return deviceId != null;
    }

    public int getMiuiVersionCode() {
        return miuiVersionCode;
    }

    /**
     * Uses bit 2. The positions 0, 1 and 2 follow the order of the int fields and must stay
     * distinct, or setting one would make another appear set.
     */
    public RegisterRequest setMiuiVersionCode(int value) {
        this.miuiVersionCode = value;
        setFields.set(2, true);
        return this;
    }

    public boolean isSetMiuiVersionCode() {
        return setFields.get(2);
    }

    /**
     * Only requestId and appId are checked, so every other field may be absent. An empty string
     * passes because only null counts as missing.
     */
    public void validate() throws ProtocolException {
        if (!isSetRequestId()) {
            throw new StructValidationException("Required field 'requestId' was not present! Struct: RegisterRequest");
        }
        if (!isSetAppId()) {
            throw new StructValidationException("Required field 'appId' was not present! Struct: RegisterRequest");
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Validating before writeStructBegin means a request missing requestId or appId throws
        // before anything of it is written.
        validate();
        protocol.writeStructBegin(STRUCT_DESC);
        // Example: a request with only requestId "r1" and appId "a" set writes field 1 and field 2
        // as strings, then the stop marker, and nothing for the ten unset fields.
        if (isSetRequestId()) {
            protocol.writeFieldBegin(REQUESTID_DESC);
            protocol.writeString(requestId);
            protocol.writeFieldEnd();
        }
        if (isSetAppId()) {
            protocol.writeFieldBegin(APPID_DESC);
            protocol.writeString(appId);
            protocol.writeFieldEnd();
        }
        if (isSetAppKey()) {
            protocol.writeFieldBegin(APPKEY_DESC);
            protocol.writeString(appKey);
            protocol.writeFieldEnd();
        }
        if (isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGENAME_DESC);
            protocol.writeString(packageName);
            protocol.writeFieldEnd();
        }
        if (isSetNonce()) {
            protocol.writeFieldBegin(NONCE_DESC);
            protocol.writeString(nonce);
            protocol.writeFieldEnd();
        }
        if (isSetAppVersionName()) {
            protocol.writeFieldBegin(APPVERSIONNAME_DESC);
            protocol.writeString(appVersionName);
            protocol.writeFieldEnd();
        }
        if (isSetAppVersionCode()) {
            protocol.writeFieldBegin(APPVERSIONCODE_DESC);
            protocol.writeI32(appVersionCode);
            protocol.writeFieldEnd();
        }
        if (isSetSdkVersion()) {
            protocol.writeFieldBegin(SDKVERSION_DESC);
            protocol.writeString(sdkVersion);
            protocol.writeFieldEnd();
        }
        if (isSetSdkCode()) {
            protocol.writeFieldBegin(SDKCODE_DESC);
            protocol.writeI32(sdkCode);
            protocol.writeFieldEnd();
        }
        // The enum goes out through its integer value with type 8, matching REGISTERTYPE_DESC and
        // the type read expects for id 10.
        if (isSetRegisterType()) {
            protocol.writeFieldBegin(REGISTERTYPE_DESC);
            protocol.writeI32(registerType.getValue());
            protocol.writeFieldEnd();
        }
        if (isSetDeviceId()) {
            protocol.writeFieldBegin(DEVICEID_DESC);
            protocol.writeString(deviceId);
            protocol.writeFieldEnd();
        }
        if (isSetMiuiVersionCode()) {
            protocol.writeFieldBegin(MIUIVERSIONCODE_DESC);
            protocol.writeI32(miuiVersionCode);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // No field is reset before reading, so an instance read twice keeps values from the first
        // stream that the second leaves out.
        protocol.readStructBegin();
        while (true) {
            FieldHeader field = protocol.readFieldBegin();
            // Type 0 is the stop marker from writeFieldStop and ends the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Each known id is read only when its type matches the one write uses;
                    // otherwise the value is skipped and the field keeps its prior value.
                    if (field.type == 11) {
                        requestId = protocol.readString();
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
                        appKey = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        packageName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        nonce = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        appVersionName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        // Goes through the setter so bit 0 is marked; assigning the field directly
                        // would leave the value unsent on a later write.
                        setAppVersionCode(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 11) {
                        sdkVersion = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 8) {
                        setSdkCode(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 8) {
                        // The integer is mapped back to the enum by findByValue and whatever that
                        // returns is stored; if it is null, the field counts as unset.
                        registerType = RegisterType.findByValue(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 11) {
                        deviceId = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 8) {
                        // The setter marks bit 2, as the setters do for the other two int fields
                        // at ids 7 and 9.
                        setMiuiVersionCode(protocol.readI32());
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Unknown ids are skipped by type so that fields added by the sender do not break
                // parsing of this struct.
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Runs for every field, including skipped ones, so each readFieldBegin stays paired
            // with a readFieldEnd.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Runs after readStructEnd, so the whole struct has been consumed even when a required
        // field is missing and this throws.
        validate();
    }

    @Override
    public String toString() {
        // Lists all twelve fields regardless of set state: unset strings and registerType show as
        // null, and unset ints as 0.
        StringBuilder sb = new StringBuilder("RegisterRequest(");
        sb.append("requestId:").append(requestId);
        sb.append(", appId:").append(appId);
        sb.append(", appKey:").append(appKey);
        sb.append(", packageName:").append(packageName);
        sb.append(", nonce:").append(nonce);
        sb.append(", appVersionName:").append(appVersionName);
        sb.append(", appVersionCode:").append(appVersionCode);
        sb.append(", sdkVersion:").append(sdkVersion);
        sb.append(", sdkCode:").append(sdkCode);
        sb.append(", registerType:").append(registerType);
        sb.append(", deviceId:").append(deviceId);
        sb.append(", miuiVersionCode:").append(miuiVersionCode);
        return sb.append(")").toString();
    }
}
