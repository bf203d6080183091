/*
 * Filters out repeated message ids for each package. Each package has an in-memory queue of its
 * most recent ids, capped at 25. The queue is seeded from shared preferences on first use and
 * written back after every new id. All work runs under one static lock, so the check and the
 * insert are atomic across threads.
 */
package app.push.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import app.proto.Joiner;

/**
 * 消息标识缓存管理器
 * <p>
 * 负责管理已接收的消息唯一标识，防止重复投递相同消息。
 * 通过缓存消息标识来检测和过滤重复的消息，确保消息的唯一性。
 * </p>
 * <p>
 * 采用了基于应用包名分组的缓存机制，每个应用维护独立的消息标识队列。
 * </p>
 */
public class MessageIdCache {
    /** 同步锁 */
    public static Object lock = new Object();

    /** 消息标识队列映射表 */
    public static Map<String, Queue<String>> messageIdQueues = new HashMap<String, Queue<String>>();

    /**
     * 判断消息是否重复
     * <p>
     * 检查指定消息标识是否已经存在于缓存中，以此判断消息是否重复。
     * 如果消息不重复，则将其添加到缓存中。
     * </p>
     * 
     * @param service 推送服务实例，用于获取SharedPreferences
     * @param packageName 目标应用包名，用于分组缓存
     * @param messageId 消息唯一标识
     * @return true表示消息重复，false表示消息不重复
     */
    public static boolean isDuplicateMessageId(XMPushService service, String packageName, String messageId) {
        synchronized (lock) {
            SharedPreferences sharedPreferences = service.getSharedPreferences("push_message_ids", Context.MODE_PRIVATE);
            Queue<String> messageIdQueue = messageIdQueues.get(packageName);
            // 队列不存在时从SharedPreferences加载
            if (messageIdQueue == null) {
                // When nothing is stored, the empty default splits into a single empty string. The
                // queue then starts with that one empty entry, which counts toward the limit until
                // it is evicted.
                String[] storedIds = sharedPreferences.getString(packageName, "").split(",");
                messageIdQueue = new LinkedList<String>();
                for (String storedId : storedIds) {
                    messageIdQueue.add(storedId);
                }
                // 将消息标识队列保存到映射表中
                messageIdQueues.put(packageName, messageIdQueue);
            }
            // contains scans the queue linearly, which is cheap because it holds at most 26
            // entries.
            if (messageIdQueue.contains(messageId)) {
                // 消息标识重复，返回true
                return true;
            }
            // 消息标识不重复，添加到缓存中
            messageIdQueue.add(messageId);
            // Example: with 25 ids stored, adding one makes 26, and poll removes the oldest to
            // return to 25. The earliest ids are forgotten first.
            if (messageIdQueue.size() > 25) {
                // 消息标识队列超过25个，删除最旧的消息标识
                messageIdQueue.poll();
            }
            // 将消息标识队列保存到SharedPreferences中
            String allMessageIdCache = Joiner.join(messageIdQueue, ",");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // 更新SharedPreferences中的消息标识队列
            editor.putString(packageName, allMessageIdCache);
            // commit is synchronous, so the stored list matches the in-memory queue before false
            // is returned.
            editor.commit();
            return false;
        }
    }
}
