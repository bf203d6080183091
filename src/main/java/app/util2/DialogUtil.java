/*
 * Shows alert, confirm, list and custom-layout dialogs for an activity, and keeps at most one of
 * them tracked in the shared static currentDialog. Every public show method leads into showDialog,
 * showDialogWithLabels, showListDialog or showLayoutDialog. Each of those returns early when
 * ActivityUtils reports the activity dead, dismisses whatever currentDialog still shows, builds a
 * new dialog with AlertDialog.Builder, stores it in currentDialog and shows it. The convenience
 * overloads differ only in the title, message, listeners and cancelable flag they pass, and they
 * pass a no-op listener wherever a button should appear without an action.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * Holds the last dialog shown by any method here; each show method overwrites it after
     * dismissing the previous one, and it still points at a dialog after that dialog has closed.
     */
    public static AlertDialog currentDialog;

    public static void showMessage(final Activity activity, CharSequence message) {
        // The empty listener is needed because showDialog adds the OK button only for a non-null
        // listener; the button then just closes the dialog, and the null cancel listener leaves
        // out the Cancel button.
        showDialog(activity, null, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null, true);
    }

    public static void showConfirm(final Activity activity, CharSequence message, DialogInterface.OnClickListener ok) {
        // The empty cancel listener makes the Cancel button appear with no action beyond closing,
        // while ok receives the positive click.
        showDialog(activity, null, message, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, true);
    }

    public static void showTwoButtonDialog(final Activity activity, CharSequence message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        showDialog(activity, null, message, ok, cancel, true);
    }


    public static void showTitledMessage(final Activity activity, CharSequence title, CharSequence message) {
        showDialog(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null, true);
    }

    /**
     * cancelable governs only the back key; touching outside never closes the dialog, because
     * showDialog always turns that off.
     */
    public static void showCancelableDialog(final Activity activity, CharSequence message, DialogInterface.OnClickListener ok, boolean cancelable) {
        showDialog(activity, null, message, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, cancelable);
    }

    public static void showPositiveDialog(final Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener ok) {
        showDialog(activity, title, message, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, true);
    }

    public static void showDialogWithButtons(final Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        showDialog(activity, title, message, ok, cancel, true);
    }

    /**
     * Follows the same flow as showDialog but with caller-supplied button labels; a label is used
     * only when its click listener is non-null, so a null okClick drops the positive button
     * whatever ok holds.
     */
    public static void showDialogWithLabels(final Activity activity, CharSequence title, CharSequence message, String ok, DialogInterface.OnClickListener okClick, String cancel, DialogInterface.OnClickListener cancelClick, boolean cancelable) {
        if (ActivityUtils.isActivityDead(activity)) return;

        // Dismissed before building so that a new dialog never stacks on top of one this class is
        // still showing.
        dismissDialog();


        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (title != null)
            builder.setTitle(title);

        if (message != null)
            builder.setMessage(message);

        if (okClick != null) {
            builder.setPositiveButton(ok, okClick);
        }

        if (cancelClick != null) {
            builder.setNegativeButton(cancel, cancelClick);
        }

        // Created rather than shown straight from the builder, so the cancel flags are applied to
        // the stored dialog before show().
        currentDialog = builder.create();
        currentDialog.setCancelable(cancelable);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
    }

    /**
     * A null title or message is left off, and each button appears only for a non-null listener,
     * labelled with the platform's ok and cancel strings; cancelable governs the back key, while
     * outside touches are always ignored.
     */
    public static void showDialog(final Activity activity, CharSequence title, CharSequence message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, boolean cancelable) {

        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }

        dismissDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        if (title != null)
            builder.setTitle(title);

        if (message != null)
            builder.setMessage(message);

        if (ok != null) {
            builder.setPositiveButton(android.R.string.ok, ok);
        }

        if (cancel != null) {
            builder.setNegativeButton(android.R.string.cancel, cancel);
        }

        currentDialog = builder.create();
        currentDialog.setCancelable(cancelable);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
    }

    /**
     * Closes the tracked dialog only if it is visible and does nothing when none is shown; any
     * exception from dismiss is swallowed, so the show methods can call this unconditionally.
     */
    public static void dismissDialog() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shows items as a tappable list with no title or buttons, and itemClickListener receives the
     * tapped index as which; the cancel settings are not touched, so the builder defaults stay in
     * effect.
     */
    public static void showListDialog(Activity activity, CharSequence[] items, DialogInterface.OnClickListener itemClickListener) {

        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }

        dismissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(items, itemClickListener);

        currentDialog = builder.create();
        currentDialog.show();
    }

    public static void showLayoutDialog(Activity activity, int id, final LayoutCallback callback) {
        if (ActivityUtils.isActivityDead(activity)) return;

        dismissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        currentDialog = builder.create();
        // The window content is replaced only after show(), because the dialog installs its own
        // alert layout while showing, and an earlier setContentView would be overwritten by it.
        currentDialog.show();
        Window window = currentDialog.getWindow();
        window.setContentView(id);
        // A transparent window background lets the layout's own background and shape show in place
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Called last, once the layout is in window, so the callback can find views with
        // window.findViewById and attach listeners to them.
        callback.onLayoutReady(window);
    }

    /** The confirm button of a dialog: onConfirm is called when it is pressed. */
    public interface PositiveDialogListener extends DialogInterface.OnClickListener {
        void onConfirm();

        /**
         * Lets a PositiveDialogListener be passed wherever an OnClickListener is expected, such as
         * an ok parameter, while implementers write only onConfirm; the dialog and which arguments
         * are dropped.
         */
        @Override
        default void onClick(DialogInterface dialog, int which) {
            onConfirm();
        }
    }

    /**
     * Receives the dialog window after showLayoutDialog has set its content.
     */
    public interface LayoutCallback {
        void onLayoutReady(Window window);
    }

    public static void showNetworkError(Activity activity) {
        // Uses a fixed title and message; pressing OK finishes the activity.
        showDialogAndFinish(activity, "数据加载失败", "亲，您的网络不太顺畅哦~");
    }

    /**
     * Shows a non-cancelable dialog whose only button finishes the activity, so neither the back
     * key nor an outside tap can close it and return to the activity.
     */
    public static void showDialogAndFinish(final Activity activity, CharSequence title, CharSequence message) {
        showDialog(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Checked again at click time, because the activity may have been destroyed while
                // the dialog was open.
                if (!ActivityUtils.isActivityDead(activity)) {
                    activity.finish();
                }

            }
        }, null, false);
    }
}
