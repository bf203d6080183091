/*
 * A plain mutable holder of the last-used login account, with public fields for the name, the
 * avatar address and the login info.
 */
package login.account.record.user.cache.model;

import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

/**
 * The account last used to log in to a mini game (shown on the login panel as "continue as").
 */
public class UserInfo {
    public String nickname;
    public String avatarUrl;
    /** How it logged in (QQ or WeChat) and its tokens. */
    public OpenSdkLoginInfo loginInfo;

    /**
     * Leaves every field null, for code that fills them in afterwards.
     */
    public UserInfo() {
    }

    public UserInfo(String nickname, String avatarUrl, OpenSdkLoginInfo loginInfo) {
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.loginInfo = loginInfo;
    }

    @Override
    public String toString() {
        // Null fields print as null; the two strings are quoted and loginInfo uses its own
        // toString.
        return "UserInfo{nickname='" + nickname + "', avatarUrl='" + avatarUrl + "', loginInfo=" + loginInfo + "}";
    }
}
