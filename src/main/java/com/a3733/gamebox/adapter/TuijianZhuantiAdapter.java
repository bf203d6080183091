/*
 * Backs the horizontal strip inside a zhuanti row, showing one image per BeanZhuanti.InfoBean
 * sized from the screen and the item scale. A tap opens TabZhuantiGameActivity for that item.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.ui.index.TabZhuantiGameActivity;

import java.util.List;

import app.image.ImageLoader;

import app.user.UmengAnalytics;

import app.util2.DisplayUtil2;

public class TuijianZhuantiAdapter extends HMBaseAdapter<BeanZhuanti.InfoBean> {

    public double scale = 2.25;
    public int[] coverSize;

    public TuijianZhuantiAdapter(Activity activity) {
        super(activity);
        // The base adapter's footer is switched off for this strip.
        footerEnabled = false;
        coverSize = DisplayUtil2.getScreenSize(activity);
    }

    @Override
    public void addItems(List<BeanZhuanti.InfoBean> items, boolean clear) {
        // Scale comes from the first item of a non-empty batch; otherwise the 2.25 default or the
        // earlier value stays.
        super.addItems(items, clear);
        if (items != null && !items.isEmpty()) {
            scale = items.get(0).getScale();
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.imageView) ImageView imageView;
        @BindView(R.id.paddingLeft) View paddingLeft;
        @BindView(R.id.paddingRight) View paddingRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Images are two thirds of coverSize[0] wide, with scale setting the height: 1080 and
            // 2.25 give 720 by 320. This is fixed at creation using the scale current then.
            int width = (int) (coverSize[0] / 1.50f);
            int height = (int) (width / scale);
            DisplayUtil2.setViewSize(imageView, width, height);
        }

        @Override
        public void onBind(int pos) {
            BeanZhuanti.InfoBean item = getItem(pos);

            // Spacer views show only before the first image and where isFooterPosition reports
            // true, padding the strip's ends.
            paddingLeft.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            paddingRight.setVisibility(isFooterPosition(pos) ? View.VISIBLE : View.GONE);

            ImageLoader.loadPlain(activity, item.getTitlepic(), imageView);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isClickTooFast from the base class drops rapid repeat taps before anything
                    // is launched.
                    if (isClickTooFast())
                        return;

                    // The title picture URL is wrapped in SharedElementInfo and passed with
                    // imageView to the opened activity; the tap is then logged as click_zhuanti.
                    TabZhuantiGameActivity.SharedElementInfo sei =
                            new TabZhuantiGameActivity.SharedElementInfo(item.getTitlepic());
                    TabZhuantiGameActivity.start(activity, item, imageView, sei);
                    UmengAnalytics.getInstance().logEvent(activity, "click_zhuanti");
                }
            };

            imageView.setOnClickListener(listener);
        }
    }

}
