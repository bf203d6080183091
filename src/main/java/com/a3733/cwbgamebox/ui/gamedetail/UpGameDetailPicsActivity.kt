/*
 * Shows a game's album pictures in a wrapping grid and lets the user go on to post a comment.
 * start passes the game id and the game through the intent, and initData reads them back. loadPics
 * pages through the album using the base class's mPage counter, which onRefresh resets to 1 and
 * each successful load increments. The add button first checks that the game's package is
 * installed on the device, then asks the server through clickComment before choosing between a tip
 * dialog and the comment-posting screen.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import app.api.ApiCallback
import app.api.GameApi
import app.ui.ext.requireNotNull
import app.util.DialogFactory
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import com.a3733.cwbgamebox.adapter.GamePicAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.ui.home.UpPostCommentActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanPics
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityUpGameditailPicsBinding
import com.bayuol.qqss.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class UpGameDetailPicsActivity : BaseVBRecyclerActivity<ActivityUpGameditailPicsBinding>() {

    companion object {
        /**
         * Both extras are needed, since initData casts the "game" extra to a non-null BeanGame.
         */
        fun start(activity: Activity, gameId: String, game: BeanGame) {
            var intent = Intent(activity, UpGameDetailPicsActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("game", game)
            activity.startActivity(intent)
        }
    }

    fun onInstallClick(view: View) {
        // Nothing happens when no game was passed in.
        game?.let { game ->
            if (!PackageUtils.isPackageInstalled(mActivity, game.packageName)) {
                ToastUtil.showToast(
                    mActivity,
                    getString(R.string.you_need_to_install_the_game_first)
                )
                DialogFactory.getInstance().showCommentTip(mActivity, this.game, 1)
                // Returning here keeps the server check from running while the game is not
                // installed.
                return
            }
            checkGameAndComment()
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun isEnableTitle(): Boolean {
        return false
    }

    lateinit var adapter: GamePicAdapter
    var cpName: String? = null
    var gameId: String? = null
    var game: BeanGame? = null
    override fun getLayoutId(): Int = R.layout.activity_up_gameditail_pics


    override fun initData() {
        gameId = intent.getStringExtra("gameId")
        // The non-null cast throws if the activity was started without a "game" extra.
        game = intent.getSerializableExtra("game") as BeanGame
    }
    fun checkGameAndComment() {
        // Both callbacks dismiss the waiting dialog, so it closes whether the request fails or
        // succeeds.
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().clickComment(mActivity, game?.id, object : ApiCallback<JBeanBase>() {
            override fun onFail(errCode: Int, errMsg: String) {
                ProgressDialogUtils.dismissProgressDialog()
            }

            override fun onSuccess(bean: JBeanBase?) {
                ProgressDialogUtils.dismissProgressDialog()
                // Code 0 shows the tip dialog with mode 2. A null bean or any other code opens the
                // comment screen with request code 103.
                if (bean != null && bean.getCode() == 0) {
                    DialogFactory.getInstance().showCommentTip(mActivity, game, 2)
                } else {
                    UpPostCommentActivity.start(mActivity, 103, gameId, game, null)
                }
            }
        })
    }
    fun loadPics() {
        GameApi.getInstance().getGameAlbum(this, gameId, mPage,
                object : ApiCallback<BeanPics>() {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        recyclerView.onNg(errCode, errMsg)
                    }
                    override fun onSuccess(bean: BeanPics?) {
                        bean?.requireNotNull()
                        // The empty tip depends on the page, so an empty page 1 reads as no data
                        // and an empty later page reads as no more data.
                        adapter.setNoMoreTip(getString(if (mPage == 1) R.string.no_data else R.string.no_more_data))
                        val picBeans: List<String>? =
                            bean?.data?.list
                        // The flag is true only for page 1, for example after onRefresh has set
                        // mPage to 1.
                        adapter.addItems(picBeans, mPage == 1)
                        // A null or empty list reports that no further items came back.
                        recyclerView.onOk(!picBeans.isNullOrEmpty(), null)
                        // mPage only advances on success, so after a failure the next onLoadMore
                        // requests the same page again.
                        mPage++
                    }
                })
    }

    override fun init() {
        super.init()
        // The first load starts here because onCreate sets skipAutoRefresh.
        onRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate runs.
        skipAutoRefresh = true
        super.onCreate(savedInstanceState)

        val manager = FlexboxLayoutManager(this)
        //这里是设置左对齐
        manager.setFlexWrap(FlexWrap.WRAP)
        // With wrapping on, pictures fill each row left to right and continue on the next line.
        manager.setFlexDirection(FlexDirection.ROW)
        manager.setAlignItems(AlignItems.STRETCH)

        recyclerView?.setLayoutManager(manager)

        //设置adapter
        adapter = GamePicAdapter(this)
        recyclerView?.setAdapter(adapter)

        swipeRefreshLayout?.setBackgroundColor(Color.WHITE)
        // Pull-to-refresh is off, so onRefresh runs only when called from code such as init.
        recyclerView.setRefreshEnabled(false)

        binding.ivClickBack.setOnClickListener { view -> onBackClick(view) }
        binding.btnAddPic.setOnClickListener { view -> onInstallClick(view) }
    }

    override fun onLoadMore() {
        loadPics()
    }

    override fun onRefresh() {
        mPage = 1
        loadPics()
    }

}
