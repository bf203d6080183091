/*
 * Shows a grid of picked images followed by one add tile, capped at maxSize cells, and reports
 * taps to a single OnImageActionListener. getItemCount and getItemViewType together decide whether
 * the last cell is an add tile. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder loads the picture and wires throttled click streams. getPath finds each image's
 * source, trying the bean's own path before its local media path. The images list is held by
 * reference and the adapter never calls a notify method itself.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class RebatePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    public final LayoutInflater inflater;
    public final ArrayList<GalleryMagic.BeanImage> images;
    public final Context context;

    /**
     * One listener serves all three tile actions; while it is null, taps are ignored.
     */
    public OnImageActionListener mIUserChooseToSeeOrDelete;

    /**
     * Upper bound on cells with the add tile included: with the default 9 the grid shows at most
     * eight photos plus the add tile, or nine photos and no add tile.
     */
    public int maxSize = 9;

    public RebatePhotoAdapter(Context context, ArrayList<GalleryMagic.BeanImage> images) {
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Falls back to the local media path when the bean's own path is empty, and never returns
     * null. A null bean or two missing paths give "", which the binder then treats as a local file
     * path.
     */
    public static String getPath(GalleryMagic.BeanImage image) {
        String path = "";
        if (image != null) {
            path = image.getPath();
            if (TextUtils.isEmpty(path) && image.getLocalMedia() != null) {
                path = image.getLocalMedia().getPath();
            }
            if (path == null)
                path = "";
        }
        return path;
    }

    @Override
    public int getItemCount() {
        // One extra cell is added for the add tile, then the count is capped. With maxSize 9, 3
        // images give 4 cells, while 9 images give 10 capped to 9, so the add slot drops out. With
        // more than maxSize images, only the first maxSize are shown.
        int size = images.size() + 1;
        if (size > maxSize)
            size = maxSize;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at index images.size(). Once the cap cuts that index off, it lies past
        // the last cell, so every shown cell is a photo.
        return position == images.size() && position != maxSize ? TYPE_ADD : TYPE_PHOTO;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 判断是加号还是图片
        if (getItemViewType(position) == TYPE_ADD) {
            if (holder instanceof AddImageViewHolder) {
                final AddImageViewHolder addHolder = (AddImageViewHolder) holder;
                // The add tile reports its bind-time position, which equals images.size(), with
                // isSelect false.
                RxView.clicks(AddImageViewHolder.getAddImageView(addHolder))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onAction(AddImageViewHolder.getAddImageView(addHolder), position, false);
                            }
                        });
            }
        } else if (getItemViewType(position) == TYPE_PHOTO) {
            if (holder instanceof PhotoImageViewHolder) {
                final PhotoImageViewHolder photoHolder = (PhotoImageViewHolder) holder;


                // Here position is below images.size(), because the add index is routed to
                // TYPE_ADD.
                String path = getPath(images.get(position));
                // Remote URLs go through ImageLoader, which needs the context to be an Activity
                // because of the cast. Any other value, including "", is opened as a file.
                if (path.startsWith("http")) {
                    // 直接绑定图片链接
                    ImageLoader.loadPlain((Activity) context, path, PhotoImageViewHolder.getPhotoView(photoHolder));
                } else {
                    // 本地图片用 Glide 加载
                    Uri uri = Uri.fromFile(new File(path));
                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.centerCrop()
                            .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                            .error(R.mipmap.__picker_ic_broken_image_black_48dp);
                    // thumbnail(0.1F) first shows a tenth-size version while the full image
                    // decodes. The placeholder shows during loading, and the error drawable shows
                    // when the file cannot be read.
                    Glide.with(context).load(uri).apply(options).thumbnail(0.1F)
                            .into(PhotoImageViewHolder.getPhotoView(photoHolder));
                }

                // throttleFirst keeps only the first click in each 500 ms window, so a double tap
                // fires once. The selected mark sends isSelect true and the photo body sends
                // false, which lets the listener tell the two apart. Both send the position from
                // this bind.
                RxView.clicks(PhotoImageViewHolder.getSelectedView(photoHolder))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onAction(PhotoImageViewHolder.getSelectedView(photoHolder), position, true);
                            }
                        });

                RxView.clicks(PhotoImageViewHolder.getPhotoView(photoHolder))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (mIUserChooseToSeeOrDelete != null)
                                    mIUserChooseToSeeOrDelete.onAction(PhotoImageViewHolder.getPhotoView(photoHolder), position, false);
                            }
                        });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // 判断是加图还是图片
        if (viewType != TYPE_ADD) {
            view = inflater.inflate(R.layout.item_rebate_picker_photo, parent, false);
            holder = new PhotoImageViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.rebate_item_add, parent, false);
            holder = new AddImageViewHolder(view);
        }
        return holder;
    }

    /**
     * The click handlers read the field at tap time, so a new listener also takes effect on tiles
     * that are already bound.
     */
    public void setIsUserChooseToDeleteImage(OnImageActionListener l) {
        this.mIUserChooseToSeeOrDelete = l;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * This adapter does not read the boolean result.
     */
    public interface OnImageActionListener {
        /**
         * @param view     被点击的 view
         * @param position 被点击的位置
         * @param isSelect 是否点击了选中标记
         */
        boolean onAction(View view, int position, boolean isSelect);
    }

    public static class AddImageViewHolder extends RecyclerView.ViewHolder {
        public final View addImageView;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
            addImageView = itemView.findViewById(R.id.llAddImage);
        }

        public static View getAddImageView(AddImageViewHolder holder) {
            return holder.addImageView;
        }
    }

    public static class PhotoImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final View selectedView;

        public PhotoImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
        }

        public static ImageView getPhotoView(PhotoImageViewHolder holder) {
            return holder.photoView;
        }

        public static View getSelectedView(PhotoImageViewHolder holder) {
            return holder.selectedView;
        }
    }

}
