/*
 * Shows one paged list of games for a class and a category, both passed in as serialized
 * arguments. newInstance stores the two BeanIdTitle objects in the bundle, readArguments reads
 * them back, initViews puts a GameAdapter on the inherited recycler, and both refresh and
 * load-more go through loadData. Page numbering lives in the inherited lastPosition: refresh
 * resets it to 1, and each successful response moves it on by one, so load-more always asks for
 * the page after the last one that loaded.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class MainGameHallChildFragment extends BaseRecyclerFragment {

    /**
     * Bundle keys shared by newInstance and readArguments; both sides must use these same
     * constants or the values are not found.
     */
    public static final String CLASS_KEY = "bean_id_title_class";
    public static final String TYPE_KEY = "bean_id_title_type";

    public static MainGameHallChildFragment newInstance(BeanIdTitle gameClass,
                                                BeanIdTitle gameType) {
        MainGameHallChildFragment fragment = new MainGameHallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLASS_KEY, gameClass);
        bundle.putSerializable(TYPE_KEY, gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BeanIdTitle classTitle;
    public BeanIdTitle typeTitle;
    public GameAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classTitle = (BeanIdTitle) bundle.getSerializable(CLASS_KEY);
            typeTitle = (BeanIdTitle) bundle.getSerializable(TYPE_KEY);
        }
    }

    /**
     * The adapter created here is the one loadData's success callback fills, so a load must not
     * finish before this has run.
     */
    public void initViews(View view, ViewGroup parent, Bundle savedInstanceState) {
        super.initViews(view, parent, savedInstanceState);

        adapter = new GameAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(int page) {
        // If readArguments found no arguments, both ids stay null and the request is still made.
        String classId = classTitle != null ? classTitle.getId() : null;
        String typeId = typeTitle != null ? typeTitle.getId() : null;
        GameApi.getInstance().getGameListByTag(typeId, "1",
                classId, "0", page, activity, new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onSuccess(JBeanGameList jBeanGameList) {
                        List<BeanGame> games = jBeanGameList.getData().getList();
                        // The second argument is true only for page 1, so a refresh and a
                        // load-more are told apart by the page number alone.
                        adapter.addItems(games, page == 1);
                        // Only success advances the page: a refresh asks for page 1 and leaves
                        // lastPosition at 2, so the next load-more asks for page 2. A failure
                        // leaves it unchanged, and the same page is asked for again.
                        lastPosition++;
                        // The first argument reports whether this page held any games, and it is
                        // sent with the server message.
                        recyclerView.onOk(games.size() > 0, jBeanGameList.getMsg());
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        recyclerView.onNg(errorCode, message);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting before the call makes the request ask for page 1, which the success branch
        // then treats as the first page.
        lastPosition = 1;
        loadData(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadData(lastPosition);
    }

    @Override
    public void onShownChanged(boolean isShowByHide, boolean isHostShow) {
        super.onShownChanged(isShowByHide, isHostShow);
    }

}
