/*
 * Shows game tags as text chips, binding each with the tag's name, the text size fixed at
 * construction, and one of three background and colour schemes chosen by styleType. Both fields
 * are read at bind time, so a style change reaches only rows bound after it.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

/**
 * 标签适配器
 */
public class TagAdapter extends HMBaseAdapter<BeanGame.AppTagBean> {

    /**
     * Values accepted by setStyleType.
     */
    public static final int STYLE_TYPE_DEFAULT = 0;
    public static final int STYLE_TYPE_DARK_GREY = 1;
    public static final int STYLE_TYPE_DARK_WHITE = 2;

    /**
     * Passed to TextView.setTextSize(float), so it is taken in sp.
     */
    public int textSize;
    public int styleType = STYLE_TYPE_DEFAULT;

    /**
     * Does not refresh rows that are already bound; the style applies on their next bind.
     */
    public void setStyleType(int style) {
        styleType = style;
    }

    public TagAdapter(Activity activity, int textSize) {
        super(activity);
        footerEnabled = false;
        this.textSize = textSize;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new TagHolder(inflateView(parent, R.layout.item_tag));
    }

    public class TagHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTag) TextView tvTag;
        @BindView(R.id.ivTag) ImageView ivTag;

        public TagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame.AppTagBean item = getItem(position);
            // A null item returns early, so a recycled row keeps whatever it showed before.
            if (item == null) return;
            tvTag.setText(item.getName());
            tvTag.setTextSize(textSize);

            // Any styleType other than 1 or 2 falls through to the default grey chip.
            switch (styleType) {
                case STYLE_TYPE_DARK_GREY: {
                    tvTag.setBackgroundResource(R.drawable.shape_gray_dark_radius5);
                    tvTag.setTextColor(activity.getResources().getColor(R.color.color_9A9A9A));
                    break;
                }
                case STYLE_TYPE_DARK_WHITE: {
                    tvTag.setBackgroundResource(R.drawable.shape_white_stroke_r5);
                    tvTag.setTextColor(Color.WHITE);
                    break;
                }
                case STYLE_TYPE_DEFAULT:
                default: {
                    tvTag.setBackgroundResource(R.drawable.shape_gray_radius5);
                    tvTag.setTextColor(activity.getResources().getColor(R.color.color_9A9A9A));
                    break;
                }
            }
        }
    }
}
