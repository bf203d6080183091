/*
 * Paged news list for one game and one type, set up through newInstance with the game, the type
 * and a title. Each page comes from getGameNewsListDefault; page 1 replaces the NewsAdapter rows
 * and later pages append. The adapter holds this fragment so a row can call showMoreNews, which
 * passes every row loaded so far and the title to BtnMoreNewsActivity.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.NewsAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.tab.fragment.infomation.InfoChildFragment;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * News of one game and one news type (the "type" of the game news list; 1 = activities, as the
 * previous-activities page asks for). A row's "more" link (NewsAdapter calls showMoreNews) opens
 * everything loaded so far on its own page.
 */
public class GameDetailNewsFragment extends BaseRecyclerFragment {

    /**
     * Also the type GameDetailMoreActivity asks for, and the default when the arguments carry no
     * type.
     */
    public static final int NEWS_TYPE_ACTIVITY = 1;
    /** Strategy guides: the info tabs' strategy type (class 23, as the strategy pages ask for). */
    public static final int NEWS_TYPE_STRATEGY = InfoChildFragment.TYPE_METHOD;

    public BeanGame game;
    public int newsType;
    public String title;
    public NewsAdapter adapter;

    public static GameDetailNewsFragment newInstance(BeanGame game, int newsType, String title) {
        GameDetailNewsFragment fragment = new GameDetailNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", game);
        bundle.putInt("type", newsType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        game = (BeanGame) getArguments().getSerializable("item");
        // Without a "type" entry the fragment shows activities.
        newsType = getArguments().getInt("type", NEWS_TYPE_ACTIVITY);
        // Used only when the more page opens; it may be null.
        title = getArguments().getString("title");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new NewsAdapter(activity);
        // Gives the adapter its way back to showMoreNews.
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
    }

    public void showMoreNews() {
        // getItems holds whatever pages are loaded at click time, so after two loaded pages the
        // rows of both go along.
        BtnMoreNewsActivity.start(activity, adapter.getItems(), title);
    }

    public final void loadPage(final int page) {
        // No page size is sent here, unlike the "20" in GameDetailMoreActivity; a missing game
        // sends an empty id.
        GameApi.getInstance().getGameNewsListDefault(activity, game == null ? "" : game.getId(), newsType, page,
                new ApiCallback<JBeanNewsList>() {
                    @Override
                    public void onSuccess(JBeanNewsList jBean) {
                        List<BeanNews> list = jBean.getData() == null ? null : jBean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // Each success moves to the next page; a failure leaves lastPosition, so
                        // load-more asks for the same page again.
                        lastPosition++;
                        // A reply without data gives a null list, reported as nothing more,
                        // together with the server message.
                        recyclerView.onOk(list != null && !list.isEmpty(), jBean.getMsg());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
