/*
 * Gson maps one page of comments split into three lists, comments, hots and tops. It also holds a
 * total count, cmtSum, that is read separately from the list sizes.
 */
package com.a3733.gamebox.bean.cy;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanCommentList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanCommentList.DataBean data;

    public JBeanCommentList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Parsed from cmt_sum and not derived from the lists, so it can differ from their sizes.
         * It is 0 when absent.
         */
        @SerializedName("cmt_sum")
        private int cmtSum;

        @SerializedName("comments")
        private List<BeanComment> comments;

        @SerializedName("hots")
        private List<BeanComment> hots;

        @SerializedName("tops")
        private List<BeanComment> tops;

        public int getCmtSum() {
            return cmtSum;
        }

        public List<BeanComment> getComments() {
            return comments;
        }

        public List<BeanComment> getHots() {
            return hots;
        }

        public List<BeanComment> getTops() {
            return tops;
        }
    }
}
