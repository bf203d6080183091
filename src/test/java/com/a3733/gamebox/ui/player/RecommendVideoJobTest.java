package com.a3733.gamebox.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.api.ApiCallback;
import app.api.GameApi;
import app.util.ActionNavigator;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.video.VideoRecommendActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.like.LikeButton;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Jobs 42 and 43: players' recommendations (action 1020: the list, publishing one for a game, a
 * thumb up counted once) and the video feed (action 1021: the server's videos, the first playing
 * in the player, a game favourited from its video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class RecommendVideoJobTest extends JobTestBase {

    @Test
    public void aRecommendationPublishedIsListedAndItsThumbUpCountsOnce() throws Exception {
        Activity host = signedInHost();
        ActionNavigator.dispatchAction(host, 1020, null);
        Activity list = next(host, PlayerRecommendActivity.class);
        boolean listed = waitFor(() -> screen(list).contains("三国群英的卡牌搭配很有深度"), 5000);
        assertTrue(screen(list) + server.requests, listed);
        assertTrue(screen(list).contains("萌宠小镇适合下班后放松，宠物养成很治愈"));

        // publish: pick the game, and its recommendation page opens
        idle(1000);
        list.findViewById(R.id.ivPublish).performClick();
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null, 5000));
        Activity search = next(list, PublishSearchActivity.class);
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("剑影");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> screen(search).contains("剑影江湖"), 5000));
        assertTrue(tapText(search.getWindow().getDecorView(), "剑影江湖"));
        Intent page = shadowOf(search).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("h5/game_recommend/index?game_id=102"));
        // the page sends what the player wrote, as the app's own request for it does
        publish(search, "剑影江湖的轻功系统值得一试");

        // the list, opened again, has it first
        idle(1000);
        ActionNavigator.dispatchAction(host, 1020, null);
        Activity again = next(host, PlayerRecommendActivity.class);
        assertTrue(waitFor(() -> screen(again).contains("剑影江湖的轻功系统值得一试"), 5000));

        // a thumb up: counted once; the detail opened again shows it given
        idle(1000);
        View row = rowOf(again, "剑影江湖的轻功系统值得一试");
        row.findViewById(R.id.llItem).performClick();
        Activity detail = next(again, RecommendDetailActivity.class);
        assertTrue(waitFor(() -> server.requests.contains("api/game/getRecommendInfo"), 5000));
        idle(500);
        detail.findViewById(R.id.ivStarMin).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.ivStarMin).isSelected(), 5000));
        assertEquals(1, recommend("剑影江湖的轻功系统值得一试").getAsJsonArray("thumbs").size());
        back(detail);
        idle(1000);
        rowOf(again, "剑影江湖的轻功系统值得一试").findViewById(R.id.llItem).performClick();
        Activity second = next(again, RecommendDetailActivity.class);
        assertTrue(waitFor(() -> second.findViewById(R.id.ivStarMin).isSelected(), 5000));
        assertEquals(1, recommend("剑影江湖的轻功系统值得一试").getAsJsonArray("thumbs").size());
    }

    @Test
    public void backOnTheListItShowsARecommendationPublishedMeanwhile() throws Exception {
        Activity host = signedInHost();
        ActionNavigator.dispatchAction(host, 1020, null);
        Activity list = next(host, PlayerRecommendActivity.class);
        assertTrue(waitFor(() -> screen(list).contains("三国群英的卡牌搭配很有深度"), 5000));

        // away on a recommendation's page while another one is published
        idle(1000);
        rowOf(list, "三国群英的卡牌搭配很有深度").findViewById(R.id.llItem).performClick();
        Activity detail = next(list, RecommendDetailActivity.class);
        publish(detail, "剑影江湖的副本节奏很紧凑");

        // back on the list: it is loaded again from its first page, the new one with the others
        back(detail);
        assertTrue(screen(list), waitFor(() -> screen(list).contains("剑影江湖的副本节奏很紧凑"), 5000));
        assertTrue(screen(list).contains("三国群英的卡牌搭配很有深度"));
    }

    @Test
    public void aRecommendationsCommentsRefreshedToNoneLeaveNoOldRows() throws Exception {
        // three comments on the recommendation (class 104)
        com.google.gson.JsonArray comments = server.data().getAsJsonArray("comments");
        String[] texts = {"卡牌搭配我也很喜欢", "武将养成很有意思", "活动奖励很丰厚"};
        for (int i = 0; i < texts.length; i++) {
            comments.add(com.google.gson.JsonParser.parseString("{\"comment_id\": \"590" + i + "\", \"class_id\": 104, \"game_id\": \"402\", \"user_id\": \"20001\","
                    + " \"content\": \"" + texts[i] + "\", \"create_time\": 1717000000, \"support_count\": 0, \"reply_outer_id\": \"0\"}"));
        }
        Activity host = signedInHost();
        ActionNavigator.dispatchAction(host, 1020, null);
        Activity list = next(host, PlayerRecommendActivity.class);
        assertTrue(waitFor(() -> screen(list).contains("三国群英的卡牌搭配很有深度"), 5000));
        idle(1000);
        rowOf(list, "三国群英的卡牌搭配很有深度").findViewById(R.id.llItem).performClick();
        RecommendDetailActivity detail = next(list, RecommendDetailActivity.class);
        assertTrue(waitFor(() -> screen(detail).contains("卡牌搭配我也很喜欢"), 5000));

        // the comments are taken down; the page pulled down again has none
        for (int i = 0; i < texts.length; i++) comments.remove(comments.size() - 1);
        detail.onRefresh();
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("暂无评论"), 5000));
        assertFalse(screen(detail).contains("卡牌搭配我也很喜欢"));
    }

    @Test
    public void theVideoFeedPlaysTheFirstVideoAndFavouritesItsGame() throws Exception {
        // the device can play the server's videos
        for (String url : new String[] {"http://video.gamebox.test/v/104.mp4", "http://video.gamebox.test/v/106.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        }
        Activity host = signedInHost();
        ActionNavigator.dispatchAction(host, 1021, null);
        Activity videos = next(host, VideoRecommendActivity.class);
        assertTrue(waitFor(() -> screen(videos).contains("极速狂飙"), 5000));

        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) first(videos.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        assertNotNull(player);
        assertTrue(waitFor(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, 5000));
        assertTrue(waitFor(() -> views("104") == 1, 5000));

        LikeButton like = (LikeButton) first(videos.getWindow().getDecorView(), LikeButton.class);
        assertFalse(like.isLiked());
        like.performClick();
        assertTrue(waitFor(like::isLiked, 5000));
        assertTrue(favorites().contains(new JsonPrimitive("104")));
        assertFalse(favorites().contains(new JsonPrimitive("106")));
    }

    @Test
    public void theVideoFeedShowsNoEmptyNoticeOverItsVideos() throws Exception {
        // signed out: the views of the video stay as they are
        connect();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionNavigator.dispatchAction(host, 1021, null);
        Activity videos = next(host, VideoRecommendActivity.class);
        assertTrue(waitFor(() -> screen(videos).contains("极速狂飙"), 5000));
        boolean emptyShown = videos.findViewById(R.id.emptyLayout).isShown();
        // the player's manager outlives the screen (it keeps the page it played): the next test plays with a new one
        closeScreens();
        app.video.ui.VideoPlayerManager.setInstance(null);
        assertFalse(screen(videos), emptyShown);
    }

    /** Sends a recommendation of game 102, as the page's own request for it does, and waits for its answer. */
    private static void publish(Activity a, String content) {
        boolean[] sent = {false};
        GameApi.getInstance().addGameRecommend(a, "102", 1, null, content, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                sent[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(waitFor(() -> sent[0], 5000));
    }

    private static Activity signedInHost() {
        idle(1000);
        connect();
        assertTrue(signIn("player02", "pass5678"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View rowOf(Activity a, String text) {
        View v = find(AppLauncher.layOut(a.getWindow().getDecorView()), text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row with " + text + " in " + screen(a));
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View first(View v, Class<?> cls) {
        if (cls.isInstance(v) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JsonObject recommend(String content) {
        for (JsonElement e : server.data().getAsJsonArray("recommends")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no recommendation " + content);
    }

    private static int views(String gameId) {
        for (JsonElement e : server.data().getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (gameId.equals(v.get("game_id").getAsString())) return v.get("views").getAsInt();
        }
        return -1;
    }

    private static com.google.gson.JsonArray favorites() {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("player02".equals(user.get("username").getAsString())) {
                return user.has("favorite_games") ? user.getAsJsonArray("favorite_games") : new com.google.gson.JsonArray();
            }
        }
        throw new AssertionError("no player02");
    }
}
