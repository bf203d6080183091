// Stand-in for the in-house fork of the JiaoZi video player (fm.jiecao.jcvideoplayer_lib; the
// served 5.7 lacks the fork's members): plays through android.media.MediaPlayer on a TextureView.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The fork's player with a cover image that shows until the video plays. */
public class JCVideoPlayerHM2 extends JCVideoPlayer {
    public ImageView thumbImageView;

    public JCVideoPlayerHM2(Context context) {
        super(context);
    }

    public JCVideoPlayerHM2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fork's layout, if the app has one of that name. */
    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("jc_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findView("thumb");
        if (thumbImageView == null) {
            thumbImageView = new ImageView(context);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void showThumb(boolean show) {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        showThumb(true);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        showThumb(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showThumb(true);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        showThumb(true);
    }
}
