// Stand-in for the cloud phone's native video renderer: a renderer told the decoded video size.
package com.baidu.armvm.videorender;

public interface VideoSizeListener {
    void setVideoSize(int width, int height);
}
