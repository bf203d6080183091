// Stand-in for the QQ mini-game SDK toast (com.tencent.qqmini.sdk.widget.MiniToast).
// Shows a plain android.widget.Toast on the main thread.
package com.tencent.qqmini.sdk.widget;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;

public class MiniToast {

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private MiniToast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static MiniToast makeText(Context context, CharSequence text, int duration) {
        return new MiniToast(context, text, duration);
    }

    public void show() {
        ThreadManager.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
