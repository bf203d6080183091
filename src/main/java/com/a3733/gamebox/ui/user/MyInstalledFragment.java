/*
 * Lists installed packages through MyInstalledAdapter and refreshes it whenever the system reports
 * a package added, removed or changed. The receiver is registered in initViews and unregistered in
 * onDestroyView, so each view lifetime holds one registration; paging does nothing.
 */
package com.a3733.gamebox.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyInstalledAdapter;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public class MyInstalledFragment extends BaseRecyclerFragment {

    public MyInstalledAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        adapter = new MyInstalledAdapter(mActivity);
        recyclerView.setAdapter(adapter);

        recyclerView.setPaddingTop(5);

        registerPackageReceiver();
    }

    public final void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        mActivity.registerReceiver(packageReceiver, filter);
    }

    public final void unregisterPackageReceiver() {
        mActivity.unregisterReceiver(packageReceiver);
    }

    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any package event rebuilds the list, passing a no-op action where onRefresh passes
            // its reporting callback.
            adapter.refresh(Functions.EMPTY_ACTION);
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering before super pairs with the registration made in initViews.
        unregisterPackageReceiver();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        adapter.refresh(new Action() {
            @Override
            public void run() throws Exception {
                // This callback reports false to the list, along with the no-installed-packages
                // message.
                recyclerView.onOk(false, getString(R.string.no_installed_3733_packages));
            }
        });
    }
    
    @Override
    public void onLoadMore() {}
}
