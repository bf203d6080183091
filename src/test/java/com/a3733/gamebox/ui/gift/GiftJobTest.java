package com.a3733.gamebox.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.game.GameDetailGiftActivity;
import com.a3733.gamebox.ui.user.MyGiftActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.WelfareJobBase;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 29: gift codes from the gift centre and 648 cards, taken for a game sub-account, then in my gifts (gifts.json). */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest extends WelfareJobBase {

    private static Activity giftsOf(Activity main, String game) {
        inRowOf(main, "礼包中心", R.id.tvBtn).performClick();
        Activity centre = next(main, GiftCenterHomeActivity.class);
        assertTrue(waitForText(centre, game, 5000));
        rowOf(centre, game).performClick();
        Activity gifts = next(centre, GameDetailGiftActivity.class);
        assertTrue(waitFor(() -> server.requests.contains("api/card/index"), 5000));
        return gifts;
    }

    private static com.google.gson.JsonObject card(String id) {
        for (JsonElement c : server.data().getAsJsonArray("cards")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new AssertionError("no card " + id);
    }

    /** 剑影江湖新手礼包 as gamedetail.json has it (its last code left, not taken by player01), whatever a test took. */
    private static void newcomerGiftUntaken() {
        player().remove("cards");
        card("303").add("codes", new com.google.gson.JsonArray());
        card("303").getAsJsonArray("codes").add("JYJH-NEW-0001");
    }

    /** The game installed on the device (Robolectric's package manager), as after its download. */
    private static void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Dialog shownDialog(String simpleName) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.getClass().getSimpleName().equals(simpleName) ? d : null;
    }

    @Test
    public void takingAGiftGivesTheNextCodeShownAndCopiedAndItStandsInMyGifts() throws Exception {
        Activity main = welfareTab();
        Activity gifts = giftsOf(main, "剑影江湖");
        assertTrue(waitForText(gifts, "剑影江湖新手礼包", 5000));
        // a gift with no codes left can't be taken
        assertTrue(all(gifts).contains("已领完"));
        assertFalse(inRowOf(gifts, "剑影江湖至尊礼包", R.id.btnGiftCode).isEnabled());

        // games.json: 剑影江湖 has a download; its gift asks for the game installed first
        int sent = server.requests.size();
        inRowOf(gifts, "剑影江湖新手礼包", R.id.btnGiftCode).performClick();
        assertTrue(waitFor(() -> shownDialog("ConfirmDownloadDialog") != null, 5000));
        assertTrue(AppLauncher.texts(shownDialog("ConfirmDownloadDialog").getWindow().getDecorView()).contains("请先下载安装游戏"));
        assertFalse(server.requests.subList(sent, server.requests.size()).contains("api/xiaohao/myListByCard"));
        shownDialog("ConfirmDownloadDialog").dismiss();

        install("com.example.jianying");
        idle(1000);
        inRowOf(gifts, "剑影江湖新手礼包", R.id.btnGiftCode).performClick();
        // the user's sub-account in the game is offered; the gift is taken for it
        assertTrue(waitFor(() -> shownDialog("XiaohaoGiftCardDialog") != null, 5000));
        Dialog pick = shownDialog("XiaohaoGiftCardDialog");
        assertTrue(AppLauncher.texts(pick.getWindow().getDecorView()).contains("剑影小号一"));
        idle(1000);
        pick.findViewById(R.id.btnGet).performClick();
        assertTrue(waitFor(() -> shownDialog("GiftCodeClipDialog") != null, 5000));
        Dialog code = shownDialog("GiftCodeClipDialog");
        assertTrue(AppLauncher.texts(code.getWindow().getDecorView()).contains("JYJH-NEW-0001"));
        idle(1000);
        code.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JYJH-NEW-0001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[]", card("303").get("codes").toString());   // given out: none left

        back(back(gifts));
        main.findViewById(R.id.rbTab5).performClick();
        assertTrue(waitForText(main, "我的礼包", 8000));
        idle(600);   // past the app's click guard (500 ms) since the last tap
        inRowOf(main, "我的礼包", R.id.itemView).performClick();
        Activity mine = next(main, MyGiftActivity.class);
        assertTrue(waitForText(mine, "剑影江湖新手礼包", 5000));
        assertTrue(all(mine).contains("JYJH-NEW-0001"));
    }

    @Test
    public void aGiftTakenOnTheGamePageShowsItsCodeWhenTheListIsReopened() throws Exception {
        newcomerGiftUntaken();
        Activity main = welfareTab();
        com.a3733.gamebox.ui.game.GameDetailActivity.start(main, "102", "2");
        com.a3733.gamebox.ui.game.BtGameDetailActivity page = next(main, com.a3733.gamebox.ui.game.BtGameDetailActivity.class);
        assertTrue(waitFor(() -> screen(page).contains("剑影江湖"), 8000));
        idle(600);
        page.clGift.performClick();
        Activity gifts = next(page, GameDetailGiftActivity.class);
        assertTrue(waitForText(gifts, "剑影江湖新手礼包", 5000));
        install("com.example.jianying");
        inRowOf(gifts, "剑影江湖新手礼包", R.id.btnGiftCode).performClick();
        assertTrue(waitFor(() -> shownDialog("XiaohaoGiftCardDialog") != null, 5000));
        idle(1000);
        shownDialog("XiaohaoGiftCardDialog").findViewById(R.id.btnGet).performClick();
        assertTrue(waitFor(() -> shownDialog("GiftCodeClipDialog") != null, 5000));
        shownDialog("GiftCodeClipDialog").dismiss();

        back(gifts);
        idle(600);
        page.clGift.performClick();
        Activity again = next(page, GameDetailGiftActivity.class);
        assertTrue(waitForText(again, "JYJH-NEW-0001", 5000));
        assertEquals("复制", ((android.widget.TextView) inRowOf(again, "剑影江湖新手礼包", R.id.btnGiftCode)).getText().toString());
        newcomerGiftUntaken();   // for the other tests here
    }

    /** 25 gifts taken by player01 (剑影江湖至尊礼包), recycled or not: a page of 20, then one of 5. */
    private static void taken25(boolean recycled) {
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        for (int i = 0; i < 25; i++) {
            com.google.gson.JsonObject mine = new com.google.gson.JsonObject();
            mine.addProperty("card_id", "304");
            mine.addProperty("cardpass", "JYJH-VIP-" + i);
            mine.addProperty("xh_id", "3001");
            if (recycled) mine.addProperty("recycled", true);
            cards.add(mine);
        }
        player().add("cards", cards);
    }

    /** A typed search cleared with the clear button, then the list's end reached: its second page follows. */
    private static void aClearedSearchPagesOn(Activity list, com.a3733.gamebox.adapter.MyGiftAdapter adapter) {
        assertTrue(waitFor(() -> adapter.getItems().size() == 20, 5000));
        ((android.widget.EditText) list.findViewById(R.id.etSearch)).setText("至尊");
        list.findViewById(R.id.btnDeleteSearch).performClick();
        idle(1500);
        ((cn.melsavio.libraries.widget.HMRecyclerView) list.findViewById(R.id.recyclerView)).loadMore();
        assertTrue(waitFor(() -> adapter.getItems().size() == 25, 5000));
    }

    @Test
    public void aSearchClearedWithItsButtonPagesOnInMyGiftsAndTheRecycleBin() throws Exception {
        Activity main = welfareTab();
        taken25(false);
        app.util2.ActivityUtils.startActivity(main, MyGiftActivity.class);
        MyGiftActivity mine = next(main, MyGiftActivity.class);
        aClearedSearchPagesOn(mine, mine.adapter);

        taken25(true);
        idle(600);
        mine.toolbar.tv_right_title.performClick();
        com.a3733.gamebox.ui.user.MyGiftRecycleBinActivity bin = next(mine, com.a3733.gamebox.ui.user.MyGiftRecycleBinActivity.class);
        aClearedSearchPagesOn(bin, bin.adapter);
        player().remove("cards");
    }

    @Test
    public void aGiftsListShowsTheShareOfItsCodesLeft() throws Exception {
        Activity gifts = giftsOf(welfareTab(), "星海远征");
        assertTrue(waitForText(gifts, "星海远征新手礼包", 5000));
        // gamedetail.json: 3 codes left of 5
        assertEquals("剩余60%", ((android.widget.TextView) inRowOf(gifts, "星海远征新手礼包", R.id.tvRemain)).getText().toString());
        assertEquals(40, ((android.widget.ProgressBar) inRowOf(gifts, "星海远征新手礼包", R.id.progressBar)).getProgress());
    }

    @Test
    public void aGiftWhoseLastCodeWentMeanwhileIsRefused() throws Exception {
        Activity main = welfareTab();
        Activity gifts = giftsOf(main, "剑影江湖");
        assertTrue(waitForText(gifts, "剑影江湖周末礼包", 5000));
        // its last code goes to someone else after the list loaded
        card("305").add("codes", new com.google.gson.JsonArray());
        install("com.example.jianying");

        inRowOf(gifts, "剑影江湖周末礼包", R.id.btnGiftCode).performClick();
        assertTrue(waitFor(() -> shownDialog("XiaohaoGiftCardDialog") != null, 5000));
        idle(1000);
        shownDialog("XiaohaoGiftCardDialog").findViewById(R.id.btnGet).performClick();
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppLauncher.texts(d.getWindow().getDecorView()).contains("礼包已领完");
        }, 5000));
        assertFalse(player().has("cards") && player().getAsJsonArray("cards").toString().contains("\"305\""));
    }

    @Test
    public void a648CardIsTakenForTheUsersSubAccountAndOneWithoutASubAccountIsRefused() throws Exception {
        Activity main = welfareTab();
        inRowOf(main, "648福利", R.id.tvBtn).performClick();
        Activity cards = next(main, com.a3733.cwbgamebox.ui.welfareCenter.Gift648Activity.class);
        assertTrue(waitForText(cards, "三国群英", 5000));

        // games.json: 三国群英 has a download; installed, the code's dialog offers to copy it
        install("com.example.sanguo");
        inRowOf(cards, "三国群英", R.id.btnGet).performClick();
        assertTrue(waitFor(() -> shownDialog("SignTaskDoneDialog") != null, 5000));
        assertTrue(AppLauncher.texts(shownDialog("SignTaskDoneDialog").getWindow().getDecorView()).contains("SGQY-648-0001"));
        assertTrue(player().getAsJsonArray("cards").toString().contains("\"xh_id\":\"3002\""));
        shownDialog("SignTaskDoneDialog").dismiss();
        assertEquals("去使用", ((android.widget.TextView) inRowOf(cards, "三国群英", R.id.btnGet)).getText().toString());

        // no sub-account in 魔法学院: refused, nothing given
        idle(1000);
        inRowOf(cards, "魔法学院", R.id.btnGet).performClick();
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppLauncher.texts(d.getWindow().getDecorView()).contains("请先进入游戏创建小号后再领取");
        }, 5000));
        assertEquals("[\"MFXY-648-0001\"]", card("648-2").get("codes").toString());
    }
}
