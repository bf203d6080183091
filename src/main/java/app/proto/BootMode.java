/*
 * Lists the two ways of reaching the push service, each with the number that stands for it.
 */
package app.proto;

/**
 * How the client reaches the push service: by starting it with an intent, or by binding to it.
 */
public enum BootMode {
    START(1),
    BIND(2);

    private final int value;

    BootMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
