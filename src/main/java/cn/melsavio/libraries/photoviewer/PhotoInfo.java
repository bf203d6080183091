package cn.melsavio.libraries.photoviewer;

import java.io.Serializable;

/**
 * A picture of a nine-grid: the full image and its thumbnail.
 */
public class PhotoInfo implements Serializable {
    public String imgUrl;
    public String thumbUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
