/*
 * Lets a one-argument lambda serve as a dialog button listener: the default onClick passes only
 * the dialog on and drops the button index.
 */
package sdk.mini.ui.agreement.listener;

import android.content.DialogInterface;

/**
 * The agree button of the user agreement dialog; written as a lambda taking the dialog.
 */
@FunctionalInterface
public interface AgreeListener extends DialogInterface.OnClickListener {

    void onAgree(DialogInterface dialog);

    @Override
    default void onClick(DialogInterface dialog, int which) {
        onAgree(dialog);
    }
}
