/*
 * Turns input method calls into listener events. Composing text is held in pendingText and only
 * reported when text is committed, composing finishes, or a key goes down. As a result the
 * listener sees a finished word once instead of each step of its composition. A one-character
 * backspace is reported as a delete key code.
 */
package com.nortetec.play.localinput.connection;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import com.baidu.armvm.log.DebugLog;
import com.nortetec.play.localinput.DeviceInputEditText;

public class DeviceInputConnection extends BaseInputConnection {


    private ConnectionListener listener;
    /**
     * Holds the last composing or committed text not yet passed to the listener; it is cleared
     * only after a successful flush.
     */
    private String pendingText = null;

    public DeviceInputConnection(DeviceInputEditText targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        super.commitText(text, newCursorPosition);
        pendingText = text.toString();
        DebugLog.debug("InputConnection", "newCursorPosition: text:" + pendingText + " newCursorPosition" + newCursorPosition);

        flushPendingText();
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        DebugLog.debug("InputConnection", "deleteSurroundingText" + " beforeLength=" + beforeLength + " afterLength=" + afterLength);
        // Only a single-character delete before the cursor maps to KEYCODE_DEL. Any other deletion
        // is acknowledged but produces no event, and super is not called.
        if (beforeLength == 1 && afterLength == 0) {
            if (listener != null) {
                listener.onKey(KeyEvent.KEYCODE_DEL);
            }
        }
        return true;
    }

    @Override
    public boolean finishComposingText() {
        super.finishComposingText();
        DebugLog.debug("InputConnection", "finishComposingText:" + pendingText);
        flushPendingText();
        // Returns false even after flushing the pending text.
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        super.sendKeyEvent(event);
        DebugLog.debug("InputConnection", "sendKeyEvent:" + "action " + event.getAction() + " event code " + event.getKeyCode());
        // Only key-down events reach the listener; key-up events go only to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Flushing first keeps the order intact: composing "hi" and then pressing Enter
            // reports the text "hi" first and KEYCODE_ENTER second.
            flushPendingText();
            if (listener != null) {
                listener.onKey(event.getKeyCode());
            }

        }
        return true;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        super.setComposingText(text, newCursorPosition);
        DebugLog.debug("InputConnection", "setComposingText:" + text.toString() + "  newCursorPosition:" + newCursorPosition);
        // Replaces rather than appends, since each call carries the whole composing region: "h"
        // followed by "hi" leaves "hi" pending.
        pendingText = text.toString();
        return true;
    }


    private void flushPendingText() {
        // isEmpty covers both null and "". If no listener is set, the text stays pending until a
        // later flush finds one.
        if (!TextUtils.isEmpty(pendingText) && listener != null) {
            listener.commitText(pendingText, 1);
            pendingText = null;
        }
    }

}
