/*
 * Hosts the game hall: a tab strip and a pager with one MainGameHallTypeFragment for each game
 * class from GameApi.getGameCategories. initViews optionally pads the root, starts the category
 * request and wires the search, download-manager and filter buttons. When the categories arrive,
 * initPagerAdapter builds the pages and opens on the class whose id came in the arguments. The
 * filter dialog reads and sets two positions: this fragment's pager, which has one page per class,
 * and the pager of the visible child, which it reaches through the GameHallListener that child
 * registers here.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.dialog.GameCateDialog;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

@Deprecated
public class MainGameHallFragment extends BaseTabFragment {

    public static final String GAME_CLASS_ID = "game_class_id";

    /**
     * gameClassId may be null; the pager then opens on its first page.
     */
    public static MainGameHallFragment newInstance(boolean transStatusBar, String gameClassId) {
        MainGameHallFragment fragment = new MainGameHallFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", transStatusBar);
        bundle.putString(GAME_CLASS_ID, gameClassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivGameChoose)
    ImageView ivGameChoose;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;

    public boolean transStatusBar;
    /**
     * Stays null until the category request succeeds; the filter button checks this before it
     * builds the dialog.
     */
    public List<BeanIdTitle> classList;
    public String gameClassId; // 跳往游戏大厅时可能会带上游戏分类id
    /**
     * Built on the first filter click that finds classList loaded, and reused after that with the
     * list it was built from.
     */
    public GameCateDialog cateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_hall;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // Expects the bundle that newInstance sets; getBoolean falls back to false when the flag
        // is missing.
        transStatusBar = bundle.getBoolean("trans_status_bar", false);
        gameClassId = bundle.getString(GAME_CLASS_ID);
    }

    @Override
    public void initViews(View view, ViewGroup parent, Bundle savedInstanceState){
        super.initViews(view, parent, savedInstanceState);
        if (transStatusBar) {
            // When transStatusBar is set, the top padding equals the status bar height, so the
            // content starts below it.
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
        loadGameCate();
        bindClicks();
    }

    public final void loadGameCate() {
        GameApi.getInstance().getGameCategories(activity, new ApiCallback<JBeanGameCateNav>() {
            @Override
            public void onSuccess(JBeanGameCateNav jBeanGameCateNav) {
                // The response can arrive after the fragment is destroyed; its views are then no
                // longer in use, so the result is dropped.
                if (destroyed) {
                    return;
                }

                JBeanGameCateNav.DataBean data = jBeanGameCateNav.getData();
                // With no data, classList stays null, and the next filter click asks for the
                // categories again.
                if (null == data) {
                    return;
                }

                // The pager is built only after this succeeds; on failure the tabs stay empty until
                // the categories are loaded again.
                classList = data.getClassList();
                initPagerAdapter();
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }

    /**
     * Called from initViews; the filter button loads the categories again while they are missing.
     */
    public final void bindClicks() {
        // Each button ignores further clicks for one second after one it accepts, so a double tap
        // opens only one screen.
        RxView.clicks(ivSearch)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        SearchActivity.start(activity, ivSearch);
                    }
                });

        RxView.clicks(downloadBadgeView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        ActivityUtils.startActivity(activity, AppManagerActivity.class);
                    }
                });

        RxView.clicks(ivGameChoose)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (null == classList) {
                            loadGameCate();
                            return;
                        }
                        if (null == cateDialog) {
                            createCateDialog();
                        }

                        // The first value is this fragment's current class page. The second is the
                        // index the registered child reports, or 0 when no child has registered
                        // yet.
                        cateDialog.setSelect(viewPager.getCurrentItem(),
                                gameHallListener == null ? 0 : gameHallListener.getCurrentIndex());
                        cateDialog.show();
                    }
                });
    }

    public final void createCateDialog() {
        cateDialog = new GameCateDialog(activity, classList);
        cateDialog.setOnGameCateSelectedListener(new GameCateDialog.OnGameCateSelectedListener() {
            @Override
            public void onClassSelected(int position, BeanIdTitle beanIdTitle) {
                if (gameHallListener != null) {
                    gameHallListener.onClassSelected(position, beanIdTitle);
                }
            }

            @Override
            public void onTypeSelected(int position, BeanIdTitle beanIdTitle) {
                // Moves this fragment's pager, whose pages follow the order of classList.
                viewPager.setCurrentItem(position);
            }
        });
    }

    public final void initPagerAdapter() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // index stays 0 when gameClassId is empty or matches no id; with duplicate ids, the last
        // match wins. For example, with gameClassId "7" and ids [3, 7, 9], index becomes 1 and the
        // second tab opens.
        int index = 0;
        if (classList != null && !classList.isEmpty()) {
            for (int i = 0, size = classList.size(); i < size; i++) {
                BeanIdTitle classTitle = classList.get(i);
                if (classTitle != null) {
                    String id = classTitle.getId();
                    if (!isEmptyText(gameClassId) && gameClassId.equals(id)) {
                        index = i;
                    }
                    MainGameHallTypeFragment fragment = MainGameHallTypeFragment.newInstance(classTitle);
                    pagerAdapter.addItem(fragment, classTitle.getTitle());
                }
            }
        }
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the page titles added in the loop above.
        tabLayout.setupWithViewPager(viewPager);

        // The pager already starts on page 0, so a jump is needed only for a later class.
        if (0 != index) {
            viewPager.setCurrentItem(index);
        }
    }

    // 跳往游戏大厅时可能会带上游戏分类id 设置ViewPager的分类索引
    public void setGameHallViewPagerClassIndex(String gameClassId) {
        // Does nothing before the categories load. On a match it selects that class page and puts
        // the child's inner pager back on its first category.
        if (classList != null && !classList.isEmpty()) {
            for (int i = 0, size = classList.size(); i < size; i++) {
                BeanIdTitle classTitle = classList.get(i);
                if (classTitle == null) {
                    continue;
                }

                if (classTitle.getId().equals(gameClassId)) {
                    viewPager.setCurrentItem(i);
                    // The adapter is read at the current item, which equals i after the call
                    // above.
                    MainGameHallTypeFragment fragment = (MainGameHallTypeFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                    fragment.viewPager.setCurrentItem(0);
                    break;
                }
            }
        }
    }

    /**
     * Set by a MainGameHallTypeFragment when it is shown and null until then, which is why every
     * caller checks it first.
     */
    public GameHallListener gameHallListener;

    public void setOnGameHallListener(GameHallListener listener) {
        gameHallListener = listener;
    }

    /**
     * Lets the filter dialog reach the visible child: onClassSelected moves the child's pager, and
     * getCurrentIndex reports that pager's position.
     */
    public interface GameHallListener {
        void onClassSelected(int position, BeanIdTitle title);

        int getCurrentIndex();
    }

}
