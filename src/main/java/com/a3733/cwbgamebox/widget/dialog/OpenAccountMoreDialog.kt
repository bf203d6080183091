/*
 * Shows a full-width bottom sheet with three actions for a game's account listings: view the
 * rules, view the transaction records, or cancel. Construction inflates the layout, then binds
 * throttled click handlers. Both navigation actions dismiss the dialog before starting their
 * activity, passing the rule text or the game id exactly as given to the constructor, even when it
 * is null.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountRuleActivity
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountTransRecordActivity
import com.a3733.gamebox.databinding.DialogOpenAccountMoreBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class OpenAccountMoreDialog(
    val activity: Activity,
    private val rule: String?,
    private val gameId: String?
) : Dialog(activity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogOpenAccountMoreBinding

    init {
        initView()
        bindClicks()
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_open_account_more, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The window attributes are changed in place and then reassigned so the window applies the
        // bottom gravity and size.
        var params: WindowManager.LayoutParams? = null
        window?.let { window ->
            params = window.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    private fun bindClicks() {
        // Each button ignores repeat clicks within 500 ms of the first, so a double tap cannot
        // start an activity twice.
        RxView.clicks(binding.tvRule)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onRuleClick()
            }

        RxView.clicks(binding.tvRecord)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onRecordClick()
            }

        RxView.clicks(binding.tvCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onCancelClick()
            }
    }

    private fun onRuleClick() {
        // Dismissing first means the sheet is already gone when the user returns from the started
        // activity.
        dismiss()
        GameDetailOpenAccountRuleActivity.start(activity, rule)
    }

    private fun onRecordClick() {
        dismiss()
        GameDetailOpenAccountTransRecordActivity.start(activity, gameId)
    }

    private fun onCancelClick() {
        dismiss()
    }
}
