// Stand-in for the QQ mini-game SDK runtime action (com.tencent.qqmini.sdk.launcher.core.action.Action).
// An action performed on a mini-game context (IMiniAppContext.performAction).
package com.tencent.qqmini.sdk.launcher.core.action;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

public interface Action<T> {
    T perform(IMiniAppContext context);
}
