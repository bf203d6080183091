/*
 * Lists the video chosen for an account being sold, plus an add cell, in a RecyclerView.
 * getItemCount caps the cells at maxSize, and getItemViewType makes the cell after the last video
 * the add cell while there is room. onBindViewHolder wires throttled clicks on each cell to the
 * one listener set by setIsUserChooseToDeleteImage. The listener is told which view and position
 * were tapped, and whether the selection mark was hit. The URL list is held as passed, not copied.
 */
package com.a3733.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The short video of an account on sale: the chosen video plus a trailing "add" cell while there
 * is room (one video at most). Clicks go to a single OnVideoActionListener, as in PhotoAdapter.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_VIDEO = 2;

    public LayoutInflater inflater;
    public ArrayList<String> videoUrls;
    public Context context;
    public OnVideoActionListener mIUserChooseToSeeOrDelete;

    /**
     * With the default of 1, the list shows either the add cell (no video) or the video, never
     * both.
     */
    public int maxSize = 1;

    public VideoAdapter(Context context, ArrayList<String> videoUrls) {
        this.videoUrls = videoUrls;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One cell more for the add button, but never more than maxSize cells.
        return videoUrls.size() + 1 > maxSize ? maxSize : videoUrls.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at position videoUrls.size(). With maxSize 1 and no video, position 0
        // equals the size and differs from 1, so it is TYPE_ADD; with one video, position 0 is
        // TYPE_VIDEO.
        return (position == videoUrls.size() && position != maxSize) ? TYPE_ADD : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == TYPE_ADD) {
            return new AddVideoViewHolder(inflater.inflate(R.layout.item_add, viewGroup, false));
        }
        // Video cells reuse the photo picker's item layout, with iv_photo as the cover and
        // v_selected as the selection mark.
        return new VideoViewHolder(inflater.inflate(R.layout.item_picker_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddVideoViewHolder) {
            AddVideoViewHolder addHolder = (AddVideoViewHolder) holder;
            // Tapping the add cell calls the listener with byMark false and the add cell's
            // position, which equals the number of videos.
            RxView.clicks(addHolder.addVideo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mIUserChooseToSeeOrDelete != null)
                        mIUserChooseToSeeOrDelete.onVideoAction(addHolder.addVideo, position, false);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Glide shows a frame of the video as its thumbnail.
            Glide.with(context)
                    .load(videoUrls.get(position))
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                            .error(R.mipmap.__picker_ic_broken_image_black_48dp))
                    .into(videoHolder.cover);
            // A tap on the selection mark reports byMark true, while a tap on the cover reports
            // false, so the listener can tell the two apart.
            RxView.clicks(videoHolder.selected).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mIUserChooseToSeeOrDelete != null)
                        mIUserChooseToSeeOrDelete.onVideoAction(videoHolder.selected, position, true);
                }
            });
            RxView.clicks(videoHolder.cover).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mIUserChooseToSeeOrDelete != null)
                        mIUserChooseToSeeOrDelete.onVideoAction(videoHolder.cover, position, false);
                }
            });
        }
    }

    public void setIsUserChooseToDeleteImage(OnVideoActionListener listener) {
        this.mIUserChooseToSeeOrDelete = listener;
    }

    public interface OnVideoActionListener {
        /**
         * The boolean the listener returns is not read by this adapter.
         */
        boolean onVideoAction(View v, int pos, boolean byMark);
    }

    public static class AddVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView addVideo;

        public AddVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            addVideo = itemView.findViewById(R.id.ivAddImage);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public RelativeLayout selected;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_photo);
            selected = itemView.findViewById(R.id.v_selected);
        }
    }
}
