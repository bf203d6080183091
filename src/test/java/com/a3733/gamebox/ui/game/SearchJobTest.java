package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.api.GameApi;
import app.api.ServerConfig;
import com.a3733.gamebox.R;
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

/**
 * Search games: a search from the search box lists the server's games in the games tab. (The app
 * encrypts its request parameters, which the stand-in can't read, so it answers as for an empty
 * keyword: every game.)
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends JobTestBase {

    @Test
    public void searchingAKeywordListsTheMatchingGamesFromTheServer() throws Exception {
        connect();

        // the search bar of a caller opens the screen through SearchActivity.start
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(caller, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View decor = search.getWindow().getDecorView();
        AppLauncher.layOut(decor);
        idle(500);

        ((EditText) search.findViewById(R.id.etSearch)).setText("星海");
        search.findViewById(R.id.btn_search).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (!server.requests.contains("api/search/index") && System.currentTimeMillis() < end) idle(50);
        idle(1000);

        String texts = AppLauncher.texts(AppLauncher.layOut(decor));
        assertTrue(server.requests.contains("api/search/index"));
        assertTrue(texts, texts.contains("星海远征"));
    }

}
