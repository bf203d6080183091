/*
 * Loads one pick-up list from getJianlouList into a MyStarsPickUpAdapter. The list type and the
 * optional game come in through the fragment arguments. type decides both the isDone filter and
 * whether the notice dialog opens. The notice text and the on/off switch come from AppPrefs.
 * Paging follows the usual pattern: lastPosition holds the next page, and it is reset to 1 on
 * refresh.
 */
package com.a3733.gamebox.ui.pickup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyStarsPickUpAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUp;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.widget.dialog.PickUpTipDialog;

import java.util.List;

import api.ApiManager;
import app.api.ApiCallback;
import app.user.AppPrefs;

/**
 * One list of the pick-up screen: accounts on offer (TYPE_LIST_PICKUP, optionally for one game)
 * or the recent deals (TYPE_LIST_DYNAMIC). The offer list shows the pick-up notice the first time
 * it is shown, until the user turns it off.
 */
public class PickUpHomeFragment extends BaseRecyclerFragment {

    // jianlouList isDone: "0" still on offer, "1" already sold
    public static final String IS_DONE_OFFER = "0";
    public static final String IS_DONE_SOLD = "1";

    /**
     * Compared with PickUpHomeActivity.TYPE_LIST_PICKUP and TYPE_LIST_DYNAMIC.
     */
    public int type;
    /**
     * Null when the list is not for a single game.
     */
    public BeanGame game;
    public MyStarsPickUpAdapter adapter;
    /**
     * Created on first use and then reused, so a second call only swaps the text and the button
     * state.
     */
    public PickUpTipDialog tipDialog;

    public static PickUpHomeFragment newInstance(int type) {
        return newInstance(type, null);
    }

    public static PickUpHomeFragment newInstance(int type, BeanGame game) {
        PickUpHomeFragment fragment = new PickUpHomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("game", game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        type = getArguments().getInt("type");
        game = (BeanGame) getArguments().getSerializable("game");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new MyStarsPickUpAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The notice opens only for the offer list, only when the stored switch is on, and always
        // with the "don't show again" button.
        if (type == PickUpHomeActivity.TYPE_LIST_PICKUP && AppPrefs.getInstance().isPickUpTips()) {
            showTipDialog(true, AppPrefs.getInstance().getPickUpTipsContent());
        }
    }

    /**
     * Shows the pick-up notice. showNoTipsBtn adds the "don't show again" button; empty content
     * shows nothing.
     */
    public void showTipDialog(boolean showNoTipsBtn, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new PickUpTipDialog(activity);
        }
        tipDialog.setContent(content);
        tipDialog.setTvNoTipsBtn(showNoTipsBtn);
        tipDialog.show();
    }

    public final void loadPage(final int page) {
        // The dynamic list asks for sold accounts ("1"). Every other type asks for accounts still
        // on offer ("0").
        String isDone = type == PickUpHomeActivity.TYPE_LIST_DYNAMIC ? IS_DONE_SOLD : IS_DONE_OFFER;
        // Falls back to an empty string when there is no game or the game has no id.
        String gameId = game == null || game.getId() == null ? "" : game.getId();
        ApiManager.getInstance().getJianlouList(activity, page, isDone, "0", "0", "0", "0", gameId, "0", "",
                new ApiCallback<JBeanPickUp>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanPickUp bean) {
                        List<BeanPickUp> list = bean.getData().getList();
                        // Page 1 replaces the rows and later pages add to them. lastPosition then
                        // moves on to the next page.
                        adapter.addItems(list, page == 1);
                        lastPosition++;
                        recyclerView.onOk(list.size() > 0, bean.getMsg());
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
