/*
 * Abstract base holder that keeps the activity and adapter, binds views, and gives empty
 * BtnMoreCallback methods so subclasses override only what they need.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.adapter.CommonAdapter;
import com.a3733.gamebox.bean.BeanCommon;

public abstract class CommonBaseHolder extends HMBaseViewHolder implements CommonAdapter.BtnMoreCallback {

    public Activity activity;
    public HMBaseAdapter<BeanCommon> adapter;

    public CommonBaseHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, View itemView) {
        super(itemView);
        this.activity = activity;
        this.adapter = adapter;
        // Binding targets the runtime object, so @BindView fields declared in subclasses are
        // filled here, before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onInitBtnMore(BeanCommon common, final TextView btnMore) {
    }

    @Override
    public void onBtnMoreClicked(BeanCommon common, View view) {
    }
}
