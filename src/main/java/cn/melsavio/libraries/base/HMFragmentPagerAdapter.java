/*
 * Backs a ViewPager with an ordered list of fragment and title pairs, and getItem and getPageTitle
 * read that list by position. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
 * makes the pager rebuild every page. setItems calls clear first, which removes the old fragments
 * from the FragmentManager before the new list is copied in.
 */
package cn.melsavio.libraries.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtils;

/**
 for viewpager
 */

public class HMFragmentPagerAdapter extends FragmentPagerAdapter {
    public final static String TAG = HMFragmentPagerAdapter.class.getSimpleName();

    /**
     * List order is page order, so a position outside 0 to size minus one throws
     * IndexOutOfBoundsException in getItem, getPageTitle and setPageTitle.
     */
    public List<PageItem> pageItems = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * When true, only the first page is counted, but the list still holds every item.
     */
    public boolean justShowFirst;

    public static class PageItem {

        public HMBaseFragment fragment;
        public String title;

        public PageItem(HMBaseFragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public HMBaseFragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public HMFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Does not notify, so the caller must call notifyDataSetChanged after adding.
     */
    public void addItem(HMBaseFragment item, String title) {
        pageItems.add(new PageItem(item, title));
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the argument list
     * do not reach the adapter. A null or empty argument leaves the adapter empty.
     */
    public void setItems(List<PageItem> pageItems) {
        clear();
        if (pageItems != null && pageItems.size() > 0) {
            this.pageItems.addAll(pageItems);
        }
        this.notifyDataSetChanged();
    }

    public List<PageItem> getItems() {
        return pageItems;
    }

    /**
     * Does not notify, so a visible tab title changes only after notifyDataSetChanged.
     */
    public void setPageTitle(int position, String title) {
        pageItems.get(position).setTitle(title);
    }

    public void setJustShowFirst(boolean justShowFirst) {
        this.justShowFirst = justShowFirst;
        this.notifyDataSetChanged();
    }

    @Override
    public HMBaseFragment getItem(int position) {
        return pageItems.get(position).getFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // When justShowFirst is set the count is at most 1, and 0 for an empty list.
        return justShowFirst ? Math.min(1, pageItems.size()) : pageItems.size();
    }

    /**
     * super is not called, so the base class does not detach the fragment here. The page is only
     * logged and flagged with setNeedPopulate.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LogUtils.verbose(TAG, "destroyItem -> " + position);
        if (object instanceof HMBaseFragment) {
            ((HMBaseFragment) object).setNeedPopulate();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageItems.get(position).getTitle();
    }

    /**
     * Nothing is removed when getCount is 0. With justShowFirst set and a non-empty list the count
     * is 1, so every fragment is still removed.
     */
    public void clear() {
        if (this.getCount() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (PageItem pageItem : pageItems) {
                fragmentTransaction.remove(pageItem.getFragment());
            }
            fragmentTransaction.commitAllowingStateLoss();
            // Runs the removals at once, so the fragments are gone before new items are added.
            fragmentManager.executePendingTransactions();
            pageItems.clear();
        }
    }
}
