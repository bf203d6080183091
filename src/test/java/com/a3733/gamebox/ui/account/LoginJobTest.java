package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import app.api.GameApi;
import app.api.ServerConfig;
import app.user.UserManager;
import com.a3733.gamebox.R;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Password sign-in as a login-gated caller opens it. The app sends api/user/login with its payload
 * encrypted under its RSA public key, which the stand-in can't read (so it can check no password,
 * and the SMS-code form goes through the same encrypted call): this covers the refusal, which the
 * user must see as the server's message while the screen stays open and no user is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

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
    public void aRefusedPasswordLoginShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        AppLauncher.pointSpareDomainAtServer(RuntimeEnvironment.getApplication());
        ServerConfig.instance = new ServerConfig();
        ServerConfig.getInstance().switchDomain();
        GameApi.getInstance().init(RuntimeEnvironment.getApplication(), ServerConfig.getInstance().getApiUrl());

        // a server config without SMS login (the config is kept statically from the tests before)
        app.user.HomeConfig.getInstance().smsLogin = false;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        AppLauncher.layOut(login.getWindow().getDecorView());

        ((EditText) login.findViewById(R.id.etUsername)).setText("player01");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong-password");
        ((CheckBox) login.findViewById(R.id.cbCheck)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();

        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && ShadowToast.getTextOfLatestToast() == null) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(server.requests.contains("api/user/login"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
