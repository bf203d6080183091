/*
 * Holds one comment as parsed by Gson, along with its replies; since replies is a list of this
 * same type, this forms a tree of any depth. Besides server data such as text, times, counts,
 * users, a game and images, it keeps values that local code changes after parsing through setters.
 * These cover like state, support count, expand state, hot number, title type, view type, and the
 * paging and position fields. Java serialization of a comment walks the whole reply tree and every
 * referenced BeanGame, BeanUser and PhotoItem, so each of those must be serializable for it to
 * succeed.
 */
package com.a3733.gamebox.bean.cy;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanComment implements Serializable {

    /**
     * A String, not a number, so whatever text the JSON sends is kept as is.
     */
    @SerializedName("floor")
    private String floor;

    @SerializedName("is_elite")
    private boolean isElite;

    @SerializedName("child_page")
    private int childPage;

    @SerializedName("child_position")
    private int childPosition;

    @SerializedName("class_id")
    private int classId;

    @SerializedName("comment_id")
    private String commentId;

    @SerializedName("comments")
    private boolean comments;

    @SerializedName("content")
    private String content;

    /**
     * Set to 0 when the key is absent, which reads as a real time of zero.
     */
    @SerializedName("create_time")
    private long createTime;

    @SerializedName("dynamic")
    private boolean dynamic;

    /**
     * Mapped from an expand key but also set through setExpand, so the client can overwrite a
     * parsed value.
     */
    @SerializedName("expand")
    private boolean expand;

    /**
     * setGame can replace this after parsing, so the game held by a comment may differ from the
     * one in its JSON.
     */
    @SerializedName("game")
    private BeanGame game;

    @SerializedName("game_classid")
    private String gameClassid;

    @SerializedName("gold_url")
    private String goldUrl;

    @SerializedName("hot_no")
    private String hotNo;

    @SerializedName("image")
    private String image;

    /**
     * Declared as ArrayList, so callers get ArrayList methods without a cast. getImages returns
     * the parsed list itself, or null.
     */
    @SerializedName("images")
    private ArrayList<PhotoItem> images;

    @SerializedName("ip_location")
    private String ipLocation;

    /**
     * An int, not a boolean, and 0 when absent. setIsLike overwrites the parsed value in place.
     */
    @SerializedName("is_like")
    private int isLike;

    @SerializedName("kefu_type")
    private int kefuType;

    @SerializedName("local")
    private boolean local;

    @SerializedName("main_content")
    private String mainContent;

    /**
     * A second user besides user and replyUser. All three are separate BeanUser objects, and any
     * may be null.
     */
    @SerializedName("main_user")
    private BeanUser mainUser;

    @SerializedName("model")
    private String model;

    @SerializedName("newstext")
    private String newstext;

    @SerializedName("position")
    private int position;

    /**
     * Each reply is itself a BeanComment with its own replies field, so code walking replies
     * should expect nesting and null lists.
     */
    @SerializedName("replies")
    private List<BeanComment> replies;

    @SerializedName("reply_comment_id")
    private String replyCommentId;

    @SerializedName("reply_count")
    private int replyCount;

    @SerializedName("reply_outer_id")
    private int replyOuterId;

    @SerializedName("reply_user")
    private BeanUser replyUser;

    @SerializedName("source_id")
    private String sourceId;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Changed by setSupportCount. The parsed count and any local change share this one field, so
     * nothing keeps the server's original value.
     */
    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("title")
    private String title;

    @SerializedName("title_type")
    private String titleType;

    @SerializedName("titlepic")
    private String titlepic;

    @SerializedName("url")
    private String url;

    @SerializedName("user")
    private BeanUser user;

    /**
     * Parsed from view_type and replaceable through setViewType.
     */
    @SerializedName("view_type")
    private int viewType;

    /**
     * Starts as the parsed child_page, or 0 when absent, and is rewritten by setChildPage.
     */
    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getClassId() {
        return classId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setComments(boolean comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public String getGameClassid() {
        return gameClassid;
    }

    public String getGoldUrl() {
        return goldUrl;
    }

    public String getHotNo() {
        return hotNo;
    }

    public void setHotNo(String hotNo) {
        this.hotNo = hotNo;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<PhotoItem> getImages() {
        return images;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getKefuType() {
        return kefuType;
    }

    public boolean isLocal() {
        return local;
    }

    public String getMainContent() {
        return mainContent;
    }

    public BeanUser getMainUser() {
        return mainUser;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * A boolean getter named getIsElite rather than in the is-form. It returns false when the JSON
     * lacks is_elite.
     */
    public boolean getIsElite() {
        return isElite;
    }

    public String getModel() {
        return model;
    }

    public String getNewstext() {
        return newstext;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BeanComment> getReplies() {
        return replies;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getReplyOuterId() {
        return replyOuterId;
    }

    public BeanUser getReplyUser() {
        return replyUser;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getUrl() {
        return url;
    }

    public BeanUser getUser() {
        return user;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
