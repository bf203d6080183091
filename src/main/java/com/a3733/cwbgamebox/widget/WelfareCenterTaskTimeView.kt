/*
 * Shows a remaining time as two-digit hour, minute and second fields and counts it down once per
 * second. setRemainTime takes seconds and a listener, cancels any running timer and starts a new
 * CountDownTimer in milliseconds. Each tick updates the three fields and reports the whole seconds
 * left, and the finish reports 0 and drops the timer. mTimer is the only state these calls share,
 * so it must be released before a new duration can take effect.
 */
package com.a3733.cwbgamebox.widget

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.ViewWelfareCenterTaskTimeBinding
import com.bayuol.qqss.R

/**
 * Des: 倒计时
 */
class WelfareCenterTaskTimeView : LinearLayout {
    lateinit var binding: ViewWelfareCenterTaskTimeBinding
    /**
     * Null until startCountDown builds a timer, and null again after release or finish.
     */
    var mTimer: CountDownTimer? = null
    var onCountDownListener: ((timestamp: Long) -> Unit)? = null

    /**
     * The context must be an Activity, because it is cast to get the layout inflater; the same
     * inflate-and-add steps repeat in every constructor.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        binding = DataBindingUtil.inflate(
            (this.context as Activity).layoutInflater,
            R.layout.view_welfare_center_task_time,
            this,
            false
        )
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        binding = DataBindingUtil.inflate(
            (this.context as Activity).layoutInflater,
            R.layout.view_welfare_center_task_time,
            this,
            false
        )
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        binding = DataBindingUtil.inflate(
            (this.context as Activity).layoutInflater,
            R.layout.view_welfare_center_task_time,
            this,
            false
        )
        addView(binding.root)
    }

    fun startCountDown(timestamp: Long) {
        if (mTimer == null) {
            mTimer = object : CountDownTimer(timestamp, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 3,725,400 ms gives 3725 s, hour 1, minute (3725 - 3600) / 60 = 2
                    // and second 125 % 60 = 5, shown as 01:02:05; hours above 99 print more than
                    // two digits.
                    val seconds = millisUntilFinished / 1000
                    val hour = seconds / 3600
                    val minute = (seconds - hour * 3600) / 60
                    val second = (seconds - hour * 3600) % 60
                    binding.apply {
                        tvHour?.text = String.format("%02d", hour)
                        tvMinute?.text = String.format("%02d", minute)
                        tvSecond?.text = String.format("%02d", second)
                    }
                    onCountDownListener?.invoke(seconds)
                }

                override fun onFinish() {
                    onCountDownListener?.invoke(0)
                    release()
                }
            }
        }
        // When a timer already exists, the new timestamp is unused and start restarts that timer
        // from its first duration.
        mTimer?.start()
    }

    fun release() {
        mTimer?.cancel()
        mTimer = null
    }

    fun setRemainTime(timestamp: Long, onCountDownListener: (timestamp: Long) -> Unit) {
        this.onCountDownListener = onCountDownListener
        release()
        // Seconds become milliseconds here; release runs first so that startCountDown builds a
        // timer for the new length.
        startCountDown(timestamp * 1000)
    }
}
