/*
 * Backs a ViewPager with a list of fragment and title pairs, plus a switch that limits the pager
 * to the first page. Pages are appended with addItem or replaced as a whole with setItems, which
 * first removes every current fragment from the FragmentManager in one transaction that runs
 * immediately. getItemPosition reports every page as gone, so each notifyDataSetChanged makes the
 * pager rebuild its pages from the list.
 */
package com.a3733.gamebox.adapter.homepage;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.melsavio.libraries.base.HMBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtils;

public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public static final String LOG_TAG = "ClassifyFragmentStatePagerAdapter";

    public List<PageItem> items = new ArrayList<>();
    public FragmentManager fm;
    /**
     * When true, getCount reports at most one page; e.g. 3 items give a count of 1 and 0 items
     * give 0.
     */
    public boolean justShowFirst;

    public CommonFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public List<PageItem> getItems() {
        return items;
    }

    /**
     * Appends without calling notifyDataSetChanged; the pager sees the new page only after a later
     * notify.
     */
    public void addItem(HMBaseFragment fragment, String title) {
        items.add(new PageItem(fragment, title));
    }

    /**
     * Changes only the stored title and does not notify; the position must lie within items or get
     * throws.
     */
    public void setPageTitle(int position, String title) {
        items.get(position).setTitle(title);
    }

    @Override
    public HMBaseFragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        if (justShowFirst) {
            return Math.min(1, items.size());
        }
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged,
        // so pages are recreated from the current list rather than kept at old positions.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Logs the position and calls setNeedPopulate on the page's fragment; the object must be
        // an HMBaseFragment or the cast throws.
        LogUtils.verbose(LOG_TAG, "destroyItem -> " + position);
        HMBaseFragment fragment = (HMBaseFragment) object;
        fragment.setNeedPopulate();
    }

    public void setJustShowFirst(boolean justShowFirst) {
        this.justShowFirst = justShowFirst;
        notifyDataSetChanged();
    }

    public void clear() {
        // Uses getCount, which is 0 for an empty list even with justShowFirst on, so the loop
        // only runs when there are items to remove.
        if (getCount() > 0) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            for (PageItem pageItem : items) {
                fragmentTransaction.remove(pageItem.getFragment());
            }
            fragmentTransaction.commitAllowingStateLoss();
            // executePendingTransactions runs the removal now, so the old fragments are gone from
            // the manager before setItems adds the new ones.
            fm.executePendingTransactions();

            // The list is emptied only after the transaction, because the loop above reads each
            // fragment from it.
            items.clear();
        }
    }

    /**
     * Null or empty input leaves the pager empty, and notifyDataSetChanged runs in every case; the
     * given PageItems are added by reference, not copied.
     */
    public void setItems(List<PageItem> items) {
        clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class PageItem {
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
}
