// Stand-in for the Triton engine states (com.tencent.mobileqq.triton.engine.EngineState).
// The stand-in engine never starts, so it only ever reports STOPPED.
package com.tencent.mobileqq.triton.engine;

public enum EngineState {
    STOPPED,
    DESTROYED
}
