/*
 * Adapter for gamble record rows. Each item inflates item_gamble_recorder, and the holder's onBind
 * fills nothing from the bean, leaving the row as the layout defines it.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGambleRecorder;

public class GambleRecorderAdapter extends HMBaseAdapter<BeanGambleRecorder> {

    public GambleRecorderAdapter(Activity context) {
        super(context);
        // Turns off the base adapter's footer flag for this list.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GambleRecordHolder(inflateView(parent, R.layout.item_gamble_recorder));
    }

    public class GambleRecordHolder extends HMBaseViewHolder {

        public GambleRecordHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }

}
