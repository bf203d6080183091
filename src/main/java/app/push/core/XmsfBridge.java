/*
 * Starts the push service from an Intent, either directly or, on API 26 and above when PushFlags
 * allows, through a bound service. In the bound case the Intent is wrapped in a Message with what
 * 17 and sent through a Messenger. The first dispatch binds and queues the message, dispatches
 * during binding are queued up to 50, and once serviceMessenger is set messages are sent directly.
 * A RemoteException resets both fields, so the next dispatch binds again. useMiuiService is
 * decided once, in the constructor, from a package version check.
 */
package app.push.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.log.LogUtil;
import app.proto.PushRuntimeFlags;
import app.proto.PushFlags;

/**
 * 小米推送服务XMSF桥接器
 * <p>
 * 检查设备上是否安装了兼容版本的小米推送服务，
 * 并通过Messenger向绑定的服务转发启动Intent。
 * </p>
 * <p>
 * 管理与XMSF的连接状态和消息传递。
 * </p>
 */
public class XmsfBridge {
    /** 单例实例 */
    public static XmsfBridge instance;
    /** 上下文 */
    public Context context;
    /** 客户端Messenger，用于接收XMSF响应 */
    public Messenger clientMessenger;
    /** XMSF服务端Messenger，用于向XMSF发送消息 */
    public Messenger serviceMessenger;
    /** 待发送的消息列表 */
    public List<Message> pendingMessages = new ArrayList<Message>();
    public static String tag;
    /** 是否正在绑定XMSF服务 */
    public boolean binding = false;
    /** 是否使用小米推送服务(XMSF)的标志位 */
    public boolean useMiuiService = false;

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public XmsfBridge(Context context) {
        this.context = context.getApplicationContext();
        // The handler runs on the main looper, so messages arriving through clientMessenger are
        // handled on the main thread.
        this.clientMessenger = new Messenger(new XmsfHandler(this, Looper.getMainLooper()));
        if (isXmsfCompatible()) {
            LogUtil.logDebug("use miui push service");
            this.useMiuiService = true;
        }
    }

    /**
     * 获取XmsfBridge的单例实例
     * 
     * @param context 上下文
     * @return XmsfBridge的单例实例
     */
    public static XmsfBridge getInstance(Context context) {
        if (instance == null) {
            instance = new XmsfBridge(context);
        }
        return instance;
    }

    /** 设置是否正在绑定XMSF服务 */
    public static boolean setBinding(XmsfBridge bridge, boolean binding) {
        bridge.binding = binding;
        return binding;
    }

    /** 获取XMSF服务端Messenger */
    public static Messenger getServiceMessenger(XmsfBridge bridge) {
        return bridge.serviceMessenger;
    }

    /** 设置XMSF服务端Messenger */
    public static Messenger setServiceMessenger(XmsfBridge bridge, Messenger messenger) {
        bridge.serviceMessenger = messenger;
        return messenger;
    }

    /** 获取待发送的消息列表 */
    public static List getPendingMessages(XmsfBridge bridge) {
        return bridge.pendingMessages;
    }

    /**
     * 检查XMSF是否兼容
     * <p>
     * 检查当前设备上是否安装了兼容版本的小米推送服务。
     * </p>
     * 
     * @return true表示XMSF兼容，false表示不兼容
     */
    public final boolean isXmsfCompatible() {
        // The runtime flag short-circuits the check before any package lookup.
        if (PushRuntimeFlags.xmsfDisabled) {
            return false;
        }

        // 检查XMSF包是否存在且版本兼容
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES);
            if (packageInfo != null) {
                // Example: versionCode 103 gives false and 104 gives true. A missing package
                // throws NameNotFoundException, which the catch turns into false.
                return packageInfo.versionCode >= 104;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 启动推送服务
     * <p>
     * 根据当前环境选择通过绑定的服务转发Intent或直接启动服务。
     * </p>
     * 
     * @param intent 启动服务的Intent
     * @return true表示启动成功，false表示启动失败
     */
    public boolean startPushService(Intent intent) {
        try {
            // Both conditions are needed for the bound-service path; otherwise startService is
            // used. True means only that no exception was thrown, not that the Intent was
            // delivered.
            if (!PushFlags.isServiceDisabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ 通过绑定的服务转发Intent
                dispatchIntent(intent);
            } else {
                // 直接启动服务
                this.context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
            return false;
        }
    }

    /**
     * 创建消息对象
     * <p>
     * 创建用于发送给XMSF的消息对象。
     * </p>
     * 
     * @param intent 包含推送服务信息的Intent
     * @return 消息对象
     */
    public final Message createMessage(Intent intent) {
        Message msg = Message.obtain();
        msg.what = 17;
        msg.obj = intent;
        return msg;
    }

    /**
     * 分发Intent到XMSF
     * <p>
     * 通过Messenger将Intent分发到XMSF服务。
     * </p>
     * 
     * @param intent 包含推送服务信息的Intent
     */
    public final synchronized void dispatchIntent(Intent intent) {
        // The method is synchronized, so the checks and updates of binding, serviceMessenger and
        // pendingMessages stay consistent across callers.
        if (this.binding) {
            // 正在绑定XMSF，缓存消息
            Message msg = createMessage(intent);
            // 限制待发送消息数量，超出时丢弃最旧的消息
            if (this.pendingMessages.size() >= 50) {
                this.pendingMessages.remove(0);
            }
            this.pendingMessages.add(msg);
        } else if (this.serviceMessenger == null) {
            // 未绑定XMSF，开始绑定
            ServiceConnection serviceConnection = new MessengerServiceConnection(this);
            // Flag value 1 is Context.BIND_AUTO_CREATE. The same Intent that would have started
            // the service also selects the service to bind.
            this.context.bindService(intent, serviceConnection, 1);
            this.binding = true;
            // Clearing discards anything left from an earlier attempt, so the queue restarts with
            // this Intent.
            this.pendingMessages.clear();
            Message msg = createMessage(intent);
            this.pendingMessages.add(msg);
        } else {
            // 已绑定XMSF，直接发送消息
            Message msg = createMessage(intent);
            try {
                this.serviceMessenger.send(msg);
            } catch (RemoteException e) {
                // 发送失败，重置状态
                this.serviceMessenger = null;
                this.binding = false;
            }
        }
    }
}
