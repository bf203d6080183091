/*
 * Base activity that inflates layoutRes through data binding in place of a plain content view and
 * keeps the result in a lateinit field for subclasses. Reading binding before initContentView
 * throws. It is unbound in onDestroy after the base teardown.
 */
package com.a3733.cwbgamebox.ui.base

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseActivity

abstract class BaseVBActivity<T: ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    override fun initContentView() {
        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Whenever the context-available callback fires, notifyChange makes every bound expression
        // re-evaluate.
        addOnContextAvailableListener { context ->
            notifyBindingChange(context);
        }
    }

    fun withBinding(block: T.() -> Unit): T {
        return binding.apply(block)
    }

    override fun init() {
        super.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind();
    }

    private fun notifyBindingChange(context: Context) {
        var binding: ViewDataBinding = binding;
        binding.notifyChange();
    }
}
