/*
 * Drives the sjw shell's game list screens through the app's action dispatcher and checks that the
 * filter pickers narrow the loaded list. Each test calls connect(), lets open() dispatch a
 * BeanAction from a throwaway host activity so the list screen starts, then reads the current
 * page's adapter items through page(). Between reads, pick() taps a filter label and then one of
 * its items. The assertions wait on page() because each pick reloads the list and the answer
 * arrives later.
 */
package com.a3733.gamebox.sjw.activity.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.melsavio.libraries.base.HMBaseAdapter;
import app.util.ActionDispatcher;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sjw shell's game lists, opened by its action dispatcher (the index banner's actions): a type
 * or size picked above the pages reloads the shown list with only the games of that filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SjwGameListJobTest extends JobTestBase {

    @Test
    public void pickingATypeThenASizeReloadsTheBtListWithOnlyThoseGames() {
        connect();
        Activity list = open(1002, "4", BtnBtGameSjwListActivity.class);
        // class 4: 极速狂飙 (竞速, 1.2GB), 疾风赛车 (竞速, 760MB), 末日求生 (射击, 980MB)
        assertTrue(page(list), waitFor(() -> page(list).contains("极速狂飙") && page(list).contains("疾风赛车")
                && page(list).contains("末日求生"), 8000));

        // Picking 竞速 keeps the two racing games and drops the shooter. The size pick that follows
        // must narrow within this type, so the two filters combine rather than replace each other.
        pick(list, "全部类型", R.id.typeFilter, "竞速");
        assertTrue(page(list), waitFor(() -> !page(list).contains("末日求生") && page(list).contains("极速狂飙")
                && page(list).contains("疾风赛车"), 8000));

        pick(list, "全部大小", R.id.sizeFilter, "1G以上");
        // Of the two racing games only 极速狂飙 (1.2GB) is above the 1G bound, so 疾风赛车 (760MB) goes.
        // The next line checks that the type picked before still holds after the size reload.
        assertTrue(page(list), waitFor(() -> !page(list).contains("疾风赛车") && page(list).contains("极速狂飙"), 8000));
        assertFalse(page(list), page(list).contains("末日求生"));
    }

    @Test
    public void pickingASizeReloadsTheSpeedUpListWithOnlyGamesOfThatSize() {
        connect();
        // No extra id here: this list is opened by its action code alone.
        Activity list = open(1009, null, BtnSpeedupGameSjwListActivity.class);
        // the games that can be sped up: 疾风赛车 (760MB), 消除大师 (96MB)
        assertTrue(page(list), waitFor(() -> page(list).contains("疾风赛车") && page(list).contains("消除大师"), 8000));
        // 末日求生 is not one of the games that can be sped up, so it is absent even before any filter
        // is picked.
        assertFalse(page(list), page(list).contains("末日求生"));

        // Under 500M, 消除大师 (96MB) stays and 疾风赛车 (760MB) goes.
        pick(list, "全部大小", R.id.sizeFilter, "500M以下");
        assertTrue(page(list), waitFor(() -> !page(list).contains("疾风赛车") && page(list).contains("消除大师"), 8000));
    }

    /** The list screen that the sjw dispatcher opens for the action. */
    private static Activity open(int code, String extraId, Class<? extends Activity> cls) {
        // The dispatcher needs a live activity to start the list from; next(host, cls) then takes
        // the screen it started, typed by cls.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BeanAction action = new BeanAction();
        action.setActionCode(code);
        action.setExtraId(extraId);
        action.setText1("游戏");
        ActionDispatcher.handleAction(host, action);
        return next(host, cls);
    }

    /** Opens the filter by its label and picks the item. */
    private static void pick(Activity list, String label, int filter, String item) {
        // The idle lets the list's filter bar be laid out before the tap. The label is searched on
        // the whole window, but the item only inside the filter view, so the same text elsewhere
        // on screen is never the one tapped.
        idle(600);
        assertTrue(label, tapText(AppLauncher.layOut(list.getWindow().getDecorView()), label));
        assertTrue(item, tapText(list.findViewById(filter), item));
    }

    /** The titles of the games that the shown page lists, one a line. */
    private static String page(Activity list) {
        AppLauncher.layOut(list.getWindow().getDecorView());
        BaseTabActivity tabs = (BaseTabActivity) list;
        // Before the pager has any page there is nothing to read. The empty result just makes the
        // waiting condition fail and try again.
        if (tabs.pagerAdapter.getCount() == 0) return "";
        View v = tabs.pagerAdapter.getItem(tabs.viewPager.getCurrentItem()).getView();
        // The current page's fragment may not have made its view yet. A missing view, recycler or
        // adapter gives an empty string instead of an exception.
        RecyclerView rv = v == null ? null : v.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        if (rv != null && rv.getAdapter() != null) {
            // Every adapter item is cast to BeanGame, and its title is added on its own line.
            for (Object g : ((HMBaseAdapter<?>) rv.getAdapter()).getItems()) sb.append(((BeanGame) g).getTitle()).append('\n');
        }
        return sb.toString();
    }
}
