/*
 * A bare View that declares itself a text editor so an input method can bind to it. When the
 * framework asks for an input connection, it returns the DeviceInputConnection set through
 * setConnectionHelper.
 */
package com.nortetec.play.localinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.nortetec.play.localinput.connection.DeviceInputConnection;

public class DeviceInputEditText extends View {

    private DeviceInputConnection connectionHelper;

    public DeviceInputEditText(Context context) {
        super(context);
    }

    public DeviceInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true marks this non-EditText view as accepting text, which is needed before
        // the keyboard will attach to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for plain text input and turns off the full-screen extracted editor that keyboards
        // may otherwise show in landscape.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        if (connectionHelper != null) {
            return connectionHelper;
        }
        // With no helper set, View's default gives no input connection.
        return super.onCreateInputConnection(outAttrs);
    }

    public void setConnectionHelper(DeviceInputConnection connectionHelper) {
        this.connectionHelper = connectionHelper;
    }
}
