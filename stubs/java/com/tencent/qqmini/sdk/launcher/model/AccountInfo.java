// Stand-in for the QQ mini-game SDK account model (com.tencent.qqmini.sdk.launcher.model.AccountInfo).
// A plain value holder for the signed-in user handed to MiniSDK.setLoginInfo.
package com.tencent.qqmini.sdk.launcher.model;

public class AccountInfo {

    public final String account;
    public final String nickName;
    public final byte[] loginSig;

    public AccountInfo(String account, String nickName, byte[] loginSig) {
        this.account = account;
        this.nickName = nickName;
        this.loginSig = loginSig;
    }
}
