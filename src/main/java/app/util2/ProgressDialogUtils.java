/*
 * Shows progress dialogs while holding the current one in a shared static field. Each show call
 * dismisses the dialog held there, then builds and shows a fresh one for the given activity. The
 * shorthand methods make the dialog cancelable with back but not by a touch outside it.
 */
package app.util2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

public class ProgressDialogUtils
{

    public static ProgressDialog progressDialog;


    public static void showWaiting(Activity activity)
    {
        showProgress( activity, "请稍等……" );
    }

    public static void showProgress(Activity activity, CharSequence message)
    {
        showProgressDialog( activity, null, message, true, false );
    }

    public static void showProgressWithTitle(Activity activity, CharSequence title, CharSequence message)
    {
        showProgressDialog( activity, title, message, true, false );
    }

    public static void dismissProgressDialog()
    {
        if ( progressDialog != null && progressDialog.isShowing() )
        {
            progressDialog.dismiss();
        }
    }

    public static void showProgressDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable, boolean cancelOutsideTouch)
    {
        // For a dead activity the method returns early and leaves any current dialog as it is.
        if ( ActivityUtils.isActivityDead( activity ) )
        {
            return;
        }
        dismissProgressDialog();

        progressDialog = new ProgressDialog( activity );

        // A null or empty title or message is left unset.
        if ( !TextUtils.isEmpty( title ) )
        {
            progressDialog.setTitle( title );
        }
        if ( !TextUtils.isEmpty( message ) )
        {
            progressDialog.setMessage( message );
        }

        progressDialog.setCancelable( cancelable );
        progressDialog.setCanceledOnTouchOutside( cancelOutsideTouch );

        progressDialog.show();
    }

}
