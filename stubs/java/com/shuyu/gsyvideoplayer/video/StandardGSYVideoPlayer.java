// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** The ready-made player: the controls of GSYVideoPlayer in the standard layout. */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's standard layout, if the app has one of that name; subclasses give their own. */
    @Override
    public int getLayoutId() {
        // Gives 0 when the app has no layout of that name; init then inflates nothing.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }
}
