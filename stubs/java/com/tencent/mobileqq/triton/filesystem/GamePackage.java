// Stand-in for the Triton game package (com.tencent.mobileqq.triton.filesystem.GamePackage).
// Only the orientation names our code compares with.
package com.tencent.mobileqq.triton.filesystem;

public interface GamePackage {

    enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }
}
