/*
 * Works like VideoRecommendAdapter, but for a game's videos: one item_video_recommend page per
 * ListBean, bound by VideoRecommendByIdRecyclerItemHolder. The list is held as passed, not copied.
 * A null list gives zero pages, so get(position) is only reached when the count is above zero.
 */
package com.a3733.gamebox.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.viewholder.video.VideoRecommendByIdRecyclerItemHolder;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;

import java.util.List;

/**
 * One full-screen page per video of a game's video list (a vertical ViewPager2). The list is the
 * screen's own list: it refills it and calls notifyDataSetChanged.
 */
public class VideoRecommendByIdAdapter extends RecyclerView.Adapter<VideoRecommendByIdRecyclerItemHolder> {

    public Activity activity;
    public List<JBeanVideoRecommendById.DataBean.ListBean> dataList;

    public VideoRecommendByIdAdapter(Activity activity, List<JBeanVideoRecommendById.DataBean.ListBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public VideoRecommendByIdRecyclerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_recommend, parent, false);
        return new VideoRecommendByIdRecyclerItemHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoRecommendByIdRecyclerItemHolder holder, int position) {
        // Given before onBind on every bind, so whatever onBind does with the adapter finds it
        // set.
        holder.setRecyclerBaseAdapter(this);
        holder.onBind(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
