/*
 * Only wraps the row view for RecyclerView; all binding logic lives in subclasses through the
 * single abstract onBind, which takes a position rather than an item.
 */
package cn.melsavio.libraries.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of HMBaseAdapter. Subclasses find or bind their views in the constructor and fill
 * them in onBind, which the adapter calls with the adapter position on every bind.
 */
public abstract class HMBaseViewHolder extends RecyclerView.ViewHolder {

    public HMBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position);
}
