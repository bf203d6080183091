/*
 * Carries a user's card as parsed by Gson: avatar, nickname, an exp level group and a pay level
 * group (each a number, colour string, image and name), a followed value, userFrom and userId.
 * Every display field has a setter, so callers can patch the object in place after parsing.
 * userFrom and userId have only getters and stay as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUserInfo implements Serializable {

    @SerializedName("avatar")
    private String avatar;

    /**
     * The four exp_level fields and the four pay_level fields come from separate keys. Nothing
     * here keeps the number, colour, image and name in step, so a setter call on one leaves the
     * others unchanged.
     */
    @SerializedName("exp_level")
    private int expLevel;

    @SerializedName("exp_level_color")
    private String expLevelColor;

    @SerializedName("exp_level_img")
    private String expLevelImg;

    @SerializedName("exp_level_name")
    private String expLevelName;

    /**
     * An int rather than a boolean, so it holds whatever number the server sends. An absent key
     * leaves 0.
     */
    @SerializedName("followed")
    private int followed;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("pay_level")
    private int payLevel;

    @SerializedName("pay_level_color")
    private String payLevelColor;

    @SerializedName("pay_level_img")
    private String payLevelImg;

    @SerializedName("pay_level_name")
    private String payLevelName;

    @SerializedName("user_from")
    private String userFrom;

    /**
     * Kept as a String here, whereas BeanUserIndexInfo.UpBean parses the same key into a long.
     * Compare ids as text, for example through UpBean.getUser_id().
     */
    @SerializedName("user_id")
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(int expLevel) {
        this.expLevel = expLevel;
    }

    public String getExpLevelColor() {
        return expLevelColor;
    }

    public void setExpLevelColor(String expLevelColor) {
        this.expLevelColor = expLevelColor;
    }

    public String getExpLevelImg() {
        return expLevelImg;
    }

    public void setExpLevelImg(String expLevelImg) {
        this.expLevelImg = expLevelImg;
    }

    public String getExpLevelName() {
        return expLevelName;
    }

    public void setExpLevelName(String expLevelName) {
        this.expLevelName = expLevelName;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(int payLevel) {
        this.payLevel = payLevel;
    }

    public String getPayLevelColor() {
        return payLevelColor;
    }

    public void setPayLevelColor(String payLevelColor) {
        this.payLevelColor = payLevelColor;
    }

    public String getPayLevelImg() {
        return payLevelImg;
    }

    public void setPayLevelImg(String payLevelImg) {
        this.payLevelImg = payLevelImg;
    }

    public String getPayLevelName() {
        return payLevelName;
    }

    public void setPayLevelName(String payLevelName) {
        this.payLevelName = payLevelName;
    }

    public String getUserFrom() {
        return userFrom;
    }

    public String getUserId() {
        return userId;
    }
}
