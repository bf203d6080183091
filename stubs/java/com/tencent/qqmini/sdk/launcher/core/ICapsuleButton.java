// Stand-in for the QQ mini-game SDK capsule button contract (com.tencent.qqmini.sdk.launcher.core.ICapsuleButton).
// Interface only: the methods our CustomCapsuleButton implements.
package com.tencent.qqmini.sdk.launcher.core;

import android.widget.ImageView;

public interface ICapsuleButton {

    void setUnReadCount(int unReadCount, boolean isReduce);

    void updateRedDotVisible();

    ImageView getMoreView();
}
