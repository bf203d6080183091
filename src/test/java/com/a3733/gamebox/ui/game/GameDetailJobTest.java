package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.api.GameApi;
import app.api.ServerConfig;
import com.bayuol.qqss.AppLauncher;
import java.util.concurrent.TimeUnit;
import localserver.LocalApiServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 12: a game's detail page, opened by its id as the app's game links do, shows the server's game. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailJobTest {

    static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (String k : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(k);
        }
    }

    @Test
    public void theDetailPageShowsTheGameTheServerReads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.pointSpareDomainAtServer(app);
        ServerConfig.instance = new ServerConfig();
        ServerConfig.getInstance().switchDomain();
        GameApi.getInstance().init(app, ServerConfig.getInstance().getApiUrl());
        // GameApi seals its params with the real server's RSA public key, which the stand-in can't
        // open; sent plain, the stand-in reads the game id the page asks for
        GameApi.getInstance().encrypted = false;

        // data.json: game 102 is "剑影江湖"
        GameDetailActivity.start(app, "102", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();

        String texts = "";
        long end = System.currentTimeMillis() + 10000;
        while (!texts.contains("剑影江湖") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = AppLauncher.texts(AppLauncher.layOut(detail.getWindow().getDecorView()));
        }
        assertTrue(texts, texts.contains("剑影江湖"));
        assertTrue(server.requests.toString(), server.requests.contains("api/game/read"));
    }
}
