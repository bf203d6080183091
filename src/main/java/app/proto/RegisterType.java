package app.proto;

/**
 * Why a registration is sent: Init for the first registration of an app.
 */
public enum RegisterType {
    Init(1);

    private final int value;

    RegisterType(int value) {
        this.value = value;
    }

    /** The number that stands for this value on the wire. */
    public int getValue() {
        return value;
    }

    /** The value of that number, or null when it is unknown. */
    public static RegisterType findByValue(int value) {
        for (RegisterType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
