package com.a3733.gamebox.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.melsavio.libraries.widget.SimpleRatingBar;
import com.a3733.cwbgamebox.ui.home.UpCommentDetailsActivity;
import com.a3733.cwbgamebox.ui.home.UpCommentFragment;
import com.a3733.cwbgamebox.ui.home.UpDraftActivity;
import com.a3733.cwbgamebox.ui.home.UpPostCommentActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.question.QuestionActivity;
import com.a3733.gamebox.ui.question.mine.MyQuestionActivity;
import com.a3733.gamebox.bean.BeanMySelfFunction;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 41: a game's comments and ratings (the game page's comment button and comments tab: post
 * with a rating, the empty-comment check, a like and a reply, a draft kept and listed) and the
 * game's questions and answers (ask one, listed for the game and in my questions).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class CommentJobTest extends JobTestBase {

    /** games.json: 剑影江湖; comments.json: 剑客小李's comment 501 with one reply. */
    private static final String GAME = "102";

    @Test
    public void aCommentWithARatingIsAddedToTheGamesComments() throws Exception {
        Activity detail = signedInGamePage();
        int before = server.requests.size();
        detail.findViewById(R.id.btnComment).performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000));
        Activity post = next(detail, PostCommentActivity.class);
        assertTrue(server.requests.subList(before, server.requests.size()).contains("api/comment/clickComment"));

        // the publish button waits for text
        View publish = publishButton(post);
        assertFalse(publish.isEnabled());
        assertEquals(0xFFEEEEEE, ground(publish));   // grey while it may not be tapped
        tapFourthStar(post.findViewById(R.id.ratingBar));
        assertEquals(4, (int) ((SimpleRatingBar) post.findViewById(R.id.ratingBar)).getRating());
        ((EditText) post.findViewById(R.id.editText)).setText("轻功手感一流，推荐");
        assertTrue(publish.isEnabled());
        assertEquals(0xFF2F80ED, ground(publish));   // the theme colour once it may
        idle(600);   // past the app's click guard (500 ms) since the last tap (the login's)
        publish.performClick();
        assertTrue(waitFor(post::isFinishing, 5000));
        back(post);

        JsonObject mine = comment("轻功手感一流，推荐");
        assertNotNull(mine);
        assertEquals(4, mine.get("rating").getAsInt());
        assertEquals(GAME, mine.get("game_id").getAsString());

        // the comments tab lists it with the others
        View tab = commentsTab(detail);
        boolean listed = waitFor(() -> AppLauncher.texts(AppLauncher.layOut(tab)).contains("轻功手感一流，推荐"), 5000);
        assertTrue(AppLauncher.texts(tab) + server.requests, listed);
        assertTrue(AppLauncher.texts(tab).contains("打击感很棒，剧情也耐看"));
        assertFalse(AppLauncher.texts(tab).contains("星海的画面很漂亮"));
        assertEquals("1", game().getAsJsonObject("rating").get("user_num").getAsString());
    }

    @Test
    public void aCommentPostedWhileTheCommentsTabShowsIsListedThere() throws Exception {
        Activity detail = signedInGamePage();
        View tab = commentsTab(detail);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(tab)).contains("打击感很棒，剧情也耐看"), 5000));
        idle(1000);
        detail.findViewById(R.id.btnComment).performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000));
        Activity post = next(detail, PostCommentActivity.class);
        ((EditText) post.findViewById(R.id.editText)).setText("门派平衡做得不错");
        idle(600);
        publishButton(post).performClick();
        assertTrue(waitFor(post::isFinishing, 5000));
        back(post);
        // the tab that shows reloads its comments with the new one
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(tab)).contains("门派平衡做得不错"), 5000));
    }

    @Test
    public void aLikeAndAReplyShowOnTheComment() throws Exception {
        Activity detail = signedInGamePage();
        View tab = commentsTab(detail);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(tab)).contains("打击感很棒，剧情也耐看"), 5000));

        View row = rowOf(tab, "打击感很棒，剧情也耐看");
        TextView like = (TextView) own(row, R.id.tvLike);
        assertEquals("3", like.getText().toString());
        like.performClick();
        assertTrue(waitFor(() -> "4".contentEquals(((TextView) own(rowOf(tab, "打击感很棒，剧情也耐看"), R.id.tvLike)).getText()), 5000));

        // the comment's page: its replies, and one more
        idle(1000);
        own(rowOf(tab, "打击感很棒，剧情也耐看"), R.id.clContent).performClick();
        Activity replies = next(detail, UpCommentDetailsActivity.class);
        assertTrue(waitFor(() -> screen(replies).contains("同感，轻功设计很有意思"), 5000));
        ((EditText) replies.findViewById(R.id.etReply)).setText("我也觉得，期待新门派");
        assertTrue(tapText(replies.getWindow().getDecorView(), "发送"));   // the send button has its word
        assertTrue(waitFor(() -> comment("我也觉得，期待新门派") != null, 5000));
        assertEquals("501", comment("我也觉得，期待新门派").get("reply_outer_id").getAsString());
        back(replies);

        // the comments, refreshed by their "hot" filter, show it under the comment
        idle(1000);
        tapTab(tab, "热门");
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(tab)).contains("我也觉得，期待新门派"), 5000));
    }

    @Test
    public void anEmptyCommentIsStoppedAndADraftIsKeptAndListed() throws Exception {
        installGame("com.example.jianying");
        Activity detail = signedInGamePage();
        UpCommentFragment tab = commentsFragment(detail);
        assertTrue(waitFor(() -> tab.getPopupWindow() != null && tab.getPopupWindow().isShowing(), 5000));
        tab.getPopupWindow().getContentView().performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000));
        Activity post = next(detail, UpPostCommentActivity.class);

        // nothing typed: the app's own check stops it
        int before = server.requests.size();
        post.findViewById(R.id.tvPublish).performClick();
        idle(200);
        assertEquals(post.getString(R.string.please_enter_comments), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.subList(before, server.requests.size()).contains("api/comment/submit"));

        // typed, then left: kept as a draft
        ((EditText) post.findViewById(R.id.etContent)).setText("下次再写完整的体验");
        post.onBackPressed();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(tapText(ask.getWindow().getDecorView(), "保存草稿"));
        assertTrue(waitFor(post::isFinishing, 5000));
        back(post);

        // written again: the drafts count 1 and list it
        idle(1000);
        tab.getPopupWindow().getContentView().performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null, 5000));
        Activity again = next(detail, UpPostCommentActivity.class);
        TextView count = again.findViewById(R.id.tvCount);
        assertTrue(waitFor(() -> count.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText()), 5000));
        idle(1000);
        again.findViewById(R.id.tvDrafts).performClick();
        Activity drafts = next(again, UpDraftActivity.class);
        assertTrue(waitFor(() -> screen(drafts).contains("下次再写完整的体验"), 5000));
    }

    @Test
    public void aDraftWithAPictureOpensInTheEditor() throws Exception {
        idle(1000);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        // a draft kept with an uploaded picture, for game 101 (so the drafts of 102 stay as they are)
        JsonObject draft = new JsonObject();
        draft.addProperty("id", "9001");
        draft.addProperty("user_id", "10001");
        draft.addProperty("class_id", "103");
        draft.addProperty("source_id", "101");
        draft.addProperty("content", "配图的草稿");
        draft.add("imgs", com.google.gson.JsonParser.parseString("[\"http://127.0.0.1/upload/shot1.png\"]"));
        server.data().getAsJsonArray("comment_drafts").add(draft);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpDraftActivity.Launcher.launch(host, 103, "101", null, null);
        Activity drafts = next(host, UpDraftActivity.class);
        assertTrue(waitFor(() -> screen(drafts).contains("配图的草稿"), 5000));
        idle(1000);
        rowWithText(drafts.getWindow().getDecorView(), "配图的草稿").performClick();
        Activity post = next(drafts, UpPostCommentActivity.class);
        assertEquals("配图的草稿", ((EditText) post.findViewById(R.id.etContent)).getText().toString());
        assertEquals(2, ((UpPostCommentActivity) post).photoAdapter.getItemCount());   // the picture and the add button
    }

    @Test
    public void aQuestionAskedIsListedForTheGameAndInMyQuestions() throws Exception {
        Activity detail = signedInGamePage();
        View questions = detail.findViewById(R.id.gameQuestionLayout);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(questions)).contains("新手先练哪个门派？"), 5000));
        questions.performClick();
        Activity qa = next(detail, QuestionActivity.class);
        assertTrue(waitFor(() -> screen(qa).contains("新手先练哪个门派？"), 5000));
        assertFalse(screen(qa).contains("星海远征可以组队吗？"));

        qa.findViewById(R.id.tvAsk).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etEdit)).setText("有自动挂机功能吗？");
        ask.findViewById(R.id.tvAction).performClick();
        assertTrue(waitFor(() -> screen(qa).contains("有自动挂机功能吗？"), 5000));
        assertTrue(server.requests.contains("api/game/addGameQA"));

        // my questions (the mine tab's entry, code 14)
        idle(1000);
        app.util.ActionNavigator.dispatchMySelfFunction(qa, new BeanMySelfFunction(14));
        Activity mine = next(qa, MyQuestionActivity.class);
        ((MyQuestionActivity) mine).viewPager.setCurrentItem(1);
        assertTrue(waitFor(() -> screen(mine).contains("有自动挂机功能吗？"), 5000));
        assertFalse(screen(mine).contains("新手先练哪个门派？"));
    }

    @Test
    public void theAskDialogSaysHowManyPlayersTheQuestionGoesTo() throws Exception {
        Activity detail = signedInGamePage();
        View questions = detail.findViewById(R.id.gameQuestionLayout);
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(questions)).contains("新手先练哪个门派？"), 5000));
        questions.performClick();
        Activity qa = next(detail, QuestionActivity.class);
        qa.findViewById(R.id.tvAsk).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // the game's 98012 downloads, shortened
        assertEquals("向9.8万位玩家咨询", ((TextView) ask.findViewById(R.id.tvTips)).getText().toString());
    }

    /** Signed in as player01, the page of game 102 as its links open it, loaded. */
    private static Activity signedInGamePage() {
        idle(1000);
        connect();
        assertTrue(signIn("player01", "pass1234"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailActivity.start(host, GAME, null);
        Activity detail = next(host, GameDetailActivity.class);
        assertTrue(screen(detail) + server.requests, waitFor(() -> screen(detail).contains("剑影江湖")
                && GameDetailActivity.getSelectionPagerAdapter((GameDetailActivity) detail).getCount() == 4, 10000));
        return detail;
    }

    /** The comments tab of the game page, shown. */
    private static View commentsTab(Activity detail) {
        return commentsFragment(detail).getView();
    }

    private static UpCommentFragment commentsFragment(Activity detail) {
        GameDetailActivity.getViewPager((GameDetailActivity) detail).setCurrentItem(2);
        idle(300);
        AppLauncher.layOut(detail.getWindow().getDecorView());
        return (UpCommentFragment) GameDetailActivity.getSelectionPagerAdapter((GameDetailActivity) detail).getItem(2);
    }

    /** The list row that shows the text. */
    private static View rowOf(View root, String text) {
        View v = find(AppLauncher.layOut(root), text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row with " + text + " in " + AppLauncher.texts(root));
        return v;
    }

    /** Taps the tab with this title, as a finger does. */
    private static void tapTab(View root, String title) {
        View v = find(AppLauncher.layOut(root), title);
        while (v != null && !(v instanceof com.google.android.material.tabs.TabLayout.TabView)) v = (View) v.getParent();
        assertNotNull(title, v);
        v.performClick();
    }

    /** The comment row's own view with the id, not one of its replies' (llReplys). */
    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup && v.getId() != R.id.llReplys) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = own(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View publishButton(Activity post) {
        View v = find(AppLauncher.layOut(post.getWindow().getDecorView()), "发布");
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull(v);
        return v;
    }

    /** A finger's tap on the fourth of the bar's five stars. */
    private static void tapFourthStar(View bar) {
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        long t = android.os.SystemClock.uptimeMillis();
        float x = bar.getWidth() * 0.7f;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device has the game installed (commenting from the comments tab asks for it). */
    private static void installGame(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The comment with this text as the server keeps it. */
    private static JsonObject comment(String content) {
        for (JsonElement e : server.data().getAsJsonArray("comments")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject game() {
        for (JsonElement e : server.data().getAsJsonArray("games")) {
            if (GAME.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no game " + GAME);
    }

    /** The colour a view's ground shows now (its state-list background's current shape). */
    private static int ground(View v) {
        return ((android.graphics.drawable.GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

}
