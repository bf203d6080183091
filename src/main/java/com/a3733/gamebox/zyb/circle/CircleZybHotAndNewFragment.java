/*
 * Loads one paged list of circle posts for a category id and a list type, either hot or new. The
 * arguments are read into gameId and gameType. onRefresh resets page to 1, while onLoadMore keeps
 * the current page. loadData sends the request and moves page forward only when data comes back
 * non-null.
 */
package com.a3733.gamebox.zyb.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CircleZybAdapter;
import com.a3733.gamebox.bean.JBeanZybCircle;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.NewsApi;
import app.api.ApiCallback;

public class CircleZybHotAndNewFragment extends BaseRecyclerFragment {

    public String gameId;
    public int gameType;
    public static final String GAME_ID_KEY="game_id";
    public static final String GAME_TYPE_KEY="game_type";

    public CircleZybAdapter adapter;

    /**
     * gameId is the category id string from CircleZybChildFragment, and typeTitle becomes
     * gameType.
     */
    public static CircleZybHotAndNewFragment newInstance(String gameId,int typeTitle) {
        CircleZybHotAndNewFragment fragment = new CircleZybHotAndNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GAME_ID_KEY,gameId);
        bundle.putInt(GAME_TYPE_KEY,typeTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        gameId= arguments.getString(GAME_ID_KEY);
        // If the type is missing, -1 is sent as the list type.
        gameType= arguments.getInt(GAME_TYPE_KEY,-1);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter=new CircleZybAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(){
        NewsApi.getInstance().loadCircleList(activity, gameId, gameType, page,new ApiCallback<JBeanZybCircle>() {
            @Override
            public void onSuccess(JBeanZybCircle result) {
                if (result!=null){
                    List<JBeanZybCircle.DataBeanX> data = result.getData();
                    if (data!=null){
                        // The flag is true only on page 1, so the adapter can tell a refresh apart
                        // from an appended page.
                        adapter.addItems(data,page==1);
                        // An empty page reports no more data; for example, if page 3 returns 0
                        // items, onOk gets false and page still moves to 4.
                        recyclerView.onOk(data.size() > 0, null);
                        // A null result or null data skips both the increment and the onOk call.
                        page++;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting before the request is what makes the response count as the first page.
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
