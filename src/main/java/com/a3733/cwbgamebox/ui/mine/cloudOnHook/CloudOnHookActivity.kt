/*
 * loadData fetches the device list and uses it to switch between the trial card and the device
 * panel and to pick the device to show. showEquipment puts a list entry on screen and then
 * replaces it with the detail that getEquipmentDetails fetches. currentEquipment is the shared
 * state every button acts on: pick game, play, rename, refresh and quit all work on it, and each
 * does nothing or falls back when it is null. Buy, renew and the trial button without a device all
 * end in clickBuyOrRenew, which needs a login and a pay url.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.cwbgamebox.bean.BeanCloudOnHook
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.CloudEditNameDialog
import com.a3733.cwbgamebox.widget.dialog.CloudQuitTipDialog
import com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityCloudOnHookBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.CloudGameManager
import app.user.UserManager
import app.util2.ClickGuard
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

/**
 * Cloud hang-up: the user's rented cloud phones (cloud_mounted/list). With a device it shows the
 * device (CloudBoughtView: game, screenshot, expiry) and lets the user pick a game, play, rename,
 * refresh or quit it; without one it shows the trial/purchase card (CloudTryView). Buying and
 * renewing go through the server's pay page; whether a device exists is always the server's answer.
 */
class CloudOnHookActivity : BaseVBActivity<ActivityCloudOnHookBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CloudOnHookActivity::class.java))
        }
    }

    /** The list response: devices, the trial text and the pay page. */
    var data: BeanCloudOnHook.DataBean? = null

    /** The device on show; null while the user has none. */
    var currentEquipment: BeanCloudEquipment.EquipmentBean? = null

    /**
     * Observable so the layout binding can follow it; true exactly when the last list held at
     * least one device.
     */
    val isHaveEquipment = ObservableField(false)

    override fun getLayoutId(): Int = R.layout.activity_cloud_on_hook

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout binding gets this activity before the first load starts.
        binding.activity = this
        loadData()
    }

    /**
     * data is still null on the onResume that follows onCreate, because the first load is still in
     * flight, so the screen does not request twice; data also stays null after a failed first
     * load.
     */
    override fun onResume() {
        super.onResume()
        // Back from the pay page or from playing: the device list may have changed.
        if (data != null) loadData()
    }

    fun loadData() {
        GameApi.getInstance().getCloudOnHookList(this, object : ApiCallback<BeanCloudOnHook?>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                // The first argument says whether nothing has loaded yet.
                binding.emptyView.onNg(data == null, errMsg)
            }

            override fun onSuccess(bean: BeanCloudOnHook?) {
                data = bean?.data
                binding.data = data
                val list = data?.list
                isHaveEquipment.set(!list.isNullOrEmpty())
                binding.tryView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.llBought.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Keep the device the user had chosen when it is still in the list.
                val keep = list?.firstOrNull { it.id == currentEquipment?.id }
                // Example: the user is shown device B; a reload returning A and B keeps B, one
                // returning only A shows A, and an empty list shows null.
                showEquipment(keep ?: list?.firstOrNull())
            }
        })
    }

    fun showEquipment(equipment: BeanCloudEquipment.EquipmentBean?) {
        currentEquipment = equipment
        binding.equipment = equipment
        if (equipment != null) {
            // The list entry shows at once, and the detail replaces it only if it arrives, so a
            // failed detail request leaves the list entry on screen.
            getEquipmentDetails(equipment, "", false) { info ->
                if (info != null) {
                    currentEquipment = info
                    binding.equipment = info
                }
            }
        }
    }

    /** The device's current state (game, screenshot, expiry); null when the request fails. */
    fun getEquipmentDetails(
        equipment: BeanCloudEquipment.EquipmentBean?,
        gamePackageName: String,
        showLoading: Boolean,
        callback: (BeanCloudEquipment.EquipmentBean?) -> Unit
    ) {
        // A null device or id answers null at once, before any waiting dialog is shown, and no
        // request is made.
        val id = equipment?.id ?: return callback(null)
        if (showLoading) ProgressDialogUtils.showWaiting(this)
        GameApi.getInstance().getEquipDetail(this, id, object : ApiCallback<BeanCloudEquipment?>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                // The waiting dialog is dismissed on both outcomes, but only when this call showed
                // it.
                if (showLoading) ProgressDialogUtils.dismissProgressDialog()
                callback(null)
            }

            override fun onSuccess(bean: BeanCloudEquipment?) {
                if (showLoading) ProgressDialogUtils.dismissProgressDialog()
                callback(bean?.data?.info)
            }
        })
    }

    fun showTipDialog(msg: String?, btnText: String?, action: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.tips)
            .setMessage(msg)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(btnText) { _, _ -> action() }
            .show()
    }

    /**
     * When the user is logged out, this opens login for a result and returns false, so the calling
     * action stops there.
     */
    fun checkLogin(): Boolean {
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.startForResult(this)
            return false
        }
        return true
    }

    /** Buying a device and renewing one both open the server's pay page. */
    fun clickBuyOrRenew() {
        if (!checkLogin()) return
        val payUrl = data?.pay_url
        // Without a pay url the user gets a toast instead of the pay page.
        if (payUrl.isNullOrEmpty()) {
            ToastUtil.show(this, getString(R.string.cloud_no_equipment_tip))
            return
        }
        WebViewActivity.startNoToolBar(this, payUrl)
    }

    fun clickBuy(view: View) {
        if (ClickGuard.isFastClick()) return
        clickBuyOrRenew()
    }

    fun clickRenew(view: View) {
        if (ClickGuard.isFastClick()) return
        clickBuyOrRenew()
    }

    fun clickTryOrBought(view: View) {
        if (ClickGuard.isFastClick()) return
        // get returns a nullable Boolean, so only true counts as having a device. With a device
        // the button plays; without one it goes to the pay page.
        if (isHaveEquipment.get() == true) playCloud() else clickBuyOrRenew()
    }

    fun clickSelectEquipment(view: View) {
        val list = data?.list
        if (list.isNullOrEmpty()) return
        // Each title falls back to the device id and then to an empty string; the dialog's index
        // maps straight back to the list because both keep its order.
        val titles = list.map { it.title ?: it.id ?: "" }.toTypedArray()
        AlertDialog.Builder(this)
            .setItems(titles) { _, which -> showEquipment(list[which]) }
            .show()
    }

    /** Pick the game to run on the device. */
    fun clickCheck(view: View) {
        if (ClickGuard.isFastClick()) return
        openGamePicker()
    }

    private fun openGamePicker() {
        // The picker needs a device to act on, so nothing opens while no device is shown.
        if (currentEquipment == null) return
        CloudSearchGameDialog(this, currentEquipment).show()
    }

    fun clickCloudPlay(view: View) {
        if (ClickGuard.isFastClick()) return
        playCloud()
    }

    private fun playCloud() {
        val game = currentEquipment?.game
        // A device with no game yet opens the picker instead of launching.
        if (game == null) {
            openGamePicker()
            return
        }
        CloudGameManager.launchGame(this, game)
    }

    fun clickRefresh(view: View) {
        if (ClickGuard.isFastClick()) return
        // Unlike showEquipment, this shows a waiting dialog; with no device shown it ends at once,
        // without a request or a dialog.
        getEquipmentDetails(currentEquipment, "", true) { info ->
            if (info != null) {
                currentEquipment = info
                binding.equipment = info
            }
        }
    }

    fun clickEditName(view: View) {
        if (ClickGuard.isFastClick() || currentEquipment == null) return
        CloudEditNameDialog(this, currentEquipment).apply {
            // The dialog leaves closing the waiting dialog and showing the server's message to
            // this listener.
            editListener = { equipment, msg ->
                ProgressDialogUtils.dismissProgressDialog()
                ToastUtil.show(this@CloudOnHookActivity, msg)
                if (equipment != null) {
                    // A null device from the dialog keeps the one already on show.
                    currentEquipment = equipment
                    this@CloudOnHookActivity.binding.equipment = equipment
                }
            }
        }.show()
    }

    /** Stops the game on the device after the user confirms. */
    fun clickQuitOnHook(view: View) {
        // The device is captured at the tap, so the offline request goes to it even if another
        // device is shown before the user confirms.
        val equipment = currentEquipment ?: return
        CloudQuitTipDialog(data?.quit_tip).apply {
            quitListener = {
                ProgressDialogUtils.showWaiting(this@CloudOnHookActivity)
                GameApi.getInstance().setCloudEquipmentOffline(
                    this@CloudOnHookActivity, equipment.id, equipment.game?.id,
                    equipment.game?.packageName, object : ApiCallback<JBeanBase?>() {
                        override fun onFail(errCode: Int, errMsg: String?) {
                            // A failure only closes the waiting dialog and leaves the device panel
                            // unchanged.
                            ProgressDialogUtils.dismissProgressDialog()
                        }

                        override fun onSuccess(bean: JBeanBase?) {
                            ProgressDialogUtils.dismissProgressDialog()
                            // Success reloads the shown device's details so the panel reflects the
                            // stopped game.
                            clickRefresh(view)
                        }
                    })
            }
        }.show(supportFragmentManager, "CloudQuitTipDialog")
    }
}
