/*
 * Turns a package or signature error bean into a debug event. reportError picks the numeric type
 * from the object's class, serializes the object to JSON with the shared Gson, logs it and passes
 * type and JSON to ApiManager.
 */
package app.user;

import com.a3733.gamebox.bean.error.PackageError;
import com.a3733.gamebox.bean.error.SignError;
import com.google.gson.Gson;

import api.ApiManager;
import app.util2.GsonHolder;
import app.util2.LogUtils;

public class ErrorReporter {

    public static final int TYPE_PACKAGE_ERROR = 1; // 打包有误
    public static final int TYPE_SIGN_ERROR    = 2; // 签名错误

    public static final ErrorReporter instance = new ErrorReporter();

    public final Gson gson = GsonHolder.getGson();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void reportError(Object error) {
        int type;
        if (error instanceof PackageError) {
            type = TYPE_PACKAGE_ERROR;
        } else if (error instanceof SignError) {
            type = TYPE_SIGN_ERROR;
        } else {
            // Any other object, including null, is dropped here with nothing logged or sent.
            return;
        }
        String data = gson.toJson(error);
        LogUtils.verbose("onEvent -> " + data);
        ApiManager.getInstance().reportDebugEvent(type, data);
    }

}
