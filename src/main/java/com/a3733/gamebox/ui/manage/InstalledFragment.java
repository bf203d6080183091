/*
 * Lists installed packages and supports batch uninstall. initViews creates the adapter, registers
 * a package-change receiver on the host activity, and sets this fragment as the adapter's batch
 * listener, and onDestroyView unregisters that receiver. Loading depends on an AppPrefs consent
 * flag: onRefresh either loads straight away or first asks the user in a dialog. Batch mode starts
 * when the adapter reports checked packages and shows two menu actions through
 * invalidateOptionsMenu. It ends after an uninstall or on quit, which clears the adapter's
 * selection state.
 */
package com.a3733.gamebox.ui.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.InstalledAdapter;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.widget.dialog.CommonDialog;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import app.user.AppPrefs;
import app.user.UmengAnalytics;

import display.DensityUtils;

import app.util2.ClickGuard;
import app.util.PackageUtils;

public class InstalledFragment extends BaseRecyclerFragment implements InstalledAdapter.BatchDeleteListener {

    public static final String EXTRA_IS_WEB_APP = "is_web_app";
    /**
     * These item ids are given to menu.add in onCreateOptionsMenu and matched in
     * onOptionsItemSelected, so the two values must stay distinct.
     */
    public static final int MENU_BATCH_UNINSTALL = 1;
    public static final int MENU_QUIT_UNINSTALL = 2;

    public static InstalledFragment newInstance(boolean isWebApp) {
        InstalledFragment fragment = new InstalledFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_WEB_APP, isWebApp);
        fragment.setArguments(bundle);

        return fragment;
    }

    public InstalledAdapter adapter;
    public boolean isWebApp;
    /**
     * onCreateOptionsMenu reads this flag to decide whether the two batch actions are visible.
     * Change it only through setBatchMode so the menu is rebuilt.
     */
    public boolean batchMode;
    /**
     * This field is replaced by the list the adapter passes to batchDelete rather than filled
     * here, and uninstallSelected walks it.
     */
    public List<String> selectedPackages = new ArrayList<>();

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

        setHasOptionsMenu(true);
        adapter = new InstalledAdapter(hostActivity, isWebApp);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dp2px(20.0f),
                DensityUtils.dp2px(18.0f),
                true));
        swipeRefreshLayout.setBackgroundResource(R.color.transparent);

        registerPackageReceiver();
        adapter.setOnBatchDelete(this);
    }

    /**
     * Package add, remove and change broadcasts reload the list only after the user has agreed to
     * reading installed apps; otherwise they are ignored.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppPrefs.getInstance().isAppManagerGetInstalledApp())
                adapter.refresh(Functions.EMPTY_ACTION);
        }
    };

    public final void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        // The package scheme is required because these broadcasts carry a package: data URI, and a
        // filter without the scheme would not match them.
        intentFilter.addDataScheme("package");
        hostActivity.registerReceiver(packageReceiver, intentFilter);
    }

    public final void unregisterPackageReceiver() {
        hostActivity.unregisterReceiver(packageReceiver);
    }


    /**
     * Clears the adapter's long-press, checkbox and check state, redraws every row, and then
     * leaves batch mode, which hides the menu actions.
     */
    public final void resetBatchMode() {

        adapter.setIsLong(false);
        adapter.setIsShowCheckBox(false);
        adapter.getmCheckStateMap().clear();
        adapter.notifyDataSetChanged();
        setBatchMode(false);
    }


    /**
     * An empty selection only shows a toast. Otherwise each non-null package gets its own
     * uninstall request and analytics event, and then batch mode ends.
     */
    public final void uninstallSelected() {
        if (selectedPackages.size() == 0) {
            Toast.makeText(hostActivity, R.string.please_select_the_app_to_uninstall_first, Toast.LENGTH_SHORT).show();
            return;
        }

        for (String packageName : selectedPackages) {
            if (packageName != null) {
                PackageUtils.uninstallPackage(hostActivity, packageName);
                UmengAnalytics.getInstance().logEvent(hostActivity, "uninstall");
            }
        }

        resetBatchMode();
    }

    public final void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        // Forces onCreateOptionsMenu to run again so that item visibility follows the new flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void batchDelete(boolean isBatchDelete, List<String> checkedPackages) {
        if (isBatchDelete) {
            setBatchMode(true);
            selectedPackages = checkedPackages;
        }
    }

    @Override
    public void onDestroyView() {
        // This call pairs with the registration in initViews. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay matched.
        unregisterPackageReceiver();
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Turning on game-update checking counts as consent, so the flag is set before it is
        // tested and the dialog is skipped.
        if (AppPrefs.getInstance().isCheckGameUpdate()) {
            AppPrefs.getInstance().setAppManagerGetInstalledApp(true);
        }
        if (AppPrefs.getInstance().isAppManagerGetInstalledApp()) {
            getData();
        } else {

            final CommonDialog dialog = new CommonDialog(hostActivity, true);
            dialog.setMsg(getString(R.string.application_management_needs_to_obtain_the_installed_list_of_devices));
            dialog.setTitle(getString(R.string.application_management));
            dialog.setPositiveBtn(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.getInstance().setAppManagerGetInstalledApp(true);
                    getData();
                }
            });
            // Declining leaves the flag unset, shows the error state with code -1, and opens a
            // second dialog, so the question is asked again on the next refresh.
            dialog.setCancelBtn(getString(R.string.not_required_for_the_time_being), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.onNg(-1, getString(R.string.failed_to_get_app_list_1));
                    CommonDialog dialog = new CommonDialog(hostActivity);
                    dialog.setMsg(getString(R.string.failed_to_get_app_list_1));
                    dialog.setTitle(getString(R.string.insufficient_permissions));
                    dialog.setPositiveBtn(getString(R.string.confirm), null);
                    dialog.show();
                }
            });
            dialog.show();
        }
    }

    public final void getData() {
        adapter.refresh(new Action() {
            @Override
            public void run() throws Exception {
                // The callback may arrive after the fragment is destroyed, and in that case
                // recyclerView is not touched.
                if (destroyed) return;
                recyclerView.onOk(false, getString(R.string.no_installed_packages));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem uninstalItem = menu.add(0, MENU_BATCH_UNINSTALL, 0, R.string.batch_uninstaller);
        uninstalItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem quitItem = menu.add(0, MENU_QUIT_UNINSTALL, 0, R.string.quit_uninstall);
        quitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        // Both items are added on every rebuild, and only their visibility changes with batchMode.
        if (batchMode) {
            uninstalItem.setVisible(true);
            quitItem.setVisible(true);
        } else {
            uninstalItem.setVisible(false);
            quitItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is reported as handled without any action.
        if (ClickGuard.isFastClick()) {
            return true;
        }

        switch (item.getItemId()) {
            case MENU_BATCH_UNINSTALL:
                uninstallSelected();
                break;
            case MENU_QUIT_UNINSTALL:
                resetBatchMode();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
