/*
 * Parses the response used to pick a game, with a data object holding a game list, a list of
 * play-from options and a text string. Each game entry gives an icon, an id, a name, an h5 flag
 * and a count kept as a string. Each play-from option gives an icon, an id, a name and a check
 * flag, the only field that can be changed after parsing. All ids are strings here.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanAccountSaleChooseGameList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanAccountSaleChooseGameList.DataBean data;

    public JBeanAccountSaleChooseGameList.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<JBeanAccountSaleChooseGameList.GameBean> list;

        /**
         * A separate list from the games; the JSON key is play_from.
         */
        @SerializedName("play_from")
        private List<JBeanAccountSaleChooseGameList.PlayFrom> playFrom;

        @SerializedName("text")
        private String text;

        public List<JBeanAccountSaleChooseGameList.GameBean> getList() {
            return list;
        }

        public List<JBeanAccountSaleChooseGameList.PlayFrom> getPlayFrom() {
            return playFrom;
        }

        public String getText() {
            return text;
        }
    }

    public static class GameBean implements Serializable {

        @SerializedName("game_icon")
        private String gameIcon;

        @SerializedName("game_id")
        private String gameId;

        @SerializedName("game_name")
        private String gameName;

        /**
         * A boolean, so a missing key reads as false.
         */
        @SerializedName("h5")
        private boolean h5;

        /**
         * Kept as a string as sent, not as a number, so it may carry any text the server puts
         * there.
         */
        @SerializedName("xh_count")
        private String xhCount;

        public String getGameIcon() {
            return gameIcon;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public boolean isH5() {
            return h5;
        }

        public String getXhCount() {
            return xhCount;
        }
    }

    public static class PlayFrom implements Serializable {

        /**
         * Starts as whatever the server sent, or false when the key is absent, and may be changed
         * later through setCheck.
         */
        @SerializedName("check")
        private boolean check;

        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes only this parsed object in memory; nothing here sends the change back or clears
         * the flag on the other options.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
