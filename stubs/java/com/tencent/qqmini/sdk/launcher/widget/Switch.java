// Stand-in for the QQ mini-game SDK switch widget (com.tencent.qqmini.sdk.launcher.widget.Switch).
// The platform's android.widget.Switch does the work.
package com.tencent.qqmini.sdk.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
