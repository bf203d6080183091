/*
 * Shows a grid of picked images followed by an add cell, capped at maxSize cells, and reports taps
 * to one OnImageActionListener. getItemCount and getItemViewType together decide where the add
 * cell goes. onCreateViewHolder builds the matching holder, and onBindViewHolder loads each image
 * from a URL or a local file and wires throttled clicks. The adapter keeps the caller's images
 * list itself, so changes to that list appear after the adapter is notified.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    public LayoutInflater inflater;
    /**
     * The caller's list, held by reference; each position below images.size() is a photo cell.
     */
    public ArrayList<GalleryMagic.BeanImage> images;
    public Context context;
    /**
     * Receives every tap from the grid; while it is null, taps are ignored.
     */
    public OnImageActionListener mIUserChooseToSeeOrDelete;

    /**
     * Upper bound on cells, add cell included; with the default 9, nine photos leave no room for
     * the add cell.
     */
    public int maxSize = 9;

    /**
     * Returns the bean's own path, or its local media's path when the first is empty. A null bean
     * or null path gives an empty string, so callers can use startsWith without a null check.
     */
    public static String getPath(GalleryMagic.BeanImage beanImage) {
        String path = "";
        if (beanImage != null) {
            path = beanImage.getPath();
            if (TextUtils.isEmpty(path) && beanImage.getLocalMedia() != null) {
                path = beanImage.getLocalMedia().getPath();
            }
            if (path == null)
                path = "";
        }
        return path;
    }

    // 多出一格用于添加按钮，总数不超过 maxSize
    @Override
    public int getItemCount() {
        // For example, 3 images give 4 cells, while 9 images with maxSize 9 give 9 cells and the
        // add cell drops out.
        return images.size() + 1 > maxSize ? maxSize : images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot just after the last image: with 8 images and maxSize 9,
        // position 8 is the add cell, and with 9 images no position reaches images.size().
        return (position == images.size() && position != maxSize) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            if (holder instanceof AddImageViewHolder) {
                AddImageViewHolder addHolder = (AddImageViewHolder) holder;
                // Taps are throttled to one per 500 ms; the add cell reports its position with
                // byMark false.
                RxView.clicks(addHolder.addImage)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onImageAction(addHolder.addImage, position, false);
                            }
                        });
            }
        } else if (getItemViewType(position) == TYPE_PHOTO) {
            if (holder instanceof PhotoImageViewHolder) {
                PhotoImageViewHolder photoHolder = (PhotoImageViewHolder) holder;

                String path = getPath(images.get(position));

                // Remote addresses go through ImageLoader, which here needs the context to be an
                // Activity; every other path, an empty one included, is treated as a local file.
                if (path.startsWith("http")) {
                    ImageLoader.loadPlain((Activity) context, path, photoHolder.photo);
                } else {
                    // Uses the resolved path, so a bean whose path lives only in its local media
                    // is loaded from that media's file.
                    Uri uri = Uri.fromFile(new File(path));
                    // Center crop, with a placeholder while loading and a broken-image drawable on
                    // failure; thumbnail(0.1f) first shows a version at a tenth of the size.
                    BaseRequestOptions<RequestOptions> glideOptions = new RequestOptions();
                    glideOptions.centerCrop()
                            .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                            .error(R.mipmap.__picker_ic_broken_image_black_48dp);

                    Glide.with(context)
                            .load(uri)
                            .apply(glideOptions)
                            .thumbnail(0.1f)
                            .into(photoHolder.photo);
                }
                // A tap on the selection overlay reports byMark true, so the listener can tell it
                // apart from a tap on the photo itself.
                RxView.clicks(photoHolder.selected)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onImageAction(photoHolder.selected, position, true);
                            }
                        });

                // A tap on the photo reports byMark false, the same flag the add cell uses, so the
                // listener tells the two apart by pos or by the view passed in.
                RxView.clicks(photoHolder.photo)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onImageAction(photoHolder.photo, position, false);
                            }
                        });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than TYPE_ADD gets a photo holder.
        if (type != TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_picker_photo, viewGroup, false);
            return new PhotoImageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_add, viewGroup, false);
            return new AddImageViewHolder(view);
        }
    }

    public void setIsUserChooseToDeleteImage(OnImageActionListener iUserChooseToDeleteImage) {
        this.mIUserChooseToSeeOrDelete = iUserChooseToDeleteImage;
    }

    /**
     * Called with the tapped view, the cell position and whether the tap came from the selection
     * overlay; the adapter ignores the returned boolean.
     */
    public interface OnImageActionListener {
        boolean onImageAction(View v, int pos, boolean byMark);
    }

    /**
     * Only stores the value; the cell count changes the next time the adapter is refreshed.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * The inflater comes from the given context; for remote images that context must also be an
     * Activity, because onBindViewHolder casts it.
     */
    public PhotoAdapter(Context context, ArrayList<GalleryMagic.BeanImage> images) {
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public static class AddImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView addImage;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.ivAddImage);
        }

    }

    /**
     * Holds the image view and the selection overlay, and each gets its own click stream on bind.
     */
    public static class PhotoImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public RelativeLayout selected;

        public PhotoImageViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            selected = itemView.findViewById(R.id.v_selected);
        }
    }
}
