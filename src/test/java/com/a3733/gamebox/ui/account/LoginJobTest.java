/*
 * Exercises sign-in from the mine tab's login entry. It covers password login, a wrong or empty
 * password, SMS-code login, and the WeChat button tapped before the terms are agreed to. Tests
 * either drive the screens from startApp or call signIn directly. They check the result in
 * UserManager, the toasts and the server's request log. Each refusal is checked before the
 * successful attempt, with a one-second idle between taps on the same screen.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import app.user.UserManager;
import com.a3733.gamebox.R;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 19: signing in, from the Mine tab's login entry, by password and by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTestBase {

    /**
     * After a password login, the tab must show the nickname 玩家01 and the gold 120 that the server
     * data holds for player01.
     */
    @Test
    public void theMineTabsLoginSignsInAndTheTabShowsTheUsersNicknameAndGold() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        screen(main);
        main.findViewById(R.id.llUserItemLayout).performClick();
        Activity login = passwordLogin(main);

        assertTrue(submitLogin(login, "player01", "pass1234"));
        assertTrue(login.isFinishing());
        back(login);
        assertEquals("player01", UserManager.getInstance().getCurrentUser().getUsername());
        // The tab updates after the login screen closes, so the test waits for the nickname
        // instead of reading the screen at once.
        assertTrue(waitFor(() -> screen(main).contains("玩家01"), 5000));
        // On failure, the assertion message is the whole screen's text.
        assertTrue(screen(main), screen(main).contains("120"));
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusalAndKeepsNoUser() throws Exception {
        connect();
        assertFalse(signIn("player01", "wrong-password"));
        // The toast carries the server's refusal text, and no user is kept.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void weChatTappedOnThePasswordScreenBeforeAgreeingStartsTheWeChatLoginOnceAgreed() throws Exception {
        Activity login = passwordLogin(loginEntry());
        weChatBeforeAgreeing(login);
        // The username field has no error, so the WeChat path did not run the password form's
        // checks.
        assertNull(((EditText) login.findViewById(R.id.etUsername)).getError());
    }

    @Test
    public void anEmptyPasswordIsStoppedBeforeAnyRequest() throws Exception {
        connect();
        // Counts the requests made so far, so the check below searches only the requests made by
        // this attempt.
        int before = server.requests.size();
        assertFalse(signIn("player01", ""));
        // The login request must be absent: the empty password is refused on the device.
        assertFalse(server.requests.subList(before, server.requests.size()).contains("api/user/login"));
    }

    @Test
    public void theSmsCodeTheServerSentSignsInAndAWrongOneIsRefused() throws Exception {
        // the Mine tab's login entry: the start's config (start.json) offers the SMS login first
        Activity main = loginEntry();
        Activity sms = next(main, LoginVerifyCodeActivity.class);
        screen(sms);
        ((EditText) sms.findViewById(R.id.etPhone)).setText("13800000001");
        sms.findViewById(R.id.btnGetCode).performClick();
        assertTrue(waitFor(() -> server.smsCode("13800000001") != null, 5000));
        ((CheckBox) sms.findViewById(R.id.cbCheck)).setChecked(true);

        ((EditText) sms.findViewById(R.id.etSecurityCode)).setText("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        sms.findViewById(R.id.btnLogin).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(UserManager.getInstance().isLoggedIn());

        idle(1000);   // the screen takes no second tap within a second (ClickGuard)
        ((EditText) sms.findViewById(R.id.etSecurityCode)).setText(server.smsCode("13800000001"));
        sms.findViewById(R.id.btnLogin).performClick();
        assertTrue(waitFor(() -> UserManager.getInstance().isLoggedIn(), 5000));
        // The nickname comes from the server's record for the user behind that phone.
        assertEquals("玩家01", UserManager.getInstance().getCurrentUser().getNickname());
    }

    @Test
    public void weChatTappedBeforeAgreeingStartsTheWeChatLoginOnceTheTermsAreAgreedTo() throws Exception {
        Activity main = loginEntry();
        Activity sms = next(main, LoginVerifyCodeActivity.class);
        idle(1000);   // past the screens' click guard
        weChatBeforeAgreeing(sms);
        assertNull(((EditText) sms.findViewById(R.id.etPhone)).getError());
    }

    /** The app started and the Mine tab's login entry tapped; returns the main screen. */
    private static Activity loginEntry() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.llUserItemLayout).performClick();
        return main;
    }

    /** WeChat tapped on the login screen before the terms are agreed, then agreed: WeChat's login starts. */
    private static void weChatBeforeAgreeing(Activity login) {
        // The tap shows the agreement dialog instead of starting WeChat. Its btnGotIt agrees to
        // the terms and carries on to the WeChat login.
        login.findViewById(R.id.btnTPLoginWechat).performClick();
        idle(1000);   // the agreement's button takes no tap within a second of the last (ClickGuard)
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGotIt).performClick();
        idle(300);
        // the WeChat SDK's stand-in: WeChat is not installed
        assertEquals(login.getString(R.string.wechat_client_is_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
