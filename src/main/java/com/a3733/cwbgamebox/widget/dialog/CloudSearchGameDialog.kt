/*
 * Shows a bottom sheet for picking a game for a cloud device. It switches between a support list
 * (mode 0) and a records list (mode 1), and either list can be filtered by a typed keyword. The
 * current mode is read from llRecords visibility rather than stored, and each list request carries
 * its mode so that a reply arriving after a switch is dropped. Unfiltered lists keep their own
 * page counter and cached items, which are restored when the user returns to that mode, while
 * filtered lists share searchPage. While the user types, a separate single-flight request fills a
 * suggestion list, and removal goes through a confirm dialog, an uninstall call and cache
 * invalidation.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import cn.melsavio.libraries.widget.HMEmptyLayout
import cn.melsavio.libraries.widget.HMRecyclerView

import com.a3733.cwbgamebox.adapter.CloudSearchThinkAdapter
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.DialogCloudSearchGameBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.widget.dialog.CommonDialog

import com.bayuol.qqss.R

import app.api.ApiCallback
import app.api.GameApi
import app.user.UserManager
import app.util.ViewStyler
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import display.DensityUtils
import ui.KeyboardUtils
import screen.OrientationHelper

/**
 * Construction inflates the layout and requests the first page straight away. equipment may be
 * null, in which case a null id is sent with every request.
 */
class CloudSearchGameDialog(
    val activity: Activity,
    private val equipment: BeanCloudEquipment.EquipmentBean?
) : Dialog(activity, R.style.DialogStyleBottomInput) {

    lateinit var binding: DialogCloudSearchGameBinding
    lateinit var adapter: UpGameListAdapter
    lateinit var searchThinkAdapter: CloudSearchThinkAdapter

    /**
     * Snapshots of the adapter items, taken after unfiltered loads only. clickRecordBack and
     * clickRecord redisplay these without a request, and a null or empty list forces a reload.
     */
    private var supportGames: List<BeanGame>? = null
    private var recordGames: List<BeanGame>? = null
    /**
     * Each counter advances only after a successful reply, so a failed page is retried at the same
     * number.
     */
    private var supportPage = 1
    private var recordPage = 1
    private var searchPage = 1

    /**
     * Null before any search and "" after resetSearch; isNullOrEmpty treats both as no filter.
     */
    private var keyword: String? = null

    init {
        setupDialog()
        initData()
    }

    private fun setupDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_cloud_search_game, null, false
        )
        setContentView(binding.root)

        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Half the screen plus 50dp: on a 1920px screen where 50dp converts to 150px, this
            // gives 960 + 150 = 1110px.
            height = OrientationHelper.getScreenHeight() / 2 + DensityUtils.dpToPx(50f)
        }?.let { window?.attributes = it }

        binding.dialog = this

        initInput()
        initList()
        initSearchThinkList()
    }

    private fun initSearchThinkList() {
        // keyword is set before setText, so afterTextChanged sees text equal to keyword and skips
        // a new suggestion request before the search button is fired.
        searchThinkAdapter = CloudSearchThinkAdapter(activity) { keyword ->
            this.keyword = keyword
            binding.etSearch.setText(keyword)
            binding.etSearch.setSelection(keyword.length)
            binding.tvSearch.performClick()
        }
        searchThinkAdapter.setEnableFooter(false)
        binding.rvSearchThink.layoutManager = LinearLayoutManager(activity)
        binding.rvSearchThink.adapter = searchThinkAdapter
    }

    private fun initData() {
        // 默认拉取支持游戏列表
        reloadGames()
    }

    /**
     * Routes by the current mode, and the default keyword is the committed filter, so load-more on
     * a search keeps its keyword.
     */
    private fun loadGames(isRefresh: Boolean = true, keyword: String? = this.keyword) {
        if (getListMode() == 0)
            loadSupportGames(isRefresh, keyword)
        else loadSearchResults(isRefresh, keyword)
    }

    /**
     * True from request start until onFail or onSuccess; onSwipeRefresh reads it to ignore pulls
     * during a load.
     */
    private var loading = false
    /**
     * Loads the records list (type 1). The counter is chosen by the field keyword, not the
     * parameter: recordPage when there is no filter, searchPage otherwise. A refresh always resets
     * searchPage, and it resets recordPage only when unfiltered.
     */
    private fun loadSearchResults(isRefresh: Boolean = true, keyword: String? = null) {
        if (isRefresh) {
            searchPage = 1
            if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) recordPage = 1
        }
        val page = if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) recordPage else searchPage
        val nullTip = activity.getString(
            if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) R.string.no_cloud_records
            else R.string.no_search_result)

        // This callback runs only for unfiltered successes, so the record cache and counter never
        // hold search results.
        requestGameList(1, keyword, page, nullTip) {
            recordPage++
            // 记录游戏
            recordGames = ArrayList(adapter.items)
        }
    }

    /**
     * Same as loadSearchResults for the support list (type 0), but using supportPage and
     * supportGames.
     */
    private fun loadSupportGames(isRefresh: Boolean = true, keyword: String? = null) {
        if (isRefresh) {
            searchPage = 1
            if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) supportPage = 1
        }
        val page = if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) supportPage else searchPage
        val nullTip = activity.getString(
            if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) R.string.no_cloud_support_game
            else R.string.no_search_result)
        requestGameList(0, keyword, page, nullTip) {
            supportPage++

            // 可用游戏
            supportGames = ArrayList(adapter.items)

        }
    }

    /**
     * Requests 10 games per page. type must equal the getListMode value of the target list,
     * because each callback compares the two to discard stale replies. Page 1 replaces the adapter
     * contents and later pages append: an unfiltered page 1 success moves supportPage to 2, and
     * the next load-more then appends page 2.
     */
    private fun requestGameList(
        type: Int, keyword: String?, page: Int, emptyTip: String,
        onOk: (() -> Unit)? = null) {
        loading = true

        GameApi.getInstance().getChooseGameList(activity, equipment?.id,
            type, keyword, page, 10, object : ApiCallback<JBeanGameList>() {
                override fun onFail(errCode: Int, errMsg: String?) {
                    loading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    // 当请求完成后，判断已经切换了
                    if (getListMode() != type) return
                    binding.rvGame.onNg(errCode, errMsg)
                }

                // After the base login navigation, the dialog closes only for the records list,
                // and only if the user is still on it.
                override fun navigateToLogin(activity: Activity) {
                    super.navigateToLogin(activity)
                    // 当请求完成后，判断已经切换了
                    if (getListMode() != type) return
                    if (type == 1) dismiss()
                }

                override fun onSuccess(bean: JBeanGameList?) {
                    loading = false
                    binding.swipeRefreshLayout.isRefreshing = false

                    // 当请求完成后，判断已经切换了
                    if (getListMode() != type) return

                    // A null body or null data leaves the list as it was, apart from stopping the
                    // spinner above.
                    if (bean == null) return
                    val data = bean.data ?: return
                    adapter.addItems(data.list, page == 1)
                    binding.rvGame.onOk(data.list.isNotEmpty(), emptyTip)

                    if (this@CloudSearchGameDialog.keyword.isNullOrEmpty()) {
                         onOk?.invoke()
                     } else searchPage++
                }
            })
    }

    private fun reloadGames() { loadGames() }

    /**
     * llRecords gone means the records list is showing (1), and visible means the support list is
     * showing (0); clickRecord and clickRecordBack toggle it.
     */
    private fun getListMode() = if (binding.llRecords.visibility == View.GONE) 1 else 0

    private fun initList() {
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        adapter = UpGameListAdapter(activity)
        adapter.onItemClick = {
            dismiss()
        }
        // Removal asks for confirmation first, and the fast-click check keeps a double tap from
        // sending two uninstall calls.
        adapter.onItemRemove = setOnItemRemove@{ game, position ->
            if (ActivityUtils.isActivityDead(activity)) return@setOnItemRemove
            val dialog = CommonDialog(activity, true)
            dialog.setTitle(activity.getString(R.string.tips))
            dialog.setMsg(activity.getString(R.string.cloud_remove_game_tip))
            dialog.setPositiveBtn(activity.getString(R.string.sure)) { view ->
                if (ViewStyler.isFastClick()) return@setPositiveBtn
                removeGame(game, position)
            }
            dialog.show()
        }

        adapter.type = 11

        // The custom empty view shows the message passed to onEmpty in its tvEmpty; errors get no
        // text of their own.
        binding.emptyLayout.setEmptyView(View.inflate(activity,
            R.layout.layout_cloud_on_hook_empty_record, null),
            object : HMEmptyLayout.OnEmptyLayoutListener {
                override fun onEmpty(msg: String?) {
                    val tvEmpty = binding.emptyLayout.findViewById<TextView>(R.id.tvEmpty)
                    tvEmpty?.text = msg
                }

                override fun onError(msg: String?) {}
            })

        binding.rvGame.layoutManager = LinearLayoutManager(activity)
        binding.rvGame.attach(null, binding.emptyLayout, null)
        binding.rvGame.adapter = adapter

        binding.emptyLayout.setOnRetryListener { onRetry() }
        binding.rvGame.setOnLoadingListener(object : HMRecyclerView.OnLoadingListener {
            override fun onRefresh() {
                loadGames()
            }

            override fun onLoadMore() {
                loadGames(false)
            }
        })
    }

    private fun onRetry() = loadGames()

    private fun removeGame(game: BeanGame, position: Int) {
        if (ActivityUtils.isActivityDead(activity)) return
        ProgressDialogUtils.showWaiting(activity)
        GameApi.getInstance().uninstallCloudApp(
            activity, equipment?.id, game.id, object : ApiCallback<JBeanBase>() {
                override fun onFail(errCode: Int, errMsg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                }

                override fun onSuccess(bean: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    adapter.removeItem(game)
                    adapter.notifyItemRemoved(position)

                    // The game is dropped from the record cache so that returning to records stays
                    // consistent without a reload.
                    recordGames = recordGames?.filter { it.id != game.id }?.let { ArrayList(it) }
                    // The support cache is emptied instead of edited, so going back to the support
                    // list fetches it fresh.
                    if (supportGames != null && supportGames!!.isNotEmpty())
                        supportGames = mutableListOf()

                    bean?.msg?.let { ToastUtil.showToast(activity, it) }

                    // Removing the last item reloads the current mode from page 1 with the loading
                    // state shown.
                    if (adapter.items == null || adapter.items.isEmpty()) {
                        binding.emptyLayout.startLoading(true)
                        loadGames()
                    }

                    onRemoveGame?.invoke(game)
                }
            })
    }

    private fun onSwipeRefresh() {
        // A pull during a list load or a suggestion request only stops the spinner.
        if(loading || thinkLoading) binding.swipeRefreshLayout.isRefreshing = false
        else loadGames()
    }


    private fun initInput() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied box re-enters the current mode through performRecordClick, which
                // resets the search and shows the cached or freshly loaded unfiltered list.
                if (s.isNullOrEmpty()) {
                    binding.ivClear.visibility = View.GONE
                    binding.rvSearchThink.visibility = View.GONE
                    performRecordClick()
                } else binding.ivClear.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                if (ViewStyler.isFastClick()) binding.rvSearchThink.visibility = View.GONE
                // Text equal to the committed keyword came from a search or a suggestion pick, so
                // it gets no suggestion request.
                if (s.isNullOrEmpty() || s.toString() == keyword) return
                requestSearchThink(s.toString())
            }
        })

        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction)
    }

    /**
     * Single-flight flag for suggestions. Clearing it, as clickSearch and resetSearch do, makes a
     * pending reply be ignored.
     */
    private var thinkLoading = false
    private fun requestSearchThink(keyword: String?) {
        // While a request is in flight, keystrokes send nothing; the reply handler catches up with
        // the latest text.
        if (thinkLoading) return
        thinkLoading = true

        // Suggestions use the current mode as type, page 1 and up to 20 items.
        GameApi.getInstance().getChooseGameList(activity, equipment?.id, getListMode(), keyword, 1, 20,
            object : ApiCallback<JBeanGameList>() {
                override fun isLoginRequired(): Boolean { return true }
                override fun onFail(errCode: Int, errMsg: String?) {
                    binding.rvSearchThink.visibility = View.GONE
                    thinkLoading = false
                }

                override fun onSuccess(bean: JBeanGameList?) {
                    val t = bean?.data?.list
                    val curKeyword = binding.etSearch.text?.toString()

                    // The reply is dropped if the box is now empty or the flag was cleared. If the
                    // text changed meanwhile, for example "ab" was sent but the box now reads
                    // "abc", a new request for "abc" goes out instead of showing stale results.
                    if (!curKeyword.isNullOrEmpty() && thinkLoading) {
                        thinkLoading = false
                        if (keyword == curKeyword) {
                            searchThinkAdapter.addItems(t, true)
                            binding.rvSearchThink.visibility = if (t == null || t.isEmpty()) View.GONE else View.VISIBLE
                        } else requestSearchThink(curKeyword)
                    } else thinkLoading = false
                }
            })
    }

    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A Search or Done IME action, or a hardware Enter key-down, fires the search button, and
        // returning true consumes the event.
        if(actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_DONE
            || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode
            && KeyEvent.ACTION_DOWN == event.action) {
            binding.tvSearch.performClick()
            return true
        }
        return false
    }

    /**
     * This stays in the current mode: mode 0 goes through clickRecordBack and mode 1 through
     * clickRecord.
     */
    private fun performRecordClick() {
        if (getListMode() == 0) clickRecordBack(binding.ivRecordBack)
        else clickRecord(binding.llRecords)
    }

    /**
     * setText("") runs only when there is text. The watcher then calls performRecordClick, which
     * calls this again with an empty box, and this guard stops a loop.
     */
    private fun resetSearch() {
        searchPage = 1
        if (binding.etSearch.text.toString().isNotEmpty()) {
            binding.etSearch.setText("")
            binding.llSearch.requestFocus()
            KeyboardUtils.hideKeyboard(binding.etSearch)
        }
        keyword = ""
        binding.ivClear.visibility = View.GONE
        thinkLoading = false
        binding.rvSearchThink.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        // Empties the adapter; callers refill it from a cache or a request.
        adapter.addItems(null, true)
    }

    fun clickSearch(view: View) {
        // The keyword is committed only here, so paging keeps using it even if the box is edited
        // further.
        keyword = binding.etSearch.text?.toString()

        if (keyword.isNullOrEmpty()) {
            ToastUtil.showToast(activity, activity.getString(R.string.please_enter_the_game_name_2))
            return
        }

        thinkLoading = false
        binding.rvGame.clear()
        binding.rvSearchThink.visibility = View.GONE
        loadGames(keyword = keyword)
    }

    /**
     * 点击返回记录
     */
    fun clickRecordBack(view: View) {
        resetSearch()
        binding.rvGame.clear()
        binding.llRecords.visibility = View.VISIBLE
        binding.ivRecordBack.visibility = View.GONE
        binding.tvRecordTip.visibility = View.GONE
        binding.tvTitle.text = activity.getString(R.string.select_game)

        adapter.isCloudRecordList = getListMode() == 1
        // Shows the cached support list when there is one, and otherwise fetches page 1.
        if (supportGames.isNullOrEmpty()) loadSupportGames()
        else {
            adapter.addItems(supportGames, true)
            binding.rvGame.onOk(true, "")
        }
    }

    /**
     * 点击记录
     */
    fun clickRecord(view: View) {
        // The records list needs a login; without one, the user is sent to log in and the mode
        // stays unchanged.
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }

        resetSearch()
        binding.rvGame.clear()
        binding.llRecords.visibility = View.GONE
        binding.ivRecordBack.visibility = View.VISIBLE
        binding.tvRecordTip.visibility = View.VISIBLE
        binding.tvTitle.text = activity.getString(R.string.cloud_record_game)

        adapter.isCloudRecordList = getListMode() == 1

        // A cache hit shows the records at once; otherwise records page 1 is requested.
        if (recordGames.isNullOrEmpty()) loadSearchResults()
        else {
            adapter.addItems(recordGames, true)
            binding.rvGame.onOk(true, "")
        }
    }

    fun clickClearSearch(view: View) {
        val hadText = binding.etSearch.text.toString().isNotEmpty()
        val cacheEmpty = (if (getListMode() == 0) supportGames else recordGames).isNullOrEmpty()
        resetSearch()
        // Clearing a non-empty box already reloads an uncached list through the text watcher.
        if (!hadText || !cacheEmpty) loadGames()
    }

    /**
     * 点击取消按钮
     */
    fun clickClose(view: View) { dismiss() }

    /**
     * Called after a successful uninstall with the removed game, once the list and caches have
     * been updated.
     */
    var onRemoveGame: ((BeanGame) -> Unit)? = null

    /**
     * Hides the keyboard before the window goes away.
     */
    override fun dismiss() {
        KeyboardUtils.hideKeyboard(binding.etSearch)
        super.dismiss()
    }
}
