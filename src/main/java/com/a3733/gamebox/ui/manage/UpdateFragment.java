/*
 * Shows which of the installed apps have a newer version. A refresh first checks the stored
 * consent, then reads the installed packages on an io thread, then passes the non-empty list to
 * checkUpgrades, which replaces the adapter's contents with the server's answer. scanDisposable
 * holds the running scan, so only the latest refresh can deliver its result and a torn-down view
 * never gets one. Load-more does nothing.
 */
package com.a3733.gamebox.ui.manage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UpdateAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import cn.melsavio.libraries.bean.BeanApkInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.AppPrefs;
import app.util.PackageUtils;

/**
 * "To update" tab of the app manager: the user's installed apps are sent to the server, which
 * answers with the games that have a newer version. The installed list is only read once the user
 * has agreed to it (the same consent the installed tab asks for); without it the list stays empty.
 */
public class UpdateFragment extends BaseRecyclerFragment {

    /**
     * Argument key for the isWebApp flag. readArguments leaves the flag false when no arguments
     * were set.
     */
    public static final String EXTRA_IS_WEB_APP = "is_web_app";

    public static UpdateFragment newInstance(boolean isWebApp) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_WEB_APP, isWebApp);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isWebApp;
    public UpdateAdapter adapter;
    /**
     * The package scan that is still running. It is disposed by the next refresh and by
     * onDestroyView.
     */
    public Disposable scanDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            isWebApp = getArguments().getBoolean(EXTRA_IS_WEB_APP);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new UpdateAdapter(hostActivity, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always replaces the adapter's contents. When the server sends no data, null is passed to the
     * adapter as the list.
     */
    public final void checkUpgrades(List<BeanApkInfo> apks) {
        GameApi.getInstance().upgradeGames(apks, hostActivity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData() == null ? null : jBean.getData().getList();
                adapter.addItems(list, true);
                // The server answers with the whole list at once; there is no next page.
                recyclerView.onOk(false, getString(R.string.no_data));
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without the consent the packages are never read. The list is emptied and shows the
        // no-data state.
        if (!AppPrefs.getInstance().isAppManagerGetInstalledApp()) {
            adapter.clear();
            recyclerView.onOk(false, getString(R.string.no_data));
            return;
        }
        // Drops an earlier scan that has not finished, so an older result cannot arrive after a
        // newer one.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        // Reading every installed package is slow, so it runs off the main thread.
        scanDisposable = Observable.fromCallable(() -> PackageUtils.getApkInfoList(hostActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apks -> {
                    // With no installed packages there is nothing to ask the server about, so the
                    // request is skipped.
                    if (apks.isEmpty()) {
                        adapter.clear();
                        recyclerView.onOk(false, getString(R.string.no_data));
                    } else {
                        checkUpgrades(apks);
                    }
                }, throwable -> recyclerView.onNg(-1, throwable.getMessage()));
    }

    /**
     * Left empty because checkUpgrades already gets the whole list in one answer.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        // Disposed before the views go away, so the subscriber can no longer touch the adapter or
        // the recycler view.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        super.onDestroyView();
    }
}
