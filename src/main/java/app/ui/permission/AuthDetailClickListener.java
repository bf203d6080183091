/*
 * Opens the authorization detail dialog for a subscription message when the clicked view carries a
 * SubMsgInfo tag. It builds a dialog config around that message and hands it, with the fragment's
 * activity, to the AuthJsProxy returned by ProxyManager.
 */
package app.ui.permission;

import android.view.View;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AuthJsProxy;
import com.tencent.qqmini.sdk.ui.SubMsgPermissionSettingFragment;

import submsg.SubMsgInfo;

public class AuthDetailClickListener implements View.OnClickListener {

    public final SubMsgPermissionSettingFragment fragment;

    public AuthDetailClickListener(SubMsgPermissionSettingFragment subMsgPermissionSettingFragment) {
        this.fragment = subMsgPermissionSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks on views whose tag is missing or of another type do nothing.
        if (view.getTag() instanceof SubMsgInfo) {
            SubMsgInfo subMsgInfo = (SubMsgInfo) view.getTag();
            AuthJsProxy.AuthDetailDialogResConfig authDetailDialogResConfig = new AuthJsProxy.AuthDetailDialogResConfig();
            authDetailDialogResConfig.dialogType = 2;
            authDetailDialogResConfig.curSubMsg = subMsgInfo;
            // Width and height are both requested as -1, and a touch outside the dialog cancels
            // it.
            authDetailDialogResConfig.requestHeight = -1;
            authDetailDialogResConfig.requestWidth = -1;
            authDetailDialogResConfig.canceledOnTouchOutside = true;
            ProxyManager.get(AuthJsProxy.class).showAuthListViewHintDialog(this.fragment.getActivity(), authDetailDialogResConfig);
        }
    }
}
