/*
 * Runnable that pulls a provider token out of a raw "~"-separated string and, when one is found,
 * dispatches it for its push type and then requests the push switch state.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogUtil;

/**
 * <p>接收厂商分发提供的token任务</p>
 */
public final class TokenReceiveTask implements Runnable {
    public final String token;
    public final Context context;
    public final PushType pushType;

    public TokenReceiveTask(String token, Context context, PushType pushType) {
        this.token = token;
        this.context = context;
        this.pushType = pushType;
    }

    @Override
    public void run() {
        // Null or empty input does nothing, not even logging.
        if(!TextUtils.isEmpty(token)) {
            // Example: "a~token:xyz~b" splits into three items, and the loop stops at "token:xyz"
            // and keeps "xyz".
            String[] tokens = token.split("~");
            String targetToken = "";
            for (String item : tokens) {
                //每隔token值为"token:token"
                if (!TextUtils.isEmpty(item) && item.startsWith("token:")) {
                    // Cuts after the first colon, so any later colons stay in the token.
                    targetToken = item.substring(item.indexOf(":") + 1);
                    break;
                }
            }
            // No "token:" item, or "token:" with nothing after it, leaves this empty and only
            // logs.
            if(!TextUtils.isEmpty(targetToken)) {
                LogUtil.logInfo("ASSEMBLE_PUSH : receive correct token");
                PushDispatcher.dispatchToken(this.context, this.pushType, targetToken);
                PushDispatcher.requestPushSwitch(this.context);
            } else {
                LogUtil.logInfo("ASSEMBLE_PUSH : receive incorrect token");
            }
        }
    }


}
