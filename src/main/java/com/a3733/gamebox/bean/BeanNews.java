/*
 * Gson target for a news or event item: ids, class and title strings, text, pictures, times, int
 * codes for view type, tag color, time type and recharge type, a nested game, a nested apply type
 * and a list of further BeanNews. The self-typed beanNewsList lets one item carry children, and
 * its setter and setTitle let code build or regroup items after parsing. newstime and startTime
 * are longs while endTime is a String, so similar values are read differently per field.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanNews implements Serializable {

    @SerializedName("apply_type")
    private ApplyTypeBean applyType;

    /**
     * Gson parses the nested items recursively with this same class; the list is null when the key
     * is absent.
     */
    @SerializedName("bean_news_list")
    private List<BeanNews> beanNewsList;

    @SerializedName("befrom")
    private String befrom;

    @SerializedName("class_name")
    private String className;

    @SerializedName("classid")
    private String classid;

    @SerializedName("click_id")
    private String click_id;

    /**
     * Kept as text: a JSON number here becomes its decimal string, so it cannot be compared with
     * startTime without parsing.
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("id")
    private String id;

    @SerializedName("newstext")
    private String newstext;

    /**
     * Gson accepts a JSON number or numeric string here; an absent key gives 0.
     */
    @SerializedName("newstime")
    private long newstime;

    @SerializedName("onclick")
    private String onclick;

    @SerializedName("prizes_info")
    private String prizesInfo;

    @SerializedName("recharge_type")
    private int rechargeType;

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("tag_color")
    private int tagColor;

    @SerializedName("time_type")
    private int timeType;

    @SerializedName("title")
    private String title;

    @SerializedName("titlepic")
    private String titlepic;

    @SerializedName("titleurl")
    private String titleurl;

    @SerializedName("view_type")
    private int viewType;

    @SerializedName("writer")
    private String writer;

    public ApplyTypeBean getApplyType() {
        return applyType;
    }

    public List<BeanNews> getBeanNewsList() {
        return beanNewsList;
    }

    public void setBeanNewsList(List<BeanNews> beanNewsList) {
        this.beanNewsList = beanNewsList;
    }

    public String getBefrom() {
        return befrom;
    }

    public String getClassName() {
        return className;
    }

    public String getClassid() {
        return classid;
    }

    public String getClick_id() {
        return click_id;
    }

    public String getEndTime() {
        return endTime;
    }

    public BeanGame getGame() {
        return game;
    }

    public String getGameId() {
        return gameId;
    }

    public String getId() {
        return id;
    }

    public String getNewstext() {
        return newstext;
    }

    public long getNewstime() {
        return newstime;
    }

    public String getOnclick() {
        return onclick;
    }

    public String getPrizesInfo() {
        return prizesInfo;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTagColor() {
        return tagColor;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWriter() {
        return writer;
    }

    /**
     * type is an int code and typeStr a text, both taken exactly as sent.
     */
    public static class ApplyTypeBean implements Serializable {

        @SerializedName("type")
        private int type;

        @SerializedName("type_str")
        private String typeStr;

        public int getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }
}
