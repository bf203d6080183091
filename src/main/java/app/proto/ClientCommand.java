/*
 * Two command constants, each carrying in value the lowercase string that is reported instead of
 * the enum name.
 */
package app.proto;

/**
 * Names of the commands reported to the app's push receiver (MiPushCommandMessage.command).
 */
public enum ClientCommand {
    COMMAND_REGISTER("register"),
    COMMAND_UNREGISTER("unregister");

    public final String value;

    ClientCommand(String value) {
        this.value = value;
    }
}
