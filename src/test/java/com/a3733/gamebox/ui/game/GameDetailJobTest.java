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
import com.bayuol.qqss.JobTestBase;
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
public class GameDetailJobTest extends JobTestBase {

    @Test
    public void theDetailPageShowsTheGameTheServerReads() throws Exception {
        Application app = connect();

        // games.json: game 102 is "剑影江湖"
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
