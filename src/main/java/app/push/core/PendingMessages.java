/*
 * Holds two in-memory queues of raw payloads per package. Register requests keep one entry per
 * package, and the latest one wins. General messages are capped at 50, and the oldest is dropped
 * first. The flush methods pass each payload to o000O000_2.OooOO0O with the service and then empty
 * the queue. The register queue can instead be drained by notifyPendingRegisterErrors, which sends
 * one error broadcast per package. Nothing is persisted, so queued entries exist only for the life
 * of the process.
 */
package app.push.core;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.o000O000_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.log.LogUtil;
import app.proto.ProtoException;

/**
 * 待处理消息管理器
 * <p>
 * 负责管理待发送的推送消息队列和待处理的注册请求，
 * 在需要时统一发送。
 * </p>
 * <p>
 * 同时管理注册请求的队列，确保注册信息在需要时能够正确发送。
 * </p>
 */
public class PendingMessages {
    /** 待注册请求缓存 */
    public static final Map<String, byte[]> pendingRegister = new HashMap<String, byte[]>();
    /** 待处理消息缓存 */
    public static ArrayList<Pair<String, byte[]>> pendingMessages = new ArrayList<Pair<String, byte[]>>();

    /**
     * 通知待注册请求错误
     * <p>
     * 当注册请求失败时，遍历所有待注册请求并发送错误广播。
     * </p>
     * 
     * @param context 应用上下文
     * @param errorCode 错误码
     * @param errorMsg 错误消息
     */
    public static void notifyPendingRegisterErrors(Context context, int errorCode, String errorMsg) {
        // Sending and clearing happen under the same lock, so a register added concurrently is
        // neither cleared without a broadcast nor sent twice.
        synchronized (pendingRegister) {
            Set<String> packageNames = pendingRegister.keySet();
            // 向每个包名发送错误广播
            Iterator<String> iterator = packageNames.iterator();
            while (iterator.hasNext()) {
                String packageName = iterator.next();
                byte[] payload = pendingRegister.get(packageName);
                // Each package receives its own queued payload back along with the shared error
                // code and message.
                sendErrorBroadcast(context, packageName, payload, errorCode, errorMsg);
            }
            pendingRegister.clear();
        }
    }

    /**
     * 发送错误广播
     * <p>
     * 向指定包名发送错误广播，包含错误信息。
     * </p>
     * 
     * @param context 应用上下文
     * @param packageName 包名
     * @param payload 注册信息的字节数组
     * @param errorCode 错误码
     * @param errorMsg 错误消息
     */
    public static void sendErrorBroadcast(Context context, String packageName, byte[] payload, int errorCode,
            String errorMsg) {
        Intent intent = new Intent("com.xiaomi.mipush.ERROR");
        // setPackage limits delivery to the one target app. The second sendBroadcast argument is a
        // receiver permission, so only receivers holding it get the intent.
        intent.setPackage(packageName);
        intent.putExtra("mipush_payload", payload);
        intent.putExtra("mipush_error_code", errorCode);
        intent.putExtra("mipush_error_msg", errorMsg);
        context.sendBroadcast(intent, o000O000_2.OooO00o(packageName));
    }

    /**
     * 添加待注册请求
     * <p>
     * 将注册请求添加到待处理队列中。
     * </p>
     * 
     * @param packageName 包名
     * @param payload 注册信息的字节数组
     */
    public static void addPendingRegister(String packageName, byte[] payload) {
        synchronized (pendingRegister) {
            // put replaces any earlier payload for the same package, so only the latest register
            // request per package is kept.
            pendingRegister.put(packageName, payload);
        }
    }

    /**
     * 处理待注册请求
     * <p>
     * 发送所有待处理的注册请求。
     * </p>
     * 
     * @param service XMPushService实例
     */
    public static void flushPendingRegisters(XMPushService service) {
        try {
            synchronized (pendingRegister) {
                Set<String> packageNames = pendingRegister.keySet();

                // 向每个包名发送注册请求
                for (String pkg : packageNames) {
                    // If OooOO0O throws partway through, clear is skipped and every entry,
                    // including those already sent, stays queued for the next flush.
                    o000O000_2.OooOO0O(service, pkg, pendingRegister.get(pkg));
                }
                pendingRegister.clear();
            }
        } catch (ProtoException e) {
            LogUtil.logError("fail to deal with pending register request. " + e);
            service.a(10, e);
        }
    }

    /**
     * 添加待处理消息
     * <p>
     * 将消息添加到待处理消息队列中，最多保留50条。
     * </p>
     * 
     * @param packageName 包名
     * @param payload 消息的字节数组
     */
    public static void addPendingMessage(String packageName, byte[] payload) {
        synchronized (pendingMessages) {
            pendingMessages.add(new Pair<String, byte[]>(packageName, payload));
            // Example: the 51st add makes the size 51, and remove(0) drops the oldest to return to
            // 50.
            if (pendingMessages.size() > 50) {
                pendingMessages.remove(0);
            }
        }
    }

    /**
     * 清空待处理消息
     * <p>
     * 发送所有待处理的消息。
     * </p>
     * 
     * @param service XMPushService实例
     */
    public static void flushPendingMessages(XMPushService service) {
        try {
            ArrayList<Pair<String, byte[]>> list;
            // 获取待处理消息并清空队列
            synchronized (pendingMessages) {
                // Swapping in a new list lets the sending happen outside the lock. Messages added
                // during a flush go to the new list and wait for the next flush.
                list = pendingMessages;
                pendingMessages = new ArrayList<Pair<String, byte[]>>();
            }
            // 判断是否在主线程
            boolean isMainThread = (Thread.currentThread() == Looper.getMainLooper().getThread());
            for (Pair<String, byte[]> pair : list) {
                // 逐条发送待处理消息
                o000O000_2.OooOO0O(service, pair.first, pair.second);
                // 不在主线程时，每发送一条消息后休眠100ms
                if (!isMainThread) {
                    try {
                        // An interrupt only cuts this pause short, and sending continues with the
                        // next message.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (ProtoException e) {
            // Once the exception leaves the loop, the remaining messages are dropped, because the
            // swapped-out list is no longer referenced.
            LogUtil.logError("meet error when process pending message. " + e);
            service.a(10, e);
        }
    }
}
