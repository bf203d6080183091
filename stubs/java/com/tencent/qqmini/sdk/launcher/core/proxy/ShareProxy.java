// Stand-in for the QQ mini-game SDK share proxy (com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy).
// Abstract: our ShareProxyImpl does the sharing. showSharePanel belongs to the platform's UI, which
// is not available, so it only logs.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;

import java.util.ArrayList;

public abstract class ShareProxy {

    public abstract ArrayList<MoreItem> createMoreItems(MoreItemList.Builder itemListBuilder);

    public abstract int getDefaultShareTarget();

    public abstract boolean isShareTargetAvailable(Context context, int shareTarget);

    public abstract void onShareActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void share(Activity activity, ShareData shareData);

    public void showSharePanel(IMiniAppContext miniAppContext) {
        QMLog.w("ShareProxy", "showSharePanel: the mini-game share panel is not available");
    }
}
