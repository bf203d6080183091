/*
 * Shows a list of picture URLs, sizes each image to a height of 60% of its width, and reports taps
 * to an optional listener. The list and the activity are held in public fields. getItemCount
 * treats a null list as empty, and taps are forwarded only after setOnItemClickedListener has set
 * a listener.
 */
package com.a3733.gamebox.adapter.accountsale;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountSaleDetailPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> pics;
    public Activity activity;

    public AccountSaleDetailPicAdapter(Activity activity, List<String> pics) {
        this.pics = pics;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String url = pics.get(position);
        final ImageView imageView = ((ImageViewHolder) holder).imageView;

        // Sizing is posted to run after layout, because getWidth() is still 0 before the view is
        // measured. For a width of 1000 px, the height becomes (int) (1000 * 0.6) = 600 px.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // The cast expects the ImageView's parent in item_pic to be a RelativeLayout; any
                // other parent type throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                int width = imageView.getWidth();
                layoutParams.height = (int) (width * 0.6);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadRoundedWithQuality(activity, url, imageView, 5, R.drawable.shape_place_holder, 95);

            }
        });

        RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onItemClickedListener != null) {
                            // getBindingAdapterPosition() is read at tap time, so it follows moves
                            // in the list, and it is RecyclerView.NO_POSITION (-1) if the item has
                            // been removed.
                            onItemClickedListener.onItemClicked(holder.itemView, holder.getBindingAdapterPosition());
                        }
                    }
                });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout parameters on the root of item_pic are
        // not applied.
        View view = View.inflate(activity, R.layout.item_pic, null);
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivPic);
        }
    }


    public OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onItemClicked(View view, int position);
    }
}
