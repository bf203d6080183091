/*
 * Binds welfare-center bounty tasks to list rows: each row shows game info, difficulty, remaining
 * count, reward and requirement, and its button and countdown change with the task's
 * record_status. Tapping the button takes a task through receiveTask or claims its reward through
 * submitTask; both send a request through GameApi, write the returned status back onto the same
 * bean and rebind the row with notifyItemChanged. The bean is the shared state: the countdown
 * stores residue_time into it and can mark it expired, so any later rebind shows the latest state.
 * Greying of the icon and rating bar is set on every bind, both on and off, so recycled rows match
 * their task.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar

import cn.melsavio.libraries.base.HMBaseViewHolder

import app.api.ApiCallback
import app.api.GameApi
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.user.UserManager
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import com.a3733.cwbgamebox.bean.BeanBountyTaskGet
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanWelfareCenter
import com.a3733.gamebox.databinding.ItemWelfareCenterBountyQuestBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class BountyQuestAdapter(activity: Activity) :
    BaseVBAdapter<BeanWelfareCenter.BountyTaskBean>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return TaskHolder(getBinding(parent, R.layout.item_welfare_center_bounty_quest))
    }

    inner class TaskHolder(val binding: ItemWelfareCenterBountyQuestBinding) :
        HMBaseViewHolder(binding.getRoot()) {

        override fun onBind(position: Int) {
            val bean = getItem(position)
            binding.tvTitle.text = bean.game_title
            val subTitle = bean.game_subtitle
            // Hidden when the subtitle is null or empty, so a blank line takes no space.
            binding.tvSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
            binding.tvSubTitle.text = subTitle

            ImageLoader.loadRounded(
                mActivity, bean.game_titlepic, binding.ivIcon, 8f,
                R.drawable.shape_place_holder
            )

            // record_status: 0 = not taken, 1 = in progress, 2 = done, 3 = expired
            setToGray(binding.ivIcon, bean.record_status == 3)

            // Difficulty is shown as a star count; an expired task also greys the bar.
            binding.ratingBar.rating = bean.difficulty.toFloat()
            setRatingBarGray(binding.ratingBar, bean.record_status == 3)

            // task_remain is a format string that takes a color and the remaining count and is
            // rendered as HTML; expired tasks get one color and all others another.
            binding.tvRemain.text = Html.fromHtml(
                String.format(
                    mActivity.getString(R.string.task_remain),
                    if (bean.record_status == 3) "#777777" else "#FE6600",
                    bean.residue
                )
            )
            binding.tvRewards.text = Html.fromHtml(
                String.format(
                    mActivity.getString(R.string.task_rewards),
                    if (bean.record_status == 3) "#777777" else "#FE6600",
                    bean.gold
                )
            )
            binding.tvDemand.text = Html.fromHtml(
                String.format(
                    mActivity.getString(R.string.task_demand),
                    bean.describe
                )
            )
            // limited_time is divided by 3600, so 7200 shows as 2; this text is shown for every
            // status except 1, where the countdown takes its place.
            val remainingTime = String.format(
                mActivity.getString(R.string.task_time_limit),
                bean.limited_time / 3600
            )

            when (bean.record_status) {
                0 -> {
                    binding.tvGet.text = mActivity.getString(R.string.get_task)
                    binding.tvGet.isEnabled = true
                    binding.tvRemainingTime.text = remainingTime
                    binding.taskTimeView.visibility = View.GONE
                    // Stops any countdown left over from a status-1 task that this recycled holder
                    // showed before.
                    binding.taskTimeView.release()
                }

                1 -> {
                    binding.tvGet.text = mActivity.getString(R.string.submit_task)
                    binding.tvGet.isEnabled = true
                    binding.tvRemainingTime.text = mActivity.getString(R.string.task_time_tips)
                    binding.taskTimeView.visibility = View.VISIBLE
                    // The callback stores each remaining value back in the bean, so a later rebind
                    // resumes from it rather than from the start.
                    binding.taskTimeView.setRemainTime (bean.residue_time) {
                        bean.residue_time = it
                        if (it == 0L) {
                            // The guard makes the switch to expired happen once; the rebind is
                            // posted so it runs after this callback returns, and it then takes the
                            // status-3 branch, which releases this countdown.
                            if (bean.record_status != 3) {
                                bean.record_status = 3
                                binding.taskTimeView.post { notifyItemChanged(position) }
                            }
                        }
                    }
                }

                2 -> {
                    binding.tvGet.text = mActivity.getString(R.string.task_done)
                    binding.tvGet.isEnabled = false
                    binding.tvRemainingTime.text = remainingTime
                    binding.taskTimeView.visibility = View.GONE
                    binding.taskTimeView.release()
                }

                3 -> {
                    binding.tvGet.text = mActivity.getString(R.string.task_expired)
                    binding.tvGet.isEnabled = false
                    binding.tvRemainingTime.text = remainingTime
                    binding.taskTimeView.visibility = View.GONE
                    binding.taskTimeView.release()
                }
            }
            // Tapping the row opens the game's detail page.
            itemView.clickEventNoFast(bean.click_id) {
                GameDetailActivity.start(mActivity, bean.game_id, bean.game_classid)
            }
            // Taps closer together than 500 ms are dropped, so a double tap can't send the request
            // twice.
            RxView.clicks(binding.tvGet)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Logged-out users are sent to login and nothing else happens; statuses 2 and
                    // 3 have no branch, matching their disabled button.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(mActivity)
                        return@subscribe
                    }
                    when (bean.record_status) {
                        0 -> {
                            receiveTask(bean, position)
                        }

                        1 -> {
                            submitTask(bean, position)
                        }
                    }
                }
        }
    }

    /**
     * Greys both the filled and background parts of the bar, or clears the tint overrides so the
     * bar falls back to its default drawing.
     */
    fun setRatingBarGray(ratingBar: RatingBar, isGreyOut: Boolean) {
        if (isGreyOut) {
            ratingBar.progressBackgroundTintList = ColorStateList.valueOf(Color.parseColor("#999999"))
            ratingBar.progressTintList = ColorStateList.valueOf(Color.parseColor("#B1B0B8"))
        } else {
            ratingBar.progressBackgroundTintList = null
            ratingBar.progressTintList = null
        }
    }

    fun setToGray(imageView: ImageView, isGreyOut: Boolean) {
        if (isGreyOut) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) // 设置饱和度为 0 将图片设置为灰色

            imageView.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            imageView.colorFilter = null // 清除滤镜，恢复原色
        }
    }

    /**
     * Requests the task by bean.id behind a waiting dialog; on failure only the dialog is
     * dismissed and the bean is left as it was.
     */
    fun receiveTask(bean: BeanWelfareCenter.BountyTaskBean, position: Int) {
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().getBountyTask(mActivity, bean.id, object : ApiCallback<BeanBountyTaskGet?>() {
            override fun onSuccess(beanBountyTaskGet: BeanBountyTaskGet?) {
                ProgressDialogUtils.dismissProgressDialog()
                val dBean = beanBountyTaskGet?.data
                if (dBean != null) {
                    if (dBean.status == 1) {
                        ToastUtil.showToast(mActivity, "任务已领取，快去完成吧~")
                    }
                    // The record_id saved here is what submitTask later sends to claim the reward.
                    bean.record_status = dBean.status
                    bean.record_id = dBean.id
                }
                // Runs on every success, even without data, so the countdown of a newly taken task
                // starts from the full limit.
                bean.residue_time = bean.limited_time
                notifyItemChanged(position)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
            }
        })
    }

    /**
     * Claims the reward for the taken task using record_id; the status the server returns replaces
     * the bean's and the row is rebound, while a failure only closes the dialog.
     */
    fun submitTask(bean: BeanWelfareCenter.BountyTaskBean, position: Int) {
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().getBountyTaskReward(mActivity, bean.record_id, object : ApiCallback<BeanBountyTaskGet?>() {
            override fun onSuccess(beanBountyTaskGet: BeanBountyTaskGet?) {
                ProgressDialogUtils.dismissProgressDialog()
                val dBean = beanBountyTaskGet?.data
                if (dBean != null) {
                    bean.record_status = dBean.status
                }
                notifyItemChanged(position)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
            }
        })
    }

}
