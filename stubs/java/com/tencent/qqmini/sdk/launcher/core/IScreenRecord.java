// Stand-in for the QQ mini-game SDK screen-record handle (com.tencent.qqmini.sdk.launcher.core.IScreenRecord).
// Only used as a type by our code; it declares nothing.
package com.tencent.qqmini.sdk.launcher.core;

public interface IScreenRecord {
}
