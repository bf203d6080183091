// Stand-in for the QQ mini-game SDK runtime base (com.tencent.qqmini.sdk.launcher.core.BaseRuntime).
// Abstract: the engine's runtime is not part of this build; only the member our code reads is here.
package com.tencent.qqmini.sdk.launcher.core;

import com.tencent.qqmini.sdk.launcher.model.ShareState;

public abstract class BaseRuntime implements IMiniAppContext {

    private final ShareState recordShareState = new ShareState();

    public ShareState getRecordShareState() {
        return recordShareState;
    }
}
