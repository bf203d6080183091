/*
 * Bottom input dialog for renaming a cloud device. The window is built in init, so the binding
 * exists as soon as the constructor returns. The layout's data binding calls clickCancel and
 * clickSure. A changed, non-empty name is sent to the server. On success the device bean is
 * renamed in place, and editListener receives the bean with the server message.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.DialogCloudEditNameBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import api.ApiManager
import app.util2.ProgressDialogUtils
import ui.KeyboardUtils

class CloudEditNameDialog(
    val activity: Activity,
    private val equipment: BeanCloudEquipment.EquipmentBean?
) : Dialog(activity, R.style.DialogStyleBottomInput) {
    
    lateinit var binding: DialogCloudEditNameBinding
    
    init {
        initView()
    }
    
    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_cloud_edit_name, null, false
        )
        setContentView(binding!!.root)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        // Neither resizes nor pans the window when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding!!.dialog = this
        binding!!.etName.setText(equipment?.title)
        binding!!.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm is enabled only while the field holds at least one character.
                binding!!.tvSure.isEnabled = !s.isNullOrEmpty()
            }
            
            override fun afterTextChanged(s: Editable?) {
                // Names may not contain spaces: drop the first one typed
                if (s != null && s.toString().contains(" ")) {
                    val index = s.toString().indexOf(" ")
                    // Deleting a space edits s and fires this watcher again, so a pasted "a b c"
                    // loses its spaces one pass at a time until none remain.
                    s.delete(index, index + 1)
                }
                
            }
            
        })
    }
    
    fun clickCancel(view: View) {
        dismiss()
    }
    
    fun clickSure(view: View) {
        val name = binding!!.etName.text?.toString()
        // Unchanged or empty names skip the request. Either way the dialog closes at once, without
        // waiting for the server reply.
        if (!name.isNullOrEmpty() && name != equipment?.title) {
            saveName(name)
        }
        dismiss()
    }
    
    private fun saveName(name: String) {
        ProgressDialogUtils.showWaiting(activity)
        ApiManager.getInstance()
            .updateCloudName(activity, name, equipment?.id, object : ApiCallback<JBeanBase>() {
                override fun onSuccess(bean: JBeanBase?) {
                    // The bean is changed directly, so anything holding the same object reference
                    // sees the new title.
                    equipment?.title = name
                    editListener?.invoke(equipment, bean?.msg)
                }
                
                override fun onFail(code: Int, error: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
            })
    }
    
    override fun dismiss() {
        // Hides the keyboard before closing so it does not stay up over the screen underneath.
        KeyboardUtils.hideSoftInput(binding.etName)
        super.dismiss()
    }
    
    /**
     * Called only after a successful rename, with the renamed bean (null if none was given) and
     * the server message.
     */
    var editListener: ((data: BeanCloudEquipment.EquipmentBean?, msg: String?) -> Unit)? = null
    
}
