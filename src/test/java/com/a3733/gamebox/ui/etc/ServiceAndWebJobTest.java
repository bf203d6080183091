/*
 * Tests the parts that reach beyond the app's own screens: the Mine tab's service page and its
 * chat SDK, the message centre's feedback tab, the home's QR scanner, sharing from a game page,
 * and the JsBridge calls a web page makes. Outside effects are read back through Robolectric
 * shadows. These are ShadowLog lines under each SDK's tag, WebView shadows for loaded URLs and
 * registered interfaces, and the camera shadow for a fed preview frame, along with the server's
 * data and request log. fromPage runs bridge calls on their own thread, as a page would. ask
 * queries the local server directly with a token, and frame draws a QR code into an NV21 buffer
 * for the scanner.
 */
package com.a3733.gamebox.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import app.user.UserManager;
import app.util.ActionNavigator;
import app.webbridge.JsBridge;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.analytics.MobclickAgent;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import localserver.LocalApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Jobs 49, 51, 52: the Mine tab's customer service (the service page, and the chat, which the chat
 * SDK's stand-in says is not there); scanning a QR code from the home's top bar; sharing a game
 * through the share SDK's stand-in; a web page opened by an action and the calls its page makes
 * to the app (JsBridge "BOX").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ServiceAndWebJobTest extends JobTestBase {

    @Test
    public void theMineTabsServiceEntryShowsTheServicePageAndTheChatReachesTheChatSdkWhichIsNotThere() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.ivService).performClick();
        Activity service = next(main, ServiceCenterActivity.class);
        // The service page is a fragment held in R.id.container, and its url field names the page
        // it loads.
        com.a3733.gamebox.ui.MainServiceCenterFragment kefu = (com.a3733.gamebox.ui.MainServiceCenterFragment)
                ((androidx.appcompat.app.AppCompatActivity) service).getSupportFragmentManager().findFragmentById(R.id.container);
        // getLastLoadedUrl keeps only the latest load, so the service URL is checked through the
        // fragment's field instead.
        assertEquals("http://game.gamehub.example/#/kefu", kefu.url);
        // the page was loaded; shown again, it is told so
        WebView page = service.findViewById(R.id.webView);
        assertEquals("javascript:onResume()", shadowOf(page).getLastLoadedUrl());
        back(service);

        // a message of the chat brings the app to the front, which opens the chat
        AppLauncher.controllers.get(main).newIntent(new Intent(main, MainActivity.class)
                .putExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT", "客服回复了您"));
        // lastLog gives an empty string for a tag with no lines, so a missing log fails on
        // contains and does not throw.
        assertTrue(lastLog("Unicorn"), lastLog("Unicorn").contains("\"联系客服\" is not available"));
    }

    @Test
    public void theMessageCentresFeedbackTabListsTheUsersOwnFeedbackWithTheServicesReplies() throws Exception {
        Activity main = startApp();
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.ivMessageCenter).performClick();
        Activity messages = next(main, com.a3733.gamebox.ui.user.MessageCenterActivity.class);
        // the tab counts the user's two feedbacks
        assertTrue(waitFor(() -> tapTab(messages.getWindow().getDecorView(), "反馈(2)"), 5000));
        assertTrue(waitFor(() -> screen(messages).contains("希望增加夜间模式"), 5000));
        assertTrue(screen(messages).contains("您好，下载地址已修复，请重新下载。"));
        // The third text must not appear, since the tab lists only the signed-in user's own
        // feedback.
        assertFalse(screen(messages).contains("礼包领取后没有到账"));
    }

    @Test
    public void theHomeQrIconRecordsItsTapAndTheCamerasCodeOpensThePageItNames() throws Exception {
        Activity main = startApp();
        // Grants the camera permission before the tap, because the scanner opens the camera read
        // below.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.ivQrCode).performClick();
        QRCodeActivity scan = next(main, QRCodeActivity.class);
        // On failure the message joins the recorded events and the two log tags, to show where the
        // event was lost.
        assertTrue(MobclickAgent.recorded() + " " + lastLog("clickEventNoFast") + " " + lastLog("StatisticsManager"),
                MobclickAgent.recorded().contains("event:M1_QRCODE"));

        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied before running, so one that adds or removes callbacks does not
        // upset the loop. Calling surfaceCreated by hand does what a real surface's creation
        // would, and the scanner opens its camera in response.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        Camera camera = scan.camera;
        assertNotNull(camera);
        // The frame is built at the preview size, which frame() needs for its layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String url = "http://u.gamebox.test/act/spring?from=qr";
        // Hands the bytes to the preview callback the scanner registered, as a camera frame would
        // arrive.
        shadowOf(camera).invokePreviewCallback(frame(url, size.width, size.height));
        WebViewActivity web = next(scan, WebViewActivity.class);
        // The scanned URL opens WebViewActivity unchanged, query included.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aGamesShareButtonHandsTheServersShareTextToTheShareSdk() throws Exception {
        Activity main = startApp();
        // Opens game 107 directly; its title shows once the detail has loaded from the server.
        GameDetailActivity.start(main, "107", null);
        Activity detail = next(main, GameDetailActivity.class);
        assertTrue(waitFor(() -> screen(detail).contains("消除大师"), 8000));
        // A one-second pause before the tap on ivDetailMore.
        idle(1000);
        detail.findViewById(R.id.ivDetailMore).performClick();
        assertTrue(waitFor(() -> lastLog("ShareSDK").contains(
                "《消除大师》三消益智 http://u.gamebox.test/share/game/107"), 5000));
        // The ShareSDK log line carries the share text from the server and ends the share because
        // no platform is available.
        assertTrue(lastLog("ShareSDK").contains("no share platform is available"));
    }

    @Test
    public void aWebActionLoadsItsPageAndThePagesCallsToTheAppDoWhatTheySay() throws Exception {
        WebViewActivity page = springPage();
        assertEquals("http://u.gamebox.test/act/spring", shadowOf(page.webView).getLastLoadedUrl());
        // The page's bridge is read back from the WebView's registered interfaces under the name
        // BOX.
        JsBridge box = (JsBridge) shadowOf(page.webView).getJavascriptInterface("BOX");

        // a guest's page asks the app to sign in
        fromPage(() -> {
            box.login();
            return null;
        });
        // box.login() puts a login screen on top of the page; passwordLogin and submitLogin then
        // sign in through it.
        Activity login = passwordLogin(page);
        assertTrue(submitLogin(login, "player01", "pass1234"));
        back(login);

        // the token the page gets is the signed-in user's session at the server
        String token = fromPage(box::getToken);
        // getToken and getAuthInfo must agree: the auth info JSON carries the same token.
        assertEquals(token, JsonParser.parseString(fromPage(box::getAuthInfo)).getAsJsonObject().get("token").getAsString());
        // Sends the token straight to the server, showing that it is a live session there and not
        // only a value inside the app.
        JsonObject info = ask("api/user/info", "token=" + token);
        assertEquals("玩家01", info.getAsJsonObject("data").get("nickname").getAsString());

        // a game's id opens its page
        fromPage(() -> {
            box.goToGame("108");
            return null;
        });
        // Game 108 opens BtGameDetailActivity; the failure message adds the requests the server
        // saw.
        Activity detail = next(page, com.a3733.gamebox.ui.game.BtGameDetailActivity.class);
        assertTrue(screen(detail) + server.requests, waitFor(() -> screen(detail).contains("末日求生"), 8000));

        // a game handed over for download is taken by the app's downloader (the device's storage mounted)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        fromPage(() -> {
            // The JSON gives the game's id, title, package and download URL; downloading() finds
            // it by the id 103.
            box.startDownload("{\"id\":\"103\",\"title\":\"萌宠小镇\",\"package_name\":\"com.example.mengchong\","
                    + "\"down_a\":\"http://qqss.gamebox.test/down/103.apk\"}");
            return null;
        });
        assertTrue(waitFor(() -> downloading("103"), 5000));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aPageThatForbidsScreenshotsMakesItsWindowSecure() throws Exception {
        WebViewActivity page = springPage();
        JsBridge box = (JsBridge) shadowOf(page.webView).getJavascriptInterface("BOX");
        fromPage(() -> {
            box.setCanScreenShots(false);
            return null;
        });
        // FLAG_SECURE set in the window's flags stops screenshots of the page.
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    /** A web action's page opened from the start. */
    private static WebViewActivity springPage() throws Exception {
        Activity main = startApp();
        BeanAction action = new BeanAction();
        action.setActionCode(1005);
        action.setWebUrl("http://u.gamebox.test/act/spring");
        // Action code 1005 with a web URL is dispatched as a server action would be, opening
        // WebViewActivity.
        ActionNavigator.dispatchAction(main, action);
        return next(main, WebViewActivity.class);
    }

    /** Taps the tab whose title is text (a tab takes the tap itself, without a click listener). */
    private static boolean tapTab(View root, String text) {
        // Walks up from the view showing the text to the first clickable ancestor. It returns
        // false when the text is not shown or nothing above it takes clicks.
        View v = viewWithText(root, text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null && v.performClick();
    }

    /** Whether the app's downloader holds a download of the game. */
    private static boolean downloading(String gameId) {
        // Scans the whole download list and returns false when the list is empty.
        for (com.a3733.gamebox.okserver.download.DownloadInfo info : DownloadHelper.getInstance().getDownloadList()) {
            if (gameId.equals(info.getGameId())) return true;
        }
        return false;
    }

    /** Calls the bridge as a page does: on the web view's own thread, not the app's main thread. */
    private static <T> T fromPage(Callable<T> call) throws Exception {
        // One-element arrays carry the result and the failure out of the lambda, which cannot
        // assign to locals.
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        t.start();
        // Waits at most five seconds. A call still running after that leaves the result null with
        // no failure, so the caller gets null.
        t.join(5000);
        // A checked or runtime exception from the call is rethrown on the test thread; an Error
        // ends only the worker thread.
        if (failure[0] != null) throw failure[0];
        // Idles so that work the call posted to the main thread runs before the test goes on.
        idle(200);
        @SuppressWarnings("unchecked") T r = (T) result[0];
        return r;
    }

    /** The stand-in's answer to a plain form request of the path. */
    private static JsonObject ask(String path, String form) throws Exception {
        // NO_PROXY sends the request straight to the local server's host and port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + LocalApiServer.HOST + ":" + server.getPort() + "/" + path)
                .openConnection(Proxy.NO_PROXY);
        // Setting doOutput makes the request a POST, with the form as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, which fails the test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String lastLog(String tag) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns only the tag's newest line.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** A camera frame (NV21, its light in the first width*height bytes) showing the text's QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // For a 640x480 preview, side = 480*3/4 = 360, so the code sits centred with left = 140
        // and top = 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by a half-size chroma plane, so 640x480 takes
        // 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 0xFF makes every luma byte white, giving the code its light background.
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // A dark module sets the luma byte at row top+y, column left+x to 0; the chroma
                // plane is left as it was.
                if (m.get(x, y)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        return nv21;
    }
}
