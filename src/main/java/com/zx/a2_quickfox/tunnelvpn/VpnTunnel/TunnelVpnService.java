/*
 * Runs the VPN as an Android service. onStartCommand starts a loopback UDP listener, registers a
 * receiver for start, stop, control and connectivity broadcasts, then creates a TunnelManager and
 * passes it the start intent. Events go back to the app as package-scoped broadcasts through
 * dispatchBroadcast. Sockets are exempted from the VPN with protect, using numbers sent to the UDP
 * listener or handles from native callbacks. The status field gates start and stop requests, and
 * teardown ends by killing the whole process.
 */
package com.zx.a2_quickfox.tunnelvpn.VpnTunnel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.zx.a2_quickfox.tunnelvpn.Interface.JniInterface;
import com.zx.a2_quickfox.tunnelvpn.QuickFoxJni.QuickFoxJni;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class TunnelVpnService extends VpnService implements JniInterface {
    private static final String TAG = "TunnelVpnService";

    public static final String ACTION_START = "QuickFox.Action.Start";              //启动VPN
    public static final String ACTION_STOP = "QuickFox.Action.Stop";                //停止VPN
    public static final String JSON_CONTROL = "QuickFox.Json.Control";                 //VPN控制
    public static final String JSON_CONFIG = "QuickFox.Json.Config";                 //VPN配置
    public static final String JSON_CONTROL_EXT = "QuickFox.Json.Control.Ext";                 //VPN控制
    public static final String JSON_INFO = "QuickFox.Json.Info";                     //VPN广播

    private static final String INTENT_EXT1 = "QuickFox.Intent.Ext1";
    private static final String INTENT_EXT2 = "QuickFox.Intent.Ext2";
    private static final String INTENT_CODE = "QuickFox.Intent.Code";
    private static final String notificationId = "QuickFox.notificationId";
    private static final String notificationName = "QuickFox.notificationId";
    /**
     * Set to 1 once started and 0 after a stop. The receiver acts on START only when it is 0 and
     * on STOP only when it is 1.
     */
    private int status = 0;
    private TunnelManager mTunnelManager;       /*Vpn管理模块*/

    /* 广播接收器 */
    private VpnTunnelBroadcastReceiver mBroadcastReceiver = new VpnTunnelBroadcastReceiver();
    private final IBinder mBinder = new LocalBinder();

    public TunnelVpnService() {
    }

    private Thread udpReceiverThread;
    /**
     * Written by the UdpReceiver thread and read by TunnelManager.startTunnel into local_port; it
     * is 0 until the socket has bound.
     */
    public int localPort;

    public class UdpReceiver implements Runnable {
        private UdpReceiver() {
        }

        @Override
        public void run() {
            try {
                // Port 0 lets the OS pick a free port; the chosen port is published through
                // localPort.
                DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1")); // 绑定到IPv4回环地址的随机本地端口
                localPort = socket.getLocalPort();
                // An 8-byte buffer limits each message to 8 characters; longer datagrams are
                // truncated.
                byte[] buffer = new byte[8];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                while (true) {
                    socket.receive(packet);
                    // The datagram is read as decimal text; for example, "42" becomes 42 and is
                    // passed to VpnService.protect(int), which takes a socket file descriptor.
                    // Non-numeric text throws NumberFormatException, which is caught outside the
                    // loop and ends this receiver thread.
                    int clientPort = Integer.parseInt(new String(packet.getData(), 0, packet.getLength()));
                    protect(clientPort);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class VpnTunnelBroadcastReceiver extends BroadcastReceiver {
        private VpnTunnelBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, " tunnel onReceive: " + action);
            // A START while status is already 1 is ignored. Otherwise routing is rerun with the
            // manager's existing config.
            if ((ACTION_START).equals(action) && status == 0) {
                Log.e(TAG, "tunnel start vpn");
                mTunnelManager.onStartTunnel();
                status = 1;
            } else if ((ACTION_STOP).equals(action)&&status == 1) {
                Log.e(TAG, "tunnel stop vpn");
                // onDestroy ends by killing the process, so the status assignment below may never
                // run.
                onDestroy();
                status = 0;
            } else if ((JSON_CONTROL).equals(action)) {
                String cmd = intent.getStringExtra(JSON_CONTROL_EXT);
                Log.e(TAG, "tunnel JSON_CONTROL"+cmd);
                Log.e(TAG, "tunnel JSON_CONTROL_PING"+QuickFoxJni.GetInfo(cmd));
                // The reply carries the original command in Ext1, the native reply in Ext2 and
                // code 0.
                dispatchBroadcast(cmd, 0, QuickFoxJni.GetInfo(cmd));
            } else if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        QuickFoxJni.GetInfo("new network: WiFi");
                    } else
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // Mobile networks are reported under this label; other network types
                            // send nothing.
                            QuickFoxJni.GetInfo("new network: 4G");
                    }
                } else {
                    QuickFoxJni.GetInfo("new network: error");
                }
            }
        }
    }

    ///service所在进程的VPN广播
    public void dispatchBroadcast(String json, int status, String ext) {
        /*
         * JSON: 广播
         * QuickFox.Json.Info = data
         * * 状态描述
         * QuickFox.Intent.Ext1 = json
         * * 扩展描述
         * QuickFox.Intent.Ext2 = ext of json
         * * 状态码INT
         * QuickFox.Intent.Code = int
         * */
        Intent intentEvent = new Intent(JSON_INFO);

        //status || json
        intentEvent.putExtra(INTENT_EXT1, json);

        //ext of json
        intentEvent.putExtra(INTENT_EXT2, ext);

        //code of int
        intentEvent.putExtra(INTENT_CODE, status);

        // Restricting the intent to this app's package keeps the broadcast from reaching other
        // apps.
        intentEvent.setPackage(getApplicationContext().getPackageName());

        sendBroadcast(intentEvent);

        // Checked after the broadcast is sent, so listeners still receive these codes; for
        // example, code 401 is delivered and then the service tears down. The parameter shadows
        // the status field, which this method leaves unchanged.
        if (status == 401 || status == 11001) {
            Log.e(TAG, "get broadcast 401 or 11001");
            onDestroy();
        }
    }

    //获取VPN的Builder
    public VpnService.Builder newBuilder() {
        // Builder is an inner class of VpnService, so it can only be created from this service
        // instance.
        return new Builder();
    }

    //进程间通信的处理块
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        Log.e(TAG, "tunnel onBind");
        return mBinder;
    }

    //当解绑定后调用
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "tunnel onUnbind");
        if (mTunnelManager != null) {
            // Stop everything immediately.
            mTunnelManager.onDestroy();
            mTunnelManager = null;
        }
        // Returning true makes Android call onRebind instead of onBind for later binds.
        return true;
    }

    //VPN权限被撤销时调用
    @Override
    public void onRevoke() {
        Log.e(TAG,"tunnel onRevoke");
        super.onRevoke();
        // stopSelf leads to onDestroy, which ends the process.
        stopSelf();
    }

    public class LocalBinder extends Binder {
        public TunnelVpnService getService() {
            return TunnelVpnService.this;
        }
    }

    private Notification getNotification() {
        final String notificationChannelId = notificationId;

        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("QuickFox为您代理到-")
                .setContentText("代理成功");

        // 适配安卓8.0及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id registered in startForegroundService for the notification
            // to show on Android 8.0 and later.
            builder.setChannelId(notificationChannelId);
        }

        return builder.build();
    }

    private void startForegroundService() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String notificationChannelId = notificationId;
            // Only registers the notification channel; on versions before Android 8.0 nothing is
            // done.
            NotificationChannel channel = new NotificationChannel(
                    notificationChannelId, notificationName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            //通过通知管理器创建'通道'
            notificationManager.createNotificationChannel(channel);
        }
    }

    //初始化
    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        // Set before any sockets are created in this process, so Java networking prefers IPv4.
        System.setProperty("java.net.preferIPv4Stack", "true");
        // onStartCommand creates the manager, so at this point the field is still null.
        TunnelState.getTunnelState().setTunnelManager(mTunnelManager);
    }

    //销毁service
    @Override
    public void onDestroy() {
        Log.d(TAG, " tunnel onDestroy");
        // Also reached directly from the receiver, from dispatchBroadcast and after a failed
        // start, not only from the system.
        unregisterReceiver(mBroadcastReceiver);
        TunnelState.getTunnelState().setTunnelManager(null);
        if (mTunnelManager != null) {
            // Stop everything immediately.
            mTunnelManager.onDestroy();
            mTunnelManager = null;
        }
        Log.d(TAG, " tunnel onDestroy2");
        try {
            // The 300 ms pause gives the tunnel worker time to act on the stop signal before the
            // process is killed.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // killProcess ends this process, so the lines after it are not expected to run.
        android.os.Process.killProcess(android.os.Process.myPid());
        Log.d(TAG, " tunnel onDestroy3");
        super.onDestroy();
        Log.d(TAG, " tunnel onDestroy4");
    }

    //startService后调用
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");

        if(intent == null) return START_NOT_STICKY;

        // If the process is killed by the system, leave it dead.
        if (mTunnelManager != null) {
            // An existing manager means the service is already running, so repeated start commands
            // are ignored.
            return START_NOT_STICKY;
        }

        //通过service获取UDP本地端口并绑定VPN
        udpReceiverThread = new Thread(new UdpReceiver());
        // The listener starts before the manager is created, but nothing waits for it to bind
        // before localPort is read.
        udpReceiverThread.start();

        //动态注册四个广播响应
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION_START);
        mIntentFilter.addAction(ACTION_STOP);
        mIntentFilter.addAction(JSON_CONTROL);
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later need an explicit export flag. RECEIVER_NOT_EXPORTED limits
            // delivery to this app's own broadcasts, apart from system broadcasts.
            registerReceiver(mBroadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, mIntentFilter);
        }

        startForegroundService();

        mTunnelManager = new TunnelManager(this);
        // Set before onManagerStart so STOP broadcasts are honoured from here on.
        status = 1;
        if (!mTunnelManager.onManagerStart(intent)) {
            Log.e(TAG, "onManagerStart failed");
            // A missing or empty config tears down the whole process.
            onDestroy();
        }
        // Indicates to the OS that this VPN service is restarted only when there is a pending intent
        return START_NOT_STICKY;
    }

    //VPN进程绑定回调
    @Override
    public void onTunnelCallback(int handle) {
        Log.e(TAG, "onTunnelCallback");
        //使用代理本地端口回调
        Log.d(TAG, "onTunnelCallback:" + handle);
        // Zero or negative handles are ignored; only positive ones are passed to protect.
        if (handle > 0) {
            protect(handle);
        }
    }
}
