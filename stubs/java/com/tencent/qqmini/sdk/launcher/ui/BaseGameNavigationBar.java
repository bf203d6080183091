// Stand-in for the QQ mini-game SDK game navigation bar base
// (com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar). A FrameLayout with the abstract
// methods our CustomNavigationBar implements.
package com.tencent.qqmini.sdk.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqmini.sdk.launcher.core.ICapsuleButton;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.model.WindowInfo;

public abstract class BaseGameNavigationBar extends FrameLayout {

    public BaseGameNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void requestLandscapeLayout();

    public abstract BaseGameNavigationBar setWindowInfo(WindowInfo windowInfo);

    public abstract void attachMiniAppContext(IMiniAppContext miniAppContext);

    public abstract ICapsuleButton getCapsuleButton();
}
