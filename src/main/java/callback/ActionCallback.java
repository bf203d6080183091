/*
 * Type parameters let each caller pick the code, data and message types; a lambda can implement
 * it.
 */
package callback;

/**
 * Hears the result of an action: a code, the data it produced (null on failure) and a message.
 * (The gift-card dialog reports a received card as (-1, card, "") and a failure as
 * (errorCode, null, msg).)
 */
public interface ActionCallback<C, D, M> {

    void onResult(C code, D data, M msg);
}
