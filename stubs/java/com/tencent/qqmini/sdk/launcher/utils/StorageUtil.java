// Stand-in for the QQ mini-game SDK preference helper (com.tencent.qqmini.sdk.launcher.utils.StorageUtil).
// Answers with a private SharedPreferences file of the application context recorded by MiniSDK.init.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmini.sdk.MiniSDK;

public class StorageUtil {

    public static SharedPreferences getPreference() {
        return MiniSDK.getContext().getSharedPreferences("qqmini_sdk_storage", Context.MODE_PRIVATE);
    }
}
