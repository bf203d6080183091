/*
 * Binds the user's uploaded resources into rows that reuse ChooseApkAdapter's holder, each showing
 * the resource's title, status text and picture. The adapter keeps the caller's list itself, so it
 * shows whatever that list holds at the next notify.
 */
package com.a3733.gamebox.ui.up.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.bean.JBeanUpMyResource;

import java.util.List;

import app.image.ImageLoader;

/**
 * The user's uploaded resources with their review state. The list belongs to MyResActivity, which
 * refills it in place and calls notifyDataSetChanged.
 */
public class MyResourceAdapter extends RecyclerView.Adapter<ChooseApkAdapter.AppHolder> {

    public final Activity activity;
    public final List<JBeanUpMyResource.DataBean.BeanResource> resources;

    public MyResourceAdapter(Activity activity, List<JBeanUpMyResource.DataBean.BeanResource> resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public ChooseApkAdapter.AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is built by ChooseApkAdapter.createHolder from the activity, whatever the view
        // type.
        return ChooseApkAdapter.createHolder(activity);
    }

    @Override
    public void onBindViewHolder(ChooseApkAdapter.AppHolder holder, int position) {
        JBeanUpMyResource.DataBean.BeanResource item = resources.get(position);
        holder.tvName.setText(item.getTitle());
        holder.tvInfo.setText(item.getStatusStr());
        if (!TextUtils.isEmpty(item.getTitlepic())) {
            ImageLoader.loadPlain(activity, item.getTitlepic(), holder.ivIcon);
        } else {
            // A recycled holder may still show an earlier row's picture, so the icon is cleared
            // when this resource has none.
            holder.ivIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return resources == null ? 0 : resources.size();
    }
}
