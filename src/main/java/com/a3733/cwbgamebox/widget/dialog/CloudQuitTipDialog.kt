/*
 * Bottom dialog asking whether to leave cloud play. clickSure runs quitListener and then
 * dismisses, while clickCancel only dismisses.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.view.View
import com.a3733.gamebox.databinding.DialogCloudQuitTipBinding
import com.bayuol.qqss.R

class CloudQuitTipDialog(var quit_tip: String?) :
    BaseBottomDialog<DialogCloudQuitTipBinding>() {
    
    override fun initViews() {
        // A null or empty tip is replaced by the default string resource, and that replacement is
        // stored back into quit_tip.
        if (quit_tip.isNullOrEmpty()) {
            quit_tip = getString(R.string.cloud_quit_tips)
        }
        binding!!.tvTip.text = quit_tip
        binding!!.dialog = this
    }
    
    override fun getLayoutResId(): Int {
        return R.layout.dialog_cloud_quit_tip
    }
    
    fun clickCancel(view: View) {
        dismiss()
    }
    
    fun clickSure(view: View) {
        quitListener?.invoke()
        dismiss()
    }
    
    var quitListener: (() -> Unit)? = null
    
}
