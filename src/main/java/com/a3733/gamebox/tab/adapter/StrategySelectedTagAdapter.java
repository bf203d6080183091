/*
 * Shows strategy tags as text chips whose colors reflect selection, and reports the tapped tag's
 * id to a callback. The select manager tracks which tags are selected, and onBind reads isSelected
 * to choose between a white-on-dark look and a grey-on-light look. A tap only ever marks the item
 * as selected, never clears it, and then passes the tag id to the callback if one is set.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.SelectAdapter;
import com.a3733.gamebox.bean.BeanStrategyTag;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StrategySelectedTagAdapter extends SelectAdapter<BeanStrategyTag> {

    /**
     * Optional. When it is null, taps update the selection without notifying anything.
     */
    public TagSelectCallback clickCallback;

    public StrategySelectedTagAdapter(Activity activity) {
        // No select mode is set here, so whatever mode the inherited select manager starts with
        // applies.
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_more_strategy_tag));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanStrategyTag item = getItem(position);
            tv.setText(item.getTitle());

            // Selected tags use white text on color_353938; all other tags use color_b8b8b8 text
            // on color_f4f4f4.
            if (item.isSelected()) {
                tv.setTextColor(activity.getResources().getColor(R.color.white));
                tv.setBackgroundColor(activity.getResources().getColor(R.color.color_353938));
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.color_b8b8b8));
                tv.setBackgroundColor(activity.getResources().getColor(R.color.color_f4f4f4));
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Passing true instead of toggling means tapping a tag that is already
                            // selected keeps it selected. Whether other tags are cleared depends
                            // on the manager's select mode.
                            getSelectManager().setSelected(item, true);
                            if (clickCallback != null) {
                                // Only the id is sent, not the tag object, so the listener must
                                // look up anything else it needs.
                                clickCallback.onTagSelected(item.getId());
                            }
                        }
                    });
        }
    }

    public void setOnClickCallback(TagSelectCallback callback) {
        clickCallback = callback;
    }

    public interface TagSelectCallback {
        void onTagSelected(String id);
    }

}
