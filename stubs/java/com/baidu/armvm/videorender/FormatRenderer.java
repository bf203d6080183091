// Stand-in for the cloud phone's native video renderer: a renderer told the decoder's output format.
package com.baidu.armvm.videorender;

import android.media.MediaFormat;

public interface FormatRenderer {
    void setFormat(MediaFormat format, String mimeType);
}
