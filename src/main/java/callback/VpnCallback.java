package callback;

/**
 * Hears that a flow ended: a panel closed, or the accelerator started or could not start.
 * One method to implement; onFail is the same call for the failure case.
 */
public interface VpnCallback {

    void onDismiss();

    default void onFail() {
        onDismiss();
    }
}
