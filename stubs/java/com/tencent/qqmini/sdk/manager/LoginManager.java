// Stand-in for the QQ mini-game SDK login store (com.tencent.qqmini.sdk.manager.LoginManager).
// Answers with the account and open-SDK login info last given to MiniSDK.setLoginInfo (in memory).
package com.tencent.qqmini.sdk.manager;

import com.tencent.qqmini.sdk.launcher.model.AccountInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile AccountInfo accountInfo;
    private volatile OpenSdkLoginInfo openSdkLoginInfo;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setOpenSdkLoginInfo(OpenSdkLoginInfo openSdkLoginInfo) {
        this.openSdkLoginInfo = openSdkLoginInfo;
    }

    public OpenSdkLoginInfo getOpenSdkLoginInfo() {
        return openSdkLoginInfo;
    }
}
