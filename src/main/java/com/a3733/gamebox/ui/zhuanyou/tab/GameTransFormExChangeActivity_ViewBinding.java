/*
 * Binds each annotated view field of the exchange activity to its view in the layout by resource
 * id, and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup requires the view to exist and to have the declared type, so renaming an
 * id or changing a view class in the layout breaks binding at startup. unbind may run only once.
 */
package com.a3733.gamebox.ui.zhuanyou.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

public class GameTransFormExChangeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value means the bindings have already been
     * cleared.
     */
    public GameTransFormExChangeActivity target;

    @UiThread
    public GameTransFormExChangeActivity_ViewBinding(GameTransFormExChangeActivity target) {
        // Uses the activity window's decor view as the root, so every id below is searched for in
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameTransFormExChangeActivity_ViewBinding(GameTransFormExChangeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the field if the id is absent
        // or the view is not a LinearLayout.
        target.llGameLayout = Utils.findRequiredViewAsType(source, R.id.llGameLayout, "field 'llGameLayout'", LinearLayout.class);
        target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.ivGameIcon, "field 'ivGameIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.tvBriefContent = Utils.findRequiredViewAsType(source, R.id.tvBriefContent, "field 'tvBriefContent'", TextView.class);
        target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvOtherInfo, "field 'tvOtherInfo'", TextView.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'layoutTag'", LinearLayout.class);
        target.tvTransFormRule = Utils.findRequiredViewAsType(source, R.id.tvTransFormRule, "field 'tvTransFormRule'", TextView.class);
        target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'downloadButton'", DownloadButton.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameTransFormExChangeActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so even a partial failure below
        // cannot allow a second unbind.
        this.target = null;

        // Nulling each field removes the activity's references to the layout's views once binding
        // is over.
        target.llGameLayout = null;
        target.ivGameIcon = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvBriefContent = null;
        target.tvOtherInfo = null;
        target.layoutTag = null;
        target.tvTransFormRule = null;
        target.downloadButton = null;
        target.header = null;
        target.tvScore = null;
        target.tvMoney = null;
        target.tvTotal = null;
    }
}
