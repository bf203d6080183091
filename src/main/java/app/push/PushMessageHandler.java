/*
 * Retries pending sync commands on the given Looper. A message with what 19 carries a package name
 * in obj and a command ordinal in arg1. Holding the PushCache.class lock, it re-sends that command
 * through PushManager.sendSync while the cache still tracks the package and its counter is below
 * 10, bumping the counter on each attempt. Once the limit is reached it drops the entry.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class PushMessageHandler extends Handler {
    public final PushManager service;

    public PushMessageHandler(PushManager service, Looper looper) {
        super(looper);
        this.service = service;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage means a Runnable callback attached to a
     * message is never run, and any what other than 19 is ignored.
     */
    @Override
    public void dispatchMessage(Message msg) {
        // 19: 重试同步命令
        if (msg.what == 19) {
            String packageName = (String) msg.obj;
            int command = msg.arg1;
            // The class lock keeps the contains, count check and increment or removal together, so
            // another thread locking PushCache.class cannot change the entry partway through.
            synchronized (PushCache.class) {
                if (PushCache.getInstance(service.context).contains(packageName)) {
                    // With the counter at 9, one more attempt is made and it becomes 10. The next
                    // message then finds 10, removes the entry and sends nothing.
                    if (PushCache.getInstance(service.context).getCount(packageName) < 10) {
                        // A command is resent only while its cached extra for that command is
                        // still "syncing". If no branch matches, nothing is sent, but the counter
                        // is still incremented below.
                        if (PushCommand.DISABLE_PUSH.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.DISABLE_PUSH))) {
                            // Enable and disable resends pass true and no params. The token
                            // uploads pass false along with extras from PushDispatcher.createExtra
                            // for the matching push type.
                            PushManager.sendSync(service, packageName, PushCommand.DISABLE_PUSH, true, null);
                        } else if (PushCommand.ENABLE_PUSH.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.ENABLE_PUSH))) {
                            PushManager.sendSync(service, packageName, PushCommand.ENABLE_PUSH, true, null);
                        } else if (PushCommand.UPLOAD_HUAWEI_TOKEN.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.UPLOAD_HUAWEI_TOKEN))) {
                            HashMap<String, String> params = PushDispatcher.createExtra(service.context, PushType.ASSEMBLE_PUSH_HUAWEI);
                            PushManager.sendSync(service, packageName, PushCommand.UPLOAD_HUAWEI_TOKEN, false, params);
                        } else if (PushCommand.UPLOAD_FCM_TOKEN.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.UPLOAD_FCM_TOKEN))) {
                            HashMap<String, String> params = PushDispatcher.createExtra(service.context, PushType.ASSEMBLE_PUSH_FCM);
                            PushManager.sendSync(service, packageName, PushCommand.UPLOAD_FCM_TOKEN, false, params);
                        } else if (PushCommand.UPLOAD_COS_TOKEN.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.UPLOAD_COS_TOKEN))) {
                            HashMap<String, String> params = PushDispatcher.createExtra(service.context, PushType.ASSEMBLE_PUSH_COS);
                            PushManager.sendSync(service, packageName, PushCommand.UPLOAD_COS_TOKEN, false, params);
                        } else if (PushCommand.UPLOAD_FTOS_TOKEN.ordinal() == command &&
                                "syncing".equals(PushCache.getInstance(service.context).getExtra(PushCommand.UPLOAD_FTOS_TOKEN))) {
                            HashMap<String, String> params = PushDispatcher.createExtra(service.context, PushType.ASSEMBLE_PUSH_FTOS);
                            PushManager.sendSync(service, packageName, PushCommand.UPLOAD_FTOS_TOKEN, false, params);
                        }
                        // This counts attempts even when nothing was sent, so an entry whose
                        // command stopped syncing still reaches the limit and is removed.
                        PushCache.getInstance(service.context).increment(packageName);
                    } else {
                        PushCache.getInstance(service.context).remove(packageName);
                    }
                }
            }
        }
    }
}
