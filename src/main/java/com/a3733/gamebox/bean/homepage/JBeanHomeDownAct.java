/*
 * Gson model for a list of entries under data.game_list. Each GameListBean holds string fields
 * such as colors, images and a jump URL, alongside the ints act_type, id and scale. Missing ints
 * read as 0 and missing strings as null. GameListBean is also the type of JBeanHomeDownActInfo's
 * "info" field, so a change here alters that parse as well.
 */
package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanHomeDownAct extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("game_list")
        private List<JBeanHomeDownAct.DataBean.GameListBean> gameList;

        public List<JBeanHomeDownAct.DataBean.GameListBean> getGameList() {
            return gameList;
        }

        public static class GameListBean implements Serializable {

            /**
             * act_type stays 0 when the key is missing, so a real 0 cannot be told apart from an
             * absent value. The same holds for id and scale.
             */
            @SerializedName("act_type")
            private int actType;

            @SerializedName("bg_color")
            private String bgColor;

            @SerializedName("bg_img")
            private String bgImg;

            @SerializedName("class_id")
            private String classId;

            @SerializedName("explain")
            private String explain;

            @SerializedName("font_img")
            private String fontImg;

            /**
             * gameId and classId are Strings while id is an int, so comparing them with each other
             * requires converting one side first.
             */
            @SerializedName("game_id")
            private String gameId;

            @SerializedName("id")
            private int id;

            @SerializedName("jump_url")
            private String jumpUrl;

            @SerializedName("scale")
            private int scale;

            public int getActType() {
                return actType;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getBgImg() {
                return bgImg;
            }

            public String getClassId() {
                return classId;
            }

            public String getExplain() {
                return explain;
            }

            public String getFontImg() {
                return fontImg;
            }

            public String getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getScale() {
                return scale;
            }
        }
    }
}
