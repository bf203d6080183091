/*
 * Base view holder that only carries a RecyclerView adapter reference, stored and returned through
 * its setter and getter. Binding a position does nothing here.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

public class RecyclerItemVideoBaseHolder extends HMBaseViewHolder {

    public RecyclerView.Adapter recyclerAdapter;

    public RecyclerItemVideoBaseHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter adapter) {
        recyclerAdapter = adapter;
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerAdapter;
    }

    @Override
    public void onBind(int position) {

    }
}
