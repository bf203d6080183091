package com.a3733.cwbgamebox.ui.mine.cloudOnHook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import app.util.ActionNavigator;
import com.a3733.cwbgamebox.widget.dialog.CloudEditNameDialog;
import com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.videodecoder.ConfigurableVideoDecoder;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17: cloud hang-up (the user's cloud phones, renaming one, choosing a game) and cloud play. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobTest extends JobTestBase {

    private static JsonObject device(String id) {
        for (JsonElement d : server.data().getAsJsonArray("cloud_devices")) {
            if (id.equals(d.getAsJsonObject().get("id").getAsString())) return d.getAsJsonObject();
        }
        return null;
    }

    private static <T extends Dialog> T shownDialog(Class<T> cls) {
        return shownDialog(cls, 5000);
    }

    private static <T extends Dialog> T shownDialog(Class<T> cls, long millis) {
        boolean shown = waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), millis);
        assertTrue(cls.getSimpleName() + " not shown", shown);
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCloudEntryAsksAGuestToSignInFirst() throws Exception {
        Activity main = startApp();
        int before = server.requests.size();
        ActionNavigator.dispatchAction(main, 29, null);
        passwordLogin(main);
        idle(300);
        assertFalse(server.requests.subList(before, server.requests.size()).contains("api/cloud_mounted/list"));
    }

    @Test
    public void theUsersCloudPhoneIsShownRenamedAndPlaysAChosenGameUpToTheCloudPhoneService() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        ActionNavigator.dispatchAction(main, 29, null);
        CloudOnHookActivity hook = next(main, CloudOnHookActivity.class);

        // cloud.json: player01's phone, not another user's
        boolean shown = waitFor(() -> screen(hook).contains("云手机一号") && server.requests.contains("api/cloud_mounted/equipDetail"), 8000);
        assertTrue(screen(hook) + server.requests, shown);
        assertFalse(screen(hook).contains("别人的云手机"));

        // rename it
        idle(1000);
        hook.getBinding().boughtView.getBinding().tvEquipment.performClick();
        CloudEditNameDialog rename = shownDialog(CloudEditNameDialog.class);
        rename.binding.etName.setText("挂机二号");
        idle(200);
        rename.binding.tvSure.performClick();
        boolean renamed = waitFor(() -> screen(hook).contains("挂机二号"), 5000);
        assertTrue(screen(hook) + server.requests + ShadowToast.getTextOfLatestToast() + rename.isShowing(), renamed);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("挂机二号", device("701").get("title").getAsString());

        // choose a game the cloud phones run, and play it
        idle(1000);
        hook.getBinding().boughtView.getBinding().tvSelectGame.performClick();
        CloudSearchGameDialog choose = shownDialog(CloudSearchGameDialog.class);
        View decor = choose.getWindow().getDecorView();
        assertTrue(waitFor(() -> AppLauncher.texts(AppLauncher.layOut(decor)).contains("末日求生"), 5000));
        assertFalse(AppLauncher.texts(decor).contains("剑影江湖"));
        // the search button finds the game by its name
        choose.binding.etSearch.setText("星海");
        idle(600);
        choose.binding.tvSearch.performClick();
        assertTrue(waitFor(() -> {
            String found = AppLauncher.texts(AppLauncher.layOut(decor));
            return found.contains("星海远征") && !found.contains("末日求生");
        }, 5000));
        rowWithText(decor, "星海远征").performClick();
        CloudPlayActivity play = next(hook, CloudPlayActivity.class);

        // the server binds the game to the phone and hands out the phone's stream ticket, which the
        // play screen takes for the cloud phone's SDK
        assertTrue(waitFor(() -> !device("701").get("game").isJsonNull()
                && "101".equals(device("701").get("game").getAsString()), 8000));
        assertTrue(waitFor(() -> device("701").get("server_token").getAsString().equals(play.getServerToken()), 5000));

        // the SDK starts on its native library (the stand-in) and asks the cloud-phone service to
        // connect the phone with that ticket; the service can't be had, so after its retries the
        // play screen shows the SDK's connect failure and no stream
        CommonDialog failed = shownDialog(CommonDialog.class, 15000);
        String shownText = AppLauncher.texts(AppLauncher.layOut(failed.getWindow().getDecorView()));
        assertTrue(shownText, shownText.contains("提示") && shownText.contains("Unexpected end of file from server"));
        assertFalse(play.isClouding());
    }

    @Test
    public void theCloudPhoneSdkInitsAgainAfterItWasStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BgsSdk.preLoad(activity.getApplication(), new HashMap());
        BgsSdk sdk = new BgsSdk(activity);
        sdk.stopPhone();
        boolean[] inited = {false};
        HashMap<String, Object> params = new HashMap<>();
        // as the play screen's CloudGameManager.initCloudPhone passes them, with the keyboard switch
        params.put("sdkView", new SdkView(activity));
        params.put("uuid", "player01");
        params.put("width", 5000);
        params.put("height", 5000);
        params.put("bitrate", 8192);
        params.put("fps", 30);
        params.put("keyBoardSwitch", true);
        params.put("sdkCallback", new BgsSdkCallback() {
            @Override public void onConnectFail(int reason, String extraInfo) {}
            @Override public void onConnectSuccess() {}
            @Override public void onInitFail(int code, String message) {}
            @Override public void onInitSuccess() { inited[0] = true; }
            @Override public void onStopped() {}
        });
        sdk.initPhone(params);
        assertTrue(inited[0]);
    }

    @Test
    public void theHardwareDecoderGetsTheStreamsHeadersAsCodecData() {
        byte[] sps = {0, 0, 0, 1, 0x67};
        ConfigurableVideoDecoder decoder = new ConfigurableVideoDecoder(ConfigurableVideoDecoder.DecoderConfig.create(
                "video/avc", 720, 1280, 0f, Collections.singletonList(sps)), null);
        assertEquals(ByteBuffer.wrap(sps), decoder.createMediaFormat("video/avc", 720, 1280).getByteBuffer("csd-0"));
    }
}
