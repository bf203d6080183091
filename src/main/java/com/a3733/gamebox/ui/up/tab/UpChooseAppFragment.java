/*
 * A tab that lists installed apps through ChooseAppAdapter, once the user has allowed reading the
 * installed list, so one can be picked. onRefresh checks a stored consent flag in AppPrefs and
 * loads at once if it is set. If not, it asks in a dialog: confirm saves the consent and loads,
 * while decline shows an error state and an explanation. A receiver for package add, remove and
 * change broadcasts is registered in initViews and unregistered in onDestroyView. It refreshes the
 * adapter only while consent is stored. As in the APK tab, the listener reaches the adapter only
 * if it is set before initViews.
 */
package com.a3733.gamebox.ui.up.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.up.UpChooseAppActivity;
import com.a3733.gamebox.ui.up.adapter.ChooseAppAdapter;
import com.a3733.gamebox.widget.dialog.CommonDialog;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import app.user.AppPrefs;

/**
 * 从已安装的应用中选择
 */
public class UpChooseAppFragment extends BaseRecyclerFragment {

    public ChooseAppAdapter adapter;
    public UpChooseAppActivity.OnItemSelectedListener listener;
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppPrefs.getInstance().isAppManagerGetInstalledApp()) {
                // The no-op completion only reloads the adapter; the list's loading state is not
                // updated here.
                adapter.refresh(Functions.EMPTY_ACTION);
            }
        }
    };

    public static UpChooseAppFragment newInstance() {
        return new UpChooseAppFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View parent, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(parent, container, savedInstanceState);

        setHasOptionsMenu(true);

        adapter = new ChooseAppAdapter(activity);
        adapter.setOnItemSelectedListener(listener);
        recyclerView.setAdapter(adapter);

        recyclerView.setPaddingTop(5);

        // It is registered once each time the view is created and matched by the unregister in
        // onDestroyView. Unregistering a receiver that is not registered throws
        // IllegalArgumentException, so the two calls must stay paired.
        registerPackageReceiver();
    }

    @Override
    public void readArguments() {
    }

    public final void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI. A filter without this scheme would not
        // match them, and the receiver would never fire.
        intentFilter.addDataScheme("package");
        activity.registerReceiver(packageReceiver, intentFilter);
    }

    public final void unregisterPackageReceiver() {
        activity.unregisterReceiver(packageReceiver);
    }

    @Override
    public void onDestroyView() {
        unregisterPackageReceiver();
        super.onDestroyView();
    }

    public final void getData() {
        adapter.refresh(new Action() {
            @Override
            public void run() throws Exception {

                // This stops the completion from touching recyclerView or calling getString after
                // the fragment has been destroyed.
                if (destroyed) {
                    return;
                }

                recyclerView.onOk(false, getString(R.string.no_installed_packages));
            }
        });
    }

    @Override
    public void onRefresh() {
        // When game-update checking is turned on, consent to read the installed list is recorded
        // automatically, so no dialog is shown.
        if (AppPrefs.getInstance().isCheckGameUpdate()) {
            AppPrefs.getInstance().setAppManagerGetInstalledApp(true);
        }

        if (AppPrefs.getInstance().isAppManagerGetInstalledApp()) {
            getData();
        } else {
            CommonDialog dialog = new CommonDialog(activity, true);
            dialog.setMsg("是否允许获取设备已安装列表");
            dialog.setPositiveBtn(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.getInstance().setAppManagerGetInstalledApp(true);
                    getData();
                }
            });
            dialog.setCancelBtn(getString(R.string.not_required_for_the_time_being), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining stores nothing, so the next refresh asks again.
                    recyclerView.onNg(-1, getString(R.string.failed_to_get_app_list_1));

                    CommonDialog dialog = new CommonDialog(activity);
                    dialog.setMsg(getString(R.string.failed_to_get_app_list_1));
                    dialog.setTitle(getString(R.string.insufficient_permissions));
                    dialog.setPositiveBtn(getString(R.string.confirm), null);
                    dialog.show();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onLoadMore() {

    }

    public void setOnItemSelectedListener(UpChooseAppActivity.OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
