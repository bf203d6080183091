/*
 * Callback that receives the committed text and key codes reported by DeviceInputConnection.
 */
package com.nortetec.play.localinput.connection;

public interface ConnectionListener {
    void commitText(CharSequence text,  int newCursorPosition);

    void onKey(int code);

}
