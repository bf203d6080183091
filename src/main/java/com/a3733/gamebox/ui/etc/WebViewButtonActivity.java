/*
 * Opens a web page for a game activity and adds one toolbar action whose behaviour depends on the
 * news item's apply type. startByGameActive packs the url, the JS flag, the activity id and the
 * menu data into one intent. initData lets the base class read its own extras, then copies the
 * menu title, the visibility flag, the news item and the service title into fields.
 * onCreateOptionsMenu reads those fields to decide whether the action appears and how it is
 * labelled. onOptionsItemSelected reads the same news item to route a tap to login, the rebate
 * application or customer service.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.a3733.cwbgamebox.ui.gamedetail.RebateApplyActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.ui.account.LoginActivity;

import app.user.UserManager;
import app.util.CustomerServiceHelper;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;

/**
 * A game's rebate-activity page with an action in the toolbar: "apply" (type 4, login required)
 * or "contact service" (type 3 and unknown types). Types 1 and 2 come without the action.
 */
public class WebViewButtonActivity extends WebViewActivity {

    /**
     * Intent keys written by startByGameActive and read back in initData; both sides must use
     * these same constants.
     */
    public static final String EXTRA_MENU_TITLE = "menu_title";
    public static final String EXTRA_VISIBLE_MENU = "visible_menu";
    public static final String EXTRA_NEWS = "news";
    public static final String EXTRA_SERVICE_TITLE = "service_title";

    public String menuTitle;
    public boolean visibleMenu;
    public BeanNews news;
    public String serviceTitle;

    public static void startByGameActive(Context context, String url, boolean addJs, String activeId,
                                         String menuTitle, boolean visibleMenu, BeanNews news, String serviceTitle) {
        // When checkUrl returns false, no intent is built and nothing is started.
        if (!checkUrl(context, url)) return;
        Intent intent = new Intent(context, WebViewButtonActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ADD_JS, addJs);
        intent.putExtra(EXTRA_ACTIVE_ID, activeId);
        intent.putExtra(EXTRA_MENU_TITLE, menuTitle);
        intent.putExtra(EXTRA_VISIBLE_MENU, visibleMenu);
        intent.putExtra(EXTRA_NEWS, news);
        intent.putExtra(EXTRA_SERVICE_TITLE, serviceTitle);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void initData() {
        // The base class reads its own extras first; the menu fields are read only after it.
        super.initData();
        menuTitle = getIntent().getStringExtra(EXTRA_MENU_TITLE);
        // Defaults to false, so an intent without this extra never shows the action.
        visibleMenu = getIntent().getBooleanExtra(EXTRA_VISIBLE_MENU, false);
        news = (BeanNews) getIntent().getSerializableExtra(EXTRA_NEWS);
        serviceTitle = getIntent().getStringExtra(EXTRA_SERVICE_TITLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action needs all of these: the flag, a news item, an apply type, and a type other
        // than 1 or 2. For example, type 3 with visibleMenu true shows it, while type 2 never
        // does.
        if (visibleMenu && news != null && news.getApplyType() != null
                && news.getApplyType().getType() != 1 && news.getApplyType().getType() != 2) {
            String label = news.getApplyType().getTypeStr();
            // The type's own label wins, and an empty label falls back to the menuTitle passed in.
            // For example, type 4 with an empty type string shows menuTitle.
            menu.add(Menu.NONE, R.id.action_custom_menu, Menu.NONE, isEmptyText(label) ? menuTitle : label)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, or a news item without an apply type, gets the base class handling.
        if (item.getItemId() != R.id.action_custom_menu || news == null || news.getApplyType() == null) {
            return super.onOptionsItemSelected(item);
        }
        // A repeated tap inside the guard's window is swallowed but still reported as handled.
        if (ClickGuard.isFastClick()) {
            return true;
        }
        if (news.getApplyType().getType() == 4) {
            if (!UserManager.getInstance().isLoggedIn()) {
                // A logged-out user only gets the login screen on this tap; applying needs a
                // second tap after login.
                LoginActivity.startForResult(activity);
                return true;
            }
            // The last argument is true for every recharge type except 10.
            RebateApplyActivity.Companion.start(activity, news.getId(), news.getGameId(), news.getRechargeType() != 10);
        } else {
            // Type 3 and any unknown type end here, opening the news item's title url with the
            // service title.
            CustomerServiceHelper.openServiceWithTitle(activity, news.getTitleurl(), serviceTitle);
        }
        return true;
    }
}
