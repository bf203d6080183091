/*
 * One static field shared by the whole process; each setCategory call overwrites it, and passing
 * null clears it.
 */
package classify;

import com.a3733.cwbgamebox.bean.BeanClassifyCateAll;

/**
 * Keeps the category option row (id 2) of the classify filter most recently added to a head
 * option view, so it can be read back after the view that received it is gone.
 */
public class CategoryHolder {

    /** The last category row set; null until a filter with id 2 has been shown. */
    public static BeanClassifyCateAll.Category category;

    public static void setCategory(BeanClassifyCateAll.Category bean) {
        category = bean;
    }
}
