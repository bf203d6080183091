/*
 * Covers the profile screen opened from the signed-in user's header on the mine tab. It tests two
 * flows: real-name certification, and the nickname and avatar changes. Each test signs in as
 * player01 through profile. It then works the screen and checks the server's user record,
 * UserManager's current user and the texts shown. Request counts taken before each step limit the
 * request checks to what that step sent. Taps on one screen are kept a second apart.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.widget.EditText;
import app.user.UserManager;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;
import com.a3733.gamebox.widget.dialog.SetAvatarDialog;
import com.a3733.gamebox.widget.dialog.SetNicknameDialog;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 21 and 22: the real name and the profile, from the mine tab's user header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends JobTestBase {

    @Test
    public void theRealNameCertifiesTheUserAndTheProfileShowsIt() throws Exception {
        Activity main = startApp();
        Activity profile = profile(main);
        // Counts the requests made before the certification screen opens, so the infoEx check
        // covers only what this screen asked for.
        int opened = server.requests.size();
        profile.findViewById(R.id.itemCertification).performClick();
        Activity certification = next(profile, CertificationActivity.class);
        AppLauncher.layOut(certification.getWindow().getDecorView());
        // the screen fills its fields from the user's real-name info once that is in
        assertTrue(waitFor(() -> requestsSince(opened).contains("api/user/infoEx"), 5000));
        // Waits for the OK button to show the submit text. That marks the real-name info as
        // applied, so the fields are ready to fill.
        String submit = certification.getString(R.string.submit_certification);   // the answer's button text (the layout's is another)
        assertTrue(waitFor(() -> submit.contentEquals(((android.widget.TextView) certification.findViewById(R.id.btnOk)).getText()), 5000));

        // the app's own check: no name, no request
        int before = server.requests.size();
        ((EditText) certification.findViewById(R.id.etIdCard)).setText("110101199003071234");
        certification.findViewById(R.id.btnOk).performClick();
        idle(300);
        assertTrue(((EditText) certification.findViewById(R.id.etRealName)).getError() != null);
        assertFalse(requestsSince(before).contains("api/user/certification"));
        assertEquals(0, AccountSteps.user("player01").get("auth_status").getAsInt());

        // Waits a second before the second tap on OK.
        idle(1000);
        ((EditText) certification.findViewById(R.id.etRealName)).setText("张三");
        certification.findViewById(R.id.btnOk).performClick();
        // Certification is sent in the background, so the test waits for the record's auth_status
        // to become 2 and then checks the stored name.
        assertTrue(waitFor(() -> AccountSteps.user("player01").get("auth_status").getAsInt() == 2, 5000));
        assertEquals("张三", AccountSteps.user("player01").get("real_name").getAsString());

        back(certification);
        String certified = profile.getString(R.string.certified);
        // After the user returns, the profile's certification item shows the certified text on its
        // right side.
        assertTrue(waitFor(() -> certified.contentEquals(((SettingItem) profile.findViewById(R.id.itemCertification)).getTvRight().getText()), 5000));
    }

    @Test
    public void theNewNicknameAndAvatarAreKeptAndTheMineTabShowsThem() throws Exception {
        Activity main = startApp();
        Activity profile = profile(main);

        profile.findViewById(R.id.itemNickname).performClick();
        idle(100);
        // The nickname item opens a SetNicknameDialog, and its fields are used directly.
        SetNicknameDialog nickname = (SetNicknameDialog) ShadowDialog.getLatestDialog();
        nickname.etNickname.setText("星海指挥官");
        nickname.btnCommit.performClick();
        // The dialog closes once the nickname is saved. Then the record and the profile screen
        // both show it.
        assertTrue(waitFor(() -> !nickname.isShowing(), 5000));
        assertEquals("星海指挥官", AccountSteps.user("player01").get("nickname").getAsString());
        assertTrue(waitFor(() -> screen(profile).contains("星海指挥官"), 5000));

        // the avatar: a picture from the gallery goes to the image server, then becomes the user's
        // the user has let the app at the pictures (all-files access, as the app asks for storage)
        shadowOf(profile.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                profile.getApplicationInfo().uid, profile.getPackageName(), AppOpsManager.MODE_ALLOWED);
        idle(1000);
        profile.findViewById(R.id.itemAvatar).performClick();
        idle(100);
        Dialog avatar = ShadowDialog.getLatestDialog();
        assertTrue(avatar instanceof SetAvatarDialog);
        avatar.findViewById(R.id.llGallery).performClick();
        idle(100);
        // Writes a small file in the cache directory to serve as the picked picture.
        File picture = new File(profile.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/jpeg");
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the picture selector's result listener directly with the one picked item, in place
        // of choosing it in the gallery's own screen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        assertTrue(waitFor(() -> AccountSteps.user("player01").has("avatar"), 5000));
        String url = AccountSteps.user("player01").get("avatar").getAsString();
        // The stored avatar URL is on the image server and keeps the file's name, me.jpg.
        assertEquals("http://image.gamebox.test/avatar/10001/me.jpg", url);
        // The local current user takes the same URL as the server record.
        assertTrue(waitFor(() -> url.equals(UserManager.getInstance().getCurrentUser().getAvatar()), 5000));

        back(profile);
        // Back on the main screen, the mine tab shows the new nickname.
        assertTrue(waitFor(() -> screen(main).contains("星海指挥官"), 5000));
    }

    /** The profile, from the signed-in user's header on the mine tab. */
    private static Activity profile(Activity main) {
        // Signs in first, so the header tap opens the profile instead of the login entry.
        assertTrue(signIn("player01", "pass1234"));
        main.findViewById(R.id.rbTab5).performClick();
        idle(300);
        main.findViewById(R.id.llUserItemLayout).performClick();
        Activity profile = next(main, MyProfileActivity.class);
        AppLauncher.layOut(profile.getWindow().getDecorView());
        return profile;
    }
}
