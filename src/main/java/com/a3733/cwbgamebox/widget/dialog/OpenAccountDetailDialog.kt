/*
 * Shows one account listing from an OpenAccountBean as a full-width dialog anchored to the bottom
 * of the screen, filling in its game icon, names, prices, free label, role, publish date and
 * server image. The init block inflates the layout and binds the data first, then attaches the
 * click handlers, which depend on the binding. Every click is throttled to 500 ms. Tapping the
 * server image opens a full-screen viewer. Buy opens a purchase notice dialog that can close this
 * one. Close dismisses the dialog.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.bean.OpenAccountBean
import com.a3733.gamebox.databinding.DialogOpenAccountDetailBinding
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.TimeUtil
import app.util2.CountFormatter
import app.image.ImageLoader
import java.util.concurrent.TimeUnit

class OpenAccountDetailDialog(
    val activity: Activity,
    val bean: OpenAccountBean?
) : Dialog(activity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogOpenAccountDetailBinding

    /**
     * initView must run before bindClicks because it assigns the lateinit binding; reversing the
     * order would throw UninitializedPropertyAccessException.
     */
    init {
        initView()
        bindClicks()
    }

    private fun showBuyNotice() {
        val dialog = OpenAccountBuyNoticeDialog(activity, bean)
        // When the notice dialog invokes this listener, the detail dialog dismisses itself, so the
        // listing does not stay behind the next step.
        dialog.onLaunchNextListener = {
            dismiss()
        }
        dialog.show()
    }

    private fun openServerIcon() {
        // TextUtils.isEmpty treats null as empty, so a missing or blank image URL makes the tap do
        // nothing.
        if (!TextUtils.isEmpty(bean?.img)) {
            ImageViewerActivity.start(activity, binding.ivServerIcon, bean?.img)
        }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_open_account_detail, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The window's attributes are modified and then assigned back; the reassignment is what
        // applies the bottom gravity, full width and wrap-content height.
        var params: WindowManager.LayoutParams? = null
        window?.let { window ->
            params = window.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }

        // Runs last in initView because it writes into views of the binding inflated above.
        bindData()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun bindClicks() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap opens only one viewer or dialog.
        RxView.clicks(binding.ivServerIcon)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                openServerIcon()
            }

        RxView.clicks(binding.tvBuy)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showBuyNotice()
            }

        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onCloseClick()
            }
    }

    private fun bindData() {
        bean?.game_icon?.let { ImageLoader.loadWithPlaceholder(activity, it, binding.ivGameIcon, R.drawable.shape_place_holder) }
        binding.tvGameName.text = if (TextUtils.isEmpty(bean?.game_name)) "" else bean?.game_name
        binding.tvServerName.text = if (TextUtils.isEmpty(bean?.area_text)) "" else bean?.area_text
        binding.tvNewPrice.text = if (TextUtils.isEmpty(bean?.current_price)) "" else bean?.current_price
        // The currency sign is always shown: a price of "30" gives "¥30", and a null or empty
        // price gives just "¥".
        binding.tvOldPrice.text = if (TextUtils.isEmpty(bean?.price)) "¥" else "¥" + bean?.price
        CountFormatter.setStrikeThrough(binding.tvOldPrice)
        // Only an explicit true shows the label; a null bean or null is_first hides it.
        binding.tvLabelFree.visibility = if (bean?.is_first == true) View.VISIBLE else View.GONE

        binding.tvRoleDesc.text = if (TextUtils.isEmpty(bean?.role_name)) "" else bean?.role_name
        // create_time is converted to Long and formatted with TimeUtil.DATE_FORMAT, and the chain
        // runs only when create_time is non-null.
        binding.tvServerPublishTime.text = "具体描述以实际帐号信息为准\n发布日期：${bean?.create_time?.toLong()?.let { TimeUtil.format(it, TimeUtil.DATE_FORMAT) }}"

        bean?.img?.let { ImageLoader.loadWithPlaceholder(activity, it, binding.ivServerIcon, R.drawable.shape_place_holder) }
    }
}
