/*
 * Lets a user pick a security question and type an answer, sends both to the server, and on
 * success marks the account as having a security question. All work happens in the submit click
 * handler set up in onCreate: it checks the selection, then the answer, shows a waiting dialog,
 * and the callbacks dismiss it in both outcomes.
 */
package com.a3733.cwbgamebox.ui.mine

import android.os.Bundle
import android.view.View

import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivitySetSecurityBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import app.api.ApiCallback
import app.api.GameApi
import app.user.UserManager
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import app.api.ResponseHandler

class SetSecurityActivity : BaseVBActivity<ActivitySetSecurityBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_set_security

    override fun initData() {

    }

    override fun initToolbar() {
        super.initToolbar()
        initTitleBar()
        setTitleText(getString(R.string.set_security))
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxView.clicks(binding.btnOk)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Pending requests for this screen are dropped before a new attempt.
                ResponseHandler.cancelRequests(mActivity)
                val select = binding.SecurityView.miv.select
                val id = if (select != null) {
                    select.id
                } else {
                    null
                }
                // return@subscribe ends only this click's handling, so the user can fix the input
                // and tap again.
                if (id.isNullOrEmpty()) {
                    ToastUtil.show(mActivity, getString(R.string.please_select_question))
                    return@subscribe
                }
                val myItBo: String? = getInputText(binding.SecurityView.etMyitbo)
                if (myItBo.isNullOrEmpty()) {
                    binding.SecurityView.etMyitbo.requestFocus()
                    binding.SecurityView.etMyitbo.setError(getString(R.string.please_enter_a_my_it_bo))
                    return@subscribe
                }
                ProgressDialogUtils.showWaiting(mActivity)
                GameApi.getInstance().setSecurityQuestion(mActivity,
                    id, myItBo, object : ApiCallback<JBeanBase>() {
                        override fun onFail(errCode: Int, errMsg: String?) {
                            ProgressDialogUtils.dismissProgressDialog()
                        }

                        // On success the local user flag is set, the server message shown and the
                        // screen closed; a failure only removes the dialog and keeps the screen
                        // open.
                        override fun onSuccess(t: JBeanBase?) {
                            ProgressDialogUtils.dismissProgressDialog()
                            UserManager.getInstance().setSecurityEnabled()
                            ToastUtil.show(mActivity, t?.msg)
                            finish()
                        }
                    })
            }
    }
}
