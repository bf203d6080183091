/*
 * Shows two tabbed pages, an uploader list and a resource list, in a ViewPager paired with a
 * TabLayout whose tabs use a custom view holding a title TextView. onCreate adds both fragments to
 * the pager adapter before calling setupTabs, because setupTabs builds one tab per adapter page.
 * Pager scrolling and page changes move and select the tabs. Tab selection moves the pager and
 * swaps each title between the selected and normal text styles.
 */
package com.a3733.gamebox.ui.up;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.up.tab.UpLoaderFragment;
import com.a3733.gamebox.ui.up.tab.UpResFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我关注的Up主。
 */
public class FocusUpActivity extends BaseTabActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_up;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupTabs() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the indicator follow a swipe, e.g. position 0
                // with offset 0.5 draws it halfway between the two tabs.
                tabLayout.setScrollPosition(position, positionOffset,true,true);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with swiped pages; the resulting onTabSelected
                // call then restyles the titles.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Creates one tab per adapter page, so the adapter must already be filled when this loop
        // runs.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab()
                    .setCustomView(R.layout.tablayout_item_dot));

            TextView tvTitle = tabLayout.getTabAt(i).getCustomView()
                    .findViewById(R.id.tvTitle);
            tvTitle.setText(pagerAdapter.getPageTitle(i));

            // Only the first tab starts styled as selected, matching page 0; the selection
            // listener is attached after this loop, so it cannot apply this initial style.
            if (i == 0) {
                tvTitle.setTextAppearance(this, R.style.tab_select_style);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Attaches the custom view if the tab lacks one, so the title lookup below finds a
                // view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_dot);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tvTitle))
                        .setTextAppearance(FocusUpActivity.this, R.style.tab_select_style);
                // Scrolls the pager smoothly to the chosen tab; when the change started from a
                // swipe, the pager is already on that page.
                viewPager.setCurrentItem(tab.getPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_dot);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tvTitle))
                        .setTextAppearance(FocusUpActivity.this, R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.focus_on_up));
        initBackButton();

        setToolbarLineViewVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these calls sets the tab order: uploaders at index 0, resources at index 1.
        pagerAdapter.addItem(UpLoaderFragment.newInstance(), getString(R.string.up_loader));
        pagerAdapter.addItem(UpResFragment.newInstance(), getString(R.string.up_res));
        setupTabs();
    }
}
