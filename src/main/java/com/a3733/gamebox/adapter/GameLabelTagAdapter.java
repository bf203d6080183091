/*
 * Turns a list of game labels into clickable tag views for a TagGroup, inflating a fresh view for
 * each index. The style chosen at construction picks the text color and background. Each label's
 * is_ok flag sets the selected state and whether the title is struck through. Clicks are throttled
 * and then passed, with their label, to an optional listener.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGameLabel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.ItemSelectListener;

/**
 * 游戏标签adapter
 */
public class GameLabelTagAdapter extends TagGroup.TagAdapter {

    public final Activity context;
    /**
     * Read by index in getView; getCount treats null the same as empty.
     */
    public final List<BeanGameLabel> labels;
    /**
     * Only 0, 1 and 2 change colors; any other value leaves the layout's own text color and
     * background.
     */
    public final int style;
    public final ItemSelectListener<BeanGameLabel> listener;

    public GameLabelTagAdapter(Activity context, int style, ItemSelectListener<BeanGameLabel> listener, List<BeanGameLabel> Labels) {
        this.context = context;
        this.style = style;
        this.listener = listener;
        this.labels = Labels;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(String subStr, int index) {
        // A new view is inflated on every call, so nothing from an earlier tag can carry over.
        View itemView = View.inflate(context, R.layout.item_game_detail_tag, null);
        final BeanGameLabel label = labels.get(index);
        final TextView title = itemView.findViewById(R.id.tv_title);
        title.setText(label.getTitle());
        title.setSelected(label.getIs_ok());
        // Style 1 is the only one whose text color depends on is_ok: green when true, grey when
        // false.
        switch (style) {
            case 1:
                if (label.getIs_ok()) {
                    title.setTextColor(Color.parseColor("#32B768"));
                } else {
                    title.setTextColor(Color.parseColor("#BFBFBF"));
                }
                title.setBackgroundResource(R.drawable.selector_game_detail_green);
                break;
            case 0:
                title.setTextColor(Color.WHITE);
                title.setBackgroundResource(R.drawable.selector_game_detail_bt);
                break;
            case 2:
                title.setTextColor(context.getResources().getColor(R.color.selector_game_detail_sell));
                title.setBackgroundResource(R.drawable.selector_game_detail_sell);
                break;
        }
        // Labels that are not ok get a strike-through; otherwise that one paint bit is cleared and
        // the other flags are kept.
        if (label.getIs_ok()) {
            title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // throttleFirst passes the first click and drops any further clicks in the next 400 ms;
        // with a null listener a click does nothing.
        RxView.clicks(itemView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (null != listener) {
                            listener.onItemSelect(label);
                        }
                    }
                });
        return itemView;
    }

    @Override
    public int getCount() {
        if (null != labels && labels.size() > 0) {
            return labels.size();
        }
        return 0;
    }
}
