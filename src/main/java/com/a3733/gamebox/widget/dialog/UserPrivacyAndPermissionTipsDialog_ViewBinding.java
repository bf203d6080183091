/*
 * Fills the six view fields of a UserPrivacyAndPermissionTipsDialog from its layout and clears
 * them again, in the Butter Knife binder style. The one-argument constructor looks the views up
 * under the dialog window's decor view. Calling unbind nulls the fields and may run only once per
 * binding.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UserPrivacyAndPermissionTipsDialog_ViewBinding implements Unbinder {
    public UserPrivacyAndPermissionTipsDialog target;

    @UiThread
    public UserPrivacyAndPermissionTipsDialog_ViewBinding(UserPrivacyAndPermissionTipsDialog target) {
        // The decor view is the top of the dialog's view tree, so these lookups can only succeed
        // after the dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPrivacyAndPermissionTipsDialog_ViewBinding(UserPrivacyAndPermissionTipsDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class,
        // so a layout without one of these ids fails here rather than later.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        target.tvDisAgree = Utils.findRequiredViewAsType(source, R.id.tvDisAgree, "field 'tvDisAgree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPrivacyAndPermissionTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call hits the exception above instead of
        // nulling the fields twice.
        this.target = null;

        target.rootLayout = null;
        target.ivLogo = null;
        target.tvContent = null;
        target.cbCheck = null;
        target.tvAgree = null;
        target.tvDisAgree = null;
    }
}
