/*
 * Gson-mapped question with its game: text, ids, game name and picture, download count as a
 * string, tags, a rating and a nested BeanAnswer. Missing keys leave ints 0, booleans false and
 * objects null. Setters exist only for answer, content and local, so callers can replace the
 * answer block or edit the text after parsing.
 */
package com.a3733.gamebox.bean.question;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanQuestion implements Serializable {

    /**
     * May be null when the JSON has no answer key; read it with a null check.
     */
    @SerializedName("answer")
    private BeanAnswer answer;

    @SerializedName("app_tag")
    private List<BeanGame.AppTagBean> appTag;

    @SerializedName("content")
    private String content;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("game_name")
    private String gameName;

    @SerializedName("id")
    private int id;

    /**
     * Also filled from JSON under local, but setLocal lets callers flip it after parsing.
     */
    @SerializedName("local")
    private boolean local;

    @SerializedName("rating")
    private BeanRating rating;

    @SerializedName("self")
    private boolean self;

    @SerializedName("titlepic")
    private String titlepic;

    /**
     * Held as a String rather than a number, so it is shown as given and never parsed here.
     */
    @SerializedName("totaldown")
    private String totaldown;

    public BeanAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(BeanAnswer answer) {
        this.answer = answer;
    }

    public List<BeanGame.AppTagBean> getAppTag() {
        return appTag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public BeanRating getRating() {
        return rating;
    }

    public boolean isSelf() {
        return self;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getTotaldown() {
        return totaldown;
    }
}
