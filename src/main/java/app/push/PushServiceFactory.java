/*
 * Builds a PushLifecycle for a push type by looking up its registered class and static factory
 * method, then invoking that method reflectively with the context. getProvider only delegates to
 * createProvider.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.proto.ReflectUtils;

public class PushServiceFactory {
    public PushServiceFactory() {
    }

    public static PushLifecycle getProvider(Context context, PushType pushType) {
        return createProvider(context, pushType);
    }

    public static PushLifecycle createProvider(Context context, PushType pushType) {
        PushManagerRegistry.ManagerInfo managerInfo = PushManagerRegistry.getManagerInfo(pushType);
        // Returns null when no info is registered or either name is empty. The result is cast, so
        // a return value that is not a PushLifecycle throws ClassCastException.
        return managerInfo != null && !TextUtils.isEmpty(managerInfo.className) && !TextUtils.isEmpty(managerInfo.methodName) ? (PushLifecycle)ReflectUtils.invokeStaticMethod(managerInfo.className, managerInfo.methodName, new Object[]{context}) : null;
    }

}
