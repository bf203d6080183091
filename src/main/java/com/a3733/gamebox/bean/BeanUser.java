/*
 * Holds a user account as Gson reads it from JSON, and as code builds or updates it. It covers
 * identity (id, userId, username, nickname, email, mobile, avatar, token) and experience and pay
 * levels. It also holds the values gold, ptb, ptb_fake, lijin and coupon, membership flags and day
 * counts, and login and security settings. The no-argument constructor serves Gson, and the long
 * constructor sets every field except newUser in one call. Every field except newUser has a
 * setter, so code can patch single values after parsing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanUser implements Serializable {

    @SerializedName("agent_id")
    private String agentId;

    @SerializedName("agent_name")
    private String agentName;

    /**
     * authStatus, like the other int fields, reads 0 when its key is absent, so a 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("auth_status")
    private int authStatus;

    @SerializedName("avatar")
    private String avatar;

    /**
     * avatarReview and the other boolean fields read false when absent. Their getters use the get
     * prefix, as in getAvatarReview, rather than is.
     */
    @SerializedName("avatar_review")
    private boolean avatarReview;

    @SerializedName("bang_email")
    private boolean bangEmail;

    @SerializedName("clocked_in")
    private boolean clockedIn;

    @SerializedName("country_code")
    private int countryCode;

    @SerializedName("coupon")
    private int coupon;

    @SerializedName("cwk_remain_days")
    private int cwkRemainDays;

    @SerializedName("email")
    private String email;

    @SerializedName("exp_level")
    private int expLevel;

    /**
     * The level colors and images are kept as strings and passed on without parsing or checking.
     */
    @SerializedName("exp_level_color")
    private String expLevelColor;

    @SerializedName("exp_level_img")
    private String expLevelImg;

    @SerializedName("exp_level_name")
    private String expLevelName;

    /**
     * expNext and expSum are stored independently; nothing here derives one from the other or from
     * expLevel.
     */
    @SerializedName("exp_next")
    private int expNext;

    @SerializedName("exp_sum")
    private int expSum;

    @SerializedName("extra_get_gold")
    private int extraGetGold;

    @SerializedName("gold")
    private int gold;

    /**
     * id is a boxed Long and the only nullable number here: it stays null when the key is missing,
     * while the int, long and boolean fields fall back to 0 or false.
     */
    @SerializedName("id")
    private Long id;

    /**
     * isCwkMember is an int, while isHw, isOfficial, isSign, isSvip and isVisitor are booleans.
     * The int flags, which also include isPwd, isSecurity and is_sqk_member, have to be compared
     * as numbers rather than tested as true or false.
     */
    @SerializedName("is_cwk_member")
    private int isCwkMember;

    @SerializedName("is_hw")
    private boolean isHw;

    @SerializedName("is_official")
    private boolean isOfficial;

    @SerializedName("is_pwd")
    private int isPwd;

    @SerializedName("is_security")
    private int isSecurity;

    @SerializedName("is_sign")
    private boolean isSign;

    @SerializedName("is_svip")
    private boolean isSvip;

    @SerializedName("is_visitor")
    private boolean isVisitor;

    /**
     * is_sqk_member keeps its underscore name, so its accessors are getIs_sqk_member and
     * setIs_sqk_member.
     */
    @SerializedName("is_sqk_member")
    private int is_sqk_member;

    @SerializedName("lijin")
    private int lijin;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("msg")
    private String msg;

    /**
     * newUser is the one field with a getter but no setter.
     */
    @SerializedName("new_user")
    private boolean newUser;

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

    @SerializedName("pay_next")
    private int payNext;

    @SerializedName("pay_sum")
    private int paySum;

    @SerializedName("play_time")
    private String playTime;

    @SerializedName("price_info")
    private String priceInfo;

    /**
     * ptb and ptb_fake are Strings, not numbers, so any arithmetic needs parsing first, and null
     * means the key was missing.
     */
    @SerializedName("ptb")
    private String ptb;

    @SerializedName("ptb_fake")
    private String ptb_fake;

    @SerializedName("reg_time")
    private String regTime;

    @SerializedName("security_pwd_msg")
    private String security_pwd_msg;

    /**
     * smsLogin is an int, although it sits beside the boolean bangEmail among the constructor's
     * last arguments.
     */
    @SerializedName("sms_login")
    private int smsLogin;

    @SerializedName("sqk_remain_days")
    private int sqkRemainDays;

    /**
     * svipTime is the only long field, so it can hold values beyond the int range.
     */
    @SerializedName("svip_time")
    private long svipTime;

    @SerializedName("token")
    private String token;

    @SerializedName("total_clock_days")
    private int totalClockDays;

    @SerializedName("user_from")
    private int userFrom;

    /**
     * userId is a String kept apart from the numeric id; the two are set independently, and
     * nothing here keeps them in agreement.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("username")
    private String username;

    @SerializedName("wx_info_id")
    private String wxInfoId;

    @SerializedName("wx_nickname")
    private String wxNickname;

    /**
     * Leaves every field at its Java default, so id and the Strings are null, numbers are 0 and
     * booleans false until Gson or the setters fill them.
     */
    public BeanUser() {
    }

    /**
     * Assigns 55 of the 56 fields and leaves newUser false. The parameters follow their own order,
     * not the declaration order, and many neighbours share a type. For example, gold is the 14th
     * argument and ptb the 15th, and cwkRemainDays and sqkRemainDays are the 47th and 48th, both
     * ints. A swap of two same-typed arguments still compiles and silently stores values in the
     * wrong fields. Arguments are stored as given with no checks, so null Strings and a null id
     * are kept.
     */
    public BeanUser(Long id, String userId, String username, String nickname, String email, String mobile, String avatar, boolean avatarReview, String token, String regTime, boolean isOfficial, boolean isSvip, boolean clockedIn, int gold, String ptb, String ptb_fake, int lijin, int coupon, int expSum, int expNext, int expLevel, String expLevelName, String expLevelColor, String expLevelImg, int paySum, int payNext, int payLevel, String payLevelName, String payLevelColor, String payLevelImg, String playTime, int userFrom, int countryCode, long svipTime, boolean isVisitor, boolean isSign, int totalClockDays, int extraGetGold, int authStatus, String wxNickname, String priceInfo, String agentId, String agentName, String wxInfoId, String msg, int isCwkMember, int cwkRemainDays, int sqkRemainDays, int is_sqk_member, int isSecurity, String security_pwd_msg, int isPwd, boolean isHw, int smsLogin, boolean bangEmail) {
        this.id = id;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.email = email;
        this.mobile = mobile;
        this.avatar = avatar;
        this.avatarReview = avatarReview;
        this.token = token;
        this.regTime = regTime;
        this.isOfficial = isOfficial;
        this.isSvip = isSvip;
        this.clockedIn = clockedIn;
        this.gold = gold;
        this.ptb = ptb;
        this.ptb_fake = ptb_fake;
        this.lijin = lijin;
        this.coupon = coupon;
        this.expSum = expSum;
        this.expNext = expNext;
        this.expLevel = expLevel;
        this.expLevelName = expLevelName;
        this.expLevelColor = expLevelColor;
        this.expLevelImg = expLevelImg;
        this.paySum = paySum;
        this.payNext = payNext;
        this.payLevel = payLevel;
        this.payLevelName = payLevelName;
        this.payLevelColor = payLevelColor;
        this.payLevelImg = payLevelImg;
        this.playTime = playTime;
        this.userFrom = userFrom;
        this.countryCode = countryCode;
        this.svipTime = svipTime;
        this.isVisitor = isVisitor;
        this.isSign = isSign;
        this.totalClockDays = totalClockDays;
        this.extraGetGold = extraGetGold;
        this.authStatus = authStatus;
        this.wxNickname = wxNickname;
        this.priceInfo = priceInfo;
        this.agentId = agentId;
        this.agentName = agentName;
        this.wxInfoId = wxInfoId;
        this.msg = msg;
        this.isCwkMember = isCwkMember;
        this.cwkRemainDays = cwkRemainDays;
        this.sqkRemainDays = sqkRemainDays;
        this.is_sqk_member = is_sqk_member;
        this.isSecurity = isSecurity;
        this.security_pwd_msg = security_pwd_msg;
        this.isPwd = isPwd;
        this.isHw = isHw;
        this.smsLogin = smsLogin;
        this.bangEmail = bangEmail;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getAvatarReview() {
        return avatarReview;
    }

    public void setAvatarReview(boolean avatarReview) {
        this.avatarReview = avatarReview;
    }

    public boolean getBangEmail() {
        return bangEmail;
    }

    public void setBangEmail(boolean bangEmail) {
        this.bangEmail = bangEmail;
    }

    public boolean getClockedIn() {
        return clockedIn;
    }

    public void setClockedIn(boolean clockedIn) {
        this.clockedIn = clockedIn;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getCwkRemainDays() {
        return cwkRemainDays;
    }

    public void setCwkRemainDays(int cwkRemainDays) {
        this.cwkRemainDays = cwkRemainDays;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public int getExpNext() {
        return expNext;
    }

    public void setExpNext(int expNext) {
        this.expNext = expNext;
    }

    public int getExpSum() {
        return expSum;
    }

    public void setExpSum(int expSum) {
        this.expSum = expSum;
    }

    public int getExtraGetGold() {
        return extraGetGold;
    }

    public void setExtraGetGold(int extraGetGold) {
        this.extraGetGold = extraGetGold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Returns the boxed value; assigning it to a long when the key was missing throws
     * NullPointerException on unboxing.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIsCwkMember() {
        return isCwkMember;
    }

    public void setIsCwkMember(int isCwkMember) {
        this.isCwkMember = isCwkMember;
    }

    /**
     * getIsHw and the other getIs boolean getters pair with setIs setters; only newUser uses the
     * is prefix, as isNewUser.
     */
    public boolean getIsHw() {
        return isHw;
    }

    public void setIsHw(boolean isHw) {
        this.isHw = isHw;
    }

    public boolean getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsPwd() {
        return isPwd;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    public boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean getIsSvip() {
        return isSvip;
    }

    public void setIsSvip(boolean isSvip) {
        this.isSvip = isSvip;
    }

    public boolean getIsVisitor() {
        return isVisitor;
    }

    public void setIsVisitor(boolean isVisitor) {
        this.isVisitor = isVisitor;
    }

    public int getIs_sqk_member() {
        return is_sqk_member;
    }

    public void setIs_sqk_member(int is_sqk_member) {
        this.is_sqk_member = is_sqk_member;
    }

    public int getLijin() {
        return lijin;
    }

    public void setLijin(int lijin) {
        this.lijin = lijin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nothing in this class writes newUser, so an instance from either constructor reads false
     * unless Gson filled it from new_user.
     */
    public boolean isNewUser() {
        return newUser;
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

    public int getPayNext() {
        return payNext;
    }

    public void setPayNext(int payNext) {
        this.payNext = payNext;
    }

    public int getPaySum() {
        return paySum;
    }

    public void setPaySum(int paySum) {
        this.paySum = paySum;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    /**
     * Returns the raw string; null here means ptb was absent, not that it is zero.
     */
    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public String getPtb_fake() {
        return ptb_fake;
    }

    public void setPtb_fake(String ptb_fake) {
        this.ptb_fake = ptb_fake;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getSecurity_pwd_msg() {
        return security_pwd_msg;
    }

    public void setSecurity_pwd_msg(String security_pwd_msg) {
        this.security_pwd_msg = security_pwd_msg;
    }

    public int getSmsLogin() {
        return smsLogin;
    }

    public void setSmsLogin(int smsLogin) {
        this.smsLogin = smsLogin;
    }

    public int getSqkRemainDays() {
        return sqkRemainDays;
    }

    public void setSqkRemainDays(int sqkRemainDays) {
        this.sqkRemainDays = sqkRemainDays;
    }

    public long getSvipTime() {
        return svipTime;
    }

    public void setSvipTime(long svipTime) {
        this.svipTime = svipTime;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the token string without validation, and a null argument is stored as given.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getTotalClockDays() {
        return totalClockDays;
    }

    public void setTotalClockDays(int totalClockDays) {
        this.totalClockDays = totalClockDays;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Changing userId leaves id untouched.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWxInfoId() {
        return wxInfoId;
    }

    public void setWxInfoId(String wxInfoId) {
        this.wxInfoId = wxInfoId;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    /**
     * Like every setter here, stores the value as given and returns nothing, so setter calls
     * cannot be chained.
     */
    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
