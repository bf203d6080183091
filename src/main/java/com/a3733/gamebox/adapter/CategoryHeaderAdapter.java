/*
 * Fills a list of action tabs where each cell shows an icon on a rounded background coloured by
 * the item, a text label, and runs the item's action when tapped. The corner radius and vertical
 * padding are adapter fields computed once from dp and read by every holder, so changing them
 * affects all cells created afterwards.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.ActionNavigator;

import app.util2.DisplayUtil2;

/**
 * 分类头部适配器
 */
public class CategoryHeaderAdapter extends HMBaseAdapter<BeanAction> {

    public CategoryHeaderAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.view_action_tab));
    }

    /**
     * 10dp converted to pixels once when the adapter is built and used for all four corners.
     */
    public int cornerRadius = DisplayUtil2.dpToPx(10); // 圆角弧度

    /**
     * Top and bottom padding in pixels, applied to each cell when its holder is created.
     */
    public int verticalPadding = DisplayUtil2.dpToPx(10);

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.button)
        FrameLayout button;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set in the constructor rather than in onBind because it does not depend on the item.
            view.setPadding(0, verticalPadding, 0, verticalPadding);
        }

        @Override
        public void onBind(int position) {
            BeanAction action = getItem(position);
            ImageLoader.loadWithCacheStrategy(activity, action.getIconUrl(), imageView);
            // RoundRectShape takes an x and y radius for each corner, so eight equal values give
            // four equally rounded corners.
            float[] radiusArry = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};//左上，右上，右下，左下
            // Null inset and inner radii produce a solid filled shape with no hole.
            RoundRectShape roundRectShape = new RoundRectShape(radiusArry, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            Paint paint = drawable.getPaint();
            // Color.parseColor accepts strings such as "#FF8800" and throws
            // IllegalArgumentException for text it cannot parse.
            paint.setColor(Color.parseColor(action.getBgColor()));
            imageView.setBackgroundDrawable(drawable);
            textView.setText(action.getText1());
            // Taps arriving within 500 ms of the last accepted one are dropped, so one tap
            // dispatches one navigation.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ActionNavigator.dispatchAction(activity, action);
                        }
                    });
        }
    }

}
