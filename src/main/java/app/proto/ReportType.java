package app.proto;

/**
 * Kinds of collected records; the number is what the collectors use as their type code.
 */
public enum ReportType {
    AppInstallList(4),
    Storage(23),
    AppIsInstalled(24),
    BroadcastActionRestarted(25),
    BroadcastActionChanged(26);

    private final int value;

    ReportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of that number, or null when it is unknown. */
    public static ReportType findByValue(int value) {
        for (ReportType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
