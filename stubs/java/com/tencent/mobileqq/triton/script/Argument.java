// Stand-in for the Triton script call argument (com.tencent.mobileqq.triton.script.Argument).
// Interface only: the engine's handle for answering one JS call, with the members our code calls.
package com.tencent.mobileqq.triton.script;

public interface Argument {

    void callback(String result);

    void subscribe(String event, String jsonParams);

    int createBuffer(byte[] buffer, long byteOffset, long length);

    byte[] getBuffer(int bufferId);
}
