/*
 * Confirms closing cloud play and can turn this tip off for later. ButterKnife binds the checkbox
 * and routes both buttons to onClick.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import butterknife.BindView
import butterknife.OnClick
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import app.user.AppPrefs

class CloudCloseTipDialog(val mActivity: Activity) :
    CommonDialog(mActivity, true) {
    
    @JvmField
    @BindView(R.id.cbNoTips)
    var cbNoTips: CheckBox? = null
    
    override fun getLayoutRes(): Int {
        return R.layout.dialog_cloud_close_tip
    }
    
    @OnClick(R.id.btnCommit, R.id.btnCancel)
    override fun onClick(v: View) {
        if (v.id == R.id.btnCommit) {
            // The opt-out is saved only on commit with the box ticked. Cancel never writes it, and
            // super.onClick still handles both buttons.
            if (cbNoTips?.isChecked == true) {
                AppPrefs.getInstance().setCloudPlayCloseNotTips(true)
            }
        }
        super.onClick(v)
    }
    
}
