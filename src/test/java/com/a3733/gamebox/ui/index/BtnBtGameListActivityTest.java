/*
 * Checks how BtnBtGameListActivity chooses between a theme list and a tag search from its
 * gameCate, without starting the activity: isTheme and getTypeId are read straight off a new
 * instance.
 */
package com.a3733.gamebox.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a3733.gamebox.bean.BeanGameCate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The BT list pages ask for games by theme id or by tag text, as the opening cate says: a game
 * detail tag (title only) must search by its text, a category (with id) by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class BtnBtGameListActivityTest {

    /**
     * Builds a category with only the id and the title set, the two fields the choice looks at.
     */
    private static BeanGameCate cate(String id, String title) {
        BeanGameCate cate = new BeanGameCate();
        cate.setId(id);
        cate.setTitle(title);
        return cate;
    }

    @Test
    public void noCateMeansNoFilter() {
        // With gameCate left unset, the list counts as a theme with an empty id.
        BtnBtGameListActivity activity = new BtnBtGameListActivity();
        assertTrue(activity.isTheme());
        assertEquals("", activity.getTypeId());
    }

    @Test
    public void titleOnlyCateIsATagSearchedByItsText() {
        BtnBtGameListActivity activity = new BtnBtGameListActivity();
        activity.gameCate = cate("", "卡牌");
        assertFalse(activity.isTheme());
        assertEquals("卡牌", activity.getTypeId());
    }

    @Test
    public void cateWithIdIsAThemeListedByItsId() {
        BtnBtGameListActivity activity = new BtnBtGameListActivity();
        activity.gameCate = cate("12", "卡牌");
        assertTrue(activity.isTheme());
        assertEquals("12", activity.getTypeId());
    }
}
