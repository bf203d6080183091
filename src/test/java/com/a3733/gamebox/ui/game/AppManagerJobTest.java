/*
 * Drives the app manager under Robolectric: openAppManager opens it from the home top bar, and
 * tests take each tab's fragment from pagerAdapter by index after switching the ViewPager to it.
 * page and row lay a fragment's view out at screen size before reading, so tabs the pager has not
 * drawn can still be searched, and findList locates the RecyclerView that holds the rows. The
 * downloads test starts a real download through DownloadJobTest's helpers, then pauses, resumes
 * and deletes it while checking both the list and DownloadHelper's record. install registers
 * made-up packages with Robolectric's package manager so the installed and update tabs have games
 * to list.
 */
package com.a3733.gamebox.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 13, the app manager (the home top bar's download icon): the downloads tab lists the
 * downloads with their state, pauses and resumes one, and deletes one with its file; the installed
 * tab lists the installed games and the update tab the ones the stand-in has a newer version of.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobTest extends JobTestBase {

    /** The app manager, opened from the home top bar's download icon. */
    static AppManagerActivity openAppManager(Activity main) {
        // The download icon is looked up in the visible fragment's view, where the top bar lives,
        // and the manager is the next activity that main starts.
        View badge = visibleFragment(main).getView().findViewById(R.id.downloadBadgeView);
        badge.performClick();
        return next(main, AppManagerActivity.class);
    }

    /** The texts of a tab's page, laid out on its own at the screen's size. */
    static String page(Fragment f) {
        // Laying the view out first gives its children sizes and positions, which unattached pages
        // otherwise lack, before AppLauncher.texts collects their texts.
        return AppLauncher.texts(AppLauncher.layOut(f.getView()));
    }

    static View row(Fragment downloads, int position) {
        RecyclerView list = findList(downloads.getView());
        // The layout manager only holds views for positions it has laid out, so the list is laid
        // out before findViewByPosition; a position still not laid out returns null.
        AppLauncher.layOut(downloads.getView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    static RecyclerView findList(View v) {
        // Depth-first search in child order: the first RecyclerView found is returned, and null
        // when the tree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void theDownloadsTabPausesResumesAndDeletesADownload() throws Exception {
        Activity main = startApp();
        DownloadJobTest.readyToDownload();

        // the game's page, as a game link opens it: its download starts (downloads.json: 106 is the
        // game's package the build made, on a line of 120 bytes a second)
        GameDetailActivity detail = DownloadJobTest.openLoaded(main, "106");
        DownloadJobTest.tapDownload(detail);
        back(detail);

        AppManagerActivity manager = openAppManager(main);
        Fragment downloads = manager.pagerAdapter.getItem(0);
        // "/s" is part of the speed text, so its presence shows the row is downloading and not
        // merely listed.
        assertTrue(waitFor(() -> page(downloads).contains("魔法学院") && page(downloads).contains("/s"), 5000));

        // pause: the row's button
        row(downloads, 0).findViewById(R.id.downloadButton).performClick();
        assertTrue(page(downloads), waitFor(() -> page(downloads).contains("继续"), 3000));
        DownloadInfo info = DownloadHelper.getInstance().getDownloadInfoById("106");
        assertEquals(4, info.getState());
        long paused = info.getDownloadLength();
        // The file the server sends is read from target/games/106.apk, so paused < size proves the
        // pause stopped partway.
        long size = new File("target/games/106.apk").length();
        assertTrue(paused < size);

        // resume: the download goes on from where it stopped, to its end
        idle(1100);
        row(downloads, 0).findViewById(R.id.downloadButton).performClick();
        DownloadJobTest.agreeOffWifi();
        assertTrue(page(downloads), waitFor(() -> page(downloads).contains("安装"), 10000));
        File file = new File(info.getFilePath());
        // The file reaching the full size of the served package shows the resumed download
        // finished at the path the record gives.
        assertEquals(size, file.length());

        // delete: the row's more menu, which offers 卸载 too while the game is installed
        idle(1100);
        // The game is installed before the more menu opens so that the menu also shows its 卸载
        // entry, which is asserted below.
        install(main, info.getPackageName(), "魔法学院", "1.0.0");
        // the more button shows its art at the row's end, after the download button
        ImageView more = row(downloads, 0).findViewById(R.id.btnMore);
        View button = row(downloads, 0).findViewById(R.id.downloadButton);
        assertNotNull(more.getDrawable());
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        int[] at = new int[2], buttonAt = new int[2];
        more.getLocationInWindow(at);
        button.getLocationInWindow(buttonAt);
        // The more button's left edge must lie at or beyond the download button's right edge: a
        // button at x 600 with width 120 needs more at x 720 or more.
        assertTrue(at[0] >= buttonAt[0] + button.getWidth());
        AppLauncher.tap(more);
        idle(300);
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(viewWithText(tools.getWindow().getDecorView(), "卸载") != null);
        assertTrue(tapText(tools.getWindow().getDecorView(), "删除"));
        assertTrue(waitFor(() -> !page(downloads).contains("魔法学院"), 3000));
        // Deleting removes both the DownloadHelper record and the file on disk, so each is
        // checked.
        assertNull(DownloadHelper.getInstance().getDownloadInfoById("106"));
        assertFalse(file.exists());
    }

    @Test
    public void theInstalledTabListsTheGamesAndTheUpdateTabTheNewerOnes() throws Exception {
        Activity main = startApp();
        install(main, "com.example.mengchong", "萌宠小镇", "1.0.0");
        install(main, "com.example.jianying", "剑影江湖", "1.3.0");
        AppManagerActivity manager = openAppManager(main);

        // Tab index 2 is the installed tab and 3 the update tab; switching the pager first makes
        // that tab the current one before its fragment is read.
        manager.viewPager.setCurrentItem(2);
        Fragment installed = manager.pagerAdapter.getItem(2);
        idle(300);
        // the app asks first whether it may read the installed list
        Dialog ask = ShadowDialog.getLatestDialog();
        // The permission dialog is the latest one shown; without agreeing, the installed list
        // never loads.
        ask.findViewById(R.id.btnCommit).performClick();
        assertTrue(waitFor(() -> page(installed).contains("com.example.mengchong"), 5000));
        assertTrue(page(installed), page(installed).contains("com.example.jianying"));
        // each row's button uninstalls, and says so
        assertTrue(page(installed), page(installed).contains("卸载"));

        // games.json: 萌宠小镇 is at 2.1.0 on the stand-in, 剑影江湖 at 1.3.0 as installed
        manager.viewPager.setCurrentItem(3);
        Fragment updates = manager.pagerAdapter.getItem(3);
        assertTrue(waitFor(() -> page(updates).contains("萌宠小镇"), 5000));
        assertFalse(page(updates), page(updates).contains("剑影江湖"));
        // The update tab's list comes from api/game/upgrade, which compares the installed versions
        // against those in games.json.
        assertTrue(server.requests.contains("api/game/upgrade"));
    }

    static void install(Activity a, String packageName, String label, String version) {
        // Only the fields the tabs read are filled: the package name, version and a
        // nonLocalizedLabel, which gives a label without any resource. sourceDir is a made-up path
        // under /data/app, and publicSourceDir repeats it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(a.getPackageManager()).installPackage(info);
    }
}
