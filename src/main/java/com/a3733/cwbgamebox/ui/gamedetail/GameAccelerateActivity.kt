package com.a3733.cwbgamebox.ui.gamedetail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.core.RxBus
import app.image.ImageLoader
import app.user.AppPrefs
import app.user.HomeConfig
import app.user.UserManager
import app.util.VpnManager
import app.util2.ProgressDialogUtils
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.GameSpeedCommonDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ActivityGameAccelerateBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.zx.a2_quickfox.provider.QuickfoxVpn
import com.zx.a2_quickfox.provider.VpnListener
import java.util.concurrent.TimeUnit

/**
 * Screen that drives one game's acceleration; the text of btnGreen is the state, moving from the
 * start label through the speeding label to the enter-game label, or to the restart label on
 * failure.
 */
class GameAccelerateActivity : BaseVBActivity<ActivityGameAccelerateBinding>() {

    /**
     * Read from the "item" extra in parseIntent and may be null, so every use below goes through
     * safe calls.
     */
    private var game: BeanGame? = null
    /**
     * The progress animation currently running; each startProgressAnimation replaces it, and
     * resetOnSuccess reads its current value to continue from there.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set to true when the user confirms cancel and back to false on a later success; onDestroy
     * posts a restart event only while it is still true.
     */
    private var restartVpn: Boolean = false

    companion object {

        fun start(context: Context, game: BeanGame) {
            // FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context; the game
            // travels as a Serializable under "item", the key parseIntent reads.
            context.startActivity(Intent(context, GameAccelerateActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.putExtra("item", game)
            })
        }

    }

    override fun parseIntent() {
        if (intent != null) {
            // as? gives null when the extra is missing or is not a BeanGame.
            game = intent.getSerializableExtra("item") as? BeanGame
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_accelerate
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    @SuppressLint("CheckResult")
    override fun init() {
        binding.run {
            tvGameSubtitle.visibility = if (TextUtils.isEmpty(game?.subtitle)) View.GONE else View.VISIBLE
            tvGameSubtitle.text = game?.subtitle

            // With no subtitle the plain title is shown; with one, mainTitle is shown and the
            // subtitle appears below it.
            tvGameName.text = if (TextUtils.isEmpty(game?.subtitle)) game?.title else game?.mainTitle
            game?.let {
                it.titlepic?.let { titlePic ->
                    ImageLoader.loadPlain(mActivity, titlePic, ivGameIcon)
                }
            }

            // throttleFirst keeps only the first click in each 500 ms window, so a quick double
            // tap cannot start two VPN sessions.
            RxView.clicks(binding.btnGreen)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The speeding label matches no branch, so a click while accelerating does
                    // nothing even if the button were enabled.
                    when (binding.btnGreen.text.toString()) {
                        "开始加速",
                        "重新加速" -> { // 执行startAcceleration()
                            // Only the prepared path runs the animated flow; the other path starts
                            // the VPN with just a waiting dialog and never changes the button or
                            // mask, and startAcceleration then runs from onActivityResult when a
                            // RESULT_OK result arrives.
                            if (VpnManager.getInstance().isVpnPrepared(mActivity)) {
                                startAcceleration()
                            } else {
                                ProgressDialogUtils.showWaiting(mActivity)
                                val currentUser = UserManager.getInstance().getCurrentUser()
                                QuickfoxVpn.startVpn(this@GameAccelerateActivity, object : VpnListener() {

                                override fun process(progress: Int) {
                                    runOnUiThread {
                                        // The waiting dialog is closed once the reported progress
                                        // reaches 50, which can happen before success or fail is
                                        // called.
                                        if (progress >= 50) {
                                            ProgressDialogUtils.dismissProgressDialog()
                                        }
                                    }
                                }

                                override fun success() {
                                    runOnUiThread {
                                        AppPrefs.getInstance().setVpnUsed(true)
                                        ProgressDialogUtils.dismissProgressDialog()
                                    }
                                }

                                    private fun stopOnFail() {
                                        ProgressDialogUtils.dismissProgressDialog()
                                    }
                                    override fun fail() {
                                        runOnUiThread {
                                        stopOnFail()
                                        }
                                    }
                                }, currentUser?.userId)
                            }
                        }


                        "进入游戏" -> { // 执行launchGame()
                            // The upload prompt appears only when the config enables it;
                            // launchGame runs after either choice, and position 1 uploads the log
                            // first.
                            if (HomeConfig.getInstance().isUploadLogEnabled) {
                            val dialog = GameSpeedCommonDialog(
                                mActivity,
                                "温馨提示",
                                "是否上传游戏加速日志，方便后续优化调试")
                                dialog.onClickLister = {  position ->
                                    if (position == 1)  {
                                        VpnManager.getInstance().uploadUserLog()
                                    }
                                    launchGame()
                                }
                            dialog.show()
                        } else {
                            launchGame()
                        }

                        }
                    }
                }

           RxView.clicks(binding.btnCancel)
               .throttleFirst(500, TimeUnit.MILLISECONDS)
               .subscribe {
                   val cancelDialog = GameSpeedCommonDialog(
                        mActivity,
                        "是否取消加速？",
                        "取消加速可能会导致游戏断线，是否继续？")

                   // Only position 1 stops the VPN; it hides the mask, returns the button to the
                   // start label, hides cancel and marks restartVpn.
                   cancelDialog.onClickLister = {
                       position ->
                       if (position == 1) {
                           QuickfoxVpn.stop()
                           updateSpeedMask(false, true)
                           binding.btnGreen.text = "开始加速"
                           binding.btnCancel.visibility = View.GONE
                           binding.viewOutLine.isSelected = false
                           restartVpn = true
                       }
                   }
                    cancelDialog.show()
               }

        }
    }

    /**
     * Runs the 4.5 second animation while the VPN starts; the animation, not the VPN, brings the
     * screen to the success state at 100, and the callbacks below only shorten it or replace it
     * with the failure state.
     */
    fun startAcceleration() {
        updateSpeedMask(true, true)
        // 按钮状态：禁用按钮，修改文案
        binding.run {
            btnGreen.text = "加速中"
            btnGreen.isEnabled = false
            viewOutLine.isSelected = false
        }
        // 进度条动画：0→100，持续4.5秒
        startProgressAnimation(0, 4500)

        // 调用VPN加速接口 QuickfoxVpn
        val currentUser = UserManager.getInstance().getCurrentUser()
        QuickfoxVpn.startVpn(this@GameAccelerateActivity, object : VpnListener() {

            // Reported progress is ignored; the percent shown comes only from progressAnimator.
            @Synchronized
            @SuppressLint("SetTextI18n")
            override fun process(progress: Int) {
                // 进度更新交给动画处理,这里备用
            }

            override fun success() {
                runOnUiThread {
                    resetOnSuccess()
                }
            }

            private fun resetOnSuccess() {
                AppPrefs.getInstance().setVpnUsed(true)
                // Restarts from the value shown now, for example 62 after about 3.5 s becomes a 62
                // to 100 run over 1 s; if the first animation already finished this is 100 and the
                // success state is applied again.
                val currentValue = progressAnimator?.animatedValue as Int
                // 从当前进度到100，用1秒补完动画
                startProgressAnimation(currentValue, 1000)

                // Clearing this keeps onDestroy from posting a restart after a good start.
                restartVpn = false
            }

            override fun fail() {
                runOnUiThread {
                    resetOnFail()
                }
            }

            private fun resetOnFail() {
                // Cancelling first stops a later frame at 100 from replacing the failure state
                // with the success state.
                cancelProgressAnimator()
                binding.run {
                    viewOutLine.isSelected = true
                    btnGreen.isEnabled = true
                    updateSpeedMask(true, false)
                    btnCancel.visibility = View.GONE
                    btnGreen.text = "重新加速"
                    ivSpeedStatus.setImageResource(R.mipmap.ic_vpn_speed_failed)
                    tvSpeedStatus.text = "加速失败"

                }
            }
        }, currentUser?.userId)
    }

    /**
     * ofInt always ends at 100; with AccelerateInterpolator the value grows as the square of
     * elapsed time, so a 0 to 100 run over 4500 ms shows 25 at 2250 ms and rises fastest near the
     * end.
     */
    fun startProgressAnimation(startProgress: Int, duration: Long) {
        // 先取消之前的动画
        progressAnimator?.cancel()

        // 创建新的进度动画
        progressAnimator = ValueAnimator.ofInt(startProgress, 100)
        progressAnimator?.duration = duration
        progressAnimator?.interpolator = AccelerateInterpolator()

        progressAnimator?.addUpdateListener {
            animator ->
            val progress = animator.animatedValue as Int
            runOnUiThread {
                updateProgressUi(progress)
            }
        }

        progressAnimator?.start()

    }

    private fun updateProgressUi(progress: Int) {
        // Only the last frame yields exactly 100, so the success state is applied once per
        // animation; cancel becomes visible so the user can stop the VPN from here.
        if (progress == 100) { // 进度条筑满

            binding.run {
                viewOutLine.isSelected = true
                btnGreen.isEnabled = true
                updateSpeedMask(true, false)
                btnCancel.visibility = View.VISIBLE
                btnGreen.text = "进入游戏"
                ivSpeedStatus.setImageResource(R.mipmap.ic_vpn_speed_success)
                tvSpeedStatus.text = "加速成功"

                // The mask hides 4 s after success; updateSpeedMask skips this if the activity has
                // finished by then.
                llSpeedMask.postDelayed({
                    updateSpeedMask(false, false)
                }, 4000)
            }
        } else { // 加速中
            // Every frame below 100 reapplies the speeding mask and keeps the button disabled,
            // which covers a mask hidden by an earlier run.
            binding.run {
                viewOutLine.isSelected = false
                updateSpeedMask(true, true)
                tvProgress.text = "$progress%"
                tvSpeedingDesc.text = "加速中"
                btnGreen.isEnabled = false
            }
        }
    }

    fun cancelProgressAnimator() {
        progressAnimator?.cancel()
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("Nova加速器")
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handed to QuickfoxVpn before anything else; on RESULT_OK any pending start
        // is cancelled, then after a one second pause the animated flow starts.
        QuickfoxVpn.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            QuickfoxVpn.cancel()
            Thread.sleep(1000)
            startAcceleration()
        }
    }

    fun launchGame() {
        try {

            // A null packageName or an uninstalled package gives a null intent; exceptions from
            // startActivity are caught and printed.
            val launchIntent: Intent? =
                game?.packageName?.let { mActivity.packageManager.getLaunchIntentForPackage(it) }
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mActivity.startActivity(launchIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator so no update frame touches the views after destroy.
        cancelProgressAnimator()
        // The "restart_vpn" event goes to RxBus subscribers only when the user cancelled and no
        // later success cleared the flag.
        if (restartVpn) {
            RxBus.getDefault().post("restart_vpn")
        }
    }

    /**
     * isShowMask false hides the whole mask; true shows either the percent and speeding text
     * (isSpeeding) or the status icon and text.
     */
    fun updateSpeedMask(isShowMask: Boolean, isSpeeding: Boolean) {
        // Callers include delayed and animator callbacks that may arrive after the activity is
        // finishing, so those calls return without touching views.
        if (mActivity == null || mActivity!!.isFinishing
            || mActivity!!.isDestroyed) {
           return
        }

        if (isShowMask) {
            binding.llSpeedMask.visibility = View.VISIBLE

            if (isSpeeding) {
                // 加速中
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvSpeedingDesc.visibility = View.VISIBLE
                binding.ivSpeedStatus.visibility = View.GONE
                binding.tvSpeedStatus.visibility = View.GONE
            } else {
                // 加速完成

                binding.tvProgress.visibility = View.GONE
                binding.tvSpeedingDesc.visibility = View.GONE

                // 显示状态图标和文字
                binding.ivSpeedStatus.visibility = View.VISIBLE
                binding.tvSpeedStatus.visibility = View.VISIBLE
            }

        } else {
            binding.llSpeedMask.visibility = View.GONE
        }
    }

}
