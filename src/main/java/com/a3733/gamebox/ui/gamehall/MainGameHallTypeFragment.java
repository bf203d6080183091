/*
 * Shows the categories of one game class as a second row of tabs. Each page is a
 * MainGameHallChildFragment for the class and one category. The pages are built on the first
 * onShownChanged that reports isShowByHide, from the class's getGameCate list, and a single
 * placeholder category is used when that list is empty. Each such call also registers a listener
 * with the parent MainGameHallFragment, so the parent's filter dialog can read and move this
 * pager.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.user.AppPrefs;

@Deprecated
public class MainGameHallTypeFragment extends BaseTabFragment {

    public static final String CLASS_KEY = "bean_id_title_class";

    public static MainGameHallTypeFragment newInstance(BeanIdTitle gameClass) {
        MainGameHallTypeFragment fragment = new MainGameHallTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLASS_KEY, gameClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public BeanIdTitle gameClass;
    public List<BeanIdTitle> gameCateList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_hall_type;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameClass = (BeanIdTitle) bundle.getSerializable(CLASS_KEY);
        }
    }

    /**
     * Inflated with a null parent, so the view is not attached to anything until TabLayout takes
     * it as a tab's custom view.
     */
    public final View createTabView(String title) {
        //导入布局
        View view = LayoutInflater.from(activity).inflate(R.layout.item_new_tab_game_cate, null);
        TextView tvTabTitle = view.findViewById(R.id.tvTabTitle);
        tvTabTitle.setText(title);
        tvTabTitle.setBackgroundResource(R.drawable.selector_game_cate_tab);
        return view;
    }

    public final void initCateList() {
        // Requires gameClass from the arguments; it is null when no bundle was set.
        gameCateList = gameClass.getGameCate();
        if (gameCateList == null || gameCateList.isEmpty()) {
            // The placeholder has an empty id, so its child page requests games with an empty type
            // id. Its title depends on the custom-recommend preference.
            gameCateList = new ArrayList<>();
            BeanIdTitle temp = new BeanIdTitle();
            temp.setId("");
            temp.setTitle(AppPrefs.getInstance().isCustomRecommend() ?
                    getString(R.string.tab_recommend) : "精品");
            gameCateList.add(temp);
        }
        initViewPager();
    }

    public final void initViewPager() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        int size = gameCateList.size();
        for (int i = 0; i < size; i++) {
            BeanIdTitle gameCate = gameCateList.get(i);
            if (gameCate != null) {
                MainGameHallChildFragment fragment = MainGameHallChildFragment.newInstance(gameClass, gameCate);
                pagerAdapter.addItem(fragment, gameCate.getTitle());
            }
        }
        viewPager.setAdapter(pagerAdapter);

        // With a single category the tab row is hidden. With more than one, every tab gets the
        // custom view built by createTabView.
        if (size > 1) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0, max = gameCateList.size(); i < max; i++) {
                BeanIdTitle gameCate = gameCateList.get(i);
                if (gameCate != null) {
                    tabLayout.getTabAt(i).setCustomView(createTabView(gameCate.getTitle()));
                }
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShownChanged(boolean isShowByHide, boolean isHostShow) {
        super.onShownChanged(isShowByHide, isHostShow);

        if (isShowByHide) {
            // Building only while the list is empty keeps later shows from creating the pages
            // again.
            if (null == gameCateList || gameCateList.isEmpty()) {
                initCateList();
            }

            Fragment fragment = getParentFragment();
            if (fragment instanceof MainGameHallFragment) {
                MainGameHallFragment gameHallFragment = (MainGameHallFragment) fragment;
                if (gameHallFragment != null) {
                    // Registering again on every show replaces the listener any other class page
                    // had set, so the parent always talks to the page shown most recently.
                    gameHallFragment.setOnGameHallListener(new MainGameHallFragment.GameHallListener() {
                        @Override
                        public void onClassSelected(int position, BeanIdTitle title) {
                            viewPager.setCurrentItem(position);
                        }

                        @Override
                        public int getCurrentIndex() {
                            return viewPager.getCurrentItem();
                        }
                    });
                }
            }
        }
    }

}
