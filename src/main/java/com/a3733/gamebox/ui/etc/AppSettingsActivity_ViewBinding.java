/*
 * Connects the settings activity to its layout by looking up each SettingItem by id and storing it
 * in the matching activity field. The notification row alone also gets a click listener that
 * forwards to the activity's onClick. unbind reverses this, clearing the fields and the listener,
 * and may run only once per binding.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

public class AppSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public AppSettingsActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    public View clickView;

    @UiThread
    public AppSettingsActivity_ViewBinding(AppSettingsActivity target) {
        // Without an explicit root, the activity's window decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing; the message names both the field and the
        // method so the failure points at the binding.
        View view = Utils.findRequiredView(source, R.id.itemNotification, "field 'itemNotification' and method 'onClick'");
        target.itemNotification = Utils.castView(view, R.id.itemNotification, "field 'itemNotification'", SettingItem.class);
        this.clickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
        // on top of the ClickGuard check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each lookup throws if the view is missing or not a SettingItem, so a layout change
        // surfaces here rather than as a later null.
        target.itemWifi = Utils.findRequiredViewAsType(source, R.id.itemWifi, "field 'itemWifi'", SettingItem.class);
        target.itemRecommend = Utils.findRequiredViewAsType(source, R.id.item_custom_recommend, "field 'itemRecommend'", SettingItem.class);
        target.itemAutoInstall = Utils.findRequiredViewAsType(source, R.id.itemAutoInstall, "field 'itemAutoInstall'", SettingItem.class);
        target.itemAutoDelApk = Utils.findRequiredViewAsType(source, R.id.itemAutoDelApk, "field 'itemAutoDelApk'", SettingItem.class);
        target.itemAutoPlayVideo = Utils.findRequiredViewAsType(source, R.id.itemAutoPlayVideo, "field 'itemAutoPlayVideo'", SettingItem.class);
        target.itemH5KeepScreenOn = Utils.findRequiredViewAsType(source, R.id.itemH5KeepScreenOn, "field 'itemH5KeepScreenOn'", SettingItem.class);
        target.itemAutoCheckGameUpdate = Utils.findRequiredViewAsType(source, R.id.itemAutoCheckGameUpdate, "field 'itemAutoCheckGameUpdate'", SettingItem.class);
        target.itemAutoRotateBitmap = Utils.findRequiredViewAsType(source, R.id.itemAutoRotateBitmap, "field 'itemAutoRotateBitmap'", SettingItem.class);
        target.itemIconOpenGif = Utils.findRequiredViewAsType(source, R.id.itemIconOpenGif, "field 'itemIconOpenGif'", SettingItem.class);
        target.itemLanguage = Utils.findRequiredViewAsType(source, R.id.itemLanguage, "field 'itemLanguage'", SettingItem.class);
        target.itemUpIndex = Utils.findRequiredViewAsType(source, R.id.itemUpIndex, "field 'itemUpIndex'", SettingItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSettingsActivity activity = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.itemNotification = null;
            activity.itemWifi = null;
            activity.itemRecommend = null;
            activity.itemAutoInstall = null;
            activity.itemAutoDelApk = null;
            activity.itemAutoPlayVideo = null;
            activity.itemH5KeepScreenOn = null;
            activity.itemAutoCheckGameUpdate = null;
            activity.itemAutoRotateBitmap = null;
            activity.itemIconOpenGif = null;
            activity.itemLanguage = null;
            activity.itemUpIndex = null;
            // The listener is detached so the view no longer holds a reference back to the
            // activity.
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}
