// Stand-in for the QQ mini-game SDK keep marker (com.tencent.qqmini.sdk.annotation.MiniKeep).
// A plain annotation: it only marks classes that the SDK's shrinker rules keep.
package com.tencent.qqmini.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MiniKeep {
}
