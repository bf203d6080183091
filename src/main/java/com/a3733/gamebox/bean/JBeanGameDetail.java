package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameDetail extends JBeanBase implements Serializable {

    @SerializedName("data")
    private JBeanGameDetail.DataBean data;

    public JBeanGameDetail.DataBean getData() {
        return data;
    }

    public static class BuiltInPlugins implements Serializable {
    }

    public static class Coupon implements Serializable {
    }

    public static class DataBean implements Serializable {

        @SerializedName("built_in_plugins")
        private List<JBeanGameDetail.BuiltInPlugins> builtInPlugins;

        @SerializedName("detail")
        private BeanGame detail;

        @SerializedName("evaluate")
        private int evaluate;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("liked")
        private List<BeanGame> liked;

        @SerializedName("same_name_game")
        private List<BeanGame> sameNameGame;

        @SerializedName("up_info")
        private BeanUserIndexInfo.DataBean upInfo;

        @SerializedName("up_owner_game")
        private List<BeanGame> upOwnerGame;

        public List<JBeanGameDetail.BuiltInPlugins> getBuiltInPlugins() {
            return builtInPlugins;
        }

        public BeanGame getDetail() {
            return detail;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public List<BeanGame> getLiked() {
            return liked;
        }

        public List<BeanGame> getSameNameGame() {
            return sameNameGame;
        }

        public BeanUserIndexInfo.DataBean getUpInfo() {
            return upInfo;
        }

        public List<BeanGame> getUpOwnerGame() {
            return upOwnerGame;
        }
    }

    public static class ExclusiveBenefits implements Serializable {
    }

    public static class TagInformationBean implements Serializable {
    }

    public static class UpBean implements Serializable {

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("is_focus")
        private int isFocus;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("user_id")
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }
    }
}
