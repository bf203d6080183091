/*
 * Holds the urls of one viewer picture plus the thumbnail's screen rect, and moves them between
 * screens as a Parcel through writeToParcel and CREATOR.
 */
package cn.melsavio.libraries.photoviewer;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picture for the photo viewer: the full image, its thumbnail, and where the thumbnail sits
 * on screen so the viewer can open from it. The bounds travel in a Parcel only; a serialized item
 * drops them.
 */
public class PhotoItem implements Parcelable, Serializable {
    public String imgUrl;
    public String thumbUrl;
    public transient Rect bounds;

    public PhotoItem() {
    }

    // The same url for the image and its thumbnail.
    public PhotoItem(String url) {
        this.imgUrl = url;
        this.thumbUrl = url;
    }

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

    public void setBounds(Rect bounds) {
        // Stores a copy, so later changes to the caller's Rect do not move the viewer's start
        // point; null clears the bounds.
        this.bounds = bounds == null ? null : new Rect(bounds);
    }

    protected PhotoItem(Parcel in) {
        // Reads must follow writeToParcel's order exactly: image url, thumbnail url, then bounds,
        // which may come back null.
        imgUrl = in.readString();
        thumbUrl = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(thumbUrl);
        // A null bounds is written as a null parcelable and read back as null.
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
