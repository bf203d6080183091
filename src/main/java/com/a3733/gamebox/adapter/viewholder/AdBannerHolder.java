/*
 * Shows an auto-scrolling ad carousel row in a BeanCommon list. The constructor inflates the
 * banner layout and binds views. If the adapter is a CommonAdapter, it also registers the holder
 * so shown-state changes reach the banner through onShownChanged. The first onBind builds the
 * banner from the item's ad list and starts it turning. The bannerBound flag makes later binds
 * skip setup.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CommonAdapter;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.ui.index.TabJingxuanFragment;

import java.util.List;

import app.banner.BannerPageFactory;

public class AdBannerHolder extends HMBaseViewHolder implements CommonAdapter.ShownChangedListener {

    @BindView(R.id.convenientBanner)
    ConvenientBanner<JBeanIndexIndex.BannerBean> convenientBanner;

    public Activity activity;
    public HMBaseAdapter<BeanCommon> adapter;
    /**
     * False until the first onBind builds the banner; after that, rebinding this holder keeps the
     * existing pages even if the item at the position changed.
     */
    public boolean bannerBound;

    public AdBannerHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_index_ad_banner, parent, false));
        this.activity = activity;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);

        // Only a CommonAdapter gets this holder as a callback; with any other adapter
        // onShownChanged is never called from here.
        if (adapter instanceof CommonAdapter) {
            CommonAdapter ca = (CommonAdapter) adapter;
            ca.addCommonAdapterCallback(this);
        }
    }

    @Override
    public void onBind(int position) {
        if (!bannerBound) {
            // The list must be non-null and non-empty, since get(0) below reads the first banner.
            List<JBeanIndexIndex.BannerBean> bannerBeans = adapter.getItem(position).getAdBannerList();
            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // Banner height comes from the first banner's scale; pages turn every 5000 ms.
            convenientBanner.setHeight(activity, bannerBeans.get(0).getScale())
                    .setPages(new BannerPageFactory<JBeanIndexIndex.BannerBean>() {
                        @Override
                        public TabJingxuanFragment.BannerItemHolder getHolderCreator() {
                            return new TabJingxuanFragment.BannerItemHolder();
                        }
                    }, bannerBeans)
                    .startTurning(5000);
            bannerBound = true;
        }
        // Set on every bind, including binds that skip banner setup.
        itemView.setTag("Ad");
    }

    @Override
    public void onShownChanged(boolean isNowAtIndexFragment, boolean isCurrentFragment) {
        // Only isCurrentFragment is forwarded; isNowAtIndexFragment is not read.
        if (convenientBanner != null)
            convenientBanner.onShownChanged(isCurrentFragment);
    }

}
