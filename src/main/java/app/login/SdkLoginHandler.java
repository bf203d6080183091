package app.login;

import android.app.Activity;
import android.content.Intent;

/**
 * SDK 登录行为接口。
 */
public interface SdkLoginHandler {

    /** 启动登录流程。 */
    boolean login(Activity activity);

    /** Activity 销毁时调用。 */
    void onDestroy(Activity activity);

    /** 转发登录 Activity 的回调结果。 */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
