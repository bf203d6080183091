/*
 * Connects a soft keyboard to a custom view and passes on what the keyboard produces to an
 * InputListener. The constructor creates a DeviceInputConnection for the view and registers itself
 * as that connection's listener. attach then gives the connection to the view, focuses the view
 * and asks the input method to show. Committed text is forwarded as a string, but only the delete
 * and enter key codes reach the listener.
 */
package com.nortetec.play.localinput;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nortetec.play.localinput.connection.ConnectionListener;
import com.nortetec.play.localinput.connection.DeviceInputConnection;

public class DeviceInputController implements ConnectionListener {

    public interface InputListener {
        void onText(String text);

        void onKey(int code);
    }


    private DeviceInputConnection connection;
    private DeviceInputEditText inputView;
    private InputListener listener;

    public DeviceInputController(DeviceInputEditText inputView, InputListener listener) {
        this.inputView = inputView;
        this.listener = listener;
        this.connection = new DeviceInputConnection(inputView, false);
        connection.setListener(this);
    }

    /**
     * Call this after construction; until then the view's onCreateInputConnection falls back to
     * View's default connection instead of this one.
     */
    public void attach() {
        inputView.setConnectionHelper(connection);
        inputView.requestFocus();
        showSoftInput(inputView);
    }


    public void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view must be focusable and focused, or the input method manager will not show
            // the keyboard for it.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void commitText(CharSequence text, int newCursorPosition) {
        if (listener != null) {
            listener.onText(text.toString());
        }
    }

    @Override
    public void onKey(int code) {
        // Every key code except delete and enter is dropped here.
        if (code == KeyEvent.KEYCODE_DEL || code == KeyEvent.KEYCODE_ENTER) {
            if (listener != null) {
                listener.onKey(code);
            }
        }
    }
}
