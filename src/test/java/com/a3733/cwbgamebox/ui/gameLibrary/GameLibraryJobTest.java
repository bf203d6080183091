/*
 * Drives the game library under Robolectric. openLibrary starts the app, taps the centre button
 * and waits for the library's feed, and both tests begin from that point. The first test checks
 * which games the library shows and that the online-game list was requested. The second registers
 * a package with the shadow package manager and then walks the add-to-sandbox screen and its
 * permission dialog. It checks that importing the package ends in a failure toast, that the adding
 * screen finishes, and that the package is not in the sandbox.
 */
package com.a3733.cwbgamebox.ui.gameLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the game library tab (its online games) and adding a phone's app to the sandbox. */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryJobTest extends JobTestBase {

    /** The app started, its centre button tapped: the game library tab with the stand-in's feed. */
    static Activity openLibrary() throws Exception {
        Activity main = startApp();
        main.findViewById(R.id.rlMainGold).performClick();
        // Waits up to 10 s for a library title, so callers get a tab whose list has already
        // loaded. Otherwise their screen checks would race the request.
        waitFor(() -> screen(main).contains("云端剑仙"), 10000);
        return main;
    }

    @Test
    public void theCentreButtonShowsTheLibrarysOnlineGames() throws Exception {
        Activity main = openLibrary();
        // visibleFragment proves that the click switched to the library fragment, not only that
        // some screen shows the expected text.
        assertTrue(visibleFragment(main) instanceof MainUpGameLibraryFragment);
        String texts = screen(main);
        // library.json's sections: the H5 game and the QQ mini-game
        assertTrue(texts, texts.contains("云端剑仙"));
        assertTrue(texts, texts.contains("方块消消乐"));
        // a game of the home feed only is not in the library
        assertFalse(texts, texts.contains("萌宠小镇"));
        assertTrue(server.requests.toString(), server.requests.contains("cwb/online_game/onlineNew"));
    }

    @Test
    public void addingAnInstalledAppShowsThatTheSandboxEngineCouldNotInstallIt() throws Exception {
        // an app on the phone (Robolectric's package manager)
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.jianying";
        app.versionName = "1.0";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.nonLocalizedLabel = "剑影江湖";
        // The package is installed before openLibrary starts the app, so it is already present
        // when the adding screen reads the installed apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);

        Activity main = openLibrary();
        View add = main.findViewById(R.id.tvAdd);
        assertNotNull("the library's sandbox section", add);
        add.performClick();
        Activity adding = next(main, AddSandBoxGameActivity.class);

        // the app asks before it reads the installed apps
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Confirming the dialog is what lets the installed-app list appear, so the wait for the
        // app's name comes after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCommit).performClick();
        assertTrue(screen(adding), waitFor(() -> screen(adding).contains("剑影江湖"), 5000));

        rowWithText(AppLauncher.layOut(adding.getWindow().getDecorView()), "剑影江湖").performClick();
        // Gives the row click time to take effect before the fragments are searched.
        idle(1000);
        View installedTab = null;
        // Picks UpLocalAppFragment out of the adding screen's fragments. If none is present,
        // installedTab stays null and the next line fails with a NullPointerException.
        for (androidx.fragment.app.Fragment f : ((AddSandBoxGameActivity) adding).getSupportFragmentManager().getFragments()) {
            if (f instanceof UpLocalAppFragment) installedTab = f.getView();
        }
        installedTab.findViewById(R.id.tvLeadInto).performClick();

        // the sandbox engine's stand-in installs nothing: the app names the app that failed
        assertTrue(ShadowToast.getTextOfLatestToast(),
                waitFor(() -> "\"剑影江湖\" 安装失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed import must both close the adding screen and leave SandboxMagic without the
        // package.
        assertTrue(adding.isFinishing());
        assertFalse(SandboxMagic.INSTANCE.isInstalledInSandbox("com.example.jianying"));
    }
}
