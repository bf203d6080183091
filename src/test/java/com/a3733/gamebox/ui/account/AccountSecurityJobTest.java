/*
 * Drives a signed-in user's settings screen through three account-security flows: the password
 * change, the security question and the phone binding. Each test checks both the screen and the
 * server's user record, which it reads through AccountSteps.user. Every test reaches settings
 * through settingsOf, which starts the app, signs in with the password the record holds and opens
 * settings from the mine tab. The password and phone tests first submit a wrong value and confirm
 * the refusal and the unchanged record. They then wait a second and submit the right value, so the
 * first checks run before anything has changed.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import app.user.UserManager;
import com.a3733.cwbgamebox.ui.mine.SetSecurityActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the account's security from the mine tab's settings: password, security question, phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest extends JobTestBase {

    /**
     * A wrong old password must leave both the session and the stored password as they were. Only
     * the matching old password changes it, and that change ends the session.
     */
    @Test
    public void theChangedPasswordSignsInOnlyWhenTheOldOneMatched() throws Exception {
        Activity settings = settingsOf("player02");
        settings.findViewById(R.id.itemChangePassword).performClick();
        Activity change = next(settings, ChangePasswordActivity.class);

        submitPasswords(change, "wrong-old", "newpass99");
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The record still holds the old password, so the refused attempt wrote nothing to the
        // server.
        assertEquals("pass5678", AccountSteps.user("player02").get("password").getAsString());

        // Waits a second before the second submit, because the screens take no second tap within a
        // second.
        idle(1000);
        submitPasswords(change, "pass5678", "newpass99");
        // a changed password ends the session: the user signs in again with the new one
        assertTrue(waitFor(() -> !UserManager.getInstance().isLoggedIn(), 5000));
        assertTrue(change.isFinishing());
        // The old password no longer signs in. The idle that follows keeps the two sign-in
        // attempts a second apart.
        assertFalse(signIn("player02", "pass5678"));
        idle(1000);
        assertTrue(signIn("player02", "newpass99"));
    }

    /**
     * The chosen question and its answer go to the user's record, and UserManager then reports
     * security as enabled.
     */
    @Test
    public void theSecurityQuestionIsKeptForTheUser() throws Exception {
        Activity settings = settingsOf("player01");
        settings.findViewById(R.id.itemSetSecurity).performClick();
        Activity security = next(settings, SetSecurityActivity.class);
        // Lays out the window before the picker and the fields inside it are looked up and tapped.
        AppLauncher.layOut(security.getWindow().getDecorView());

        AccountSteps.chooseQuestion(security, "您最喜欢的游戏是？");
        ((EditText) security.findViewById(R.id.etMyitbo)).setText("星海远征");
        security.findViewById(R.id.btnOk).performClick();

        assertTrue(waitFor(security::isFinishing, 5000));
        JsonObject user = AccountSteps.user("player01");
        // The question is stored under the value "3" for the title picked above, not under its
        // text.
        assertEquals("3", user.get("question_1").getAsString());
        assertEquals("星海远征", user.get("answer_1").getAsString());
        assertTrue(UserManager.getInstance().isSecurityEnabled());
    }

    /**
     * A wrong code must leave the record without a mobile. The code the server sent binds the
     * phone on both the server and the local user.
     */
    @Test
    public void aPhoneIsBoundWithTheSmsCodeSentToItAndNotWithAWrongOne() throws Exception {
        Activity settings = settingsOf("player02");
        settings.findViewById(R.id.itemBindPhone).performClick();
        Activity bind = next(settings, BindPhoneActivity.class);
        AppLauncher.layOut(bind.getWindow().getDecorView());
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13900000002");
        bind.findViewById(R.id.btnGetCode).performClick();
        assertTrue(waitFor(() -> server.smsCode("13900000002") != null, 5000));
        String code = server.smsCode("13900000002");

        ((EditText) bind.findViewById(R.id.etSecurityCode)).setText("000000".equals(code) ? "111111" : "000000");
        bind.findViewById(R.id.btnOk).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(AccountSteps.user("player02").has("mobile"));

        idle(1000);
        ((EditText) bind.findViewById(R.id.etSecurityCode)).setText(code);
        bind.findViewById(R.id.btnOk).performClick();
        assertTrue(waitFor(bind::isFinishing, 5000));
        assertEquals("13900000002", AccountSteps.user("player02").get("mobile").getAsString());
        // The local current user is updated too, not only the server record.
        assertEquals("13900000002", UserManager.getInstance().getCurrentUser().getMobile());
    }

    /** The settings screen, from the mine tab's setting icon, with the user signed in. */
    private static Activity settingsOf(String username) throws Exception {
        Activity main = startApp();
        // Signs in with whatever password the record holds, so any user in the data can be used.
        // For player02 this is also the password the change test starts from.
        assertTrue(signIn(username, AccountSteps.user(username).get("password").getAsString()));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.ivSetting).performClick();
        Activity settings = next(main, SettingsActivity.class);
        AppLauncher.layOut(settings.getWindow().getDecorView());
        return settings;
    }

    /**
     * Puts the same new password in both new-password fields, so a mismatch between them is never
     * what is tested. Then it taps OK.
     */
    private static void submitPasswords(Activity change, String old, String password) {
        ((EditText) change.findViewById(R.id.etPassword)).setText(old);
        ((EditText) change.findViewById(R.id.etNewPassword)).setText(password);
        ((EditText) change.findViewById(R.id.etReNewPassword)).setText(password);
        change.findViewById(R.id.btnOk).performClick();
    }
}
