/*
 * Gson maps a list response through three levels of wrapping. Each DataBeanX holds a DataBean,
 * which holds one ArticleBean with a title, a web id, a cover list, a comment count and a
 * recommend time. Callers reach an article through the response's getData(), the item's getData(),
 * then getArticle(). Any level can be null if its key is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanZybNews extends JBeanBase implements Serializable {

    @SerializedName("data")
    private List<JBeanZybNews.DataBeanX> data;

    public List<JBeanZybNews.DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        @SerializedName("data")
        private JBeanZybNews.DataBeanX.DataBean data;

        public JBeanZybNews.DataBeanX.DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * Null when the item's JSON has no article key, so the chain of getters stops here.
             */
            @SerializedName("article")
            private JBeanZybNews.DataBeanX.DataBean.ArticleBean article;

            public JBeanZybNews.DataBeanX.DataBean.ArticleBean getArticle() {
                return article;
            }

            public static class ArticleBean implements Serializable {

                /**
                 * Defaults to 0 when the key is missing, which cannot be told apart from a real
                 * zero.
                 */
                @SerializedName("comment_count")
                private int commentCount;

                @SerializedName("id_for_web")
                private String idForWeb;

                /**
                 * Returned as the parsed list itself. It is null when absent and may hold zero,
                 * one or several strings.
                 */
                @SerializedName("recommend_covers")
                private List<String> recommendCovers;

                @SerializedName("recommend_time")
                private long recommendTime;

                @SerializedName("title")
                private String title;

                public int getCommentCount() {
                    return commentCount;
                }

                public String getIdForWeb() {
                    return idForWeb;
                }

                public List<String> getRecommendCovers() {
                    return recommendCovers;
                }

                public long getRecommendTime() {
                    return recommendTime;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
