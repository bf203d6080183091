/*
 * A dialog that cannot be cancelled and asks the user whether to leave a mini game: they can quit,
 * continue, or pick a recommended game. The constructor builds the view and the grid adapter
 * first, then wires the buttons. setRecommend fills the grid later; with no recommendations it
 * hides the grid and shows a plain quit question. Quitting and picking a game both dismiss the
 * dialog and stop the current mini app, while continuing only dismisses the dialog and runs the
 * supplied callback.
 */
package com.tencent.qqminisdk.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogQqMiniGameInquireBinding
import com.bayuol.qqss.R
import com.blankj.utilcode.util.AppUtils
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import com.tencent.qqminisdk.adapter.QQMiniGameLikeAdapter
import java.util.concurrent.TimeUnit

class QQMiniGameInquireDialog(
    val activity: Activity,
    val appInfo: MiniAppInfo,
    var onContinue: () -> Unit,
) :
    Dialog(activity) {

    lateinit var adapter: QQMiniGameLikeAdapter
    lateinit var binding: DialogQqMiniGameInquireBinding

    fun bindClicks() {
        // throttleFirst handles only the first tap in each 500 ms window, so a quick double tap
        // runs the quit steps once.
        RxView.clicks(binding.tvQuit)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
                MiniSDK.stopMiniApp(activity, appInfo, true)
                // Once the mini app is stopped, this starts the app with this package name.
                AppUtils.launchApp("com.bayuol.qqss")
            }

        RxView.clicks(binding.tvContinue)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The callback runs before the dialog closes, so it still sees the dialog showing.
                onContinue()
                dismiss()
            }
    }

    /**
     * initView must run before bindClicks, because bindClicks reads the lateinit binding;
     * reversing the calls would throw UninitializedPropertyAccessException.
     */
    init {
        initView()
        bindClicks()
    }

    fun initView() {
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.dialog_qq_mini_game_inquire, null, false
        )
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The value given to this lambda becomes the aid parameter of the link; the current mini
        // app is stopped before the new one is opened.
        adapter = QQMiniGameLikeAdapter(activity) {
            dismiss()
            MiniSDK.stopMiniApp(context, appInfo, true)
            // Open the chosen game through the app's own mini game deep link
            val intent = Intent()
            intent.data = Uri.parse("a3733qm://minisdk/open?ext={aid=$it}")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // setPackage limits the link to handlers in this app's own package.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
        adapter.setEnableFooter(false)
        // The grid shows four recommended games per row.
        binding.rvLike.layoutManager = GridLayoutManager(activity, 4)
        binding.rvLike.isNestedScrollingEnabled = false
        binding.rvLike.adapter = adapter
    }

    fun setRecommend(recommend: List<BeanGame>?) {
        if (binding.rvLike == null || adapter == null) return
        // A null list and an empty list are treated the same way.
        if (recommend.isNullOrEmpty()) {
            binding.rvLike.visibility = View.GONE
            binding.tvTitle.text = "确定要退出游戏吗？"
        } else {
            binding.tvTitle.text = "即点即玩精品小游戏"
            binding.rvLike.visibility = View.VISIBLE
            adapter.addItems(recommend, true)
        }
    }
}
