/*
 * Keeps a local table of game ids with package names, filled by saveMakeGold, and reports to the
 * server the games from a given list that are installed on the device. submitGames runs
 * filterGames over the list and posts the matches through GameApi. The dao is taken from
 * AppDatabase's session when the eager singleton is built, so AppDatabase.initDatabase must run
 * before this class is first used.
 */
package app.user;

import android.app.Activity;
import android.content.Context;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanMakeGold;
import com.a3733.gamebox.bean.BeanMakeGoldDao;
import com.a3733.gamebox.bean.JBeanBase;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util.PackageUtils;

public class MakeGoldManager {

    public BeanMakeGoldDao dao;
    public static final MakeGoldManager instance = new MakeGoldManager();

    public MakeGoldManager() {
        dao = AppDatabase.getInstance().getSession().getBeanMakeGoldDao();
    }

    public static MakeGoldManager getInstance() {
        return instance;
    }

    public void saveMakeGold(long gameId, String packageName) {
        // When a row already exists for the id, the stored package name is left unchanged.
        if (existsGold(gameId)) {
            return;
        }
        BeanMakeGold BeanMakeGold = new BeanMakeGold(gameId, packageName);
        dao.insert(BeanMakeGold);
    }

    public final List<BeanMakeGold> filterGames(Context context, List<BeanGame> games) {
        List<BeanMakeGold> list = new ArrayList<>();
        if (games == null || games.isEmpty()) {
            return list;
        }
        for (BeanGame game : games) {
            String id = game.getId();
            if (id == null || "".equals(id)) {
                continue;
            }
            // A non-numeric id throws NumberFormatException, which ends the whole call.
            long gameId = Long.parseLong(id);
            // Games with class id 102 are checked by the package name that saveMakeGold stored,
            // not by the one in the list; with no stored row they are skipped.
            if ("102".equals(game.getClassid())) {
                BeanMakeGold BeanMakeGold = dao.load(gameId);
                if (BeanMakeGold != null && PackageUtils.isPackageInstalled(context, BeanMakeGold.getPackageName())) {
                    list.add(BeanMakeGold);
                }
                continue;
            }

            // Every other game is checked by its own package name, with no table lookup.
            if (PackageUtils.isPackageInstalled(context, game.getPackageName())) {
                list.add(new BeanMakeGold(gameId, game.getPackageName()));
            }
        }

        return list;
    }

    /**
     * The key is the same game id that saveMakeGold stores.
     */
    public boolean existsGold(long userId) {
        return dao.load(userId) != null;
    }


    public void submitGames(Activity activity, List<BeanGame> games) {
        List<BeanMakeGold> list = filterGames(activity, games);
        // Nothing is sent when no listed game is installed.
        if (list.isEmpty()) {
            return;
        }
        // Both callbacks are empty, so the outcome of the request is not acted on.
        GameApi.getInstance().submitInstalledApps(activity, list, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {

            }

            @Override
            public void onFail(int resultCode, String resultMsg) {

            }
        });
    }

}
