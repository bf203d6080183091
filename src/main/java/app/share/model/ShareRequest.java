/*
 * Carries share content that Gson maps to and from the url, title, text, icon and share_text JSON
 * keys. setDescription and setContent both write text, and setImageUrl writes icon, so for each
 * field the last setter called wins.
 */
package app.share.model;

import com.google.gson.annotations.SerializedName;

public class ShareRequest {

    public static final String SHARE_SUCCESS = "share_success";

    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;
    @SerializedName("icon")
    public String icon;
    /**
     * Kept apart from text: no alias setter touches shareText, so it must be set directly.
     */
    @SerializedName("share_text")
    public String shareText;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareText() {
        return shareText;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The share text (the description under the title). */
    public void setDescription(String description) {
        this.text = description;
    }

    /**
     * Alias of setDescription; it overwrites any text set earlier.
     */
    public void setContent(String content) {
        this.text = content;
    }

    /** The picture shown with the share (same as the icon). */
    public void setImageUrl(String imageUrl) {
        this.icon = imageUrl;
    }
}
