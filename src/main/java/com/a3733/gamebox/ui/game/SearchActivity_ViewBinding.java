/*
 * Connects the view fields of SearchActivity to the views with matching IDs under a root view, and
 * clears them again in unbind. The constructor that takes only the activity searches the window's
 * decor view, so it must run after the activity's content view is in place. Each lookup fails at
 * once when its ID is absent, and the error names the field. The typed lookups also check the
 * view's class. unbind may run only once per binding.
 */
package com.a3733.gamebox.ui.game;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GameSizeFilterLayout;
import com.a3733.gamebox.widget.SearchTagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the whole window as the search root, so views anywhere in the activity's layout can
        // be bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // Untyped lookup: the field receives a plain View with no class check.
        target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        target.searchTagLayout = Utils.findRequiredViewAsType(source, R.id.searchTagLayout, "field 'searchTagLayout'", SearchTagLayout.class);
        target.layoutResult = Utils.findRequiredView(source, R.id.layoutResult, "field 'layoutResult'");
        target.layoutQuickSearch = Utils.findRequiredView(source, R.id.layoutQuickSearch, "field 'layoutQuickSearch'");
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", HMEmptyLayout.class);
        target.btnDeleteSearch = Utils.findRequiredViewAsType(source, R.id.btnDeleteSearch, "field 'btnDeleteSearch'", ImageView.class);
        target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tvSearchTip, "field 'tvSearchTip'", TextView.class);
        target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'btnOrder'", TextView.class);
        target.btnSize = Utils.findRequiredViewAsType(source, R.id.btnSize, "field 'btnSize'", TextView.class);
        // Here the field name differs from its layout ID, as it also does for layoutGameTag,
        // btnSearch and tabLayoutContainer; renaming either side means updating the matching line.
        target.layoutLittleGameTag = Utils.findRequiredViewAsType(source, R.id.rl_little_game_tag, "field 'layoutLittleGameTag'", RelativeLayout.class);
        target.layoutGameTag = Utils.findRequiredView(source, R.id.sv_search_tag, "field 'layoutGameTag'");
        target.sizeFilter = Utils.findRequiredViewAsType(source, R.id.sizeFilter, "field 'sizeFilter'", GameSizeFilterLayout.class);
        target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.tabLayoutContainer = Utils.findRequiredView(source, R.id.fl_tab_layout, "field 'tabLayoutContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second call to unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view, so the activity no longer holds references to its old views
        // after unbinding.
        target.etSearch = null;
        target.ivBack = null;
        target.ivQrCode = null;
        target.searchTagLayout = null;
        target.layoutResult = null;
        target.layoutQuickSearch = null;
        target.rvResult = null;
        target.emptyLayout = null;
        target.btnDeleteSearch = null;
        target.tvSearchTip = null;
        target.btnOrder = null;
        target.btnSize = null;
        target.layoutLittleGameTag = null;
        target.layoutGameTag = null;
        target.sizeFilter = null;
        target.btnSearch = null;
        target.tabLayoutContainer = null;
    }
}
