/*
 * Declares only the success case of a login; a failure has no callback here.
 */
package login;

import java.util.HashMap;

/**
 * Result of a third-party (ShareSDK) login: the platform name and the user info map the platform
 * returned.
 */
public interface LoginListener {
    void onLoginSuccess(String platform, HashMap<String, Object> res);
}
