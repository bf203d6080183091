/*
 * Shows feature entries in a grid, where each cell has an icon, a title and an edit badge. It has
 * an edit mode: setEdit flips the shared edit flag and rebinds every cell. onBindViewHolder then
 * shows or hides the badge and either starts or stops a looping rotation wobble on the icon. Each
 * ViewHolder builds its own animator once, and updateAnimation and stopAnimation drive that
 * animator.
 */
package com.a3733.gamebox.adapter.myself;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanMySelfFunction;

import java.util.List;

import app.image.ImageLoader;

/**
 * Uses a plain RecyclerView.Adapter over the list passed in, which is held by reference rather
 * than copied.
 */
public class MySelfGridAdapter extends RecyclerView.Adapter<MySelfGridAdapter.ViewHolder> {
    public Activity activity;

    public List<BeanMySelfFunction> getDataList() {
        return dataList;
    }

    public List<BeanMySelfFunction> dataList;
    /**
     * Read on every bind, so a change only shows after a rebind, which setEdit triggers itself.
     */
    public boolean edit;

    public MySelfGridAdapter(Activity activity, List<BeanMySelfFunction> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    /**
     * The running check stops a rebind in edit mode from restarting a wobble already in progress.
     * Any exception from the animator is printed and swallowed, so binding carries on.
     */
    public final void updateAnimation(ViewHolder holder, boolean isEdit, View img) {
        try {
            if (isEdit) { //抖动
                if (holder.objectAnimator != null && !holder.objectAnimator.isRunning()) {
                    holder.objectAnimator.start();
                }
            } else { //停止抖动
                stopAnimation(holder, img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the animator leaves the rotation wherever it stopped, for example partway toward
     * 10 degrees. That is why the rotation is reset to 0 here, so the icon is drawn straight
     * outside edit mode.
     */
    public final void stopAnimation(ViewHolder holder, View img) {
        if (img != null) {
            img.clearAnimation();
            img.setRotation(0);
        }
        if (holder.objectAnimator != null) {
            holder.objectAnimator.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return dataList == null ? 0 : this.dataList.size();
    }

    /**
     * Rebinds every cell, so all badges and wobbles switch together.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips binding entirely, so a recycled cell keeps its previous contents and
        // animation state.
        BeanMySelfFunction bean = dataList.get(position);
        if (bean != null) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.mTextView.setText(bean.getTitle());
            if (!TextUtils.isEmpty(bean.getIcon())) {
                ImageLoader.loadPlain(activity, bean.getIcon(), holder.mImageView);
            } else {
                // With no icon URL, the icon is looked up from the entry's key through
                // MineFunctionIcons.
                holder.mImageView.setImageResource(MineFunctionIcons.getIconResByKey(bean.getKey()));
            }
            holder.mTvEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
            // This runs on every bind, because a recycled holder may still be wobbling from when
            // edit mode was on.
            updateAnimation(holder, edit, holder.mImageView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_self_gridview, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public TextView mTextView;
        public TextView mTvEdit;
        public ImageView mImageView;
        public ObjectAnimator objectAnimator;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            mTextView = (TextView) itemView.findViewById(R.id.tv_item);
            mTvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            mImageView = (ImageView) itemView.findViewById(R.id.img_item);
            item.setOnClickListener(null);
            // One cycle rotates the icon through 0, 10, 0 and -10 degrees over 400 ms.
            objectAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 10, 0, -10);
            objectAnimator.setDuration(400);
            // -1 is ObjectAnimator.INFINITE, so the wobble runs until stopAnimation cancels it.
            objectAnimator.setRepeatCount(-1);
        }
    }

}
