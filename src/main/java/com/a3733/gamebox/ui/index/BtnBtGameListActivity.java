/*
 * Carries its inputs through the intent: the start overloads and putExtras write the id, title and
 * optional cate, and readIntentExtras reads them back. onCreate then builds the two tabs from the
 * class id. The toolbar title and the isTheme, getTypeId and getSizeId queries all derive from
 * these fields, so a subclass that sets classId or title in readIntentExtras changes what the tabs
 * and toolbar show. putExtras is static so that subclasses can fill their own intent the same way.
 */
package com.a3733.gamebox.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * Game list of one class id, in a "hot" and a "newest" tab (orders "1" and "3"). An optional
 * BeanGameCate narrows the list: with an id it is a theme, with only a title it is a tag searched
 * by that text. The pages (BtnBtGameListFragment) read the filters back through getTypeId,
 * getSizeId and isTheme.
 */
public class BtnBtGameListActivity extends BaseTabActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CATE = "cate";

    public String classId;
    public String title;
    public BeanGameCate gameCate;

    public static void start(Activity activity, String id, String title) {
        // With no cate the list is not narrowed: isTheme returns true and getTypeId returns "".
        start(activity, id, title, null);
    }

    public static void start(Activity activity, String id, String title, BeanGameCate cate) {
        Intent intent = new Intent(activity, BtnBtGameListActivity.class);
        putExtras(intent, id, title, cate);
        activity.startActivity(intent);
    }

    public static void putExtras(Intent intent, String id, String title, BeanGameCate cate) {
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        // A null cate is left out of the intent, so getSerializableExtra reads it back as null.
        if (cate != null) {
            intent.putExtra(EXTRA_CATE, cate);
        }
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        classId = intent.getStringExtra(EXTRA_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
        gameCate = (BeanGameCate) intent.getSerializableExtra(EXTRA_CATE);
        // A missing id falls back to class "0", so the tabs still receive a class.
        if (classId == null) {
            classId = "0";
        }
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // A tag or theme title wins over the list title.
        String text = gameCate != null && !TextUtils.isEmpty(gameCate.getTitle()) ? gameCate.getTitle() : title;
        toolbar.setTitle(text == null ? "" : text);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment captures classId when it is created here, so a later change to classId
        // does not reach the tabs.
        pagerAdapter.addItem(BtnBtGameListFragment.newInstance(classId, "1"), getString(R.string.hot));
        pagerAdapter.addItem(BtnBtGameListFragment.newInstance(classId, "3"), getString(R.string.newest));
        setupTabs();
    }

    /**
     * A cate with an id (or no cate at all) lists by theme; a cate with only a title lists by tag.
     */
    public boolean isTheme() {
        return gameCate == null || !TextUtils.isEmpty(gameCate.getId());
    }

    /**
     * The theme id, or the tag text for a tag list; empty when nothing narrows the list.
     */
    public String getTypeId() {
        if (gameCate == null) {
            return "";
        }
        // For example, a cate with id "12" and title "RPG" gives "12", while a cate with an empty
        // id and title "RPG" gives "RPG". A cate with neither takes the tag branch, finds a null
        // title, and gives "".
        String id = isTheme() ? gameCate.getId() : gameCate.getTitle();
        return id == null ? "" : id;
    }

    /**
     * This screen has no size filter.
     */
    public String getSizeId() {
        return "";
    }
}
