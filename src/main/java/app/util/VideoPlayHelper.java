/*
 * Picks which video item in a linear list should auto-play and starts its JCVideoPlayerInner
 * player. bindAutoPlayOnScroll reruns this each time scrolling stops, and
 * playLastCompletelyVisibleVideo forces one pass. Playback starts on Wi-Fi, or on mobile data when
 * the auto-play preference is on.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.bayuol.qqss.R;

import app.user.AppPrefs;
import app.util2.NetworkUtils2;

public class VideoPlayHelper {

    public static int autoPlayVideo(Context mContext, LinearLayoutManager linearLayoutManager, int lastPosition, boolean forcePlay) {
        return playVisibleVideo(mContext, linearLayoutManager, lastPosition, forcePlay);
    }

    public static void playLastCompletelyVisibleVideo(Context mContext, HMRecyclerView mRecyclerView) {
        // The recycler view must use a LinearLayoutManager, or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findLastCompletelyVisibleItemPosition();
        playVisibleVideo(mContext, layoutManager, position, true);
    }

    /**
     * Returns the position chosen for playback, or -1 when there is no layout manager. Callers
     * feed it back as lastPosition.
     */
    public static int playVisibleVideo(Context mContext, LinearLayoutManager linearLayoutManager, int lastPosition, boolean forcePlay) {
        if (null != linearLayoutManager) {
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // When the list is at its top and the first child holds a player sitting at y 0, item
            // 0 is chosen instead of the last fully visible item.
            if (firstVisibleItem == 0) {
                View itemView = linearLayoutManager.getChildAt(0);
                View player = itemView.findViewById(R.id.videoPlayer);
                if (player != null && itemView.getY() == 0) {
                    lastVisibleItem = 0;
                }
            }

            View itemView = linearLayoutManager.findViewByPosition(lastVisibleItem);
            if (itemView != null) {
                View player = itemView.findViewById(R.id.videoPlayer);
                // A candidate with no player steps back one item. For example, 5 without a player
                // becomes 4, and 0 never goes negative.
                if (player == null && lastVisibleItem - 1 >= 0) {
                    lastVisibleItem -= 1;
                }

                // Without forcePlay, an unchanged position returns early, so stopping again on the
                // same item doesn't restart its video.
                if (!forcePlay && lastPosition == lastVisibleItem) {
                    return lastVisibleItem;
                }

                itemView = linearLayoutManager.findViewByPosition(lastVisibleItem);
                View playerObject = itemView == null ? null : itemView.findViewById(R.id.videoPlayer);
                if (playerObject instanceof JCVideoPlayerInner) {
                    JCVideoPlayerInner player1 = (JCVideoPlayerInner) itemView.findViewById(R.id.videoPlayer);
                    if (player1 != null && player1.getVisibility() == View.VISIBLE) {
                        boolean isWifi = NetworkUtils2.isWifi(mContext);
                        boolean isMobile = NetworkUtils2.isMobile(mContext);
                        boolean isAutoPlay = AppPrefs.getInstance().isAutoPlayVideo();
                        // Wi-Fi always plays. Mobile data plays only when the user's auto-play
                        // preference is set.
                        if ((isMobile && isAutoPlay) || isWifi) {
                            player1.startVideo();
                        }
                    }
                }
            }
            return lastVisibleItem;
        }

        return -1;
    }

    public static void bindAutoPlayOnScroll(Context mContext, HMRecyclerView mRecyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Each listener keeps its own last position. It starts at -1, so the first idle state
            // always runs the playback check.
            public int lastPosition = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = autoPlayVideo(mContext, linearLayoutManager, lastPosition, false);
                }
            }
        });
    }

}
