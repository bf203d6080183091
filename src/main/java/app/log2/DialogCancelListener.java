/*
 * Forwards an Android dialog cancel event to the DialogCallback given at construction, calling its
 * no-argument onCancel each time.
 */
package app.log2;

import android.content.DialogInterface;

import support.DialogCallback;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback callback;

    public DialogCancelListener(DialogCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        this.callback.onCancel();
    }
}
