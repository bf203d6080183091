/*
 * Shows a centered promotional card with a background image and a day, hour, minute and second
 * countdown to the end time from the home config. Construction first runs setupView, which
 * inflates the layout, sizes the window, loads the image and starts the timer. It then runs
 * bindClicks to wire the buttons and checkbox, and that order matters because the bindings read
 * binding. The timer writes the four text views every second and sets finished when it runs out,
 * which the buy button checks. Dismissing cancels the timer, and the checkbox stores its inverse
 * in app preferences.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogMoneyCardCountDownBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import app.image.ImageLoader
import app.user.AppPrefs
import app.user.HomeConfig
import app.util.ActionNavigator
import calendar.lunar.DateUtil
import app.util2.DisplayUtil2
import app.util2.ToastUtil

class MoneyCardCountdownDialog(val activity: Activity) :
    Dialog(activity, R.style.DialogStyleCenter) {

    /**
     * Holds the running countdown so that cancelTimer can stop it on a restart or on dismiss.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set once the countdown reaches its end; after that the buy button only shows a toast.
     */
    private var finished = false
    lateinit var binding: DialogMoneyCardCountDownBinding

    init {
        setupView()
        bindClicks()
    }

    @SuppressLint("CheckResult")
    fun bindClicks() {
        RxView.clicks(binding.btnBuy)
            .throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe { onBuyClick(it) }

        RxView.clicks(binding.ivClose)
            .throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe { onCloseClick(it) }

        binding.mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChanged(
                buttonView,
                isChecked
            )
        }
    }

    private fun onCloseClick(o: Any) {
        dismiss()
    }

    private fun onBuyClick(o: Any) {
        if (finished) {
            ToastUtil.show(context, "该活动已经结束了~")
            return
        }
        // When the user is not logged in, the check handles the redirect and the dialog stays
        // open.
        if (!ActionNavigator.checkLoginOrRedirect(activity, true)) {
            return
        }
        ActionNavigator.openPrivilegePage(activity)
        dismiss()
    }

    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The value is stored inverted: ticking the box saves false and unticking saves true.
        AppPrefs.getInstance().setMoneySaveMoneyDialog(!isChecked)
    }

    fun setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_money_card_count_down, null, false
        )

        setContentView(binding.getRoot())
        // Taps outside do nothing, so only the close icon or a back press closes the dialog.
        setCanceledOnTouchOutside(false)

        val window = getWindow()
        val attributes = if (window != null) window.attributes else null
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            // The width is the screen width less 70 dp of total margin; on a 1080 px wide screen
            // where dpToPx gives 210, the dialog is 870 px wide.
            attributes.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(
                betweenMargin
            )
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        getWindow()?.attributes = attributes

        val config = HomeConfig.getInstance().getCountdown()
        if (config != null) {
            val bgImg = config.bgImg
            if (bgImg != null) {
                ImageLoader.loadPlain(activity, bgImg, binding.ivTopBg)
            }
        }

        startTimer()
    }

    fun startTimer() {
        // Any earlier timer is cancelled first, so a second call never leaves two timers writing
        // the same views.
        cancelTimer()

        val config = HomeConfig.getInstance().getCountdown()
        // endTime is in seconds and is scaled to milliseconds; if endTime lies 90,000 seconds
        // ahead of now, time is 90,000,000 ms, ticking every 1000 ms.
        val startTime = config?.endTime?.times(1000) ?: 0L
        val currTime = System.currentTimeMillis()
        val time = startTime - currTime

        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                finished = true
                cancelTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                val distTime = millisUntilFinished
                var day = DateUtil.getDay(distTime)
                var hour = DateUtil.getHour(distTime)
                var minute = DateUtil.getMinute(distTime)
                var second = DateUtil.getSecond(distTime)

                if (minute < 0 && second < 0) {
                    cancelTimer()
                    return
                }

                // Single digits are padded to two characters, so 7 becomes "07" and 12 stays "12".
                val dayStr = if (day < 10) "0" + day else day.toString()
                val hourStr = if (hour < 10) "0" + hour else hour.toString()
                val minuteStr = if (minute < 10) "0" + minute else minute.toString()
                val secondStr = if (second < 10) "0" + second else second.toString()

                binding.tvDay.text = dayStr
                binding.tvHour.text = hourStr
                binding.tvMinute.text = minuteStr
                binding.tvSecond.text = secondStr
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the ticks once the dialog has closed, so they no longer update its views.
        cancelTimer()
    }

    companion object {
        private const val betweenMargin = 70f
        private const val CLICK_INTERVAL = 500L
    }
}
