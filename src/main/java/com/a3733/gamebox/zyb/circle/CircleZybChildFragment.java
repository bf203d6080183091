/*
 * Builds one category page of the circle: a tab strip with two pages, each a
 * CircleZybHotAndNewFragment that gets the same category id but a different list type. newInstance
 * stores the int type in the arguments, and readArguments copies it into childType. getCategoryId
 * then maps childType to the id string that initViews passes to both pages. childType therefore
 * has to be read before initViews runs; otherwise it stays 0, which maps to "-1".
 */
package com.a3733.gamebox.zyb.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

public class CircleZybChildFragment extends BaseTabFragment {

    public static final String TYPE_CHILD_KEY = "type_child";
    /**
     * TYPE_HOT and TYPE_NEW are used in two ways: here as the list type for each page, and in
     * CircleZybTabFragment as the child types 1 and 2.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;

    /**
     * Defaults to 0 until readArguments runs; 0 has no case in getCategoryId, so it gives "-1".
     */
    public int childType;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static CircleZybChildFragment newInstance(int child) {
        CircleZybChildFragment fragment = new CircleZybChildFragment();
        Bundle bundle = new Bundle();
        // Only types 1 to 6, 8 and 9 are stored; any other value leaves the bundle empty, so
        // readArguments reads -1 and getCategoryId yields "-1".
        switch (child) {
            case 1:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 2:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 3:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 4:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 5:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 6:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 8:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
            case 9:
                bundle.putInt(TYPE_CHILD_KEY, child);
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zyb_circle;
    }

    @Override
    public void readArguments() {
        // If the key is missing, the value is -1, which also falls through getCategoryId to "-1".
        childType = getArguments().getInt(TYPE_CHILD_KEY, -1);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The pages are built on the child fragment manager, so this fragment owns them;
        // pagerAdapter is a field inherited from BaseTabFragment.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // The id is worked out anew on each call; for example, childType 4 gives "3" for both
        // pages.
        pagerAdapter.addItem(CircleZybHotAndNewFragment.newInstance(getCategoryId(),TYPE_HOT),"热门");
        pagerAdapter.addItem(CircleZybHotAndNewFragment.newInstance(getCategoryId(),TYPE_NEW),"最新");
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tabs take their titles from the adapter items.
        tabLayout.setupWithViewPager(viewPager);

    }

    // Maps the child tab type to the server-side circle category id
    public final String getCategoryId(){
        // Stays -1 for any type without a case. For example, childType 2 gives 15 and returns
        // "15", while 7 returns "-1".
        int categoryId=-1;
        switch (childType){
            case 1:
                categoryId=1;
                break;
            case 2:
                categoryId=15;
                break;
            case 3:
                categoryId=54;
                break;
            case 4:
                categoryId=3;
                break;
            case 5:
                categoryId=67;
                break;
            case 6:
                categoryId=59;
                break;
            case 8:
                categoryId=62;
                break;
            case 9:
                categoryId=38;
                break;
        }
        return String.valueOf(categoryId);
    }
}
