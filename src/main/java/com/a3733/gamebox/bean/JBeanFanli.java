/*
 * Gson maps the rebate record list: "data" holds a list of BeanFanli entries. Each entry holds a
 * game, role and account details, the amounts, remarks, and a status given as an int, a text and a
 * colour. BeanFanli also has setters for contact, game, payDate, sum, xhId and xiaoHaoNickName, so
 * code can fill a record by hand as well as from JSON. Call buildGameBean() before getGame()
 * whenever the "game" key may be absent, because it creates that object and copies the record's
 * title and icon into it.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanFanli extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanFanli> list;

        public List<BeanFanli> getList() {
            return list;
        }
    }

    public static class BeanFanli implements Serializable {

        /**
         * amount is an int while sum is a string; they come from different keys and are not kept
         * equal here.
         */
        @SerializedName("amount")
        private int amount;

        @SerializedName("contact")
        private String contact;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("editor_remark")
        private String editorRemark;

        @SerializedName("game")
        private BeanGame game;

        @SerializedName("game_area")
        private String gameArea;

        @SerializedName("game_role_id")
        private String gameRoleId;

        @SerializedName("game_role_name")
        private String gameRoleName;

        @SerializedName("pay_date")
        private String payDate;

        @SerializedName("rebate_content")
        private String rebateContent;

        /**
         * state, statusStr and statusColor all come from the server separately; none is derived
         * from another here, so changing one on a record does not update the rest.
         */
        @SerializedName("state")
        private int state;

        @SerializedName("status_color")
        private String statusColor;

        @SerializedName("status_str")
        private String statusStr;

        @SerializedName("sum")
        private String sum;

        @SerializedName("title")
        private String title;

        @SerializedName("titlepic")
        private String titlepic;

        @SerializedName("user_remark")
        private String userRemark;

        @SerializedName("xh_id")
        private String xhId;

        @SerializedName("xiao_hao_nick_name")
        private String xiaoHaoNickName;

        public int getAmount() {
            return amount;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEditorRemark() {
            return editorRemark;
        }

        public BeanGame getGame() {
            return game;
        }

        public void setGame(BeanGame game) {
            this.game = game;
        }

        public String getGameArea() {
            return gameArea;
        }

        public String getGameRoleId() {
            return gameRoleId;
        }

        public String getGameRoleName() {
            return gameRoleName;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getRebateContent() {
            return rebateContent;
        }

        public int getState() {
            return state;
        }

        public String getStatusColor() {
            return statusColor;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public String getXhId() {
            return xhId;
        }

        public void setXhId(String xhId) {
            this.xhId = xhId;
        }

        public String getXiaoHaoNickName() {
            return xiaoHaoNickName;
        }

        public void setXiaoHaoNickName(String xiaoHaoNickName) {
            this.xiaoHaoNickName = xiaoHaoNickName;
        }

        /**
         * Fills {@code game} from this record's title and icon when the server sent no game object, so
         * readers of getGame() always get one.
         */
        public void buildGameBean() {
            // A game object that is already present is reused, not replaced, so its other fields
            // survive the call, and a second call creates nothing new.
            if (game == null) {
                game = new BeanGame();
            }
            // The title and icon are copied even when the server did send a game, so the record's
            // values always overwrite the game's own: a game titled "A" on a record titled "B"
            // ends with getGame().getTitle() returning "B", and a null record title blanks it.
            game.setTitle(title);
            game.setTitlepic(titlepic);
        }
    }
}
