/*
 * Feeds a RecyclerView with one item_video_recommend page per BeanGame; binding is done by
 * VideoRecommendRecyclerItemHolder. Each bind first hands the holder this adapter, then the
 * position and the game. The list is held as passed, not copied, and a null list gives no pages.
 */
package com.a3733.gamebox.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.viewholder.video.VideoRecommendRecyclerItemHolder;
import com.a3733.gamebox.bean.BeanGame;

import java.util.List;

/**
 * One full-screen page per recommended game video (a vertical ViewPager2). The list is the
 * screen's own list: it adds pages to it and calls notifyDataSetChanged.
 */
public class VideoRecommendAdapter extends RecyclerView.Adapter<VideoRecommendRecyclerItemHolder> {

    public Activity activity;
    public List<BeanGame> gameList;

    public VideoRecommendAdapter(Activity activity, List<BeanGame> gameList) {
        this.activity = activity;
        this.gameList = gameList;
    }

    @NonNull
    @Override
    public VideoRecommendRecyclerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_recommend, parent, false);
        return new VideoRecommendRecyclerItemHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoRecommendRecyclerItemHolder holder, int position) {
        // Set on every bind, before onBind, so the holder has its adapter whenever it binds a
        // page.
        holder.setRecyclerBaseAdapter(this);
        holder.onBind(position, gameList.get(position));
    }

    @Override
    public int getItemCount() {
        return gameList == null ? 0 : gameList.size();
    }
}
