/*
 * Collects a rebate application for one activity and game, checks it, uploads any attached images
 * and sends the form. init sets field visibility by mode, builds the image grid, wires the
 * listeners, then loads the activity info, which fills labels, hints and the list of xiaohao
 * nicknames. Picking a xiaohao, typing a role ID or setting a date updates xhId, roleId or
 * rechargeDate and asks for a pay sum once the needed values are present. On submit, images go up
 * one at a time through uploadImages, which caches each URL by local path so a retry skips files
 * already sent; postRebateApply then sends the params with the URL list.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.api.ApiCallback
import app.api.GameApi
import app.api.UploadApi
import app.core.RxBus
import app.util2.ActivityUtils
import app.util2.DialogUtil
import app.util2.InputMethodUtils
import app.util2.ProgressDialogUtils

import cn.melsavio.libraries.photoviewer.PhotoItem

import com.a3733.cwbgamebox.bean.RebateInfo
import com.a3733.cwbgamebox.bean.UserPaySumData
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.SimpleSelectDialog
import com.a3733.gamebox.adapter.RebatePhotoAdapter
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.ex.JBeanImageUpload
import com.a3733.gamebox.databinding.ActivityRebateApplyBinding
import com.a3733.gamebox.magic.GalleryMagic
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.a3733.gamebox.util.jk.MyTextWatcher
import com.a3733.gamebox.widget.dialog.DatePickerDialog
import com.bayuol.qqss.R
import com.blankj.utilcode.util.ToastUtils

import com.jakewharton.rxbinding2.view.RxView

import java.io.File

import util.StringUtils

import java.util.concurrent.TimeUnit

class RebateApplyActivity : BaseVBActivity<ActivityRebateApplyBinding>() {
    /**
     * Read from the "type" extra; when true, init hides the guanMing row and the image upload
     * area.
     */
    private var rechargeMode = false
    private var xiaohaoDialog: SimpleSelectDialog? = null
    /**
     * Stays null until loadRebateInfo succeeds, and the xiaohao watcher does nothing while it is
     * null.
     */
    private var rebateData: RebateInfo.Data? = null
    private var photoAdapter: RebatePhotoAdapter? = null
    private var imageLayoutManager: GridLayoutManager? = null
    private var datePickerDialog: DatePickerDialog? = null

    private var actId: String = ""
    private var gameId: String = ""
    /**
     * The same list instance is handed to the adapter and to the picker, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private val selectedImages: ArrayList<GalleryMagic.BeanImage> = arrayListOf()
    /**
     * URLs for the current submit, in selection order; both post handlers and the upload failure
     * handler clear it.
     */
    private val uploadedImageList: ArrayList<String> = arrayListOf()
    val xiaohaoList: ArrayList<String> = arrayListOf()
    private var selectedXiaohaoIndex = 0
    private var roleId: String = ""
    private var xhId: String = ""
    private var rechargeDate: String = ""
    /**
     * Maps a local image path to its uploaded URL and outlives failed submits, so a later submit
     * reuses finished uploads; deleting an image drops its entry.
     */
    private val uploadedImageUrls: HashMap<String, String> = hashMapOf()
    /**
     * Position in selectedImages for the upload chain; submitApply resets it to 0 before each
     * chain.
     */
    private var currentUploadIndex = 0

    override fun isToolbarEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_rebate_apply

    override fun initData() {
        if (intent != null) {
            // A missing extra gives null, and toString() on null yields the text "null" rather
            // than an empty string.
            actId = intent.getStringExtra("act_id").toString()
            gameId = intent.getStringExtra("game_id").toString()
            rechargeMode = intent.getBooleanExtra("type", false)
        }
    }

    fun loadRebateInfo() {
        GameApi.getInstance().getRebateInfo(mActivity, actId, gameId,
            object : ApiCallback<RebateInfo>() {
                override fun onFail(errCode: Int, errMsg: String?) {}
                override fun onSuccess(jBeanData: RebateInfo?) {
                    jBeanData?.let { jBean ->
                        if (jBean.code > 0) {
                            jBean.data?.let { data ->
                                rebateData = data
                                binding.accountTv.setText(data.username)
                                binding.gameNameEdit.setText(data.game_name)
                                data.text_info?.prompt?.let { prompt ->
                                    binding.gameNameEdit.setHint(prompt.game)
                                    binding.gameXiaohaoTv.setHint(prompt.xh)
                                    binding.gameServerEdit.setHint(prompt.area)
                                    binding.gameRoleEdit.setHint(prompt.role_name)
                                    binding.gameRoleIdEdit.setHint(prompt.role_id)
                                    binding.guanMingEdit.setHint(prompt.gm)
                                    binding.rechargeDateEdit.setHint(prompt.pay_time)
                                    binding.rewardNameEdit.setHint(prompt.reward)
                                    binding.contactEdit.setHint(prompt.phone)
                                    binding.applyRemarkEdit.setHint(prompt.remarks)
                                }
                                binding.ruleTv.text = Html.fromHtml(data.text_info?.rule_description)
                                data.activity?.let { act ->
                                    binding.actTv.text = act.title
                                    // Recharge types 1 and 4 show the date row, and that
                                    // visibility later decides whether queryRechargeAmount and
                                    // submitApply require a date.
                                    if (act.recharge_type == 1 || act.recharge_type == 4) {
                                        binding.llRechargeDate.visibility = View.VISIBLE
                                    } else {
                                        binding.llRechargeDate.visibility = View.GONE
                                    }
                                }
                                // Entries with a null nickname are skipped; the xiaohao watcher
                                // filters the same way so selectedXiaohaoIndex points to the same
                                // entry in both lists.
                                data.xiaohao_list?.forEach { item ->
                                    item.nickname?.let { xiaohaoList.add(it) }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called from all three text watchers, so it runs after every change to the xiaohao, role ID
     * or date field.
     */
    fun queryRechargeAmount() {
        // The date is required only while its row is visible: with xhId and roleId set but no
        // date, it returns early if the row is shown and queries if it is hidden.
        if (binding.llRechargeDate.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(xhId) || TextUtils.isEmpty(roleId) || TextUtils.isEmpty(rechargeDate)) {
                return
            }
        } else {
            if (TextUtils.isEmpty(xhId) || TextUtils.isEmpty(roleId)) {
                return
            }
        }
        GameApi.getInstance().getUserPaySum(mActivity, actId, gameId, xhId, rechargeDate, roleId,
            object : ApiCallback<UserPaySumData>() {
                override fun onFail(errCode: Int, errMsg: String?) {}
                override fun onSuccess(jBeanData: UserPaySumData?) {
                    jBeanData?.let { jBean ->
                        if (jBean.code > 0) {
                            jBean.data?.let { data ->
                                if (data.amount > 0) {
                                    binding.llRechargeAmount.visibility = View.VISIBLE
                                    binding.rechargeAmountTv.setText(data.amount.toString())
                                } else {
                                    binding.llRechargeAmount.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })
    }

    // Uploads the selected images one by one, reusing already uploaded ones, then submits the form
    fun uploadImages(params: LinkedHashMap<String, String>) {
        // Requires a non-empty selectedImages with currentUploadIndex in range, which submitApply
        // ensures by calling this only when images exist and after resetting the index.
        val imagePath = selectedImages[currentUploadIndex].getPath()
        val uploadedUrl = uploadedImageUrls[imagePath]
        // Cache hit: with three images where the first two were uploaded by an earlier failed
        // submit, indexes 0 and 1 just add their cached URLs and recurse, and only index 2 is
        // uploaded.
        if (!isEmpty(uploadedUrl)) {
            uploadedUrl?.let { uploadedImageList.add(it) }
            // Only the last index posts the form; with three images, indexes 0 and 1 advance and
            // index 2 calls postRebateApply.
            if (currentUploadIndex < selectedImages.size - 1) {
                currentUploadIndex++
                uploadImages(params)
            } else {
                postRebateApply(params, uploadedImageList)
            }
        } else {
            UploadApi.getInstance().uploadImage("etc", File(imagePath), mActivity, object : ApiCallback<JBeanImageUpload>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    // The waiting dialog closes and the partial URL list is dropped, but
                    // uploadedImageUrls keeps the finished uploads for the next attempt.
                    ProgressDialogUtils.dismissProgressDialog()
                    uploadedImageList.clear()
                }

                override fun onSuccess(jBeanData: JBeanImageUpload?) {
                    jBeanData?.data?.`object`?.let { url ->
                        uploadedImageList.add(url)
                        // Records the URL under its local path so a retried submit does not upload
                        // this file again.
                        uploadedImageUrls[imagePath] = url
                        if (currentUploadIndex < selectedImages.size - 1) {
                            currentUploadIndex++
                            uploadImages(params)
                        } else {
                            postRebateApply(params, uploadedImageList)
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initImageList() {
        // The adapter cap of 3 matches the picker limit in chooseImages and the three grid
        // columns.
        photoAdapter = RebatePhotoAdapter(this, selectedImages).apply { setMaxSize(3) }
        imageLayoutManager = GridLayoutManager(mActivity, 3)
        binding.imageRecyclerView.setLayoutManager(imageLayoutManager)
        binding.imageRecyclerView.setAdapter(photoAdapter)
        photoAdapter?.setIsUserChooseToDeleteImage { v, position, deleteMode ->
            if (photoAdapter?.getItemViewType(position) == 1) {
                chooseImages()
            } else if (photoAdapter?.getItemViewType(position) == 2) {
                if (deleteMode) {
                    DialogUtil.showConfirm(mActivity, getString(R.string.delete_picture)) { dialog, which ->
                        selectedImages.removeAt(position).apply {
                            uploadedImageUrls.remove(path)
                        }
                        photoAdapter?.notifyDataSetChanged()
                    }
                } else {
                    InputMethodUtils.hideSoftInput(mActivity, binding.applyRemarkEdit)
                    // Waits 100 ms after hiding the keyboard before opening the viewer, and skips
                    // the launch if the activity has died meanwhile.
                    Handler().postDelayed({
                        if (ActivityUtils.isActivityDead(mActivity)) {
                            return@postDelayed
                        }
                        showImageViewer(selectedImages, position)
                    }, 100)
                }
            }
            false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun chooseImages() {
        InputMethodUtils.hideSoftInput(mActivity, binding.applyRemarkEdit)
        GalleryMagic.pickImages(mActivity, object : GalleryMagic.ImagesCallback {
            override fun onError(msg: String) {}

            override fun onImagesSelected(path: List<GalleryMagic.BeanImage>) {
                // The picker receives the current selection and a limit of 3, and its result
                // replaces the whole list.
                selectedImages.clear()
                selectedImages.addAll(path)
                photoAdapter?.notifyDataSetChanged()
            }
        }, 3, selectedImages)
    }

    fun showImageViewer(selectedPhotos: ArrayList<GalleryMagic.BeanImage>?, position: Int) {
        if (selectedPhotos == null || selectedPhotos.isEmpty()) return
        val items: ArrayList<PhotoItem> = ArrayList()
        for (i in selectedPhotos.indices) {
            val beanImage = selectedPhotos[i]
            val url = beanImage.getPath()
            val thumbUrl = beanImage.getThumb()
            val item = PhotoItem()
            item.setImgUrl(url)
            item.setThumbUrl(thumbUrl)
            val bounds = Rect()
            // findViewByPosition returns null for cells not currently attached, leaving that
            // item's bounds as an empty Rect.
            val vi = imageLayoutManager?.findViewByPosition(i)
            vi?.getGlobalVisibleRect(bounds)
            item.setBounds(bounds)
            items.add(item)
        }
        ImageViewerActivity.start(mActivity, items, position)
    }

    fun showDatePicker() {
        // The dialog is built once and reused, so its max date is the time of the first opening.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog(mActivity)
            datePickerDialog?.setMaxDate(System.currentTimeMillis())
            datePickerDialog?.setOnDatePickerListener { dialog, year, month, day ->
                rechargeDate = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
                // Setting the text also fires the date watcher, which stores the same value and
                // queries the amount.
                binding.rechargeDateEdit.setText(rechargeDate)
            }
        }
        datePickerDialog?.show()
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast, so only one
     * message shows per tap.
     */
    fun submitApply() {
        val xiaohao = binding.gameXiaohaoTv.getText().toString()
        val server = binding.gameServerEdit.getText().toString()
        val roleName = binding.gameRoleEdit.getText().toString()
        val roleIdText = binding.gameRoleIdEdit.getText().toString()
        // This local value shadows the rechargeDate field; while the row is hidden an empty date
        // is sent.
        val rechargeDate = if (binding.llRechargeDate.visibility == View.VISIBLE) {
            binding.rechargeDateEdit.getText().toString()
        } else {
            ""
        }
        val rewardName = binding.rewardNameEdit.getText().toString()
        // guanMing is the only text value not checked, so it may be sent empty, as it is when
        // rechargeMode hides its row.
        val guanMing = binding.guanMingEdit.getText().toString()
        val contact = binding.contactEdit.getText().toString()
        val remark = binding.applyRemarkEdit.getText().toString()

        if (StringUtils.isEmpty(xiaohao)) {
            ToastUtils.showShort(binding.gameXiaohaoTv.hint)
            return
        }
        if (StringUtils.isEmpty(server)) {
            ToastUtils.showShort(binding.gameServerEdit.hint)
            return
        }
        if (StringUtils.isEmpty(roleName)) {
            ToastUtils.showShort(binding.gameRoleEdit.hint)
            return
        }
        if (StringUtils.isEmpty(roleIdText)) {
            // Unlike the fields above, these messages are fixed strings instead of the hints
            // loaded from the server.
            ToastUtils.showShort("请选择角色ID")
            return
        }
        if (binding.llRechargeDate.visibility == View.VISIBLE) {
            if (StringUtils.isEmpty(rechargeDate)) {
                ToastUtils.showShort("请选择充值日期")
                return
            }
        }
        if (StringUtils.isEmpty(rewardName)) {
            ToastUtils.showShort("请输入奖励名称")
            return
        }
        if (StringUtils.isEmpty(contact)) {
            ToastUtils.showShort(binding.contactEdit.hint)
            return
        }
        if (StringUtils.isEmpty(remark)) {
            ToastUtils.showShort("请填写申请备注")
            return
        }

        // The waiting dialog stays up until an upload fails or the post returns.
        ProgressDialogUtils.showWaiting(mActivity)

        val params = LinkedHashMap<String, String>()
        params["act_id"] = actId
        params["game_id"] = gameId
        // xhId comes from the xiaohao watcher, not from the nickname shown in the field.
        params["xh_id"] = xhId
        params["role_id"] = roleIdText
        params["rolename"] = roleName
        params["rolearea"] = server
        params["threshold_text"] = rewardName
        params["contact_info"] = contact
        params["remarks"] = remark
        params["name_text"] = guanMing
        params["date"] = rechargeDate

        if (selectedImages.size > 0) {
            val files = ArrayList<File>()
            for (image in selectedImages) {
                files.add(File(image.getPath()))
            }
            // Each submit restarts at the first image; already cached images are added without
            // uploading.
            currentUploadIndex = 0
            uploadImages(params)
        } else {
            // With no images the shared URL list is passed as it stands; both post handlers clear
            // it after each attempt.
            postRebateApply(params, uploadedImageList)
        }
    }

    /**
     * Last step of a submit; both outcomes close the waiting dialog and clear the URL list, but
     * only a positive code shows a toast, posts "rebate_record" on RxBus and closes the screen.
     */
    fun postRebateApply(params: LinkedHashMap<String, String>, urlList: List<String>) {
        GameApi.getInstance().submitRebate(mActivity, params, urlList, object : ApiCallback<JBeanBase>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
                uploadedImageList.clear()
            }

            override fun onSuccess(jBeanData: JBeanBase?) {
                ProgressDialogUtils.dismissProgressDialog()
                uploadedImageList.clear()
                if (jBeanData != null && jBeanData.code > 0) {
                    ToastUtils.showShort("提交成功")
                    RxBus.getDefault().post("rebate_record")
                    finish()
                }
            }
        })
    }

    private fun onXiaohaoClick(v: Any?) {
        // With an empty list a toast is shown instead of the dialog.
        if (xiaohaoList.size > 0) {
            // A new dialog is built on each tap, preselecting the last chosen index.
            xiaohaoDialog = SimpleSelectDialog(mActivity, "请选择游戏小号", selectedXiaohaoIndex, xiaohaoList)
            xiaohaoDialog?.onClickLister = { isSure, which ->
                if (isSure) {
                    selectedXiaohaoIndex = which
                    // Setting the text fires the xiaohao watcher, which derives xhId from this
                    // index.
                    binding.gameXiaohaoTv.setText(xiaohaoList[which])
                }
            }
            xiaohaoDialog?.show()
        } else {
            ToastUtils.showShort("您还没有创建过小号，请先去创建")
        }
    }

    private fun onRechargeDateClick(v: Any?) {
        showDatePicker()
    }

    private fun onSubmitClick(v: Any?) {
        submitApply()
    }

    /**
     * initImageList and initListener run before loadRebateInfo so the grid and watchers exist when
     * the server data fills the form.
     */
    override fun init() {
        super.init()
        if (rechargeMode) {
            binding.llGuanMing.visibility = View.GONE
            binding.llUploadImage.visibility = View.GONE
        }
        initImageList()
        initListener()
        loadRebateInfo()
    }

    @SuppressLint("CheckResult")
    fun initListener() {
        // throttleFirst drops repeat taps within 500 ms, so a double tap on submit starts only one
        // submit.
        RxView.clicks(binding.llSelectXiaohao).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            { o: Any -> onXiaohaoClick(o) }
        )
        RxView.clicks(binding.llRechargeDate).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            { o: Any -> onRechargeDateClick(o) }
        )
        RxView.clicks(binding.submitBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            { o: Any -> onSubmitClick(o) }
        )
        binding.gameXiaohaoTv.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                rebateData?.let { data ->
                    xhId = data.xiaohao_list?.filter { it.nickname != null }?.get(selectedXiaohaoIndex)?.id.toString()
                    queryRechargeAmount()
                }
            }
        })
        binding.gameRoleIdEdit.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // roleId mirrors the field text for the amount query, while submitApply reads the
                // field directly.
                roleId = s.toString()
                queryRechargeAmount()
            }
        })
        binding.rechargeDateEdit.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                rechargeDate = s.toString()
                queryRechargeAmount()
            }
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        mToolbar?.setTextTitle("返利申请")
        setToolbarLineViewVisibility(View.GONE)
        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialogs still showing so they do not outlive the activity.
        xiaohaoDialog?.dismiss()
        datePickerDialog?.dismiss()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity; initData
         * reads the mode with a default of false.
         */
        fun start(context: Context, actId: String?, gameId: String?, isRechargeMode: Boolean? = false) {
            val starter = Intent(context, RebateApplyActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("act_id", actId)
                .putExtra("game_id", gameId)
                .putExtra("type", isRechargeMode)
            context.startActivity(starter)
        }
    }
}
