/*
 * Keeps the one signed-in account as a single database row under a fixed key, and exposes its
 * fields, the login flows and logout. Each network login shows a waiting dialog, calls a GameApi
 * endpoint and on success goes through handleLoginSuccess. That method stores the user through
 * saveUser, which encrypts the token and notifies the registered listeners, then posts
 * UserChangedEvent on RxBus and runs the attribution and forced email-binding steps. Getters call
 * userDao.load on every call, and setters load, change and update that same row, doing nothing
 * when no row exists. Several flows also run and clear one pending LoginCallback that oneKeyLogin
 * stored.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.ui.mine.ForceBindEmailAndPasswordActivity;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserDao;
import com.a3733.gamebox.bean.JBeanBalance;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.WxLoginBindPhoneActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.RxBus;

import app.util.CustomerServiceHelper;
import app.util.OneKeyLoginManager;
import app.util.PromoController;

import app.util2.LogUtils;
import app.util2.SystemUtils;
import com.blankj.utilcode.util.Utils;
import app.util2.ProgressDialogUtils;

/**
 * Shared through the static INSTANCE. The in-memory state is the listener list, the mine-page
 * actions and one pending LoginCallback; the user record itself lives only in the database row.
 */
public class UserManager {
    /**
     * Primary key of the only user row. saveUser forces every stored user onto this key, so
     * insertOrReplace overwrites the previous account instead of adding a second row.
     */
    public final static Long LOCAL_USER_ID = 10000L;

    /**
     * notifyListeners calls onSuccess on these from every saveUser, including with a null user
     * after logout, so implementations must accept null.
     */
    public List<LoginListener> listeners = new ArrayList<>();
    /**
     * Fetched while INSTANCE is built during class initialization, so DbManager's session must be
     * usable before UserManager is first touched.
     */
    public final BeanUserDao userDao = DbManager.getInstance().getSession().getBeanUserDao();
    /**
     * Held only in memory: null until setActions runs, and logout does not clear it.
     */
    public List<BeanAction> actions;
    /**
     * Holds one pending callback, and a later oneKeyLogin replaces it. The password, mobile,
     * third-party, WeChat, WeChat-code and SMS flows call it after a successful login and then
     * reset it to null. The quick-token, register and email flows never call it, so it stays
     * pending after those.
     */
    public LoginCallback loginCallback;

    /**
     * Marker with no fields, posted after logout and after each successful login; subscribers must
     * re-read the state through getCurrentUser.
     */
    public static class UserChangedEvent {
    }

    public interface LoginCallback {
        void onLogin(BeanUser beanUser);
    }

    public interface LogoutCallback {
        void onLogout();
    }

    /**
     * Created eagerly when the class loads; the field is public and not final.
     */
    public static UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static accessor that the anonymous API callbacks use together with UserManager.this.
     */
    public static LoginCallback loginCallbackOf(UserManager instance) {
        return instance.loginCallback;
    }

    public static void setLoginCallback(UserManager instance, LoginCallback callback) {
        instance.loginCallback = callback;
    }

    public List<BeanAction> getActions() {
        return actions;
    }

    public interface LoginListener {
        void onSuccess(BeanUser beanUser);

        void onFailure(String msg);
    }

    /**
     * Accepts duplicates and null. A listener added twice is notified twice, and null entries are
     * skipped when notifying.
     */
    public void addListener(LoginListener listener) {
        listeners.add(listener);
    }

    /**
     * ArrayList.remove(Object) drops only the first matching entry, so a listener added twice
     * needs two removals.
     */
    public void removeListener(LoginListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Order matters: AccountSyncManager.onLogout receives the current user before saveUser(null)
     * deletes the row, so swapping these steps would hand it null. The two login prompt flags are
     * then reset so the prompts can show again, and the event is posted. The callback runs last,
     * after the one-key number prefetch has been started.
     */
    public void logout(@NonNull Activity context, LogoutCallback callback) {
        AccountSyncManager.getInstance().onLogout(context, getCurrentUser());
        saveUser(context, null);
        HomeConfig.getInstance().setLoginTipShown(false);
        HomeConfig.getInstance().setLoginDialogShown(false);
        RxBus.getDefault().post(new UserChangedEvent());

        OneKeyLoginManager.getInstance().prefetchNumber(true);

        if (null != callback) {
            callback.onLogout();
        }
    }

    /**
     * Returns "" when logged out, while getMobile, getUserId and getUsername return null in that
     * case.
     */
    public String getEmail() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return "";
        }
        return beanUser.getEmail();
    }

    public String getMobile() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return null;
        }
        return beanUser.getMobile();
    }

    /**
     * saveUser stores the token encrypted; this reverses that encryption on the token read from
     * the current row.
     */
    public String getDecryptedToken() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return null;
        }
        return AppPrefs.getInstance().decrypt(beanUser.getToken());
    }

    /**
     * Example: a stored country code of 0 gives 86, and a stored 44 gives 44.
     */
    public int getCountryCode() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return 86;  //默认是中国区号
        }
        int code = beanUser.getCountryCode();
        return code == 0 ? 86 : code;  //如果从数据库获取的是空值则为中国区号
    }

    /**
     * Each call queries the DAO with the fixed key. It returns null before the first login and
     * after logout.
     */
    public BeanUser getCurrentUser() {
        return userDao.load(LOCAL_USER_ID);
    }

    public String getUserId() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return null;
        }
        return beanUser.getUserId();
    }

    public String getUsername() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return null;
        }
        return beanUser.getUsername();
    }

    public boolean isBangEmail() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        return beanUser.getBangEmail();
    }

    /**
     * Both conditions are needed: a row whose token decrypts to null or "" still counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return getCurrentUser() != null && !TextUtils.isEmpty(getDecryptedToken());
    }

    public boolean isHw() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        return beanUser.getIsHw();
    }

    public boolean isOfficial() {
        BeanUser beanUser = this.getCurrentUser();
        return beanUser != null && beanUser.getIsOfficial();
    }

    public boolean isSvip() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        return beanUser.getIsSvip();
    }

    public boolean isSecurityEnabled() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        // Compared with 1 exactly, so any other stored value, such as 2, reads as false; isPwdSet
        // and isSmsLogin work the same way.
        return beanUser.getIsSecurity() == 1;
    }

    public boolean isPwdSet() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        return beanUser.getIsPwd() == 1;
    }

    public boolean isSmsLogin() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        return beanUser.getSmsLogin() == 1;
    }

    public boolean isSqkMember() {
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return false;
        }
        // Unlike the flags compared with 1, any positive value counts as membership.
        return beanUser.getIs_sqk_member() > 0;
    }

    /**
     * Only fetches the user for the one-time token and hands it to the listener. There is no
     * saveUser, no waiting dialog and no event here, so nothing is persisted by this path.
     */
    public void loginByOneTimeCode(Activity activity, String onceToken, final LoginListener listener) {
        GameApi.getInstance().getUserInfoByToken(activity, onceToken, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                if (null != listener) {
                    listener.onSuccess(jBeanUser.getData());
                }
            }
        });
    }

    /**
     * The callback is stored before the login screen opens so that whichever flow finishes the
     * login can find it through getLoginCallback.
     */
    public void oneKeyLogin(Activity activity, boolean clearTop, LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        LoginActivity.oneKeyLogin(activity, clearTop);
    }

    /**
     * Changes the passed object in place: it gets the fixed id, and its token field is replaced by
     * the encrypted form, so the caller's object no longer holds the plain token. A null user
     * deletes the row and logs out of customer service instead. Both branches end by notifying
     * listeners.
     */
    public void saveUser(Activity activity, BeanUser beanUser) {
        if (beanUser != null) {
            beanUser.setId(LOCAL_USER_ID);
            beanUser.setToken(AppPrefs.getInstance().encrypt(beanUser.getToken()));
            userDao.insertOrReplace(beanUser);
            CustomerServiceHelper.syncUserInfo(activity, beanUser);
            String secPwdMsg = beanUser.getSecurity_pwd_msg();
            // Passes the server's security-password message to PromoController, with an empty
            // completion handler.
            PromoController.getInstance().showHtmlNotice(activity, secPwdMsg, UserManager::onSecurityPwdDone);
        } else {
            userDao.deleteByKey(LOCAL_USER_ID);
            CustomerServiceHelper.logout();
        }

        notifyListeners(beanUser);
    }

    public static void onSecurityPwdDone() {
    }

    /**
     * Iterates the list directly, so a listener that adds or removes listeners inside onSuccess
     * would make ArrayList throw ConcurrentModificationException.
     */
    public final void notifyListeners(BeanUser beanUser) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (LoginListener loginListener : listeners) {
            if (loginListener != null) {
                loginListener.onSuccess(beanUser);
            }
        }
    }

    /**
     * Copies seven balance and membership fields from data onto the stored row and returns the
     * updated user, or null when logged out; data must not be null.
     */
    public BeanUser updateBalance(JBeanBalance.DataBean data) {
        BeanUser user = getCurrentUser();
        if (null == user) {
            return null;
        }
        user.setGold(data.getGold());
        user.setPtb(data.getPtb());
        user.setCoupon(data.getCoupon());
        user.setIsSvip(data.isSvip());
        user.setSvipTime(data.getSvipTime());
        user.setClockedIn(data.isClockedIn());
        user.setPtb_fake(data.getPtb_fake());
        userDao.update(user);
        return user;
    }

    public void setPwdSet() {
        BeanUser beanUser = getCurrentUser();
        if (null == beanUser) {
            return;
        }
        beanUser.setIsPwd(1);
        userDao.update(beanUser);
    }

    public void setSecurityEnabled() {
        BeanUser beanUser = getCurrentUser();
        if (null == beanUser) {
            return;
        }
        beanUser.setIsSecurity(1);
        userDao.update(beanUser);
    }

    /**
     * Null or empty input is ignored, so this cannot clear a stored email.
     */
    public void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        BeanUser beanUser = this.getCurrentUser();
        if (null == beanUser) {
            return;
        }
        beanUser.setEmail(email);
        userDao.update(beanUser);
    }

    public void setActions(List<BeanAction> actions) {
        this.actions = actions;
    }

    /**
     * Besides the gold, marks the user as clocked in, so one update covers both changes.
     */
    public void setGoldAndClockedIn(int gold) {
        BeanUser beanUser = getCurrentUser();
        if (null == beanUser) {
            return;
        }
        beanUser.setGold(gold);
        beanUser.setClockedIn(true);
        userDao.update(beanUser);
    }

    public void setCountryCode(int countryCode) {
        BeanUser beanUser = getCurrentUser();
        if (beanUser == null) {
            return;
        }
        // Changes the loaded object and persists it, so the next getCurrentUser() returns the new
        // value.
        beanUser.setCountryCode(countryCode);
        userDao.update(beanUser);
    }

    /**
     * Static wrapper that the anonymous callbacks call with UserManager.this; it only forwards to
     * handleLoginSuccess.
     */
    public static void login(UserManager instance, BeanUser beanUser, Activity activity, String username, String password, boolean rememberPwd, LoginListener listener) {
        instance.handleLoginSuccess(beanUser, activity, username, password, rememberPwd, listener);
    }

    /**
     * saveUser runs before AccountSyncManager.onLogin and the listener, so getCurrentUser already
     * returns the new user when they run. They receive the same object, whose token saveUser has
     * already encrypted. With rememberPwd false the login name is saved with a null password.
     */
    public final void handleLoginSuccess(BeanUser beanUser, Activity activity, String username, String password, boolean rememberPwd, LoginListener listener) {
        AppPrefs.getInstance().setHwHaveLoggedIn(true);
        String pwd = rememberPwd ? password : null;
        AppPrefs.getInstance().saveLoginName(username, pwd);
        saveUser(activity, beanUser);
        AccountSyncManager.getInstance().onLogin(activity, beanUser);
        // Listener is optional, as on the failure paths.
        if (null != listener) {
            listener.onSuccess(beanUser);
        }
        RxBus.getDefault().post(new UserChangedEvent());
        // The new-user check is sent only while the statistics flag is set; clearing it afterwards
        // limits the request to the first login that sees the flag.
        if (AppPrefs.getInstance().isStatisticsNewUser()) {
            GameApi.getInstance().checkNewUser(activity, null);
            AppPrefs.getInstance().setStatisticsNewUser(false);
        }
        // Runs only when attribution is on and the user is non-null. A new user is tracked as a
        // register event, and only if register attribution is also enabled; an existing user is
        // tracked as a login. The submitUserInfo result is ignored in both outcomes.
        if (HomeConfig.getInstance().isAttributionEnabled() && beanUser != null) {
            if (beanUser.isNewUser()) {
                if (HomeConfig.getInstance().isRegisterAttributionEnabled()) {
                    AttributionTracker.getInstance().trackRegister(beanUser.getUserId());
                }
            } else {
                AttributionTracker.getInstance().onLoginSuccess(beanUser.getUserId());
            }
            GameApi.getInstance().submitUserInfo(activity, new ApiCallback<JBeanBase>() {
                @Override
                public void onFail(int errorCode, String msg) {
                }

                @Override
                public void onSuccess(JBeanBase jBeanBase) {
                }
            });
        }
        // Both the general force-bind flag and the email flag must be on, and the screen opens
        // only when the user has no email stored.
        if (HomeConfig.getInstance().isForceBindEnabled() && HomeConfig.getInstance().isForceBindEmailEnabled()) {
            if (beanUser != null && TextUtils.isEmpty(beanUser.getEmail())) {
                // 登录后，如果用户没有绑定邮箱，则进入强制绑定页面
                ForceBindEmailAndPasswordActivity.ForceBindLauncher.start(activity, true);
            }
        }
    }

    /**
     * Despite its name, this sends the username and password through bindWxMobile. The username is
     * kept as the login phone only while the request runs and is reset to "" on both outcomes. On
     * success the listener runs inside login first, then the pending callback runs and is cleared.
     */
    public void loginByPassword(Activity activity, String username, String password, boolean rememberPwd, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        AppPrefs.getInstance().setUserLoginPhone(username);
        GameApi.getInstance().bindWxMobile(activity, username, password, null, null, null, null, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                AppPrefs.getInstance().setUserLoginPhone("");
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                AppPrefs.getInstance().setUserLoginPhone("");
                login(UserManager.this, jBeanUser.getData(), activity, username, password, rememberPwd, listener);
                if (getLoginCallback() != null) {
                    getLoginCallback().onLogin(jBeanUser.getData());
                    setLoginCallback(UserManager.this, null);
                }
            }
        });
    }

    /**
     * Goes through registerUser. The login name saved is the mobile number from the response, not
     * the username typed, and no password is remembered.
     */
    public void loginByMobile(Activity activity, String username, String smsCode, String password, String oauthToken, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().registerUser(activity, username, smsCode, password, oauthToken, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, jBeanUser.getData().getMobile(), null, false, listener);
                if (getLoginCallback() != null) {
                    getLoginCallback().onLogin(jBeanUser.getData());
                    setLoginCallback(UserManager.this, null);
                }
            }
        });
    }

    /**
     * The outer msg goes into the sixth argument slot of bindWxMobile; inside onFail the parameter
     * named msg shadows it and carries the server error instead.
     */
    public void loginByThirdParty(Activity activity, String msg, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().bindWxMobile(activity, null, null, null, null, msg, null, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, jBeanUser.getData().getMobile(), null, false, listener);
                if (getLoginCallback() != null) {
                    getLoginCallback().onLogin(jBeanUser.getData());
                    setLoginCallback(UserManager.this, null);
                }
            }
        });
    }

    /**
     * If rememberPwd is true, qkToken and msg are saved as the login name and password. The
     * pending LoginCallback is left untouched on success.
     */
    public void loginByQuickToken(Activity activity, String qkToken, String msg, boolean rememberPwd, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        // On failure the waiting dialog is closed and the listener is told the message.
        GameApi.getInstance().registerByUsername(qkToken, msg, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, qkToken, msg, rememberPwd, listener);
            }
        });
    }

    /**
     * Passes null for the two arguments between type and password. On success the typed username
     * and password are saved, according to rememberPwd.
     */
    public void register(Activity activity, String username, String smsCode, String type, String password, boolean rememberPwd, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().register(username, smsCode, type, null, null, password, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, username, password, rememberPwd, listener);
            }
        });
    }

    /**
     * The email address becomes the saved login name, with the password remembered according to
     * rememberPwd.
     */
    public void loginByEmailCode(Activity activity, String email, String code, String password, boolean rememberPwd, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().registerByEmail(email, code, password, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, email, password, rememberPwd, listener);
            }
        });
    }

    /**
     * Sends the WeChat profile fields in their slots of GameApi.login with the rest null. On
     * failure the listener is told first and the error is logged afterwards.
     */
    public void loginByWechat(Activity activity, String sex, String nick, String openSdkId, String iconUrl, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().login(activity, null, null, sex, nick, null, openSdkId, null, iconUrl, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
                LogUtils.debug("微信登录", "onNg--->   errCode---> " + errorCode + "   errMsg---> " + msg);
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, jBeanUser.getData().getMobile(), null, false, listener);
                if (getLoginCallback() != null) {
                    getLoginCallback().onLogin(jBeanUser.getData());
                    setLoginCallback(UserManager.this, null);
                }
                LogUtils.debug("微信登录", "Mobile--->" + jBeanUser.getData().getMobile());
            }
        });
    }

    /**
     * Sends only the authorization code. If the response carries a wxInfoId, no login is stored
     * and neither the listener nor the pending callback runs. The phone-binding screen opens
     * instead, and the original activity closes only when binding reports success.
     */
    public void loginByWechatCode(Activity activity, String code, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().login(activity, null, null, null,
                null, null, null, code, null, new ApiCallback<JBeanUser>() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        LogUtils.debug("微信登录", "onNg--->   errCode---> " + errorCode + "   errMsg---> " + msg);
                        if (null != listener) {
                            listener.onFailure(msg);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanUser jBeanUser) {
                        ProgressDialogUtils.dismissProgressDialog();
                        BeanUser beanUser = jBeanUser.getData();

                        LogUtils.debug("微信登录", "WxInfoId--->" + beanUser.getWxInfoId() + "   Msg---> " + beanUser.getMsg());
                        LogUtils.debug("微信登录", "Mobile--->" + beanUser.getMobile());
                        if (!TextUtils.isEmpty(beanUser.getWxInfoId())) {
                            // 跳转微信绑定手机号页面
                            openWxBindPhone(beanUser.getWxInfoId());
                        } else {
                            login(UserManager.this, jBeanUser.getData(), activity, jBeanUser.getData().getMobile(), null, false, listener);
                            if (getLoginCallback() != null) {
                                getLoginCallback().onLogin(jBeanUser.getData());
                                setLoginCallback(UserManager.this, null);
                            }
                        }
                    }

                    // Declared on the anonymous callback, so it can reach the enclosing activity
                    // parameter.
                    public final void openWxBindPhone(String wxInfoId) {
                        WxLoginBindPhoneActivity.start(activity, wxInfoId, new WxLoginBindPhoneActivity.BindResultCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success)
                                    activity.finish();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the phone number, auth phone and country code through bindWxMobile. On success the
     * mobile from the response is saved as the login name, without a password.
     */
    public void loginBySms(Activity activity, String phoneNumber, String authPhone, String countryCode, LoginListener listener) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().bindWxMobile(activity, null, null, phoneNumber, authPhone, null, countryCode, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                if (null != listener) {
                    listener.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                ProgressDialogUtils.dismissProgressDialog();
                login(UserManager.this, jBeanUser.getData(), activity, jBeanUser.getData().getMobile(), null, false, listener);
                if (getLoginCallback() != null) {
                    getLoginCallback().onLogin(jBeanUser.getData());
                    setLoginCallback(UserManager.this, null);
                }
            }
        });
    }

    /** Opens the login screen; the callback hears of the login that follows. */
    public void login(Activity activity, boolean clearTop, LoginCallback loginCallback) {
        // Same effect as oneKeyLogin, so any callback still pending is replaced.
        oneKeyLogin(activity, clearTop, loginCallback);
    }

    public boolean isLogin() {
        // Alias of isLoggedIn, so it needs both a stored row and a non-empty decrypted token.
        return isLoggedIn();
    }

    public BeanUser getUser() {
        return getCurrentUser();
    }

    /** The login token in plain text (null when logged out). */
    public String getToken() {
        return getDecryptedToken();
    }

    /** The entries of the "mine" page, as the server sent them. */
    public List<BeanAction> getMineItems() {
        // Returns the same list reference, or null before setActions has run.
        return getActions();
    }

    /** Stores the user's new gold balance. */
    public void setGold(int gold) {
        // Does nothing when logged out; otherwise only the gold field of the row changes.
        BeanUser beanUser = getCurrentUser();
        if (null == beanUser) {
            return;
        }
        beanUser.setGold(gold);
        userDao.update(beanUser);
    }

    public void updateGold(int gold) {
        // Plain alias of setGold, with the same behaviour when logged out.
        setGold(gold);
    }

    /** The debug entry is for debuggable builds only. */
    public boolean isDebugUser() {
        // Depends only on the application's build state, not on the account, so it gives the same
        // answer while logged out.
        return SystemUtils.isDebugMode(Utils.getApp());
    }
}
