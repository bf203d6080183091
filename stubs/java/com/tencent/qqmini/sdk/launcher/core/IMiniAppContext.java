// Stand-in for the QQ mini-game SDK runtime context (com.tencent.qqmini.sdk.launcher.core.IMiniAppContext).
// Interface only: the members our code calls on a running mini-game's context.
package com.tencent.qqmini.sdk.launcher.core;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqmini.sdk.launcher.core.action.Action;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public interface IMiniAppContext {

    MiniAppInfo getMiniAppInfo();

    Activity getAttachedActivity();

    Context getContext();

    <T> T performAction(Action<T> action);
}
