/*
 * Lists the supported assembled push providers, each with a fixed numeric code.
 */
package app.push;

/**
 * Push Types
 */
public enum PushType {
    ASSEMBLE_PUSH_HUAWEI(0x01),
    ASSEMBLE_PUSH_FCM(0X02),
    ASSEMBLE_PUSH_COS(0X03),
    ASSEMBLE_PUSH_FTOS(0X04);

    public int code;

    PushType(int code) {
        this.code = code;
    }
}
