/*
 * Loads grid thumbnails for NineView: URLs starting with "http" go through the rounded loader with
 * radius 5 and a placeholder, while other paths have any "?x-oss-process=" suffix cut off before a
 * cache-strategy load. decodeBitmap always returns null.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a3733.gamebox.R;

import app.image.ImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCUtils;

public class NineImageLoader implements NineView.ImageLoader {

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        if(url.startsWith("http")) {
            ImageLoader.loadRounded(JCUtils.getAppCompActivity(context), url, imageView, 5, R.drawable.shape_place_holder);
        }else {
            if(url.contains("?x-oss-process=")) {
                url = url.substring(0, url.indexOf("?x-oss-process="));
            }
            ImageLoader.loadWithCacheStrategy(context, url, imageView);
        }
    }

    @Override
    public Bitmap decodeBitmap(String key) {
        return null;
    }
}
