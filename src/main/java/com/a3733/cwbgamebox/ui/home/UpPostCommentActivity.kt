/*
 * Lets a user write a comment, with images chosen from a gallery capped at 9, about a game or a
 * collection, then publish it or save it as a draft on leaving. Launch extras are read by
 * loadIntentData before the views exist. init then fills the editor, subscribes to draft-count
 * events, fetches the count, wires listeners and builds the photo strip. Publishing and draft
 * saving share one upload chain. uploadCurrentImage walks selectedImages by uploadIndex, remembers
 * each local path's remote URL in uploadedUrls and gathers URLs in order in uploadedUrlList, which
 * either submitPost or submitComment then consumes. Every flow resets uploadIndex and
 * uploadedUrlList before it starts, because the chain appends to this shared state.
 */
package com.a3733.cwbgamebox.ui.home

import com.a3733.gamebox.bean.BeanPoints
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import app.api.UploadApi
import app.core.RxBus
import app.image.ImageLoader
import app.model.DraftCountEvent
import ui.KeyboardUtils
import text.UnicodeDecoder
import app.util.KeyboardHeightObserver
import app.util2.ActivityUtils
import app.util2.DeviceChecker
import app.util2.DialogUtil
import app.util2.DisplayUtil2
import app.util2.InputMethodUtils
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import cn.melsavio.libraries.photoviewer.PhotoItem
import com.a3733.cwbgamebox.adapter.UpCommentPhotoAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.cwbgamebox.bean.BeanUpDrafts
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.ex.JBeanImageUpload
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ActivityUpPostCommentBinding
import com.a3733.gamebox.magic.GalleryMagic
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class UpPostCommentActivity : BaseVBActivity<ActivityUpPostCommentBinding>() {

    /**
     * Source of the comment, read from the launch intent. refreshSourceInfo shows its icon and
     * title when it is set.
     */
    private var game: BeanGame? = null
    private var classId = 0
    private var sourceId: String? = null
    private var collection: BeanHomeCollect? = null
    /**
     * Image URLs the screen was opened with. hasUnsavedContent compares the current selection
     * against them.
     */
    private var imageUrls: ArrayList<String>? = null
    /**
     * Text the screen was opened with. It is the baseline for hasUnsavedContent.
     */
    private var content: String? = null
    /**
     * Set in subscribeCountEvents, which runs from init, and disposed in onDestroy.
     */
    lateinit var disposable: Disposable
    /**
     * The adapter is built over this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val selectedImages = ArrayList<GalleryMagic.BeanImage>()
    lateinit var photoAdapter: UpCommentPhotoAdapter
    /**
     * Maps a local file path to its uploaded URL across publish attempts, so a retry does not
     * upload the same file twice. removePhoto drops the entry for a removed image, and onNewIntent
     * clears the whole map.
     */
    private val uploadedUrls = LinkedHashMap<String, String>()
    /**
     * URLs for the current run, in the same order as selectedImages. They are sent with the post
     * or joined for the draft.
     */
    private val uploadedUrlList = ArrayList<String>()
    /**
     * Position of the image being handled in the upload chain. It is never advanced past the last
     * index.
     */
    private var uploadIndex = 0

    /**
     * Runs after handleIntent has loaded the extras. initPhotoList must run before
     * bindPhotoAdapter, because the lateinit photoAdapter is created there.
     */
    public override fun init() {
        ActivityUtils.setStatusBarDark(mActivity, true)
        DeviceChecker.setPaddingTop(binding.llTop, DisplayUtil2.getStatusBarHeight(resources))

        if (content != null) {
            binding.etContent.setText(content)
        }

        subscribeCountEvents()
        fetchDraftCount()
        initListener()
        refreshSourceInfo()
        initPhotoList()
        bindPhotoAdapter()
    }

    fun initListener() {
        // throttleFirst drops repeat taps within 500 ms. A double tap on publish therefore starts
        // only one upload-and-submit run.
        RxView.clicks(binding.ivBack).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onBackClicked(it) }
        RxView.clicks(binding.tvPublish).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onPublishClicked(it) }
        RxView.clicks(binding.ivImage).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onImageToggleClicked(it) }
        RxView.clicks(binding.etContent).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onEditorClicked(it) }
        RxView.clicks(binding.tvDrafts).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onDraftsClicked(it) }
        binding.etContent.setOnFocusChangeListener { v, hasFocus -> onEditorFocusChanged(v, hasFocus) }
        // Lifts the bottom bar by the keyboard height only while the editor has focus. If the
        // keyboard opens with the editor unfocused, as after the image toggle, it is hidden again.
        KeyboardHeightObserver(mActivity, object : KeyboardHeightObserver.KeyboardListener {
            override fun onKeyboardHidden(keyboardHeight: Int) {
                DeviceChecker.setMarginBottom(binding.llBottom, 0)
            }

            override fun onKeyboardShown(keyboardHeight: Int) {
                if (binding.etContent.isFocused) {
                    DeviceChecker.setMarginBottom(binding.llBottom, keyboardHeight)
                } else {
                    KeyboardUtils.hideKeyboard(binding.etContent)
                }
            }
        })
    }

    fun onDraftsClicked(o: Any?) {
        UpDraftActivity.launch(mActivity, classId, sourceId, game, collection)
    }

    /**
     * Gaining focus hides the image strip, so the keyboard and the strip are not open at once.
     */
    private fun onEditorFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.ivImage.isSelected = false
            binding.rvImages.visibility = View.GONE
        }
    }

    /**
     * Showing the strip makes the editor unfocusable so the keyboard cannot reopen.
     * onEditorClicked restores focusability.
     */
    private fun onImageToggleClicked(o: Any?) {
        val show = !binding.ivImage.isSelected
        if (show) {
            binding.etContent.isFocusable = false
            binding.etContent.clearFocus()
            KeyboardUtils.hideKeyboard(binding.etContent)
        }
        binding.ivImage.isSelected = show
        binding.rvImages.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onPublishClicked(o: Any?) {
        publish()
    }

    private fun onEditorClicked(o: Any?) {
        binding.etContent.isFocusable = true
        binding.etContent.isFocusableInTouchMode = true
        binding.etContent.requestFocus()
        KeyboardUtils.showKeyboard(binding.etContent)
    }

    private fun bindPhotoAdapter() {
        photoAdapter.setIsUserChooseToDeleteImage { view, position, isDelete ->
            onPhotoItemAction(view, position, isDelete)
        }
    }

    /**
     * Item view type 1 opens the gallery picker. Type 2 either confirms and removes the tapped
     * image or opens the viewer at that position. The return value is always false.
     */
    private fun onPhotoItemAction(view: View?, position: Int, isDelete: Boolean): Boolean {
        when (photoAdapter.getItemViewType(position)) {
            1 -> openGalleryPicker()
            2 -> {
                if (isDelete) {
                    DialogUtil.showConfirm(
                        mActivity,
                        getString(R.string.delete_picture)
                    ) { dialog, which -> removePhoto(position, dialog, which) }
                } else {
                    InputMethodUtils.hideSoftInput(mActivity, binding.etContent)
                    // The viewer opens 100 ms after the soft input is hidden. openPhotoViewer
                    // checks that the activity is still alive, since it may finish during that
                    // delay.
                    Handler().postDelayed({ openPhotoViewer(position) }, 100)
                }
            }
        }
        return false
    }

    private fun openPhotoViewer(pos: Int) {
        if (ActivityUtils.isActivityDead(mActivity)) return
        openImageViewer(selectedImages, pos)
    }

    private fun subscribeCountEvents() {
        // Draft-count events posted elsewhere update the same badge that fetchDraftCount fills.
        // Null events are skipped.
        disposable = RxBus.getDefault().observeEvent(DraftCountEvent::class.java)
            .subscribe { eventData ->
                if (eventData != null) {
                    updateCommentCount(eventData.count)
                }
            }
    }

    /**
     * Both sources may be set. The collection block runs second, so its title replaces the game
     * title. A collection with two icons loads them into the first two slots and passes an empty
     * string for the third. This method only makes views visible and never hides them.
     */
    private fun refreshSourceInfo() {
        if (game != null) {
            binding.llSource.visibility = View.VISIBLE
            binding.ivGameIcon.visibility = View.VISIBLE
            ImageLoader.loadRounded(
                mActivity, game!!.titlepic, binding.ivGameIcon, 12f, R.drawable.shape_place_holder
            )
            binding.tvTitle.text = game!!.title
        }
        if (collection != null) {
            binding.llSource.visibility = View.VISIBLE
            binding.clCollectionIcon.visibility = View.VISIBLE
            binding.tvTitle.text = collection!!.title
            val itemIcons = collection!!.imgList
            val icon1 = if (itemIcons != null && itemIcons.isNotEmpty()) itemIcons[0] else ""
            val icon2 =
                if (itemIcons != null && itemIcons.isNotEmpty() && itemIcons.size > 1) itemIcons[1] else ""
            val icon3 =
                if (itemIcons != null && itemIcons.isNotEmpty() && itemIcons.size > 2) itemIcons[2] else ""
            ImageLoader.loadRoundedWithQuality(mActivity, icon1, binding.ivIcon1, 12f, 0, 95)
            ImageLoader.loadRoundedWithQuality(mActivity, icon2, binding.ivIcon2, 12f, 0, 95)
            ImageLoader.loadRoundedWithQuality(mActivity, icon3, binding.ivIcon3, 12f, 0, 95)
        }
    }

    private fun initPhotoList() {
        photoAdapter = UpCommentPhotoAdapter(this, selectedImages)
        binding.rvImages.isNestedScrollingEnabled = false
        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = photoAdapter
    }

    /**
     * The current selection and the cap of 9 go to the picker. The returned list replaces the
     * whole selection, and a null list empties it. Picker errors are ignored.
     */
    private fun openGalleryPicker() {
        InputMethodUtils.hideSoftInput(mActivity, binding.etContent)
        GalleryMagic.pickImages(mActivity, object : GalleryMagic.ImagesCallback {
            override fun onImagesSelected(imgList: MutableList<GalleryMagic.BeanImage>?) {
                selectedImages.clear()
                if (imgList != null) {
                    selectedImages.addAll(imgList)
                }
                photoAdapter.notifyDataSetChanged()
            }

            override fun onError(e: String?) {}
        }, 9, selectedImages)
    }

    /**
     * Removes by adapter position. Dropping the cached URL means the same file, if picked again,
     * is uploaded anew.
     */
    private fun removePhoto(pos: Int, dialogInterface: DialogInterface?, which: Int) {
        val removed = selectedImages.removeAt(pos)
        uploadedUrls.remove(removed.path)
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Draft variant of the chain. It calls itself for each following image and ends in
     * submitComment once the last image has a URL.
     */
    private fun uploadThenSubmit() {
        uploadCurrentImage({ uploadThenSubmit() }, { submitComment() })
    }

    // Handles the image at uploadIndex: remote or already uploaded paths are reused, others are uploaded.
    // Calls onNext for the following image, or onFinish after the last one.
    private fun uploadCurrentImage(onNext: () -> Unit, onFinish: () -> Unit) {
        // Callers only start the chain when selectedImages is non-empty. A path starting with
        // "http" is already remote, as with images from the launch intent, and is used as is. For
        // example, [cached A, local B, remote C] yields [urlA, uploaded B, C], with onFinish
        // called at index 2.
        val path = photoAdapter.getPath(selectedImages[uploadIndex])
        val cached = if (path.startsWith("http")) path else uploadedUrls[path]

        if (!cached.isNullOrEmpty()) {
            uploadedUrlList.add(cached)
            if (uploadIndex >= selectedImages.size - 1) {
                onFinish()
            } else {
                uploadIndex++
                onNext()
            }
        } else {
            UploadApi.getInstance().uploadImage("comment", File(path), mActivity, object : ApiCallback<JBeanImageUpload>() {
                    override fun onSuccess(bean: JBeanImageUpload) {
                        val url = bean.data.`object`
                        uploadedUrlList.add(url)
                        uploadedUrls[path] = url
                        if (uploadIndex >= selectedImages.size - 1) {
                            onFinish()
                        } else {
                            uploadIndex++
                            onNext()
                        }
                    }

                    // A failed upload stops the chain and closes the waiting dialog. URLs uploaded
                    // before the failure stay in uploadedUrls, so the next attempt reuses them.
                    override fun onFail(errCode: Int, errMsg: String) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }
                })
        }
    }

    /**
     * Publish variant of the chain. When the last image is done, the collected URLs go to
     * submitPost.
     */
    private fun publishWithImages(text: String) {
        uploadCurrentImage({ publishWithImages(text) }, { submitPost(text, uploadedUrlList) })
    }

    /**
     * The text is passed through UnicodeDecoder before sending. The installed flag is true only
     * when the game has a non-empty package name that PackageUtils reports as installed. Without a
     * game it is false.
     */
    private fun submitPost(text: String, imgList: ArrayList<String>?) {
        val decodedContent = UnicodeDecoder.decode(text)
        val gamePackageName = game?.packageName
        val installed =
            !gamePackageName.isNullOrEmpty() && PackageUtils.isPackageInstalled(mActivity, gamePackageName)
        GameApi.getInstance().submitComment(
                classId.toString(), 0, sourceId, "", "", decodedContent, imgList, false, installed, mActivity,
                object : ApiCallback<JBeanBase>() {
                    // Set when the server response triggers the points dialog. That dialog's
                    // button then sets the result and finishes, so onSuccess only shows the toast.
                    private var pointsShown = false
                    override fun onSuccess(bean: JBeanBase) {
                        ToastUtil.show(mActivity, bean.msg)
                        if (pointsShown) return
                        ProgressDialogUtils.dismissProgressDialog()
                        val intent = Intent()
                        intent.putExtra("content", decodedContent)
                        intent.putExtra("image_list", selectedImages)
                        // The same result as the points-dialog path sets.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                    override fun showPointsDialog(activity: Activity, data: List<BeanPoints>) {
                        pointsShown = true
                        ProgressDialogUtils.dismissProgressDialog()
                        DialogUtil.showDialog(
                            mActivity, null, buildPointsText(data),
                            { di, which ->
                                val intent = Intent().apply {
                                    putExtra("content", decodedContent)
                                    putExtra("image_list", selectedImages)
                                }

                                setResult(RESULT_OK, intent)
                                finish()
                            }, null, false
                        )
                    }

                    // Clears the run's URLs while keeping uploadedUrls. A second tap on publish
                    // re-collects the URLs without uploading again.
                    override fun onFail(errCode: Int, errMsg: String) {
                        ProgressDialogUtils.dismissProgressDialog()
                        uploadedUrlList.clear()
                    }
                })
    }

    /**
     * Blank input, as judged by isEmptyText, only shows a toast. With no images the post is sent
     * at once with a null image list. Otherwise the chain starts from index 0 with an empty URL
     * list.
     */
    private fun publish() {
        KeyboardUtils.hideKeyboard(binding.etContent)
        val content = getInputText(binding.etContent)

        if (isEmptyText(content)) {
            ToastUtil.show(mActivity, getString(R.string.please_enter_comments))
            return
        }
        ProgressDialogUtils.showWaiting(mActivity)

        if (selectedImages.size == 0) {
            submitPost(content, null)
        } else {
            uploadIndex = 0
            uploadedUrlList.clear()
            publishWithImages(content)
        }
    }

    /**
     * A null response or a failure leaves the badge unchanged.
     */
    private fun fetchDraftCount() {
        GameApi.getInstance().getDraftList(this, classId, sourceId, object : ApiCallback<BeanUpDrafts>() {
                override fun onSuccess(bean: BeanUpDrafts?) {
                    val data = bean ?: return
                    updateCommentCount(data.data.count)
                }

                override fun onFail(errCode: Int, errMsg: String?) {}
            })
    }

    /**
     * A missing class_id defaults to 103. When an "array" extra exists, it replaces the selection:
     * each URL becomes a BeanImage whose path and thumb are both the URL, with a LocalMedia that
     * carries the URL as its path. Without the extra, the current selection is kept.
     */
    private fun loadIntentData(intent: Intent?) {
        val launchIntent = intent ?: return
        classId = launchIntent.getIntExtra("class_id", 103)
        sourceId = launchIntent.getStringExtra("id")
        game = launchIntent.getSerializableExtra("game") as BeanGame?
        collection = launchIntent.getSerializableExtra("collection") as BeanHomeCollect?
        imageUrls = launchIntent.getStringArrayListExtra("array")
        content = launchIntent.getStringExtra("content")

        // On the first call, from handleIntent, the views do not exist yet; init() sets the text.
        if (content != null && ::photoAdapter.isInitialized) {
            binding.etContent.setText(content)
        }

        val urls = imageUrls
        if (urls != null) {
            selectedImages.clear()
            for (url in urls) {
                val bean = GalleryMagic.BeanImage(url, url)
                val media = LocalMedia.generateHttpAsLocalMedia(url, "")
                media.path = url
                bean.localMedia = media
                selectedImages.add(bean)
            }
            if (::photoAdapter.isInitialized) photoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The new intent may name another source, so the upload state from the previous one is
     * cleared.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadIntentData(intent)
        fetchDraftCount()
        uploadedUrls.clear()
        uploadedUrlList.clear()
        uploadIndex = 0
        refreshSourceInfo()
        fetchDraftCount()
    }

    // True when the text or the images differ from what the screen was opened with.
    private fun hasUnsavedContent(): Boolean {
        val current = binding.etContent.text.toString()
        if (current.isEmpty()) return false

        val original = content
        if (original.isNullOrEmpty() || current != original) {
            return true
        }

        val hasImages = selectedImages.isNotEmpty()
        if (hasImages) {
            val original = imageUrls
            if (original == null || original.isEmpty()) {
                return true
            }
        }

        for (image in selectedImages) {
            val path = photoAdapter.getPath(image)
            val original = imageUrls
            if (original != null && !original.contains(path)) {
                return true
            }
        }

        return false
    }

    /**
     * Each image's path becomes the full URL and its thumb the thumbnail. position is passed
     * through unchanged, and an empty or null list opens nothing.
     */
    fun openImageViewer(selectedPhotos: java.util.ArrayList<GalleryMagic.BeanImage>?, position: Int) {
        if (selectedPhotos == null || selectedPhotos.isEmpty()) return
        val urlsToShow = ArrayList<PhotoItem>()
        for (i in selectedPhotos.indices) {
            val bean = selectedPhotos[i]
            val fullUrl = bean.path
            val thumbUrl = bean.thumb
            val photoItem = PhotoItem()
            photoItem.imgUrl = (fullUrl)
            photoItem.thumbUrl = (thumbUrl)
            urlsToShow.add(photoItem)
        }
        ImageViewerActivity.start(mActivity, urlsToShow, position)
    }

    /**
     * A count of 0 or below hides the badge. tvCount is accessed null-safely through the binding.
     */
    private fun updateCommentCount(count: Int) {
        if (count > 0) {
            binding.tvCount?.text = count.toString()
            binding.tvCount?.visibility = View.VISIBLE
        } else {
            binding.tvCount?.visibility = View.GONE
        }
    }

    private fun onBackClicked(o: Any?) {
        onBackPressed()
    }

    /**
     * Leaving with changes offers two choices. One discards and goes back. The other saves a draft
     * through the same upload chain as publishing, ending in submitComment, which finishes the
     * activity on success.
     */
    public override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(binding.etContent)
        if (hasUnsavedContent()) {
            val dialog = CommonDialog(mActivity, true)
            dialog.setTitle(R.string.tips)
            dialog.setMsg(getString(R.string.save_drafts_msg))
            dialog.setCancelBtn(getString(R.string.do_not_save)) { view ->
                dialog.dismiss()
                super.onBackPressed()
            }
            dialog.setPositiveBtn(getString(R.string.save_drafts)) { view ->
                ProgressDialogUtils.showWaiting(mActivity)
                if (selectedImages.size == 0) {
                    submitComment()
                } else {
                    uploadIndex = 0
                    uploadedUrlList.clear()
                    uploadThenSubmit()
                }
                dialog.dismiss()
            }
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Stops receiving draft-count events before the activity is destroyed.
     */
    override fun onDestroy() {
        RxBus.dispose(disposable)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_up_post_comment
    }

    /**
     * Runs before init, as the comment in loadIntentData notes, so only fields are set on this
     * call.
     */
    override fun handleIntent() {
        loadIntentData(intent)
    }

    /**
     * Uploaded URLs are joined with commas, so [a, b] gives "a,b" and no images give "". The raw
     * editor text is saved as is, without the decoding that submitPost applies. On success the
     * editor and the selection are emptied before the screen finishes. On failure the server
     * message is shown and the screen stays open.
     */
    private fun submitComment() {
        ProgressDialogUtils.showWaiting(mActivity)
        val content = binding.etContent.text.toString()
        var allImages = ""
        for (url in uploadedUrlList) {
            if (allImages.isNotEmpty()) {
                allImages += ","
            }
            allImages += url
        }

        GameApi.getInstance().saveCommentDraft(
            this,
            classId,
            sourceId,
            content,
            allImages,
            object : ApiCallback<JBeanBase>() {
                public override fun onSuccess(bean: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    ToastUtil.show(mActivity, bean?.msg)
                    binding.etContent.setText("")
                    selectedImages.clear()
                    finish()
                }

                public override fun onFail(errCode: Int, errMsg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    ToastUtil.show(mActivity, errMsg)
                }
            })
    }

    companion object {
        /**
         * The extra keys here match those read in loadIntentData. The optional arguments default
         * to null, so the corresponding extras are absent when not given.
         */
        fun start(context: Context, classId: Int, sourceId: String?,
            game: BeanGame? = null, collection: BeanHomeCollect? = null,
            content: String? = null, imgs: ArrayList<String>? = null)
        {
            val intent = Intent(context, UpPostCommentActivity::class.java).apply {
                putExtra("class_id", classId)
                putExtra("id", sourceId)
                putExtra("game", game)
                putExtra("collection", collection)
                putExtra("content", content)
                putExtra("array", imgs)
            }
            context.startActivity(intent)
        }
    }
}
