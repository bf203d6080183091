// Stand-in for the cloud phone's native video renderer (com.baidu.armvm.videorender), which these
// machines lack: the common type of the view's renderers.
package com.baidu.armvm.videorender;

public interface Renderer {
    void release();
}
