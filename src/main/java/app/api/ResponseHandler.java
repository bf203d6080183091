/*
 * Turns raw server response strings into typed results and routes each failure to a matching UI
 * reaction. parseResponse reads the JSON envelope and decrypts the data field when the code is 2
 * (RSA) or 3 (AES, using the session key or a key sent with the response). It then deserializes
 * the whole envelope with Gson into the requested class. handleResult passes non-null data to the
 * callback's onSuccess and sends null data, with its code and message, to dispatchError, which
 * shows toasts or dialogs, logs out, checks for updates or opens screens before calling onFail.
 * init must run first, because it sets gson and the session AES key and IV. A static map keeps
 * each activity's running requests so they can be disposed together.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanResult;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanInt;
import com.a3733.gamebox.ui.account.CertificationActivity;
import com.a3733.gamebox.ui.account.LoginVerifyCodeActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.widget.dialog.BindPhoneDialog;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.bayuol.qqss.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqminisdk.activity.JumpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.user.AppPrefs;
import app.user.AppUpdater;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.ActionNavigator;

import app.crypto.KeyGenerator;
import app.crypto.AesCipher;
import app.crypto.RsaCipher;

import app.api.ApiBase.RequestData;

import app.util2.ActivityUtils;
import app.util.PackageUtils;
import app.util2.ToastUtil;
import app.util2.GsonHolder;
import app.util2.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseHandler {

    /**
     * Log tag for the error line dispatchError writes while debug is on.
     */
    public static final String       tag = "ooo0Oo0";
    /**
     * When true, dispatchError logs every error and handleNetworkFailure appends the exception
     * class and message to the text shown to the user.
     */
    public static       boolean debug;

    public  Gson gson;
    public boolean  encrypted;
    /**
     * Set by init from the cached package version code.
     */
    public int      versionCode;
    /**
     * Session key (32 bytes) and IV (16 bytes) from init; parseResponse uses them for code-3
     * responses that carry no key and IV of their own.
     */
    public byte[]   aesKey;
    public byte[]   aesIv;
    /**
     * RSA-encrypted forms of aesKey and aesIv; they stay null if encryption fails in init, because
     * that exception is only printed.
     */
    public String   encryptedKey;
    public String   encryptedIv;
    /**
     * Time in milliseconds of the last handled -2/-3 token error, used to drop repeats that arrive
     * within one second.
     */
    public long     lastTokenErrorTime;

    /**
     * The requests each activity started, so a screen can drop those still running
     * (cancelRequests). Entries of destroyed activities are let go on the next request.
     */
    private static final Map<Activity, CompositeDisposable> runningRequests = new HashMap<>();

    /**
     * A null activity leaves the request untracked. The map is shared and static, so every read
     * and write happens under its lock. The map keeps each activity reachable until the sweep
     * below or cancelRequests removes it.
     */
    public static void trackRequest(Activity activity, Disposable request) {
        if (activity == null) {
            return;
        }
        synchronized (runningRequests) {
            Iterator<Map.Entry<Activity, CompositeDisposable>> it = runningRequests.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Activity, CompositeDisposable> entry = it.next();
                if (entry.getKey().isDestroyed()) {
                    entry.getValue().dispose();
                    it.remove();
                }
            }
            // One CompositeDisposable per activity, created on its first tracked request.
            CompositeDisposable requests = runningRequests.get(activity);
            if (requests == null) {
                requests = new CompositeDisposable();
                runningRequests.put(activity, requests);
            }
            requests.add(request);
        }
    }

    /**
     * Disposes every request the activity started and that is still running: neither its result
     * nor its failure handler runs afterwards.
     */
    public static void cancelRequests(Activity activity) {
        CompositeDisposable requests;
        synchronized (runningRequests) {
            // Removing under the lock means a later trackRequest for the same activity gets a
            // fresh container instead of adding to a disposed one; disposing afterwards keeps the
            // lock short.
            requests = runningRequests.remove(activity);
        }
        if (requests != null) {
            requests.dispose();
        }
    }

    /**
     * Inner class, so it is created only through a ResponseHandler instance. A null data field
     * marks failure, with code and msg describing it. On success code keeps its default 0, so
     * callers go by data being non-null.
     */
    public class ApiResult<T> {
        public int               code;
        public T                 data;
        public String            msg;
        public List<BeanPoints> points;

        public T getData() {
            return data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<BeanPoints> getPoints() {
            return points;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPoints(List<BeanPoints> points) {
            this.points = points;
        }
    }

    /**
     * Must run before any parse method, since those read gson; the tag argument is not used here.
     */
    public void init(Context context, String tag) {
        gson = GsonHolder.getGson();
        versionCode = PackageUtils.getCachedVersionCode(context);

        // 随机生成AES密钥和IV，并用RSA公钥加密
        aesKey = KeyGenerator.generateRandomBytes(32);
        aesIv = KeyGenerator.generateRandomBytes(16);
        try {
            // Key and IV are both encrypted with the same embedded public key string that
            // rsaEncrypt, rsaDecrypt and parseResponse use; if an exception is thrown, aesKey and
            // aesIv stay set even though encryptedKey and/or encryptedIv stay null.
            encryptedKey = RsaCipher.encrypt(aesKey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
            encryptedIv = RsaCipher.encrypt(aesIv,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a mutable copy of the array. Malformed input, and empty input for which Gson yields
     * a null array, end in the catch and give an empty list, not null.
     */
    public <T> List<T> parseArray(String result, final Class<T[]> objClass) {
        try {
            T[] ts = gson.fromJson(result, objClass);
            return new ArrayList<>(Arrays.asList(ts));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null on a parse exception or when Gson yields nothing.
     */
    public <T> T parseObject(String result, final Class<T> clazz) {
        T data = null;

        try {
            data = gson.fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when parsing throws; the clazz argument is not read.
     */
    public <T> List<T> parseList(String result, final Class<List<T>> clazz) {
        List<T> list = null;

        try {
            list = gson.fromJson(result, new TypeToken<List<T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * No server message is passed, so the shown text comes from getErrorMessage.
     */
    public void handleError(int error, final Activity activity, ApiCallback callback) {
        dispatchError(error, null, activity, callback);
    }

    public void dispatchError(int error, String msg, final Activity activity, final ApiCallback callback) {
        // -10 的弹窗使用传入的原始消息
        final String rawMsg = msg;
        // An empty message is replaced by the localized text for the code, or by a fixed fallback
        // when activity is null.
        if (TextUtils.isEmpty(msg)) {
            msg = getErrorMessage(activity, error);
        }

        // Callbacks that report isLoginRequired get onFail only: no toast, log, logout or dialog.
        if (callback != null && callback.isLoginRequired()) {
            callback.onFail(error, msg);
            return;
        }

        // No toast for -1, and none for -10, -30 or -36, which show dialogs below. Any other code
        // is toasted only when there is no callback or the callback shows loading.
        if (error != -1 && error != -30 && error != -10
                && error != -36 && (callback == null || callback.isShowLoading())) {
            ToastUtil.showToast(activity, msg);
        }

        if (debug) {
            Log.e(tag, "onNg errCode -> " + error + ", errMsg -> " + msg);
        }

        // Without an activity no dialog or screen can be shown, so only onFail runs.
        if (activity == null) {
            if (callback != null) {
                callback.onFail(error, msg);
            }
            return;
        }

        switch (error) {
            case -3:
            case -2:
                // Token errors debounce at one second. Example: errors at 1000 and 1500 ms give
                // 500 < 1000, so the second returns early without calling onFail; one at 2100 ms
                // gives 1100, so it is handled again.
                long current = System.currentTimeMillis();
                if (current - lastTokenErrorTime < 1000) {
                    return;
                }
                lastTokenErrorTime = current;
                UmengAnalytics.getInstance().logEvent(activity, "token_error");
                // Login navigation is left to the callback and waits until logout has completed.
                UserManager.getInstance().logout(activity, new UserManager.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        if (callback != null) {
                            callback.navigateToLogin(activity);
                        }
                    }
                });
                break;
            // Finishes the current screen and opens the verify-code login, prefilled through the
            // "name" extra with the last login name when one is stored.
            case -11:
                UmengAnalytics.getInstance().logEvent(activity, "logout");
                UserManager.getInstance().logout(activity, new UserManager.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        activity.finish();
                        Intent intent = new Intent(activity, LoginVerifyCodeActivity.class);
                        String name = AppPrefs.getInstance().getLastLoginName();
                        if (!TextUtils.isEmpty(name)) {
                            intent.putExtra("name", name);
                        }
                        activity.startActivity(intent);
                    }
                });
                break;
            case -6:
                // The update check runs only while the activity is alive.
                if (!ActivityUtils.isActivityDead(activity)) {
                    AppUpdater appUpdater = new AppUpdater(activity);
                    appUpdater.checkUpdate();
                }
                break;
            case -8:
                BindPhoneDialog dialog = new BindPhoneDialog(activity);
                dialog.show();
                break;
            case -9:
                ToastUtil.showToast(activity, msg);
                ActivityUtils.startActivity(activity, CertificationActivity.class);
                break;
            case -10:
                // Shows the server's own message, which is null if the server sent none.
                showGoOpenDialog(activity, rawMsg);
                break;
            case -36:
                showContactServiceDialog(activity, msg);
                break;
            case -30:
                if (!ActivityUtils.isActivityDead(activity)) {
                    final CommonDialog commonDialog = new CommonDialog(activity, false);
                    commonDialog.setMsg(msg);
                    commonDialog.setPositiveBtn(activity.getString(R.string.got_it), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            finishSpecialActivity(activity);
                        }
                    });
                    commonDialog.show();
                    // If the dialog did not become visible, the message falls back to a toast,
                    // since the toast above was skipped for -30.
                    if (!commonDialog.isShowing()) {
                        ToastUtil.showToast(activity, msg);
                    }
                }
                break;
            case -31:
                // Both buttons close the dialog and any special activity; the confirm button also
                // opens the certification screen first.
                if (!ActivityUtils.isActivityDead(activity)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setTitleText("温馨提示")
                            .setContent(msg)
                            .setCancelText("知道了")
                            .setConfirmText("实名")
                            .setOnClickCallback(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    ActivityUtils.startActivity(activity, CertificationActivity.class);
                                    finishSpecialActivity(activity);
                                }

                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                    finishSpecialActivity(activity);
                                }
                            });
                    confirmDialog.show();
                }
                break;
            default:
                break;
        }

        // Reached after every handled code, including ones with no case; only the early returns
        // above skip it.
        if (callback != null) {
            callback.onFail(error, msg);
        }
    }

    /**
     * Null data always takes the failure path, which covers local codes such as -10003 and -10005
     * set by parseResponse.
     */
    public <T> void handleResult(ApiResult<T> apiResult, final Activity activity, final ApiCallback<T> callback) {
        if (apiResult.getData() == null) {
            dispatchError(apiResult.getCode(), apiResult.getMsg(), activity, callback);
        } else {
            List<BeanPoints> points = apiResult.getPoints();
            // Points are shown before onSuccess runs; with no callback their text is toasted
            // instead.
            if (points != null && !points.isEmpty()) {
                if (callback != null) {
                    callback.showPointsDialog(activity, points);
                } else {
                    String point = ApiCallback.buildPointsText(points).toString();
                    ToastUtil.showToast(activity, point);
                }

            }
            if (callback != null) {
                callback.onSuccess(apiResult.getData());
            }
        }
    }

    /**
     * The response and requestData arguments are not read here.
     */
    public void handleNetworkFailure(Throwable throwable, Activity activity, Class<?> response, RequestData requestData, ApiCallback callback) {
        // A null throwable is reported as -10006, whose text comes from getErrorMessage.
        if (throwable == null) {
            handleError(-10006, activity, callback);
            return;
        }
        String msg;
        if (activity != null) {
            msg = activity.getString(R.string.network_request_error);
        } else {
            msg = "网络请求失败，请检查后重试~";
        }

        // Example with debug on: a SocketTimeoutException with message "timeout" gives the base
        // text + "(SocketTimeoutException)-timeout".
        if (debug) {
            msg += "(" + throwable.getClass().getSimpleName() + ")";
            throwable.printStackTrace();
            msg += "-" + throwable.getMessage();
        }
        dispatchError(-10001, msg, activity, callback);
    }

    public <T> ApiResult<T> parseResponse(Activity activity, String result, Class<T> clazz) {
        ApiResult<T> apiResult = new ApiResult<>();
        // Empty input gives code -10005 with null data.
        if (TextUtils.isEmpty(result)) {
            apiResult.setCode(-10005);
            return apiResult;
        }

        BeanResult beanResult = new BeanResult();
        JSONObject jsonObject = null;
        // Missing fields take the opt defaults, so an envelope without "code" reads as 0 and is
        // returned as a failure below.
        try {
            jsonObject = new JSONObject(result);
            beanResult.setCode(jsonObject.optInt("code"));
            beanResult.setMsg(jsonObject.optString("msg"));
            beanResult.setData(jsonObject.optString("data"));
            beanResult.setKey(jsonObject.optString("key"));
            beanResult.setIv(jsonObject.optString("iv"));
            beanResult.setIp(jsonObject.optString("ip"));
            beanResult.setTime(jsonObject.optLong("time"));
        } catch (Exception e) {
            beanResult.setCode(-10003);
            beanResult.setMsg(getJsonErrorMessage(activity, e));
        }

        // Code 2 means data is RSA-encrypted, code 3 means AES; the code is rewritten to 1 so the
        // JBeanBase check after Gson accepts the result.
        if (beanResult.getCode() == 2 || beanResult.getCode() == 3) {
            if (jsonObject != null) {
                try {
                    jsonObject.remove("code");
                    jsonObject.put("code", 1);
                    jsonObject.remove("data");
                    String data;
                    if (beanResult.getCode() == 2) {
                        data = rsaDecrypt(beanResult.getData());
                    } else {
                        byte[] aesKey = this.aesKey;
                        byte[] aesIv = this.aesIv;
                        // A key and IV sent with the response, each RSA-encrypted, replace the
                        // session key and IV from init; both must be present.
                        if (!TextUtils.isEmpty(beanResult.getKey()) && !TextUtils.isEmpty(beanResult.getIv())) {
                            aesKey = RsaCipher.decryptToBytes(beanResult.getKey(),
                                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
                            aesIv = RsaCipher.decryptToBytes(beanResult.getIv(),
                                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
                        }
                        data = AesCipher.decrypt(beanResult.getData(), aesKey, aesIv);
                    }
                    // The decrypted text chooses the JSON type of "data": object, array, int for
                    // JBeanInt, or boolean for JBeanBaseBoolean, where "TRUE" or "1" give true and
                    // "0" gives false. Any other text stays a string.
                    if (data.startsWith("{")) {
                        jsonObject.put("data", new JSONObject(data));
                    } else if (data.startsWith("[")) {
                        jsonObject.put("data", new JSONArray(data));
                    } else if (clazz.getName().equals(JBeanInt.class.getName())) {
                        jsonObject.put("data", Integer.parseInt(data));
                    } else if (clazz.getName().equals(JBeanBaseBoolean.class.getName())) {
                        boolean success = "true".equalsIgnoreCase(data) || "1".equals(data);
                        jsonObject.put("data", success);
                    } else {
                        jsonObject.put("data", data);
                    }
                    result = jsonObject.toString();
                    LogUtils.info("-->http decode:", result);
                } catch (Exception e) {
                    beanResult.setCode(-10003);
                    beanResult.setMsg(getJsonErrorMessage(activity, e));
                    apiResult.setCode(beanResult.getCode());
                    apiResult.setMsg(beanResult.getMsg());
                    return apiResult;
                }
            } else {
                beanResult.setCode(0);
                beanResult.setMsg(activity.getString(R.string.json_parsing_failed));
            }
        } else if (beanResult.getCode() <= 0) {
            apiResult.setData(null);
            apiResult.setCode(beanResult.getCode());
            apiResult.setMsg(beanResult.getMsg());
            return apiResult;
        }

        T t;
        try {
            // The whole envelope is deserialized, not only "data", so clazz must model code, msg
            // and data itself.
            t = gson.fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            apiResult.setCode(-10003);
            apiResult.setMsg(getJsonErrorMessage(activity, e));
            return apiResult;
        }

        apiResult.setData(t);

        // A bean code other than 1 turns the result into a failure with the bean's code and
        // message; points are copied in either case.
        if (t instanceof JBeanBase) {
            JBeanBase jBeanBase = (JBeanBase) t;
            int code = jBeanBase.getCode();
            if (code != 1) {
                apiResult.setData(null);
                apiResult.setCode(code);
                apiResult.setMsg(jBeanBase.getMsg());
            }
            apiResult.setPoints(jBeanBase.getPoints());
        }
        return apiResult;
    }

    /**
     * Reads a string resource, so activity must be non-null. The exception text is appended only
     * on platform A or C, or for a logged-in official user.
     */
    public final String getJsonErrorMessage(Activity activity, Exception e) {
        String msg = activity.getString(R.string.json_parsing_exception);
        if (ServerConfig.getInstance().isPlatformA()
                || ServerConfig.getInstance().isPlatformC()
                || (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isOfficial())) {
            msg += "：" + e.getMessage();
        }
        return msg;
    }

    public String rsaEncrypt(String value) {
        return RsaCipher.encrypt(value,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
    }

    /**
     * Used for code-2 responses in parseResponse, with the same embedded key string as every other
     * RSA call here.
     */
    public String rsaDecrypt(String value) {
        return RsaCipher.decrypt(value,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB");
    }

    /**
     * With no activity there are no resources, so a fixed text is returned. Server codes and any
     * local code not listed map to unknown_error.
     */
    public final String getErrorMessage(Activity activity, int errorCode) {
        if (activity == null) {
            return "系统错误";
        }
        String msg;
        switch (errorCode) {
            case -10005:
                msg = activity.getString(R.string.no_data_obtained);
                break;
            case -10001:
                msg = activity.getString(R.string.network_request_failed);
                break;
            case -10002:
                msg = activity.getString(R.string.network_connection_timeout);
                break;
            case -10003:
                msg = activity.getString(R.string.json_parsing_exception);
                break;
            case -10006:
                msg = activity.getString(R.string.network_disconnected);
                break;
            default:
                msg = activity.getString(R.string.unknown_error);
                break;
        }
        return msg;
    }


    /**
     * Only these three screen types are closed; any other activity stays open.
     */
    public final void finishSpecialActivity(Activity activity) {
        if (activity instanceof SandBoxSplashActivity || activity instanceof JumpActivity || activity instanceof CloudPlayActivity) {
            activity.finish();
        }
    }

    /**
     * Used for -36. Both buttons dismiss the dialog and close any special activity, and the
     * positive one opens the service center first.
     */
    public final void showContactServiceDialog(final Activity activity, String msg) {
        if (!ActivityUtils.isActivityDead(activity)) {
            final CommonDialog commonDialog = new CommonDialog(activity, true);
            commonDialog.setMsg(msg);
            commonDialog.setTitle(activity.getString(R.string.tips));
            commonDialog.setCancelBtn(activity.getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    finishSpecialActivity(activity);
                }
            });
            commonDialog.setPositiveBtn(activity.getString(R.string.contact_the_customer_service), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    ServiceCenterActivity.start(activity);
                    finishSpecialActivity(activity);
                }
            });
            commonDialog.setPositiveBtnBg(R.drawable.gradient_46a6ff_3ac4ff);
            commonDialog.show();
        }
    }

    /**
     * Used for -10. Its only button opens the VIP center; it neither dismisses the dialog nor
     * calls finishSpecialActivity.
     */
    public final void showGoOpenDialog(final Activity activity, String msg) {
        if (!ActivityUtils.isActivityDead(activity)) {
            final CommonDialog commonDialog = new CommonDialog(activity, true);
            commonDialog.setMsg(msg);
            commonDialog.setTitle(activity.getString(R.string.tips));
            commonDialog.setPositiveBtn(activity.getString(R.string.go_to_open), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionNavigator.openVipCenter(activity);
                }
            });
            commonDialog.show();
        }
    }

}
