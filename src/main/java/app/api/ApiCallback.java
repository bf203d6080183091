/*
 * Base for request callbacks: subclasses get the parsed bean in onSuccess or a status and message
 * in onFail. They can override isShowLoading and isLoginRequired, whose defaults are to show
 * loading and not require login. It also holds helpers that callbacks share: turning a list of
 * points entries into multi-line text, showing that text in a gold-coin dialog, and opening the
 * login screen. Both screen helpers return without doing anything when the activity is already
 * dead.
 */
package app.api;

import android.app.Activity;

import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

import java.util.List;

import app.util2.ActivityUtils;

/**
 * 接口请求的回调
 */
public abstract class ApiCallback<T> {

    public static final int codeNone = 0;
    public static final int codeSuccess = 1;
    public static final int codeFailed = 2;
    public static final int codeRetry = 3;
    public static final int codeError = -1;
    public static final int codeCancelled = -2;
    public static final int codeServerError = -3;
    public static final int codeNoNetwork = -4;
    public static final int codeTokenExpired = -6;
    public static final int codeBanned = -8;
    public static final int codeInvalidParam = -9;
    public static final int codeNotBound = -10;
    public static final int codeNotExist = -11;
    public static final int codePointsLack = -30;
    public static final int codeNotAllowed = -31;
    public static final int codeRequestLimited = -34;
    public static final int codeAccountDisabled = -36;

    public static final String actionCode111 = "111";
    public static final String actionCode112 = "112";

    public boolean isShowLoading() { return true; }
    public boolean isLoginRequired() { return false; }

    /**
     * 成功时的回调
     */
    public abstract void onSuccess(T bean);

    /**
     * 失败时的回调
     */
    public abstract void onFail(int status, String msg);

    /**
     * A new dialog is built on each call, and a null or empty list still shows it, with an empty
     * message.
     */
    public void showPointsDialog(Activity activity, final List<BeanPoints> pointsList) {
        if (ActivityUtils.isActivityDead(activity))
            return;
        GetGoldCoinsDialog dialog = new GetGoldCoinsDialog(activity);
        dialog.setMsg(buildPointsText(pointsList).toString());
        dialog.show();
    }

    /**
     * Writes one line per entry, joined by newlines with none after the last. Each line runs rule
     * name, text and number together with no separator. Null or empty input yields an empty
     * builder, and every call returns a fresh StringBuilder.
     */
    public static CharSequence buildPointsText(List<BeanPoints> pointsList) {
        StringBuilder sb = new StringBuilder();
        if (pointsList != null && !pointsList.isEmpty()) {
            int size = pointsList.size();
            for (int i = 0; i < size; ++i) {
                if (i != 0) sb.append("\n");
                BeanPoints b = pointsList.get(i);
                sb.append(b.getRuleName()).append(b.getText()).append(b.getNum());
            }
        }
        return sb;
    }

    /**
     * The points text for callers that show it themselves (sign-in dialogs).
     */
    public static CharSequence formatPoints(List<BeanPoints> pointsList) {
        return buildPointsText(pointsList);
    }

    public void navigateToLogin(Activity activity) {
        if (ActivityUtils.isActivityDead(activity))
            return;
        LoginActivity.startForResult(activity);
    }

}
