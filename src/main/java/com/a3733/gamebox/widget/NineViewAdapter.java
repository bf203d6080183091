/*
 * Supplies NineView with its photo list and its cell views, each a NineViewWrapper set to
 * center-crop with a default drawable. On a tap it stores each grid child's on-screen rectangle in
 * the matching PhotoItem. It then starts ImageViewerActivity with the list and the tapped index,
 * so the context passed in must be an Activity for the cast.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class NineViewAdapter implements Serializable {

    public Context context;
    public ArrayList<PhotoItem> imageInfo;

    public NineViewAdapter(Context context, ArrayList<PhotoItem> imageInfos) {
        this.context = context;
        this.imageInfo = imageInfos;
    }

    /**
     * 创建用于显示单张图片的控件
     *
     * @param context 上下文
     * @return 用于加载图片的ImageView
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new NineViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_default_color);
        return imageView;
    }

    public ArrayList<PhotoItem> getImageInfo() {
        return imageInfo;
    }

    /**
     * 点击图片时记录每张图片在屏幕上的位置，并打开图片浏览页
     *
     * @param nineGridView 图片所在的NineView
     * @param index        被点击图片的位置
     */
    public void onImageItemClick(Context context, NineView nineGridView, View imageView, int index, ArrayList<PhotoItem> imageInfo) {
        int count = nineGridView.getChildCount();
        // Items are matched to children by position, so only the first getChildCount items get
        // bounds here; the rest are not touched.
        for (int i = 0; i < count; i++) {
            PhotoItem photoItem = imageInfo.get(i);

            Rect rect = new Rect();
            View view = nineGridView.getChildAt(i);
            view.getGlobalVisibleRect(rect);

            photoItem.setBounds(rect);
        }
        ImageViewerActivity.start((Activity) context, imageInfo, index);
    }

    /**
     * NineView sees the new list only at its next setAdapter call or tap.
     */
    public void setImageInfoList(ArrayList<PhotoItem> imageInfoList) {
        this.imageInfo = imageInfoList;
    }
}
