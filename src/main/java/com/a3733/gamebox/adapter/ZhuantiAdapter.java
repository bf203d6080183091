/*
 * Shows topic cards with a cover image, a title and a description. Each card's cover height is
 * fixed when its holder is created: the first value from getScreenSize divided by scale. scale
 * starts at 2.35 and is replaced by the first item's own scale whenever items are added, so only
 * holders created after that use the new ratio. Items from position 4 onward fade and slide in.
 * Tapping a card opens TabZhuantiGameActivity with the cover view and its URL, and logs a
 * "click_zhuanti" event.
 */
package com.a3733.gamebox.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.ui.index.TabZhuantiGameActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

import app.user.UmengAnalytics;

import app.util2.DisplayUtil2;

public class ZhuantiAdapter extends HMBaseAdapter<BeanZhuanti> {

    // width-to-height ratio of the cover image
    public double scale = 2.35;
    /**
     * Field initializers run after super(activity) returns, so the activity this uses is whatever
     * the base constructor stored.
     */
    public final int[] imageSizes = DisplayUtil2.getScreenSize(activity);

    public ZhuantiAdapter(Activity activity) {
        super(activity);
    }

    // items from the fifth on fade and slide in
    @Override
    public List<Animator> getItemAnimators(View item, int position) {
        // Positions 0 to 3 return null, which leaves the first four cards without animation.
        if (position < 4) return null;

        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(item, "alpha", 0, 1));
        // The card starts one measured item height below its final place and slides up to an
        // offset of 0.
        animators.add(ObjectAnimator.ofFloat(item, "translationY", item.getMeasuredHeight(), 0));
        return animators;
    }

    @Override
    public void addItems(List<BeanZhuanti> list, boolean refresh) {
        super.addItems(list, refresh);
        // This reads whichever item sits at index 0 once the base class has added the list. A
        // missing item or missing info keeps the current scale.
        BeanZhuanti zhuantiFirst = getItem(0);
        if (zhuantiFirst != null && zhuantiFirst.getInfo() != null)
            scale = zhuantiFirst.getInfo().getScale();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate = inflateView(parent, R.layout.item_zhuanti);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivInfoIcon)
        ImageView ivInfoIcon;
        @BindView(R.id.tvInfoTitle)
        TextView tvInfoTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // For example, 1080 / 2.35 = 459.57, which the cast truncates to 459. The height is
            // set only here and not in onBind, so a recycled holder keeps the height it was
            // created with.
            DisplayUtil2.setViewHeight(ivInfoIcon, (int)(imageSizes[0] / scale));
        }

        @Override
        public void onBind(final int position) {
            final BeanZhuanti bean = getItem(position);
            tvInfoTitle.setText(bean.getInfo().getTitle());
            tvDescribe.setText(bean.getInfo().getSubjectDesc());
            ImageLoader.loadPlain(activity, bean.getInfo().getTitlepic(), ivInfoIcon);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isClickTooFast returning true drops the tap before any navigation or
                    // logging.
                    if (isClickTooFast()) return;

                    // The same cover URL that was loaded into ivInfoIcon is passed together with
                    // that view to the started activity.
                    TabZhuantiGameActivity.SharedElementInfo sharedElementInfo = new TabZhuantiGameActivity.SharedElementInfo(
                            bean.getInfo().getTitlepic());
                    TabZhuantiGameActivity.start(activity, bean.getInfo(), ivInfoIcon,
                            sharedElementInfo);
                    UmengAnalytics.getInstance().logEvent(activity, "click_zhuanti");
                }
            };
            itemView.setOnClickListener(listener);
        }
    }

}
