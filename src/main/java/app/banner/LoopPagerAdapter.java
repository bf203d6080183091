/*
 * Supplies ViewPager pages for a banner that can loop: with looping on it reports 200 times the
 * real item count and maps each virtual position back to a data index by modulo. Each page view is
 * made fresh by the factory's HolderCreator, bound with the data at its real index, and added to
 * the container; destroyItem removes it again. After each update it moves the attached CBViewPager
 * off the first or last virtual page without animation, so setViewPager must be called first for
 * that jump to happen.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.melsavio.libraries.widget.convenientbanner.CBViewPager;

import java.util.List;

import app.util2.LogUtils;

public class LoopPagerAdapter<T> extends PagerAdapter {
    public static final int LOOP_FACTOR = 200;
    public BannerPageFactory<T> holderFactory;
    public List<T> data;
    public final String tag = toString();
    public boolean loopEnabled = true;
    public CBViewPager viewPager;

    public LoopPagerAdapter(BannerPageFactory<T> bannerPageFactory, List<T> data) {
        this.holderFactory = bannerPageFactory;
        this.data = data;
    }

    public final int getRealCount() {
        List<T> data1 = this.data;
        return data1 == null ? 0 : data1.size();
    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        HolderCreator<T> holderCreator = this.holderFactory.getHolderCreator();
        View createView = holderCreator.createView(viewGroup.getContext());

        // Null or empty data leaves the view unbound, so the list is never indexed while it has no
        // items.
        if (!(this.data == null || this.data.isEmpty())) {
            int realPosition = toRealPosition(position);

            holderCreator.bindView(viewGroup.getContext(), realPosition, this.data.get(realPosition));
        }
        viewGroup.addView(createView);
        return createView;
    }

    public boolean isLoopEnabled() {
        return this.loopEnabled;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public int toRealPosition(int i) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // For example, with 3 items, virtual position 7 gives 7 % 3 = 1.
        return i % realCount;
    }

    public void setViewPager(CBViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
        if (!this.loopEnabled) {
            return;
        }
        try {
            // Jump back from the first or last page so the loop never reaches an end
            int currentItem = this.viewPager.getCurrentItem();
            // With 3 items there are 600 virtual pages; page 0 jumps to 3 and page 599 jumps to 2,
            // and 0 % 3 = 3 % 3 and 599 % 3 = 2 % 3, so the same item stays on screen.
            if (currentItem == 0) {
                this.viewPager.setCurrentItem(getRealCount(), false);
            } else if (currentItem == getCount() - 1) {
                this.viewPager.setCurrentItem(getRealCount() - 1, false);
            }
            LogUtils.verbose(this.tag, "finishUpdate -> " + currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // With looping on, 5 items give 1000 pages, and no items give 0 pages either way.
        return this.loopEnabled ? getRealCount() * LOOP_FACTOR : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
