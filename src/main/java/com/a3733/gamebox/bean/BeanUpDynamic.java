/*
 * Wraps a response whose data object holds a list of BeanComment under comment_list, plus an int
 * is_hide.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanUpDynamic implements Serializable {

    @SerializedName("data")
    private BeanUpDynamic.BeanData data;

    /**
     * Null when the response has no data, so callers must check it before reaching comment_list.
     */
    public BeanUpDynamic.BeanData getData() {
        return data;
    }

    public static class BeanData implements Serializable {

        @SerializedName("comment_list")
        private List<BeanComment> comment_list;

        /**
         * is_hide is an int, not a boolean, and reads 0 when absent.
         */
        @SerializedName("is_hide")
        private int is_hide;

        public List<BeanComment> getComment_list() {
            return comment_list;
        }

        public int getIs_hide() {
            return is_hide;
        }
    }
}
