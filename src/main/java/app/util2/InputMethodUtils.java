/*
 * Static helpers over the system InputMethodManager that find an input-method id, hide or show the
 * soft keyboard for a view, and open the system keyboard picker. Each method fetches the manager
 * from its context on every call, so no state is shared between calls. Only showSoftInput is
 * asynchronous: it posts its work to the view with a 50 ms delay.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.util.List;

public class InputMethodUtils
{

    public static final String TAG = "o00Oo0";

    public static String getFirstEnabledInputMethodId(@NonNull Context context)
    {
        InputMethodManager im = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
        List<InputMethodInfo> inputMethodList = im.getEnabledInputMethodList();

        // A null or empty enabled list returns null, so callers must cope with having no id.
        if ( inputMethodList == null || inputMethodList.size() < 1 )
        {
            return null;
        }

        return inputMethodList.get( 0 ).getId();
    }

    public static String getInputMethodIdByPackage(@NonNull Context context, @NonNull String packageName)
    {
        InputMethodManager im = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
        // This list holds every installed input method, enabled or not, so the id found may belong
        // to a disabled keyboard.
        List<InputMethodInfo> inputMethodList = im.getInputMethodList();
        if ( inputMethodList == null )
        {
            return null;
        }

        for ( InputMethodInfo inputMethodInfo : inputMethodList )
        {
            // Package names match ignoring case. If one package ships several input methods, the
            // first in list order wins, and no match gives null.
            if ( packageName.equalsIgnoreCase( inputMethodInfo.getPackageName() ) )
            {
                return inputMethodInfo.getId();
            }
        }

        return null;
    }

    public static void hideSoftInput(Context context, View view)
    {
        if ( view != null )
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
            // Flags 0 hides the keyboard for the window that holds the view, with no extra
            // conditions.
            imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
        }
    }

    public static void showInputMethodPicker(Context context)
    {
        InputMethodManager im = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
        im.showInputMethodPicker();
    }


    public static void showSoftInput(final Activity activity, final View view)
    {
        if ( activity == null || activity.isFinishing() || view == null )
        {
            return;
        }

        // The activity is checked again inside the task because it may finish during the 50 ms
        // wait.
        view.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                if ( !activity.isFinishing() )
                {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
                    // Focus is requested first when the view lacks it, since showSoftInput acts on
                    // the focused view.
                    if ( !view.hasFocus() )
                    {
                        view.requestFocus();
                    }
                    imm.showSoftInput( view, 0 );
                }
            }
        }, 50L );
    }

}
