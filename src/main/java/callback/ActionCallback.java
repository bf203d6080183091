package callback;

/**
 * Result of an action with three values: a code, the item the action produced (null on failure)
 * and a message. XiaohaoGiftCardDialog reports a claimed card as (-1, card, "") and a failure as
 * (errorCode, null, msg).
 */
public interface ActionCallback<A, B, C> {
    void onResult(A code, B item, C msg);
}
