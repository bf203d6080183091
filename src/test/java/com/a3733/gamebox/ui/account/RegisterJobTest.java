/*
 * Drives registration in Robolectric, from the login screen to a signed-in user. Each test opens
 * the login screen, either through the started app's Mine tab or directly through loginScreen. It
 * then goes into RegisterActivity or QuickRegisterActivity and fills the form. Results are checked
 * both in UserManager's signed-in state and in the users array of the local server's data.
 * fillRegister is the shared form step: it lays out the window, fills the name and both passwords,
 * ticks the agreement box and submits. The tests rely on seeded server accounts such as player01.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.user.HomeConfig;
import app.user.UserManager;
import com.a3733.cwbgamebox.ui.mine.QuickRegisterActivity;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: registering from the login screen, by user name or with a free name the server gives. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends JobTestBase {

    @Test
    public void theLoginScreensRegisterSignsTheNewUserInAndTheMineTabShowsIt() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.llUserItemLayout).performClick();
        Activity login = passwordLogin(main);
        // Lays the login window out before the tap on itemRight, so its views have a size and can
        // take the click.
        AppLauncher.layOut(login.getWindow().getDecorView());
        login.findViewById(R.id.itemRight).performClick();
        Activity register = next(login, RegisterActivity.class);

        register.findViewById(R.id.btnType).performClick();   // from the phone form to the user name form
        fillRegister(register, "newbie01", "secret123");
        // A successful registration signs the new user in, and that happens only after the server
        // answers. waitFor therefore polls for up to eight seconds.
        assertTrue(waitFor(() -> UserManager.getInstance().isLoggedIn(), 8000));
        assertEquals("newbie01", UserManager.getInstance().getCurrentUser().getUsername());
        // Success finishes the register screen, and the login screen under it is finishing too, so
        // two backs return to main's Mine tab.
        assertTrue(register.isFinishing());
        back(register);
        assertTrue(login.isFinishing());
        back(login);
        assertTrue(waitFor(() -> screen(main).contains("newbie01"), 5000));
        // The server keeps the password exactly as typed, which shows the form sent it unchanged.
        assertEquals("secret123", AccountSteps.user("newbie01").get("password").getAsString());
    }

    @Test
    public void aNameThatIsTakenIsRefusedWithTheServersMessage() throws Exception {
        connect();
        Activity login = loginScreen();
        login.findViewById(R.id.itemRight).performClick();
        Activity register = next(login, RegisterActivity.class);
        register.findViewById(R.id.btnType).performClick();
        // Counts the server's users before submitting, so a refused registration can be shown to
        // add none.
        int users = server.data().getAsJsonArray("users").size();

        // player01 already exists in the server data, with the password pass1234 checked below, so
        // this name is taken.
        fillRegister(register, "player01", "other1234");
        assertTrue(waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Neither a new user nor a changed password results: the existing account is left as it
        // was.
        assertEquals(users, server.data().getAsJsonArray("users").size());
        assertEquals("pass1234", AccountSteps.user("player01").get("password").getAsString());
    }

    @Test
    public void theQuickRegisterTakesTheFreeNameAndTheSecurityQuestion() throws Exception {
        startApp();   // the start's config brings the security questions
        Activity login = loginScreen();
        login.findViewById(R.id.tvQuickRegister).performClick();
        Activity quick = next(login, QuickRegisterActivity.class);
        TextView account = quick.findViewById(R.id.tvAccount);
        // The free name arrives from the server after the screen opens, so the wait ends once
        // tvAccount holds any text.
        assertTrue(waitFor(() -> account.getText().length() > 0, 5000));
        String name = account.getText().toString();
        assertEquals("wan20001", name);   // account.json: the prefix and first number, no user has it

        ((EditText) quick.findViewById(R.id.etPassword)).setText("secret1234");
        AccountSteps.chooseQuestion(quick, "您就读的第一所学校是？");
        ((EditText) quick.findViewById(R.id.etMyitbo)).setText("实验小学");
        ((CheckBox) quick.findViewById(R.id.cbCheck)).setChecked(true);
        quick.findViewById(R.id.btnLogin).performClick();

        assertTrue(waitFor(() -> UserManager.getInstance().isLoggedIn(), 8000));
        assertEquals(name, UserManager.getInstance().getCurrentUser().getUsername());
        JsonObject saved = AccountSteps.user(name);
        // The server stores the chosen question as the id "2", not as its text, next to the answer
        // as typed.
        assertEquals("2", saved.get("question_1").getAsString());
        assertEquals("实验小学", saved.get("answer_1").getAsString());
        // Success finishes the quick register screen, and going back shows that the login screen
        // under it is finishing as well.
        assertTrue(quick.isFinishing());
        back(quick);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theWeiboButtonOpensTheSmsLoginAndEndsThePasswordScreen() throws Exception {
        connect();
        Activity login = loginScreen();
        login.findViewById(R.id.btnTPLoginSina).performClick();
        // This button opens LoginVerifyCodeActivity instead of signing in, and it ends the
        // password screen.
        next(login, LoginVerifyCodeActivity.class);
        assertTrue(login.isFinishing());
    }

    /** The password login screen, as a login-gated caller opens it with the stand-in's config (no SMS login). */
    private static Activity loginScreen() {
        // Set before LoginActivity opens, so the screen reads it when it starts and shows the
        // password form.
        HomeConfig.getInstance().smsLogin = false;
        idle(1000);   // the screens take no tap within a second of the last (ClickGuard)
        // A bare Activity acts as the caller, so the login screen opens without the app's main
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host);
        Activity login = next(host, LoginActivity.class);
        AppLauncher.layOut(login.getWindow().getDecorView());
        return login;
    }

    private static void fillRegister(Activity register, String username, String password) {
        // Lays out the register window first, so the fields and btnOk can be found and clicked as
        // on a device.
        AppLauncher.layOut(register.getWindow().getDecorView());
        ((EditText) register.findViewById(R.id.etUsername)).setText(username);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etRePassword)).setText(password);
        ((CheckBox) register.findViewById(R.id.cbCheck)).setChecked(true);
        // Both password fields get the same text, so only the server can refuse the form.
        register.findViewById(R.id.btnOk).performClick();
    }
}
