/*
 * Maps each packet action to the fixed integer, 1 through 10, that stands for it on the wire, and
 * maps such a number back.
 */
package app.proto;

/**
 * What a packet to or from the push service does; it picks the struct its body holds.
 */
public enum ActionType {
    Registration(1),
    UnRegistration(2),
    Subscription(3),
    UnSubscription(4),
    SendMessage(5),
    AckMessage(6),
    SetConfig(7),
    ReportFeedback(8),
    Notification(9),
    Command(10);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    /** The number that stands for this value on the wire. */
    public int getValue() {
        return value;
    }

    /** The value of that number, or null when it is unknown. */
    public static ActionType findByValue(int value) {
        // Linear scan over all ten constants: 6 gives AckMessage, while 0 or 11 gives null, so
        // callers must handle a null result.
        for (ActionType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
