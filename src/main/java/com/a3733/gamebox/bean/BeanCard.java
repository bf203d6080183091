/*
 * Holds one card record decoded from JSON by Gson, with an @SerializedName on each field for its
 * key. Gson builds the object through the no-arg constructor, so the defaults given for
 * usableRange, notes and scale stay in place when their keys are absent. Most accessors return the
 * stored value unchanged. getCardPassList creates and keeps an empty list on its first call, and
 * getCardbody and getCardtext convert the stored text into a Spanned through CountFormatter each
 * time they are called. Nested data includes a BeanGame and a list of code strings.
 */
package com.a3733.gamebox.bean;

import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util2.CountFormatter;

public class BeanCard extends BeanStatistics implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("classid")
    private String classid;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("titlegame")
    private String titlegame;

    @SerializedName("titlepic")
    private String titlepic;

    @SerializedName("cardtext")
    private String cardtext;

    @SerializedName("cardbody")
    private String cardbody; // 详情文本

    @SerializedName("cardpass")
    private String cardpass; // 卡号

    @SerializedName("money")
    private String money;

    @SerializedName("starttime")
    private long starttime; // 领取开始时间

    @SerializedName("endtime")
    private long endtime; // 领取结束时间

    @SerializedName("belong_id")
    private String belong_id;

    @SerializedName("need_gold")
    private String need_gold;

    @SerializedName("remain")
    private int remain;

    /**
     * Nested object parsed from the game key; null when the key is absent.
     */
    @SerializedName("game")
    private BeanGame game;

    @SerializedName("class_name")
    private String className;

    @SerializedName("redeem_num")
    private String redeem_num;

    @SerializedName("redeem_num_text")
    private String redeem_num_text;

    /**
     * Parsed from cardpass_list; stays null when the key is missing until getCardPassList replaces
     * it with an empty list.
     */
    @SerializedName("cardpass_list")
    private List<String> cardPassList;

    /**
     * Default kept only when the JSON has no usable_range key; a sent value or setUsableRange
     * replaces it.
     */
    @SerializedName("usable_range")
    private String usableRange = "全场通用";

    /**
     * Same default rule as usableRange, applied to the notes key.
     */
    @SerializedName("notes")
    private String notes = "每个用户仅可使用一次";

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("integral")
    private int integral;

    @SerializedName("view_type")
    private int viewType;

    @SerializedName("game_subtitle")
    private String game_subtitle;

    @SerializedName("game_titlepic")
    private String game_titlepic;

    @SerializedName("game_title")
    private String game_title;

    @SerializedName("yi_ling_qu")
    private int yiLingQu;

    @SerializedName("zy_worth")
    private String zyWorth;

    @SerializedName("zy_int")
    private String zyInt;

    @SerializedName("main_title")
    private String mainTitle;

    @SerializedName("qq_qun")
    private String qqQun;

    @SerializedName("xh_id")
    private String xhId;

    /**
     * Defaults to 3.3, unlike BeanAction's 2.7, and is kept when the JSON has no scale key.
     */
    @SerializedName("scale")
    private double scale = 3.3d;

    /**
     * Gson uses this no-arg constructor, which runs the field initializers above. If a constructor
     * with parameters is added without keeping this one, Gson falls back to allocating without
     * initializers, and usableRange, notes and scale lose their defaults.
     */
    public BeanCard() {
    }

    public String getBelong_id() {
        return belong_id;
    }

    /**
     * Never returns null.
     */
    public List<String> getCardPassList() {
        // Creates and stores an empty list when none was parsed or set, so later calls return the
        // same list and items a caller adds stay in this object. After setCardPassList(null) a
        // fresh empty list is created on the next call.
        if (cardPassList == null) cardPassList = new ArrayList<>();
        return cardPassList;
    }

    /**
     * The field keeps the raw String given to setCardbody, but this getter hands back a Spanned
     * built from it by CountFormatter.toSpanned, so no getter returns the raw text. The conversion
     * is redone on every call and never cached.
     */
    public Spanned getCardbody() {
        return CountFormatter.toSpanned(cardbody);
    }

    public String getCardpass() {
        return cardpass;
    }

    /**
     * Same conversion as getCardbody, applied to cardtext on every call.
     */
    public Spanned getCardtext() {
        return CountFormatter.toSpanned(cardtext);
    }

    public String getClassName() {
        return className;
    }

    public String getClassid() {
        return classid;
    }

    public long getEndtime() {
        return endtime;
    }

    public BeanGame getGame() {
        return game;
    }

    public String getGame_subtitle() {
        return game_subtitle;
    }

    public String getGame_title() {
        return game_title;
    }

    public String getGame_titlepic() {
        return game_titlepic;
    }

    public String getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMoney() {
        return money;
    }

    public String getNeed_gold() {
        return need_gold;
    }

    public String getNotes() {
        return notes;
    }

    public String getQqQun() {
        return qqQun;
    }

    public String getRedeem_num() {
        return redeem_num;
    }

    public String getRedeem_num_text() {
        return redeem_num_text;
    }

    public int getRemain() {
        return remain;
    }

    public double getScale() {
        return scale;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlegame() {
        return titlegame;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getUsableRange() {
        return usableRange;
    }

    public int getViewType() {
        return viewType;
    }

    public String getXhId() {
        return xhId;
    }

    public int getYiLingQu() {
        return yiLingQu;
    }

    public String getZyInt() {
        return zyInt;
    }

    public String getZyWorth() {
        return zyWorth;
    }

    public void setBelong_id(String belong_id) {
        this.belong_id = belong_id;
    }

    /**
     * Stores the given reference without copying, so later changes made through either reference
     * affect the same list.
     */
    public void setCardPassList(List<String> cardPassList) {
        this.cardPassList = cardPassList;
    }

    public void setCardbody(String cardbody) {
        this.cardbody = cardbody;
    }

    public void setCardpass(String cardpass) {
        this.cardpass = cardpass;
    }

    public void setCardtext(String cardtext) {
        this.cardtext = cardtext;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public void setGame_subtitle(String game_subtitle) {
        this.game_subtitle = game_subtitle;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public void setGame_titlepic(String game_titlepic) {
        this.game_titlepic = game_titlepic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNeed_gold(String need_gold) {
        this.need_gold = need_gold;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setQqQun(String qqQun) {
        this.qqQun = qqQun;
    }

    public void setRedeem_num(String redeem_num) {
        this.redeem_num = redeem_num;
    }

    public void setRedeem_num_text(String redeem_num_text) {
        this.redeem_num_text = redeem_num_text;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlegame(String titlegame) {
        this.titlegame = titlegame;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public void setUsableRange(String usableRange) {
        this.usableRange = usableRange;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setXhId(String xhId) {
        this.xhId = xhId;
    }

    public void setYiLingQu(int yiLingQu) {
        this.yiLingQu = yiLingQu;
    }

    public void setZyInt(String zyInt) {
        this.zyInt = zyInt;
    }

    public void setZyWorth(String zyWorth) {
        this.zyWorth = zyWorth;
    }
}
