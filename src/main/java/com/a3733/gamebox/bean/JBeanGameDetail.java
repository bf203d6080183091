/*
 * Gson maps the game detail answer. DataBean gathers the game itself as a BeanGame, its coupons,
 * exclusive benefits and built-in plugins, an int evaluate, several related BeanGame lists, and an
 * uploader profile reused from BeanUserIndexInfo.DataBean. Coupon keeps two parallel sets: a
 * count, sum and list under plain keys, and again under "s_" keys. TagInformationBean and UpBean
 * are not fields of DataBean, so they are filled only where code names them as the target type.
 * UpBean's setIsFocus lets code change its isFocus value after parsing.
 */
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

        @SerializedName("desc")
        private String desc;

        @SerializedName("icon")
        private String icon;

        @SerializedName("title")
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Coupon implements Serializable {

        /**
         * count and sum come from the server and are not computed from list; nothing here checks
         * that count equals list.size().
         */
        @SerializedName("count")
        private int count;

        @SerializedName("sum")
        private String sum;

        @SerializedName("list")
        private List<BeanCoupon> list;

        // The SVIP coupons, beside the normal ones.
        @SerializedName("s_count")
        private int sCount;

        @SerializedName("s_sum")
        private String sSum;

        @SerializedName("s_list")
        private List<BeanCoupon> sList;

        public int getCount() {
            return count;
        }

        public String getSum() {
            return sum;
        }

        public List<BeanCoupon> getList() {
            return list;
        }

        /**
         * getsCount, getsSum and getsList read the "s_" set, so swapping them with getCount,
         * getSum and getList reads the other set of coupons.
         */
        public int getsCount() {
            return sCount;
        }

        public String getsSum() {
            return sSum;
        }

        public List<BeanCoupon> getsList() {
            return sList;
        }
    }

    public static class DataBean implements Serializable {

        @SerializedName("coupon")
        private Coupon coupon;

        /**
         * The field keeps the JSON key's underscore, which is why its getter is
         * getExclusive_benefits.
         */
        @SerializedName("exclusive_benefits")
        private List<ExclusiveBenefits> exclusive_benefits;

        public Coupon getCoupon() {
            return coupon;
        }

        public List<ExclusiveBenefits> getExclusive_benefits() {
            return exclusive_benefits;
        }

        @SerializedName("built_in_plugins")
        private List<JBeanGameDetail.BuiltInPlugins> builtInPlugins;

        /**
         * detail is null when the "detail" key is absent, so callers must check it before reading
         * the game's fields.
         */
        @SerializedName("detail")
        private BeanGame detail;

        /**
         * evaluate is kept as the raw int sent, 0 when missing, with no meaning given to it here.
         */
        @SerializedName("evaluate")
        private int evaluate;

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("liked")
        private List<BeanGame> liked;

        @SerializedName("same_name_game")
        private List<BeanGame> sameNameGame;

        /**
         * upInfo reuses the profile type from BeanUserIndexInfo, so any change to that type
         * changes how this key parses.
         */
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

        /**
         * action_code is a raw int whose effect is left to callers, and web_url is a plain string
         * passed on as sent.
         */
        @SerializedName("action_code")
        private int action_code;

        @SerializedName("desc")
        private String desc;

        @SerializedName("icon")
        private String icon;

        @SerializedName("subtitle")
        private String subtitle;

        @SerializedName("title")
        private String title;

        @SerializedName("web_url")
        private String web_url;

        public int getAction_code() {
            return action_code;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getWeb_url() {
            return web_url;
        }
    }

    public static class TagInformationBean implements Serializable {

        /**
         * Each annotation must match its JSON key exactly, spelling included; on any mismatch Gson
         * leaves the field null without an error.
         */
        @SerializedName("infomation_title")
        private String infomationTitle;

        @SerializedName("news_url")
        private String newsUrl;

        @SerializedName("other_id")
        private String otherId;

        @SerializedName("tag_color")
        private String tagColor;

        @SerializedName("tag_name")
        private String tagName;

        @SerializedName("type")
        private int type;

        public String getInfomationTitle() {
            return infomationTitle;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getOtherId() {
            return otherId;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getTagName() {
            return tagName;
        }

        public int getType() {
            return type;
        }
    }

    public static class UpBean implements Serializable {

        @SerializedName("avatar")
        private String avatar;

        /**
         * isFocus is an int, not a boolean, and setIsFocus stores whatever value it is given with
         * no range check.
         */
        @SerializedName("is_focus")
        private int isFocus;

        @SerializedName("nickname")
        private String nickname;

        /**
         * userId is a string here, while JBeanAttention's RecommendFollowBean holds "user_id" as
         * an int, so comparing the two needs a conversion.
         */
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
