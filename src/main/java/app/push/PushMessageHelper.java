/*
 * Converts between the app's protocol types and MiPush SDK messages, and delivers commands locally
 * to the SDK's PushServiceReceiver. buildCommand and toPushMessage copy fields one to one.
 * buildMiPushMessage picks a message type from whichever of alias, topic or user account is set
 * first, then overlays the notification fields from the meta info. getReceiverState keeps in a
 * static field whether the app declares that receiver, running the PackageManager query only while
 * that field is 0.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushServiceReceiver;

import java.util.List;

import app.proto.PushMessageInfo;
import app.proto.PushMetaInfo;

public class PushMessageHelper {
    /**
     * 没有权限。
     */
    public static final String ERROR_LACK_OF_PERMISSION = "error_lack_of_permission";
    public static final String ERROR_MESSAGE_KEY = "error_message";
    public static final String ERROR_TYPE_KEY = "error_type";
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_MESSAGE = "key_message";
    public static final String MESSAGE_TYPE_KEY = "message_type";
    /**
     * Message type codes set on MiPushMessage and in the MESSAGE_TYPE_KEY extra;
     * buildMiPushMessage uses 0 when none of alias, topic or account is set.
     */
    public static final int TYPE_ALIAS = 1;
    public static final int TYPE_PULL_OFFLINE = 4;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_USER_ACCOUNT = 3;
    public static final int TYPE_UNKNOWN = 5;

    /**
     * Values for receiverState; 0 means it has not been checked yet.
     */
    public static final int RECEIVER_ABSENT = 2;
    public static final int RECEIVER_PRESENT = 1;
    public static int receiverState;

    public static MiPushCommandMessage buildCommand(String command, List<String> commandArgs,
                                                    long resultCode, String reason, String category) {
        MiPushCommandMessage cmd = new MiPushCommandMessage();
        cmd.setCommand(command);
        cmd.setCommandArguments(commandArgs);
        cmd.setResultCode(resultCode);
        cmd.setReason(reason);
        cmd.setCategory(category);
        return cmd;
    }

    public static MiPushMessage buildMiPushMessage(PushMessageInfo pushMessageInfo,
                                                   PushMetaInfo pushMetaInfo, boolean isArrivedMessage) {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId(pushMessageInfo.getMessageId());
        // Alias wins over topic, and topic wins over user account. When both alias and topic are
        // set, the type is TYPE_ALIAS and the topic can still be filled from the meta info below.
        if (!TextUtils.isEmpty(pushMessageInfo.getAlias())) {
            message.setMessageType(TYPE_ALIAS);
            message.setAlias(pushMessageInfo.getAlias());
        } else if (!TextUtils.isEmpty(pushMessageInfo.getTopic())) {
            message.setMessageType(TYPE_TOPIC);
            message.setTopic(pushMessageInfo.getTopic());
        } else if (!TextUtils.isEmpty(pushMessageInfo.getUserAccount())) {
            message.setMessageType(TYPE_USER_ACCOUNT);
            message.setUserAccount(pushMessageInfo.getUserAccount());
        } else {
            message.setMessageType(0);
        }
        message.setCategory(pushMessageInfo.getCategory());
        if (pushMessageInfo.getPayload() != null) {
            message.setContent(pushMessageInfo.getPayload().getData());
        }
        if (pushMetaInfo != null) {
            // The meta id and topic only fill gaps. Description, title, notify fields,
            // pass-through flag and extras always come from the meta info.
            if (TextUtils.isEmpty(message.getMessageId())) {
                message.setMessageId(pushMetaInfo.getMessageId());
            }
            if (TextUtils.isEmpty(message.getTopic())) {
                message.setTopic(pushMetaInfo.getTopic());
            }
            message.setDescription(pushMetaInfo.getDescription());
            message.setTitle(pushMetaInfo.getTitle());
            message.setNotifyType(pushMetaInfo.getNotifyType());
            message.setNotifyId(pushMetaInfo.getNotifyId());
            message.setPassThrough(pushMetaInfo.getPassThrough());
            message.setExtra(pushMetaInfo.getExtra());
        }
        message.setNotified(isArrivedMessage);
        return message;
    }

    /**
     * Copies only the fields that PushMetaInfo holds; alias, category, content and message type
     * are not carried over.
     */
    public static PushMetaInfo toPushMessage(MiPushMessage miPushMessage) {
        PushMetaInfo pushMetaInfo = new PushMetaInfo();
        pushMetaInfo.setMessageId(miPushMessage.getMessageId());
        pushMetaInfo.setTopic(miPushMessage.getTopic());
        pushMetaInfo.setDescription(miPushMessage.getDescription());
        pushMetaInfo.setTitle(miPushMessage.getTitle());
        pushMetaInfo.setNotifyId(miPushMessage.getNotifyId());
        pushMetaInfo.setNotifyType(miPushMessage.getNotifyType());
        pushMetaInfo.setPassThrough(miPushMessage.getPassThrough());
        pushMetaInfo.setExtra(miPushMessage.getExtra());
        return pushMetaInfo;
    }

    public static int getReceiverState(Context context) {
        // The query runs only while the state is 0. Later calls reuse the cached answer, and
        // setReceiverState can overwrite it.
        if (receiverState == 0) {
            setReceiverState(isPushReceiverDeclared(context) ? RECEIVER_PRESENT : RECEIVER_ABSENT);
        }
        return receiverState;
    }

    public static void setReceiverState(int state) {
        receiverState = state;
    }

    public static boolean isPushReceiverDeclared(Context context) {
        // Targets the PushServiceReceiver class in this app's own package with the RECEIVE_MESSAGE
        // action.
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intent.setClassName(context.getPackageName(), "com.xiaomi.mipush.sdk.PushServiceReceiver");
        return canResolveReceiver(context, intent);
    }

    public static boolean canResolveReceiver(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        boolean isDeclared;
        try {
            int flag = PackageManager.GET_INTENT_FILTERS;
            List<ResolveInfo> resolveInfo = packageManager.queryBroadcastReceivers(intent, flag);
            // A null or empty result means no receiver was declared.
            isDeclared = resolveInfo != null && !resolveInfo.isEmpty();
        } catch (Exception e) {
            // A failed query is treated as a declared receiver
            isDeclared = true;
        }
        return isDeclared;
    }

    /**
     * Hands the command to the receiver under KEY_COMMAND, with message type 3.
     */
    public static void sendCommandToReceiver(Context context, MiPushCommandMessage commandMessage) {
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra(MESSAGE_TYPE_KEY, 3);
        intent.putExtra(KEY_COMMAND, commandMessage);
        // onReceive is called on a new receiver instance in the calling thread, so no system
        // broadcast is sent.
        new PushServiceReceiver().onReceive(context, intent);
    }

    public static void notifyPullOffline(Context context) {
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intent.setPackage(context.getPackageName());
        // The intent carries only the message type, with no payload.
        intent.putExtra(MESSAGE_TYPE_KEY, TYPE_PULL_OFFLINE);
        new PushServiceReceiver().onReceive(context, intent);
    }
}
