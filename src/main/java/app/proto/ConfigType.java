/*
 * Maps the two stored config kinds to their wire numbers and back; findByValue scans all constants
 * and returns null for an unknown number, e.g. 3.
 */
package app.proto;

/**
 * Which stored config a NormalConfig holds.
 */
public enum ConfigType {
    MISC_CONFIG(1),
    PLUGIN_CONFIG(2);

    private final int value;

    ConfigType(int value) {
        this.value = value;
    }

    /** The number that stands for this value on the wire. */
    public int getValue() {
        return value;
    }

    /** The value of that number, or null when it is unknown. */
    public static ConfigType findByValue(int value) {
        for (ConfigType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
