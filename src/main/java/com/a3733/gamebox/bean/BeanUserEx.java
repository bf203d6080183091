/*
 * Holds extra profile data parsed by Gson: auth status and message, birthday, card image list, two
 * hints, id card, adult flag, open_index, qq, real name and sex. Gson writes each private field
 * from the JSON key in its annotation, and the class has only getters, so values stay as parsed.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanUserEx implements Serializable {

    @SerializedName("auth_msg")
    private String authMsg;

    @SerializedName("auth_status")
    private int authStatus;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("card_img_list")
    private List<String> cardImgList;

    @SerializedName("hint1")
    private String hint1;

    @SerializedName("hint2")
    private String hint2;

    @SerializedName("id_card")
    private String idCard;

    /**
     * isAdult, authStatus, sex and open_index are plain ints, so an absent key leaves 0. An absent
     * string or list stays null, and callers must check before use.
     */
    @SerializedName("is_adult")
    private int isAdult;

    @SerializedName("open_index")
    private int open_index;

    @SerializedName("qq")
    private String qq;

    @SerializedName("real_name")
    private String realName;

    @SerializedName("sex")
    private int sex;

    public String getAuthMsg() {
        return authMsg;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getCardImgList() {
        return cardImgList;
    }

    public String getHint1() {
        return hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public int getOpen_index() {
        return open_index;
    }

    public String getQq() {
        return qq;
    }

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }
}
