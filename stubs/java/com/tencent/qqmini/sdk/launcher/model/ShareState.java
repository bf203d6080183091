// Stand-in for the QQ mini-game SDK share-panel state (com.tencent.qqmini.sdk.launcher.model.ShareState).
// A plain value holder with the fields our code sets.
package com.tencent.qqmini.sdk.launcher.model;

public class ShareState {
    public int launchFrom;
    public boolean withShareQQ;
    public boolean withShareTinyWorld;
    public boolean save2Local;
    public boolean showDebug;
    public boolean showMonitor;
    public boolean withShareGuild;
    public boolean withShareWeChatFriend;
    public boolean withShareWeChatMoment;
    public boolean withShareQzone;
    public boolean withShareTicket;
    public boolean showRestart;
    public String stagingJsonParams;
}
