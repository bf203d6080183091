/*
 * Registers hybrid app packages with the push service and handles their acks and results. register
 * either reuses a registration stored in PushPrefs or sends a HybridRegister request wrapped
 * inside a request of the host app, keeping the new AppInfo in pendingAppInfos. onRegisterResult
 * saves that pending entry once the server answers with error code 0. unregister sends a
 * HybridUnregister request and drops the stored info at once. The static maps and the single
 * hybridCallback are state shared by all callers, and results reach the app only through that
 * callback, which may be null.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.o000oOoO_2;
import com.xiaomi.push.service.OooO0OO_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.log.LogUtil;
import app.push.core.RequestIdGenerator;
import app.proto.AckCommand;
import app.proto.AppInfoUtils;
import app.proto.ClientCommand;
import app.proto.CryptoUtils;
import app.proto.DataCommand;
import app.proto.DeviceInfo;
import app.proto.MessageSerializer;
import app.proto.ActionType;
import app.proto.PushMetaInfo;
import app.proto.PushRequest;
import app.proto.RegisterRequest;
import app.proto.RegisterResult;
import app.proto.RegisterType;
import app.util2.SystemUtils;
import app.proto.UnregisterRequest;
import app.proto.UnregisterResult;

/**
 * 混合推送的管理类。
 */
public class HybridPushClient {
    /**
     * Keyed by the hybrid package name; onRegisterResult finds entries by the result's key, so
     * that key must match the package passed to register.
     */
    public static Map<String, PushPrefs.AppInfo> pendingAppInfos = new HashMap();
    /**
     * Time each package last sent a register request, used to allow at most one request per
     * package every 5 seconds; unregister clears the entry.
     */
    public static Map<String, Long> lastRegisterTimes = new HashMap();
    /**
     * Single listener for register and unregister outcomes; while it is null those outcomes are
     * dropped.
     */
    public static HybridCallback hybridCallback;

    public HybridPushClient() {
    }

    public static void processMessage(Context context, MiPushMessage miPushMessage) {
        MiPushClient.reportMessageClicked(context, miPushMessage);
    }

    /**
     * Writes the current time under "last_pull_notification_" plus the package into the
     * "mipush_extra" prefs, the same key isPullOfflineDue reads; commit writes synchronously.
     */
    public static void saveLastPullTime(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String key = "last_pull_notification_" + data;
        sp.edit().putLong(key, System.currentTimeMillis()).commit();
    }

    /**
     * Reads the status from the "__hybrid_device_status" extra, using 0 when the extras or the
     * value are missing or empty.
     */
    public static short getDeviceStatus(MiPushMessage miPushMessage, boolean needAck) {
        String deviceStatus = miPushMessage.getExtra() == null ? "" : miPushMessage.getExtra().get("__hybrid_device_status");
        int deviceStatusInt = 0;
        if (!TextUtils.isEmpty(deviceStatus)) {
            // A non-numeric value throws here; ackMessage catches it, logs it and sends no ack.
            deviceStatusInt = Integer.valueOf(deviceStatus);
        }
        if (!needAck) {
            // Without an ack the two low bits are cleared and the NOT_ALLOWED value is added; for
            // example status 7 becomes 4 before that value is added.
            int clearAckBits = ~3;
            deviceStatusInt &= clearAckBits;
            deviceStatusInt += AppInfoUtils.DeviceStatus.NOT_ALLOWED.getValue();
        }
        return (short) deviceStatusInt;
    }

    /**
     * Only a registration stored in PushPrefs counts; an entry still waiting in pendingAppInfos
     * does not.
     */
    public static boolean isRegistered(Context context, String dataPackageName) {
        return PushPrefs.getInstance(context).getAppInfo(dataPackageName) != null;
    }

    /**
     * Finishes a registration started by register. On error code 0 the pending AppInfo gets the
     * reg id and secret and is saved. The callback gets a register command in every case.
     */
    public static void onRegisterResult(Context context, RegisterResult registerResult) {
        String packageName = registerResult.getKey();
        if (registerResult.getErrorCode() == 0L) {
            PushPrefs.AppInfo ai = pendingAppInfos.get(packageName);
            if (ai != null) {
                ai.setRegistration(registerResult.regId, registerResult.regSecret);
                PushPrefs.getInstance(context).saveAppInfo(packageName, ai);
            }
        }
        // With an empty regId the arguments stay null, so a failed result carries no arguments.
        List<String> arg = null;
        if (!TextUtils.isEmpty(registerResult.regId)) {
            arg = new ArrayList();
            arg.add(registerResult.regId);
        }
        MiPushCommandMessage cmd = PushMessageHelper.buildCommand(
                ClientCommand.COMMAND_REGISTER.value,
                arg,
                registerResult.resultCode,
                registerResult.reason,
                null);
        if (hybridCallback != null) {
            hybridCallback.onRegister(packageName, cmd);
        }
    }

    /**
     * When the stored AppInfo matches this id, token and package, the stored reg id is reported at
     * once with result code 0 and no register request is sent. Otherwise a new request is built
     * and sent.
     */
    public static void register(Context context, String appId, String appToken, String dataPackageName) {
        if (PushPrefs.getInstance(context).matchesAppInfo(appId, appToken, dataPackageName)) {
            List<String> arg = new ArrayList();
            PushPrefs.AppInfo ai = PushPrefs.getInstance(context).getAppInfo(dataPackageName);
            if (ai != null) {
                arg.add(ai.regId);
                MiPushCommandMessage cmd = PushMessageHelper.buildCommand(
                        ClientCommand.COMMAND_REGISTER.value,
                        arg,
                        0,
                        null,
                        null);
                if (hybridCallback != null) {
                    hybridCallback.onRegister(dataPackageName, cmd);
                }
            }
            // Offline messages are pulled at most once every 5 minutes per package, and the pull
            // time is saved right after the request is sent.
            if (isPullOfflineDue(context, dataPackageName)) {
                PushRequest req = new PushRequest();
                req.setRequireAck(false);
                req.setAppId(appId);
                req.setCommand(DataCommand.PullOfflineMessage.value);
                req.setRequestId(RequestIdGenerator.generate());
                PushManager.getInstance(context).sendMessageDefault(
                        req,
                        ActionType.Notification,
                        false,
                        true,
                        null,
                        false,
                        dataPackageName,
                        appId);
                LogUtil.logVerbose("MiPushClient4Hybrid pull offline pass through message");
                saveLastPullTime(context, dataPackageName);
            }
        } else {
            long now = System.currentTimeMillis();
            // A package with no entry counts as time 0, so its first register always passes.
            // Example: last 7000 ms and now 10000 ms give a difference of 3000, which is under
            // 5000, so the method returns without sending.
            long lastRegisterTime = lastRegisterTimes.get(dataPackageName) != null ? lastRegisterTimes.get(dataPackageName) : 0L;
            if (Math.abs(now - lastRegisterTime) < 5000L) {
                LogUtil.logInfo("MiPushClient4Hybrid  Could not send register message within 5s repeatedly.");
                return;
            }
            lastRegisterTimes.put(dataPackageName, now);
            // The 6-character nonce is kept with the credentials in memory and also sent in the
            // request.
            String nonce = CryptoUtils.generateRandomString(6);
            PushPrefs.AppInfo ai = new PushPrefs.AppInfo(context);
            ai.setCredentialsInMemory(appId, appToken, nonce);
            pendingAppInfos.put(dataPackageName, ai);
            RegisterRequest registerReq = new RegisterRequest();
            registerReq.setRequestId(RequestIdGenerator.generate());
            registerReq.setAppId(appId);
            registerReq.setAppKey(appToken);
            registerReq.setPackageName(dataPackageName);
            registerReq.setNonce(nonce);
            registerReq.setAppVersionName(AppInfoUtils.getVersionName(context, context.getPackageName()));
            registerReq.setAppVersionCode(AppInfoUtils.getVersionCode(context, context.getPackageName()));
            registerReq.setSdkVersion("3_8_2");
            registerReq.setSdkCode(30802);
            registerReq.setRegisterType(RegisterType.Init);
            // The device id is added only when DeviceInfo.isInternational() is false and the id is
            // non-empty, and it is encoded through CryptoUtils first.
            if (!DeviceInfo.isInternational()) {
                String deviceId = SystemUtils.getDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    registerReq.setDeviceId(CryptoUtils.encodeValue(deviceId));
                }
            }
            int miuiVersionCode = SystemUtils.getMiuiVersionCode();
            // A negative MIUI version code is left out of the request.
            if (miuiVersionCode >= 0) {
                registerReq.setMiuiVersionCode(miuiVersionCode);
            }
            // The register request becomes the serialized payload of an outer request that carries
            // the host app's own app id and package name.
            PushRequest hybridReq = new PushRequest();
            hybridReq.setCommand(DataCommand.HybridRegister.value);
            hybridReq.setAppId(PushPrefs.getInstance(context).getAppId());
            hybridReq.setPackageName(context.getPackageName());
            hybridReq.setPayload(MessageSerializer.serialize(registerReq));
            hybridReq.setRequestId(RequestIdGenerator.generate());
            PushManager.getInstance(context).sendMessageWithCallback(hybridReq, ActionType.Notification, null);
        }
    }

    /**
     * Passes the unregister outcome to the callback, using the result's key as the package name.
     */
    public static void onUnregisterResult(Context context, UnregisterResult unregisterResult) {
        MiPushCommandMessage cmd = PushMessageHelper.buildCommand(
                ClientCommand.COMMAND_UNREGISTER.value,
                null,
                unregisterResult.resultCode,
                unregisterResult.reason,
                null
        );
        String dataPackageName = unregisterResult.getKey();
        if (hybridCallback != null) {
            hybridCallback.onUnregister(dataPackageName, cmd);
        }
    }

    /**
     * Uses the "jobkey" extra as the job key, or the message id when that extra is missing or
     * empty, and passes the key on.
     */
    public static void clearJob(Context context, MiPushMessage miPushMessage) {
        String jobkey = null;
        if (miPushMessage.getExtra() != null) {
            jobkey = miPushMessage.getExtra().get("jobkey");
        }
        if (TextUtils.isEmpty(jobkey)) {
            jobkey = miPushMessage.getMessageId();
        }
        o000oOoO_2.OooO0oo(context, jobkey);
    }

    /**
     * Acks a hybrid message with the timestamp and device status taken from its extras. Nothing is
     * sent when the message or its extras are null.
     */
    public static void ackMessage(Context context, MiPushMessage miPushMessage, boolean needAck) {
        if (miPushMessage != null && miPushMessage.getExtra() != null) {
            try {
                AckCommand ack = new AckCommand();
                ack.setAppId(PushPrefs.getInstance(context).getAppId());
                ack.setMessageId(miPushMessage.getMessageId());
                // A missing or non-numeric "__hybrid_message_ts" throws here; the catch below logs
                // it and no ack goes out.
                ack.setTimestamp(Long.valueOf(miPushMessage.getExtra().get("__hybrid_message_ts")));
                ack.setDeviceStatus(getDeviceStatus(miPushMessage, needAck));
                if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
                    ack.setTopic(miPushMessage.getTopic());
                }
                PushMetaInfo metaInfo = PushMessageHelper.toPushMessage(miPushMessage);
                PushManager.getInstance(context).sendMessageAsync(ack, ActionType.AckMessage, false, metaInfo);
                LogUtil.logVerbose("MiPushClient4Hybrid ack mina message, messageId is " + miPushMessage.getMessageId());
            } catch (Throwable throwable) {
                LogUtil.logThrowableError(throwable);
            } finally {
                // Both hybrid extras are removed whether or not the ack was sent, so a second ack
                // of the same message finds no timestamp and sends nothing.
                miPushMessage.getExtra().remove("__hybrid_message_ts");
                miPushMessage.getExtra().remove("__hybrid_device_status");
            }
        } else {
            LogUtil.logInfo("do not ack message, message is null");
        }
    }

    public static void reportMessages(Context context, LinkedList<? extends Object> linkedList) {
        OooO0OO_2.OooOooo(context, linkedList);
    }

    /**
     * 设置一个HybridCallback监听器，这一个监听器只能设置一个。
     *
     * @param callback callback
     */
    public static void setListener(HybridCallback callback) {
        // Replaces any listener set before.
        hybridCallback = callback;
    }

    /**
     * Due when no pull time is stored, because the default of -1 gives a very large difference, or
     * when the last pull is more than 300000 ms away. Example: last 1000 and now 400000 give
     * 399000, so a pull is due.
     */
    public static boolean isPullOfflineDue(Context context, String data) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        long last = sp.getLong("last_pull_notification_" + data, -1L);
        return Math.abs(System.currentTimeMillis() - last) > 300000L;
    }

    public static void unregister(Context context, String dataPackageName) {
        // The throttle entry is cleared even when the package has no stored info.
        lastRegisterTimes.remove(dataPackageName);
        PushPrefs.AppInfo ai = PushPrefs.getInstance(context).getAppInfo(dataPackageName);
        if (ai == null) {
            return;
        }
        UnregisterRequest requestBody = new UnregisterRequest();
        requestBody.setRequestId(RequestIdGenerator.generate());
        requestBody.setPackageName(dataPackageName);
        requestBody.setAppId(ai.appId);
        requestBody.setRegId(ai.regId);
        requestBody.setAppToken(ai.appToken);
        PushRequest request = new PushRequest();
        request.setCommand(DataCommand.HybridUnregister.value);
        request.setAppId(PushPrefs.getInstance(context).getAppId());
        request.setPackageName(context.getPackageName());
        request.setPayload(MessageSerializer.serialize(requestBody));
        request.setRequestId(RequestIdGenerator.generate());
        PushManager.getInstance(context).sendMessageWithCallback(request, ActionType.Notification, null);
        // The stored info is removed right after the request is sent, without waiting for
        // onUnregisterResult.
        PushPrefs.getInstance(context).removeAppInfo(dataPackageName);
    }

    /**
     * Listener base class whose methods do nothing by default; subclasses override the ones they
     * need.
     */
    public static class HybridCallback {
        public HybridCallback() {
        }

        public void onRegister(String packageName, MiPushCommandMessage response) {
        }

        public void onUnregister(String packageName, MiPushCommandMessage response) {
        }

        public void onSendCommand(String packageName, MiPushCommandMessage response) {
        }
    }
}
