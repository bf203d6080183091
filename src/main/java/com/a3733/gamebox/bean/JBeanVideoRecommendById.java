/*
 * Response listing video entries under data.list. Each ListBean carries a game (game_info), a
 * snapshot, a title, a url, a view_type and a vod_mp4 string. gameInfo and url have setters, so
 * callers can replace them after parsing, while the other fields only reflect the JSON.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanVideoRecommendById extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanVideoRecommendById.DataBean.ListBean> list;

        public List<JBeanVideoRecommendById.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * A nested BeanGame object, null when game_info is absent.
             */
            @SerializedName("game_info")
            private BeanGame gameInfo;

            @SerializedName("snapshot")
            private String snapshot;

            @SerializedName("title")
            private String title;

            @SerializedName("url")
            private String url;

            /**
             * A missing view_type reads as 0; this class gives no meaning to its values.
             */
            @SerializedName("view_type")
            private int viewType;

            /**
             * vodMp4 and url come from separate keys, and each is null on its own when absent.
             */
            @SerializedName("vod_mp4")
            private String vodMp4;

            public BeanGame getGameInfo() {
                return gameInfo;
            }

            /**
             * Overwrites the parsed value; passing null clears it.
             */
            public void setGameInfo(BeanGame gameInfo) {
                this.gameInfo = gameInfo;
            }

            public String getSnapshot() {
                return snapshot;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getViewType() {
                return viewType;
            }

            public String getVodMp4() {
                return vodMp4;
            }
        }
    }
}
