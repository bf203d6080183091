/*
 * Sizes a JCVideoPlayerInner to 16:9 of the layout width and binds it to the game's video; init
 * hides the layout when the activity, the game or its video link is missing, so only games with a
 * video show it.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;

/**
 * The video of the game detail: the game's video in a 16:9 player, its thumb shown until it plays.
 * A game without a video hides the layout.
 */
public class GameVideoLayout extends FrameLayout {

    public final JCVideoPlayerInner videoPlayer;

    public GameVideoLayout(Context context) {
        this(context, null);
    }

    public GameVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new JCVideoPlayerInner(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The detail may be null; a game with an empty video link is treated like a missing game.
     */
    public void init(Activity activity, JBeanGameDetail.DataBean gameDetail) {
        BeanGame game = gameDetail == null ? null : gameDetail.getDetail();
        if (activity == null || game == null || TextUtils.isEmpty(game.getVideoUrl())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Before the first layout getWidth is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        // Height is width times 9 over 16 with integer division: 1080px wide gives 607px high.
        videoPlayer.getLayoutParams().height = width * 9 / 16;
        videoPlayer.requestLayout();
        videoPlayer.setUp(game.getVideoUrl(), 1, game.getTitle());
        videoPlayer.setThumb(game.getVideoThumb());
    }
}
